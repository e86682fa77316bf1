/*
 * Core request fields for publishing a moment: text content, moment type, author uid and media
 * descriptions. The photo, preview and video fields hold JSON text. MomentMediaInfo, which extends
 * this class, parses them into MomentTypeMeta objects in build() and can turn those back into
 * JSON. The class also implements IItemData from the adapter package.
 */
package com.pelridor.xchat_core.home.moment;

import androidx.annotation.NonNull;

import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;

/**
 * 文件描述：动态发布 请求参数核心参数
 *
 */
public class MomentInfoCore implements Serializable, IItemData {
    private String content;
    private int momentType;
    /**
     * Read by MomentMediaInfo.build() as a JSON array and converted into a list of MomentTypeMeta.
     */
    private String photoInfo;
    /**
     * Read by build() as a single JSON object and parsed into the preview image meta.
     */
    private String previewInfo;
    private long uid;
    private String videoCoverInfo;
    /**
     * Read by build() as a single JSON object; the same string is parsed into both the preview
     * video meta and the video meta.
     */
    private String videoInfo;

    public String getContent() {
        return content;
    }

    public int getMomentType() {
        return momentType;
    }

    public String getPhotoInfo() {
        return photoInfo;
    }

    public String getPreviewInfo() {
        return previewInfo;
    }

    public long getUid() {
        return uid;
    }

    public String getVideoCoverInfo() {
        return videoCoverInfo;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMomentType(int momentType) {
        this.momentType = momentType;
    }

    public void setPhotoInfo(String photoInfo) {
        this.photoInfo = photoInfo;
    }

    public void setPreviewInfo(String previewInfo) {
        this.previewInfo = previewInfo;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVideoCoverInfo(String videoCoverInfo) {
        this.videoCoverInfo = videoCoverInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "MomentInfoCore{" +
                "content='" + content + '\'' +
                ", momentType=" + momentType +
                ", photoInfo='" + photoInfo + '\'' +
                ", previewInfo='" + previewInfo + '\'' +
                ", uid=" + uid +
                ", videoCoverInfo='" + videoCoverInfo + '\'' +
                ", videoInfo='" + videoInfo + '\'' +
                '}';
    }
}
