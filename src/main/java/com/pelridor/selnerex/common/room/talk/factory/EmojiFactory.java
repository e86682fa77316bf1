/*
 * Builds and binds chat-room rows that show a user's emoji reaction with an avatar, a name, a role
 * badge and an emoji image. On bind the holder tags its views, replaces the message's sender with
 * the uid carried in the attachment, and fills the header and image. It also wires an avatar click
 * that refreshes the role from the attachment before opening user info. The emoji is looked up by
 * face id in the emoji core and loaded through the view's Glide request manager, with a static
 * drawable when no animated resource exists.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.xchat_core.emoji.EmojiItem;
import com.pelridor.xchat_core.emoji.IEmojiCore;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.EmojiAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.talk.message.EmojiMessage;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class EmojiFactory implements AbsBaseViewHolder.ViewHolderFactory<EmojiFactory.EmojiViewHolder> {
    @NonNull
    @Override
    public EmojiViewHolder create(@NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_talk_emoji_item, viewGroup, false);
        return new EmojiViewHolder(view);
    }

    public static class EmojiViewHolder extends DefaultRoomViewHolder<EmojiMessage> {
        private final ImageView mIvImage;

        /**
         * The constructor is private, so rows are built through the enclosing factory's create.
         */
        private EmojiViewHolder(@NonNull View view) {
            super(view);
            mIvImage = view.findViewById(R.id.talk_iv_emoji_image);
        }

        @Override
        public void bind(EmojiMessage bean) {
            super.bind(bean);
            final ChatRoomMessage message = bean.getChatRoomMessage();
            mIvImage.setTag(message);
            // The avatar is tagged with the sender account as it arrives, before that account is
            // replaced from the attachment below.
            mIvPhoto.setTag(message.getFromAccount());
            EmojiAttachment attachment = (EmojiAttachment) message.getAttachment();
            // Without an attachment, binding stops after the tags, and the header, image and
            // avatar click keep whatever the recycled row last had.
            if (attachment == null) {
                return;
            }
            int first = attachment.getFirst();
            // The sender is overwritten on the message object itself. Code that reads the message
            // later, including the avatar click below, therefore sees the attachment's uid.
            message.setFromAccount(ObjUtils.parseString(attachment.getUid()));
            LogUtil.d("RoomViewHolder", "%s first=%d, FromAccount=%s, att=%s", ANCHOR, first,
                    message.getFromAccount(), attachment);
            setMsgHeaderEmoji(attachment);
            mIvPhoto.setOnClickListener(v -> {
                // The attachment is read again at click time, so the role passed to
                // updateUserRoomRole is the one on the message when the click happens.
                if (message.getAttachment() != null &&
                        message.getAttachment() instanceof EmojiAttachment) {
                    int roomRole = ((EmojiAttachment) message.getAttachment()).getRoomRole();
                    updateUserRoomRole(roomRole);
                }
                showUserInfo(message);
            });
            int roomRole = attachment.getRoomRole();
            int vipLevel = attachment.getVipLevel();
            // Badge, coloured name and common labels share one try block. An exception in any step
            // is printed and skips the steps after it.
            try {
                boolean isOwner = AvRoomDataManager.get().isRoomOwner(ObjUtils.parseLong(attachment.getUid()));
                // the room owner always shows role 4
                LevelUtil.setRoleRes(mImageUserIdentity, isOwner ? 4 : roomRole);
                LevelUtil.setColorName(mTvName, vipLevel, R.color.colorWhite);
                bindCommonLabel(attachment, isOwner);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void setMsgHeaderEmoji(CustomAttachment customAttachment) {
            RequestManager requestManager = GlideRequestManagers.getRequestManager(mIvImage);
            EmojiAttachment emojiAttachment = (EmojiAttachment) customAttachment;
            mTvName.setText(emojiAttachment.getNick());
            mTvName.setTextDirection(SystemUtils.isRtlLayout() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            ImageLoadUtils.loadAvatar(mIvPhoto.getContext(), emojiAttachment.getAvatar(), mIvPhoto);
            mIvPhoto.setVisibility(View.VISIBLE);
            String faceId = emojiAttachment.getFaceId();
            bindAtUserLongClick(mIvPhoto, (emojiAttachment).getUid(), emojiAttachment.getNick());
            // Without a request manager or a face id, any pending Glide load is cancelled where
            // possible. The drawable is then removed so a recycled row does not show the previous
            // emoji.
            if (requestManager == null || TextUtils.isEmpty(faceId)) {
                if (requestManager != null) {
                    requestManager.clear(mIvImage);
                }
                mIvImage.setImageDrawable(null);
                return;
            }
            EmojiItem emojiItem = CoreManager.getCore(IEmojiCore.class).findEmojiItemByFaceId(faceId);
            // The animated load runs only when the item exists and getHasGifUrl is positive, with
            // the stored GIF URL passed through decryptWithFixedKey first. An unknown face id or a
            // zero value falls back to the bg_default_room drawable.
            if (emojiItem != null && emojiItem.getHasGifUrl() > 0) {
                //有动图
                requestManager.asGif().load(DesCipherUtil.decryptWithFixedKey(emojiItem.getFaceGifUrl())).into(mIvImage);
            } else {
                //没有动态图资源
                requestManager.load(R.drawable.bg_default_room).into(mIvImage);
            }
            LogUtil.d("RoomViewHolder", "%s setMsgHeaderEmoji -> %s", ANCHOR, emojiItem);
        }
    }
}
