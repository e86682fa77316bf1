/*
 * Describes share content read from JSON: title, body text, image, target url, a type tag, extra
 * data and an internal display flag. fromJsonString builds an instance through GsonUtils, and
 * getShareContent joins the text fields into one default share message.
 */
package com.pelridor.xchat_core.share;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;

import java.io.Serializable;

public class ShareInfoV2 implements Serializable {
    /**
     * The only internal value that isShowInternal treats as shown; the default 0 and every other
     * value read as not shown.
     */
    public static final int SHOW_INTERNAL = 1;

    /** 扩展信息 */
    private String ext;
    /** 图片信息 */
    private String image;
    /** 分享页内容 */
    private String content;
    /** 1:显示 */
    private int internal;
    /** 标题 */
    private String title;
    /** 标识 */
    private String type;
    /** 跳转页面 */
    private String url;

    @Nullable
    public static ShareInfoV2 fromJsonString(@Nullable String jsonString) {
        // Null or empty input returns null before any parsing is tried.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        ShareInfoV2 infoV2 = null;
        // Any parse failure is swallowed, so a null result means either empty input or JSON that
        // could not be read; callers must null-check.
        try {
            infoV2 = GsonUtils.fromJson(jsonString, ShareInfoV2.class);
        } catch (Throwable ignored) { }

        return infoV2;
    }

    public String getContent() {
        return content;
    }

    public String getExt() {
        return ext;
    }

    public String getImage() {
        return image;
    }

    public int getInternal() {
        return internal;
    }

    /**
     * EN:Return the share content.
     * CH:返回分享默认内容
     */
    public String getShareContent() {
        // Title is used only when content is empty. Content "Hi" with url "u" gives "Hi\nu"; empty
        // content, title "T" and no url gives "T\n"; all empty gives "".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(content))
            builder.append(content).append("\n");
        else if (!TextUtils.isEmpty(title)) {
            builder.append(title).append("\n");
        }
        if (!TextUtils.isEmpty(url))
            builder.append(url);
        return builder.toString();
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isShowInternal() {
        return internal == SHOW_INTERNAL;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInternal(int internal) {
        this.internal = internal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
