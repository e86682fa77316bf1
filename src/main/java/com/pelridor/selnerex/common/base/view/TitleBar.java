package com.pelridor.selnerex.common.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The screen title bar under its older name: the widget TitleBar, so layouts and bindings that
 * name this class get the full bar.
 */
@Deprecated
public class TitleBar extends com.pelridor.selnerex.common.ui.widget.TitleBar {
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
