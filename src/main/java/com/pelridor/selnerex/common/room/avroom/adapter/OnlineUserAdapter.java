package com.pelridor.selnerex.common.room.avroom.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.search.adpter.BaseHighlightAdapter;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.RoomEvent;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Online users of the current room: type 0 is the list (avatar, nick, owner / admin / on-mic tag),
 * type 1 the row of avatars in the room's top bar. While it lives it follows the room's events and
 * tells its listener when someone comes in, goes up or down a mic, or becomes or stops being an
 * admin, so the list can be refreshed; release() stops that.
 */
public class OnlineUserAdapter extends BaseHighlightAdapter<OnlineChatMember, BaseViewHolder> {

    private static final String TAG = "OnlineUserAdapter";
    /** Room event codes (IMNetEaseManager's room event stream). */
    private static final int EVENT_MEMBER_IN = IMNetEaseManager.EVENT_ENTER_ROOM;
    private static final int EVENT_KICK_DOWN_MIC = 4;
    private static final int EVENT_DOWN_MIC = IMNetEaseManager.EVENT_DOWN_MIC;
    private static final int EVENT_UP_MIC = IMNetEaseManager.EVENT_UP_MIC;

    private final int mType;
    private OnRoomOnlineNumberChangeListener mListener;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    public OnlineUserAdapter(int type) {
        super(type == 1 ? R.layout.item_room_online_avatar : R.layout.item_room_online_user);
        mType = type;
        IMNetEaseManager.get().subscribeChatRoomEventObservable(this::onRoomEvent, mDisposable::add);
    }

    /**
     * @param maxCount how many users the caller shows at most; it cuts its list to that itself
     */
    public OnlineUserAdapter(int type, int maxCount) {
        this(type);
    }

    public void setListener(OnRoomOnlineNumberChangeListener listener) {
        mListener = listener;
    }

    /** Stops following the room's events. */
    public void release() {
        mListener = null;
        mDisposable.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineChatMember item) {
        ChatRoomMember member = item.chatRoomMember;
        ImageView avatar = helper.getView(R.id.iv_avatar);
        ImageLoadUtils.loadAvatar(mContext, member == null ? null : member.getAvatar(), avatar);
        if (mType == 1) return;
        setTextAndHighlight((TextView) helper.getView(R.id.tv_nick), member == null ? "" : member.getNick());
        TextView tag = helper.getView(R.id.tv_role);
        int role = item.isRoomOwer ? R.string.room_owner_p07 : item.isAdmin ? R.string.super_txt
                : item.isOnMic ? R.string.on_mic_p07 : 0;
        tag.setVisibility(role == 0 ? View.GONE : View.VISIBLE);
        if (role != 0) tag.setText(role);
    }

    private void onRoomEvent(RoomEvent event) {
        if (mListener == null || event == null) return;
        switch (event.getEvent()) {
            case EVENT_MEMBER_IN:
                onMemberIn(event.getAccount());
                break;
            case EVENT_UP_MIC:
                mListener.onMemberDownUpMic(TAG, true, new ArrayList<>(getData()));
                break;
            case EVENT_KICK_DOWN_MIC:
            case EVENT_DOWN_MIC:
                mListener.onMemberDownUpMic(TAG, false, new ArrayList<>(getData()));
                break;
            case IMNetEaseManager.EVENT_MANAGER_ADD:
            case IMNetEaseManager.EVENT_MANAGER_REMOVE:
                mListener.onUpdateMemberManager(TAG, false, new ArrayList<>(getData()));
                break;
            default:
                break;
        }
    }

    /** Looks the newcomer up in the chat room, then hands it to the listener. */
    private void onMemberIn(String account) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (TextUtils.isEmpty(account) || roomInfo == null) return;
        NIMChatRoomSDK.getChatRoomService()
                .fetchRoomMembersByIds(String.valueOf(roomInfo.getRoomId()), Collections.singletonList(account))
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        if (mListener == null || members == null || members.isEmpty()) return;
                        List<OnlineChatMember> list = new ArrayList<>();
                        for (ChatRoomMember member : members) {
                            OnlineChatMember item = new OnlineChatMember();
                            item.chatRoomMember = member;
                            list.add(item);
                        }
                        mListener.onMemberIn(TAG, list);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /** Told when the room's online users change, so the list is refreshed. */
    public interface OnRoomOnlineNumberChangeListener {
        void onMemberIn(String tag, List<OnlineChatMember> members);

        void onMemberDownUpMic(String tag, boolean up, List<OnlineChatMember> members);

        void onUpdateMemberManager(String tag, boolean isAllClear, List<OnlineChatMember> members);
    }
}
