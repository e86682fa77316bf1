/*
 * Builds and binds the chat row for a game result sent by a user in a room. The holder fills the
 * sender's nickname, avatar and labels from the attachment and wires avatar taps and long-presses.
 * It then replaces the shared content container by the attachment's second type code: code 1 shows
 * an animated die that settles on the rolled face, and code 2 shows a lucky-number label followed
 * by digit images. Both paths clear the container and reset its background and start margin,
 * because a recycled row can switch between the two kinds. The die's finished state is stored on
 * the attachment, so a later bind shows the final face without the animation.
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
import com.pelridor.xchat_core.room.talk.message.RoomGameNoticeMessage;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.FrameAnimation;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class RoomGameNoticeFactory implements AbsBaseViewHolder.ViewHolderFactory<RoomGameNoticeFactory.RoomGameNoticeHolder> {
    @NonNull
    @Override
    public RoomGameNoticeHolder create(@NonNull ViewGroup viewGroup) {
        View item = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.common_talk_room_game_notice_item, viewGroup, false);
        return new RoomGameNoticeHolder(item);
    }


    public static class RoomGameNoticeHolder extends DefaultRoomViewHolder<RoomGameNoticeMessage> {

        private final ShapeImageView mIvPhoto;
        private final ImageView mImageGender;
        private final ViewGroup mVgLayout;
        /**
         * This is the start margin read from the inflated layout, which the dice view restores
         * after the lucky-number view has set it to 35dp.
         */
        private final int mDefaultMarginStart;


        /**
         * A new 78dp image is created on every bind. A die that has already finished is drawn at
         * once by calling onComplete directly; otherwise the frame animation plays and onComplete
         * runs when it ends.
         */
        private void doDiceView(RoomGameNoticeAttachment att) {
            if(att == null) return;
            Context context = getContext();
            int size = Utils.dp2Px(context, 78);
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameAnimation.CallbackTarget target = new FrameAnimation.CallbackTarget() {
                @Override
                public void onTarget(@NonNull View itemView, @NonNull Drawable drawable, int row, int loopIndex,
                                     @FrameAnimation.FrameStatus int frameIndex) {
                }

                @Override
                public void onComplete(@NonNull View itemView, int row, @FrameAnimation.FrameStatus int frameIndex) {
                    // The final face is looked up by resource name from the rolled number, so a
                    // num of 4 resolves the drawable named ic_room_game_dice_num_4. A failed
                    // lookup is printed and the image keeps whatever frame it had.
                    try {
                        iv.setImageDrawable(context.getDrawable(
                                ResUtil.getDrawableId(context, "ic_room_game_dice_num_" + att.getNum())
                        ));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Marking the attachment finished makes later binds of the same message skip
                    // the animation instead of replaying it each time the row scrolls back into
                    // view.
                    att.setAnimationEnd(true);
                }
            };
            if(att.isAnimationEnd()){
                // Calling the callback directly reuses its face-loading step, and this callback
                // reads none of the row or frame arguments passed here.
                target.onComplete(iv, 4, 2);
            }else {
                // Frames come from the ic_room_game_dice_anim_ resource series and play with the
                // given time and loop settings before onComplete fires.
                FrameAnimation.create()
                        .time(100)
                        .loop(3)
                        .load(context, "ic_room_game_dice_anim_", 0, 4)
                        .setCallbackTarget(target)
                        .into(iv)
                        .play(context);
            }
            // Both game kinds share this container, so old content is removed before the new view
            // is added.
            try {
                mVgLayout.removeAllViews();
            }catch (Exception e){
                e.printStackTrace();
            }
            mVgLayout.addView(iv);
            mVgLayout.setBackgroundColor(Color.TRANSPARENT);
            ViewGroup.LayoutParams vglp = mVgLayout.getLayoutParams();
            // The start margin goes back to the layout default only when the params support
            // margins.
            if (vglp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) vglp).setMarginStart(mDefaultMarginStart);
                mVgLayout.setLayoutParams(vglp);
            }
        }

        /**
         * Builds a horizontal row with the label text and then has NumberImageUtil append digit
         * images for num, passing its string form, so 27 becomes "27".
         */
        private void doLuckyNumberView(int num) {
            Context context = getContext();
            LinearLayout layout = new LinearLayout(context);
            TextView tv = new TextView(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            // The 5dp end margin spaces the label from the digit images that follow it.
            lp.setMarginEnd(Utils.dp2Px(context, 5));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            tv.setText(R.string.luckyNumber);
            tv.setTextColor(Color.WHITE);
            // The size is read in pixels from a dimension resource, so COMPLEX_UNIT_PX keeps it
            // from being scaled a second time.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResUtil.getDimension(getContext(), R.dimen.sp_content_size_by_factory));
            tv.setIncludeFontPadding(false);
            layout.addView(tv, lp);
            NumberImageUtil.toNumberImage(layout, ObjUtils.parseString(num), 1, NumberImageUtil.NUM_RES_IDS);
            try {
                mVgLayout.removeAllViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mVgLayout.addView(layout);
            // Unlike the dice view, this one uses a notice background and a 35dp start margin, and
            // the dice view undoes both when the row is rebound.
            mVgLayout.setBackgroundResource(R.drawable.bg_room_talk_noti);
            ViewGroup.MarginLayoutParams vgmlp = (ViewGroup.MarginLayoutParams) mVgLayout.getLayoutParams();
            if(vgmlp != null){
                vgmlp.setMarginStart(Utils.dp2Px(getContext(), 35));
                mVgLayout.setLayoutParams(vgmlp);
            }
        }

        private Context getContext() {
            return itemView.getContext();
        }

        /**
         * The avatar and gender views live inside the included base layout, so they are looked up
         * in that subtree.
         */
        private RoomGameNoticeHolder(@NonNull View itemView) {
            super(itemView);
            ViewGroup incBase = itemView.findViewById(R.id.room_talk_inc_base);
            mIvPhoto = incBase.findViewById(R.id.room_talk_siv_photo);
            mImageGender = incBase.findViewById(R.id.image_gender);
            mVgLayout = itemView.findViewById(R.id.room_talk_fl_layout);
            ViewGroup.LayoutParams vglp = mVgLayout.getLayoutParams();
            // Falls back to 0 when the layout params carry no margins.
            mDefaultMarginStart = vglp instanceof ViewGroup.MarginLayoutParams
                    ? ((ViewGroup.MarginLayoutParams) vglp).getMarginStart() : 0;
        }

        @Override
        public void bind(RoomGameNoticeMessage bean) {
            super.bind(bean);

            ChatRoomMessage chatRoomMessage = bean.getChatRoomMessage();
            RoomGameNoticeAttachment att = (RoomGameNoticeAttachment) chatRoomMessage.getAttachment();
            if(att == null) return;
            int first = att.getFirst();
            int second = att.getSecond();
            LogUtil.d("RoomViewHolder", "%s, first=%s, second=%s, att=%s",
                    ANCHOR, first, second, att);
            mTvName.setText(att.getNick());
            mTvName.setTextDirection(SystemUtils.isRtlLayout()?View.TEXT_DIRECTION_RTL:View.TEXT_DIRECTION_LTR);
            mIvPhoto.setTag(chatRoomMessage);
            ImageLoadUtils.loadAvatar(mIvPhoto.getContext(), att.getAvatar(), mIvPhoto);
            // The message's sender account is overwritten with the attachment's uid before the
            // message is passed to showUserInfo and addNameTextClick below.
            chatRoomMessage.setFromAccount(ObjUtils.parseString(att.getUid()));
            mIvPhoto.setOnClickListener(v -> {
                // The attachment is read again and type-checked at tap time, so the role passed to
                // updateUserRoomRole comes from the message's current attachment.
                if(chatRoomMessage.getAttachment() != null &&
                        chatRoomMessage.getAttachment() instanceof RoomGameNoticeAttachment){
                    updateUserRoomRole(((RoomGameNoticeAttachment) chatRoomMessage.getAttachment()).getRoomRole());
                }
                showUserInfo(chatRoomMessage);
            });
            bindAtUserLongClick(mIvPhoto, att.getUid(), att.getNick());
            // Any exception while setting labels or the name click is printed and swallowed so the
            // game content below is still bound. A throw in bindCommonLabel also skips
            // addNameTextClick.
            try {
                bindCommonLabel(att,
                        AvRoomDataManager.get().isRoomOwner(ObjUtils.parseLong(Long.valueOf(att.getUid()))));
                addNameTextClick(chatRoomMessage, mTvName);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Type codes other than 1 and 2 leave the content container as a previous bind left
            // it.
            switch (second){
                case 1://骰子
                    doDiceView(att);
                    break;
                case 2: //幸运号码
                    doLuckyNumberView(att.getNum());
                    break;
            }
        }
    }
}
