/*
 * Carries whether the voice-group follow red dot should show; the value cannot change once the
 * event is built.
 */
package com.pelridor.xchat_core.im.notification;

/**
 * 红点事件
 */
public class RedMarkEvent {

    /**
     * 语音群关注红点的显示/隐藏
     */
    public static class ShowVoiceGroupFollow {
        private final boolean show;

        public ShowVoiceGroupFollow(boolean show) {
            this.show = show;
        }

        public boolean isShow() {
            return show;
        }
    }
}
