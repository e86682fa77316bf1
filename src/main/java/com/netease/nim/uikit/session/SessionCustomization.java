package com.netease.nim.uikit.session;

import java.io.Serializable;

/**
 * How a chat screen looks: whether stickers may be sent, and the chat background (a file,
 * android.resource or http uri, else a colour).
 */
public class SessionCustomization implements Serializable {
    public boolean withSticker;
    public String backgroundUri;
    public int backgroundColor;
}
