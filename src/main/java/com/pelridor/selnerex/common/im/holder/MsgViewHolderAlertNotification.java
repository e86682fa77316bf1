/*
 * Renders a chat notification row that always shows the fixed alert string and ignores the message
 * content. After the parent inflates the notification view, this class sets the text to 14sp and
 * pads every side by 12dp, converted to pixels for the current screen.
 */
package com.pelridor.selnerex.common.im.holder;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderNotification;
import com.pelridor.selnerex.common.R;
import com.ellevik.ybcomponent.Utils;

public class MsgViewHolderAlertNotification extends MsgViewHolderNotification {

    public MsgViewHolderAlertNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        notificationTextView.setText(R.string.im_message_alert);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        notificationTextView.setTextSize(14);
        int padding = Utils.dp2Px(context, 12);
        notificationTextView.setPadding(padding, padding, padding, padding);
    }
}
