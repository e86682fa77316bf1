/*
 * Binds SmallGiftRibbonData items into one fixed-height row type for EnterRibbonView. The row
 * shows the sender's avatar, a two-line sender/"send"/receiver text, a gift preview and a gift
 * count drawn from digit images. When the item carries lucky multipliers, a gold webp animation
 * and a VAP multiplier banner are added. onBindViewHolder reads the data and picks one of two ways
 * to draw the count. In the burst or combo case, it keeps the highest count shown in the count
 * layout's view tag so that a rebind never lowers it. onDestroyHolder resets that tag to 0, and a
 * click on the row background looks up the sender among the room's members to open their profile.
 */
package com.pelridor.selnerex.common.room.ribbon.adapter;

import com.bumptech.glide.load.Transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.ui.vap.SimpleVapAnimView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.mix.Resource;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.manager.WebpManager;
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView;
import com.pelridor.selnerex.common.room.ribbon.NumberImageUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.gift.GiftLuckyMults;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.pelridor.xchat_core.utils.UserUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Name    : SmallGiftRibbonAdapter
 * Describe: 小礼物Ribbon排队
 */
public class SmallGiftRibbonAdapter extends EnterRibbonView.Adapter<SmallGiftRibbonData, SmallGiftRibbonAdapter.SmallGiftHolder> {
    /**
     * The comparator is handed unchanged to the base adapter; this class does no ordering of its
     * own.
     */
    public SmallGiftRibbonAdapter(Comparator<SmallGiftRibbonData> comparator) {
        super(comparator);
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public int onViewTypeCount() {
        // With a single view type, every item is bound into the same SmallGiftHolder and layout.
        return 1;
    }

    /**
     * Only names longer than langMax go through UserUtils.formatNick, with langMax passed as both
     * limits. Null, empty or short names come back unchanged: with a limit of 15, a 20-character
     * nick is formatted and a 12-character one is returned as is.
     */
    private String limitUserName(String name, int langMax) {
        if (!TextUtils.isEmpty(name) && name.length() > langMax) {
            return UserUtils.formatNick(name, langMax, langMax);
        }
        return name;
    }

    /**
     * Finds each child view once when the holder is built, so a bind only reads these fields
     * instead of searching the layout again.
     */
    public static class SmallGiftHolder extends EnterRibbonSimpleViewHolder {
        private final ImageView ivBg;//背景
        private final ShapeImageView sivAvatar;//头像
        private final TextView tvContent;//内容
        private final ImageView ivGiftPreview;//礼物预览
        private final LinearLayout llGiftCount;//礼物数量
        private final ImageView ivGold;//金币动画
        private final SimpleVapAnimView vapMult;//倍数文本
        private final ViewGroup vgBg;//背景容器

        public SmallGiftHolder(@NonNull ViewGroup parent, int layoutId,
                               int width, int height) {
            super(parent, layoutId, width, height);
            View itemView = getItemView();
            ivBg = itemView.findViewById(R.id.small_gift_ribbon_iv_bg);
            sivAvatar = itemView.findViewById(R.id.small_gift_ribbon_siv_avatar);
            tvContent = itemView.findViewById(R.id.small_gift_ribbon_tv_content);
            ivGiftPreview = itemView.findViewById(R.id.small_gift_ribbon_iv_gift_preview);
            llGiftCount = itemView.findViewById(R.id.small_gift_ribbon_ll_gift_count);
            ivGold = itemView.findViewById(R.id.small_gift_ribbon_gold);
            vapMult = itemView.findViewById(R.id.small_vap_gift_ribbon_mult);
            vgBg = itemView.findViewById(R.id.small_gift_ribbon_ll_bg);
        }

        @Override
        public void onReleaseHolder(@NonNull ViewGroup parent) {

        }

        /**
         * 头像
         */
        public ShapeImageView getAvatar() {
            return sivAvatar;
        }

        /**
         * 背景
         */
        public ImageView getBg() {
            return ivBg;
        }

        /**
         * 背景
         */
        public ViewGroup getBgLayout() {
            return vgBg;
        }

        /**
         * 文本内容
         */
        public TextView getContent() {
            return tvContent;
        }

        /**
         * 礼物数量
         */
        public LinearLayout getGiftCount() {
            return llGiftCount;
        }

        /**
         * 礼物预览
         */
        public ImageView getGiftPreview() {
            return ivGiftPreview;
        }

        /**
         * 金币动画
         */
        public ImageView getGold() {
            return ivGold;
        }

        /**
         * 中奖特效
         */
        public SimpleVapAnimView getVapMult() {
            return vapMult;
        }
    }

    @NonNull
    @Override
    public SmallGiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Width wraps the content, while height is fixed at 60dp converted to pixels for the
        // current screen density.
        return new SmallGiftHolder(parent,
                R.layout.adapter_small_gift_ribbon,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Utils.dp2Px(parent.getContext(), 60));
    }

