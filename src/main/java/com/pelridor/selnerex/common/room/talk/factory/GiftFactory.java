/*
 * Renders gift-type chat room messages as rows in the room's talk list. create inflates the row
 * layout and wraps it in a GiftViewHolder. bind reads the message's CustomAttachment and
 * dispatches on its first value to one of several renderers, each of which writes a
 * SpannableStringBuilder into mTvContent. Images such as the gift icon, box icon, people icon and
 * count digits are placed by appending a placeholder literal and covering exactly those characters
 * with a UrlImageSpan. For that reason each placeholder literal must match the length used by its
 * start-index helper. Gift metadata comes from IGiftCore, and room owner and mic state come from
 * AvRoomDataManager.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.SpanUtil;
import com.live.allo.crash.CrashPlatform;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.talk.adapter.DefaultRoomViewHolder;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.selnerex.common.view.UrlImageSpan;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.GiftLuckyMults;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.MultiGiftReceiveInfo;
import com.pelridor.xchat_core.gift.ReceiveGiftUser;
import com.pelridor.xchat_core.im.custom.bean.AuctionAttachment;
import com.pelridor.xchat_core.im.custom.bean.BurstGiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.MultiGiftAttachment;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.talk.message.GiftMessage;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.pelridor.xchat_core.utils.UserUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Factory the talk adapter uses to build holders for gift rows; it holds no state, so one instance
 * can create any number of holders.
 */
public class GiftFactory implements AbsBaseViewHolder.ViewHolderFactory<GiftFactory.GiftViewHolder> {

    @Override
    @NonNull
    public GiftViewHolder create(@NonNull ViewGroup parent) {
        // Uses the parent's context so the inflated row picks up the same theme and resources as
        // the list it lives in.
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the parent only supplies layout params; the adapter adds the
        // view itself later.
        View item = inflate.inflate(R.layout.common_talk_gift_item, parent, false);
        return new GiftViewHolder(item);
    }

    //礼物
    public static class GiftViewHolder extends DefaultRoomViewHolder<GiftMessage> {

        private final TextView mTvContent;

