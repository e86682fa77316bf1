package com.netease.nim.uikit.session.module.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.pelridor.xchat_core.gift.BasicGiftInfo;
import com.pelridor.xchat_core.gift.ReceiveSurpriseGiftInfo;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of one chat: its history, page by page from the newest (older pages come
 * when the list is scrolled to its top), and the messages sent or received while it is open.
 * A box gift message is shown as one row per gift in the box.
 */
public class MessageListPanelEx {

    private static final int LOAD_COUNT = 20;

    private final Container container;
    private final RecyclerView messageListView;
    private final List<IMMessage> items = new ArrayList<>();
    private final MsgAdapter adapter;
    private IMMessage oldest;

    public MessageListPanelEx(Container container, View rootView, IMMessage anchor) {
        this.container = container;
        messageListView = rootView.findViewById(R.id.messageListView);
        LinearLayoutManager lm = new LinearLayoutManager(container.activity);
        lm.setStackFromEnd(true);
        messageListView.setLayoutManager(lm);
        adapter = new MsgAdapter(messageListView, items);
        adapter.setOnFetchMoreListener(this::loadOlder);
        messageListView.setAdapter(adapter);
        oldest = anchor != null ? anchor : MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        load(true);
    }

    private void loadOlder() {
        load(false);
    }

    private void load(boolean first) {
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(oldest, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        List<IMMessage> page = new ArrayList<>();
                        if (code == 200 && result != null) {
                            if (!result.isEmpty()) {
                                oldest = result.get(0);
                            }
                            for (IMMessage m : result) {
                                page.addAll(parseGiftMsg(m));
                            }
                        }
                        adapter.fetchMoreComplete(page, result != null && result.size() >= LOAD_COUNT);
                        if (first) {
                            scrollToBottom();
                        }
                    }
                });
    }

    /** Messages received for any session; those of this chat are added. */
    public void onIncomingMessage(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage m : messages) {
            if (isMyMessage(m) && indexOf(m) < 0) {
                addAll(parseGiftMsg(m));
                added = true;
            }
        }
        if (added) {
            scrollToBottom();
        }
    }

    /** A message this chat sent. */
    public void onMsgSend(IMMessage message) {
        if (indexOf(message) < 0) {
            addAll(parseGiftMsg(message));
        }
        scrollToBottom();
    }

    /**
     * A message of some session changed (sent elsewhere, saved locally, status updated): its
     * row is redrawn, or added when this chat does not show it yet.
     */
    public void onMsgStatusChange(IMMessage message) {
        if (!isMyMessage(message)) {
            return;
        }
        int i = indexOf(message);
        if (i >= 0) {
            if (parseGiftMsg(message).size() == 1) {
                items.set(i, message);
            }
            adapter.notifyItemChanged(i);
        } else {
            onMsgSend(message);
        }
    }

    public List<IMMessage> getItems() {
        return items;
    }

    private boolean isMyMessage(IMMessage m) {
        return m.getSessionType() == container.sessionType && container.account.equals(m.getSessionId());
    }

    private int indexOf(IMMessage m) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getUuid().equals(m.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    private void addAll(List<IMMessage> list) {
        int start = items.size();
        items.addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
    }

    private void scrollToBottom() {
        if (!items.isEmpty()) {
            messageListView.scrollToPosition(items.size() - 1);
        }
    }

    /**
     * The message as rows: a gift message whose gift is a box becomes one message per gift in
     * it (big gifts first), each carrying that gift with the box's picture; any other message
     * stays as it is.
     */
    public static List<IMMessage> parseGiftMsg(IMMessage message) {
        List<IMMessage> out = new ArrayList<>();
        GiftReceiveInfo info = message.getAttachment() instanceof GiftAttachment
                ? ((GiftAttachment) message.getAttachment()).getGiftRecieveInfo() : null;
        ReceiveSurpriseGiftInfo total = info == null ? null : info.getTotalGift();
        if (total == null || !(message instanceof IMMessageImpl)) {
            out.add(message);
            return out;
        }
        GiftAttachment attachment = (GiftAttachment) message.getAttachment();
        List<BasicGiftInfo> gifts = new ArrayList<>();
        if (total.getBigGifts() != null) {
            gifts.addAll(total.getBigGifts());
        }
        if (total.getNormalGifts() != null) {
            gifts.addAll(total.getNormalGifts());
        }
        for (BasicGiftInfo gift : gifts) {
            if (gift == null) {
                continue;
            }
            GiftReceiveInfo one = new GiftReceiveInfo(info);
            one.updateGiftInfo(gift);
            one.setGiftPic(info.getGiftPic());
            one.setPicUrl(gift.getPicUrl());
            one.setGiftNum(gift.getGiftNum());
            one.setBoxGift(true);
            one.setTotalGift(null);
            one.setBoxGiftTotalVO(null);
            out.add(((IMMessageImpl) message).copyFor(message.getSessionId(),
                    new GiftAttachment(attachment.getFirst(), attachment.getSecond(), attachment, one)));
        }
        return out;
    }
}
