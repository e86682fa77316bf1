/*
 * Binds medal entrance ribbons: avatar, level labels, the first badge, an optional vehicle image
 * and text, over a background chosen by wealth or VIP level. onCreateViewHolder builds a
 * MedalHolder that keeps the listener set at that moment. onBindViewHolder fills the static
 * content and a click handler. MedalHolder.onEnterCreateQueue notifies the listener, places the
 * view, picks a video background, a static medal image or the newcomer style, and starts any
 * headwear. Its exit queue holds X positions, so the item slides out instead of fading, and
 * onDestroyHolder stops and clears the headwear.
 */
package com.pelridor.selnerex.common.room.ribbon.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.bumptech.glide.RequestManager;
import com.selnerex.ui.vap.SimpleVapAnimView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonView;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView2;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.medal.Medal;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;

import java.util.List;

public class MedalRibbonAdapter extends EnterRibbonView.Adapter<MedalRibbonData, MedalRibbonAdapter.MedalHolder> {

    private final RequestManager mGlide;
    @Nullable
    private Consumer<MedalRibbonData> mOnEnterAnimListener;

    public MedalRibbonAdapter(RequestManager glideManager) {
        mGlide = glideManager;
    }

    /**
     * Only wealth rank 30 and above can have a video background; rank 10, for example, returns
     * null without calling LevelUtil.
     */
    public static String getVapBgAnimRes(int newRank) {
        return newRank >= 30 ? loadVapBgAnimRes(newRank) : null;
    }

    @Nullable
    private static String loadVapBgAnimRes(int newRank) {
        // The level number from LevelUtil minus one names the file, and only indexes of 3 or more
        // have a video; a level number of 5 gives vap/asset_medal_ribbon_4_bg.mp4, while 3 gives
        // null.
        int newMedalRibbonBgIndex = LevelUtil.getNewLevelNumber(newRank) - 1;
        return newMedalRibbonBgIndex >= 3
                ? String.format("vap/asset_medal_ribbon_%s_bg.mp4", newMedalRibbonBgIndex)
                : null;
    }

    /**
     * @return 当前适配器的item type数量
     */
    @Override
    public int onViewTypeCount() {
        return 1;
    }

    @Override
    public void onDestroyHolder(@NonNull MedalHolder holder, MedalRibbonData item, int position) {
        HeadWearView wearView = holder.getHeadWear();
        if (wearView != null) {
            // Errors from stop are swallowed so the headwear URLs are still cleared afterwards.
            try {
                wearView.stop(true);
            } catch (Exception ignore) {

            }
            wearView.setHeadWearUrl(null, null);
        }
    }

    /**
     * Each holder copies the listener when it is created, so a listener set later reaches only
     * holders created after this call.
     */
    public void setOnEnterAnimListener(Consumer<MedalRibbonData> enterAnimListener) {
        mOnEnterAnimListener = enterAnimListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MedalHolder holder, MedalRibbonData item, final int position) {
        ShapeImageView sivAvatar = holder.getAvatar();
        ImageView ivCarPic = holder.getCarPic();
        TextView tvContent = holder.getContent();
        AgeLevelNobleBadgeLabelView labelView = holder.getLabelView();

        int userLevel = item.getUserLevel();
        int vipLevel = item.getVipLevel();
        int wealthLevel = item.getWealthLevel();
        int charmLevel = item.getCharismaLevel();

        String avatar = item.getAvatar();
        String carPicUrl = item.getCarPicUrl();
        // An empty avatar URL leaves whatever image the view already shows.
        if (!TextUtils.isEmpty(avatar))
            ImageLoadUtils.loadAvatar(holder.getContext(), avatar, sivAvatar);
        labelView.setUserLevel(userLevel).setUserVipLevel(vipLevel).setWealthLevel(wealthLevel).setCharismaLevel(charmLevel);
        List<Medal> medalList = item.getMedalList();
        // Only the first medal becomes the badge, and only with a positive id; a null first entry
        // counts as id 0.
        if (null != medalList && medalList.size() > 0) {
            Medal medal1 = medalList.get(0);
            long medalId = null == medal1 ? 0 : medal1.getMedalId();
            if (medalId > 0) {
                labelView.setUserBadge(medalId);
            }
        }
        // With a URL the vehicle image is shown and loaded; otherwise it is hidden when the view
        // exists.
        if (!TextUtils.isEmpty(carPicUrl)) {
            ivCarPic.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadImage(holder.getContext(), carPicUrl, ivCarPic);
        } else if (null != ivCarPic) {
            ivCarPic.setVisibility(View.GONE);
        }
        // Empty content keeps the text the view already had.
        if (!TextUtils.isEmpty(item.getContent())) {
            tvContent.setText(item.getContent());
        }
        // VIP 3 or below gets white text and higher VIP a separate colour; VIP 0 gets size 10 and
        // any other level size 11.
        tvContent.setTextColor(tvContent.getResources().getColor(vipLevel <= 3 ? R.color.colorWhite : R.color.colorEA38));
        tvContent.setTextSize(vipLevel == 0 ? 10 : 11);
        // A tap looks up the chat room member by uid and publishes it under the USER_DATA event
        // id; when no member is found the tap does nothing.
        holder.getItemView().setOnClickListener(v -> {
            String uid = ObjUtils.parseString(item.getUid());
            ChatRoomMember member = AvRoomDataManager.get().getChatRoomMember(uid);
            if (member == null) return;
            //点击头像事件
            DOM.getInstance().setResult(EventIDEm.USER_DATA.getEventId(), member);
        });
    }

