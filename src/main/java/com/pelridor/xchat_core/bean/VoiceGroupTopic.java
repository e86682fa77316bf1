/*
 * Plain Serializable value object with no logic. Its four data fields are set through the
 * constructor or setters, and the selected flag starts false and changes only through setSelected.
 */
package com.pelridor.xchat_core.bean;

import java.io.Serializable;

/**
 * A topic voice group posts can be filed under; selected marks the one picked on the publish screen.
 */
public class VoiceGroupTopic implements Serializable {

    private int id;
    private String title;
    private String description;
    private String picUrl;
    private boolean selected;

    /**
     * Leaves every field at its default (0, null, false), for code that fills the object field by
     * field.
     */
    public VoiceGroupTopic() {
    }

    /**
     * selected is not a parameter, so a topic built here starts unselected until setSelected(true)
     * is called.
     */
    public VoiceGroupTopic(int id, String title, String description, String picUrl) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.picUrl = picUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
