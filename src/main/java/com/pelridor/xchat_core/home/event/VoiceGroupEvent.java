/*
 * Event payload classes for voice group topics: an empty marker for closing, a carrier for the
 * VoiceGroupTopic to open, and a request to check a room for a user id together with a display
 * name. Instances expose only getters, so their values are fixed once constructed.
 */
package com.pelridor.xchat_core.home.event;

import com.pelridor.xchat_core.bean.VoiceGroupTopic;

public class VoiceGroupEvent {

    public static class CloseTopicVoiceGroup {

    }

    public static class OpenTopicVoiceGroup{

        private VoiceGroupTopic voiceGroupTopic;

        public OpenTopicVoiceGroup(VoiceGroupTopic voiceGroupTopic){
            this.voiceGroupTopic = voiceGroupTopic;
        }

        public VoiceGroupTopic getVoiceGroupTopic() {
            return voiceGroupTopic;
        }
    }

    public static class CheckRoomAndOpenEvent {

        private long queryUid;

        private String herName;

        public CheckRoomAndOpenEvent(long queryUid, String herName) {
            this.queryUid = queryUid;
            this.herName = herName;
        }

        public String getHerName() {
            return herName;
        }

        public long getQueryUid() {
            return queryUid;
        }
    }
}
