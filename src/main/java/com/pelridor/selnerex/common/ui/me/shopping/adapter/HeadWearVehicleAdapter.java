/*
 * Binds HeadWearBean shop items into recycler rows that show a validity period, a price, a buy
 * button, an optional play button and a HeadWearView preview. Selection lives in each bean's
 * checked flag. The static changeCheckedStatus flips those flags, records the chosen index in a
 * static field and refreshes the affected rows. onBindViewHolder then starts the animated preview
 * for the checked row and stops it in the others. Every bound HeadWearView is kept in a map so
 * that release can stop them all and reset the selection, while buy and play taps are forwarded to
 * listeners set from outside.
 */
package com.pelridor.selnerex.common.ui.me.shopping.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.dalvenix.core.util.EmptyUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.NumberFormatUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemClickListener;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城-头饰/座驾
 *
 */
public class HeadWearVehicleAdapter extends BaseRecyclerViewAdapter<HeadWearBean, HeadWearVehicleAdapter.HeadWearVehicleHolder> {
    private static final String TAG = "HeadWearVehicleAdapter";

    /**
     * Cached profile of the current user, read once in the constructor. It may be null, so binding
     * checks it before loading the avatar.
     */
    private final UserInfo userInfo;
    /**
     * Display mode. 0 hides the play button and shows the avatar with an animated preview on the
     * checked row. Any other value shows the play button and static images only.
     */
    private int type = 0;
    private RequestManager mGlide;
    /**
     * Static, so it is shared by every instance. changeCheckedStatus sets it, release resets it to
     * -1, and onBindViewHolder reads it to force a replay at that position.
     */
    private static int mCurSelectedPosition = -1;
    /**
     * Every HeadWearView that has been bound, keyed by its hash code, so that release can stop
     * them all.
     */
    private final Map<Integer, HeadWearView> mHeadWearMap = new HashMap<>();
    /**
     * When a listener is null, taps on that button are ignored.
     */
    private OnItemClickListener<HeadWearBean, HeadWearVehicleHolder> mOnBuyButtonListener;
    private OnItemClickListener<HeadWearBean, HeadWearVehicleHolder> mOnPlayButtonListener;

