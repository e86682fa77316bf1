/*
 * Plain event objects for the live-audio layer; each nested class takes its values in its
 * constructor, has no setters and exposes them through getters.
 */
package com.pelridor.xchat_core.manager.agora;

public class LiveEvent {

    public static class OnPlayerLeaveChair {
    }

    public static class OnUserOffline {
        private int mUid;

        public OnUserOffline(int uid) {
            mUid = uid;
        }

        public int getUid() {
            return mUid;
        }
    }

    public static class OnSpeakerVolume {
        private long mPlayerId;
        private float mVolume;

        public OnSpeakerVolume(long playerId, float volume) {
            mPlayerId = playerId;
            mVolume = volume;
        }

        public long getPlayerId() {
            return mPlayerId;
        }


        public float getVolume() {
            return mVolume;
        }

        public boolean hasSound() {
            // The test is strictly greater than 1, so a volume of exactly 1, or the 0 that
            // VolumeWorkerRunnable posts, counts as no sound.
            return mVolume > 1f;
        }
    }
}
