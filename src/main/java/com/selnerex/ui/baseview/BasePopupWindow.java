/*
 * A PopupWindow that refuses to show or update when its context is reported dead, and that
 * swallows any Throwable from those framework calls. The context comes from the content view when
 * one is set, and otherwise from the window's own mContext field read by reflection. Callers get
 * no signal when a call was skipped or failed.
 */
package com.selnerex.ui.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.selnerex.base_core.util.ActivityUtil;
import com.dalvenix.core.util.ReflectionUtil;

import java.lang.reflect.Field;

public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow() {
    }

    public BasePopupWindow(Context context) {
        super(context);
    }

    public BasePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public BasePopupWindow(View contentView) {
        super(contentView);
    }

    public BasePopupWindow(int width, int height) {
        super(width, height);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * The content view's context is preferred. Reflection is only the fallback for a window that
     * has no content view yet.
     */
    private Context getContext() {
        if (getContentView() != null) {
            return getContentView().getContext();
        }
        Field declaredField = ReflectionUtil.findField(this, "mContext");
        try {
            // get() can throw IllegalAccessException, which is caught below and leads to a null
            // return.
            return (Context) declaredField.get(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isContextValid() {
        Context context = getContext();
        // A null context counts as valid, so the call goes ahead; only a non-null context that
        // ActivityUtil.isContextAlive rejects blocks it. For example, with no content view and no
        // readable mContext, the window still tries to show.
        return context == null || ActivityUtil.isContextAlive(context);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // A popup over a rejected context is silently not shown.
        if (!isContextValid()) {
            return;
        }
        try {
            // Catching Throwable also hides errors and exceptions from the framework; they are
            // only printed.
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!isContextValid()) {
            return;
        }
        try {
            // Same guard as showAsDropDown: skipped on a rejected context, with failures printed
            // and not rethrown.
            super.showAtLocation(parent, gravity, x, y);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void update(View anchor, int xoff, int yoff, int width, int height) {
        if (!isContextValid()) {
            return;
        }
        try {
            // Repositioning follows the same rule, so a stale popup stays where it was without any
            // error.
            super.update(anchor, xoff, yoff, width, height);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void update() {
        if (!isContextValid()) {
            return;
        }
        try {
            // The no-argument update is guarded in the same way as the other overrides.
            super.update();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
