/*
 * Holds a name, a width and a height. It also exposes them under other getter names used as a path
 * and as resource ids.
 */
package com.camera.forphone8.osstyle.filter.model;

public class StyleItem {
    private String name  ;
    private int width;
    private int height;

    public StyleItem(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * getPath, getColorResId and getBackgroundResId return name, height and width. Because they
     * share those fields, setName, setHeight and setWidth change them too.
     */
    public String getPath() {
        return name;
    }

    public int getColorResId() {
        return height;
    }

    public int getBackgroundResId() {
        return width;
    }
}
