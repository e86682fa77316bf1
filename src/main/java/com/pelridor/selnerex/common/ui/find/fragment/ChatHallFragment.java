/*
 * Joins the public chat hall room through PublicChatRoomManager, shows its messages in
 * PublicMessageView, and lets the user send text at most once per waiting period. initiate
 * registers for EventBus events and enters the room; new messages, send failures and scroll
 * requests then arrive as events on the main thread. After each send, tick runs once a second
 * through the countdown view, showing the seconds left and re-enabling the send button at zero.
 * Event registration and pending ticks end with the view, while the room is left only in
 * onDestroy.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;
import com.pelridor.selnerex.common.ui.find.event.ChatHallScrollToBottomEvent;
import com.pelridor.selnerex.common.ui.find.view.PublicMessageView;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.publicchatroom.ChatHallMsgEvent;
import com.pelridor.xchat_core.room.publicchatroom.PublicChatRoomManager;
import com.selnerex.base_core.coremanager.CoreManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collections;

import app.event.helper.EventHelper;

/**
 * The public chat hall: enters the hall's chat room, shows its messages and sends the user's
 * text. After a send the button waits PublicChatRoomManager.WAITING_TIME seconds, counting down.
 */
public class ChatHallFragment extends BaseFragment {
    TitleBar mTitleBar;
    PublicMessageView mMessageView;
    EditText mInputEdit;
    ImageView mInputSend;
    TextView mTvCountDown;
    CircleImageView ivCpUser1;
    CircleImageView ivCpUser2;
    TextView tvCpContent;
    View cpLayout;
    ImageView chatHallTitleBg;

    private boolean mShowTitleBar;
    private int mCountDown;
    /**
     * One shared Runnable, so removeCallbacks in onDestroyView matches the posted ticks; a new
     * method reference each time would not match.
     */
    private final Runnable mTick = this::tick;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_chat_hall;
    }

    @Override
    protected void onInitArguments(Bundle bundle) {
        // A missing bundle or key hides the title bar and its background.
        mShowTitleBar = bundle != null && bundle.getBoolean("isNeedShowTitleBar");
    }

    @Override
    public void onFindViews() {
        mTitleBar.setVisibility(mShowTitleBar ? View.VISIBLE : View.GONE);
        chatHallTitleBg.setVisibility(mShowTitleBar ? View.VISIBLE : View.GONE);
        cpLayout.setVisibility(View.GONE);
        mTvCountDown.setVisibility(View.GONE);
    }

    @Override
    public void onSetListener() {
        mInputSend.setOnClickListener(v -> send());
    }

    @Override
    public void initiate() {
        EventHelper.register(this);
        final PublicChatRoomManager manager = manager();
        manager.initMsgDisposable();
        manager.enterRoom(new PublicChatRoomManager.ActionCallBack() {
            @Override
            public void success() {
                // The view may already be gone when this callback arrives; on success the
                // manager's stored messages replace whatever is shown.
                if (mMessageView != null) mMessageView.setMessages(manager.getmChatRoomMessages());
            }

            @Override
            public void error(Throwable throwable) {
                toast(R.string.error);
            }

            @Override
            public void error(int errorCode) {
                toast(R.string.error);
            }
        });
    }

    private static PublicChatRoomManager manager() {
        return CoreManager.getCore(IRoomCore.class).getPublicChatRoomManager();
    }

    private void send() {
        String content = mInputEdit.getText().toString().trim();
        // Blank text is not sent, and a running countdown blocks sending even though the button is
        // disabled.
        if (TextUtils.isEmpty(content) || mCountDown > 0) return;
        manager().sendMsg(content);
        mInputEdit.setText("");
        mCountDown = PublicChatRoomManager.WAITING_TIME;
        mInputSend.setEnabled(false);
        mTvCountDown.setVisibility(View.VISIBLE);
        // Countdown trace: with a wait of 3, the ticks show 3, 2 and 1 one second apart. The
        // fourth tick, at 0, hides the counter and re-enables send.
        tick();
    }

    private void tick() {
        // Stops when the countdown view is null, so no further tick is posted.
        if (mTvCountDown == null) return;
        if (mCountDown <= 0) {
            mTvCountDown.setVisibility(View.GONE);
            mInputSend.setEnabled(true);
            return;
        }
        mTvCountDown.setText(String.valueOf(mCountDown));
        mCountDown--;
        mTvCountDown.postDelayed(mTick, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNewMsg(ChatHallMsgEvent.OnReceiveNewMsg event) {
        if (mMessageView == null) return;
        // Handles a batch or a single message, checking the batch first; an event with neither
        // adds nothing.
        if (event.getChatRoomMessages() != null) {
            mMessageView.addMessages(event.getChatRoomMessages());
        } else if (event.getChatRoomMessage() != null) {
            mMessageView.addMessages(Collections.singletonList(event.getChatRoomMessage()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgFailure(ChatHallMsgEvent.OnSendMsgFailure event) {
        toast(R.string.error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollToBottom(ChatHallScrollToBottomEvent event) {
        if (mMessageView != null) mMessageView.scrollToBottom();
    }

    @Override
    public void onDestroyView() {
        // Stops pending ticks before the views go; the countdown value itself is kept.
        if (mTvCountDown != null) mTvCountDown.removeCallbacks(mTick);
        EventHelper.unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the room only when the fragment itself is destroyed, not when only its view is.
        manager().leaveRoom();
    }
}
