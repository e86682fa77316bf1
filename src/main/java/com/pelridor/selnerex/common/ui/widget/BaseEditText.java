/*
 * An AppCompatEditText whose onKeyMultiple cannot throw: any Throwable from the framework is
 * passed to the shared handler in BaseTextView, which reports only IndexOutOfBoundsException and
 * drops anything else.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class BaseEditText extends androidx.appcompat.widget.AppCompatEditText {
    public BaseEditText(@NonNull Context context) {
        super(context);
    }

    public BaseEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        try {
            return super.onKeyMultiple(keyCode, repeatCount, event);
        } catch (Throwable e) {
            BaseTextView.ExceptionHandler.handleException(e, this, event);
            // True is returned whatever the handler decided, so a failed key event always counts
            // as consumed.
            return true;
        }
    }
}
