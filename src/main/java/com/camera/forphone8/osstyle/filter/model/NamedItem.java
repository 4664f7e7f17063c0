/*
 * Holds a single mutable name, stored as given, with null accepted.
 */
package com.camera.forphone8.osstyle.filter.model;

public class NamedItem {
    private String name ;

    public NamedItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