    @NonNull
    @Override
    public MedalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        MedalHolder holder = new MedalHolder(parent, R.layout.adapter_medal_ribbon, mOnEnterAnimListener);
        // Every holder gets 5dp of vertical margin, converted to pixels for the current screen.
        holder.setVerticalMargins(Utils.dp2Px(context, 5));
        return holder;
    }

    public static class MedalHolder extends EnterRibbonSimpleViewHolder {

        private final FrameLayout flLayout;     //layout
        private final ShapeImageView sivAvatar; //头像
        private final ImageView ivBg;           //勋章背景图
        private final ImageView ivCarPic;           //座驾
        private final TextView tvContent;       //内容
        private final AgeLevelNobleBadgeLabelView label;//金币帽子VIP
        //头饰
        private final HeadWearView hwvHeadWear;
        //VAP 背景
        private final SimpleVapAnimView vapBg;
        //新人标识
        private final ImageView ivNewUserGiftIcon;

        /**
         * Given the item each time the entry queue is built; may be null.
         */
        @Nullable
        private final Consumer<MedalRibbonData> mOnEnterAnimListener;

        public MedalHolder(@NonNull ViewGroup parent, int layoutId,
                           @Nullable Consumer<MedalRibbonData> listener) {
            super(parent, layoutId);
            // The layout's root must be a FrameLayout, or this cast throws.
            flLayout = (FrameLayout) getItemView();
            tvContent = flLayout.findViewById(R.id.tv_medal_text);
            ivBg = flLayout.findViewById(R.id.iv_medal_bg);
            vapBg = flLayout.findViewById(R.id.vap_anim_view_bg);
            sivAvatar = flLayout.findViewById(R.id.siv_avatar);
            hwvHeadWear = flLayout.findViewById(R.id.hwv_headwear);
            ivCarPic = flLayout.findViewById(R.id.iv_car_pic);
            label = flLayout.findViewById(R.id.common_label_view);
            ivNewUserGiftIcon = flLayout.findViewById(R.id.iv_new_user_gift_icon);
            mOnEnterAnimListener = listener;
        }

        @NonNull
        @Override
        public EnterRibbonView.CreateQueue onEnterCreateQueue(EnterRibbonView.ViewHolder holder, @NonNull EnterRibbonView.BaseItemData data,
                                                              float moveWidth, int currentLineIndex) {
            if (mOnEnterAnimListener != null)
                mOnEnterAnimListener.accept((MedalRibbonData) data);
            //适配布局方向
            boolean isRtlLayout = SystemUtils.isRtlLayout();
            float parentWidth = getParentWidth();
            float fullWidth = getFullWidth();
            // In RTL, fullWidth becomes fullWidth minus parentWidth before x1 is computed. With
            // parentWidth 1000, fullWidth 400 and moveWidth 20, LTR gives x1 1000 and an end of
            // 20; RTL gives fullWidth -600, x1 -1580 and an end of -20.
            if (isRtlLayout) fullWidth -= parentWidth;
            float x1 = isRtlLayout ? -(parentWidth - fullWidth) + moveWidth : parentWidth;
            moveWidth = isRtlLayout ? -moveWidth : moveWidth;
            // As in the simple holder, the offset size comes from getCurrentLineIndex() and its
            // sign from the currentLineIndex argument.
            float y = getFullHeight() * getCurrentLineIndex();

            View itemView = getItemView();
            itemView.setTranslationX(x1);
            itemView.setTranslationY(currentLineIndex < 0 ? -y : y);
            itemView.setAlpha(1f);

            MedalRibbonData medalData = (MedalRibbonData) data;
            //是否新用户
            boolean isNewGift = medalData.getIsNewcomer() == 1;
            int wealthLevel = medalData.getWealthLevel();
            int vipLevel = medalData.getVipLevel();
            //获取VAP背景
            String newMedalRibbonAnim = MedalRibbonAdapter.getVapBgAnimRes(wealthLevel);
            // A video background takes priority over the static image and always uses the normal
            // label style, even for newcomers.
            if (newMedalRibbonAnim != null && !TextUtils.isEmpty(newMedalRibbonAnim)) {
                switchToNewUserGiftStyle(false);
                ivBg.setVisibility(View.INVISIBLE);
                vapBg.setLoop(1);
                vapBg.setVisibility(View.VISIBLE);
                vapBg.startPlay(vapBg.getContext().getAssets(), newMedalRibbonAnim);
                // Both background kinds are mirrored with a 180-degree Y rotation in RTL layouts.
                vapBg.setRotationY(!SystemUtils.isRtlLayout() ? 0f : 180f);
            } else {
                // Without a video, a positive wealth level picks the static medal image; otherwise
                // the VIP level picks it.
                int newResMedal = wealthLevel > 0
                        ? LevelUtil.getNewMedalStaticBackgroundResId(wealthLevel)
                        : LevelUtil.getRoomMedalBackgroundResId(vipLevel);
                //阶梯新人送礼
                if (isNewGift && newResMedal == R.drawable.ic_room_ribbon_user_medal_bg_1) {
                    newResMedal = R.drawable.ic_room_ribbon_new_user_gift_bg;
                    switchToNewUserGiftStyle(true);
                } else {
                    switchToNewUserGiftStyle(false);
                }
                vapBg.setVisibility(View.INVISIBLE);
                ivBg.setVisibility(View.VISIBLE);
                ivBg.setImageResource(newResMedal);
                ivBg.setRotationY(!SystemUtils.isRtlLayout() ? 0f : 180f);
            }

            String headWearUrl = medalData.getHeadwearUrl();
            String headWearSvgaUrl = medalData.getHeadwearSvgaUrl();
            // With neither a picture nor an animation URL the headwear is hidden; otherwise both
            // URLs are set, playback errors are only logged, and the view is shown anyway.
            if (TextUtils.isEmpty(headWearUrl) && TextUtils.isEmpty(headWearSvgaUrl)) {
                hwvHeadWear.setVisibility(View.INVISIBLE);
            } else {
                hwvHeadWear.setHeadWearUrl(headWearUrl, headWearSvgaUrl);
                try {
                    hwvHeadWear.playAuto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hwvHeadWear.setVisibility(View.VISIBLE);
            }
            // The entry queue runs from the starting position x1 to the final offset, for example
            // {1000, 20} in LTR with the widths above.
            return EnterRibbonView.CreateQueue.create(new float[]{x1, moveWidth});
        }

        @Override
        public void onExitAnimationUpdate(EnterRibbonView.ViewHolder holder, @NonNull EnterRibbonView.BaseItemData data,
                                          float currentValue, float currentAlpha) {
            // Moves the view sideways using the value passed as currentAlpha, because this
            // holder's exit queue below holds X positions.
            getItemView().setTranslationX(currentAlpha);
        }

        @Override
        public EnterRibbonView.CreateQueue onExitCreateQueue(EnterRibbonView.ViewHolder holder, @NonNull EnterRibbonView.BaseItemData data,
                                                             float currentValue, int currentLineIndex) {
            // With currentValue 20, fullWidth 400 and parentWidth 1000, LTR gives {20, -1420} and
            // RTL gives {-20, 1000}.
            boolean isRtlLayout = SystemUtils.isRtlLayout();
            int fullWidth = getFullWidth();
            int parentWidth = getParentWidth();
            //左边为负值，到y轴左边外
            return EnterRibbonView.CreateQueue.create(new float[]{
                    isRtlLayout ? -currentValue : currentValue,
                    -(isRtlLayout ? -parentWidth : fullWidth + parentWidth + currentValue)});
        }

        public TextView getContent() {
            return tvContent;
        }

        public ShapeImageView getAvatar() {
            return sivAvatar;
        }

        public ImageView getCarPic() {
            return ivCarPic;
        }

        public ImageView getBg() {
            return ivBg;
        }

        public HeadWearView getHeadWear() {
            return hwvHeadWear;
        }

        public SimpleVapAnimView getVapBg() {
            return vapBg;
        }

        public AgeLevelNobleBadgeLabelView getLabelView() {
            return label;
        }

        public FrameLayout getLayout() {
            return flLayout;
        }

        /**
         * The newcomer style hides the level label and shows the newcomer icon; the normal style
         * does the reverse.
         */
        private void switchToNewUserGiftStyle(boolean isNewUserGift) {
            label.setVisibility(isNewUserGift ? View.GONE : View.VISIBLE);
            ivNewUserGiftIcon.setVisibility(isNewUserGift ? View.VISIBLE : View.GONE);
        }
    }
}
