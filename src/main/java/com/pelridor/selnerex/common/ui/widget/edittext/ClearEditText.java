package com.pelridor.selnerex.common.ui.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

import com.ellevik.ybcomponent.widget.EditTextClear;

/**
 * Input field with a clear button at its end; the component library's EditTextClear does the work.
 */
public class ClearEditText extends EditTextClear {
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
