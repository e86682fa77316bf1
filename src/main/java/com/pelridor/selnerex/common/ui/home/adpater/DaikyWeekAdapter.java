/*
 * Binds a contribution ranking list in which a null item is a header row showing the formatted
 * total gold, and each non-null item is a ranked user row. A user row shows the avatar, a rank
 * badge or number, and the formatted contribution in a color and icon chosen by the list type
 * given to the constructor. It also shows the nick colored by VIP level, level labels, medals and
 * an animated head wear. The header reads totalGold only when it binds, so a later setTotalGold
 * shows only after a rebind. release() frees the head-wear views of the holders the base class
 * tracks.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.home.bean.RankVoListBean;
import com.pelridor.xchat_core.medal.MedalDto;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;

import java.util.Locale;

/**
 * 贡献榜列表适配器
 */
public class DaikyWeekAdapter extends BaseRecyclerViewAdapter<RankVoListBean, DaikyWeekAdapter.DaikyWeekHolder> {
    /**
     * A null item maps to TYPE_HEADER in getItemViewType; every entry is a TYPE_DATA row.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DATA = 1;

    /**
     * Read only when the header row binds.
     */
    private long totalGold;
    /**
     * Chooses the contribution color and icon. Types 1 and 2 have fixed styles; any other value,
     * including the 0 left by the no-argument constructor, uses color_333333 with the gold icon.
     */
    private int listType;

    /**
     * Leaves listType at 0 and does not turn off the touch style, unlike the one-argument
     * constructor.
     */
    public DaikyWeekAdapter() {}

    public void setTotalGold(long totalGold) {
        this.totalGold = totalGold;
    }

    public DaikyWeekAdapter(int type) {
        setEnableTouchStyle(false);
        listType = type;
    }

    @Override
    public int getItemViewType(int position) {
        RankVoListBean data = getItemData(position);
        // The view type depends only on whether the item is null, so the header row can sit at any
        // position that holds null.
        return data == null ? TYPE_HEADER : TYPE_DATA;
    }

