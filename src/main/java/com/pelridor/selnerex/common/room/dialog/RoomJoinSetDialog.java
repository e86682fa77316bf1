/*
 * Shows a centered dialog for joining a room, either by entering a fee or by a single join button,
 * chosen by the type passed to the constructor. A nonzero type shows a fee field whose confirm
 * button stays grey and unclickable until the field has text. Type zero shows a join button
 * labelled as free or with the fee, styled with spans and a vertically centered gold icon. On
 * confirm the choice goes to the caller through ISendAction, an analytics event is logged with the
 * user from getUserInfo, and the dialog is dismissed; iSendAction must be assigned before confirm
 * is tapped.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;

public class RoomJoinSetDialog extends BaseCenterDialog implements View.OnClickListener {

    private String content;
    /**
     * Zero selects the join layout and any other value the fee-entry layout; the single-string
     * constructor leaves it at zero.
     */
    private int type;
    /**
     * Fee shown on the join button; zero labels the button as free instead.
     */
    private int joinNum;
    private EditText mEditMember;
    private UserInfo userInfo;

    public RoomJoinSetDialog(String content) {
        this.content = content;
    }

    public RoomJoinSetDialog(int freeType, int roomOnlineTicket) {
        type = freeType;
        joinNum = roomOnlineTicket;
    }

    public ISendAction iSendAction;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_join;
    }

    /**
     * Caches the login user on first use and falls back to an empty UserInfo, so the analytics
     * calls in onClick never receive null.
     */
    private UserInfo getUserInfo(){
        if (userInfo==null)
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo==null)
            userInfo = new UserInfo();
        return userInfo;
    }

    @Override
    public void bindView(View rootView) {
        LinearLayout layout = rootView.findViewById(R.id.ll_fee_explain);
        LinearLayout memberLayout = rootView.findViewById(R.id.ll_join_member);
        TextView tvTopTitle = rootView.findViewById(R.id.tv_top_title);
        TextView tvConfirm = rootView.findViewById(R.id.text_confirm);
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        tvConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // Fee-entry mode: confirm starts disabled, and the watcher below enables it only while the
        // field is non-empty, so an empty fee cannot be sent.
        if (type != 0) {
            layout.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.GONE);
            tvTopTitle.setText(getString(R.string.membership_fee));
            tvConfirm.setText(getString(R.string.ok));
            tvConfirm.setBackgroundResource(R.drawable.bg_un_confirm_grey);
            tvConfirm.setClickable(false);

            mEditMember = rootView.findViewById(R.id.edit_membership_free);
            mEditMember.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() > 0) {
                        tvConfirm.setClickable(true);
                        tvConfirm.setBackgroundResource(R.drawable.shape_def_btn);
                    } else {
                        tvConfirm.setClickable(false);
                        tvConfirm.setBackgroundResource(R.drawable.bg_un_confirm_grey);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // A tap anywhere on the fee container opens the keyboard for the fee field.
            rootView.findViewById(R.id.layout_membership_free).setOnClickListener(v-> showKeyboardOnClick(v));
        } else {
            layout.setVisibility(View.GONE);
            memberLayout.setVisibility(View.VISIBLE);
            tvTopTitle.setText(getString(R.string.become_room_member));
            if (joinNum == 0) {
                tvConfirm.setText(getString(R.string.join_for_free));
            } else {
                // The fee plus " $" fills the join_fee format; for 50 the argument is "50 $", and
                // the "$" character is later covered by the gold icon.
                String sumStr = getResources().getString(R.string.join_fee, joinNum + " $");
                SpannableString spanStr = new SpannableString(sumStr);
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
                try {
                    // Shrinks to 80% and whitens the text from the first "(" through the first
                    // ")". If either is missing, indexOf returns -1, setSpan throws, and the catch
                    // leaves the remaining spans unapplied while the text is still set.
                    spanStr.setSpan(sizeSpan, sumStr.indexOf("("), sumStr.indexOf(")") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spanStr.setSpan(foregroundColorSpan, sumStr.indexOf("("), sumStr.indexOf(")") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    Drawable goldIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.room_popovers_icon_gold, null);
                    if (goldIcon != null) {
                        // An ImageSpan draws its drawable within the bounds set here, so they are
                        // set to the drawable's minimum size first.
                        goldIcon.setBounds(0, 0, goldIcon.getMinimumWidth(), goldIcon.getMinimumHeight());
                        CenterAlignImageSpan goldDenocodeSpan = new CenterAlignImageSpan(goldIcon);
                        spanStr.setSpan(goldDenocodeSpan, sumStr.indexOf("$"), sumStr.indexOf("$") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                tvConfirm.setText(spanStr);
                // Only the fee branch sets clickable explicitly; the free label keeps whatever the
                // layout defines.
                tvConfirm.setClickable(true);
            }
        }

    }

    private void showKeyboardOnClick(View view){
        if (mEditMember == null) return;
        SysUtil.showKeyboard(getActivity(),mEditMember,true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_confirm) {
            if (type != 0) {
                // Fee mode reports 0 with the entered text, and the join layout reports 1 with
                // null content. The RoomContext carries a zero room id and the user's getDefUser
                // value.
                iSendAction.onSendClick(0, ObjUtils.parseString(mEditMember.getText()));
                AnalyticsTracker.getInstance().logRoomModerationEvent("PayForJoinButton_JoinPopup_RoomDataPage",
                getUserInfo().getUid(),
                        new AnalyticsTracker.RoomContext(0L,getUserInfo().getDefUser()),null,
                        AnalyticsTracker.userRoleSuccessType);
            } else {
                iSendAction.onSendClick(1, null);
                AnalyticsTracker.getInstance().logRoomModerationEvent("JoinFreeButton_JoinPopup_RoomDataPage",
                        getUserInfo().getUid(),
                        new AnalyticsTracker.RoomContext(0L,getUserInfo().getDefUser()),null,
                        AnalyticsTracker.userRoleSuccessType);

            }
            dismiss();
        } else if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public interface ISendAction {
        void onSendClick(int type, String content);
    }


    /**
     * Image span that centers its drawable vertically on the text line instead of resting it on
     * the baseline.
     */
    public static class CenterAlignImageSpan extends ImageSpan {
        public CenterAlignImageSpan(Drawable drawable) {
            super(drawable);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            // The midpoint between ascent and descent around baseline y, minus half the drawable
            // height, gives the top. With y=100, ascent=-40, descent=10 and bounds bottom 30, the
            // midpoint is 85 and transY is 70, so the icon spans 70 to 100.
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // 图标与文字垂直居中
            int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;

            // save and restore keep the translation from affecting later drawing on the shared
            // canvas.
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
