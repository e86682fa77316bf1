/*
 * Runs one open chat. onViewCreated reads the arguments, builds a Container with this fragment as
 * its ModuleProxy, creates the message list panel, and wires up the send button, greeting bar and
 * room tip before it registers the SDK message observers. Every message sent from the input bar, a
 * greeting or a row passes through sendMessage, which refuses it while contact is known to be
 * disallowed. onResume and onPause tell the SDK which chat is in front. onDestroyView unregisters
 * the observers and drops the panel, and the null checks on the panel then turn any later callback
 * into a no-op.
 */
package com.netease.nim.uikit.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.callback.MsgSendCallBack;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.event.ClickHelloTextEvent;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.session.module.list.MessageListPanelEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a chat: the message list and the input bar. Arguments: "account" (the other
 * side), "type" (SessionTypeEnum, P2P when absent), "anchor" (a message to start the history
 * at) and "helloTexts" (greetings offered as one-tap messages in a new chat).
 */
public class MessageFragment extends TFragment implements ModuleProxy {

    private String sessionId;
    private SessionTypeEnum sessionType;
    private Container container;
    private MessageListPanelEx messageListPanel;
    private EditText editText;
    /** false when the server refused contact with this account; null while unknown. */
    private Boolean isAllowAllContactSessionId;

    /**
     * Receives new messages for every session; the panel keeps only those of this chat. A null
     * panel means the view is already gone.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = messages -> {
        if (messageListPanel != null) {
            messageListPanel.onIncomingMessage(messages);
        }
    };

    private final Observer<IMMessage> messageStatusObserver = message -> {
        if (messageListPanel != null) {
            messageListPanel.onMsgStatusChange(message);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_message_fragment, parent, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        sessionId = args.getString("account");
        // The instanceof check turns a missing or wrongly typed "type" into P2P instead of
        // throwing a ClassCastException.
        sessionType = args.getSerializable("type") instanceof SessionTypeEnum
                ? (SessionTypeEnum) args.getSerializable("type") : SessionTypeEnum.P2P;
        // With no anchor, the panel starts the history from the newest message.
        IMMessage anchor = args.getSerializable("anchor") instanceof IMMessage ? (IMMessage) args.getSerializable("anchor") : null;
        // Passing this fragment as the proxy routes sends made through the container to
        // sendMessage below.
        container = new Container(getActivity(), sessionId, sessionType, this);
        messageListPanel = new MessageListPanelEx(container, view, anchor);

        editText = view.findViewById(R.id.editTextMessage);
        view.findViewById(R.id.buttonSendMessage).setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            // Blank or whitespace-only input is not sent. The field is cleared only when
            // sendMessage accepts the message, so refused text stays in the field to be sent
            // again.
            if (!text.isEmpty() && sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) {
                editText.setText("");
            }
        });
        showHelloTexts(view, args.getStringArrayList("helloTexts"));
        loadRoomStatus(view);

        // Both observers are final fields, so the same instances can be unregistered in
        // onDestroyView.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, true);
    }

    private void showHelloTexts(View root, ArrayList<String> helloTexts) {
        LinearLayout bar = root.findViewById(R.id.message_hello_texts);
        // With no greetings the hello bar is left as the layout defines it, because the code never
        // makes it visible.
        if (helloTexts == null || helloTexts.isEmpty()) {
            return;
        }
        for (String hello : helloTexts) {
            TextView item = (TextView) LayoutInflater.from(root.getContext()).inflate(R.layout.nim_message_hello_text, bar, false);
            item.setText(hello);
            item.setOnClickListener(v -> {
                // The event is posted and the bar hidden only when the send is accepted. On a
                // refusal the greetings stay on screen.
                if (sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, hello))) {
                    EventHelper.post(new ClickHelloTextEvent());
                    root.findViewById(R.id.message_hello_bar).setVisibility(View.GONE);
                }
            });
            bar.addView(item);
        }
        // The bar is shown only after all items are added.
        root.findViewById(R.id.message_hello_bar).setVisibility(View.VISIBLE);
    }

    /** Asks the app which room the other side is in; when it is in one, a tap on the tip joins it. */
    private void loadRoomStatus(View root) {
        SessionEventListener listener = NimUIKit.getSessionListener();
        long account;
        try {
            // The room lookup needs a numeric account, so a non-numeric session id skips it
            // without error.
            account = Long.parseLong(sessionId);
        } catch (NumberFormatException e) {
            return;
        }
        if (listener == null || sessionType != SessionTypeEnum.P2P) {
            return;
        }
        // The room result is handed to postRunnable before the views are touched. The tip is shown
        // only when the listener calls back.
        listener.loadRoomStatus(account, (roomUid, avatar) -> postRunnable(() -> {
            View tip = root.findViewById(R.id.message_room_tip);
            tip.setVisibility(View.VISIBLE);
            tip.setOnClickListener(v -> listener.onEnterRoom(getActivity(), roomUid, account, avatar));
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this chat as the one in front. onPause resets it to
        // MSG_CHATTING_ACCOUNT_NONE/None.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        // The chatting account is cleared before super.onPause.
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, false);
        // From here the observers' null checks drop late events.
        messageListPanel = null;
        super.onDestroyView();
    }

    /** Sends into this chat and shows the message; refused while contact is not allowed. */
    @Override
    public boolean sendMessage(IMMessage message) {
        // Only an explicit FALSE blocks sending, and then a toast is shown. null, while the answer
        // is still unknown, and TRUE both let the message through.
        if (Boolean.FALSE.equals(isAllowAllContactSessionId)) {
            if (getContext() != null) {
                Toast.makeText(getContext(), R.string.send_message_error_tips, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        // The second argument false sends the message as new, not as a resend. MsgSendCallBack
        // gets the sender, the chat and its type.
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new MsgSendCallBack(message.getFromAccount(), sessionId, sessionType));
        if (messageListPanel != null) {
            // The row appears at once, before the send result. Later status changes arrive through
            // messageStatusObserver and redraw it.
            messageListPanel.onMsgSend(message);
        }
        return true;
    }

    public Boolean getIsAllowAllContactSessionId() {
        return isAllowAllContactSessionId;
    }

    public void setIsAllowAllContactSessionId(Boolean allow) {
        this.isAllowAllContactSessionId = allow;
    }
}
