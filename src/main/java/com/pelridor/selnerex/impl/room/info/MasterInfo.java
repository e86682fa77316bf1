/*
 * Holds the current user's role and speech flags for a room. Each flag is set directly except room
 * ownership, which setRoomOwner derives by comparing an owner id with the logged-in uid. The
 * user's id is never stored: getMyId asks the auth core on every call, so toString and the
 * ownership check reflect whoever is logged in at that moment.
 */
package com.pelridor.selnerex.impl.room.info;

import com.pelridor.xchat_core.auth.IAuthCore;
import com.selnerex.base_core.coremanager.CoreManager;

import java.io.Serializable;

public class MasterInfo implements Serializable {
    private boolean mIsAdmin;
    private boolean mIsOnChair;
    private boolean mIsRoomOwner;
    private boolean mIsBanSpeak;
    /**
     * 是否禁言，关闭了文字聊天
     */
    private boolean mIsSpeakOnOff;
    /**
     * 是否开启禁音,关闭了上麦者的麦克风
     */
    private boolean mIsMuteVoice;

    public long getMyId() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    public boolean isAdmin() {
        return mIsAdmin;
    }

    public boolean isBanSpeak() {
        return mIsBanSpeak;
    }

    public boolean isMuteVoice() {
        return mIsMuteVoice;
    }

    public boolean isOnChair() {
        return mIsOnChair;
    }

    public boolean isRoomOwner() {
        return mIsRoomOwner;
    }

    public boolean isSpeakOnOff() {
        return mIsSpeakOnOff;
    }

    public void setBanSpeak(boolean banSpeak) {
        mIsBanSpeak = banSpeak;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.mIsAdmin = isAdmin;
    }

    public void setIsMuteVoice(boolean muteVoice) {
        mIsMuteVoice = muteVoice;
    }

    public void setIsOnChair(boolean isOnChair) {
        this.mIsOnChair = isOnChair;
    }

    public void setIsSpeakOnOff(boolean speakOnOff) {
        mIsSpeakOnOff = speakOnOff;
    }

    /**
     * Compares only at call time: with current uid 42, setRoomOwner(42) sets true and
     * setRoomOwner(7) sets false, and the flag is not recomputed if the logged-in user later
     * changes.
     */
    public void setRoomOwner(long roomOwner) {
        mIsRoomOwner = getMyId() == roomOwner;
    }

    @Override
    public String toString() {
        return "["
                + "myId:" + getMyId()
                + "mIsAdmin:" + mIsAdmin +
                ", mIsOnChair:" + mIsOnChair +
                ", mIsBanSpeak:" + mIsBanSpeak +
                ", mIsSpeakOnOff:" + mIsSpeakOnOff +
                ", mIsMuteVoice:" + mIsMuteVoice +
                ']';
    }
}
