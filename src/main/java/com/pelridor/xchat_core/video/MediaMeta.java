/*
 * Holds one media item's network address, local path, width and height. getValidUrl, isEmpty and
 * setEmpty all act on the two addresses as a pair, with the network address preferred whenever it
 * is non-empty. update sets the size and local path but leaves url as it was.
 */
package com.pelridor.xchat_core.video;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;

import java.io.Serializable;

/**
 * 媒体信息
 */
public class MediaMeta implements Serializable {

    private String url; //网络地址
    /**
     * Being transient, the local path is left out of Java serialization, so a deserialized copy
     * has it as null.
     */
    private transient String localUrl; //本地地址
    private int w;
    private int h;

    public MediaMeta() {

    }

    public int getH() {
        return h;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Gives url unless it is null or empty, otherwise localUrl, which may itself be null.
     */
    public String getValidUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return localUrl;
    }

    public int getW() {
        return w;
    }

    /**
     * True only when url and localUrl are both null or empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getValidUrl());
    }

    public void setEmpty() {
        setUrl(null);
        setLocalUrl(null);
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(int w) {
        this.w = w;
    }

    public String toJson() {
        return GsonUtils.toJson(this);
    }

    @NonNull
    @Override
    public String toString() {
        return "MediaMeta{" +
                "w=" + w +
                ", h=" + h +
                ", url='" + url + '\'' +
                ", localUrl='" + localUrl + '\'' +
                '}';
    }

    /**
     * url is not touched, so getValidUrl still prefers any network address already set.
     */
    public void update(int w, int h, String localUrl) {
        this.w = w;
        this.h = h;
        this.localUrl = localUrl;
    }
}
