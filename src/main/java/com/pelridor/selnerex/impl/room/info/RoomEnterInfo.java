/*
 * Holds three independent flags, an int code and a message, with plain accessors and no logic
 * linking them. A fresh instance reads false for each flag, 0 for the code and null for the
 * message, so callers must set every value they rely on.
 */
package com.pelridor.selnerex.impl.room.info;

import java.io.Serializable;

public class RoomEnterInfo implements Serializable {
    private boolean mIsEnterRoom;
    private int mErrorCode;
    private String mErrorMessage;

    private boolean mIsPkOpenMsg;
    private boolean mIsRejoin;

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public boolean isEnterRoom() {
        return mIsEnterRoom;
    }

    public boolean isPkOpenMsg() {
        return mIsPkOpenMsg;
    }

    public boolean isRejoin() {
        return mIsRejoin;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public void setIsEnterRoom(boolean isEnterRoom) {
        this.mIsEnterRoom = isEnterRoom;
    }

    public void setIsPkOpenMsg(boolean isPkOpenMsg) {
        this.mIsPkOpenMsg = isPkOpenMsg;
    }

    public void setIsRejoin(boolean isRejoin) {
        this.mIsRejoin = isRejoin;
    }
}
