/*
 * Stand-in for the host platform's glossary ComplexSchemaDefinition, which cannot be had here.
 */
package com.pb.spectrum.platform.server.config.glossary;

import java.util.List;

public class ComplexSchemaDefinition {
    private List<AttributeDefinition> attributes;

    public List<AttributeDefinition> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<AttributeDefinition> attributes) {
        this.attributes = attributes;
    }
}
