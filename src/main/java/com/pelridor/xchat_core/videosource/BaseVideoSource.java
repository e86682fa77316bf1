/*
 * A plain serializable bean holding a video's id, name and address through getters and setters;
 * nothing is checked, so any field may be null.
 */
package com.pelridor.xchat_core.videosource;

import java.io.Serializable;

/**
 * A video a room can play together: id, name and address.
 */
public class BaseVideoSource implements Serializable {

    private String id;
    private String name;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
