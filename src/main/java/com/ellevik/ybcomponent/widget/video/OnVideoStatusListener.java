package com.ellevik.ybcomponent.widget.video;

/**
 * 视频状态接口
 */
public interface OnVideoStatusListener {
    /**
     * 视频准备
     */
    void onVideoReady();

    /**
     * 视频播放
     */
    void onVideoPlay();

    /**
     * 视频暂停
     */
    void onVideoPause();

    /**
     * 视频重置
     */
    void onVideoReset();

    /**
     * 视频停止
     */
    void onVideoStop();

    /**
     * 视频释放
     */
    void onVideoRelease();

    /**
     * 视频发生错误
     */
    void onVideoError(int what, int extra);

    /**
     * 视频播放完毕
     * @param isError   是否发生了错误
     */
    void onVideoCompletion(int what, int extra, boolean isError);

    /**
     * 缓冲进度
     */
    void onBufferingUpdate(int percent);
}
