/*
 * Empty implementation of the video status listener. Every callback here does nothing, so a caller
 * can subclass it and override only the status events it cares about.
 */
package com.ellevik.ybcomponent.widget.video;

/**
 * 视频状态接口的空实现
 */
public class OnVideoStatusAdapter implements OnVideoStatusListener {
    @Override
    public void onVideoReady() {}

    @Override
    public void onVideoPlay() {}

    @Override
    public void onVideoPause() {}

    @Override
    public void onVideoReset() {}

    @Override
    public void onVideoStop() {}

    @Override
    public void onVideoRelease() {}

    @Override
    public void onVideoError(int what, int extra) {}

    @Override
    public void onVideoCompletion(int what, int extra, boolean isError) {}

    @Override
    public void onBufferingUpdate(int percent) {}
}