    @NonNull
    @Override
    public DaikyWeekHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types use DaikyWeekHolder, which looks up the ids of both layouts.
        return new DaikyWeekHolder(parent, viewType == TYPE_DATA
                ? R.layout.adapter_rank_list    //普通列表条目
                : R.layout.layout_top_contribute2);//顶部总额
    }

    @Override
    public void onBindViewHolder(@NonNull DaikyWeekHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RankVoListBean data = getItemData(position);
        // A null row is the header: it only shows the total gold.
        if(data == null) {
            try {
                holder.tvTotalGold.setText(ObjUtils.toNumberSize(null, Locale.US, totalGold, 2, true));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning here skips all the user-row binding for the header.
            return;
        }

        Context context = getContext(holder);

        RequestManager requestManager = GlideRequestManagers.getRequestManager(context);
        // If no request manager is available the avatar is not loaded, so a recycled holder can
        // still show the previous image.
        if (requestManager != null) requestManager.load(data.getAvatar()).into(holder.imageView);

        int color, resId;
        //判断当前类型并给出对应的颜色和贡献资源
        switch (listType) {
            case 1:
                color = Color.parseColor("#CB7000");
                resId = R.drawable.ic_rank_gold;
                break;
            case 2:
                color = Color.parseColor("#AF078A");
                resId = R.drawable.ic_panel_rocket_diamond_icon;
                break;
            default:
                color = ResUtil.getColorInt(context, R.color.color_333333);
                resId = R.drawable.ic_rank_gold;
                break;
        }
        //贡献值框容设置颜色和资源
        if(holder.tvGoldCount != null) {
            holder.tvGoldCount.setTextColor(color);
            // The icon goes on the start side, so in right-to-left layouts it appears on the
            // right.
            holder.tvGoldCount.setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
        }

        // Checks the row's view type. setTotalGold must be called before
        // binding. If formatting fails, the old text stays.
        if(getItemViewType(position) == TYPE_HEADER) {
            try {
                holder.tvTotalGold.setText(ObjUtils.toNumberSize(null, Locale.US, totalGold, 2, true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The rank is the layout position plus one. Positions 0 to 2 give ranks 1 to 3, which
            // clear the text and load the drawables named ic_rank_top_list_index_1 to _3 by name.
            // Position 3 gives rank 4, shown as the text "4" with no background.
            int pos = holder.getLayoutPosition() + 1;
            if(pos < 4) {
                holder.tvSerialNumber.setText(null);
                holder.tvSerialNumber.setBackgroundResource(
                        ResUtil.getDrawableId(context, "ic_rank_top_list_index_" + pos));
            } else {
                holder.tvSerialNumber.setText(ObjUtils.parseString(pos));
                holder.tvSerialNumber.setBackgroundResource(0);
            }
        }

        //贡献值
        try {
            if(holder.tvGoldCount != null) {
                // getTotalNum is parsed with ObjUtils.parseLong before formatting; if any step
                // throws, the trace is printed and the old amount text stays.
                holder.tvGoldCount.setText(
                        ObjUtils.toNumberSize(null, Locale.US,
                                ObjUtils.parseLong(data.getTotalNum()), 2, true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //名字
        holder.tvName.setText(data.getNick());
        // LevelUtil recolors the name by VIP level, passing color_333333 as the color argument.
        LevelUtil.setColorName(holder.tvName, data.getVipLevel(), R.color.color_333333);

        //设置头饰
        updateHeadWear(data, holder.hwvHeadWear);

        //设置标签值
        holder.labelView.setUserLevel(data.getUserLevel())
                .setUserVipLevel(data.getVipLevel())
                .setWealthLevel(data.getWealthLevel())
                .setCharismaLevel(data.getCharismaLevel())
                .setGenderAndAge(data.getGender(), data.getAge());
        //清除所有勋章
        holder.labelView.removeAppendedItem();
        //开始设置勋章
        MedalDto medalDto = data.getMedalDto();
        // Clearing the medals first matters because holders are recycled; without it, a user with
        // no medal would show another user's medals. Only a row with a MedalDto switches the label
        // to a single line; otherwise the previous single-line setting stays.
        if(medalDto != null) {
            holder.labelView.setSingleLine(true /*不换行*/);
            holder.labelView.setUserBadge(medalDto.badgeId);
            holder.labelView.appendItem(medalDto.getBadgeIds());
        }
    }

    /**
     * A null item, or two empty URLs, hides the view as INVISIBLE so it keeps its space, and stops
     * playback. Otherwise the view is shown with both URLs and started with playAuto.
     */
    private void updateHeadWear(@Nullable RankVoListBean data, HeadWearView hwvHeadWear) {
        String headWearUrl = data == null ? null : data.getHeadwearUrl();
        String headWearSvgaUrl = data == null ? null : data.getHeadwearSvgaUrl();

        if (TextUtils.isEmpty(headWearUrl) && TextUtils.isEmpty(headWearSvgaUrl)) {
            hwvHeadWear.setVisibility(View.INVISIBLE);
            hwvHeadWear.stop(true);
        } else {
            hwvHeadWear.setVisibility(View.VISIBLE);
            hwvHeadWear.setHeadWearUrl(headWearUrl, headWearSvgaUrl);
            hwvHeadWear.playAuto();
        }
    }

    public void release() {
        // Only the holders the base class reports are released, and null entries are skipped.
        for (int i = 0; i < getHolderCount(); i++) {
            DaikyWeekHolder holder = getHolder(i);
            if(holder != null) holder.clear();
        }
    }

    public static class DaikyWeekHolder extends BaseViewHolder {
        public final ImageView imageView;
        public final TextView tvGoldCount, tvSerialNumber, tvName, tvTotalGold;
        public final AgeLevelNobleBadgeLabelView labelView;
        public final HeadWearView hwvHeadWear;

        /**
         * Both constructors run the same lookups, so each field holds whatever the inflated layout
         * provides.
         */
        public DaikyWeekHolder(View view) {
            super(view);
            hwvHeadWear = findViewById(R.id.user_headwear);
            imageView = findViewById(R.id.rank_list_siv_avatar);
            tvTotalGold = findViewById(R.id.tv_total_gold);
            tvSerialNumber = findViewById(R.id.rank_list_tv_serial_number);
            tvGoldCount = findViewById(R.id.rank_list_tv_gold_count);
            tvName = findViewById(R.id.rank_list_tv_name);
            labelView = findViewById(R.id.common_label_view);
        }

        public DaikyWeekHolder(@NonNull ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            hwvHeadWear = findViewById(R.id.user_headwear);
            imageView = findViewById(R.id.rank_list_siv_avatar);
            tvTotalGold = findViewById(R.id.tv_total_gold);
            tvSerialNumber = findViewById(R.id.rank_list_tv_serial_number);
            tvGoldCount = findViewById(R.id.rank_list_tv_gold_count);
            tvName = findViewById(R.id.rank_list_tv_name);
            labelView = findViewById(R.id.common_label_view);
        }

        /**
         * Called from release(); a missing head-wear view is skipped.
         */
        public void clear() {
            if(hwvHeadWear != null) hwvHeadWear.release();
        }
    }
}
