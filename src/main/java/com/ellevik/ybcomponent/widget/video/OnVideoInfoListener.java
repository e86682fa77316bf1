package com.ellevik.ybcomponent.widget.video;

import androidx.annotation.NonNull;

/**
 * 视频信息接口
 */
public interface OnVideoInfoListener {
    /**
     * 视频播放进度
     */
    void onProgress(int currentProgress);

    /**
     * 播放信息回调
     */
    void onInfo(int what, int extra);

    /**
     * 获取视频源
     * @param source    视频源
     * @param type      视频源类型
     */
    void onSource(@NonNull Object source, @NonNull Class<?> type);
}
