/*
 * Describes one user video and its preview image. Each MediaMeta is kept twice, as a transient
 * object and as a JSON string. getVideo and getPreview parse the JSON once and cache the object,
 * while getVideoJson and getPreviewJson serialize the cached object when there is one. getPlayUrl
 * and getPreviewImageUrl pick a URL from those objects. showStatus holds the status from the data,
 * while localStatus and isChanged are local marks that Java serialization skips.
 */
package com.pelridor.xchat_core.user.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.libcommon.net.rxnet.utils.GsonUtils;
import com.pelridor.xchat_core.video.MediaMeta;

import java.io.Serializable;

public class UserVideo implements Serializable {

    public static final int STATUS_REVIEWING = 0;       // 审核中
    public static final int STATUS_NORMAL = 1;          // 正常
    public static final int STATUS_DELETED = 2;         // 删除
    public static final int STATUS_REVIEW_REJECT = 3;   // 审核不通过

    private transient MediaMeta video;
    private String videoJson;
    private transient MediaMeta preview;
    private String previewJson;
    private int showStatus;
    /**
     * Starts at 0, the value of STATUS_REVIEWING, so a new object is neither local-deleted nor
     * local-normal until markLocalDelete or markLocalNormal runs.
     */
    private transient int localStatus;
    private transient boolean isChanged = false;    // 是否变更过

    public UserVideo() {
    }

    @Nullable
    public String getPlayUrl() {
        if (getVideo() != null) {
            // A changed video plays from its local URL when that URL is non-empty; with isChanged
            // true and an empty local URL, the call still falls through to getValidUrl.
            if (isChanged() && !TextUtils.isEmpty(getVideo().getLocalUrl())) {
                return getVideo().getLocalUrl();
            }
            return getVideo().getValidUrl();
        }
        return null;
    }

    public MediaMeta getPreview() {
        if (preview == null && !TextUtils.isEmpty(previewJson)) {
            preview = GsonUtils.fromJson(previewJson, MediaMeta.class);
        }
        return preview;
    }

    @Nullable
    public String getPreviewImageUrl() {
        if (getPreview() != null) {
            if (isChanged() && !TextUtils.isEmpty(getPreview().getLocalUrl())) {
                return getPreview().getLocalUrl();
            }
            return getPreview().getValidUrl();
        }
        return null;
    }

    public String getPreviewJson() {
        if (preview != null) {
            // Serializes the cached object fresh, so edits made to the MediaMeta returned by
            // getPreview appear here even though previewJson itself is never updated.
            return GsonUtils.toJson(preview);
        } else {
            return previewJson;
        }
    }

    public int getShowStatus() {
        return showStatus;
    }

    public MediaMeta getVideo() {
        if (video == null && !TextUtils.isEmpty(videoJson)) {
            video = GsonUtils.fromJson(videoJson, MediaMeta.class);
        }
        return video;
    }

    public String getVideoJson() {
        if (video != null) {
            return GsonUtils.toJson(video);
        } else {
            return videoJson;
        }
    }

    public boolean isChanged() {
        return isChanged;
    }

    public boolean isDeleted() {
        return showStatus == STATUS_DELETED;
    }

    /**
     * 是不是本地标记删除
     *
     * @return true-标记删除
     */
    public boolean isLocalDelete() {
        return localStatus == STATUS_DELETED;
    }

    /**
     * 是不是本地正常的
     *
     * @return true-标记正常
     */
    public boolean isLocalNormal() {
        return localStatus == STATUS_NORMAL;
    }

    public boolean isNormal() {
        return showStatus == STATUS_NORMAL;
    }

    public boolean isReviewRejected() {
        return showStatus == STATUS_REVIEW_REJECT;
    }

    public boolean isReviewing() {
        return showStatus == STATUS_REVIEWING;
    }

    /**
     * 本地标记删除
     */
    public void markLocalDelete() {
        localStatus = STATUS_DELETED;
    }

    /**
     * 本地标记正常
     */
    public void markLocalNormal() {
        localStatus = STATUS_NORMAL;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public void setPreview(MediaMeta preview) {
        this.preview = preview;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }

    /**
     * Replaces only the cached object; videoJson is left as it was, and passing null makes
     * getVideo parse videoJson again on its next call.
     */
    public void setVideo(MediaMeta video) {
        this.video = video;
    }
}
