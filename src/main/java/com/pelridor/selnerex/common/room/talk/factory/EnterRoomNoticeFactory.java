/*
 * Builds and binds the chat row announcing that a user entered the room, optionally showing a
 * vehicle picture. The factory inflates the row layout and wraps it in the holder. bind reads the
 * EnterRoomNoticeAttachment from the chat room message and rewrites the message's sender account
 * to the attachment uid. It then fills avatar, name and vehicle image, wires click handlers,
 * applies the chat bubble, role icon and name colour, and finally schedules a delayed room-member
 * lookup. The static avRoomModel and handler are shared by every holder and created lazily on
 * first use.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.EnterRoomNoticeAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_core.room.talk.message.EnterRoomNoticeMessage;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

public class EnterRoomNoticeFactory implements AbsBaseViewHolder.ViewHolderFactory<EnterRoomNoticeFactory.EnterRoomNoticeHolder>{

    /**
     * Shared by all rows; created inside the delayed callback the first time it runs, then reused
     * for every later member lookup.
     */
    private static AvRoomModel avRoomModel;
    /**
     * Obtained once from HandlerManage on the first bind that has a room id, then reused for all
     * delayed lookups.
     */
    private static Handler handler;

    @Override
    public @NonNull EnterRoomNoticeHolder create(@NonNull ViewGroup parent) {
        // attachToRoot is false so the parent only supplies layout params; the list adapter
        // attaches the row itself.
        return new EnterRoomNoticeHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_talk_enter_room_notice_item, parent, false));
    }

    public static class EnterRoomNoticeHolder extends DefaultRoomViewHolder<EnterRoomNoticeMessage> {
        private final TextView mTvContent;
        private final ImageView mIvImage;
        private final ViewGroup mVgContentLayout;

        /**
         * Caller must pass an EnterRoomNoticeAttachment, since the cast is unchecked here. The
         * name's text direction follows the system RTL setting.
         */
        private void setMsgHeader(CustomAttachment attachment) {
            EnterRoomNoticeAttachment enterRoomNoticeAttachment = (EnterRoomNoticeAttachment) attachment;
            mTvName.setText(enterRoomNoticeAttachment.getNick());
            mTvName.setTextDirection(SystemUtils.isRtlLayout() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            ImageLoadUtils.loadAvatar(mIvPhoto.getContext(),enterRoomNoticeAttachment.getAvatar(), mIvPhoto);
            mIvPhoto.setVisibility(View.VISIBLE);
            String url = enterRoomNoticeAttachment.getCarPicUrl();
            ViewGroup.LayoutParams layoutParams = mTvContent.getLayoutParams();
            // With no car picture (null or empty url) the image is hidden and the text fills the
            // row height. With a picture the text wraps its content so the image has room.
            if (TextUtils.isEmpty(url)) {
                mIvImage.setVisibility(View.GONE);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                mIvImage.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(mIvImage.getContext(),url,mIvImage);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            //去掉例如：开启动画：nick
            mTvContent.setText(String.format(mTvContent.getResources().getString(R.string.enterRoomForVehicleTips),
                    ""));

            // A long press on the avatar binds an @-mention for the entering user's uid and nick.
            bindAtUserLongClick(mIvPhoto, enterRoomNoticeAttachment.getUid(), enterRoomNoticeAttachment.getNick());
        }

        private EnterRoomNoticeHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.talk_tv_content);
            mIvImage = itemView.findViewById(R.id.talk_tv_img);
            mVgContentLayout = itemView.findViewById(R.id.talk_vg_content_layout);
        }

        @Override
        public void bind(EnterRoomNoticeMessage entity) {
            super.bind(entity);
            final ChatRoomMessage chatRoomMessage = entity.getChatRoomMessage();
            // Tags are set before the null check, so a recycled view always carries the current
            // message and its original sender account.
            mIvImage.setTag(chatRoomMessage);
            mIvPhoto.setTag(chatRoomMessage.getFromAccount());
            EnterRoomNoticeAttachment attachment = (EnterRoomNoticeAttachment) chatRoomMessage.getAttachment();
            // Without an attachment, only the base binding and the tags above are applied.
            if (attachment == null) {
                return;
            }
            int type = attachment.getFirst();
            // The sender account is replaced with the attachment uid, so the name click and
            // showUserInfo below act on the entering user. The avatar tag still holds the account
            // from before this change.
            chatRoomMessage.setFromAccount(ObjUtils.parseString(attachment.getUid()));
            if (LogUtil.isDebug()) {
                LogUtil.d("RoomViewHolder",
                        "%s, first=%d, FromAccount=%s, att=%s, ext=%s, remoteExt=%s",
                        ANCHOR, type, chatRoomMessage.getFromAccount(), attachment,
                        (chatRoomMessage.getChatRoomMessageExtension() != null ?
                                chatRoomMessage.getChatRoomMessageExtension().getSenderExtension() : "null"),
                        chatRoomMessage.getRemoteExtension());
            }
            setMsgHeader(attachment);

            // The attachment is re-read at click time, and the room role is updated before the
            // user info is shown.
            mIvPhoto.setOnClickListener((v)->{
                if (chatRoomMessage.getAttachment() != null &&
                        chatRoomMessage.getAttachment() instanceof EnterRoomNoticeAttachment) {
                    EnterRoomNoticeAttachment enterRoomNoticeAttachment =
                            (EnterRoomNoticeAttachment) chatRoomMessage.getAttachment();
                    updateUserRoomRole(enterRoomNoticeAttachment.getRoomRole());
                }
                showUserInfo(chatRoomMessage);
            });

            // Tapping the content opens the vehicle shop and records a click statistic with the
            // argument "0".
            mVgContentLayout.setOnClickListener((v) -> {
                NewShoppingMallActivity.startVehicle(v.getContext());
                CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(IStatCore.ClickEventId.GP_VEHICLE, "0");
            });

            LevelUtil.setChatBubble(mVgContentLayout, attachment.getVipLevel(), attachment.getBubbleId());
            // The 10dp padding is applied after the bubble, so it is the final inset on all four
            // sides (10dp is 20px at density 2).
            int padding = Utils.dp2Px(mVgContentLayout.getContext(), 10);
            mVgContentLayout.setPaddingRelative(padding, padding, padding, padding);

            int roomRole = attachment.getRoomRole();
            int targetVipLevel = attachment.getVipLevel();

            // Any exception from uid parsing or the lookups is printed, and the remaining steps in
            // this block are skipped.
            try {
                boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner(
                        ObjUtils.parseLong(attachment.getUid()));
                // Room owners get role value 4 in place of the attachment's roomRole.
                LevelUtil.setRoleRes(mImageUserIdentity,
                        !isRoomOwner ? roomRole : 4);
                LevelUtil.setColorName(mTvName, targetVipLevel, R.color.colorWhite);
                addNameTextClick(chatRoomMessage, mTvName);
                bindCommonLabel(attachment, isRoomOwner);

                //延迟查询一次进房用户的房间成员信息
                RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                // The lookup is scheduled only when a current room exists and its id parses to a
                // non-empty string.
                if (currentRoomInfo != null
                        && !TextUtils
                        .isEmpty(ObjUtils.parseString(currentRoomInfo.getRoomId()))) {
                    if (handler == null) {
                        handler = HandlerManage.create().getOsHandler();
                    }
                    // Runs 2000 ms later on the shared handler. Every bind posts its own request,
                    // so rebinding a row queues another lookup.
                    handler.postDelayed(() -> {
                        try {
                            if (avRoomModel == null)
                                avRoomModel = new AvRoomModel();
                            // The room id is read again when the callback runs, because the
                            // captured room info may have changed during the delay.
                            if (!TextUtils
                                    .isEmpty(ObjUtils.parseString(currentRoomInfo.getRoomId()))) {
                                avRoomModel.fetchRoomMembersByIds(
                                        ObjUtils.parseString(currentRoomInfo.getRoomId()),
                                        attachment.getUid());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 2000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
