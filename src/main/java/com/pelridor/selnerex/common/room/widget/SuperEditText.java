/*
 * An AppCompatEditText that sends exceptions from multi-key events to a shared handler instead of
 * letting them escape. It also forwards every selection change, with the current text, to one
 * optional listener.
 */
package com.pelridor.selnerex.common.room.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelridor.selnerex.common.ui.widget.BaseTextView;

public class SuperEditText extends AppCompatEditText {

    private OnSelectionListener mOnSelectionListener;

    public SuperEditText(Context context) {
        super(context);
    }

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        // Starts as true, so if the base call throws, the event is reported as handled.
        boolean result = true;
        try {
            result = super.onKeyMultiple(keyCode, repeatCount, event);
        } catch (Throwable e) {
            // The handler receives the throwable together with this view and the key event.
            BaseTextView.ExceptionHandler.handleException(e, this, event);
        }
        return result;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The base class runs first, so the listener sees the selection after the view has
        // updated. With a null listener, nobody is notified.
        super.onSelectionChanged(selStart, selEnd);

        if (mOnSelectionListener != null) {
            mOnSelectionListener.onSelectionChanged(this.getText(), selStart, selEnd);
        }
    }

    public void setOnSelectionListener(OnSelectionListener onSelectionListener) {
        this.mOnSelectionListener = onSelectionListener;
    }

    public interface OnSelectionListener {
        void onSelectionChanged(CharSequence text, int selStart, int selEnd);
    }
}