    public HeadWearVehicleAdapter() {
        //设置是否开启触摸点击事件
        setEnableTouchStyle(false);
        // The profile reference is fetched only here, for the uid that is current at construction.
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    /**
     * 释放头饰资源
     */
    public void release() {
        // Stops every registered preview and empties the registry. An exception during this is
        // printed and swallowed, and the shared selection index is still reset afterwards.
        try {
            for (Integer key : mHeadWearMap.keySet()) {
                HeadWearView headWear = mHeadWearMap.get(key);
                if (headWear != null)
                    headWear.release();
            }
            mHeadWearMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCurSelectedPosition = -1;
    }

    /**
     * 转换选中状态
     *
     * @param selectedPos 点击position
     */
    public static void changeCheckedStatus(int selectedPos, List<? extends ChangeCheckedStatusBean> list, BaseRecyclerViewAdapter<?, ?> adapter) {
        // With no adapter nothing changes, not even the checked flags.
        if (adapter == null)
            return;

        // Scans every bean, remembering the index of the last one that was checked, and marks only
        // selectedPos as checked. Null entries are skipped.
        int oldSelectedPos = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            ChangeCheckedStatusBean info = list.get(i);
            if (info == null) {
                continue;
            }
            if (info.isChecked()) {
                oldSelectedPos = i;
            }
            info.setChecked(selectedPos == i);
        }
        // Stored statically so that onBindViewHolder replays the preview at this position even
        // when its URL is already loaded.
        mCurSelectedPosition = selectedPos;

        // Refreshes the whole span between the old and new selection so that both rows rebind. For
        // example, old 2 and new 5 gives notifyItemRangeChanged(2, 4), which covers rows 2 to 5.
        // With no previous selection, or when the same row is chosen again, only selectedPos is
        // refreshed.
        if (oldSelectedPos != -1 && oldSelectedPos != selectedPos) {
            // 第二个参数为刷新的条目数量
            adapter.notifyItemRangeChanged(Math.min(oldSelectedPos, selectedPos), Math.abs(oldSelectedPos - selectedPos) + 1);
        } else {
            adapter.notifyItemChanged(selectedPos);
        }
        LogUtil.d(TAG, "changeCheckedStatus -> selectedPos:%s, oldSelectedPos:%s", selectedPos, oldSelectedPos);
    }

    /**
     * 获取当前选中项item-bean
     */
    public static ChangeCheckedStatusBean getCheckedItemBean(List<? extends ChangeCheckedStatusBean> list) {
        // Returns the first bean whose checked flag is set. Returns null for an empty list or when
        // nothing is checked.
        if (EmptyUtils.isEmpty(list))
            return null;
        for (ChangeCheckedStatusBean info : list) {
            if (info.isChecked())
                return info;
        }
        return null;
    }

    public void setOnBuyButtonListener(OnItemClickListener<HeadWearBean, HeadWearVehicleHolder> listener) {
        mOnBuyButtonListener = listener;
    }

    public void setOnPlayButtonListener(OnItemClickListener<HeadWearBean, HeadWearVehicleHolder> listener) {
        mOnPlayButtonListener = listener;
    }

    /**
     * Changing the type rebinds every row, because play visibility and the preview mode depend on
     * it.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HeadWearVehicleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeadWearVehicleHolder(parent, R.layout.adapter_user_headwear_vehicle);
    }

    @Override
    public void onBindViewHolder(@NonNull HeadWearVehicleHolder holder, final int position) {
        // The base bind runs first. A row whose data is null keeps only what the base adapter set.
        super.onBindViewHolder(holder, position);
        HeadWearBean item = getItemData(position);
        if (item == null) {
            return;
        }
        Context context = holder.getContext();
        View play = holder.getPlayBtn();
        View buy = holder.getBuyBtn();
        TextView textTime = holder.getTextTime();
        ShapeImageView avatar = holder.getAvatar();
        HeadWearView headWear = holder.getHeadWear();
        TextView goldCoinNumber = holder.getGoldCoinNumber();
        View goldSplit = holder.getGoldSplit();
        View itemLayout = holder.getItem();
        headWear.setRequestBuilder(mGlide);
        holder.getPlay().setImageResource(R.drawable.icon_svg_play);
        // The listener fields are read at tap time, so listeners set after binding still work. The
        // item and position passed on are the ones captured at bind time.
        play.setOnClickListener(v -> {
            if (mOnPlayButtonListener == null) {
                return;
            }
            mOnPlayButtonListener.onItemClick(getAdapter(), v, item, position);
        });
        buy.setOnClickListener(v -> {
            if (mOnBuyButtonListener == null) {
                return;
            }
            mOnBuyButtonListener.onItemClick(getAdapter(), v, item, position);
        });
        play.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        // A single RequestManager is created from the first bound row's context and reused. The
        // preview above receives whatever the field holds when that line runs.
        if (mGlide == null) {
            mGlide = Glide.with(context);
        }
        // A value that parses above 1 uses the plural day string, so "7" gives "7 " plus days. "1"
        // or an empty value uses the singular string.
        String effectiveTime = item.getEffectiveTime();
        textTime.setText(!TextUtils.isEmpty(effectiveTime) &&
                ObjUtils.parseInt(effectiveTime) > 1 ?
                effectiveTime + " " + context.getResources().getString(R.string.days) :
                effectiveTime + " " + context.getResources().getString(R.string.day));

        // Permanence (isEver 1) takes precedence over price, so a permanent item shows the
        // permanent label even when its price is positive. Otherwise a price of 0 or below shows
        // free. Neither case shows the coin icon, while a positive price is formatted and gets the
        // gold icon at the start.
        int goldPrice = ObjUtils.parseInt(item.getGoldPrice());
        boolean isPermanence = item.getIsEver() == 1;
        if (isPermanence || goldPrice <= 0) {
            goldCoinNumber.setText(isPermanence ? R.string.ban_permanently : R.string.free);
            goldCoinNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            goldCoinNumber.setText(NumberFormatUtils.getDoubleDollors(goldPrice));
            goldCoinNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_rank_gold, 0, 0, 0);
        }
        // Permanent items hide both the validity period and its separator.
        textTime.setVisibility(isPermanence ? View.GONE : View.VISIBLE);
        goldSplit.setVisibility(isPermanence ? View.GONE : View.VISIBLE);
        // Keying by the view's hash means a recycled view is registered once however often it is
        // rebound.
        mHeadWearMap.put(headWear.hashCode(), headWear);

        boolean isCheck = item.isChecked();
        // In mode 0 the checked row shows the user's avatar and the animated preview, and every
        // other row shows a stopped static image.
        if (type == 0) {
            if (isCheck) {
                avatar.setVisibility(View.VISIBLE);
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                        ImageLoadUtils.loadAvatar(context, userInfo.getAvatar(), avatar);
                    }
                }
                // Reloads and auto-plays only when checkUrl returns false for the item's URLs or
                // when this row is the last selected one. Otherwise a preview already running on
                // this view is left untouched across rebinds.
                if (!headWear.checkUrl(item.getPicUrl(), item.getVggUrl())
                        || mCurSelectedPosition == position) {
                    headWear.setHeadWearUrl(item.getPicUrl(), item.getVggUrl());
                    headWear.playAuto();
                }
            } else {
                avatar.setVisibility(View.GONE);
                // Unchecked rows still receive this bean's URLs, so a recycled view shows the
                // right picture, and any playback is then stopped.
                headWear.setHeadWearUrl(item.getPicUrl(), item.getVggUrl());
                headWear.showImage(true);
                headWear.stop(true);
            }
        } else {
            // Other modes pass no animation URL and only show the picture, whatever the checked
            // state.
            headWear.setHeadWearUrl(item.getPicUrl(), null);
            headWear.showImage(true);
        }
        // The background marks the checked state in every mode.
        itemLayout.setBackgroundResource(isCheck ? R.drawable.ic_shopping_item_bg : R.drawable.shape_shopping_item_un_select_bg);
    }

    /**
     * Looks up each child view once from the layout ids at construction, and the getters return
     * these cached references.
     */
    public static class HeadWearVehicleHolder extends BaseViewHolder {

        private final View vPlayBtn;
        private final TextView tvTextTime;
        private final LinearLayout llItem;
        private final View vImageBg;
        private final ShapeImageView sivAvatar;
        private final HeadWearView hwvHeadWear;
        private final TextView tvBuyBtn;
        private final TextView tvGoldCoinNumber;
        private final TextView tvGoldSplit;
        private final ImageView ivPlay;
        private final TextView tvDebugInfo;

        public HeadWearVehicleHolder(@NonNull ViewGroup parent, int layoutRes) {
            super(parent, layoutRes);
            vPlayBtn = findViewById(R.id.line_play);
            tvTextTime = findViewById(R.id.text_time);
            llItem = findViewById(R.id.ll_item);
            vImageBg = findViewById(R.id.vg_image_bg);
            sivAvatar = findViewById(R.id.image_avatar);
            hwvHeadWear = findViewById(R.id.hwv_headwear);
            tvBuyBtn = findViewById(R.id.text_buy);
            tvGoldCoinNumber = findViewById(R.id.text_gold_coin_number);
            tvGoldSplit = findViewById(R.id.text_gold_split);
            ivPlay = findViewById(R.id.image_play);
            tvDebugInfo = findViewById(R.id.tv_debug_info);
        }

        /**
         * 播放按钮布局
         */
        public View getPlayBtn() {
            return vPlayBtn;
        }

        /**
         * 有效期文本
         */
        public TextView getTextTime() {
            return tvTextTime;
        }

        /**
         * item对象
         */
        public LinearLayout getItem() {
            return llItem;
        }

        /**
         * 图片背景
         */
        public View getImageBg() {
            return vImageBg;
        }

        /**
         * 头像对象
         */
        public ShapeImageView getAvatar() {
            return sivAvatar;
        }

        /**
         * 头饰框对象
         */
        public HeadWearView getHeadWear() {
            return hwvHeadWear;
        }

        /**
         * 购买按钮
         */
        public TextView getBuyBtn() {
            return tvBuyBtn;
        }

        /**
         * 金币对象
         */
        public TextView getGoldCoinNumber() {
            return tvGoldCoinNumber;
        }

        /**
         * Separator between the validity period and the price. onBindViewHolder hides it for
         * permanent items.
         */
        public TextView getGoldSplit() {
            return tvGoldSplit;
        }

        /**
         * 播放标识
         */
        public ImageView getPlay() {
            return ivPlay;
        }

        public TextView getTvDebugInfo() {
            return tvDebugInfo;
        }

    }

}
