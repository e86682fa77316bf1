/*
 * Carries a video source notice: the source's URL, name and id, with second telling whether the
 * source is opened (OPEN) or closed (CLOSE). from turns a BaseVideoSource into an OPEN notice, and
 * to turns a notice back into a BaseVideoSource, copying the same three values in both directions.
 * packData and parseData extend the superclass payload with these three keys.
 */
package com.pelridor.xchat_core.im.custom.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.videosource.BaseVideoSource;

/**
 * IM 视频源通知消息
 */
public class VideoSourceNoticeAttachment extends CustomAttachment {

    public static final int OPEN = 1;
    public static final int CLOSE = 2;
    private String videoSourceUrl;
    private String videoName;
    private String id;

    public VideoSourceNoticeAttachment(int first, int second) {
        super(first, second);
    }

    /**
     * 实例一個 自定义消息
     *
     * @return VideoSourceNoticeAttachment
     */
    @Nullable
    public static VideoSourceNoticeAttachment from(@Nullable BaseVideoSource videoSource) {
        if (videoSource == null) {
            return null;
        }
        // Every notice built here has first 4002 and second OPEN; a CLOSE notice can only come
        // from the constructor or a parsed message.
        VideoSourceNoticeAttachment attachment = new VideoSourceNoticeAttachment(4002, OPEN);
        attachment.setVideoSourceUrl(videoSource.getUrl());
        attachment.setVideoName(videoSource.getName());
        attachment.setId(videoSource.getId());

        return attachment;
    }

    /**
     * 转基本视频源
     * @param attachment 自定义消息源
     * @return 基本视频源
     */
    @Nullable
    public static BaseVideoSource to(@Nullable VideoSourceNoticeAttachment attachment) {
        if (attachment == null) {
            return null;
        }
        // Only name, URL and id are carried over, because first and second have no place in a
        // BaseVideoSource.
        BaseVideoSource videoSource = new BaseVideoSource();
        videoSource.setName(attachment.getVideoName());
        videoSource.setUrl(attachment.getVideoSourceUrl());
        videoSource.setId(attachment.getId());
        return videoSource;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public String getVideoName() {
        return videoName;
    }

    @Nullable
    public String getVideoSourceUrl() {
        return videoSourceUrl;
    }

    /**
     * An OPEN notice with an empty or null URL also counts as closed, so in that case isOpen and
     * isClose both return true.
     */
    public boolean isClose() {
        return second == CLOSE || TextUtils.isEmpty(videoSourceUrl);
    }

    public boolean isOpen() {
        return second == OPEN;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Empty or null values are left out. After a round trip through parseData, those fields
        // stay at their prior value, which is null on a new instance.
        JSONObject json = super.packData();
        try {
            if (!TextUtils.isEmpty(videoSourceUrl)) {
                json.put("videoSourceUrl", videoSourceUrl);
            }
            if (!TextUtils.isEmpty(videoName)) {
                json.put("videoName", videoName);
            }
            if (!TextUtils.isEmpty(id)) {
                json.put("id", id);
            }
        } catch (Throwable ignore) {
        }
        return json;
    }

    @Override
    protected void parseData(@NonNull JSONObject data) {
        super.parseData(data);
        // An error while reading keeps the fields already read and silently skips the rest.
        try {
            if (data.containsKey("videoSourceUrl")) {
                videoSourceUrl = data.getString("videoSourceUrl");
            }
            if (data.containsKey("videoName")) {
                videoName = data.getString("videoName");
            }
            if (data.containsKey("id")) {
                id = data.getString("id");
            }
        } catch (Throwable ignore) {
        }

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoSourceUrl(String videoSourceUrl) {
        this.videoSourceUrl = videoSourceUrl;
    }
}
