/*
 * Binds each comment or reply to item_community_comment: avatar, nick, text, formatted time, like
 * count, and a filled or empty like icon by isLike. The like icon is registered as a child click,
 * which the owning screen handles. ReplyActivity also uses formatTime for its header.
 */
package com.pelridor.selnerex.common.ui.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.community.bean.CommentListBean;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/** Rows of comments or replies: author, text, time and likes. */
public class CommentAdapter extends BaseQuickAdapter<CommentListBean.Comment, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_community_comment, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.Comment item) {
        ImageLoadUtils.loadAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.user_avatar), true);
        helper.setText(R.id.text_name, item.getNick())
              .setText(R.id.text_content, item.getContent())
              .setText(R.id.text_time, formatTime(item.getCreateTime()))
              .setText(R.id.text_like_number, String.valueOf(item.getLikeNum()))
              .setImageResource(R.id.image_like, item.isLike() ? R.drawable.ic_moment_note_like_btn : R.drawable.ic_moment_note_def_like_btn)
              .addOnClickListener(R.id.image_like);
    }

    /** Date and time of a post, comment or reply, in the user's locale. */
    public static String formatTime(long millis) {
        // Zero or negative times give an empty string instead of a 1970 date; other times use
        // short date and short time styles in the default locale.
        return millis <= 0 ? "" : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(millis));
    }
}
