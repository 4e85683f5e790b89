/*
 * Stand-in for the host platform's glossary AttributeDefinition, which cannot be had here.
 */
package com.pb.spectrum.platform.server.config.glossary;

public class AttributeDefinition {
    private String name;
    private String description;
    private String businessrule;
    private AttributeTypeDefinition attributeType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBusinessrule() {
        return businessrule;
    }

    public void setBusinessrule(String businessrule) {
        this.businessrule = businessrule;
    }

    public AttributeTypeDefinition getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(AttributeTypeDefinition attributeType) {
        this.attributeType = attributeType;
    }
}
