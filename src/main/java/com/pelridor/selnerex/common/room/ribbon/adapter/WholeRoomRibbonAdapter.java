/*
 * Builds and animates whole-room ribbon items for EnterRibbonView in four kinds: gift (types 0 and
 * 1), game win (type 2) and rocket level (type 3). onCreateViewHolder picks a layout per type, and
 * onBindViewHolder routes the holder's type to bindGift, bindGame or bindRocket, which fill HTML
 * text, avatars, headwear and looping backgrounds. For the game ribbon, an avatar loaded through
 * Glide is stored in mAvatarDrawableMap under its hashCode and written into the HTML as an img
 * tag; fromHtmlOfResImg's image getter takes it back out of the map. WholeRoomHolder computes the
 * slide-in and slide-out translation ranges, mirrored for RTL, and reports each entering item to
 * the enter listener. Clicks on the content text go to the custom click listener.
 */
package com.pelridor.selnerex.common.room.ribbon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.ui.vap.SimpleVapAnimView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.manager.RocketResourceManager;
import com.pelridor.selnerex.common.room.avroom.manager.WebpManager;
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView;
import com.pelridor.selnerex.common.room.ribbon.NumberImageUtil;
import com.pelridor.selnerex.common.ui.widget.MarqueeTextView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.WeightUtil;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 全房间飘条适配器
 */
public class WholeRoomRibbonAdapter extends EnterRibbonView.Adapter<WholeRoomRibbonData, WholeRoomRibbonAdapter.WholeRoomHolder> {

    /**
     * Receives clicks on the content text of every kind of ribbon; while it is null those clicks
     * do nothing.
     */
    private OnItemClickListener<WholeRoomRibbonData> mOnCustomItemClickListener;
    /**
     * Holds avatar drawables between the Glide callback or setContent and the HTML image getter,
     * keyed by Drawable.hashCode(); the getter removes each entry when it uses it.
     */
    private final Map<Integer, Drawable> mAvatarDrawableMap = new HashMap<>();
    /**
     * Handed to each WholeRoomHolder in its constructor, so holders created before
     * setOnEnterAnimListener is called never see a later listener.
     */
    private Consumer<WholeRoomRibbonData> mOnEnterAnimListener;

    public WholeRoomRibbonAdapter() {
        super(WeightUtil.createWholeRoomRibbonDataComparable());
    }

    /**
     * @return 同时存在的类型个数
     */
    @Override
    public int onViewTypeCount() {
        // Four types, 0 to 3, matching the cases in onCreateViewHolder and onBindViewHolder.
        return 4;
    }

    /**
     * @param viewType 这里返回的非原始 viewType，而是单个类型下的索引
     */
    @Override
    public int getItemViewType(int viewType, int index) {
        // Returns the index unchanged and ignores viewType, so the type reported to the base class
        // is the index within one type.
        return index;
    }

    @Override
    public void onDestroyHolder(@NonNull WholeRoomHolder holder, WholeRoomRibbonData wholeRoomRibbonData, int index) {

    }

    @Override
    public void onBindViewHolder(@NonNull WholeRoomHolder holder,
                                 WholeRoomRibbonData data, int index) {
        // A null item leaves the views exactly as the previous bind left them.
        if (data == null) return;

        View itemView = holder.getItemView();

        // Dispatches on the holder's type, not the data's onItemViewType(); types 0 and 1 share
        // bindGift but come from different layouts (gift and level).
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 0:
            case 1:
                //房间礼物
                bindGift(itemView, data, index);
                break;
            case 2:
                //竞猜中奖
                bindGame(itemView, data, index);
                break;
            case 3:
                //火箭
                bindRocket(itemView, data, index);
                break;
            default:
                break;
        }