    @Override
    public void onBindViewHolder(@NonNull SmallGiftHolder holder, SmallGiftRibbonData data, int position) {
        // Casts the item root to ViewGroup, so the layout's root must be a ViewGroup.
        ViewGroup itemView = (ViewGroup) holder.getItemView();
        ShapeImageView avatar = holder.getAvatar();
        TextView content = holder.getContent();
        ImageView giftPreview = holder.getGiftPreview();
        LinearLayout giftCount = holder.getGiftCount();
        boolean isRTL = SystemUtils.isRtlLayout();
        //适配RTL布局
        holder.getBg().setBackgroundResource(data.getBgResId());
        // In RTL layouts the background is flipped horizontally by a 180-degree Y rotation, so one
        // drawable serves both directions.
        holder.getBg().setRotationY(isRTL ? 180 : 0);
        //加载
        if (!TextUtils.isEmpty(data.getAvatarUrl()))
            ImageLoadUtils.loadAvatar(avatar.getContext(), data.getAvatarUrl(), avatar);
        else
            avatar.setImageDrawable(null);
        int sendType = data.getSendType();
        // For send types 1 and 2 the receiver text is shown in full; for any other type it is cut
        // to 10 characters. The sender is always limited to 15.
        boolean isChannelSend = sendType == 1 || sendType == 2;
        // Builds HTML with the sender on the first line, then a line break, the localized "send"
        // string in yellow, a space and the receiver.
        content.setText(Html.fromHtml(String.format("%s<br><font color='#FDEF00'>%s</font> %s",
                limitUserName(data.getFromUser(), 15),
                itemView.getContext().getString(R.string.send),
                isChannelSend ? data.getToUser() : limitUserName(data.getToUser(), 10))));
        content.setTextDirection(isRTL ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

        // The preview view is checked for null in both branches, and it is hidden whenever the URL
        // is empty.
        if (!TextUtils.isEmpty(data.getGiftPreviewUrl()) && giftPreview != null) {
            giftPreview.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(holder.getContext(), data.getGiftPreviewUrl(), giftPreview);
        } else if (giftPreview != null) {
            giftPreview.setVisibility(View.GONE);
        }

        // The sender id is turned into a string once here so the click listener below can capture
        // it.
        String fromUidStr = ObjUtils.parseString(data.getFromUid());
        int num = data.getGiftNum();
        try {
            // The count layout is cleared on every bind, which leaves it empty so the check below
            // adds the multiplication-sign image back as the first child.
            giftCount.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (giftCount.getChildCount() == 0) {
            ImageView iv = new ImageView(itemView.getContext());
            iv.setImageResource(R.drawable.gift_number_x);
            iv.setScaleType(ImageView.ScaleType.CENTER);
            giftCount.addView(iv);
        }


        // A positive combo count replaces giftNum as the number to display.
        int clickNum = data.getClickNum();
        if (clickNum > 0) {
            num = clickNum;
        }
        //动画
        if (data.isBurstGold() || clickNum > 0) {//大额
            int curNum = num;
            int tagNum = ObjUtils.parseInt(giftCount.getTag());
            curNum = Math.max(curNum, tagNum);
            LogUtil.d("SmallGiftRibbonAdapterTAG", "SmallGiftRibbon -> fromUid:%s, curNum:%s, tagNum:%s, num:%s",
                    fromUidStr, curNum, tagNum, num);
            NumberImageUtil.toNumberImage(giftCount, ObjUtils.parseString(curNum), 1, NumberImageUtil.NUM_RES_IDS);
            // Saving the shown count in the tag is what lets the next bind of this holder compare
            // against it.
            giftCount.setTag(curNum);
        } else {
            // Other items animate the count up to num, starting from 1 when num is 50 or less and
            // from num/2 otherwise. With integer division, num 30 runs 1 to 30, num 51 runs 25 to
            // 51, and num 200 runs 100 to 200.
            NumberImageUtil.toNumberImageOfAnim(giftCount, ObjUtils.parseString(num <= 50 ? 1 : num / 2),
                    ObjUtils.parseString(num), 1500, 1, -1, NumberImageUtil.NUM_RES_IDS);
        }

        boolean isInPlay = false;
        //暴击
        if (data.isBurstGold()) {
            // The smallest multiplier is chosen: the array is sorted ascending by getMult and the
            // first entry is taken, so multipliers 10, 3 and 100 give 3.
            int mult = 0;
            List<GiftLuckyMults> giftLuckyMultsList = data.getLuckyMults();
            if (giftLuckyMultsList != null && giftLuckyMultsList.size() > 0) {
                GiftLuckyMults[] arr = giftLuckyMultsList.toArray(new GiftLuckyMults[0]);
                Arrays.sort(arr, (o1, o2) -> {
                    if (o1 == null || o2 == null) return 0;
                    return Integer.compare(o1.getMult(), o2.getMult());
                });
                mult = arr[0].getMult();
            }
            // Effects play only for a positive multiplier. A multiplier of 50 or more selects the
            // "mult" gold animation and anything lower selects "small"; for example, 3 gives small
            // and 100 gives mult.
            if (mult > 0) {
                isInPlay = true;
                playGolds(holder.getGold(), mult >= 50);
                playGoldTimesBanner(holder.getVapMult(), mult);
            }
        }
        // When no effect was started, the gold image is cleared and the VAP view stopped, so a
        // reused row does not carry on a previous item's animation.
        if (!isInPlay) {
            holder.getGold().setImageDrawable(null);
            holder.getVapMult().stopPlay();
        }

        // The listener is replaced on every bind and captures this item's sender id. The member
        // lookup happens at click time, and nothing is posted if the sender is not found in the
        // room data.
        holder.getBgLayout().setOnClickListener(view -> {
            ChatRoomMember chatRoomMember = AvRoomDataManager.get().getChatRoomMember(fromUidStr);
            if (chatRoomMember != null) {
                //通知打开该成员的资料
                DOM.getInstance().setResult(EventIDEm.USER_DATA.getEventId(), chatRoomMember);
            }
        });

        LogUtil.d("SmallGiftRibbonAdapterTAG", "lineIndex:%s, data:%s",
                position, data);
    }

    @Override
    public void onDestroyHolder(@NonNull SmallGiftHolder holder, SmallGiftRibbonData data, int position) {
        // Resetting the tag to 0 means the next item bound to this holder compares its count
        // against 0, not against the count of the item that left.
        View giftCountView = holder.getGiftCount();
        if (giftCountView != null)
            giftCountView.setTag(0);
    }

    /**
     * Returns early when the view is null or its context is no longer alive. Otherwise it looks up
     * the drawable by name, either ic_gift_ribbon_gold_mult or ic_gift_ribbon_gold_small, and
     * hands it to WebpManager to load into the view.
     */
    private void playGolds(ImageView iv, boolean isMult) {
        Context context = null;
        if (iv != null) context = iv.getContext();
        if (context == null || !ActivityUtil.isContextAlive(context)) return;
        String strResId = String.format("ic_gift_ribbon_gold_%s",
                isMult ? "mult" : "small");
        LogUtil.d("TAG", "playGolds -> isMult:%s, strResId:%s, iv:%s",
                isMult, strResId, iv);
        WebpManager.with(context)
                .load(ResUtil.getDrawableId(context, strResId))
                .into(iv);
    }


    private final Transformation<Bitmap> tfPlayGolds = new CenterCrop();

    /**
     * 播放倍数
     *
     * @param vapMult   倍数动画
     * @param giftTimes x多少倍
     */
    private void playGoldTimesBanner(SimpleVapAnimView vapMult, int giftTimes) {
        // A null view is ignored. Otherwise the mp4 asset name is picked by layout direction,
        // using the "ar" file in RTL and the "en" file otherwise.
        if (vapMult == null) {
            return;
        }
        boolean isRTL = SystemUtils.isRtlLayout();

        String assetTimes = String.format("vap/asset_gift_double_hit_times_x_%s.mp4", isRTL ? "ar" : "en");

        // The banner plays once per start instead of repeating.
        vapMult.setLoop(false);
        // Supplies the text for the animation's slots by tag. An empty tag is answered with null,
        // "bj_times" gets the localized times string formatted with an empty argument, and
        // "123_times" gets the multiplier with the sign on the side that fits the direction: for
        // 5, LTR shows "×5" and RTL shows "5×".
        vapMult.setFetchResource(new IFetchResource() {
            @Override
            public void fetchImage(@NonNull Resource resource, @NonNull Function1<? super Bitmap, Unit> result) {
            }

            @Override
            public void fetchText(@NonNull Resource resource, @NonNull Function1<? super String, Unit> result) {
                String tag = resource.getTag();
                LogUtil.d("TAG", "SmallGiftRibbonAdapter -> fetchText:" + tag);
                if (TextUtils.isEmpty(tag)) {
                    result.invoke(null);
                    return;
                }

                if ("bj_times".equals(tag)) {
                    //x
                    try {
                        result.invoke(vapMult.getContext().getString(R.string.times, ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if ("123_times".equals(tag)) {
                    //数字
                    try {
                        result.invoke(isRTL ? giftTimes + "×" : "×" + giftTimes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void releaseResource(@NonNull List<Resource> list) {

            }
        });
        // If the asset cannot be opened or played, the exception is only printed and the banner
        // simply does not appear.
        try {
            vapMult.startPlay(vapMult.getContext().getAssets(), assetTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("SmallGiftRibbonAdapterTAG", "playGoldTimesBanner -> timesMult:%s, assetTimes:%s",
                giftTimes,
                assetTimes);
    }
}
