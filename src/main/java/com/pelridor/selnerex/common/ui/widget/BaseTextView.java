/*
 * An AppCompatTextView whose setText, onDraw, onLayout, onMeasure and onKeyMultiple catch every
 * Throwable from the framework instead of letting it crash the app. Text, draw, layout and measure
 * failures go straight to CrashPlatform. Key failures go through ExceptionHandler, which reports
 * only IndexOutOfBoundsException. It wraps that exception in CustomException together with the
 * view's text, its id, the current user id, the key event and whether this view holds focus.
 * BaseEditText uses the same handler.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.selnerex.base_core.coremanager.CoreManager;
import com.live.allo.crash.CrashPlatform;
import com.pelridor.xchat_core.auth.IAuthCore;

public class BaseTextView extends androidx.appcompat.widget.AppCompatTextView {
    public BaseTextView(@NonNull Context context) {
        super(context);
    }

    public BaseTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The caller gets no exception when setting the text fails; the failure is only logged.
        try {
            super.setText(text, type);
        } catch (Throwable e) {
            CrashPlatform.getInstance().logException(e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable e) {
            CrashPlatform.getInstance().logException(e);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
        } catch (Throwable e) {
            CrashPlatform.getInstance().logException(e);
        }
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        try {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        } catch (Throwable e) {
            ExceptionHandler.handleException(e, this, event);
            // Returns true even when handleException returns false, so every caught key failure
            // counts as consumed.
            return true;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            CrashPlatform.getInstance().logException(e);
        }
    }

    /**
     * Shared by BaseTextView and BaseEditText to report key-event failures with the context needed
     * to trace them.
     */
    public static class ExceptionHandler {
        @Nullable
        static View findRootFocus(View view) {
            Context context = view.getContext();
            if (context instanceof Activity) {
                Window window = ((Activity) context).getWindow();
                if (window != null) {
                    View rootView = window.getDecorView();
                    return rootView.findFocus();
                }
            }
            return null;
        }

        /**
         * Only IndexOutOfBoundsException is logged, and true is returned. Any other Throwable is
         * dropped without a log and false is returned. Neither onKeyMultiple uses the result.
         */
        public static boolean handleException(@NonNull Throwable empt, @NonNull TextView view, @NonNull KeyEvent event) {
            if (empt instanceof IndexOutOfBoundsException) {
                CustomException crash = new CustomException(empt);
                crash.text = view.getText();
                crash.viewId = view.getId();
                // Concatenating with an empty string turns the uid into a String, whatever its
                // numeric type.
                crash.uid = CoreManager.getCore(IAuthCore.class).getCurrentUid() + "";
                crash.event = event.toString();
                // This is an identity check, so focus is "this" only when this same instance holds
                // the window's focus. Otherwise the record holds this view's own toString, not the
                // focused view.
                if (view == findRootFocus(view)) {
                    crash.focus = "this";
                } else {
                    crash.focus = view.toString();
                }
                CrashPlatform.getInstance().logException(crash);
                return true;
            }
            return false;
        }

        /**
         * Context travels as plain mutable fields. A field left at its default shows it was never
         * set.
         */
        static class CustomException extends Exception {
            int viewId = -1;
            String uid = "0";
            CharSequence text = "";
            String event = "";
            String focus = "";

            public CustomException(Throwable thr) {
                super(thr);
            }

            @Nullable
            @Override
            public String getMessage() {
                // Produces "focus:…#viewId:…#uid:…#viewText:…#event:…#" followed by the superclass
                // message. Because it was built from a cause, that message is the cause's
                // toString, so the original exception class and its message end the text.
                StringBuilder sb = new StringBuilder();
                sb.append("focus:");
                sb.append(focus);
                sb.append("#");


                sb.append("viewId:");
                sb.append(viewId);
                sb.append("#");

                sb.append("uid:");
                sb.append(uid);
                sb.append("#");

                sb.append("viewText:");
                sb.append(text);
                sb.append("#");

                sb.append("event:");
                sb.append(event);
                sb.append("#");

                sb.append(super.getMessage());
                return sb.toString();
            }
        }
    }
}
