/*
 * Stand-in for the host platform's glossary TagDefinition, which cannot be had here.
 */
package com.pb.spectrum.platform.server.config.glossary;

public class TagDefinition {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
