/*
 * Keeps the seat list, a boolean flag and a charm JSON object, and answers seat lookups by member
 * account, seat key or list position. The list is a CopyOnWriteArrayList built in the constructor
 * and refilled in place by setChairBeans, and getChairBeans returns that live list, so every
 * holder shares it. Index 0 is the entry getOwnerBean returns and getChairBeansOnly drops.
 * Serialization stores the charm object as JSON text after the default fields.
 */
package com.pelridor.selnerex.impl.room.info;

import com.pelridor.selnerex.api.room.info.ChairPlayer;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.newim.IMChatRoomMember;
import com.selnerex.base_core.coremanager.CoreManager;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChairsInfo implements Serializable {
    private List<ChairPlayer> mChairBeans;
    private boolean mIsNeedRankChair;
    private JSONObject mRoomCharmList;

    public ChairsInfo() {
        mChairBeans = new CopyOnWriteArrayList<>();
    }

    /**
     * Compares as strings: account 1001 becomes "1001" and is matched against each seated member's
     * account. Empty seats are skipped, the first match returns its key, and -2 means no seat
     * matched.
     */
    public int findChairIdByPlayerId(long account) {
        int count = mChairBeans.size();
        for (int i = 0; i < count; i++) {
            ChairPlayer chairPlayer = mChairBeans.get(i);
            if (chairPlayer.getRoomQueue().getMember() != null) {
                String accountStr = chairPlayer.getRoomQueue().getMember().getAccount();
                if (String.valueOf(account).equals(accountStr)) {
                    return chairPlayer.getKey();
                }
            }
        }

        return -2;
    }

    public List<ChairPlayer> getChairBeans() {
        return mChairBeans;
    }

    /**
     * Returns a copy without index 0, so an owner plus 8 seats gives 8 entries and an empty list
     * gives an empty copy. The entries are shared, but removing from the copy leaves mChairBeans
     * unchanged.
     */
    public List<ChairPlayer> getChairBeansOnly() {
        List<ChairPlayer> onlll = new CopyOnWriteArrayList<>();
        onlll.addAll(mChairBeans);
        if (onlll.size() > 0) {
            onlll.remove(0);
        }
        return onlll;
    }

    /**
     * The first seat with key ky supplies the result; no match returns null, and so does a
     * matching seat that has no mic info.
     */
    public ChairPlayer.RoomQueue.MicInfo getChairByKey(int ky) {
        for (ChairPlayer chairPlayer : mChairBeans) {
            if (chairPlayer.getKey() == ky)
                return chairPlayer.getRoomQueue().getMicInfo();
        }
        return null;
    }

    public ChairPlayer getOwnerBean() {
        if (mChairBeans.size() > 0)
            return mChairBeans.get(0);
        else
            return null;
    }

    public JSONObject getRoomCharmList() {
        return mRoomCharmList;
    }

    public boolean isNeedRankChair() {
        return mIsNeedRankChair;
    }

    public boolean isOnChair(long account) {
        int count = mChairBeans.size();
        for (int i = 0; i < count; i++) {
            ChairPlayer chairPlayer = mChairBeans.get(i);
            if (chairPlayer.getRoomQueue().getMember() != null
                    && String.valueOf(account).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelfOnChair() {
        int count = mChairBeans.size();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        for (int i = 0; i < count; i++) {
            ChairPlayer chairPlayer = mChairBeans.get(i);
            if (chairPlayer.getRoomQueue().getMember() != null
                    && String.valueOf(uid).equals(chairPlayer.getRoomQueue().getMember().getAccount())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears and then refills the same list, so earlier getChairBeans results see the new seats; a
     * null argument throws after the clear has already emptied them.
     */
    public void setChairBeans(List<ChairPlayer> chairBeans) {
        this.mChairBeans.clear();
        this.mChairBeans.addAll(chairBeans);
    }

    /**
     * Works in one pass: each seat holding member's account is emptied, then each seat with this
     * key takes member. Clearing is checked first, so a member already at key ends up there again,
     * and moving someone from seat 2 to key 5 empties 2 and fills 5. A null member clears nothing
     * and empties the seat at key.
     */
    public void setChairPlayer(IMChatRoomMember member, int key) {
        for (ChairPlayer chairPlayer : mChairBeans) {
            IMChatRoomMember player = chairPlayer.getRoomQueue().getMember();
            if (player != null && member != null && Objects.equals(player.getAccount(), member.getAccount())) {
                chairPlayer.getRoomQueue().setMember(null);
            }
            if (chairPlayer.getKey() == key) {
                chairPlayer.getRoomQueue().setMember(member);
            }
        }
    }

    public void setIsNeedRankChair(boolean needRankChair) {
        mIsNeedRankChair = needRankChair;
    }

    public void setRoomCharmList(JSONObject roomCharmList) {
        mRoomCharmList = roomCharmList;
    }

    /**
     * Puts null in the charm field slot and writes the JSON text after the fields; readObject must
     * read in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("mChairBeans", mChairBeans);
        fields.put("mIsNeedRankChair", mIsNeedRankChair);
        fields.put("mRoomCharmList", null);
        out.writeFields();
        out.writeObject(mRoomCharmList == null ? null : mRoomCharmList.toString());
    }

    /**
     * Text that is not valid JSON fails the whole read with InvalidObjectException, and null text
     * restores a null charm list.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        try {
            String charm = (String) in.readObject();
            mRoomCharmList = charm == null ? null : new JSONObject(charm);
        } catch (OptionalDataException e) {
            // Data written without the charm list text keeps a null charm list.
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
