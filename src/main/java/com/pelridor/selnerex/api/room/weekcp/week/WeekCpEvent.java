/*
 * Value carriers for the week-cp flow, each nested class wrapping zero, one or two constructor-set
 * values that are read back through getters. Classes with no fields, such as OnCpUnband or
 * OnWeekCpMerry, carry their meaning by type alone. The tacit-test classes near the end repeat the
 * shapes of those in TacitTestEvent but are separate types, so an instance of one is never an
 * instance of the other, and code must import the package it means.
 */
package com.pelridor.selnerex.api.room.weekcp.week;

import com.pelridor.xchat_core.newim.IMWeekCpAttachment;

public class WeekCpEvent {

    public static class OnCpStateChange {

        private String mCpId;

        public OnCpStateChange(String cpid) {
            mCpId = cpid;
        }

        public String getCpId() {
            return mCpId;
        }
    }

    /**
     * Carries no data; creating one with the default constructor is all it takes.
     */
    public static class OnCpUnband {

    }

    public static class OnWeekCpFailed {

        private String mMessage;

        public OnWeekCpFailed(String message) {
            mMessage = message;
        }

        public String getMessage() {
            return mMessage;
        }
    }

    /**
     * Pairs a count of seconds with the cp id it belongs to; both are stored as given, with no
     * range check on the seconds.
     */
    public static class OnWeekCpOffice {
        private int mSecond;
        private String mCpId;

        public OnWeekCpOffice(int second, String cpid) {
            mSecond = second;
            mCpId = cpid;
        }

        public String getCpId() {
            return mCpId;
        }

        public int getSecond() {
            return mSecond;
        }
    }

    public static class OnWeekCpSoulSend {

    }

    public static class OnWeekCpSoulAddHeart {

        /**
         * Left without an access modifier, so code in this package can read the field directly as
         * well as through getHeart.
         */
        int mHeart;

        public OnWeekCpSoulAddHeart(int heart) {
            mHeart = heart;
        }

        public int getHeart() {
            return mHeart;
        }
    }

    public static class OnWeekCpMerry {

    }

    public static class OnSoulTopicSuccess {

    }
    public static class OnRemoveCurrentCpForNewWeekCp {

    }

    public static class OnFromCpChange {

        /**
         * Holds the attachment reference it was given, so later changes to that attachment object
         * are visible through the getter.
         */
        private IMWeekCpAttachment mWeekCpAttachment;

        public OnFromCpChange(IMWeekCpAttachment weekCpAttachment) {
            mWeekCpAttachment = weekCpAttachment;
        }

        public IMWeekCpAttachment getWeekCpAttachment() {
            return mWeekCpAttachment;
        }
    }

    public static class OnChangeHeartValue {

        /**
         * Package-private like mHeart in OnWeekCpSoulAddHeart, so same-package code may bypass the
         * getter.
         */
        int mHeartValue;

        public OnChangeHeartValue(int heartValue) {
            mHeartValue = heartValue;
        }

        public int getHeartValue() {
            return mHeartValue;
        }
    }
    public static class OnTacitTestTimeChange {

        private int mTime;

        public OnTacitTestTimeChange(int time) {
            mTime = time;
        }

        public int getTime() {
            return mTime;
        }
    }

    public static class OnTacitTestAskClick {

        private String mUid;
        private String mCurrentTime;

        public OnTacitTestAskClick(String uid, String currentTime) {
            mUid = uid;
            mCurrentTime = currentTime;
        }

        public String getCurrentTime() {
            return mCurrentTime;
        }

        public String getUid() {
            return mUid;
        }
    }

    public static class OnTacitTestAsk {

        private long mQuestionId;

        public OnTacitTestAsk(long questionId) {
            mQuestionId = questionId;
        }

        public long getQuestionId() {
            return mQuestionId;
        }
    }

    public static class OnTacitTestAskFinishShowView {

        private String mQuestionId;

        public OnTacitTestAskFinishShowView(String questionId) {
            mQuestionId = questionId;
        }

        public String getQuestionId() {
            return mQuestionId;
        }
    }

    public static class OnTacitTestAskExit {

        private boolean mInitiative;

        public OnTacitTestAskExit(boolean initiative) {
            mInitiative = initiative;
        }

        public boolean isInitiative() {
            return mInitiative;
        }
    }
}
