/*
 * Binds a list of sign-in day entries to grid cells and picks one of three cell layouts per
 * position. getItemViewType returns the surprise layout for position 6 and later, the two-reward
 * layout when a day has more than one reward, and the single layout otherwise. onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the day to that holder's bindVH. All
 * three holders share BaseVH's binding steps: MultiVH also fills a second reward slot, and
 * SurpriseVH replaces the text and background steps. setData swaps the list and redraws every
 * cell.
 */
package com.pelridor.selnerex.common.ui.me.user.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.CoreContact;
import com.pelridor.xchat_core.sign.bean.SignDataBean;

import java.util.List;

public class SignAdapterV2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Type codes returned by getItemViewType and matched in onCreateViewHolder; any code other
     * than MULTI or SURPRISE inflates the single layout.
     */
    private static final int VIEW_TYPE_SINGLE = 1;
    private static final int VIEW_TYPE_MULTI = 2;
    private static final int VIEW_TYPE_SURPRISE = 3;
    /**
     * Held by reference as passed to setData. Only getItemCount treats null as empty, so the other
     * methods rely on RecyclerView asking for no positions when the count is zero.
     */
    private List<SignDataBean.SignDayBean> mData;

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry is read before the position check, so this lookup also runs for surprise
        // positions; a null entry below position 6 falls back to the single layout.
        SignDataBean.SignDayBean signDayBean = mData.get(position);
        // Position 6, the seventh cell, and every later one use the surprise layout. This matches
        // the dialog's grid, where those positions span all three columns.
        if (position >= 6) {
            return VIEW_TYPE_SURPRISE;
        }
        if (signDayBean == null) {
            return VIEW_TYPE_SINGLE;
        }
        List<SignDataBean.SignRewardBean> list = signDayBean.getRewardList();
        // For example, a day with a GOLD and an EXP reward gets MULTI, while a day with one reward
        // or a null list gets SINGLE.
        if (list != null && list.size() > 1) {
            return VIEW_TYPE_MULTI;
        } else {
            return VIEW_TYPE_SINGLE;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder built in onCreateViewHolder is a BaseVH or a
        // subclass of it.
        BaseVH baseVH = (BaseVH) holder;
        SignDataBean.SignDayBean signDayBean = mData.get(position);
        // A null entry is not bound, so the cell keeps whatever a recycled holder last showed.
        if (signDayBean == null) return;
        baseVH.bindVH(signDayBean, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_MULTI) {
            // Passing the parent with attach set to false lets the view take its layout params
            // from the RecyclerView, which attaches the view itself.
            holder = new MultiVH(LayoutInflater.from(CoreContact.mContext).inflate(R.layout.adapter_item_sign_regular_multi, parent, false));
        } else if (viewType == VIEW_TYPE_SURPRISE) {
            holder = new SurpriseVH(LayoutInflater.from(CoreContact.mContext).inflate(R.layout.adapter_item_sign_regular_surprise, parent, false));
        } else {
            holder = new BaseVH(LayoutInflater.from(CoreContact.mContext).inflate(R.layout.adapter_item_sign_regular_single, parent, false));
        }
        return holder;
    }

    public void setData(List<SignDataBean.SignDayBean> list) {
        this.mData = list;
        // Redraws every cell, because the new list may differ from the old one in both length and
        // content.
        notifyDataSetChanged();
    }

    /**
     * Binds a single-reward cell and supplies the steps the other holders reuse: the first
     * reward's text and icon, the day badge, the claim background and the completed overlay.
     */
    private static class BaseVH extends RecyclerView.ViewHolder {
        final View masked;
        final View ivComp;
        final ImageView imageView;
        final TextView contentView;
        final TextView tvDay;

        protected BaseVH(View itemView) {
            super(itemView);
            masked = itemView.findViewById(R.id.masked);
            ivComp = itemView.findViewById(R.id.sign_regular_iv_completed);
            imageView = itemView.findViewById(R.id.gold);
            contentView = itemView.findViewById(R.id.gold_count);
            tvDay = itemView.findViewById(R.id.sign_regular_tv_day);
        }

        protected void bindVH(SignDataBean.SignDayBean item, int position) {
            int day = item.getDayId();
            // Packs the day into one code: -1 means the day can be claimed now, 0 means it is
            // already signed, and any other value is the day id of an unsigned day. For example,
            // day 3 with isToSign 0 and isSign 0 gives 3.
            int state = item.getIsToSign() == 1 ? -1 : (item.getIsSign() == 1 ? 0 : day);
            List<SignDataBean.SignRewardBean> list = item.getRewardList();
            boolean showGold = false;
            // Only the first reward's text and icon are drawn here, but a GOLD reward anywhere in
            // the list switches the cell to the coin styling.
            if (list != null && !list.isEmpty()) {
                setContent(contentView, list.get(0));
                setImageView(imageView, list.get(0));
                for (SignDataBean.SignRewardBean signRewardBean : list) {
                    if (signRewardBean != null && "GOLD".equals(signRewardBean.getRewardType())) {
                        showGold = true;
                        break;
                    }
                }
            }
            // The gold flag goes in as the second argument; true selects the coin drawables in
            // both methods.
            showDay(day, showGold);
            showComp(state, showGold);
        }

        protected void setContent(TextView contentView, SignDataBean.SignRewardBean bean) {
            if (bean == null || contentView == null) return;
            // Builds the text as "×" plus an amount. A GOLD or EXP reward with max 100 gives
            // "×100", another type with goodsDay "3" gives "×3d", and another type with an empty
            // goodsDay gives just "×".
            StringBuilder content = new StringBuilder("×");
            if ("GOLD".equals(bean.getRewardType()) || "EXP".equals(bean.getRewardType())) {
                content.append(bean.getMax());
            } else if (!TextUtils.isEmpty(bean.getGoodsDay())) { //其他奖励显示天数
                content.append(bean.getGoodsDay());
                content.append("d");
            }
            contentView.setText(content.toString());
        }

        protected void setImageView(ImageView imageView, SignDataBean.SignRewardBean bean) {
            if (bean == null || imageView == null) return;
            if ("SURPRISE".equals(bean.getRewardType())) {
                imageView.setImageResource(R.drawable.ic_sign_surprise_icon_2);
            } else if ("EXP".equals(bean.getRewardType())) {
                imageView.setImageResource(R.drawable.ic_sign_reward_item_exp_icon);
            } else if ("GOLD".equals(bean.getRewardType())) {
                imageView.setImageResource(R.drawable.ic_recharge_gold_icon);
            } else {
                // Other reward types load their remote icon. An empty URL leaves the image the
                // view already holds.
                String iconUrl = bean.getGoodsIcon();
                if (!TextUtils.isEmpty(iconUrl)) {
                    ImageLoadUtils.loadImage(CoreContact.mContext, iconUrl, imageView);
                }
            }
        }

        /**
         * A claimable day (-1) gets the selected background; every other state gets the plain
         * shape. In both cases, true for the flag picks the coin variant.
         */
        protected void showComp(int state, boolean isExp) {
            if (state == -1) {
                itemView.setBackgroundResource(isExp ? R.drawable.ic_sign_coin_selected : R.drawable.ic_sign_exp_selected);
            } else {
                itemView.setBackgroundResource(isExp ? R.drawable.bg_sign_coin_shape : R.drawable.bg_sign_exp_shape);
            }
            // The completed icon and the mask show only for state 0. A day id of 0 that is neither
            // claimable nor signed also yields 0 and shows the same way.
            int bgVisible = state == 0 ? View.VISIBLE : View.GONE;
            ivComp.setVisibility(bgVisible);
            masked.setVisibility(bgVisible);

        }

        protected void showDay(int day, boolean isExp) {
            tvDay.setText(String.valueOf(day));
            // The coin badge is used when the cell has a gold reward or the day is 7 or later. For
            // example, day 7 with only EXP still gets the coin badge, while day 2 with only EXP
            // gets the exp badge.
            tvDay.setBackgroundResource(isExp || day >= 7 ? R.drawable.ic_sign_coin_shape : R.drawable.ic_sign_exp_shape);
        }
    }

    /**
     * Cell for days with two rewards: the second reward goes into its own text and icon slot.
     */
    private static class MultiVH extends BaseVH {
        private final TextView contentView2;
        private final ImageView imageView2;

        MultiVH(View itemView) {
            super(itemView);
            contentView2 = itemView.findViewById(R.id.exp_count);
            imageView2 = itemView.findViewById(R.id.exp);
        }

        @Override
        protected void bindVH(SignDataBean.SignDayBean item, int position) {
            // The base binding runs first and fills the first slot and the state visuals. The
            // second slot is then filled only when the list really holds a second entry.
            super.bindVH(item, position);
            List<SignDataBean.SignRewardBean> list = item.getRewardList();
            if (list != null && list.size() > 1) {
                setContent(contentView2, list.get(1));
                setImageView(imageView2, list.get(1));
            }
        }
    }

    /**
     * Full-width cell for positions 6 and up. Its text and background follow surprise rules
     * instead of the gold flag.
     */
    private static class SurpriseVH extends BaseVH {

        SurpriseVH(View itemView) {
            super(itemView);
        }

        @Override
        protected void setContent(TextView contentView, SignDataBean.SignRewardBean bean) {
            if (bean == null || contentView == null) return;
            if ("SURPRISE".equals(bean.getRewardType())) {
                contentView.setText(R.string.giftFlagOfBox);
            }
        }

        @Override
        protected void showComp(int state, boolean isExp) {
            // The base call still sets the completed overlay. The background it sets is then
            // replaced by the coin variant whatever the gold flag says.
            super.showComp(state, isExp);
            if (state == -1) {
                itemView.setBackgroundResource(R.drawable.ic_sign_coin_selected);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_sign_coin_shape);
            }
        }
    }
}
