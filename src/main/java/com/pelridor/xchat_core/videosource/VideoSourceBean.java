/*
 * Response wrapper for the video-source list, whose list stays null until it is set.
 */
package com.pelridor.xchat_core.videosource;

import java.util.List;

public class VideoSourceBean {

    // list : []
    private List<BaseVideoSource> list;

    public List<BaseVideoSource> getList() {
        return list;
    }

    public void setList(List<BaseVideoSource> list) {
        this.list = list;
    }
}
