/*
 * Collects text, style and click handler for an optional positive and an optional negative button,
 * then builds them into one row for a dialog. The setters only record values; createButton reads
 * those values when it runs, so every setter call must come before it. Every overload funnels into
 * either the three-argument String setter, which stores the given listener, or the two-argument
 * String setter, which installs a listener that dismisses the dialog. A null text becomes a
 * localized default label, and a button appears in the row only once one of its setters has run.
 */
package com.ellevik.ybutils.utils.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ellevik.ybutils.utils.R;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;

public class DialogButton implements ButtonListener {
    /**
     * Passed to the click listeners as their DialogInterface, so the dismiss listeners act on this
     * dialog.
     */
    private android.app.Dialog mDialog;
    private DialogInterface.OnClickListener positiveClickListener;
    private DialogInterface.OnClickListener negativeClickListener;
    /**
     * Null means the positive button is left out of the row; any setter call makes it non-null.
     */
    private String positiveText       = null;
    private String negativeText       = null;
    /**
     * Default style used until a setter receives a non-null style; a later null style keeps
     * whichever style is current.
     */
    private TextStyle positiveStyle   = new TextStyle();
    private TextStyle negativeStyle   = new TextStyle();
    /**
     * Null-checked in createButton and in the resource-id setters, which then skip the lookup.
     */
    private Context mContext;

    DialogButton(@NonNull Context context, android.app.Dialog dialog) {
        this.mContext = context;
        this.mDialog = dialog;
    }

    /**
     * Ignores the clicked View and reports the stored dialog with BUTTON_POSITIVE; with no
     * listener the click does nothing, so the dialog also stays open.
     */
    private void onPositiveClick(View v) {
        if (positiveClickListener == null) return;
        positiveClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
    }

    private void onNegativeClick(View v) {
        if (negativeClickListener == null) return;
        negativeClickListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
    }

    /**
     * Chosen on each call, so the label follows the language reported at the moment the setter
     * runs.
     */
    private String getCancelText() {
        return isZH() ? "取消" : "Cancel";
    }

    private String getOKText() {
        return isZH() ? "确定" : "OK";
    }

    private String getString(int stringRes) {
        return ResUtil.getString(mContext, stringRes);
    }

    /**
     * Any language value other than exactly "zh", including null, gives the English labels.
     */
    private boolean isZH() {
        return "zh".equals(SysUtil.getLanguage());
    }

    @Nullable
    android.view.View createButton() {
        // Without a context no views can be built, so the caller gets null instead of an empty
        // row.
        if (mContext == null) return null;
        LinearLayout llRoot = new LinearLayout(mContext);
        llRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The four paddings come from DialogInit in dp and are converted to pixels, e.g. 8 dp
        // becomes 24 px at density 3.
        llRoot.setPadding(Utils.dp2Px(mContext, DialogInit.get().getButtonLayoutLeftPadding()),
                Utils.dp2Px(mContext, DialogInit.get().getButtonLayoutTopPadding()),
                Utils.dp2Px(mContext, DialogInit.get().getButtonLayoutRightPadding()),
                Utils.dp2Px(mContext, DialogInit.get().getButtonLayoutBottomPadding()));
        // END gravity pushes the buttons to the trailing edge of the full-width row.
        llRoot.setGravity(Gravity.TOP | Gravity.END);

        // One LayoutParams instance is reused for both buttons; each branch writes the same right
        // margin into it.
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        android.view.View btn;

        //确定按钮
        if (positiveText != null) {
            // Added first, so in the horizontal row the positive button sits before the negative
            // one.
            btn = positiveStyle.setPadding(Utils.dp2Px(mContext, DialogInit.get().getButtonPadding()))
                    .setOnClickListener(this::onPositiveClick)
                    .createView(mContext, positiveText);
            btnLp.rightMargin = Utils.dp2Px(mContext, DialogInit.get().getButtonRightMargin());
            btn.setLayoutParams(btnLp);
            btn.setBackgroundResource(R.drawable.selector_def_btn);
            btn.setFocusable(true);
            btn.setClickable(true);
            llRoot.addView(btn);
        }

        //取消按钮
        if (negativeText != null) {
            btn = negativeStyle.setPadding(Utils.dp2Px(mContext, DialogInit.get().getButtonPadding()))
                    .setOnClickListener(this::onNegativeClick)
                    .createView(mContext, negativeText);
            btnLp.rightMargin = Utils.dp2Px(mContext, DialogInit.get().getButtonRightMargin());
            btn.setLayoutParams(btnLp);
            btn.setBackgroundResource(R.drawable.selector_def_btn);
            btn.setFocusable(true);
            btn.setClickable(true);
            llRoot.addView(btn);
        }
        return llRoot;
    }

    @Override
    public DialogButton setOnNegativeListener(@Nullable String negativeText,
                                              @Nullable TextStyle negativeStyle,
                                              @Nullable DialogInterface.OnClickListener negativeClickListener) {
        // Example: null text with English gives "Cancel"; an empty string is kept as is. The
        // listener is stored even when null, which clears an earlier one and makes the click a
        // no-op.
        this.negativeText = negativeText == null ? getCancelText() : negativeText;
        if (negativeStyle != null) this.negativeStyle = negativeStyle;
        this.negativeClickListener = negativeClickListener;
        return this;
    }

