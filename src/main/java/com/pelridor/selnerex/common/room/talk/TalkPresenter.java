/*
 * Feeds the room chat view from core events: onCreate, an enter-room success event and a
 * default-message event all try to load the stored chat history, and each show-chat-message event
 * is forwarded as a single message. mIsShowEnterMessage limits the history load to one successful
 * hand-off per presenter, so later triggers do nothing once a non-empty list has been shown. Send
 * failures are only logged.
 */
package com.pelridor.selnerex.common.room.talk;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.ui.mvp.MvpPresenter;
import com.pelridor.selnerex.common.room.personal.profile.RoomProfileAction;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.NewRoomEvent;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

import app.event.helper.EventHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.pelridor.xchat_core.room.talk.TalkMessage2;

/**
 * <p> 房间聊天框presenter层</p>
 */
public class TalkPresenter extends MvpPresenter<IRoomTalkView> {

    /**
     * Set only after a non-empty history list reaches the view; a missing view, a null list or an
     * empty list leaves it false so the next trigger event retries.
     */
    private boolean mIsShowEnterMessage;
    private String TAG = "TalkPresenter";

    /**
     * synchronized makes the check and the set of mIsShowEnterMessage one step, so two triggers
     * cannot both pass the check and deliver the history twice.
     */
    private synchronized void showEnterRoomMessage() {
        if (getView() == null) {
            return;
        }
        if (mIsShowEnterMessage) {
            return;
        }
        List<TalkMessage2> messages = getTalkMessage();
        if (messages == null || messages.size() <= 0) {
            return;
        }
        mIsShowEnterMessage = true;
        getView().showTalkMessageAll(messages);
    }


    @Nullable
    public List<TalkMessage2> getTalkMessage() {
        try {
            // Any exception from the core lookup is printed and turned into null, which
            // showEnterRoomMessage treats the same as an empty list.
            return CoreManager.getCore(IRoomCore.class).getTalkCtrl().getHisTalkMessage();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the talk events below reach this presenter only while the talk view is attached
        EventHelper.register(this);
        showEnterRoomMessage();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; without it the event bus would keep a reference
        // to this presenter and keep delivering events after destruction.
        EventHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onAttentionClicked(RoomProfileAction.OnAttentionClicked onAttentionClicked) {
    }

    @Deprecated
    @Subscribe
    public void onShareClicked(RoomProfileAction.OnShareClicked onAttentionClicked) {
    }

    /**
     * ThreadMode.MAIN makes the bus deliver these events on the main thread, so every view call
     * made from these handlers runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionChange(PraiseEvent.OnAttentionSuccess onAttentionSuccess) {
        if (getView() == null) {
            return;
        }
        if (onAttentionSuccess.isAttention()) {
            long uid = onAttentionSuccess.getUid();
            AvRoomDataManager.get().isRoomOwner(uid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomSuccess(NewRoomEvent.OnEnterRoomSuccess event) {
        LogUtil.d(TAG, "onEnterRoomSuccess");
        showEnterRoomMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowTalkMessage(RoomTalkEvent.OnRoomShowChatMessage chatMessage) {
        if (getView() == null) {
            return;
        }
        // A null event is dropped; the message inside it is passed to the view without a null
        // check of its own.
        if (chatMessage == null) {
            return;
        }
        LogUtil.d(TAG, "onShowTalkMessage");
        getView().showTalkMessage(chatMessage.getRoomTalkMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDefaultMessage(RoomTalkEvent.OnAddDefaultMessageFinish onShowTalkMessage) {
        LogUtil.d(TAG, "onShowDefaultMessage");
        showEnterRoomMessage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSendMessageFailed(RoomTalkEvent.OnRoomSendMessageFailed onRoomSendMessageFailed) {
        LogUtil.d(TAG, "onRoomSendMessageFailed");
        Throwable exception = onRoomSendMessageFailed.getException();
        if (exception != null) {
            LogUtil.i(TAG, "onRoomSendMessageFailed exception: ", exception);
        }
    }
}
