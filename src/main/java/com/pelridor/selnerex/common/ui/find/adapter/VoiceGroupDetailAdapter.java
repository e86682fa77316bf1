/*
 * Binds each comment entry of a voice group detail list into adapter_voice_group_comment_item.
 * Each row shows a circular avatar that opens the poster's profile, the nick, a formatted time,
 * the body text and a like button. Entries of type 2 get a coloured reply prefix that names the
 * replied-to nick. Like taps are not handled here: they are forwarded as the entry id to the
 * CommentLikeCallback the owner sets, and nothing happens until one is set.
 */
package com.pelridor.selnerex.common.ui.find.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.find.bean.VoiceGroupDetailInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

public class VoiceGroupDetailAdapter extends BaseQuickAdapter<VoiceGroupDetailInfo.PlayerListBean, BaseViewHolder> {

    /**
     * Stays null until setCommentLikeCallback is called; while it is null, like taps are dropped
     * in onLikeClick.
     */
    private CommentLikeCallback commentLikeCallback;

    public interface CommentLikeCallback {
        void likeClick(int commentId);
    }

    public void setCommentLikeCallback(CommentLikeCallback commentLikeCallback) {
        this.commentLikeCallback = commentLikeCallback;
    }

    public VoiceGroupDetailAdapter() {
        super(R.layout.adapter_voice_group_comment_item);
    }

    /**
     * Forwards only the entry id. The button's checked state comes from isIsLike again only when
     * the row is rebound.
     */
    private void onLikeClick(VoiceGroupDetailInfo.PlayerListBean playerListBean, View v) {
        if(commentLikeCallback!=null){
            commentLikeCallback.likeClick((int) playerListBean.getId());
        }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final VoiceGroupDetailInfo.PlayerListBean PlayerListBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_user_head);
        ImageLoadUtils.loadCircleImage(mContext, PlayerListBean.getAvatar(), imageView, R.drawable.ic_no_avatar);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showUserInfoAct(mContext, PlayerListBean.getUid());
            }
        });
        baseViewHolder.setText(R.id.tv_name, PlayerListBean.getNick());
        String time = TimeUtils.formatTime(mContext, PlayerListBean.getCreateDate(), true, false);
        baseViewHolder.setText(R.id.tv_time, time);
        TextView textView = baseViewHolder.getView(R.id.tv_content);
        // The span length is measured on the same prefix that was built. For nick "Ann" the prefix
        // "回复 Ann: " is 3 + 3 + 2 = 8 characters, so only those 8 take colour_fcad22 and the body
        // keeps the default colour.
        if (PlayerListBean.getType() == 2) {
            SpannableString sp = new SpannableString("回复 " + PlayerListBean.getPlayerNick() + ": " + PlayerListBean.getContext());
            // 对前景颜色进行设置
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_fcad22)), 0, ("回复 " + PlayerListBean.getPlayerNick() + ": ").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 让TextView展示内容
            textView.setText(sp);
        } else {
            textView.setText(PlayerListBean.getContext());
        }
        RadioButton button = baseViewHolder.getView(R.id.rb_like);
        // The listener is replaced on every bind, so a recycled row reports the entry currently
        // bound to it.
        button.setOnClickListener(v -> onLikeClick(PlayerListBean, v));
        button.setChecked(PlayerListBean.isIsLike());
        // Counts above 999 show as "999+", while 999 itself still shows as the number.
        if (PlayerListBean.getLikeNum() > 999) {
            button.setText("999+");
        } else {
            button.setText(String.valueOf(PlayerListBean.getLikeNum()));
        }
    }

}
