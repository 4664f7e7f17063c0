/*
 * Holds a serializable record of a file path, a time stamp, a placement (x and y offsets, one
 * scale value and a rotation), an integer type, a layer number and a label string. There is no
 * constructor, so every field starts at zero or null until set.
 */
package com.camera.forphone8.osstyle.filter.model;

import java.io.Serializable;

public class StickerRecord implements Serializable {
    /**
     * The fixed serial version keeps saved records readable after compatible field changes.
     */
    private static final long serialVersionUID = 3800737478616389410L;
    private long timeStamp;
    private String filePath;
    private float offsetX;
    private float offsetY;
    private float scaleX;
    private float rotation;
    private int type;
    /**
     * An integer stored for ordering among other records. Nothing in this class checks it or keeps
     * it unique.
     */
    private int layer;
    private String label;

    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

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
