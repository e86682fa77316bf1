/*
 * Splits ranking entries between a fixed three-slot header and a scrolling list. setNewData sends
 * the first three entries to setupHeaderView, which fills each slot through setupHeaderChildView,
 * and hands the rest to the base adapter, whose convert binds one row each. rankingType, given at
 * construction, picks charm or experience level and the header background. The header view must be
 * registered through setHeaderView before setNewData, because setupHeaderView reads headerView
 * directly. Row numbers continue after the header, and an avatar click opens that user's profile
 * through UserHeadImgClickImpl.
 */
package com.pelridor.selnerex.common.ui.rankinglist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.user.activity.NewUserInfoActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.NumberFormatUtils;
import com.pelridor.selnerex.common.view.LevelView;
import com.pelridor.selnerex.libcommon.utils.ListUtils;
import com.pelridor.xchat_core.bean.RankingInfo;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<RankingInfo.RankVo, BaseViewHolder> {

    /**
     * Used for avatar loading; the click listener and the header gender drawables use the base
     * adapter's mContext instead.
     */
    private Context context;
    /**
     * Compared with 0 to choose charm level over experience level, and matched against
     * RankingListFragment's constants to pick the header background.
     */
    private int rankingType;
    /**
     * Held so setupHeaderView can fill the header slots; it stays null until setHeaderView runs.
     */
    private View headerView;
    /**
     * 头布局的前三个数据
     */
    private static final int HEADER_VIEW_DATA_COUNT = 3;

    public RankingListAdapter(int layoutId, Context context, int rankingType) {
        super(layoutId);
        this.context = context;
        this.rankingType = rankingType;
    }

    /**
     * Keeps its own reference to the header before registering it with the base adapter.
     */
    @Override
    public int setHeaderView(View header) {
        headerView = header;
        return super.setHeaderView(header);
    }

    @Override
    public void setNewData(@Nullable List<RankingInfo.RankVo> data) {
        List<RankingInfo.RankVo> headerDataList = new ArrayList<>();
        List<RankingInfo.RankVo> adapterDataList = new ArrayList<>();
        if (data != null) {
            if (data.size() > HEADER_VIEW_DATA_COUNT) {
                headerDataList.addAll(data.subList(0, HEADER_VIEW_DATA_COUNT));
                adapterDataList.addAll(data.subList(HEADER_VIEW_DATA_COUNT, data.size()));
            } else {
                headerDataList.addAll(data);
            }
        }
        setupHeaderView(headerDataList);
        super.setNewData(adapterDataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingInfo.RankVo data) {
        // A null entry binds nothing, so the recycled row keeps whatever it showed before.
        if (data == null) {
            return;
        }

        // 恢复分割线
        if (helper.getAdapterPosition() == getData().size()) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        // 序号
        TextView sxh = helper.getView(R.id.ranking_number);
        // Adapter position minus header count gives the zero-based row, then one is added and
        // three more for the header entries: the first row, at position 1 with one header, shows 1
        // - 1 + 1 + 3 = 4.
        sxh.setText(String.valueOf(helper.getAdapterPosition() - getHeaderLayoutCount() + 1 + HEADER_VIEW_DATA_COUNT));

        // 头像
        ImageView imgHead = helper.getView(R.id.avatar);
        // Each bind sets a new listener holding this row's uid, replacing the one left from the
        // holder's previous entry.
        imgHead.setOnClickListener(new UserHeadImgClickImpl(data.getUid()));
        ImageLoadUtils.loadAvatar(context, data.getAvatar(), imgHead);
        // 昵称
        TextView nick = helper.getView(R.id.nickname);
        nick.setText(data.getNick());

        // 性别
        ImageView ivGender = helper.getView(R.id.ranking_list_item_gender);
        int rGender;
        // Gender 1 and 2 pick an icon; any other value passes resource 0, so no icon is shown.
        if (data.getGender() == 1) {
            rGender = R.drawable.user_info_boy;
        } else if (data.getGender() == 2) {
            rGender = R.drawable.user_info_girl;
        } else {
            rGender = 0;
        }
        ivGender.setImageResource(rGender);
        // 等级
        helper.getView(R.id.level_view).setVisibility(View.VISIBLE);
        LevelView priceLevelView = helper.getView(R.id.level_view);
        priceLevelView.hideSeatView();
        // The charm board (0) shows charm level; tycoon and any other type show experience level.
        if (rankingType == 0) {
            priceLevelView.setCharmLevel(data.getCharmLevel());
        } else {
            priceLevelView.setExperLevel(data.getExperLevel());
        }

        // 距离或者收益
        TextView tvDistance = helper.getView(R.id.number);
        // 0 shows "0" and -1 shows nothing; from 10000 up the value is divided by 10000, formatted
        // and suffixed with 万 (25000 hands 2.5 to the formatter); smaller values are cast to long,
        // so 123.7 shows 123.
        if (data.getDistance() == 0) {
            tvDistance.setText("0");
        } else if (data.getDistance() == -1) {
            tvDistance.setText("");
        } else {
            if (data.getDistance() >= 10000) {
                tvDistance.setText(NumberFormatUtils.formatDoubleDecimalPointWithMax2Digit(data.getDistance() / 10000) + "万");
            } else {
                tvDistance.setText(String.valueOf((long) data.getDistance()));
            }
        }
    }

    /**
     * 头部布局
     */
    private void setupHeaderView(List<RankingInfo.RankVo> data) {
        // Runs on every setNewData, null data included, so headerView must already be set.
        ImageView bgIv = headerView.findViewById(R.id.ranking_list_bg);
        // Lucky and any other type leave the background image unchanged.
        switch (rankingType) {
            case RankingListFragment.RANKING_TYPE_CHARM: // 魅力榜
                bgIv.setImageResource(R.drawable.ranking_list_charm_bg_bottom);
                break;
            case RankingListFragment.RANKING_TYPE_TYCOON: // 财富榜
                bgIv.setImageResource(R.drawable.ranking_list_tycoon_bg_bottom);
                break;
            default:
                break;
        }
        // 兼容后台自己，不展示距离
        if (!ListUtils.isListEmpty(data) && data.get(0) != null) {
            data.get(0).setDistance(-1d);
        }

        // A slot with no entry gets null, which setupHeaderChildView treats as empty.
        RankingInfo.RankVo firstVo = data != null && data.size() > 0 ? data.get(0) : null;
        setupHeaderChildView(firstVo, R.id.avatar_first, R.id.nickname_first, R.id.level_view_first, R.id.number_first);
        RankingInfo.RankVo secondVo = data != null && data.size() > 1 ? data.get(1) : null;
        setupHeaderChildView(secondVo, R.id.avatar_second, R.id.nickname_second, R.id.level_view_second, R.id.number_second);
        RankingInfo.RankVo thirdVo = data != null && data.size() > 2 ? data.get(2) : null;
        setupHeaderChildView(thirdVo, R.id.avatar_third, R.id.nickname_third, R.id.level_view_third, R.id.number_third);
    }

    /**
     * Fills one header slot through the given view ids; a null entry resets the slot instead.
     */
    private void setupHeaderChildView(RankingInfo.RankVo vo, int imageViewId, int nameViewId, int levelViewId, int rankViewId) {
        TextView nickTv = headerView.findViewById(nameViewId);
        TextView tvDistance = headerView.findViewById(rankViewId);
        if (vo != null) {
            // 头像
            ImageView imgHead = headerView.findViewById(imageViewId);
            imgHead.setOnClickListener(new UserHeadImgClickImpl(vo.getUid()));
            ImageLoadUtils.loadAvatar(context, vo.getAvatar(), imgHead);

            // 昵称
            nickTv.setText(vo.getNick());

            // 性别
            Drawable drawable;
            // Same gender codes as convert, but the icon is drawn left of the nickname rather than
            // in its own ImageView.
            if (vo.getGender() == 1) {
                drawable = mContext.getResources().getDrawable(R.drawable.user_info_boy);
            } else if (vo.getGender() == 2) {
                drawable = mContext.getResources().getDrawable(R.drawable.user_info_girl);
            } else {
                drawable = null;
            }

            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's bounds, so without this the icon
                // would have zero size.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // 在昵称的左边插入图片
            nickTv.setCompoundDrawables(drawable, null, null, null);

            // 等级
            headerView.findViewById(levelViewId).setVisibility(View.VISIBLE);
            LevelView priceLevelView = headerView.findViewById(levelViewId);
            if (rankingType == 0) {
                priceLevelView.setCharmLevel(vo.getCharmLevel());
            } else {
                priceLevelView.setExperLevel(vo.getExperLevel());
            }

            // 距离或者收益
            if (vo.getDistance() == 0) {
                tvDistance.setText("0");
            } else if (vo.getDistance() == -1) {
                tvDistance.setText("");
            } else {
                if (vo.getDistance() >= 10000) {
                    tvDistance.setText(NumberFormatUtils.formatDoubleDecimalPointWithMax2Digit(vo.getDistance() / 10000) + "万");
                } else {
                    tvDistance.setText(String.valueOf((long) vo.getDistance()));
                }
            }
        } else {
            // An empty slot gets the default cover, no click target, a blank nickname and number,
            // and an INVISIBLE level view so the slot keeps its layout space.
            ImageView iconIv = headerView.findViewById(imageViewId);
            iconIv.setOnClickListener(null);
            // 头像
            ImageLoadUtils.loadImage(context, R.drawable.default_cover, iconIv);
            headerView.findViewById(imageViewId).setOnClickListener(null);
            nickTv.setText("");

            // 在昵称的左边插入图片
            nickTv.setCompoundDrawables(null, null, null, null);

            // 等级
            headerView.findViewById(levelViewId).setVisibility(View.INVISIBLE);

            // 距离或者收益
            tvDistance.setText("");
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only delegates to the base adapter.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Holds the uid captured when the avatar was bound and opens that user's profile on click.
     */
    private class UserHeadImgClickImpl implements View.OnClickListener {
        private long userId;

        public UserHeadImgClickImpl(long userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View v) {
            NewUserInfoActivity.start(mContext, userId);
        }
    }
}
