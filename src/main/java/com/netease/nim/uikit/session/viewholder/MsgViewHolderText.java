package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * A chat row showing text: a text message's words, or a short label for a payload the kit has
 * no row view for.
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** A text message's text; for other messages their text if any, else "[Unknown message]". */
    public static String getDisplayText(IMMessage message) {
        String content = message.getContent();
        if (message.getMsgType() == MsgTypeEnum.text || (content != null && !content.isEmpty())) {
            return content == null ? "" : content;
        }
        Context c = NimUIKit.getContext();
        return c == null ? "" : "[" + c.getString(R.string.unknownMessage) + "]";
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setText(getDisplayText());
        bodyTextView.setTextColor(context.getColor(isReceivedMessage() ? R.color.color_121212 : R.color.white));
    }

    protected String getDisplayText() {
        return getDisplayText(message);
    }
}
