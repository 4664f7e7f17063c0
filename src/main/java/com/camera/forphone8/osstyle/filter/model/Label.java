/*
 * Holds up to three strings. Each constructor sets only the fields it takes and leaves the others
 * null.
 */
package com.camera.forphone8.osstyle.filter.model;

public class Label{
    private String first ,second,third;

    public Label(String first, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Only second is set; first and third stay null.
     */
    public Label(String second) {
        this.second = second;
    }

    public Label(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