        /**
         * Private, so holders are only built through GiftFactory.create with the gift row layout
         * that contains talk_tv_content.
         */
        private GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.talk_tv_content);
        }

        @Override
        public void bind(GiftMessage message) {
            super.bind(message);
            ChatRoomMessage chatRoomMessage = message.getChatRoomMessage();
            // Holders are reused for other messages, so the old text is cleared first. Otherwise a
            // null attachment or an unmatched first value would leave the previous message's
            // content on screen.
            mTvContent.setText("");
            // Tags the content view with the message and the avatar with the sender account, tying
            // both views to the message now bound.
            mTvContent.setTag(chatRoomMessage);
            mIvPhoto.setTag(chatRoomMessage.getFromAccount());
            CustomAttachment attachment = (CustomAttachment) chatRoomMessage.getAttachment();
            if (attachment == null) {
                return;
            }
            int first = attachment.getFirst();
            LogUtil.v("RoomViewHolder", "%s first:%s, second:%s, att:%s", ANCHOR, first, attachment.getSecond(), attachment);
            // Each branch also checks the concrete attachment class before casting. A first value
            // paired with an unexpected attachment type therefore renders nothing instead of
            // throwing ClassCastException.
            switch (first) {
                case 1:
                    if (attachment instanceof AuctionAttachment) {
                        setMsgAuction(message.getChatRoomMessage(), (AuctionAttachment) attachment);
                    }
                    break;
                case 3:
                case 33:
                case 1008:
                case 1011:
                case 1012:
                    if (attachment instanceof GiftAttachment) {
                        setMsgHeaderGift(chatRoomMessage, attachment);
                    }
                    break;
                case 12:
                    if (attachment instanceof GiftAttachment) {
                        setMsgMultiGift(attachment);
                    }
                    break;
                case 31:
                    if (attachment instanceof BurstGiftAttachment) {
                        setBurstGift((BurstGiftAttachment) attachment);
                    }
                    break;
                default:
                    break;
            }

            // The listener reads the attachment when the avatar is tapped, not at bind time. When
            // it is a GiftAttachment, the room role it carries is applied before showUserInfo
            // runs.
            mIvPhoto.setOnClickListener(v -> {
                if (chatRoomMessage.getAttachment() != null && chatRoomMessage.getAttachment() instanceof GiftAttachment) {
                    updateUserRoomRole(((GiftAttachment) chatRoomMessage.getAttachment()).getRoomRole());
                }
                showUserInfo(chatRoomMessage);
            });
        }

        //竞拍消息，不显示
        private void setMsgAuction(ChatRoomMessage msg, AuctionAttachment att) {
        }

        /**
         * Fills the header (sender nick, avatar, long-press mention) from the GiftReceiveInfo,
         * then builds the content only if the gift id is found in the local gift cache. On a cache
         * miss the content stays empty and a full gift refresh is requested; this row is not
         * redrawn from here.
         */
        private void setMsgHeaderGift(ChatRoomMessage message, CustomAttachment attachment) {
            GiftAttachment att = (GiftAttachment) attachment;
            GiftReceiveInfo giftReceiveInfo = att.getGiftRecieveInfo();
            if (giftReceiveInfo == null) {
                return;
            }
            mTvName.setText(giftReceiveInfo.getNick());
            // Sets the name's direction from the layout so mixed-script nicknames follow the app's
            // RTL setting rather than their first character.
            mTvName.setTextDirection(SystemUtils.isRtlLayout() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
            mIvPhoto.setVisibility(View.VISIBLE);
            //长按@处理
            bindAtUserLongClick(mIvPhoto, giftReceiveInfo.getUid(), giftReceiveInfo.getNick());
            ImageLoadUtils.loadAvatar(mIvPhoto.getContext(), giftReceiveInfo.getAvatar(), mIvPhoto);
            LogUtil.v("RoomViewHolder", "%s bind gift info -> first=%d, avatar:%s", ANCHOR, att.getFirst(), giftReceiveInfo.getAvatar());
            GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftReceiveInfo.getGiftId());
            if (giftInfo != null) {
                SpannableStringBuilder sbContent = getGiftSbContent(message, giftReceiveInfo, giftInfo);
                LogUtil.v("RoomViewHolder", ANCHOR + " setMsgHeaderGift -> giftIno=" + giftReceiveInfo + "\n GiftReceiveInfo=" + giftReceiveInfo);
                mTvContent.setText(sbContent);
            } else {
                CoreManager.getCore(IGiftCore.class).refreshGiftAll();
            }
            // Label, name click, bubble and padding setup are wrapped together so an exception
            // from any of them, for example from parsing the uid, stops the styling but does not
            // break bind.
            try {
                LogUtil.v("RoomViewHolder", "%s bind gift info -> att: %s", ANCHOR, att);
                int richLevel = att.getVipLevel();
                bindCommonLabel(att, AvRoomDataManager.get().isRoomOwner(ObjUtils.parseLong(att.getUid())));
                addNameTextClick(message, mTvName);
                LevelUtil.setChatBubble(mTvContent, richLevel, att.getBubbleId());
                // Both paddings are 10dp converted to pixels; setPaddingRelative applies start and
                // end, so the padding mirrors correctly in RTL.
                int vertical = Utils.dp2Px(mTvContent.getContext(), 10);
                int horizontal = Utils.dp2Px(mTvContent.getContext(), 10);
                mTvContent.setPaddingRelative(horizontal, vertical, horizontal, vertical);
                // A LinkMovementMethod is required for clickable spans inside the text, such as
                // the target name, to receive taps.
                mTvContent.setMovementMethod(new LinkMovementMethod());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @NotNull
        private SpannableStringBuilder getGiftSbContent(ChatRoomMessage chatRoomMessage, GiftReceiveInfo giftReceiveInfo, GiftInfo giftInfo) {
            Context context = mTvContent.getContext();
            if (context == null || giftReceiveInfo == null || giftInfo == null) {
                return new SpannableStringBuilder();
            }
            SpannableStringBuilder sbContent = new SpannableStringBuilder("");
            final boolean isRtl = SystemUtils.isRtlLayout();
            //是不是礼物箱
            boolean isBoxGift = giftReceiveInfo.isBoxGift();
            //是不是连击礼物
            boolean isChainGift = giftReceiveInfo.isBurstGold();
            //礼物发送类型
            int sendGiftType = giftReceiveInfo.getSendGiftType();
            //是否闪光
            boolean isLight = giftReceiveInfo.isLight();
            //赠送用户列表
            List<ReceiveGiftUser> receiveGiftUserList = giftReceiveInfo.getRecvUsers();
            // A null receiver list is replaced with an empty one so the size checks below cannot
            // throw.
            if (receiveGiftUserList == null) {
                receiveGiftUserList = new ArrayList<>();
            }
            LogUtil.d("RoomViewHolder", "%s getGiftSbContent -> nick:%s, target name: %s, isBoxGift:%s, sendGiftType:%s, giftInfo=%s", ANCHOR,
                    giftReceiveInfo.getNick(), giftReceiveInfo.getTargetNick(), isBoxGift, sendGiftType, giftInfo.getGiftName());
            // One map and one list are reused for every segment: fill, build, append, then clear
            // both. The clear must come after the append, or the appended segment would be built
            // from empty data.
            List<HashMap<String, Object>> spanItems = new ArrayList<>();
            HashMap<String, Object> spanItem = new HashMap<>();

            spanItem.put("string", mTvContent.getResources().getString(R.string.send_space));
            spanItem.put("color", -10240);
            spanItems.add(spanItem);
            sbContent.append(SpanUtil.buildSpannable(spanItems));
            spanItem.clear();
            spanItems.clear();

            //---------名字
            String targetNick = UserUtils.formatNick(giftReceiveInfo.getTargetNick());
            if (!isBoxGift) {
                UrlImageSpan girtUserImgSpan = null;
                // Type 1 always becomes the whole-room label. Types 2 and 3 become the all-on-mics
                // label only with more than one receiver, and are then normalized to 2. For
                // example, type 3 with 4 receivers becomes type 2; type 3 with one receiver keeps
                // the target's own nick and gets no icon.
                switch (sendGiftType) {
                    case 1:
                        targetNick = context.getString(R.string.allOnRoom);
                        break;
                    case 2:
                    case 3:
                        if (receiveGiftUserList.size() > 1) {
                            sendGiftType = 2;
                            targetNick = context.getString(R.string.allOnMics);
                        }
                        break;
                }
                // Only group sends get the people icon. The "(" added to the name lets the result
                // read as label(icon N) once the count and ")" are appended.
                if (sendGiftType == 1 || sendGiftType == 2) {
                    girtUserImgSpan = new UrlImageSpan(
                            context,
                            R.drawable.ic_room_talk_gift_people_count_icon,
                            mTvContent,
                            isRtl
                    );
                    girtUserImgSpan.setImgWidth(ScreenUtil.dip2px(10));
                    girtUserImgSpan.setImgHeight(ScreenUtil.dip2px(10));
                    targetNick += "(";
                }
                spanItem.put("string", targetNick);
                addNameTextClick(giftReceiveInfo.getTargetUid(), spanItem);
                spanItem.put("color", -1);//白色
                spanItems.add(spanItem);

                sbContent.append(SpanUtil.buildSpannable(spanItems));
                spanItem.clear();
                spanItems.clear();

                if (girtUserImgSpan != null) {
                    // The literal is appended first; the span is then set from its start index to
                    // the current end, covering exactly those 16 characters so the icon replaces
                    // them on screen.
                    sbContent.append("gift_placeholder");
                    try {
                        sbContent.setSpan(girtUserImgSpan, getStartOfGiftPlaceholder(sbContent), sbContent.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //追加人数显示 人数+“)”
                    spanItem.put("string", giftReceiveInfo.getRecvNum() + ")");
                    spanItem.put("color", -1);//白色
                    spanItems.add(spanItem);

                    sbContent.append(SpanUtil.buildSpannable(spanItems));
                    spanItem.clear();
                    spanItems.clear();
                }
            } else {
                spanItem.put("string", targetNick);
                addNameTextClick(giftReceiveInfo.getTargetUid(), spanItem);
                spanItem.put("color", -1);//白色
                spanItems.add(spanItem);

                sbContent.append(SpanUtil.buildSpannable(spanItems));
                spanItem.clear();
                spanItems.clear();
            }

            // The chain flag is tested twice in a row: first for the prefix text, then for the
            // multiplier list that follows it.
            if (isChainGift) {
                //连击前缀文字
                spanItem.put("string", mTvContent.getResources().getString(R.string.send_get));
                spanItem.put("color", -1);
                spanItems.add(spanItem);

                sbContent.append(SpanUtil.buildSpannable(spanItems));
                spanItem.clear();
                spanItems.clear();
            }

            if (isChainGift) {
                final String timesFormat = mTvContent.getResources().getString(R.string.times);
                StringBuilder multText = new StringBuilder();
                String splitStr;
                // RTL uses a space followed by an Arabic comma, so the list separators read
                // correctly in right-to-left text.
                if (isRtl) {
                    splitStr = " ،";
                } else {
                    splitStr = ", ";
                }
                List<GiftLuckyMults> luckyList = giftReceiveInfo.getLuckyMults();
                // Each entry with count above 0 adds mult, the times format applied to "×count",
                // then a separator. For example, entries (5,2), (10,0) and (50,1) give
                // "5"+fmt("×2")+", "+"50"+fmt("×1")+", ", and the (10,0) entry is skipped.
                if (luckyList != null && luckyList.size() > 0) {
                    for (GiftLuckyMults mults : luckyList) {
                        int mult = mults.getMult();
                        int count = mults.getCount();
                        if (count <= 0) {
                            continue;
                        }
                        multText.append(mult).append(String.format(timesFormat, "×" + count)).append(splitStr);
                    }
                }
                try {
                    // Drops the trailing separator: when one is present, the last
                    // splitStr.length() characters are cut. An empty builder has no separator and
                    // stays an empty string.
                    spanItem.put("string",
                            multText.lastIndexOf(splitStr) != -1 ?
                                    multText.substring(0, multText.length() - splitStr.length())
                                    : multText.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                spanItem.put("color", -168122);//橙色

                LogUtil.d("RoomViewHolder", "%s getGiftSbContent -> isBurstGold -> targetNick:%s, times:%s", ANCHOR, targetNick, multText);
            }
            // Appends whatever segment spanItem holds at this point, then resets both containers
            // before the newline.
            spanItems.add(spanItem);
            sbContent.append(SpanUtil.buildSpannable(spanItems));
            spanItem.clear();
            spanItems.clear();

            //换行
            sbContent.append("\n");

            // For box gifts, the box picture (52dp) and the arrow (11x6dp) are each placed on
            // their own placeholder before the main gift image, giving the order box, arrow, gift.
            // The outer catch keeps a failure here from stopping the rest of the text.
            if (isBoxGift) {
                try {
                    //礼物箱icon
                    String boxIconUrl = giftReceiveInfo.getPicUrl();
                    UrlImageSpan giftImgSpan = new UrlImageSpan(context, boxIconUrl, mTvContent);
                    //箭头
                    UrlImageSpan arrowImgSpan = new UrlImageSpan(
                            context,
                            R.drawable.ic_room_gift_box_arrow, mTvContent,
                            isRtl
                    );
                    giftImgSpan.setImgWidth(ScreenUtil.dip2px(52));
                    giftImgSpan.setImgHeight(ScreenUtil.dip2px(52));
                    arrowImgSpan.setImgWidth(ScreenUtil.dip2px(11));
                    arrowImgSpan.setImgHeight(ScreenUtil.dip2px(6));
                    sbContent.append("gift_placeholder");
                    try {
                        sbContent.setSpan(giftImgSpan, getStartOfGiftPlaceholder(sbContent), sbContent.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sbContent.append("gift_placeholder");
                    try {
                        sbContent.setSpan(arrowImgSpan, getStartOfGiftPlaceholder(sbContent), sbContent.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LogUtil.d("RoomViewHolder", "%s target name: %s, boxIconUrl:%s, GiftUrl:%s", ANCHOR, giftReceiveInfo.getTargetNick(),
                            boxIconUrl, giftInfo.getGiftUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            //礼物主体
            sbContent.append("gift_placeholder");
            // The main gift image is always 52dp square, loaded from the cached gift's URL.
            UrlImageSpan giftImgSpan = new UrlImageSpan(context, giftInfo.getGiftUrl(), mTvContent);
            giftImgSpan.setImgWidth(ScreenUtil.dip2px(52));
            giftImgSpan.setImgHeight(ScreenUtil.dip2px(52));
            try {
                sbContent.setSpan(giftImgSpan, getStartOfGiftPlaceholder(sbContent), sbContent.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //礼物数量
            addGiftNumSpan(context, sbContent, giftReceiveInfo.getGiftNum(), SystemUtils.isRtlLayout());
            sbContent.append(SpanUtil.buildSpannable(spanItems));
            //闪光礼物extra信息
            if (isLight && giftReceiveInfo.getRecvUsers() != null && giftReceiveInfo.getRecvUsers().size() > 0) {
                spanItem.clear();
                spanItems.clear();

                String hints = mTvContent.getResources().getString(R.string.gift_hint_1);
                if (giftReceiveInfo.getRecvUsers().size() > 1) {
                    hints = mTvContent.getResources().getString(R.string.gift_hint_2);
                }
                spanItem.put("string", "," + hints);
                spanItems.add(spanItem);

                sbContent.append(SpanUtil.buildSpannable(spanItems));
            }
            return sbContent;
        }

        /**
         * Valid only right after a "gift_placeholder" append: the start is the current length
         * minus the literal's 16 characters. A null builder gives 0.
         */
        private int getStartOfGiftPlaceholder(SpannableStringBuilder sb) {
            return sb == null ? 0 : sb.toString().length() - "gift_placeholder".length();
        }

        /**
         * Draws the gift count as a row of digit images, one drawable named gift_number_<char> per
         * character, each on its own "gift_num_placeholder". For example, 123 becomes "x123" in
         * LTR and "x321" in RTL, mapped to gift_number_x, gift_number_1 and so on.
         */
        private void addGiftNumSpan(Context context, SpannableStringBuilder builder, int giftNum, boolean isRtl) {
            StringBuilder strNumBuilder = new StringBuilder();
            strNumBuilder.append(giftNum);
            // The digits are reversed only in RTL. The "x" is inserted after the reversal so it
            // stays first in the string either way.
            if (isRtl) strNumBuilder.reverse();
            strNumBuilder.insert(0, "x");
            String strNum = strNumBuilder.toString();
            LogUtil.d("RoomViewHolder", "%s addGiftNumSpan -> strNum:%s, giftNum:%s, isRtl:%s", ANCHOR, strNum, giftNum, isRtl);

            for (int i = 0; i < strNum.length(); i++) {
                char mNumber = strNum.charAt(i);
                int resId = ResUtil.getDrawableId(context, "gift_number_" + mNumber);
                // An id of 0 or less means no drawable exists for this character. The character is
                // reported to the crash platform and skipped, so the other digits still render.
                if (resId <= 0) {
                    // Crash Hook.
                    Exception exception = new Exception(String.format("Invalid char: [%s,%s,%s]", mNumber, i, strNum));
                    CrashPlatform.getInstance().logException(exception);
                    continue;
                }
                Drawable drawable = context.getDrawable(resId);
                UrlImageSpan imageSpan = new UrlImageSpan(mTvContent.getContext(), drawable);
                builder.append("gift_num_placeholder");
                try {
                    builder.setSpan(imageSpan, getStartOfGiftNumPlaceholder(builder), builder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same rule as the gift placeholder helper, but for the 20-character
         * "gift_num_placeholder" literal; the two helpers are not interchangeable.
         */
        private int getStartOfGiftNumPlaceholder(SpannableStringBuilder sb) {
            return sb == null ? 0 : sb.toString().length() - "gift_num_placeholder".length();
        }

        /**
         * Renders a gift sent to several receivers: sender nick, then the send prefix and the last
         * nick in the receiver list when that list is non-empty, then the gift image and " X" with
         * the count. If the gift id is not in the cache, nothing is written and the content stays
         * cleared.
         */
        private void setMsgMultiGift(CustomAttachment cusAttachment) {
            MultiGiftAttachment att = (MultiGiftAttachment) cusAttachment;
            MultiGiftReceiveInfo giftReceiveInfo = att.getMultiGiftRecieveInfo();
            if (giftReceiveInfo == null)
                return;
            GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftReceiveInfo.getGiftId());
            LogUtil.d("RoomViewHolder", "%s setMsgMultiGift giftInfo: %s", ANCHOR, giftInfo);
            if (giftInfo != null) {
                SpannableStringBuilder sb = new SpannableStringBuilder("");
                List<HashMap<String, Object>> spanItems = new ArrayList<>();
                spanItems.add(SpanUtil.createSpanItem(att.getMultiGiftRecieveInfo().getNick(), -1));
                Map<Integer, RoomQueueInfo> queueInfos = AvRoomDataManager.get().mMicQueueMemberMap;
                for (Integer key : queueInfos.keySet()) {
                    RoomQueueInfo value = queueInfos.get(key);
                    if (value != null) {
                        ChatRoomMember member = value.getChatRoomMember();
                        if (member != null) {
                            //房主的信息
                            boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner(member.getAccount());
                        }
                    }
                }
                long giftMasterUid = att.getMultiGiftRecieveInfo().getUid();
                boolean masterOnMic = AvRoomDataManager.get().isOnMic(giftMasterUid);
                if (giftReceiveInfo.getNickList() != null && giftReceiveInfo.getNickList().size() > 0) {
                    spanItems.add(SpanUtil.createSpanItem(mTvContent.getResources().getString(R.string.send_space), -10240));
                    // Only the final entry of the nick list is shown, followed by a space before
                    // the image.
                    spanItems.add(SpanUtil.createSpanItem(giftReceiveInfo.getNickList().get(giftReceiveInfo.getNickList().size() - 1) + " ", -1));
                }
                SpannableStringBuilder mSpannableString = SpanUtil.buildSpannable(spanItems);
                mSpannableString.append(" ");
                mSpannableString.append("gift_placeholder");
                UrlImageSpan imageSpan = new UrlImageSpan(mTvContent.getContext(), giftInfo.getGiftUrl(), mTvContent);
                imageSpan.setImgWidth(ScreenUtil.dip2px(52));
                imageSpan.setImgHeight(ScreenUtil.dip2px(52));
                try {
                    // The start index is computed inline, the same way getStartOfGiftPlaceholder
                    // does it, so the span covers just the appended literal.
                    mSpannableString.setSpan(imageSpan, mSpannableString.toString().length() - "gift_placeholder".length(), mSpannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sb.append(mSpannableString);
                HashMap<String, Object> simpleSpanItem = new HashMap<>();
                simpleSpanItem.put("string", " X" + att.getMultiGiftRecieveInfo().getGiftNum());
                simpleSpanItem.put("color", -10240);
                // The list is cleared so the count segment is built alone rather than repeating
                // the name segments already in sb.
                spanItems.clear();
                spanItems.add(simpleSpanItem);
                sb.append(SpanUtil.buildSpannable(spanItems));
                mTvContent.setText(sb);
            }

        }

        /**
         * Builds a fixed template of seven segments: literal text alternates with the receiver
         * nick, sender nick and bracketed gift name, and the gift count comes last. The values
         * from the attachment are used as they are, with no null handling here.
         */
        private void setBurstGift(BurstGiftAttachment att) {
            List<HashMap<String, Object>> items = new ArrayList<>();
            items.add(SpanUtil.createSpanItem("神秘爆出~", -1));
            items.add(SpanUtil.createSpanItem(att.getNick(), -10240));
            items.add(SpanUtil.createSpanItem(" 通过 ", -1));
            items.add(SpanUtil.createSpanItem(att.getSendNick(), -10240));
            items.add(SpanUtil.createSpanItem(" 送礼意外获得 ", -1));
            items.add(SpanUtil.createSpanItem("【" + att.getGiftName() + "】", -10240));
            items.add(SpanUtil.createSpanItem("X" + att.getGiftNum(), -1));
            mTvContent.setText(SpanUtil.buildSpannable(items));
        }
    }
}
