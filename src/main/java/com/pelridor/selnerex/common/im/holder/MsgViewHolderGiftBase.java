/*
 * Fills a gift card view from a chat message: the gift picture, an optional blind-box badge with
 * an arrow, and a count drawn as up to four digit images. initViews must be called first to store
 * the context and look up the views. bindView then reads the gift data from a GiftAttachment and
 * stops if the gift core has no gift with that id. Otherwise it sets the pictures and the count.
 * The count is split into decimal digits; a static table maps each digit to a drawable, and the
 * digits are placed in the slots according to text direction.
 */
package com.pelridor.selnerex.common.im.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.netease.nim.uikit.utils.BgUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderGiftBase {
    /**
     * Maps digits 0 to 9 to drawables. It is filled once when the class loads and only read
     * afterwards.
     */
    private static final Map<Integer, Integer> numberPicRes = new HashMap<>();

    static {
        numberPicRes.put(0, R.drawable.gift_number_0);
        numberPicRes.put(1, R.drawable.gift_number_1);
        numberPicRes.put(2, R.drawable.gift_number_2);
        numberPicRes.put(3, R.drawable.gift_number_3);
        numberPicRes.put(4, R.drawable.gift_number_4);
        numberPicRes.put(5, R.drawable.gift_number_5);
        numberPicRes.put(6, R.drawable.gift_number_6);
        numberPicRes.put(7, R.drawable.gift_number_7);
        numberPicRes.put(8, R.drawable.gift_number_8);
        numberPicRes.put(9, R.drawable.gift_number_9);
    }

    /**
     * Set by initViews; it is used for image loading and for the text-direction check in
     * setNumberPic.
     */
    private Context context;
    private View container;
    private ImageView ivGiftPic;
    private TextView number;
    private TextView number2;
    private TextView number3;
    private TextView number4;
    private ImageView ivSurpriseGift; // 盲盒礼物
    private ImageView ivSurpriseArrow; // 盲盒箭头

    /**
     * Returns 0 for any key outside 0 to 9, which setBackgroundResource treats as no background.
     */
    private static int getNumberPicRes(int number) {
        Integer res = numberPicRes.get(number);
        return res == null ? 0 : res;
    }

    /**
     * Slot order depends on text direction. In left-to-right, 257 puts 2 in number, 5 in number2
     * and 7 in number3. In right-to-left, number3 gets 2, number2 gets 5 and number gets 7. A
     * negative count hits the first branch and clears number's image. A count of 10000 or more
     * is shown as 9999, the largest count the four slots can show.
     */
    private void setNumberPic(int number) {
        number = Math.min(number, 9999);
        // With one digit only the first slot is used; the other three are hidden.
        if (number < 10) {
            this.number.setBackgroundResource(getNumberPicRes(number));
            this.number2.setVisibility(View.GONE);
            this.number3.setVisibility(View.GONE);
            this.number4.setVisibility(View.GONE);
        } else if (number < 100) {
            // number / 10 % 10 takes the tens digit. For 47 in right-to-left, number2 gets 4 and
            // number gets 7.
            if (BgUtils.isRtlLanguage(context)) {
                this.number2.setBackgroundResource(getNumberPicRes(number / 10 % 10));
                this.number.setBackgroundResource(getNumberPicRes(number % 10));
            } else {
                // For 47 in left-to-right, number gets 4 and number2 gets 7.
                this.number.setBackgroundResource(getNumberPicRes(number / 10 % 10));
                this.number2.setBackgroundResource(getNumberPicRes(number % 10));
            }
            this.number2.setVisibility(View.VISIBLE);
            this.number3.setVisibility(View.GONE);
            this.number4.setVisibility(View.GONE);
        } else if (number < 1000) {
            // number / 100 % 10 takes the hundreds digit; the tens and units follow as in the
            // two-digit case.
            if (BgUtils.isRtlLanguage(context)) {
                this.number3.setBackgroundResource(getNumberPicRes(number / 100 % 10));
                this.number2.setBackgroundResource(getNumberPicRes(number / 10 % 10));
                this.number.setBackgroundResource(getNumberPicRes(number % 10));
            } else {
                this.number.setBackgroundResource(getNumberPicRes(number / 100 % 10));
                this.number2.setBackgroundResource(getNumberPicRes(number / 10 % 10));
                this.number3.setBackgroundResource(getNumberPicRes(number % 10));
            }
            this.number2.setVisibility(View.VISIBLE);
            this.number3.setVisibility(View.VISIBLE);
            this.number4.setVisibility(View.GONE);
        } else if (number < 10000) {
            // In right-to-left, 1234 puts 1 in number4, 2 in number3, 3 in number2 and 4 in
            // number.
            if (BgUtils.isRtlLanguage(context)) {
                this.number4.setBackgroundResource(getNumberPicRes(number / 1000 % 10));
                this.number3.setBackgroundResource(getNumberPicRes(number / 100 % 10));
                this.number2.setBackgroundResource(getNumberPicRes(number / 10 % 10));
                this.number.setBackgroundResource(getNumberPicRes(number % 10));
            } else {
                // In left-to-right, 1234 fills number to number4 with 1, 2, 3 and 4.
                this.number.setBackgroundResource(getNumberPicRes(number / 1000 % 10));
                this.number2.setBackgroundResource(getNumberPicRes(number / 100 % 10));
                this.number3.setBackgroundResource(getNumberPicRes(number / 10 % 10));
                this.number4.setBackgroundResource(getNumberPicRes(number % 10));
            }
            this.number2.setVisibility(View.VISIBLE);
            this.number3.setVisibility(View.VISIBLE);
            this.number4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The locals keep their defaults until an attachment matches, and TYPE serves as the match
     * flag. Every early return happens before any view is touched, so in those cases the views
     * keep whatever an earlier bind left.
     */
    public void bindView(IMMessage message) {
        String TYPE = null;
        int giftNum = 0;
        int giftId = 0;
        String picUrl = null;
        String giftPic = null;
        boolean boxGift = false;
        if (message.getAttachment() instanceof GiftAttachment) {
            GiftAttachment attachment = (GiftAttachment) message.getAttachment();
            if (attachment == null) return;
            GiftReceiveInfo giftRecieveInfo = attachment.getGiftRecieveInfo();
            // A gift attachment with no receive info is not drawn.
            if (giftRecieveInfo == null) return;
            giftId = giftRecieveInfo.getGiftId();
            boxGift = giftRecieveInfo.isBoxGift();
            giftNum = giftRecieveInfo.getGiftNum();
            picUrl = giftRecieveInfo.getPicUrl();
            giftPic = giftRecieveInfo.getGiftPic();
            TYPE = "UikitAtt";
        } else if (message.getAttachment() instanceof com.pelridor.xchat_core.im.custom.bean.GiftAttachment) {
            com.pelridor.xchat_core.im.custom.bean.GiftAttachment attachment = (com.pelridor.xchat_core.im.custom.bean.GiftAttachment) message.getAttachment();
            if (attachment == null) return;
            com.netease.nim.uikit.bean.GiftReceiveInfo giftRecieveInfo = attachment.getGiftRecieveInfo();
            if (giftRecieveInfo == null) return;
            giftId = giftRecieveInfo.getGiftId();
            boxGift = giftRecieveInfo.isBoxGift();
            giftNum = giftRecieveInfo.getGiftNum();
            picUrl = giftRecieveInfo.getPicUrl();
            giftPic = giftRecieveInfo.getGiftPic();
            TYPE = "DefaultAtt";
        }
        // No gift attachment matched, so nothing is changed.
        if (TYPE == null) return;
        // Gift ids unknown to the gift core are not drawn either, which also leaves the previous
        // content in place.
        if (CoreManager.getCore(IGiftCore.class).findGiftInfoById(giftId) == null) return;
        // The blind-box badge uses the giftPic image when one is given, and otherwise the bundled
        // box_gift_icon.
        if (boxGift) {
            if (TextUtils.isEmpty(giftPic)) {
                ivSurpriseGift.setImageResource(R.drawable.box_gift_icon);
            } else {
                ImageLoadUtils.loadImage(context, giftPic, ivSurpriseGift);
            }
        }
        // Visibility is set on every bind so that a non-box gift hides a badge left from an
        // earlier bind; the arrow always follows the badge.
        ivSurpriseGift.setVisibility(boxGift ? View.VISIBLE : View.GONE);
        ivSurpriseArrow.setVisibility(ivSurpriseGift.getVisibility());
        // Mirrors the arrow in right-to-left layouts. This uses the app-wide layout check, whereas
        // setNumberPic checks the context's language.
        ivSurpriseArrow.setRotationY(SystemUtils.isRtlLayout() ? 180 : 0);
        ImageLoadUtils.loadImage(context, picUrl, ivGiftPic);
        // Counts above 9999 are clamped inside setNumberPic.
        setNumberPic(giftNum);
    }

    /**
     * Must run before bindView: it stores the context and every view that bindView and
     * setNumberPic use.
     */
    public void initViews(View view) {
        container = view;
        this.context = view.getContext();
        ivGiftPic = view.findViewById(R.id.gift_pic);
        number = view.findViewById(R.id.gift_number);
        number2 = view.findViewById(R.id.gift_number_2);
        number3 = view.findViewById(R.id.gift_number_3);
        number4 = view.findViewById(R.id.gift_number_4);
        ivSurpriseArrow = view.findViewById(R.id.surprise_arrow);
        ivSurpriseGift = view.findViewById(R.id.surprise_gift);
    }
}
