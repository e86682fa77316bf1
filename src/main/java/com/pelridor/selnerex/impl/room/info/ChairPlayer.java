/*
 * Models one seat as an int key paired with a queue entry, and the entry as optional mic state
 * plus the member in the seat. All three levels are Serializable with plain accessors and no
 * checks, so a null member or mic info is stored and printed as null. The toString methods nest,
 * so printing a seat prints its whole entry.
 */
package com.pelridor.selnerex.impl.room.info;

import com.pelridor.xchat_core.newim.IMChatRoomMember;

import java.io.Serializable;

public class ChairPlayer implements Serializable {
    private int key;
    /**
     * Reached through getRoomQueue and setRoomQueue, but toString prints it under the name value.
     */
    private RoomQueue value;

    public int getKey() {
        return key;
    }

    public RoomQueue getRoomQueue() {
        return value;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setRoomQueue(RoomQueue roomQueue) {
        value = roomQueue;
    }

    @Override
    public String toString() {
        // Calls the nested toString methods; for example, key 3 with an empty entry prints
        // ChairPlayer{key=3, value=RoomQueue{mic_info=null, member=null}}.
        return "ChairPlayer{" +
                "key=" + key +
                ", value=" + value +
                '}';
    }

    public static class RoomQueue implements Serializable {
        /**
         * Exposed as getMicInfo and setMicInfo despite the underscored field name; both this and
         * member may be null.
         */
        private MicInfo mic_info;
        private IMChatRoomMember member;

        public IMChatRoomMember getMember() {
            return member;
        }

        public MicInfo getMicInfo() {
            return mic_info;
        }

        public void setMember(IMChatRoomMember member) {
            this.member = member;
        }

        public void setMicInfo(MicInfo micInfo) {
            this.mic_info = micInfo;
        }

        @Override
        public String toString() {
            return "RoomQueue{" +
                    "mic_info=" + mic_info +
                    ", member=" + member +
                    '}';
        }

        /**
         * Three plain ints with no range checks; a new instance reads 0 for each.
         */
        public static class MicInfo implements Serializable {
            private int position;
            private int posState;
            private int micState;

            public int getMicState() {
                return micState;
            }

            public int getPosState() {
                return posState;
            }

            public int getPosition() {
                return position;
            }

            public void setMicState(int micState) {
                this.micState = micState;
            }

            public void setPosState(int posState) {
                this.posState = posState;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            public String toString() {
                return "MicInfo{" +
                        "position=" + position +
                        ", posState=" + posState +
                        ", micState=" + micState +
                        '}';
            }
        }
    }
}
