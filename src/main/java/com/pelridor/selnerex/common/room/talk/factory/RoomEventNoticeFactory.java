/*
 * Builds and binds the chat row for a room event notice. The factory inflates the row layout and
 * hands it to a holder, whose constructor fills the avatar strip with five image views once. On
 * bind, the holder takes the DetailEvent from the message's chat attachment and stops early if any
 * link in that chain is missing or of another type. Otherwise it fills the avatars, title,
 * description, register button and start time from that event. A tap on the row opens the event
 * detail screen with the same event object, whose room id is filled from the current room when
 * blank.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.event.EventDetailActivity;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.utils.DateTimePicker4Activity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.event.BaseUser;
import com.pelridor.xchat_core.event.DetailEvent;
import com.pelridor.xchat_core.event.IEventCore;
import com.pelridor.xchat_core.im.custom.bean.RoomEventNoticeAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.talk.message.RoomEventNoticeMessage;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RoomEventNoticeFactory implements AbsBaseViewHolder.ViewHolderFactory<RoomEventNoticeFactory.RoomEventNoticeHolder> {
    @NonNull
    @Override
    public RoomEventNoticeHolder create(@NonNull ViewGroup viewGroup) {
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // attachment to the recycler.
        View item = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.common_talk_room_event_notice_item, viewGroup, false);
        return new RoomEventNoticeHolder(item);
    }


    /**
     * The views are looked up once in the constructor and reused on every bind of this recycled
     * row.
     */
    public static class RoomEventNoticeHolder extends AbsBaseViewHolder<RoomEventNoticeMessage> {

        private final TextView titleView;
        private final TextView contentView;
        private final TextView timeView;
        private final TextView registerView;
        private final LinearLayout avatarContainer;


        public RoomEventNoticeHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.room_talk_tv_title);
            contentView = itemView.findViewById(R.id.room_talk_tv_content);
            timeView = itemView.findViewById(R.id.room_talk_tv_time);
            registerView = itemView.findViewById(R.id.room_talk_tv_register);
            avatarContainer = itemView.findViewById(R.id.fl_header);
            // Five avatar slots are created up front, and setAvatarContainer only shows or hides
            // them, so this count caps how many users one row can show.
            addChildIfNeed(avatarContainer, 5);
        }

        /**
         * Children are added only when the container is empty, so slots are never doubled on a
         * layout that already holds views.
         */
        private void addChildIfNeed(LinearLayout avatarContainer, int size) {
            if (avatarContainer.getChildCount() == 0) {
                Context context = avatarContainer.getContext();
                for (int i = 0; i < size; i++) {
                    avatarContainer.addView(newImageView(context, i));
                }
            }
        }

        private ShapeImageView newImageView(Context mContext, int index) {
            ShapeImageView imageView = new ShapeImageView(mContext);
            // Each avatar is 32dp square, with a corner radius as large as its side and a 1dp
            // white border.
            int size = Utils.dp2Px(mContext, 32);
            imageView.setRadius(size);
            imageView.setBorderColor(Color.WHITE);
            imageView.setBorderSize(Utils.dp2Px(mContext, 1));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(size, size);
            // Every slot after the first gets a -4dp left margin so neighbouring avatars overlap,
            // while the first stays at the container edge.
            if (index > 0) {
                flp.leftMargin = Utils.dp2Px(mContext, -4);
            }
            imageView.setLayoutParams(flp);
            imageView.setTag(index);
            return imageView;
        }

        /**
         * Fills slots in order from the event's user list and hides the rest. With 3 users and 5
         * slots, slots 0 to 2 load avatars and 3 to 4 go GONE. With 8 users only the first 5 are
         * shown. A null entry hides its own slot instead of shifting later users left.
         */
        private void setAvatarContainer(DetailEvent detailEvent) {
            Context context = avatarContainer.getContext();
            List<BaseUser> users = detailEvent.getUsers();
            // A null list is treated as empty, which hides all five slots.
            if (users == null) {
                users = new ArrayList<>();
            }
            int size = Math.min(users.size(), avatarContainer.getChildCount());
            int index = 0;
            for (; index < size; index++) {
                ImageView view = (ImageView) avatarContainer.getChildAt(index);
                BaseUser user = users.get(index);
                if (user == null) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadAvatar(context, user.getAvatar(), view);
                }
            }
            // index carries over from the first loop, so this pass hides only the slots left
            // unfilled. This matters because a recycled row may still show avatars from an earlier
            // event.
            for (; index < avatarContainer.getChildCount(); index++) {
                ImageView view = (ImageView) avatarContainer.getChildAt(index);
                view.setVisibility(View.GONE);
            }
        }

        /**
         * The listener is replaced on each bind so a tap acts on the event bound now, not one from
         * an earlier use of this row.
         */
        private void setRegisterView(@NonNull DetailEvent detailEvent) {
            registerView.setOnClickListener(v -> {
                // Taps do nothing when the user is registered, the event is live or it has ended.
                // Only an event that canRegister goes on to sign-up.
                if (detailEvent.isRegistered()) return;
                if (detailEvent.isLiving()) return;
                if (detailEvent.isEnd()) return;
                if (detailEvent.canRegister()) {
                    // The local status is changed and the button redrawn before the core call, so
                    // the row shows the new state without waiting for a reply.
                    detailEvent.setEnrollmentStatus(1);
                    setRegisterViewStatus(detailEvent);
                    CoreManager.getCore(IEventCore.class).eventSignUpOrOut(detailEvent.getId(), 1, 2);
                }
            });
            setRegisterViewStatus(detailEvent);

        }

        /**
         * Checks run in priority order: a live event shows the ongoing label even if the user is
         * registered, then registered, then open for registration, and anything else hides the
         * button. Visibility is set first because an earlier bind may have hidden it.
         */
        private void setRegisterViewStatus(@NonNull DetailEvent detailEvent) {
            registerView.setVisibility(View.VISIBLE);
            if (detailEvent.isLiving()) {
                registerView.setBackgroundResource(R.drawable.bg_button_submit_enable);
                registerView.setText(R.string.ongoing);
            } else if (detailEvent.isRegistered()) {
                registerView.setBackgroundResource(R.drawable.bg_button_submit_disable);
                registerView.setText(R.string.registered);
            } else if (detailEvent.canRegister()) {
                registerView.setBackgroundResource(R.drawable.bg_button_submit_green);
                registerView.setText(R.string.register);
            } else {
                registerView.setVisibility(View.GONE);
            }

        }

        private void setTimeView(@NonNull DetailEvent detailEvent) {
            String timedString = DateTimePicker4Activity.formatStartTime(timeView.getContext(),
                    detailEvent);
            timeView.setText(timedString);
        }

        @Override
        public void bind(RoomEventNoticeMessage bean) {
            super.bind(bean);
            if (bean == null) return;
            NIMMessage chatRoomMessage = bean.getChatRoomMessage();
            if (chatRoomMessage == null) return;
            MsgAttachment attachment = chatRoomMessage.getAttachment();
            if (!(attachment instanceof RoomEventNoticeAttachment)) return;
            RoomEventNoticeAttachment item = (RoomEventNoticeAttachment) attachment;
            DetailEvent detailEvent = item.getEvent();
            if (detailEvent == null) {
                return;
            }
            setAvatarContainer(detailEvent);
            titleView.setText(detailEvent.getName());
            contentView.setText(detailEvent.getDesc());
            setRegisterView(detailEvent);
            setTimeView(detailEvent);
            // A blank room id is filled with the current room's uid before the click listener is
            // set, so the detail screen opened from this row gets that id.
            if(TextUtils.isEmpty(detailEvent.getRoomUid())){
                detailEvent.setRoomUid(String.valueOf(AvRoomDataManager.get().getCurrentRoomUid()));
            }
            itemView.setOnClickListener(v ->
                    EventDetailActivity.start(v.getContext(), detailEvent, "from_room"));
        }
    }
}
