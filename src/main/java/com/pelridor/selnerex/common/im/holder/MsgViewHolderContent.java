/*
 * Binds notice messages into the chat list: the base holder inflates the layout named by
 * getContentResId, inflateContentView looks up the two text views, and bindContentView fills them
 * for each message.
 */
package com.pelridor.selnerex.common.im.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment;

/**
 * Chat card for a notice message: its title over its content. A notice without a title shows
 * the content alone.
 */
public class MsgViewHolderContent extends MsgViewHolderBase {

    private TextView tvTitle;
    private TextView tvContent;

    public MsgViewHolderContent(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_content;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void bindContentView() {
        // The cast expects a NoticeAttachment; with a null attachment the views keep whatever text
        // they had.
        NoticeAttachment attachment = (NoticeAttachment) message.getAttachment();
        if (attachment == null) return;
        String title = attachment.getTitle();
        tvTitle.setText(title);
        // Hidden when the title is null or empty, so the content moves up.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(attachment.getContent());
    }
}
