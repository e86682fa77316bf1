/*
 * Shows a notification message as a centred line of text with no avatar or bubble, its text chosen
 * by the same rule the text rows use.
 */
package com.netease.nim.uikit.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * A centred notice in a chat, without avatar or bubble.
 */
public class MsgViewHolderNotification extends MsgViewHolderBase {

    protected TextView notificationTextView;

    public MsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_notification;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = findViewById(R.id.message_item_notification_label);
    }

    @Override
    protected void bindContentView() {
        // Uses MsgViewHolderText's rule, so a notice without content shows the bracketed
        // unknown-message label, or an empty string when the kit has no context.
        notificationTextView.setText(MsgViewHolderText.getDisplayText(message));
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }
}
