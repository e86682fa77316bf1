/*
 * Models a tacit test result as an outer wrapper with two ints and a DataBean. The DataBean
 * describes two sides by uid, nickname and avatar, holds roomUid and int counters, and lists
 * per-question AnswerBeans. Nothing here validates or computes values, and TacitTextInfo keeps
 * only the DataBean part through setTacitAnswerBean.
 */
package com.pelridor.selnerex.api.room.weekcp.bean;

import java.util.List;

public class TacitAnswerBean {

    /**
     * Null until setData is called, so readers of getData must handle that; every other field
     * starts at its Java default of null or 0.
     */
    private DataBean data;
    private int first;
    private int second;

    public DataBean getData() {
        return data;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /**
     * One side is identified by uid, uidNick and uidAvatar, and the other by cpUid, cpNick and
     * cpAvatar, alongside heartValue, sameNum and score. Ids here are int, while RoomCpTicket and
     * WeekCpInfo.mCpId use strings.
     */
    public static class DataBean {

        private String cpAvatar;
        private String cpNick;
        private int cpUid;
        private int heartValue;
        private int roomUid;
        private int sameNum;
        private int score;
        private int uid;
        private String uidAvatar;
        private String uidNick;
        /**
         * Null until setAnswer is called. The list is stored by reference, so later changes the
         * caller makes to it show through getAnswer.
         */
        private List<AnswerBean> answer;

        public List<AnswerBean> getAnswer() {
            return answer;
        }

        public String getCpAvatar() {
            return cpAvatar;
        }

        public String getCpNick() {
            return cpNick;
        }

        public int getCpUid() {
            return cpUid;
        }

        public int getHeartValue() {
            return heartValue;
        }

        public int getRoomUid() {
            return roomUid;
        }

        public int getSameNum() {
            return sameNum;
        }

        public int getScore() {
            return score;
        }

        public int getUid() {
            return uid;
        }

        public String getUidAvatar() {
            return uidAvatar;
        }

        public String getUidNick() {
            return uidNick;
        }

        public void setAnswer(List<AnswerBean> answer) {
            this.answer = answer;
        }

        public void setCpAvatar(String cpAvatar) {
            this.cpAvatar = cpAvatar;
        }

        public void setCpNick(String cpNick) {
            this.cpNick = cpNick;
        }

        public void setCpUid(int cpUid) {
            this.cpUid = cpUid;
        }

        public void setHeartValue(int heartValue) {
            this.heartValue = heartValue;
        }

        public void setRoomUid(int roomUid) {
            this.roomUid = roomUid;
        }

        public void setSameNum(int sameNum) {
            this.sameNum = sameNum;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUidAvatar(String uidAvatar) {
            this.uidAvatar = uidAvatar;
        }

        public void setUidNick(String uidNick) {
            this.uidNick = uidNick;
        }

        /**
         * Pairs one question text with each side's answer, uidAnswer and cpAnswer; any of the
         * three stays null if never set.
         */
        public static class AnswerBean {

            private String question;
            private String cpAnswer;
            private String uidAnswer;

            public String getCpAnswer() {
                return cpAnswer;
            }

            public String getQuestion() {
                return question;
            }

            public String getUidAnswer() {
                return uidAnswer;
            }

            public void setCpAnswer(String cpAnswer) {
                this.cpAnswer = cpAnswer;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setUidAnswer(String uidAnswer) {
                this.uidAnswer = uidAnswer;
            }
        }
    }
}
