package com.pelridor.xchat_core.manager;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RoomMemberComeInfo;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.SafeJsonObject;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The state of the audio room the user is in: the room, its owner and admins, the seats (mic
 * queue, by position; the owner's seat is -1), the users asking for a seat, who entered lately and
 * a few settings of the room's panels. One instance for the whole app.
 */
public class AvRoomDataManager {

    private static final String TAG = "AvRoomDataManager";

    /** Returned by the seat look-ups when the user holds no seat, or no seat is free. */
    public static final int MIC_POSITION_NONE = Integer.MIN_VALUE;

    private static volatile AvRoomDataManager sInstance;

    private RoomInfo mCurrentRoomInfo;
    /** The room as the server last described it (rules, play info). */
    public RoomInfo mServiceRoominfo;
    /** Room to go to next when the user switches rooms from inside one. */
    private RoomInfo mEnterNextRoomInfo;
    /** The chat room member of the room's owner. */
    public ChatRoomMember mRoomCreateMember;
    public List<ChatRoomMember> mRoomManagerList = new ArrayList<>();
    public List<OnlineChatMember> mOnlineChatMemberList = new ArrayList<>();
    /** Seats by position, in position order. */
    public Map<Integer, RoomQueueInfo> mMicQueueMemberMap = new ConcurrentSkipListMap<>();
    /** Users asking for a seat, by uid. */
    public SparseArray<SafeJsonObject> mMicInListMap = new SparseArray<>();
    /** Screen points of the seats, by position (for flying gifts and emojis). */
    public SparseArray<Point> mMicPointMap = new SparseArray<>();
    /** Whether the user's microphone should be opened once on a seat. */
    public boolean mIsNeedOpenMic = true;

    private boolean mMinimize;
    /** The gift panel's count, one gift until the user picks another. */
    private int mGiftBoxNum = 1;
    private String mLuckNumberPrice = "0";
    private String mLuckNumberRange;
    private boolean mPkOpen;
    /** Room uid of the last isFirstEnterRoomOrChangeOtherRoom() that answered true. */
    private long mLastEnteredRoomUid;
    private final LinkedList<RoomMemberComeInfo> mMemberComeList = new LinkedList<>();
    /** When each uid last left a seat (ms). */
    private final Map<Long, Long> mTimeOnMicDown = new ConcurrentHashMap<>();

    private AvRoomDataManager() {
    }

    public static AvRoomDataManager get() {
        if (sInstance == null) {
            synchronized (AvRoomDataManager.class) {
                if (sInstance == null) {
                    sInstance = new AvRoomDataManager();
                }
            }
        }
        return sInstance;
    }

    // ---- room ----

    @Nullable
    public RoomInfo getCurrentRoomInfo() {
        return mCurrentRoomInfo;
    }

    public void setCurrentRoomInfo(String tag, @Nullable RoomInfo roomInfo) {
        LogUtil.d(TAG, "setCurrentRoomInfo -> " + tag);
        mCurrentRoomInfo = roomInfo;
        if (roomInfo != null) {
            mServiceRoominfo = roomInfo;
        }
    }

    /** Uid of the current room's owner, 0 outside a room. */
    public long getCurrentRoomUid() {
        return mCurrentRoomInfo == null ? 0 : mCurrentRoomInfo.getUid();
    }

    /**
     * True once for each room the user comes into (the first room, or another room than the last
     * one asked about); false when the same room is entered again or no room is current.
     */
    public boolean isFirstEnterRoomOrChangeOtherRoom() {
        long roomUid = getCurrentRoomUid();
        if (roomUid == 0 || roomUid == mLastEnteredRoomUid) return false;
        mLastEnteredRoomUid = roomUid;
        return true;
    }

    public boolean isInRoom() {
        return mCurrentRoomInfo != null;
    }

    @Nullable
    public RoomInfo getEnterNextRoomInfo() {
        return mEnterNextRoomInfo;
    }

    public void setEnterNextRoomInfo(@Nullable RoomInfo roomInfo) {
        mEnterNextRoomInfo = roomInfo;
    }

    public boolean isMinimize() {
        return mMinimize;
    }

    public void setMinimize(boolean minimize) {
        mMinimize = minimize;
    }

    public boolean isRoomCharmSwitch() {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getCharmSwitch() == 1;
    }

    public boolean isPkOpen() {
        return mPkOpen;
    }

    public void setPkOpen(boolean pkOpen) {
        mPkOpen = pkOpen;
    }

    /** Leaves the room: forgets the room, its members and seats. */
    public void clearCurrentRoomInfo(String tag) {
        LogUtil.d(TAG, "clearCurrentRoomInfo -> " + tag);
        mCurrentRoomInfo = null;
        mServiceRoominfo = null;
        mRoomCreateMember = null;
        mRoomManagerList.clear();
        mOnlineChatMemberList.clear();
        mMicQueueMemberMap.clear();
        mMicInListMap.clear();
        mMicPointMap.clear();
        mIsNeedOpenMic = true;
        mMinimize = false;
        mPkOpen = false;
        mGiftBoxNum = 1;
        synchronized (mMemberComeList) {
            mMemberComeList.clear();
        }
        mTimeOnMicDown.clear();
    }

    /** Same as leaving the room, when the app goes down. */
    public void release(String tag) {
        clearCurrentRoomInfo(tag);
        mEnterNextRoomInfo = null;
    }

    // ---- who is who ----

    private static long myUid() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        return auth == null ? 0 : auth.getCurrentUid();
    }

    private static long parseUid(String account) {
        if (TextUtils.isEmpty(account)) return 0;
        try {
            return Long.parseLong(account.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isSelf(long uid) {
        return uid != 0 && uid == myUid();
    }

    public boolean isSelf(String account) {
        return isSelf(parseUid(account));
    }

    public boolean isRoomOwner(long uid) {
        return mCurrentRoomInfo != null && uid != 0 && mCurrentRoomInfo.getUid() == uid;
    }

    public boolean isRoomOwner(String account) {
        return isRoomOwner(parseUid(account));
    }

    /** Whether the user is the owner of the current room. */
    public boolean isRoomOwner() {
        return isRoomOwner(myUid());
    }

    public boolean isRoomAdmin(String account) {
        if (TextUtils.isEmpty(account)) return false;
        for (ChatRoomMember member : mRoomManagerList) {
            if (member != null && account.equals(member.getAccount())) return true;
        }
        return false;
    }

    /** Whether the user is an admin of the current room. */
    public boolean isRoomAdmin() {
        return isRoomAdmin(String.valueOf(myUid()));
    }

    /** Neither owner nor admin. */
    public boolean isGuess(String account) {
        return !isRoomOwner(account) && !isRoomAdmin(account);
    }

    public boolean isGuess() {
        return isGuess(String.valueOf(myUid()));
    }

    /** The speaker check (and kicking of a reported speaker) is for the managers of the room uid. */
    public boolean isRoomCheckSpeakerExceptionEnable(long roomUid) {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == roomUid && (isRoomOwner() || isRoomAdmin());
    }

    // ---- chat room members ----

    /** The member with this account: on a seat, the owner, an admin; null when unknown. */
    @Nullable
    public ChatRoomMember getChatRoomMember(String account) {
        if (TextUtils.isEmpty(account)) return null;
        for (RoomQueueInfo info : mMicQueueMemberMap.values()) {
            ChatRoomMember member = info.getChatRoomMember();
            if (member != null && account.equals(member.getAccount())) return member;
        }
        if (mRoomCreateMember != null && account.equals(mRoomCreateMember.getAccount())) return mRoomCreateMember;
        for (ChatRoomMember member : mRoomManagerList) {
            if (member != null && account.equals(member.getAccount())) return member;
        }
        return null;
    }

    @Nullable
    public ChatRoomMember getChatRoomMemberBySelf() {
        return getChatRoomMember(String.valueOf(myUid()));
    }

    public void addMemberComeInfo(RoomMemberComeInfo info) {
        if (info == null) return;
        synchronized (mMemberComeList) {
            mMemberComeList.add(info);
        }
    }

    @Nullable
    public RoomMemberComeInfo getAndRemoveFirstMemberComeInfo() {
        synchronized (mMemberComeList) {
            return mMemberComeList.pollFirst();
        }
    }

    public int getMemberComeSize() {
        synchronized (mMemberComeList) {
            return mMemberComeList.size();
        }
    }

    // ---- seats ----

    @Nullable
    public RoomQueueInfo getRoomQueueMemberInfoByMicPosition(int micPosition) {
        return mMicQueueMemberMap.get(micPosition);
    }

    @Nullable
    public RoomQueueInfo findRoomQueueInfo(int micPosition) {
        return mMicQueueMemberMap.get(micPosition);
    }

    @Nullable
    public RoomQueueInfo getRoomQueueMemberInfoByAccount(String account) {
        if (TextUtils.isEmpty(account)) return null;
        for (RoomQueueInfo info : mMicQueueMemberMap.values()) {
            ChatRoomMember member = info.getChatRoomMember();
            if (member != null && account.equals(member.getAccount())) return info;
        }
        return null;
    }

    /**
     * Puts the seat at position key (a number as text). When the user sitting there changes, the
     * time the previous one left is noted.
     */
    public void addRoomQueueInfo(String tag, String key, RoomQueueInfo info) {
        int position;
        try {
            position = Integer.parseInt(key.trim());
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "addRoomQueueInfo(" + tag + ") -> bad position " + key);
            return;
        }
        if (info == null) {
            mMicQueueMemberMap.remove(position);
            return;
        }
        RoomQueueInfo old = mMicQueueMemberMap.get(position);
        ChatRoomMember oldMember = old == null ? null : old.getChatRoomMember();
        ChatRoomMember newMember = info.getChatRoomMember();
        if (oldMember != null && (newMember == null || !TextUtils.equals(oldMember.getAccount(), newMember.getAccount()))) {
            long uid = parseUid(oldMember.getAccount());
            if (uid != 0) mTimeOnMicDown.put(uid, System.currentTimeMillis());
        }
        mMicQueueMemberMap.put(position, info);
    }

    /** Empties every seat but keeps the seats themselves (lock and mute state). */
    public void resetMicMembers() {
        for (RoomQueueInfo info : mMicQueueMemberMap.values()) {
            ChatRoomMember member = info.getChatRoomMember();
            if (member != null) {
                long uid = parseUid(member.getAccount());
                if (uid != 0) mTimeOnMicDown.put(uid, System.currentTimeMillis());
            }
            info.setChatRoomMember(null);
        }
    }

    /** When uid last left a seat, 0 when never. */
    public long getTimeOnMicDown(long uid) {
        Long time = mTimeOnMicDown.get(uid);
        return time == null ? 0 : time;
    }

    public int getMicPosition(long uid) {
        return getMicPosition(String.valueOf(uid));
    }

    /** The seat of account, MIC_POSITION_NONE when it has none. */
    public int getMicPosition(String account) {
        if (TextUtils.isEmpty(account)) return MIC_POSITION_NONE;
        for (Map.Entry<Integer, RoomQueueInfo> entry : mMicQueueMemberMap.entrySet()) {
            ChatRoomMember member = entry.getValue().getChatRoomMember();
            if (member != null && account.equals(member.getAccount())) return entry.getKey();
        }
        return MIC_POSITION_NONE;
    }

    /** Uid of the user on the seat, 0 when it is empty. */
    public long getMicUid(int micPosition) {
        RoomQueueInfo info = mMicQueueMemberMap.get(micPosition);
        ChatRoomMember member = info == null ? null : info.getChatRoomMember();
        return member == null ? 0 : parseUid(member.getAccount());
    }

    public boolean isOnMic(long uid) {
        return getMicPosition(uid) != MIC_POSITION_NONE;
    }

    public boolean isOnMic(String account) {
        return getMicPosition(account) != MIC_POSITION_NONE;
    }

    public boolean isSelfOnMic() {
        return isOnMic(myUid());
    }

    public boolean isOwnerOnMic() {
        return mCurrentRoomInfo != null && isOnMic(mCurrentRoomInfo.getUid());
    }

    /** Number of occupied seats. */
    public int getMicCount() {
        int count = 0;
        for (RoomQueueInfo info : mMicQueueMemberMap.values()) {
            if (info.getChatRoomMember() != null) count++;
        }
        return count;
    }

    /** Whether somebody sits on the seat. */
    public boolean isMicAnyoneUser(int micPosition) {
        return getMicUid(micPosition) != 0;
    }

    /** Whether the seat exists, is empty and not locked. */
    public boolean isMicAvailable(int micPosition) {
        RoomQueueInfo info = mMicQueueMemberMap.get(micPosition);
        if (info == null || info.getChatRoomMember() != null) return false;
        RoomMicInfo micInfo = info.mRoomMicInfo;
        return micInfo == null || !micInfo.isMicLock();
    }

    /** The first empty, unlocked seat other than the owner's, MIC_POSITION_NONE when none. */
    public int findFreePosition() {
        return findFreePosition(true, false);
    }

    /**
     * The first empty seat other than the owner's (-1), MIC_POSITION_NONE when none.
     *
     * @param skipLocked      leave out locked seats
     * @param skipFirstSeats  leave out seats 0 and 1, which are taken on purpose only
     */
    public int findFreePosition(boolean skipLocked, boolean skipFirstSeats) {
        for (Map.Entry<Integer, RoomQueueInfo> entry : mMicQueueMemberMap.entrySet()) {
            int position = entry.getKey();
            if (position < 0 || (skipFirstSeats && position <= 1)) continue;
            RoomQueueInfo info = entry.getValue();
            if (info.getChatRoomMember() != null) continue;
            if (skipLocked && info.mRoomMicInfo != null && info.mRoomMicInfo.isMicLock()) continue;
            return position;
        }
        return MIC_POSITION_NONE;
    }

    /** Marks a seat as waiting for the server (up or down the mic in progress). */
    public void setMicLoadData(int micPosition, boolean loading) {
        RoomQueueInfo info = mMicQueueMemberMap.get(micPosition);
        if (info != null) info.setLoadData(loading);
    }

    public boolean isExistMicLoadData() {
        for (RoomQueueInfo info : mMicQueueMemberMap.values()) {
            if (info.isLoadData()) return true;
        }
        return false;
    }

    /**
     * Merges ext into the chat room extension of the user on the seat, so the seat shows the new
     * head wear, level and so on at once.
     */
    public void notifyRoomUserExt(int micPosition, Map<String, Object> ext) {
        RoomQueueInfo info = mMicQueueMemberMap.get(micPosition);
        ChatRoomMember member = info == null ? null : info.getChatRoomMember();
        if (member == null || ext == null) return;
        Map<String, Object> merged = new HashMap<>();
        if (member.getExtension() != null) merged.putAll(member.getExtension());
        merged.putAll(ext);
        member.setExtension(merged);
    }

    // ---- users asking for a seat ----

    public void addMicInListInfo(String account, SafeJsonObject info) {
        long uid = parseUid(account);
        if (uid == 0 || info == null) return;
        mMicInListMap.put((int) uid, info);
    }

    /** Whether the user is in the list of those asking for a seat. */
    public boolean checkInMicInlist() {
        return mMicInListMap.get((int) myUid()) != null;
    }

    // ---- panels ----

    public int getGiftBoxNum() {
        return mGiftBoxNum;
    }

    public void setGiftBoxNum(int giftBoxNum) {
        mGiftBoxNum = giftBoxNum;
    }

    /** Price of the lucky number game, "0" when free. */
    public String getLuckNumberPrice() {
        return mLuckNumberPrice;
    }

    public void setLuckNumberPrice(String luckNumberPrice) {
        mLuckNumberPrice = luckNumberPrice;
    }

    public String getLuckNumberRange() {
        return mLuckNumberRange;
    }

    public void setLuckNumberRange(String luckNumberRange) {
        mLuckNumberRange = luckNumberRange;
    }
}