    @Override
    public DialogButton setOnPositiveListener(@Nullable String positiveText,
                                              @Nullable TextStyle positiveStyle,
                                              @Nullable DialogInterface.OnClickListener positiveClickListener) {
        this.positiveText = positiveText == null ? getOKText() : positiveText;
        if (positiveStyle != null) this.positiveStyle = positiveStyle;
        this.positiveClickListener = positiveClickListener;
        return this;
    }

    @Override
    public DialogButton setOnNegativeListener(@Nullable String negativeText, @Nullable TextStyle negativeStyle) {
        this.negativeText = negativeText == null ? getCancelText() : negativeText;
        if (negativeStyle != null) this.negativeStyle = negativeStyle;
        // Always replaces any earlier listener with one that only dismisses the dialog.
        this.negativeClickListener = (dialog, which) -> dialog.dismiss();
        return this;
    }

    @Override
    public DialogButton setOnPositiveListener(@Nullable String positiveText, @Nullable TextStyle positiveStyle) {
        this.positiveText = positiveText == null ? getOKText() : positiveText;
        if (positiveStyle != null) this.positiveStyle = positiveStyle;
        this.positiveClickListener = (dialog, which) -> dialog.dismiss();
        return this;
    }

    @Override
    public DialogButton setOnNegativeListener(@Nullable String negativeText, @Nullable DialogInterface.OnClickListener negativeClickListener) {
        // Passes a null style, so the current style is kept and the given listener is stored.
        return setOnNegativeListener(negativeText, null, negativeClickListener);
    }

    @Override
    public DialogButton setOnPositiveListener(@Nullable String positiveText, @Nullable DialogInterface.OnClickListener positiveClickListener) {
        return setOnPositiveListener(positiveText, null, positiveClickListener);
    }

    @Override
    public DialogButton setOnNegativeListener(@Nullable String negativeText) {
        // The cast selects the two-argument style overload, so setOnNegativeListener("Close") gets
        // a dismiss-on-click button.
        return setOnNegativeListener(negativeText, (TextStyle) null);
    }

    @Override
    public DialogButton setOnPositiveListener(@Nullable String positiveText) {
        return setOnPositiveListener(positiveText, (TextStyle) null);
    }

    @Override
    public DialogButton setOnNegativeListener(@StringRes int negativeTextRes,
                                              @Nullable TextStyle negativeStyle,
                                              @Nullable DialogInterface.OnClickListener negativeClickListener) {
        // If there is no context the text stays null and the default label is used.
        String text = null;
        if (mContext != null) text = getString(negativeTextRes);
        return setOnNegativeListener(text, negativeStyle, negativeClickListener);
    }

    @Override
    public DialogButton setOnPositiveListener(@StringRes int positiveTextRes,
                                              @Nullable TextStyle positiveStyle,
                                              @Nullable DialogInterface.OnClickListener positiveClickListener) {
        String text = null;
        if (mContext != null) text = getString(positiveTextRes);
        return setOnPositiveListener(text, positiveStyle, positiveClickListener);
    }

    @Override
    public DialogButton setOnNegativeListener(@StringRes int negativeTextRes, @Nullable TextStyle negativeStyle) {
        String text = null;
        if (mContext != null) text = getString(negativeTextRes);
        return setOnNegativeListener(text, negativeStyle);
    }

    @Override
    public DialogButton setOnPositiveListener(@StringRes int positiveTextRes, @Nullable TextStyle positiveStyle) {
        String text = null;
        if (mContext != null) text = getString(positiveTextRes);
        return setOnPositiveListener(text, positiveStyle);
    }

    @Override
    public DialogButton setOnNegativeListener(@StringRes int negativeTextRes,
                                             @Nullable DialogInterface.OnClickListener negativeClickListener) {
        // Resolves through the resource id and keeps the current style.
        return setOnNegativeListener(negativeTextRes, null, negativeClickListener);
    }

    @Override
    public DialogButton setOnPositiveListener(@StringRes int positiveTextRes,
                                              @Nullable DialogInterface.OnClickListener positiveClickListener) {
        return setOnPositiveListener(positiveTextRes, null, positiveClickListener);
    }

    @Override
    public DialogButton setOnNegativeListener(int negativeTextRes) {
        // The cast again selects the dismissing variant.
        return setOnNegativeListener(negativeTextRes, (TextStyle) null);
    }

    @Override
    public DialogButton setOnPositiveListener(int positiveTextRes) {
        return setOnPositiveListener(positiveTextRes, (TextStyle) null);
    }

    @Override
    public DialogButton setOnNegativeListener(@Nullable TextStyle negativeStyle,
                                              @Nullable DialogInterface.OnClickListener negativeClickListener) {
        // Null text gives the default label; the listener is stored as passed.
        return setOnNegativeListener(null, negativeStyle, negativeClickListener);
    }

    @Override
    public DialogButton setOnPositiveListener(@Nullable TextStyle positiveStyle,
                                              @Nullable DialogInterface.OnClickListener positiveClickListener) {
        return setOnPositiveListener(null, positiveStyle, positiveClickListener);
    }

    @Override
    public DialogButton setOnNegativeListener(@Nullable DialogInterface.OnClickListener negativeClickListener) {
        // Example: setOnNegativeListener(l) on a Chinese system yields the label "取消", the current
        // style, and l as handler.
        return setOnNegativeListener(null, null, negativeClickListener);
    }

    @Override
    public DialogButton setOnPositiveListener(@Nullable DialogInterface.OnClickListener positiveClickListener) {
        // With the default style and "OK" in English, this alone makes createButton add one
        // positive button.
        return setOnPositiveListener(null, null, positiveClickListener);
    }
}
