/*
 * Carries the preview of a moment. It has the fields w, h, url and content, which Gson reads from
 * the previewInfo string of MomentNotificationInfo. It also has two transient local strings that
 * Java serialization and default Gson settings skip. Each constructor fills a different subset:
 * content only, a local path with w and h, or a local path with a second local string and w and h.
 * The copy constructor duplicates every field.
 */
package com.pelridor.xchat_core.home.moment;

import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;

public class MomentTypeMeta implements Serializable, IItemData {

    private int w;
    private int h;
    private String url;
    private String content;
    /**
     * Because it is transient, this value, like localVideoImage, exists only in memory. It is
     * carried over by the copy constructor but lost through serialization.
     */
    private transient String localUrl;//本地文件路径
    private transient String localVideoImage;//本地视频缩略图

    public MomentTypeMeta() {

    }

    /**
     * Copies field by field, including the transient local strings that a serialize and
     * deserialize round trip would drop. Strings are shared, not cloned. meta must be non-null.
     */
    public MomentTypeMeta(@NonNull MomentTypeMeta meta) {
        this.w = meta.w;
        this.h = meta.h;
        this.url = meta.url;
        this.content = meta.content;
        this.localUrl = meta.localUrl;
        this.localVideoImage = meta.localVideoImage;
    }

    /**
     * Sets only content and leaves w and h at 0 and all strings other than content null.
     */
    public MomentTypeMeta(String content) {
        this.content = content;
    }

    /**
     * Sets only localUrl, w and h. url, content and localVideoImage stay null until set.
     */
    public MomentTypeMeta(String localUrl, int w, int h) {
        this.w = w;
        this.h = h;
        this.localUrl = localUrl;
    }

    public MomentTypeMeta(String localUrl, String localVideoImage, int w, int h) {
        this.w = w;
        this.h = h;
        this.localUrl = localUrl;
        this.localVideoImage = localVideoImage;
    }

    public String getContent() {
        return content;
    }

    public int getH() {
        return h;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getLocalVideoImage() {
        return localVideoImage;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setLocalVideoImage(String localVideoImage) {
        this.localVideoImage = localVideoImage;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(int w) {
        this.w = w;
    }

    @NonNull
    @Override
    public String toString() {
        return "MomentTypeMeta{" +
                "w=" + w +
                ", h=" + h +
                ", url='" + url + '\'' +
                ", content='" + content + '\'' +
                ", localUrl='" + localUrl + '\'' +
                ", localVideoImage='" + localVideoImage + '\'' +
                '}';
    }
}
