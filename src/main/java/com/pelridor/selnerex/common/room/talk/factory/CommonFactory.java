/*
 * Builds and binds the chat-room list rows for custom system-style messages. The factory inflates
 * one layout and wraps it in a CommonViewHolder. On each bind the holder resets the shared root
 * and text views, stores the raw ChatRoomMessage in the text view's tag, and picks a renderer by
 * the attachment's first type code, sometimes also its second code. Renderers write only into
 * mTvContent and mLlRootView, so recycled holders depend on that reset to drop the previous
 * message's styling. Tapping the text posts an item-clicked event carrying the message read back
 * from that tag.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnerex.base_core.util.DensityUtil;
import com.selnerex.base_core.util.SpanUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.view.UrlImageSpan;
import com.pelridor.xchat_core.bean.attachmsg.RoomQueueMsgAttachment;
import com.pelridor.xchat_core.im.custom.bean.AttentionSuccessAttachment;
import com.pelridor.xchat_core.im.custom.bean.BlessingBeastAttachment;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.LotteryBoxAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomCharmListAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomRuleAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomTipAttachment;
import com.pelridor.xchat_core.im.custom.bean.SquareCpMsgAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.talk.RoomTalkEvent;
import com.pelridor.xchat_core.room.talk.message.CommonMessage;
import com.pelridor.xchat_core.room.turnTable.bean.TurnTableDetonationAttachment;
import com.pelridor.xchat_core.room.turnTable.bean.TurnTablePiecesExchangeAttachment;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.event.helper.EventHelper;

public class CommonFactory implements AbsBaseViewHolder.ViewHolderFactory<CommonFactory.CommonViewHolder> {
    @NonNull
    @Override
    public CommonViewHolder create(@NonNull ViewGroup viewGroup) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.common_talk_common_item, viewGroup, false);
        return new CommonViewHolder(view);
    }

    public static class CommonViewHolder extends DefaultRoomViewHolder<CommonMessage> {
        private TextView mTvContent;
        private String mAccount;
        private LinearLayout mLlRootView;

        public CommonViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.talk_iv_common_content);
            mLlRootView = itemView.findViewById(R.id.talk_ll_common_view);
            mTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is installed once, but the tag is rewritten on every bind, so a
                    // click always reports the message the row last showed rather than one
                    // captured at construction.
                    final ChatRoomMessage chatRoomMessage = (ChatRoomMessage) view.getTag();
                    EventHelper.post(new RoomTalkEvent.OnRoomMsgItemClicked(chatRoomMessage));
                }
            });
        }

        @Override
        public void bind(CommonMessage bean) {
            super.bind(bean);
            // Reset the backgrounds, paddings, text and visibility that the renderers below
            // change. Without this, a recycled row could keep the tip background or the GONE state
            // left by an earlier charm message.
            mLlRootView.setBackground(null);
            mLlRootView.setPadding(0, 0, 0, 0);
            mTvContent.setBackground(null);
            mTvContent.setPadding(0, 0, 0, 0);
            mTvContent.setText(null);
            mTvContent.setVisibility(View.VISIBLE);
            final ChatRoomMessage message = bean.getChatRoomMessage();
            mTvContent.setTag(message);

            // The cast requires an attachment that is a CustomAttachment. Any other type throws
            // ClassCastException, and a null attachment fails with NullPointerException at
            // getFirst.
            CustomAttachment customAttachment = (CustomAttachment) message.getAttachment();
            int first = customAttachment.getFirst();
            // A first code not listed here leaves the row in its reset state: visible but with no
            // text.
            switch (first) {
                case 2:
                    setMsgRoomTip(customAttachment);
                    break;
                case 4:
                    setRule((RoomRuleAttachment) customAttachment);
                    break;
                case 22:
                    setCharmMsg(customAttachment);
                    break;
                case 43:
                    setWheelWent((TurnTableDetonationAttachment) customAttachment);
                    break;
                case 48:
                    setTurnTableInfo((TurnTablePiecesExchangeAttachment) customAttachment);
                    break;
                case 26:
                    BlessingBeastAttachment attachment = (BlessingBeastAttachment) customAttachment;
                    // Code 26 is split again on the second code. Values 26 and 27 go to separate
                    // handlers, and any other value leaves the row empty.
                    if (customAttachment.getSecond() == 26) {
                        showSummonBlessingBeastMsg(attachment);
                    } else if (customAttachment.getSecond() == 27) {
                        showBlessingBeastPrizeMsg(attachment);
                    }
                    break;
                case 55:
                    AttentionSuccessAttachment attentionSuccessAttachment = (AttentionSuccessAttachment) customAttachment;
                    mTvContent.setText(attentionSuccessAttachment.getContent());
                    break;
                case 461:
                    SquareCpMsgAttachment squareCpMsgAttachment = (SquareCpMsgAttachment) customAttachment;
                    showRoomCpBottomTipMsg(squareCpMsgAttachment);
                    break;
                case 49:
                case 50:
                    // Codes 49 and 50 share one handler. The flag is true only for 50, so 49
                    // passes false.
                    setTurnTableInfo((LotteryBoxAttachment) customAttachment, first == 50);
                    break;
            }
        }

        @Deprecated
        private void showSummonBlessingBeastMsg(BlessingBeastAttachment attachment) {
        }

        @Deprecated
        private void showBlessingBeastPrizeMsg(BlessingBeastAttachment attachment) {
        }

        @Deprecated
        private void setTurnTableInfo(LotteryBoxAttachment attachment, boolean isRichMsg) {

        }

        @Deprecated
        private void setWheelWent(TurnTableDetonationAttachment attachment) {
        }

        /**
         * Shows the attachment's message as one white span, built from SpanUtil's map items keyed
         * "string" and "color".
         */
        private void setTurnTableInfo(TurnTablePiecesExchangeAttachment attachment) {
            String message = attachment.getMessage();
            List<HashMap<String, Object>> spanItems = new ArrayList<>();
            HashMap<String, Object> item = new HashMap<>();
            item.put("string", message);
            item.put("color", Color.WHITE);
            spanItems.add(item);
            mTvContent.setText(SpanUtil.buildSpannable(spanItems));
        }

        /**
         * room event
         */
        private void setMsgRoomTip(CustomAttachment customAttachment) {
            RoomTipAttachment roomTipAttachment = (RoomTipAttachment) customAttachment;
            // An empty nick is replaced by a single space on the attachment object itself. The
            // composed line therefore never begins with "null", and the change stays on the
            // message if it is bound again.
            if (StringUtil.isEmpty(roomTipAttachment.getNick())) {
                roomTipAttachment.setNick(" ");
            }
            String string = null;
            int second = roomTipAttachment.getSecond();
            // Second code 21 builds a share notice and 22 builds a follow notice. Any other second
            // code leaves string null, so the method returns with the reset, empty text.
            if (second == 21) {
                string = roomTipAttachment.getNick() + " 分享了房间";
            } else if (roomTipAttachment.getSecond() == 22) {
                if (!AvRoomDataManager.get().isSelf(roomTipAttachment.getUid())) {
                    string = roomTipAttachment.getNick() + " " + mTvContent.getContext().getString(R.string.followed_room_ower);
                } else {
                    //不显示自己关注
                    return;
                }
            }

            if (string == null) {
                return;
            }
            // A plain SpannableStringBuilder carries no spans, so the colour comes only from
            // setTextColor on the whole view.
            SpannableStringBuilder spannable = new SpannableStringBuilder(string);
            mTvContent.setText(spannable);
            mTvContent.setTextColor(mTvContent.getContext().getResources().getColor(R.color.white));
        }

        private void setRule(RoomRuleAttachment ruleAttachment) {
            // Rule text gets the color_ffd800 resource colour and keeps the cleared background
            // from bind.
            mTvContent.setTextColor(mTvContent.getContext().getResources().getColor(R.color.color_ffd800));
            mTvContent.setText(ruleAttachment.getRule());
        }

        private void setCharmMsg(CustomAttachment customAttachment) {
            // Only second code 211 produces text. Any other second code hides the text view, and
            // the next bind undoes that by making it visible again.
            if (customAttachment.getSecond() == 211) {
                RoomCharmListAttachment attachment = (RoomCharmListAttachment) customAttachment;
                String accountId = attachment.getUid();
                // The uid is swapped for a fixed role label, checking owner before admin, so a
                // user who is both gets the owner label. A uid that is neither makes the method
                // return, leaving an empty visible row.
                if (AvRoomDataManager.get().isRoomOwner(accountId)) {
                    accountId = "房主";
                } else if (AvRoomDataManager.get().isRoomAdmin(accountId)) {
                    accountId = "管理员";
                } else {
                    return;
                }
                List<HashMap<String, Object>> spanItems = new ArrayList<>();
                spanItems.add(SpanUtil.createSpanItem(accountId, -1));
                spanItems.add(SpanUtil.createSpanItem("清空了魅力值", -1));
                mTvContent.setText(SpanUtil.buildSpannable(spanItems));
                mTvContent.setTextColor(mTvContent.getContext().getResources().getColor(R.color.white_op_60));
                mTvContent.setBackground(null);
                mTvContent.setPadding(0, 0, 0, 0);
                // This is the only shown renderer that styles the root layout, giving it the tip
                // background. Bind clears it again on the next use of the holder.
                mLlRootView.setBackground(mLlRootView.getContext().getResources().getDrawable(R.drawable.room_talk_tip_bg_shape));
            } else {
                mTvContent.setVisibility(View.GONE);
            }
        }

        private void setSystemMsg(CustomAttachment customAttachment) {
            int second = customAttachment.getSecond();
            RoomQueueMsgAttachment roomQueueMsgAttachment = (RoomQueueMsgAttachment) customAttachment;
            String accountId = roomQueueMsgAttachment.getUid();
            if (AvRoomDataManager.get().isRoomOwner(accountId)) {
                accountId = "房主";
            } else if (AvRoomDataManager.get().isRoomAdmin(accountId)) {
                accountId = "管理员";
            } else {
                return;
            }
            List<HashMap<String, Object>> spanItems = new ArrayList<>();
            if (second == 155) {
                spanItems.add(SpanUtil.createSpanItem(accountId, -1));
                spanItems.add(SpanUtil.createSpanItem("已屏蔽该房间小礼物特效", -1));
            } else if (second == 156) {
                spanItems.add(SpanUtil.createSpanItem(accountId, -1));
                spanItems.add(SpanUtil.createSpanItem("已开启该房间小礼物特效", -1));
            } else if (second == 154) {
                spanItems.add(SpanUtil.createSpanItem(accountId, -1));
                spanItems.add(SpanUtil.createSpanItem("关闭了房间内聊天", -1));
            } else if (second == 153) {
                spanItems.add(SpanUtil.createSpanItem(accountId, -1));
                spanItems.add(SpanUtil.createSpanItem("开启了房间内聊天", -1));
            }
            mTvContent.setText(SpanUtil.buildSpannable(spanItems));
            mTvContent.setTextColor(mTvContent.getContext().getResources().getColor(R.color.white_op_60));
            mTvContent.setBackground(null);
            mTvContent.setPadding(0, 0, 0, 0);
            mTvContent.setVisibility(View.GONE);
            mLlRootView.setBackground(mLlRootView.getContext().getResources().getDrawable(R.drawable.room_talk_tip_bg_shape));
        }

        /**
         * 房间内获取cp后公屏提示
         */
        private void showRoomCpBottomTipMsg(SquareCpMsgAttachment squareCpMsgAttachment) {
            //XXX和XXX在XXX的见证下结合成为全服第xx对CP，让我们为他们欢呼祝福吧。
            String inviteName = squareCpMsgAttachment.getInviteUser().getNick();
            String recName = squareCpMsgAttachment.getRecUser().getNick();
            // Converting cpNum to a string lets it go into a span item like the other text parts.
            String cpNum = ObjUtils.parseString(squareCpMsgAttachment.getCpNum());
            List<HashMap<String, Object>> spanItems = new ArrayList<>();
            spanItems.add(SpanUtil.createSpanItem("哇，恭喜", -1));
            spanItems.add(SpanUtil.createSpanItem(inviteName, -1));
            spanItems.add(SpanUtil.createSpanItem("和", -1));
            spanItems.add(SpanUtil.createSpanItem(recName, -1));
            spanItems.add(SpanUtil.createSpanItem("在 ", -1));
            // Only the gift name and the CP number get an explicit colour, opaque ARGB 0xFFFFD800.
            // The other items pass -1.
            spanItems.add(SpanUtil.createSpanItem(squareCpMsgAttachment.getGiftName(), 0xFFFFD800));
            SpannableStringBuilder builder = SpanUtil.buildSpannable(spanItems);
            // The placeholder characters only reserve room for the gift icon. The image span set
            // over exactly those characters draws the picture in their place.
            builder.append("gift_placeholder");
            //礼物图标
            UrlImageSpan urlImageSpan = new UrlImageSpan(mTvContent.getContext(), squareCpMsgAttachment.getPicUrl(), mTvContent);
            // The icon is fixed at 20dp square, converted to pixels for the current screen
            // density.
            urlImageSpan.setImgWidth(DensityUtil.dip2px(mTvContent.getContext(), 20.0F));
            urlImageSpan.setImgHeight(DensityUtil.dip2px(mTvContent.getContext(), 20.0F));
            try {
                // The range is taken from the builder's current end. For example, a 30-character
                // builder, which includes the 16-character placeholder, gives a span from 14 to
                // 30. The span is set before the second part is appended, and
                // SPAN_EXCLUSIVE_EXCLUSIVE stops it from growing over that later text.
                builder.setSpan(urlImageSpan, builder.toString().length() - "gift_placeholder".length(), builder.toString().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                // A failure here is only printed. The row still gets its text, with the
                // placeholder characters shown as plain text.
                e.printStackTrace();
            }
            List<HashMap<String, Object>> spanItems2 = new ArrayList<>();
            spanItems2.add(SpanUtil.createSpanItem(" 的见证下结合成为全服第", -1));
            spanItems2.add(SpanUtil.createSpanItem(cpNum, 0xFFFFD800));
            spanItems2.add(SpanUtil.createSpanItem("对CP，让我们为他们欢呼祝福吧。", -1));
            // The second part is built as its own spannable and appended, so its colour spans sit
            // after the image at their own offsets.
            builder.append(SpanUtil.buildSpannable(spanItems2));
            mTvContent.setText(builder);
        }
    }
}
