/*
 * Holds a serializable record of a file path, a time stamp, a placement (x and y offsets, one
 * scale value and a rotation) and an integer type. There is no constructor, so a new record starts
 * with zeros and a null path until the setters fill it.
 */
package com.camera.forphone8.osstyle.filter.model;

import java.io.Serializable;

public class ImageRecord implements Serializable {
    /**
     * The fixed serial version lets records serialized before a compatible field change still be
     * read back.
     */
    private static final long serialVersionUID = 6339777989485920188L;
    private long timeStamp;
    private String filePath;
    private float offsetX;
    private float offsetY;
    /**
     * Only one scale value is kept, so any uniform scale is stored here alone.
     */
    private float scaleX;
    private float rotation;
    private int type;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