        // Logs the holder's and the data's type side by side, which shows when a holder was bound
        // with data of another kind.
        LogUtil.d("TAG", "WholeRoom.onBindViewHolder -> holder.viewType:%s, data.viewType:%s, lineIndex:%s",
                holder.getItemViewType(),
                data.onItemViewType(),
                index);
    }

    private void dealOnCustomItemClickListener(View v, WholeRoomRibbonData data, int position){
        if (mOnCustomItemClickListener == null) return;
        // Passes the whole item view, not the clicked text view, together with the data and the
        // line index.
        mOnCustomItemClickListener.onItemClick(v, data, position);
    }

    /**
     * 绑定礼物事件
     */
    private void bindGift(@NonNull View itemView,
                          @NonNull WholeRoomRibbonData data,
                          int lineIndex) {
        Context context = itemView.getContext();
        // giftInfo may be null; the preview icon is then skipped and geGiftContent leaves the gift
        // name empty.
        GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(data.getGiftId());
        ViewGroup vgContent = itemView.findViewById(R.id.vg_content_layout);
        SimpleVapAnimView svavBg = itemView.findViewById(R.id.whole_room_svav_bg);
        ShapeImageView sivAvatar = itemView.findViewById(R.id.whole_room_siv_send_avatar);
        ImageView sivSendHeadWear = itemView.findViewById(R.id.whole_room_siv_send_headWear);
        MarqueeTextView mtvContent = itemView.findViewById(R.id.whole_room_tv_content);
        ImageView ivGiftPreview = itemView.findViewById(R.id.whole_room_iv_gift_preview);
        ViewGroup llGiftCount = itemView.findViewById(R.id.whole_room_ll_gift_count);
        String bgFileName = "";
        //礼物等级
        if(data.getWholeRoomSecond() == 1000){
            bgFileName = "vap/asset_whole_room_ribbon_of_gift_level_bg.mp4";
            if (mtvContent != null) {
                mtvContent.setOnClickListener(v -> dealOnCustomItemClickListener(itemView, data, lineIndex));
            }
        }
        //礼物
        else{
            bgFileName = "vap/asset_whole_room_ribbon_of_gift_bg.mp4";
            if (mtvContent != null) {
                mtvContent.setOnClickListener(v -> dealOnCustomItemClickListener(itemView, data, lineIndex));
            }
        }

        boolean isRtl = SystemUtils.isRtlLayout();
        // The text direction is forced to match the layout direction so that mixed-script
        // nicknames keep the word order that geGiftContent built.
        mtvContent.setText(Html.fromHtml(geGiftContent(mtvContent.getContext(), data, giftInfo)));
        mtvContent.setTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

        // bgFileName is set by both branches above, so the looping background always starts when
        // the view exists.
        if (svavBg != null && !TextUtils.isEmpty(bgFileName)) {
            svavBg.setLoop(true);
            svavBg.startPlayAssetsAnim(bgFileName);
        }

        //用户头像: 发送者
        if (sivAvatar != null) {
            String avatar = data.getAvatar();
            ImageLoadUtils.loadAvatar(context, avatar, sivAvatar);
        }
        //用户头像饰品
        if (sivSendHeadWear != null) {
            String headWearUrl = data.getHeadwearUrl();
            // Hiding the headwear when there is no URL stops a reused view from keeping the
            // previous sender's headwear.
            if(!TextUtils.isEmpty(headWearUrl)) {
                ImageLoadUtils.loadImage(context, headWearUrl, sivSendHeadWear);
                sivSendHeadWear.setVisibility(View.VISIBLE);
            } else {
                sivSendHeadWear.setVisibility(View.GONE);
            }
        }

        //礼物图标
        if (ivGiftPreview != null && giftInfo != null) {
            ImageLoadUtils.loadImageAndDef(context, giftInfo.getGiftUrl(), ivGiftPreview);
        }
        //礼物倍数
        try{ llGiftCount.removeAllViews(); } catch (Exception e) { e.printStackTrace(); }
        if (llGiftCount != null && llGiftCount.getChildCount() == 0) {
            ImageView ivX = new ImageView(context);
            ivX. setImageResource(R.drawable.gift_number_x);
            ivX.setScaleType(ImageView.ScaleType.CENTER);
            llGiftCount.addView(ivX);
        }

        // The gift count is turned into a string and handed to NumberImageUtil together with the
        // digit resources, to be shown as images after the "x".
        NumberImageUtil.toNumberImage(llGiftCount,
                ObjUtils.parseString(data.getGiftCount()),
                1, NumberImageUtil.NUM_RES_IDS);
    }

    /**
     * 绑定游戏事件
     */
    private void bindGame(@NonNull View itemView,
                          @NonNull WholeRoomRibbonData data,
                          int lineIndex) {
        Context context = itemView.getContext();
        RequestManager requestManager = GlideRequestManagers.getRequestManager(context);
        ShapeImageView sivAvatar = itemView.findViewById(R.id.whole_room_siv_send_avatar);
        ImageView sivSendHeadWear = itemView.findViewById(R.id.whole_room_siv_send_headWear);
        SimpleVapAnimView svavBg = itemView.findViewById(R.id.whole_room_svav_bg);
        ImageView ivGameIcon = itemView.findViewById(R.id.whole_room_iv_game_icon);
        ImageView ivGameArrow = itemView.findViewById(R.id.whole_room_iv_game_arrow);
        MarqueeTextView mtvContent = itemView.findViewById(R.id.whole_room_tv_content);

        // Glide delivers the avatar later; the tag identity check drops a result whose text view
        // has since been bound to other data, so a late load cannot paint a stale avatar.
        CustomTarget<Drawable> avatarTarget = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (mtvContent == null || mtvContent.getTag() != data) return;
                mAvatarDrawableMap.put(resource.hashCode(), resource);
                setContent(mtvContent, data, resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        };

        // Renders the text at once without an avatar, then tags the view with this data before the
        // load starts, so the identity check in onResourceReady matches this bind.
        setContent(mtvContent, data, null);
        if (mtvContent != null) mtvContent.setTag(data);

        // With a null request manager the text keeps its avatar-less form.
        if (requestManager != null) {
            //用户头像图片加载
            requestManager
                    .load(data.getAvatar())
                    .circleCrop()
                    .into(avatarTarget);
        }
        if (mtvContent != null) {
            mtvContent.setOnClickListener(v -> dealOnCustomItemClickListener(itemView, data, lineIndex));
        }

        //用户头像: 发送者
        if (sivAvatar != null) {
            String avatar = data.getAvatar();
            ImageLoadUtils.loadAvatar(context, avatar, sivAvatar);
        }
        //用户头像饰品
        if (sivSendHeadWear != null) {
            String headWearUrl = data.getHeadwearUrl();
            if(!TextUtils.isEmpty(headWearUrl)) {
                ImageLoadUtils.loadImage(context, headWearUrl, sivSendHeadWear);
                sivSendHeadWear.setVisibility(View.VISIBLE);
            } else {
                sivSendHeadWear.setVisibility(View.GONE);
            }
        }
        if (svavBg != null) {
            svavBg.setLoop(true);
            // The game background is a fixed looping asset, with no level variant.
            svavBg.startPlayAssetsAnim("vap/asset_whole_room_ribbon_of_game_win_bg.mp4");
        }
        //游戏图标
        ImageLoadUtils.loadImage(context, data.getGameIcon(), ivGameIcon);

        //埃及 - 兼容 RTL
        ivGameArrow.setRotationY(SystemUtils.isRtlLayout() ? 180f : 0f);
    }

    /**
     * 显示火箭等级
     */
    private String getRocketContent(@NonNull Context content,
                                    @NonNull WholeRoomRibbonData data) {
        // Fills rocket_ribbon with the escaped nickname in one colour and a larger label: the
        // stringLv text directly followed by the level number, so level 3 reads as that text plus
        // "3".
        return content
                .getResources()
                .getString(
                R.string.rocket_ribbon,
                String.format("<font color='%s'>%s</font>", "#A14900", htmlText(data.getNick())),
                String.format("<big><font color='%s'>%s</font></big>", "#FA6104", content.getString(R.string.stringLv) + data.getRocketLevel())
        );
    }

    /**
     * 绑定火箭等级
     */
    private void bindRocket(@NonNull View itemView,
                            @NonNull WholeRoomRibbonData data,
                            int lineIndex) {
        Context context = itemView.getContext();
        ViewGroup vgContent = itemView.findViewById(R.id.vg_content_layout);
        ImageView ivBg = itemView.findViewById(R.id.whole_room_webp_bg);
        ShapeImageView sivAvatar = itemView.findViewById(R.id.whole_room_siv_send_avatar);
        ImageView sivSendHeadWear = itemView.findViewById(R.id.whole_room_siv_send_headWear);
        MarqueeTextView mtvContent = itemView.findViewById(R.id.whole_room_tv_content);

        boolean isRtl = SystemUtils.isRtlLayout();

        // The level selects both a static drawable id and an animated webp file name from
        // RocketResourceManager; the static image is given as the default for the webp load.
        int rocketLevel = data.getRocketLevel();
        RocketResourceManager rrm = RocketResourceManager.getInstance();
        int resIdOfStatic = rrm.getRibbonRocketStaticResByWebp(context, rocketLevel);
        String animFileName = rrm.getRibbonRocketResByWebp(rocketLevel);

        if (mtvContent != null) {
            mtvContent.setOnClickListener(v -> dealOnCustomItemClickListener(itemView, data, lineIndex));
        }

        mtvContent.setText(Html.fromHtml(getRocketContent(mtvContent.getContext(), data)));
        mtvContent.setTextDirection(isRtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);

        // With no animation name the load is skipped, so ivBg keeps whatever it showed before.
        if (ivBg != null && !TextUtils.isEmpty(animFileName)) {
            WebpManager.with(ivBg)
                    .load(animFileName)
                    .defaults(resIdOfStatic)
                    .into(ivBg);
        }

        //用户头像: 发送者
        if (sivAvatar != null) {
            String avatar = data.getAvatar();
            ImageLoadUtils.loadAvatar(context, avatar, sivAvatar);
        }
        //用户头像饰品
        if (sivSendHeadWear != null) {
            String headWearUrl = data.getHeadwearUrl();
            if(!TextUtils.isEmpty(headWearUrl)) {
                ImageLoadUtils.loadImage(context, headWearUrl, sivSendHeadWear);
                sivSendHeadWear.setVisibility(View.VISIBLE);
            } else {
                sivSendHeadWear.setVisibility(View.GONE);
            }
        }

        LogUtil.d("TAG", "WholeRoomRibbon.bindRocket -> lineIndex:%s, webpUrl:%s, data:%s",
                lineIndex,
                animFileName,
                data);
    }

    /**
     * Chooses the verb string, then assembles coloured fragments. A multiplier above 0 uses
     * lucky_win_times as a format taking the nickname and the multiplier. Otherwise sendType 1
     * uses the room string, 2 uses the mic string, and anything else keeps send_to_space, which
     * also shows the target nick. For example, mult 5 gives sendToStr formatted with (sendTo, 5).
     */
    private String geGiftContent(@NonNull Context context,
                                 @NonNull WholeRoomRibbonData data,
                                 @Nullable GiftInfo giftInfo) {
        //默认(对谁说)
        @StringRes
        int sendToResId = R.string.send_to_space;
        int luckyGiftTwice = data.getMult();
        if (luckyGiftTwice > 0) {
            sendToResId = R.string.lucky_win_times;
        } else {
            //根据不同类型显示不同跟式
            //房间
            int currentSendType = data.getSendType();
            sendToResId = getSendContentResId(currentSendType, sendToResId);
        }

        // Type 1 (the level ribbon) uses a red palette; every other type uses yellow for names and
        // white for verbs.
        String color1 = data.onItemViewType() == 1 ? "#E12121" : "#F9FF5A";// 昵称颜色
        String color2 = data.onItemViewType() == 1 ? "#961105" : "#FFFFFF";// 送话/赠送给 颜色
        //样式替换
        StringBuilder content = new StringBuilder();
        String sendTo = String.format("<font color='%s'>%s</font>",
                color1,
                htmlText(data.getNick()));
        // The target nickname is shown only for the default person-to-person wording; the room and
        // mic wordings omit it.
        String toNick = sendToResId == R.string.send_to_space
                ? String.format("<font color='%s'>%s</font>", color1, htmlText(data.getTargetNick()))
                : "";
        String sendToStr = String.format("<font color='%s'>%s</font>",
                color2,
                context.getResources().getString(sendToResId));
        String giftName = String.format("<font color='%s'>%s</font>",
                color2,
                giftInfo != null
                        ? " " + giftInfo.getGiftName() + " "
                        : "");
        // The lucky case substitutes into sendToStr itself, so the placeholders in lucky_win_times
        // receive the coloured nickname and the number, and no gift name is appended.
        if (luckyGiftTwice > 0) {
            content.append(String.format(sendToStr, sendTo, luckyGiftTwice));
        } else {
            content.append(sendTo);
            content.append(sendToStr);
            //如果阿语埃语则显示 礼物名称在前面
            if (SystemUtils.isRtlLayout()) {
                content.append(giftName);
                content.append(toNick);
            } else {
                content.append(toNick);
                content.append(giftName);
            }
        }
        return content.toString();
    }

    /**
     * 将纯文本转义后嵌入 HTML
     */
    private static String htmlText(Object text) {
        // String.valueOf turns null into the text "null"; htmlEncode escapes characters such as <
        // and &, so a nickname stays text instead of becoming markup.
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * 获取发送类型语言id
     */
    private @StringRes int getSendContentResId(int currentSendType,
                                               @StringRes int defResId) {
        // Send types other than 1 and 2, including 0 and negative values, return the caller's
        // default.
        final int SEND_TO_MIC = 2;
        final int SEND_TO_ROOM = 1;
        switch (currentSendType) {
            case SEND_TO_ROOM:
                return R.string.sendToRoom;
            case SEND_TO_MIC:
                return R.string.sendToMic;
            default:
                return defResId;
        }
    }

    /** 设置内容 */
    private void setContent(MarqueeTextView mtvContent,
                            @NonNull WholeRoomRibbonData data,
                            Drawable avatarDrawable) {
        if (mtvContent == null) return;
        Context context = mtvContent.getContext();
        // whole_room_game_content takes three arguments: avatar plus nickname, gold icon plus
        // amount, and game name, with the Arabic name used in RTL.
        String content = context.getString(R.string.whole_room_game_content);
        // For a drawable whose hashCode is 12345 the tag becomes <img src='12345'/>, and the image
        // getter later parses that number back to find the map entry.
        int avatarKey = avatarDrawable == null ? 0 : avatarDrawable.hashCode();
        String avatarHtml = avatarDrawable == null ? "" :
                String.format("<img src='%s'/>", avatarKey);
        // Stored again on every call because the getter removes entries, so each new render needs
        // its own entry.
        if (avatarDrawable != null) mAvatarDrawableMap.put(avatarKey, avatarDrawable);
        content = String.format(
                content,
                avatarHtml + String.format("<font color='%s'>%s</font>", "#F9FF5A", htmlText(data.getNick())),
                "<img src='ic_rank_gold'/>" + String.format("<font color='%s'>%s</font>", "#F9FF5A", data.getGoldNum()),
                SystemUtils.isRtlLayout() ? data.getGameNameAr() : data.getGameName()
        );
        // R.drawable.class lets the getter resolve names such as ic_rank_gold as drawable resource
        // fields.
        mtvContent.setText(fromHtmlOfResImg(
                context,
                content,
                R.drawable.class
        ));

        mtvContent.setTextDirection(SystemUtils.isRtlLayout() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
    }

    /**
     * Converts HTML whose img sources are either avatar keys or drawable resource names. A numeric
     * source found in mAvatarDrawableMap is removed from the map and sized to an 18dp square. Any
     * other source is looked up as a field of resClass and then loaded by name at its intrinsic
     * size. Any exception, including a field name that does not exist, makes the getter return
     * null.
     */
    public Spanned fromHtmlOfResImg(@NonNull Context context, @NonNull String content, @NonNull Class<?> resClass) {
        return Html.fromHtml(content, source -> {
            try {
                LogUtil.d("TAG", "WholeRoomRibbon.fromHtmlOfResImg -> content:%s, source:%s ",
                        content,
                        source);
                Drawable drawable;
                if (ObjUtils.isNumber(source) && mAvatarDrawableMap.containsKey(ObjUtils.parseInt(source))) {
                    // Removing the entry keeps the map from growing; rendering the same HTML again
                    // finds no avatar unless setContent stores it again.
                    drawable = mAvatarDrawableMap.remove(ObjUtils.parseInt(source));

                    if (drawable == null) return null;
                    int r = Utils.dp2Px(context, 18);
                    drawable.setBounds(0, 0, r, r);
                } else {
                    // getField throws for an unknown name, and the catch below turns that into a
                    // null drawable.
                    drawable = resClass.getField(source).get(null) == null
                            ? null
                            : context.getDrawable(ResUtil.getDrawableId(context, source));
                    if (drawable == null) return null;
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                return drawable;
            } catch (Exception e) {
                return null;
            }
        }, null);
    }

    /**
     * 设置自定义点击监听
     */
    public void setOnCustomItemClickListener(OnItemClickListener<WholeRoomRibbonData> listener) {
        mOnCustomItemClickListener = listener;
    }

    public void setOnEnterAnimListener(Consumer<WholeRoomRibbonData> listener) {
        mOnEnterAnimListener = listener;
    }

    @NonNull
    @Override
    public WholeRoomHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        // Type 0 and any unknown type fall through to the plain gift layout; 1 is the level
        // layout, which is also bound by bindGift.
        switch (viewType) {
            case 1:
                layoutId = R.layout.item_whole_room_ribbon_of_level;
                break;
            case 2:
                layoutId = R.layout.item_whole_room_ribbon_of_game;
                break;
            case 3:
                layoutId = R.layout.item_whole_room_ribbon_of_rocket;
                break;
            default:
                layoutId = R.layout.item_whole_room_ribbon_of_gift;
                break;
        }
        return new WholeRoomHolder(parent, layoutId, mOnEnterAnimListener);
    }

    public static class WholeRoomHolder extends EnterRibbonSimpleViewHolder {

        private final Consumer<WholeRoomRibbonData> mOnEnterAnimListener;

        public WholeRoomHolder(@NonNull ViewGroup parent,
                               @LayoutRes int layoutId,
                               Consumer<WholeRoomRibbonData> onEnterAnimListener) {
            super(parent, layoutId);
            this.mOnEnterAnimListener = onEnterAnimListener;
        }

        /**
         * Tells the enter listener about the item (the cast requires WholeRoomRibbonData) and
         * returns the slide range. In LTR with parent width 1000 and offset 50 the range is 1000
         * to 50. In RTL with full width 600, fw becomes -400, so the range is -1350 to -50.
         */
        @NonNull
        @Override
        public EnterRibbonView.CreateQueue onEnterCreateQueue(EnterRibbonView.ViewHolder holder,
                                                              @NonNull EnterRibbonView.BaseItemData item,
                                                              float animLineOffset,
                                                              int height) {
            if (mOnEnterAnimListener != null) mOnEnterAnimListener.accept((WholeRoomRibbonData) item);
            boolean isRtl = SystemUtils.isRtlLayout();
            float pw = getParentWidth();
            float fw = getFullWidth();
            //如果为阿语，则整条距离左移（右边 - 父容器宽度 + 控件自身宽度）
            if (isRtl) fw -= pw;
            float fromW = isRtl ? -(pw - fw) + animLineOffset : pw;
            float toW = isRtl ? -animLineOffset : animLineOffset;
            View itemView = getItemView();
            itemView.setTranslationX(fromW);
            // Each line sits one full item height below the previous one; a negative height makes
            // the lines stack upward instead.
            int ty = getFullHeight() * getCurrentLineIndex();
            itemView.setTranslationY(height < 0 ? -ty : ty);
            // Alpha is reset because the exit animation fades the view and the holder may be
            // reused.
            itemView.setAlpha(1f);

            LogUtil.d("TAG", "onEnterCreateQueue -> from:%s, to:%s, fullWidth:%s, ty:%s", fromW, toW, fw, ty);

            return EnterRibbonView.CreateQueue.create(new float[]{
                    fromW,
                    toW
            });
        }

        @Override
        public void onWaitAnimation(EnterRibbonView.ViewHolder holder, @NonNull EnterRibbonView.BaseItemData item, long delayMillis) {
            // Keeps the base class's waiting behaviour unchanged.
            super.onWaitAnimation(holder, item, delayMillis);//正常等待动画
            //移除特效等（可在这里做）
        }

        @Override
        public EnterRibbonView.CreateQueue onExitCreateQueue(EnterRibbonView.ViewHolder holder,
                                                             @NonNull EnterRibbonView.BaseItemData item,
                                                             float animLineOffset,
                                                             int height) {
            // In LTR fw is full width plus parent width; with full width 600, parent width 1000
            // and offset 50 the queue is {50, -1650}. In RTL fw is -600, giving {50, 550}.
            float fw = SystemUtils.isRtlLayout() ?
                    -(getFullWidth()) :
                    getFullWidth() + getParentWidth();//最终取以动画中心线 到 两边距离最远的值为起点（如果需要从正中间往外移，则为半屏 + fullWidth）
            float fromW = animLineOffset;//最初始为中心线为起点
            float toW = fw + fromW;//定点为上一步确定的坐标（往左移动）
            return EnterRibbonView.CreateQueue.create(new float[]{
                    fromW,
                    -toW
            });
        }

        @Override
        public void onExitAnimationUpdate(EnterRibbonView.ViewHolder holder,
                                          @NonNull EnterRibbonView.BaseItemData item,
                                          float currentWidth,
                                          float animLineOffset) {
            // The position stays pinned at animLineOffset; only alpha follows the animated value.
            // For example, an offset of 50 and a value of 25 give alpha 0.5. In RTL the value is
            // negated first.
            boolean isRtl = SystemUtils.isRtlLayout();
            //阿语，所以这里坐标反向
            currentWidth = isRtl ? -currentWidth : currentWidth;
            getItemView().setTranslationX(animLineOffset);
            float alpha = 1f - (currentWidth / animLineOffset);
            getItemView().setAlpha(alpha);
            LogUtil.d("", "onExitAnimationUpdate -> alpha:%s", alpha);
        }
    }
}
