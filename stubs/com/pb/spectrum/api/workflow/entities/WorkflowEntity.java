/*
 * Stand-in for the host platform's WorkflowEntity, which cannot be had here.
 */
package com.pb.spectrum.api.workflow.entities;

/**
 * The workflow state of a stored definition: its status and its version.
 */
public class WorkflowEntity {
    private final String status;
    private final String version;

    public WorkflowEntity(String status, String version) {
        this.status = status;
        this.version = version;
    }

    public WorkflowEntity(WorkflowEntity workflowEntity) {
        this(workflowEntity.status, workflowEntity.version);
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }
}
