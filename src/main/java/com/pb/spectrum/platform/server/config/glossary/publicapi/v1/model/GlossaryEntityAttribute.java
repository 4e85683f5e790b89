/*
 * A bean that Jackson fills from each element of a GlossaryEntity's attributes array; all four
 * fields are strings that stay null when omitted, and nothing here checks them.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.model;

/**
 * One attribute of a GlossaryEntity. The attributeType is required when an entity is added or
 * updated.
 */
public class GlossaryEntityAttribute {
    private String name;
    /**
     * A type name such as "string" in the tests; when it is null, the adapter rejects the whole
     * entity with 400.
     */
    private String attributeType;
    private String description;
    private String businessRule;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBusinessRule() {
        return businessRule;
    }

    public void setBusinessRule(String businessRule) {
        this.businessRule = businessRule;
    }
}
