/*
 * Shows one badge's details in a centered dialog: its icon, a localized name, and either a
 * progress line or a localized description. The constructor only stores the viewer uid and the
 * badge. bindView fills every view from the stored badge and dismisses the dialog with an error
 * toast when no badge was passed. A progress line is built from a string resource and passed
 * through getSpannable so the current exp stands out in color. Tapping the icon closes the dialog,
 * and each bind logs an analytics event.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.BadgeInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

public class BadgesDialog extends BaseCenterDialog implements View.OnClickListener {

    private final long uid;
    private final BadgeInfo info;

    public BadgesDialog(long uid, BadgeInfo info) {
        this.info = info;
        this.uid = uid;
    }


    /**
     * Colors the exp.length() characters just before the first "/" in text. For exp "120" and text
     * "Get 120/500", "/" is at 7, so "120" at 4..7 is colored. If text has no "/", the start is
     * negative, setSpan throws, and the uncolored text is returned.
     */
    private SpannableStringBuilder getSpannable(String exp, String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        try {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#9B43FF"));
            spannableStringBuilder.setSpan(colorSpan, text.indexOf("/") - exp.length(), text.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableStringBuilder;

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_badges;
    }

    @Override
    public void bindView(View view) {
        Context context = view.getContext();
        // With no badge there is nothing to render, so the dialog closes right after the toast.
        // The try keeps a failure in the toast or in dismiss from escaping bindView.
        if (info == null) {
            try {
                ToastUtil.showLongRes(context, R.string.error);
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        ImageView ivBadgeIcon = view.findViewById(R.id.image_badge_icon);
        TextView tvBadgeName = view.findViewById(R.id.tv_badge_name);
        TextView tv_badge_content = view.findViewById(R.id.tv_badge_content);

        ImageLoadUtils.loadImage(getContext(), info.getPicUrl(), ivBadgeIcon);
        // Right-to-left layouts use getArName and all others use getName; the description below
        // follows the same rule.
        tvBadgeName.setText(SystemUtils.isRtlLayout() ? info.getArName() : info.getName());
        String medalGroupId = info.getMedalGroupId();
        String exp = info.getExp();
        String levelExp = info.getLevelExp();
        // A non-null exp marks a progress badge. Groups "1" and "2" pick different strings, both
        // filled with "exp/levelExp" (exp "120" and levelExp "500" give "120/500"), so
        // getSpannable can find the slash. Any other group leaves the content text as the layout
        // set it.
        if (exp != null) {
            if (medalGroupId.equals("1")) {
                tv_badge_content.setText(getSpannable(exp, context.getResources().getString(R.string.exp_can_be_obtained, exp + "/" + levelExp)));

            } else if (medalGroupId.equals("2")) {
                tv_badge_content.setText(getSpannable(exp, context.getResources().getString(R.string.points_can_be_obtained, exp + "/" + levelExp)));
            }
        } else {
            // Without exp, the static medal description is shown instead of a progress line.
            tv_badge_content.setText(SystemUtils.isRtlLayout() ? info.getMedalDescAr() : info.getMedalDesc());
        }
        // Debug log of the chosen fields and the final text. It is wrapped so a logging failure
        // cannot stop the binding.
        try {
            LogUtil.d("TAG", "BadgesDialog -> medalGroupId:%s, exp:%s, levelExp:%s, text:%s", medalGroupId, exp, levelExp, tv_badge_content.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The icon is the only view given this listener, so tapping it is the way to close the
        // dialog from inside.
        ivBadgeIcon.setOnClickListener(this);
        // 埋点
        AnalyticsTracker.getInstance().logBadgeEvent("BadgeDetail_MyInformationPage", uid, info.getId());
    }


    @Override
    public void onClick(View view) {
        view.getId();
        dismiss();
    }
}
