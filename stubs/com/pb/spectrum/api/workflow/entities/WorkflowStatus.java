/*
 * Stand-in for the host platform's WorkflowStatus, which cannot be had here.
 */
package com.pb.spectrum.api.workflow.entities;

/**
 * The approval workflow states of a stored definition.
 */
public enum WorkflowStatus {
    Draft,
    Published;

    public String getStatus() {
        return name();
    }
}
