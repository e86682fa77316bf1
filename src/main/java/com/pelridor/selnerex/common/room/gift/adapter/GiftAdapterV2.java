/*
 * Binds GiftInfo items into list_item_gift cells through BaseQuickAdapter, using a holder that
 * looks up its child views once. A full bind (convert) sets the icon, selection highlight, tag
 * image, type flag, owned count with expiry or price, voucher count and a download progress ring,
 * and in debug builds also a debug line. Partial binds (convertPayloads) read the first payload as
 * a Bundle. A "selected" key refreshes only the selection marker, and a "download" key only logs.
 * An empty or non-Bundle payload list falls back to a full row bind.
 */
package com.pelridor.selnerex.common.room.gift.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selnerex.base_core.BasicConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.audiocard.view.CircleLoadingProgress;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.download.GiftConfig;
import com.ellevik.ybcomponent.widget.shape.ShapeTextView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapterV2 extends BaseQuickAdapter<GiftInfo, GiftAdapterV2.GiftViewHolder> {

    public GiftAdapterV2(@Nullable List<GiftInfo> list) {
        // A null list is passed straight to BaseQuickAdapter.
        super(R.layout.list_item_gift, list);
    }

    public GiftAdapterV2() {
        // Starts from an empty mutable list, so the adapter never holds a null data list when
        // built this way.
        super(R.layout.list_item_gift, new ArrayList<>());
    }

    @Override
    protected GiftViewHolder createBaseViewHolder(View view) {
        return new GiftViewHolder(view);
    }

    @Override
    protected void convert(GiftViewHolder holder, GiftInfo item) {
        if (item == null) return;//item不会为null，但有的系统会null
        // The layout position is used only for logging and for holder.bind, not to look up the
        // item.
        int pos = holder.getLayoutPosition();
        LogUtil.v("gift", "convert, position=" + pos + ", giftId=" + item.getGiftId() + "," + item);

        bindNormal(holder, item, pos);

        CircleLoadingProgress loadingView = holder.getView(R.id.pb_loading);
        //状态1：下载中，显示进度
        if (item.status != 1) {
            // Any status other than 1 hides the ring, so a recycled cell that showed progress for
            // another gift does not keep it.
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setMax(item.total);
            loadingView.setCurrent(item.current);
        }

        //测试显示调试信息
        if (BasicConfig.isDebug)
            bindDebugInfo(holder, item, pos);
    }

    /**
     * Returns a new empty GiftInfo on every call, unrelated to the adapter's data.
     */
    @Deprecated
    @NonNull
    public GiftInfo getIndexGift() {
        return new GiftInfo();
    }

    /** 部分更新：只处理第一个payload */
    @Override
    protected void convertPayloads(@NonNull GiftViewHolder holder, GiftInfo item, @NonNull List<Object> objs) {
        // Kept so the fallback paths below can run the full row bind for the same position.
        int pos = holder.getLayoutPosition();
        if (!objs.isEmpty()) {
            Object o = objs.get(0);
            // One Bundle may carry both keys. Each key that is present triggers its own refresh,
            // and the values stored under the keys are never read.
            if (o instanceof Bundle) {
                Bundle b = (Bundle) o;
                if (b.containsKey("selected"))
                    bindSelectedPayloads(holder, item);
                if (b.containsKey("download"))
                    bindDownloadPayloads(holder, item);
            } else {//值不是Bundle
                LogUtil.e("gift", "convertPayloads, payloads not a Bundle. payloads=" + o);
                // The two-argument super bind refreshes the whole row, so an unexpected payload
                // type still leaves the cell correct.
                super.onBindViewHolder(holder, pos);
            }
        } else super.onBindViewHolder(holder, pos);
    }

    /** itemView正常模式的绑定 */
    private void bindNormal(GiftViewHolder holder, GiftInfo item, int position) {
        ImageView giftView;
        ImageView giftTagView;
        TextView giftTypeFlag;
        TextView giftNum;
        ShapeTextView giftTime;
        //有体验券
        if (item.getUserGiftPurseNum() > 0 && item.isBackpackGift()) {
            holder.freeGiftCount.setVisibility(View.VISIBLE);
            holder.freeGiftCount.setText("×" + item.getUserGiftPurseNum());
        } else holder.freeGiftCount.setVisibility(View.GONE);
        TextView giftGold;//礼物价格显示的view
        // Records the bound position in the holder's position field before any view is set.
        holder.bind(position);
        giftView = holder.giftImage;
        // An empty URL clears the icon with resource 0, so a recycled cell does not keep the
        // previous gift's image.
        if (!TextUtils.isEmpty(item.getGiftUrl()))
            ImageLoadUtils.loadImageAndDef(mContext, item.getGiftUrl(), giftView);
        else giftView.setImageResource(0);

        // Reuses the payload path's selection logic, so full and partial binds draw the highlight
        // the same way.
        bindSelectedPayloads(holder, item);
        giftTagView = holder.ivNewLabel;
        // The tag image is hidden for backpack gifts or when there is no tag URL. Its image is
        // also cleared so a recycled cell cannot briefly show an old tag.
        if (item.isBackpackGift() || TextUtils.isEmpty(item.getGiftTag())) {
            giftTagView.setVisibility(View.GONE);
            giftTagView.setImageResource(0);
        } else {
            giftTagView.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImageAndDef(mContext, item.getGiftTag(), giftTagView);
        }
        giftTypeFlag = holder.getGiftTypeFlag();
        giftNum = holder.getGiftNum();
        giftGold = holder.giftGold;
        giftTime = holder.getTime();

        //礼物类型标签
        int flagBgResId = 0;
        int flagStrResId = 0;
        //特殊类型处理
        switch (item.getSpecialType()) {
            case 1:
                flagBgResId = R.drawable.ic_room_gift_guardian_flag_bg;
                flagStrResId = R.string.giftFlagOfGuard;
                break;
            case 2:
                flagBgResId = R.drawable.ic_room_gift_love_flag_bg;
                flagStrResId = R.string.giftFlagOfLove;
                break;
            case 3:
                flagBgResId = R.drawable.ic_room_gift_lucky_flag_bg;
                flagStrResId = R.string.giftFlagOfLucky;
                break;
            case 5:
                flagBgResId = R.drawable.ic_room_gift_lucky_flag_bg_2;
                flagStrResId = R.string.giftFlagOfLucky;
                break;
            default:
                if (item.isNobleGift()) {//贵族礼物
                    //不用标
                } else if (item.isBoxGift()) {//神秘礼物
                    flagBgResId = R.drawable.ic_room_gift_surprised_flag_bg;
                    flagStrResId = R.string.giftFlagOfBox;
                } else if (item.isWeeklyStarGift()) {//周星礼物
                    flagBgResId = R.drawable.ic_room_gift_weeklystar_flag_bg;
                    flagStrResId = R.string.giftFlagOfWeeklyStar;
                }
                break;
        }
        //是否显示Flag
        boolean showFlag = flagBgResId != 0;
        //当前礼物是否拥有数量（背包礼物 || 体验券礼物）
        int giftNumInt = item.getNum();
        // An owned gift shows its count and expiry and hides the price; for example, num 2 shows
        // "×2" plus the expiry text whenever calcExpiredTime returns non-null.
        if (giftNumInt > 0) {//数量+有效期
            String showTime = Utils.calcExpiredTime(0L, item.getExpireTimestamp());
            giftTime.setText(showTime);
            giftNum.setText("×" + giftNumInt);
            giftNum.setVisibility(View.VISIBLE);
            // A null expiry string hides the time view instead of showing empty text.
            giftTime.setVisibility(showTime == null ? View.GONE : View.VISIBLE);
            giftGold.setVisibility(View.GONE);
        } else {//未拥有：动态标签
            // When no flag applies, the old text and background are left as they were. The flag
            // view is made INVISIBLE a few lines below, so the stale content is never seen.
            if (showFlag) {
                giftTypeFlag.setText(flagStrResId);
                giftTypeFlag.setBackgroundResource(flagBgResId);
            }
            giftNum.setVisibility(View.GONE);
            giftTime.setVisibility(View.GONE);
        }

        //礼物价格
        int price = item.getGoldPrice();
        // The price shows only for an unowned gift with a positive price: num 0 and price 10 show
        // "10", while num 0 and price 0 hide it. The text is set even when hidden. The type flag
        // that follows likewise shows only for an unowned gift with a flag, and otherwise becomes
        // INVISIBLE to keep its space.
        giftGold.setVisibility(giftNumInt <= 0 && price > 0 ?
                View.VISIBLE : View.GONE);
        giftGold.setText(ObjUtils.parseString(price));
        //动态标签的显示
        giftTypeFlag.setVisibility(giftNumInt <= 0 && showFlag ?
                View.VISIBLE : View.INVISIBLE);
    }

    /** payload-部分刷新：下载针对payload-download */
    private void bindDownloadPayloads(GiftViewHolder holder, GiftInfo item) {
        // Only logs. Progress values are applied solely in convert, so a "download" payload does
        // not move the ring.
        LogUtil.w("gift", "bindDownloadPayloads, position=" + holder.getLayoutPosition() + ", giftInfo=" + item);
    }

    /** payload-部分刷新：选中针对payload-selected */
    private void bindSelectedPayloads(@NonNull GiftViewHolder holder, GiftInfo item) {
        // Logs at error level on every call. The highlight shows only when the item is selected
        // and its gift type is not 100. INVISIBLE, rather than GONE, keeps the cell layout stable.
        LogUtil.e("gift", "bindSelectedPayloads, position=" + holder.getLayoutPosition() + ", giftInfo=" + item);
        //更新选择，礼物类型100不显示选中
        if (item.isSelected() && item.getGiftType() != 100)
            holder.giftImageSelected.setVisibility(View.VISIBLE);
        else holder.giftImageSelected.setVisibility(View.INVISIBLE);
    }

    /** 显示测试数据 */
    private void bindDebugInfo(GiftViewHolder holder, GiftInfo item, int position) {
        // Shows the id, the status, the effect flag and the cached state as one comma-separated
        // line.
        TextView testView = holder.getView(R.id.tv_debug_info);
        testView.setVisibility(View.VISIBLE);
        testView.setText(item.getGiftId() + "," + item.status + "," + item.isHasEffect() + "," + GiftConfig.getInstance().isGiftCached(item));
    }

    /**
     * Finds each child view once at construction, so binds avoid repeated findViewById lookups.
     */
    static class GiftViewHolder extends BaseViewHolder {
        private final ImageView ivNewLabel;//礼物未拥有可显示的更新标签
        private final ImageView giftImage;//礼物图标
        private final ImageView giftImageSelected;//选中状态的图标，高亮
        private final TextView giftGold;//礼物价格
        private final TextView tvGiftTypeFlag;//礼物类型标签
        private final TextView tvGiftNum;//拥有的礼物数量
        private final ShapeTextView stvTime;
        private final TextView freeGiftCount;//体验券数量
        private final TextView tvLuckyTimes;

        /**
         * Set through bind on each full bind.
         */
        int position;

        GiftViewHolder(View view) {
            super(view);
            ivNewLabel = view.findViewById(R.id.iv_new_label);
            giftImage = view.findViewById(R.id.gift_image);
            giftImageSelected = view.findViewById(R.id.gift_image_selected);
            giftGold = view.findViewById(R.id.gift_gold);
            tvGiftTypeFlag = view.findViewById(R.id.tv_gift_type_flag);
            tvGiftNum = view.findViewById(R.id.tv_gift_num);
            stvTime = view.findViewById(R.id.stv_time);
            freeGiftCount = view.findViewById(R.id.tv_free_gift_count);
            tvLuckyTimes = view.findViewById(R.id.gift_tv_lucky_times);
        }

        public void bind(int position) {
            this.position = position;
        }

        public TextView getGiftNum() {
            return tvGiftNum;
        }

        public TextView getGiftTypeFlag() {
            return tvGiftTypeFlag;
        }

        public TextView getLuckyTimes() {
            return tvLuckyTimes;
        }

        public ShapeTextView getTime() {
            return stvTime;
        }
    }
}
