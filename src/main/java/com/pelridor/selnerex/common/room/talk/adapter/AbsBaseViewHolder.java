/*
 * Base holder for room chat rows that turns taps on a sender's name or avatar into a user card
 * request. bind stores the item and tags the row view with its ChatRoomMessage, which subclasses
 * read back on click. The click helpers resolve a target uid, find a ChatRoomMember in the room
 * cache or build one from cached user info, and post it through DOM. The current user's card goes
 * out as USER_DATA and anyone else's as ROOM_SHOW_GIFT_DIALOG. roomRole is shared between the
 * click handler that sets it and the member builder that copies it, so it must be set before
 * showUserInfo runs.
 */
package com.pelridor.selnerex.common.room.talk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.SpanUtil;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.pelridor.selnerex.common.room.gift.dialog.SingleUser;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.EnterRoomNoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomGameNoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomGameSystemNoticeAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.talk.message.CommonMessage;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.AgeUtils;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

/**
 * T bounds the message type this holder binds; the adapter calls setPosition and then bind for
 * each row.
 */
public abstract class AbsBaseViewHolder<T extends TalkMessage2> extends RecyclerView.ViewHolder {
    private static final String TAG = "AbsBaseViewHolder";
    private T mItem;
    /**
     * Room role of the last clicked sender, copied into a built member's extension as
     * room_user_role; it keeps its value between clicks until updateUserRoomRole changes it.
     */
    private int roomRole;
    /**
     * Adapter position, written by RoomTalkAdapter just before bind.
     */
    protected int position;

    protected long atUid = 0;
    protected String atNick = null;

    public AbsBaseViewHolder(View view) {
        super(view);
    }

    /**
     * Builds a member when the room cache has none, in three cases. With no cached user info it
     * logs and returns null. For another user's nonzero uid it builds a member with nick and
     * avatar, posts it straight to the gift dialog, and then returns null, so the caller posts
     * nothing more. Otherwise the member carries level, room, gender, age, medal and role data in
     * its extension and is returned for the caller to post.
     */
    @SuppressWarnings("all")
    @Nullable
    private ChatRoomMember getFaultToleranceUserInfo(ChatRoomMessage crm,
                                                     UserInfo userInfo,
                                                     long myUid,
                                                     long targetUid) {
        ChatRoomMember member = new ChatRoomMember();
        if (userInfo == null) {
            LogUtil.d(TAG, "TalkFactory -> showUserInfo -> userInfo is null");
        }else if (targetUid != 0 && myUid != targetUid){
            ChatRoomMessageExtension ex = crm == null ? null : crm.getChatRoomMessageExtension();
            // The account comes from targetUid, and nick and avatar come from that user's cached
            // info.
            member.setAccount(ObjUtils.parseString(targetUid));
            member.setNick(userInfo.getNick());
            member.setAvatar(userInfo.getAvatar());
            DOM.getInstance().setResult(EventIDEm.ROOM_SHOW_GIFT_DIALOG.getEventId(), new SingleUser(member));
        }else{
            // This branch is reached for uid 0 or for the current user, so the account comes from
            // the user info itself and not from targetUid.
            member.setAccount(ObjUtils.parseString(userInfo.getUid()));
            member.setAvatar(userInfo.getAvatar());
            member.setNick(userInfo.getNick());
            RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
            Map<String, Object> extension = new HashMap<>();
            // userLevel and user_level hold the same level, as do vipLevel and
            // user_nobleMedal_medalLevel, so both key spellings resolve to the same value.
            extension.put("userLevel",userInfo.getUserLevel());
            extension.put("user_level",userInfo.getUserLevel());
            extension.put("vipLevel",userInfo.getVipLevel());
            extension.put("wealthLevel",userInfo.getWealthLevel());
            extension.put("charismaLevel",userInfo.getCharismaLevel());
            // Room fields are left out when no room is current.
            if (roomInfo != null) {
                extension.put("room_id", roomInfo.getRoomId());
                extension.put("roomNo", roomInfo.getRoomNo());
            }
            extension.put("gender",userInfo.getGender());
            // Age is derived from the birth time stored in the user info.
            extension.put("age", AgeUtils.getAgeFromBirthTime(userInfo.getBirth()));
            extension.put("user_nobleMedal_medalLevel", userInfo.getVipLevel());
            if (userInfo.getMedalDto() != null && userInfo.getMedalDto().getLevelMedal() != null) {
                extension.put("user_medal_url",userInfo.getMedalDto().getLevelMedal().getMedalPicUrl());
            }
            if (userInfo.getMedalDto() != null && userInfo.getMedalDto().getNobleMedal() != null) {
                extension.put("user_noble_url",userInfo.getMedalDto().getNobleMedal().getMedalPicUrl());
            }
            extension.put("room_user_role", roomRole);
            if (userInfo.getMedalDto()!=null){
                // The medal object is stored as a Gson JSON string, not as the object itself.
                extension.put("medalDto", new Gson().toJson(userInfo.getMedalDto()));
            }
            member.setExtension(extension);
            LogUtil.d(TAG,getClass().getSimpleName() + "-> account:%s, nike:%s, avatar:%s, medalDto:%s",
                    member.getAccount(),member.getNick(),member.getAvatar(),userInfo.getMedalDto());
            return member;
        }
        return null;
    }


    /**
     * Puts a click action under the "click" key of a span attribute map; tapping the span opens
     * the card for targetId through showUserInfo(long). A null map is ignored.
     */
    public void addNameTextClick(long targetId, Map<String,Object> value){
        if (value == null)return;
        value.put("click", new SpanUtil.ClickAction(targetId) {
            @Override
            public void onClick() {
                showUserInfo(targetId);
            }
        });
    }

