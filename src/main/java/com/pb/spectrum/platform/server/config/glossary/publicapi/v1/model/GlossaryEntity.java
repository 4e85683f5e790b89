/*
 * A plain bean with an implicit no-argument constructor and getter and setter pairs, which Jackson
 * uses to read a request body and write a response. JSON property names follow the field names,
 * such as businessRule and documentLink. Any field is null when the client leaves it out, and the
 * setters keep the lists they are given rather than copies.
 */
package com.pb.spectrum.platform.server.config.glossary.publicapi.v1.model;

import java.util.List;

/**
 * A business glossary entity as the public v1 API sends and receives it: the JSON body of POST and
 * PUT, and of the fetch, list and update responses.
 */
public class GlossaryEntity {
    private String name;
    private String description;
    private String businessRule;
    private String documentLink;
    private List<String> tags;
    /**
     * The adapter answers 400 when this is null or empty, as GlossaryConfigurationAdapterTest
     * checks.
     */
    private List<GlossaryEntityAttribute> attributes;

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

    public String getBusinessRule() {
        return businessRule;
    }

    public void setBusinessRule(String businessRule) {
        this.businessRule = businessRule;
    }

    public String getDocumentLink() {
        return documentLink;
    }

    public void setDocumentLink(String documentLink) {
        this.documentLink = documentLink;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<GlossaryEntityAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<GlossaryEntityAttribute> attributes) {
        this.attributes = attributes;
    }
}
