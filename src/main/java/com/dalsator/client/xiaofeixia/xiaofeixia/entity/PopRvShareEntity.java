/*
 * Mutable entry of a share menu: an int resource id for the icon, the visible text, and a label
 * string that identifies the action, kept apart from the display text.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * One entry of the share menu: icon, text and action key.
 */
public class PopRvShareEntity {
    /**
     * An int resource id, not a drawable object; 0 means none was set.
     */
    private int imgResourse;
    private String text;
    /**
     * Separate from text, so the shown wording can change while the action key stays the same.
     */
    private String label;

    public int getImgResourse() {
        return imgResourse;
    }

    public void setImgResourse(int imgResourse) {
        this.imgResourse = imgResourse;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
