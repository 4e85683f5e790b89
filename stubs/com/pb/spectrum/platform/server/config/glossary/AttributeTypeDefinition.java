/*
 * Stand-in for the host platform's glossary AttributeTypeDefinition, which cannot be had here.
 */
package com.pb.spectrum.platform.server.config.glossary;

public class AttributeTypeDefinition {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
