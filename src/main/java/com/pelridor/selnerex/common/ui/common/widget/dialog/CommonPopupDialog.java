/*
 * Builds the sheet in code. Each constructor first calls build, which sets up the window, makes
 * the white vertical content and fills it with the title row and the item rows. The constructor
 * then appends the cancel row through the field mContent. Each row is a centred TextView made by
 * row, and addRow gives it its colour and its click handler.
 */
package com.pelridor.selnerex.common.ui.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelridor.selnerex.libcommon.widget.ButtonItem;

import java.util.List;

/**
 * Action sheet at the bottom of the screen: an optional title, one row per button item and a
 * cancel row. A tap on a row closes the sheet and then runs that item's listener.
 */
public class CommonPopupDialog extends Dialog {

    /**
     * Holds the content that build returned. It is only assigned after build ends, so the rows
     * added inside build go to the local layout instead.
     */
    private final LinearLayout mContent;

    /**
     * The cancel row takes its title, colour and listener from cancelItem; when cancelItem is null
     * the sheet has no cancel row.
     */
    public CommonPopupDialog(Context context, String title, List<ButtonItem> buttonItems, ButtonItem cancelItem) {
        super(context);
        mContent = build(title, buttonItems);
        if (cancelItem != null) addRow(cancelItem.getTitle(), cancelItem.getTextColor(), cancelItem.getOnClickListener());
    }

    /**
     * With showCancel set, the cancel row shows cancelText in dark grey and has no listener, so a
     * tap on it only closes the sheet.
     */
    public CommonPopupDialog(Context context, String title, List<ButtonItem> buttonItems, String cancelText, boolean showCancel) {
        super(context);
        mContent = build(title, buttonItems);
        if (showCancel) addRow(cancelText, 0, null);
    }

    public CommonPopupDialog(Context context, String title, List<ButtonItem> buttonItems, String cancelText) {
        this(context, title, buttonItems, cancelText, true);
    }

    private LinearLayout build(String title, List<ButtonItem> buttonItems) {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        Window window = getWindow();
        if (window != null) {
            // requestFeature must come before setContentView below, because a window refuses new
            // features once content has been set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A null or empty title adds no title row. A title row is grey and has no click handler.
        if (!TextUtils.isEmpty(title)) {
            TextView tv = row(content, title);
            tv.setTextColor(Color.GRAY);
        }
        if (buttonItems != null) {
            for (ButtonItem item : buttonItems) addRow(content, item.getTitle(), item.getTextColor(), item.getOnClickListener());
        }
        return content;
    }

    private void addRow(String text, int colorRes, ButtonItem.OnClickListener listener) {
        addRow(mContent, text, colorRes, listener);
    }

    private void addRow(LinearLayout content, String text, int colorRes, ButtonItem.OnClickListener listener) {
        TextView tv = row(content, text);
        // colorRes is a colour resource id and is resolved here; 0 means no colour was given and
        // falls back to dark grey.
        tv.setTextColor(colorRes != 0 ? ContextCompat.getColor(getContext(), colorRes) : Color.DKGRAY);
        tv.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClick();
        });
    }

    private TextView row(LinearLayout content, String text) {
        TextView tv = new TextView(getContext());
        // The padding is 14 dp converted to pixels, e.g. 42 px at density 3.
        int pad = Math.round(14 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        content.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
