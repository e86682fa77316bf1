/*
 * Value carriers for the tacit-test flow: each nested class takes its one or two values in the
 * constructor and hands them back through getters, with no setters, no shared state and no
 * behaviour, so an instance means the same thing wherever it is passed.
 */
package com.pelridor.selnerex.api.room.weekcp.tacit;

public class TacitTestEvent {

    /**
     * The question id is held as a long here, while OnTacitTestAskFinishShowView keeps its
     * question id as a String, so code moving between the two must convert.
     */
    public static class OnTacitTestAsk {

        private long mQuestionId;

        public OnTacitTestAsk(long questionId) {
            mQuestionId = questionId;
        }

        public long getQuestionId() {
            return mQuestionId;
        }
    }

    public static class OnTacitTestAskFinish {

        private int mHeart;

        public OnTacitTestAskFinish(int heart) {
            mHeart = heart;
        }

        public int getHeart() {
            return mHeart;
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
    public static class OnTacitTestFailed {

        private String mMessage;

        public OnTacitTestFailed(String message) {
            mMessage = message;
        }

        public String getMessage() {
            return mMessage;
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

    /**
     * Both the uid and the current time are kept as Strings exactly as supplied; nothing here
     * parses or validates them.
     */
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
}
