/*
 * AppCompat's inflater calls these two methods for TextView and EditText tags, so each such tag in
 * an inflated layout becomes a BaseTextView or BaseEditText instead. This applies only where the
 * theme names this class as its view inflater.
 */
package com.pelridor.selnerex.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatViewInflater;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelridor.selnerex.common.ui.widget.BaseEditText;
import com.pelridor.selnerex.common.ui.widget.BaseTextView;

public class FixedAppCompatViewInflater extends AppCompatViewInflater {

    @NonNull
    @Override
    protected AppCompatEditText createEditText(Context context, AttributeSet attrs) {
        return new BaseEditText(context, attrs);
    }

    @NonNull
    @Override
    protected AppCompatTextView createTextView(Context context, AttributeSet attrs) {
        return new BaseTextView(context, attrs);
    }
}
