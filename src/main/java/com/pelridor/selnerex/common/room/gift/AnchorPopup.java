package com.pelridor.selnerex.common.room.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

/**
 * A popup built from a layout and shown next to an anchor view. Set it up with setLayout and
 * setOutsideTouchable, then call apply once before showing it.
 */
public class AnchorPopup {
    private final Context context;
    private int layoutId;
    private boolean outsideTouchable;
    private PopupWindow popup;
    private View contentView;

    public AnchorPopup(Context context) {
        this.context = context;
    }

    public AnchorPopup setLayout(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnchorPopup setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public AnchorPopup apply() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(outsideTouchable);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Shows the popup next to the anchor, moved by x and y pixels. yGravity: 0 centred on the
     * anchor, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned. xGravity: 0 centred,
     * 1 left of the anchor, 2 right of it, 3 left edges aligned, 4 right edges aligned.
     */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int xOff;
        switch (xGravity) {
            case 1: xOff = -w; break;
            case 2: xOff = anchor.getWidth(); break;
            case 3: xOff = 0; break;
            case 4: xOff = anchor.getWidth() - w; break;
            default: xOff = (anchor.getWidth() - w) / 2; break;
        }
        // showAsDropDown measures from the anchor's bottom edge
        int yOff;
        switch (yGravity) {
            case 1: yOff = -(anchor.getHeight() + h); break;
            case 2: yOff = 0; break;
            case 3: yOff = -anchor.getHeight(); break;
            case 4: yOff = -h; break;
            default: yOff = -(anchor.getHeight() + h) / 2; break;
        }
        popup.showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    public void dismiss() {
        if (popup != null) popup.dismiss();
    }
}
