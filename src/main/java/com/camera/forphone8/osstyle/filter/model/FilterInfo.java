/*
 * Describes one media item by a path, an extra string and an image flag. SlidePageFragment draws
 * images from the path and passes path and extra to its video player otherwise.
 */
package com.camera.forphone8.osstyle.filter.model;

public class FilterInfo {
    private String path,extra;
    private boolean image;
    public FilterInfo(String path,String extra,boolean image) {
        this.path = path;
        this.extra = extra;
        this.image = image;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    /**
     * This constructor leaves image false, so the item is shown as a video.
     */
    public FilterInfo(String path, String extra) {
        this.path = path;
        this.extra = extra;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
