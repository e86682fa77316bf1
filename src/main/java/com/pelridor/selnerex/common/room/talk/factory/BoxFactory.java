/*
 * Renders room box-opening announcements as rich text in the talk list. bind clears the content
 * view's background and padding, then setLotteryInfo assembles colored segments for sender, box
 * name, receiver, gift count and gift name through SpanUtil. It swaps a trailing placeholder for
 * the gift's image when IGiftCore knows the gift id, and appends the gold price. setBg then picks
 * one of four background tiers from that price, and a tap on the text opens the sender's user info
 * dialog.
 */
package com.pelridor.selnerex.common.room.talk.factory;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.talk.adapter.AbsBaseViewHolder;
import com.pelridor.selnerex.common.room.user.UserInfoDialogManager;
import com.pelridor.selnerex.common.view.UrlImageSpan;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.im.custom.bean.RoomBoxGiftAttachment;
import com.pelridor.xchat_core.room.talk.message.BoxMessage;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.SpanUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoxFactory implements AbsBaseViewHolder.ViewHolderFactory {

    @NonNull
    @Override
    public BoxViewHolder create(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_talk_box_item, parent, false);
        return new BoxViewHolder(view);
    }

    private static class BoxViewHolder extends AbsBaseViewHolder<BoxMessage> {

        private TextView mTvContent;

        private void showSenderInfoDialog(RoomBoxGiftAttachment attachment, View view) {
            UserInfoDialogManager.showDialogFragment(mTvContent.getContext(), attachment.getSendUid());
        }

        /**
         * Tiers by price: below 500 gets no background and zero padding; 500 to 4999 gets bg_one;
         * 5000 to 29999 gets bg_two; 30000 and up gets bg_three. For example, 5000 fails the first
         * two checks and gets room_box_bg_two. Only the lowest tier resets padding, so the other
         * tiers rely on the reset done in bind.
         */
        private void setBg(int gold) {
            if (gold < 500) {
                mTvContent.setBackground(null);
                mTvContent.setPadding(0, 0, 0, 0);
            } else if (gold < 5000) {
                mTvContent.setBackground(ContextCompat.getDrawable(mTvContent.getContext(), R.drawable.room_box_bg_one));
            } else if (gold < 30000) {
                mTvContent.setBackground(ContextCompat.getDrawable(mTvContent.getContext(), R.drawable.room_box_bg_two));
            } else {
                mTvContent.setBackground(ContextCompat.getDrawable(mTvContent.getContext(), R.drawable.room_box_bg_three));
            }
        }

        private void setLotteryInfo(RoomBoxGiftAttachment attachment) {
            // Each map in data is one segment holding a "string" text and a "color" ARGB value,
            // and the whole list is handed to SpanUtil.buildSpannable as one run of segments.
            SpannableStringBuilder messageStyle = new SpannableStringBuilder("");
            List<HashMap<String, Object>> data = new ArrayList<>();

            HashMap<String, Object> stripStyle = new HashMap<>();
            stripStyle.put("string", "恭喜");
            stripStyle.put("color", 0xFFFFFFFF);
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            stripStyle.put("string", attachment.getSendName());
            stripStyle.put("color", 0xFFFFFFFF);
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            stripStyle.put("string", " 打开" + attachment.getBoxName());
            stripStyle.put("color", 0xFFFFD800);
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            stripStyle.put("string", "，为" + attachment.getRecName());
            stripStyle.put("color", 0xFFFFFFFF);
            data.add(stripStyle);

            stripStyle = new HashMap<>();
            stripStyle.put("string",  " 开出" + attachment.getGiftNum() + "个 " + attachment.getGiftName());
            stripStyle.put("color", 0xFFFFD800);
            data.add(stripStyle);
            SpannableStringBuilder spannableString = SpanUtil.buildSpannable(data);
            // The placeholder is 16 characters long, which is why both branches below use length
            // minus 16 to locate it.
            spannableString.append("gift_placeholder");

            GiftInfo giftInfo = CoreManager.getCore(IGiftCore.class).findGiftInfoById(attachment.getGiftId());
            LogUtil.i("BoxFactory", "giftId: %d, giftInfo: %s", attachment.getGiftId(), giftInfo);
            // An unknown gift id drops the placeholder and shows the text without a gift icon.
            if (giftInfo == null) {
                spannableString.delete(spannableString.length() - 16, spannableString.length());
            } else {
                UrlImageSpan urlImageSpan = new UrlImageSpan(mTvContent.getContext(), giftInfo.getGiftUrl(), mTvContent);
                //设定图片显示的大小
                urlImageSpan.setImgWidth(ScreenUtil.dip2px(22));
                urlImageSpan.setImgHeight(ScreenUtil.dip2px(22));
                // The image span covers exactly the placeholder's 16 characters, drawing the gift
                // image at 22 dp square in their place; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at its edges outside the span.
                spannableString.setSpan(urlImageSpan, spannableString.toString().length() - 16, spannableString.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            messageStyle.append(spannableString);

            HashMap<String, Object> styleStr2 = new HashMap<>();
            styleStr2.put("string", "(" + attachment.getGiftGoldPrice() + "金币)");
            styleStr2.put("color", 0xFFFFD800);
            // Clearing the reused list makes the second buildSpannable call render only the price
            // segment, so a price of 520 yields "(520金币)" after the gift text.
            data.clear();
            data.add(styleStr2);

            messageStyle.append(SpanUtil.buildSpannable(data));
            mTvContent.setText(messageStyle);
            setBg(attachment.getGiftGoldPrice());
            // The lambda captures this bind's attachment, so each bind replaces the listener and
            // the dialog targets the sender of the message currently shown.
            mTvContent.setOnClickListener(v -> showSenderInfoDialog(attachment, v));
        }

        private BoxViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.room_box_content);
        }

        @Override
        public void bind(BoxMessage boxMessage) {
            super.bind(boxMessage);
            RoomBoxGiftAttachment attachment = boxMessage.getRoomBoxGiftAttachment();
            // Resetting here matters because the view can show a different message on each bind
            // and setBg changes only the background in its higher tiers.
            mTvContent.setBackground(null);
            mTvContent.setPadding(0, 0, 0, 0);
            setLotteryInfo(attachment);
        }
    }
}
