/*
 * Shows a two-button confirmation dialog built on BaseDialog, filling the dialog_common layout in
 * convertView and reporting cancel and OK taps through the OnClickListener interface. Texts, title
 * gravity and the listener must be set through the setters before the views are bound, since
 * convertView reads those fields when it runs; onStart then gives the window a transparent
 * background and a fixed width.
 */
package com.pelridor.selnerex.libcommon.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelridor.selnerex.libcommon.R;
import com.pelridor.selnerex.libcommon.utils.DisplayUtil;

public class CommonDialog extends BaseDialog {

    public static final String BUNDLE_TITLE = "title";
    private OnClickListener mOnClickListener;
    private String tvOkText;
    private String tvCancelText;
    private String tvTitleText;
    private TextView tvCancel;
    private boolean singleOkMode;
    /**
     * -1 marks that no gravity was set, so the layout's own gravity is kept.
     */
    private int tvTitleGravity = -1;

    @Override
    public void convertView(ViewHolder viewHolder) {

        final Bundle arguments = getArguments();
        TextView textView = viewHolder.getView(R.id.tv_title);
        if (arguments != null) {
            // The title from the arguments Bundle is applied first, so a non-empty tvTitleText set
            // by the setter replaces it below.
            textView.setText(arguments.getString(BUNDLE_TITLE));
        }
        if (!TextUtils.isEmpty(tvTitleText)) {
            textView.setText(tvTitleText);
        }

        if (tvTitleGravity != -1) {
            textView.setGravity(tvTitleGravity);
        }

        tvCancel = viewHolder.getView(R.id.tv_cancel);
        // An empty or null text keeps the label defined in the layout; the OK button follows the
        // same rule.
        if (!TextUtils.isEmpty(tvCancelText)) {
            tvCancel.setText(tvCancelText);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always closes the dialog, and only then tells the listener if there is
                // one.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCancelClick();
                }
            }
        });

        TextView tvOk = viewHolder.getView(R.id.tv_ok);
        if (!TextUtils.isEmpty(tvOkText)) {
            tvOk.setText(tvOkText);
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    dismiss();
                    mOnClickListener.onOKClick();
                }
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_common;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Both the window and the context may be null here, so both are checked before
            // styling.
            if (window != null && getContext() != null) {
                // Replacing the window background with a transparent ColorDrawable removes the
                // default dialog background, leaving only the layout visible.
                int color = ContextCompat.getColor(getContext(), android.R.color.transparent);
                window.setBackgroundDrawable(new ColorDrawable(color));

                // The width is 280 dp converted to pixels by DisplayUtil.dip2px, while the height
                // wraps the content.
                window.setLayout(DisplayUtil.dip2px(getContext(), 280), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public String getTvCancelText() {
        return tvCancelText;
    }

    public void setTvCancelText(String tvCancelText) {
        this.tvCancelText = tvCancelText;
    }

    public String getTvOkText() {
        return tvOkText;
    }

    public void setTvOkText(String tvOkText) {
        this.tvOkText = tvOkText;
    }

    public void setTvTitleText(String tvTitleText) {
        this.tvTitleText = tvTitleText;
    }

    public int getTvTitleGravity() {
        return tvTitleGravity;
    }

    public void setTvTitleGravity(int tvTitleGravity) {
        this.tvTitleGravity = tvTitleGravity;
    }

    public OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setSingleOkMode() {
        this.singleOkMode = true;
    }

    public interface OnClickListener {
        void onCancelClick();

        void onOKClick();
    }
}
