/*
 * Binds one row of a lucky-draw feed. Each row shows the winner's avatar, nickname and gender
 * icon, a label for the draw that produced the win, and the gift with its count. It also shows a
 * badge chosen by gift price, a multiplier when more than one gift was won, and the formatted
 * time. Tapping anywhere on the row opens the winner's user profile through UserHeadImgClickImpl.
 */
package com.pelridor.selnerex.common.ui.rankinglist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.user.activity.NewUserInfoActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.bean.LuckyInfo;
import com.pelridor.xchat_framework.util.util.TimeUtils;

/**
 * <p> 排行榜列表 </p>
 *
 */
public class LuckyRankingListAdapter extends BaseQuickAdapter<LuckyInfo.LuckyBean, BaseViewHolder> {
    private Context context;
    private View.OnClickListener onHeaderChildViewClickListener;

    public LuckyRankingListAdapter(int layoutResId, Context context, int rankingType) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyInfo.LuckyBean item) {
        if (item == null)
            return;

        if (helper.getAdapterPosition() == getData().size()) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, so a recycled row always opens the user it currently
        // shows.
        helper.itemView.setOnClickListener(new UserHeadImgClickImpl(item.getUid()));

        ImageView avatar = helper.getView(R.id.user_rank_iv_photo);
        ImageLoadUtils.loadCircleImage(context, item.getAvatar(), avatar, R.drawable.ic_no_avatar);

        TextView nickname = helper.getView(R.id.user_rank_tv_name);
        nickname.setText(item.getNick());

        ImageView gender = helper.getView(R.id.user_rank_iv_gender);
        // Resource id 0 clears the icon for genders other than 1 and 2, so a recycled row keeps no
        // stale icon.
        gender.setImageResource(item.getGender() == 1 ? R.drawable.user_info_boy
                : item.getGender() == 2 ? R.drawable.user_info_girl : 0);

        TextView label = helper.getView(R.id.user_rank_tv_label);
        // Draw type 1 gets the egg label and shape; every other value gets the second label and
        // shape.
        if (item.getDrawType() == 1) {
            label.setText("在砸蛋中");
            label.setBackgroundResource(R.drawable.user_rank_egg_label_shape);
        } else {
            label.setText("在转圈圈中");
            label.setBackgroundResource(R.drawable.user_rank_magic_label_shape);
        }

        TextView giftName = helper.getView(R.id.user_rank_tv_gift);
        giftName.setText("获得 " + item.getGiftName() + "x" + item.getGiftNum());

        ImageView luckyAll = helper.getView(R.id.user_rank_iv_all);
        // Price tiers are checked from the top down: a price of 20000 fails the first test and
        // shows the small badge, while anything under 13140 hides the badge.
        if (item.getGiftPrice() >= 33440) {
            luckyAll.setVisibility(View.VISIBLE);
            luckyAll.setImageResource(R.drawable.user_ranking_list_all);
        } else if (item.getGiftPrice() >= 13140) {
            luckyAll.setVisibility(View.VISIBLE);
            luckyAll.setImageResource(R.drawable.user_ranking_list_small_all);
        } else {
            luckyAll.setVisibility(View.GONE);
        }

        ImageView giftIcon = helper.getView(R.id.user_rank_iv_gift);
        ImageLoadUtils.loadCircleImage(context, item.getGiftPic(), giftIcon);

        TextView multiple = helper.getView(R.id.user_rank_tv_multiple);
        // A count of 0 or 1 hides the multiplier; a count of 3 shows "3倍".
        if (item.getGiftNum() <= 1) {
            multiple.setVisibility(View.GONE);
        } else {
            multiple.setVisibility(View.VISIBLE);
            multiple.setText(item.getGiftNum() + "倍");
        }

        TextView time = helper.getView(R.id.user_rank_tv_time);
        time.setText(TimeUtils.formatTime(mContext, item.getCreateDate(), true, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
    }

    /**
     * Holds the uid captured at bind time for the row click.
     */
    private class UserHeadImgClickImpl implements View.OnClickListener {
        private long userId;

        public UserHeadImgClickImpl(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            NewUserInfoActivity.start(mContext, this.userId);
        }
    }
}
