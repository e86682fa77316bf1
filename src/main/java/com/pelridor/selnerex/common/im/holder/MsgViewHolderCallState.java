/*
 * Draws chat rows for call-state messages that carry an OvoCallStateAttachment. getDesc turns the
 * attachment's flags into one status string, which getDisplayText hands to the text holder.
 * Binding picks one of three looks: a centered recharge prompt with no bubble or avatar, a
 * centered red violation notice, or a normal bubble with a call icon. The icon sits on the left
 * for received messages, on the right for sent ones, and is absent for say-hi. The isMiddleItem,
 * isShowBubble and isShowHeadImage overrides tell the parent holder which rows are centered.
 */
package com.pelridor.selnerex.common.im.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderText;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.gift.RechargeGoldsDialog;
import com.pelridor.xchat_core.im.custom.bean.OvoCallStateAttachment;
import com.ellevik.ybcomponent.Utils;

public class MsgViewHolderCallState extends MsgViewHolderText {
    private View rechargeContainer;
    private View gotoRechargeView;
    /**
     * One drawable per holder, reused for both sides; it is created in inflateContentView.
     */
    private Drawable startDrawable;

    public MsgViewHolderCallState(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Flags are checked in a fixed order and the first true one wins. Canceled is checked first
     * and is also the default, so an attachment with no flag set still reads as canceled. For
     * example, hang-up and rejected both true gives hang_up.
     */
    public static String getDesc(Context context, OvoCallStateAttachment attachment) {
        int resId = R.string.canceled;
        if (!attachment.isCanceled()) {
            if (attachment.isHangUp()) {
                resId = R.string.hang_up;
            } else if (attachment.isRejected()) {
                resId = R.string.rejected;
            } else if (attachment.isOtherCanceled()) {
                resId = R.string.other_canceled;
            } else if (attachment.isOtherRejected()) {
                resId = R.string.other_rejected;
            } else if (attachment.isViolation()) {
                //处罚提示
                resId = R.string.hang_up_tip1;
            } else if (attachment.isSayHi()) {
                //sayhi 提示
                resId = R.string.say_hi;
            }
        }
        return context.getString(resId);
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        // Recharge rows hide the status text and show only the recharge container; the early
        // return skips the violation and normal styling below.
        if (isRecharge()) {
            rechargeContainer.setVisibility(View.VISIBLE);
            bodyTextView.setVisibility(View.GONE);
            makeCenter();
            return;
        }
        {
            // A row that is bound again may still show the container from an earlier recharge
            // bind, so it is hidden explicitly.
            rechargeContainer.setVisibility(View.GONE);
        }
        bodyTextView.setVisibility(View.VISIBLE);
        // Violation notices drop the icon and use the tip background, 8dp padding, 12sp text and
        // the error color, centered in the list.
        if (isViolation()) {
            int padding = Utils.dp2Px(context, 8);
            bodyTextView.setCompoundDrawables(null, null, null, null);
            bodyTextView.setBackgroundResource(R.drawable.nim_bg_message_tip);
            bodyTextView.setTextSize(12f);
            bodyTextView.setPadding(padding, padding, padding, padding);
            bodyTextView.setTextColor(context.getColor(R.color.colorEditError));
            makeCenter();
        } else {
            // The padding, background and text size set by the violation branch are reset after
            // this choice.
            if (isSayHi()) {
                bodyTextView.setCompoundDrawables(null, null, null, null);
            } else if (isReceivedMessage()) {
                // setCompoundDrawables takes left, top, right and bottom, so received rows get the
                // icon on the left and sent rows on the right.
                bodyTextView.setCompoundDrawables(startDrawable, null, null, null);
            } else {
                bodyTextView.setCompoundDrawables(null, null, startDrawable, null);
            }
            bodyTextView.setPadding(0, 0, 0, 0);
            bodyTextView.setBackground(null);
            bodyTextView.setTextSize(14);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_call_state;
    }

    @Override
    protected String getDisplayText() {
        // Any other attachment type falls back to the parent's text.
        if (!(message.getAttachment() instanceof OvoCallStateAttachment)) return super.getDisplayText();
        OvoCallStateAttachment attachment = (OvoCallStateAttachment) message.getAttachment();
        return getDesc(context, attachment);
    }

    @Override
    protected void inflateContentView() {
        super.inflateContentView();
        // Puts 8dp between the icon and the text, and keeps them vertically centered without extra
        // font padding.
        bodyTextView.setCompoundDrawablePadding(Utils.dp2Px(context, 8));
        bodyTextView.setIncludeFontPadding(false);
        bodyTextView.setGravity(Gravity.CENTER_VERTICAL);
        rechargeContainer = findViewById(R.id.recharge_container);
        gotoRechargeView = findViewById(R.id.submit);
        // The recharge button opens RechargeGoldsDialog from this row's context.
        gotoRechargeView.setOnClickListener(v -> RechargeGoldsDialog.showDialog(context, 0, 0));
        // Created only once per holder. Its bounds are set to a 24dp square because
        // setCompoundDrawables draws a drawable with the bounds it already has.
        if (startDrawable == null) {
            int size = Utils.dp2Px(context, 24);
            startDrawable = context.getDrawable(R.drawable.icon_call_cancel_or_decline);
            startDrawable.setBounds(0, 0, size, size);
        }
    }

    @Override
    protected boolean isMiddleItem() {
        // Violation and recharge rows are centered; isShowBubble and isShowHeadImage below use the
        // same two checks, and bindContentView calls makeCenter for the same rows.
        return isViolation() || isRecharge();
    }

    @Override
    protected boolean isShowBubble() {
        return !isViolation() && !isRecharge();
    }

    @Override
    protected boolean isShowHeadImage() {
        return !isViolation() && !isRecharge();
    }

    private boolean isSayHi() {
        // Each of the three helpers returns false for any attachment that is not an
        // OvoCallStateAttachment.
        if (!(message.getAttachment() instanceof OvoCallStateAttachment)) return false;
        OvoCallStateAttachment attachment = (OvoCallStateAttachment) message.getAttachment();
        return attachment.isSayHi();
    }

    private boolean isViolation() {
        if (!(message.getAttachment() instanceof OvoCallStateAttachment)) return false;
        OvoCallStateAttachment attachment = (OvoCallStateAttachment) message.getAttachment();
        return attachment.isViolation();
    }

    private boolean isRecharge() {
        if (!(message.getAttachment() instanceof OvoCallStateAttachment)) return false;
        OvoCallStateAttachment attachment = (OvoCallStateAttachment) message.getAttachment();
        return attachment.isRecharged();
    }

    /**
     * Clears the bubble's background and zeroes its start and end margins, so the centered row is
     * not shifted to either side; it expects the bubble's params to be MarginLayoutParams.
     */
    private void makeCenter() {
        View bubble = findViewById(com.netease.nim.uikit.R.id.layout_message);
        bubble.setBackground(null);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bubble.getLayoutParams();
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        bubble.setLayoutParams(layoutParams);
    }

}