    @CallSuper
    public void bind(T item) {
        // Subclasses must call super so mItem and the row tag are set. The tag is cleared for
        // other message types, so a recycled view never keeps the previous row's ChatRoomMessage.
        this.mItem = item;
        if (item instanceof CommonMessage) {
            CommonMessage commonMessage = (CommonMessage) item;
            this.itemView.setTag(commonMessage.getChatRoomMessage());
        } else {
            this.itemView.setTag(null);
        }
    }

    //增加@某人住处
    public void bindAtUserLongClick(View itemView, long uid, String nickName) {
        itemView.setFocusable(true);
        itemView.setLongClickable(true);

        // A long press on another user's row posts JSON with atUid and atNick to the @ mention
        // event and vibrates. On the current user's own row it returns false, so the long press is
        // not consumed.
        itemView.setOnLongClickListener(view -> {
            if (uid == CoreManager.getCore(IAuthCore.class).getCurrentUid()) return false;
            JSONObject json = new JSONObject();
            json.put("atUid", uid);
            json.put("atNick", nickName);
            DOM.getInstance().setResult(EventIDEm.AT_USER_NOTIFY.getEventId(), json.toJSONString());
            AppUtils.startVibrateOfSimple(view.getContext(), false);
            return true;
        });
    }

    public T getItem() {
        return mItem;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Creates a holder for a parent view; RoomTalkAdapter looks up one factory per view type.
     */
    public interface ViewHolderFactory<F extends RecyclerView.ViewHolder> {
        @NonNull
        F create(@NonNull ViewGroup parent);
    }

    /**
     * Opens a card only when the uid is in the room member cache; unlike the message overload,
     * this one has no fallback to cached user info.
     */
    public void showUserInfo(long targetUid) {
        ChatRoomMember member = AvRoomDataManager.get().getChatRoomMember(ObjUtils.parseString(targetUid));
        if (member == null) return;
        long myuid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        //如果点击的是自己就显示个人资料
        if (targetUid == myuid) {
            DOM.getInstance().setResult(EventIDEm.USER_DATA.getEventId(), member);
        } else {
            SingleUser singleUser = new SingleUser(member);
            DOM.getInstance().setResult(EventIDEm.ROOM_SHOW_GIFT_DIALOG.getEventId(), singleUser);
        }
    }

    public void updateUserRoomRole(int roomRole){
        this.roomRole = roomRole;
    }

    /**
     * Works like the uid overload, but the action is keyed by the message session id and the
     * target is resolved from the message at tap time.
     */
    public void addNameTextClick(ChatRoomMessage crm, Map<String,Object> value){
        if (crm == null || value == null)return;
        value.put("click", new SpanUtil.ClickAction(crm.getSessionId()) {
            @Override
            public void onClick() {
                showUserInfo(crm);
            }
        });
    }

    public void addNameTextClick(ChatRoomMessage crm, View view){
        if (view == null) return;
        // The role is read from whichever of four attachment types carries one, else 0. It is
        // stored before showUserInfo so a member built from cached info gets this sender's role
        // and not a stale one.
        view.setOnClickListener(v -> {
            if (crm.getAttachment()!=null){
                updateUserRoomRole(crm.getAttachment() instanceof EnterRoomNoticeAttachment
                        ? ((EnterRoomNoticeAttachment) crm.getAttachment()).getRoomRole()
                        : crm.getAttachment() instanceof GiftAttachment
                        ? ((GiftAttachment) crm.getAttachment()).getRoomRole()
                        : crm.getAttachment() instanceof RoomGameNoticeAttachment
                        ? ((RoomGameNoticeAttachment) crm.getAttachment()).getRoomRole()
                        : crm.getAttachment() instanceof RoomGameSystemNoticeAttachment
                        ? ((RoomGameSystemNoticeAttachment) crm.getAttachment()).getRoomRole() : 0);
            } else {
                updateUserRoomRole(0);
            }
            showUserInfo(crm);
        });
    }

    public void showUserInfo(@Nullable final ChatRoomMessage crm) {
        //获取当前登录用户id
        long myuid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        //获取当前点击的用户id
        long targetUid = crm == null ? 0 : ObjUtils.parseLong(crm.getFromAccount());
        LogUtil.d(TAG, "TalkFactory -> targetUid: " + targetUid);
        // When the sender uid is 0 or the message is a gift, the uid in the gift receive info
        // replaces it if that info is present. Example: a gift message from 100 whose receive info
        // holds 200 opens the card for 200.
        if (crm != null && (targetUid == 0 || crm.getAttachment() instanceof GiftAttachment)) {
            GiftReceiveInfo giftRecieveInfo = crm.getAttachment() instanceof GiftAttachment
                    ? ((GiftAttachment) crm.getAttachment()).getGiftRecieveInfo() : null;
            if (giftRecieveInfo != null) {
                targetUid = giftRecieveInfo.getUid();
            }
        }
        //获取房间信息中该用户的信息
        ChatRoomMember member = AvRoomDataManager.get().getChatRoomMember(ObjUtils.parseString(targetUid));
        //获取用户信息
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(targetUid, true);
        // The room cache wins; a built member is used only when the cache has none.
        member = member == null ? getFaultToleranceUserInfo(crm, userInfo, myuid, targetUid) : member;
        if (member != null) {
            // A zero uid or the current user goes to USER_DATA; any other positive uid opens the
            // gift dialog with that member.
            if (targetUid > 0 && myuid != targetUid) {
                SingleUser singleUser = new SingleUser(member);
                DOM.getInstance().setResult(EventIDEm.ROOM_SHOW_GIFT_DIALOG.getEventId(), singleUser);
            }else{
                DOM.getInstance().setResult(EventIDEm.USER_DATA.getEventId(), member);
            }
        }
    }
}
