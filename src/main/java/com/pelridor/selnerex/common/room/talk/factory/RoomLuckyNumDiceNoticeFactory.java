/*
 * Renders a chat-room list item for a dice or lucky-number game notice. The factory inflates the
 * shared notice layout. The holder first binds the sender's avatar, name, labels and click
 * handlers from the RoomGameNoticeAttachment. It then fills the reusable container mVgLayout
 * according to the attachment's second value: either an animated dice image or a lucky-number text
 * followed by digit images. Because holders are recycled, each branch clears the container and
 * sets its own background and start margin. The dice branch records on the attachment that its
 * animation has finished, so a later bind of the same attachment shows the final face without
 * replaying.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.ribbon.NumberImageUtil;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.im.custom.bean.RoomGameNoticeAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.talk.message.LuckyNumDiceNoticeMessage;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.FrameAnimation;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * <p> 幸运数字 - 骰子 </p>
 */
public class RoomLuckyNumDiceNoticeFactory implements AbsBaseViewHolder.ViewHolderFactory<RoomLuckyNumDiceNoticeFactory.RoomGameNoticeHolder> {
    @NonNull
    @Override
    public RoomGameNoticeHolder create(@NonNull ViewGroup parent) {
        return new RoomGameNoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_talk_room_game_notice_item, parent, false));
    }

    public static class RoomGameNoticeHolder extends DefaultRoomViewHolder<LuckyNumDiceNoticeMessage> {
        private final ShapeImageView mIvPhoto;
        private final ImageView mImageGender;
        private final ViewGroup mVgLayout;
        /**
         * Start margin that mVgLayout has straight from the inflated layout; the dice view
         * restores it after the lucky-number view has replaced it with 35dp.
         */
        private final int mDefaultMarginStart;
        private RoomGameNoticeHolder(@NonNull View itemView) {
            super(itemView);

            ViewGroup mVgParent = itemView.findViewById(R.id.room_talk_inc_base);
            mIvPhoto = mVgParent.findViewById(R.id.room_talk_siv_photo);
            mImageGender = mVgParent.findViewById(R.id.image_gender);
            mVgLayout = itemView.findViewById(R.id.room_talk_fl_layout);
            ViewGroup.LayoutParams vglp = mVgLayout.getLayoutParams();
            // Falls back to 0 when the container's layout params carry no margins.
            mDefaultMarginStart = vglp instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) vglp).getMarginStart() : 0;
        }

        @Override
        public void bind(LuckyNumDiceNoticeMessage message) {
            super.bind(message);

            ChatRoomMessage chatRoomMessage = message.getChatRoomMessage();
            // Any attachment type other than RoomGameNoticeAttachment makes this cast throw a
            // ClassCastException.
            RoomGameNoticeAttachment att = (RoomGameNoticeAttachment) chatRoomMessage.getAttachment();
            // A null attachment stops after super.bind, so none of the name, avatar or game
            // content below is set.
            if (att == null) return;
            int first = att.getFirst();
            int second = att.getSecond();
            if (LogUtil.isDebug()) {
                LogUtil.d("RoomViewHolder",
                        "%s, first=%s, second=%s, att=%s",
                        ANCHOR, first, second, att
                );
            }
            mTvName.setText(att.getNick());
            mTvName.setTextDirection(SystemUtils.isRtlLayout() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mIvPhoto.setTag(chatRoomMessage);
            ImageLoadUtils.loadAvatar(mIvPhoto.getContext(), att.getAvatar(), mIvPhoto);
            // Replaces the message's from-account with the attachment's uid before the click
            // handlers below are given chatRoomMessage.
            chatRoomMessage.setFromAccount(ObjUtils.parseString(att.getUid()));
            //图像点击事件
            mIvPhoto.setOnClickListener(v -> {
                // The attachment is read again when the click happens, not taken from att, and the
                // role is updated before showUserInfo runs.
                if (chatRoomMessage.getAttachment() != null &&
                        chatRoomMessage.getAttachment() instanceof RoomGameNoticeAttachment) {
                    RoomGameNoticeAttachment attachment = (RoomGameNoticeAttachment) chatRoomMessage.getAttachment();
                    updateUserRoomRole(attachment.getRoomRole());
                }
                showUserInfo(chatRoomMessage);
            });
            bindAtUserLongClick(mIvPhoto, att.getUid(), att.getNick());
            // A failure in label or name-click binding is only printed, so the game view below is
            // still built.
            try {
                bindCommonLabel(att, AvRoomDataManager.get().isRoomOwner(ObjUtils.parseLong(att.getUid())));
                addNameTextClick(chatRoomMessage, mTvName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only 1 (dice) and 2 (lucky number) are handled; any other value leaves mVgLayout
            // unchanged.
            switch (second) {
                case 1:
                    doDiceView(att);
                    break;
                case 2:
                    doLuckyNumberView(att.getNum());
                    break;
            }
        }

        /**
         * 骰子
         */
        private void doDiceView(RoomGameNoticeAttachment att) {
            if (att == null) return;
            Context context = getContext();
            // The dice image is a fixed 78dp square.
            int sizePx = Utils.dp2Px(context, 78);
            final ImageView iv = new ImageView(context);
            iv.setLayoutParams(new ViewGroup.LayoutParams(sizePx, sizePx));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameAnimation.CallbackTarget callback = new FrameAnimation.CallbackTarget() {
                // Intentionally does nothing for each frame; only completion matters.
                @Override
                public void onTarget(@NonNull View view,
                                     @NonNull Drawable resource,
                                     int index,
                                     int repeatCount,
                                     @FrameAnimation.FrameStatus int status) {

                }

                @Override
                public void onComplete(@NonNull View view,
                                       int index,
                                       @FrameAnimation.FrameStatus int status) {
                    try {
                        // Builds the final face's resource name from the rolled number, e.g. num 3
                        // gives "ic_room_game_dice_num_3". If the lookup fails, the error is
                        // printed and the image stays as it was.
                        iv.setImageDrawable(context.getDrawable(ResUtil.getDrawableId(
                                context,
                                "ic_room_game_dice_num_" + att.getNum()
                        )));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Set even when the face image failed to load, so later binds never replay the
                    // animation.
                    att.setAnimationEnd(true);
                }
            };
            if (att.isAnimationEnd()) {
                // Skips the animation when it already finished on an earlier bind. The index and
                // status passed here are not read by onComplete.
                callback.onComplete(iv, 4, 2);
            } else {
                // Plays the frames named with the ic_room_game_dice_anim_ prefix at 100 ms per
                // frame with loop(3), then calls onComplete.
                FrameAnimation.create()
                        .time(100L)
                        .loop(3)
                        .load(context, "ic_room_game_dice_anim_", 0, 4)
                        .setCallbackTarget(callback)
                        .into(iv)
                        .play(context);
            }
            try {
                // Drops whatever an earlier bind of this recycled holder added.
                mVgLayout.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mVgLayout.addView(iv);
            // Clears the background and the 35dp start margin set by the lucky number view on an
            // earlier bind.
            mVgLayout.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams vglp = mVgLayout.getLayoutParams();
            if (vglp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) vglp).setMarginStart(mDefaultMarginStart);
                mVgLayout.setLayoutParams(vglp);
            }
        }

        /**
         * 幸运数字
         */
        private void doLuckyNumberView(int num) {
            // Builds a horizontal row: the lucky-number label, then the number drawn as images.
            Context context = getContext();
            //手动添加 - 文本
            LinearLayout llText = new LinearLayout(context);
            TextView tvText = new TextView(context);
            FrameLayout.LayoutParams tvTextLP = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // A 5dp gap between the label and the first digit image.
            tvTextLP.setMarginEnd(Utils.dp2Px(context, 5));
            llText.setOrientation(LinearLayout.HORIZONTAL);
            llText.setGravity(Gravity.CENTER_VERTICAL);
            tvText.setText(R.string.luckyNumber);
            tvText.setTextColor(Color.WHITE);
            // The dimension resource is already in pixels, so the size is set in PX units to avoid
            // scaling it twice.
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResUtil.getDimension(getContext(), R.dimen.sp_content_size_by_factory)
            );
            tvText.setIncludeFontPadding(false);
            llText.addView(tvText, tvTextLP);
            //手动添加 - 数字
            NumberImageUtil.toNumberImage(
                    llText,
                    ObjUtils.parseString(num),
                    1,
                    NumberImageUtil.NUM_RES_IDS
            );
            //添加布局
            try {
                // Clears children left by an earlier bind, such as the dice image.
                mVgLayout.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mVgLayout.addView(llText);
            // Unlike the transparent dice view, the lucky-number row sits on a notice background.
            mVgLayout.setBackgroundResource(R.drawable.bg_room_talk_noti);
            // Assumes the container has margin params; the dice branch reverts this margin to
            // mDefaultMarginStart.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mVgLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMarginStart(Utils.dp2Px(getContext(), 35));
                mVgLayout.setLayoutParams(layoutParams);
            }
        }
        private Context getContext() {
            return itemView.getContext();
        }
    }
}
