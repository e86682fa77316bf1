/*
 * Renders golden-egg result announcements in the room talk list. bind tags the content view with
 * the chat room message, clears its background and padding, and branches on the custom
 * attachment's first value: 16 goes to setLotteryInfo and 21 to setNewPush, while any other value
 * only gets the tag and cleared background. Both branches parse the attachment's params into a
 * GoldTransferResult and build colored segments for opening phrase, nick, gift name with optional
 * gold price, and count. They then set the background tier from goldPrice and point taps at the
 * winner's user info dialog.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.juxiao.library_ui.widget.EmojiTextView;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.user.UserInfoDialogManager;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.LotteryBoxAttachment;
import com.pelridor.xchat_core.im.custom.bean.NewPushAttachment;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_core.room.talk.message.EggMessage;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;
import com.selnerex.base_core.util.SpanUtil;

import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EggFactory implements AbsBaseViewHolder.ViewHolderFactory {

    @NonNull
    @Override
    public EggViewHolder create(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_talk_egg_item, parent, false);
        return new EggViewHolder(view);
    }

    public static class EggViewHolder extends AbsBaseViewHolder<EggMessage> {

        private EmojiTextView mTvContent;

        private String mAccount;

        public EggViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.talk_iv_egg_content);
            // This listener reads the message back from the view tag set in bind and posts it as
            // an item click; both handled branches in bind replace it with a user-dialog listener.
            mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatRoomMessage msg = (ChatRoomMessage) v.getTag();
                    EventHelper.post(new RoomTalkEvent.OnRoomMsgItemClicked(msg));
                }
            });
        }

        private void showLotteryUserDialog(long uid, View view) {
            UserInfoDialogManager.showDialogFragment(mTvContent.getContext(), uid);
        }

        private void showNewPushUserDialog(long uid, View view) {
            UserInfoDialogManager.showDialogFragment(mTvContent.getContext(), uid);
        }

        /**
         * Tiers by goldPrice: below 1314 gets no background and zero padding; 1314 to 5199 gets
         * egg_small_bg; 5200 to 13139 gets egg_middle_bg; 13140 and up gets egg_big_bg. For
         * example, 13140 fails the first three checks and gets egg_big_bg. Only the lowest tier
         * resets padding.
         */
        private void setEggBg(GoldTransferResult transferResult) {
            int goldenPrice;

            goldenPrice = transferResult.getInt("goldPrice");
            if (goldenPrice < 1314) {
                mTvContent.setBackground(null);
                mTvContent.setPadding(0, 0, 0, 0);
            } else if (goldenPrice < 5200) {
                mTvContent.setBackground(ContextCompat.getDrawable(mTvContent.getContext(), R.drawable.egg_small_bg));
            } else if (goldenPrice < 13140) {
                mTvContent.setBackground(ContextCompat.getDrawable(mTvContent.getContext(), R.drawable.egg_middle_bg));
            } else {
                mTvContent.setBackground(ContextCompat.getDrawable(mTvContent.getContext(), R.drawable.egg_big_bg));
            }
        }

        private void setLotteryInfo(LotteryBoxAttachment attachment) {
            String giftName;
            String userNick;
            long uid;
            GoldTransferResult transferResult;
            // Every displayed field comes from the params parsed here; nick, giftName and count
            // are read as strings, and uid as a long for the click handler.
            transferResult = GoldTransferResult.parse(attachment.getParams());
            userNick = transferResult.getString("nick");
            giftName = transferResult.getString("giftName");
            uid = transferResult.getLong("uid");

            List<HashMap<String, Object>> data = new ArrayList<>();
            HashMap<String, Object> stripStyle = new HashMap<>();
            // The isFull flag picks between two fixed openings here and two fixed middle phrases
            // below. The opening, nick and middle segments are white, while the gift and count
            // segments are yellow.
            if (transferResult.getBoolean("isFull")) {
                stripStyle.put("string", "厉害了, ");
            } else {
                stripStyle.put("string", "哇塞~");
            }
            stripStyle.put("color", 0xFFFFFFFF);
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            stripStyle.put("string", userNick);
            stripStyle.put("color", 0xFFFFFFFF);
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            if (transferResult.getBoolean("isFull")) {
                stripStyle.put("string", " 在砸金蛋中，砸中了");
            } else {
                stripStyle.put("string", " 在本房间砸金蛋，砸中了");
            }
            stripStyle.put("color", 0xFFFFFFFF);
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            // When goldPrice is present it follows the gift name in full-width parentheses, so
            // goldPrice 520 gives giftName followed by "（520金币）"; otherwise only the name is
            // shown.
            if (transferResult.contains("goldPrice")) {
                stripStyle.put("string", giftName + "（" + transferResult.getInt("goldPrice") + "金币）");
                stripStyle.put("color", 0xFFFFD800);
            } else {
                stripStyle.put("string", giftName);
                stripStyle.put("color", 0xFFFFD800);
            }
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            // count is appended as text after " x", so a count of "3" reads " x3".
            stripStyle.put("string", " x" + transferResult.getString("count"));
            stripStyle.put("color", 0xFFFFD800);
            data.add(stripStyle);

            mTvContent.setText(SpanUtil.buildSpannable(data));
            setEggBg(transferResult);
            // uid is captured from this message, so a tap opens the dialog for this row's winner
            // instead of posting the generic item click.
            mTvContent.setOnClickListener(v -> showLotteryUserDialog(uid, v));
        }

        /**
         * Uses the same segment layout as setLotteryInfo with isFull true, with the opening and
         * middle phrases fixed to that branch's text and no flag check.
         */
        private void setNewPush(NewPushAttachment attachment) {
            long uid;
            String giftName;
            String userNick;
            GoldTransferResult transferResult;
            transferResult = GoldTransferResult.parse(attachment.getParams());
            uid = transferResult.getLong("uid");
            userNick = transferResult.getString("nick");
            giftName = transferResult.getString("giftName");

            List<HashMap<String, Object>> data = new ArrayList<>();
            HashMap<String, Object> stripStyle = new HashMap<>();
            stripStyle.put("string", "厉害了, ");
            stripStyle.put("color", 0xFFFFFFFF);
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            stripStyle.put("string", userNick);
            stripStyle.put("color", 0xFFFFFFFF);
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            stripStyle.put("string", " 在砸金蛋中，砸中了");
            stripStyle.put("color", 0xFFFFFFFF);
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            if (transferResult.contains("goldPrice")) {
                stripStyle.put("string", giftName + "（" + transferResult.getInt("goldPrice") + "金币）");
                stripStyle.put("color", 0xFFFFD800);
            } else {
                stripStyle.put("string", giftName);
                stripStyle.put("color", 0xFFFFD800);
            }
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            stripStyle.put("string", " x" + transferResult.getString("count"));
            stripStyle.put("color", 0xFFFFD800);
            data.add(stripStyle);

            mTvContent.setText(SpanUtil.buildSpannable(data));
            setEggBg(transferResult);
            mTvContent.setOnClickListener(v -> showNewPushUserDialog(uid, v));
        }

        @Override
        public void bind(EggMessage eggMessage) {
            super.bind(eggMessage);
            IMMessage roomMessage = eggMessage.getChatRoomMessage();
            // The tag is set on every bind because the constructor's listener reads the message
            // from it when the text is tapped.
            mTvContent.setTag(roomMessage);
            // Cleared first because the view may carry a background from a higher-priced earlier
            // message, and setEggBg resets padding only in its lowest tier.
            mTvContent.setBackground(null);
            mTvContent.setPadding(0, 0, 0, 0);
            CustomAttachment attachment = (CustomAttachment) roomMessage.getAttachment();

            // The casts rely on the attachment's first value matching its class: 16 for
            // LotteryBoxAttachment and 21 for NewPushAttachment.
            switch (attachment.getFirst()) {
                case 16:
                    setLotteryInfo((LotteryBoxAttachment) attachment);
                    break;
                case 21:
                    setNewPush((NewPushAttachment) attachment);
                    break;
                default:
                    break;
            }
        }
    }
}
