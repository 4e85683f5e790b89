/*
 * Stand-in for the host platform's glossary EntityDefinition, which cannot be had here.
 */
package com.pb.spectrum.platform.server.config.glossary;

import com.pb.spectrum.api.workflow.entities.WorkflowEntity;

import java.util.List;

/**
 * A stored glossary entity. Its entityKey names the row: the upper-cased name for the Published
 * row, with "_Draft" added for the Draft row.
 */
public class EntityDefinition {
    private String entityKey;
    private String name;
    private String description;
    private String image;
    private String businessrule;
    private String documentlink;
    private List<TagDefinition> tags;
    private ComplexSchemaDefinition schemaDefinition;
    private WorkflowEntity workflowEntity;

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }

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

    public void setImage(String image) {
        this.image = image;
    }

    public String getBusinessrule() {
        return businessrule;
    }

    public void setBusinessrule(String businessrule) {
        this.businessrule = businessrule;
    }

    public String getDocumentlink() {
        return documentlink;
    }

    public void setDocumentlink(String documentlink) {
        this.documentlink = documentlink;
    }

    public List<TagDefinition> getTags() {
        return tags;
    }

    public void setTags(List<TagDefinition> tags) {
        this.tags = tags;
    }

    public ComplexSchemaDefinition getSchemaDefinition() {
        return schemaDefinition;
    }

    public void setSchemaDefinition(ComplexSchemaDefinition schemaDefinition) {
        this.schemaDefinition = schemaDefinition;
    }

    public WorkflowEntity getWorkflowEntity() {
        return workflowEntity;
    }

    public void setWorkflowEntity(WorkflowEntity workflowEntity) {
        this.workflowEntity = workflowEntity;
    }
}
