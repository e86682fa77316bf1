package com.pelridor.selnerex.common.ui.web.event;

/** Posted by the web page's JS bridge: type -1 opens the recharge dialog, any other type opens getUrl() in a new web page. */
public class ShowPayEvent {
    private final int type;
    private String url;

    public ShowPayEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
