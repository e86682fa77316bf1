// Stand-in for RWidgetHelper (com.ruffian.library.widget) RView: a View whose background is a shape the helper
// styles. getHelper().setBackgroundColorNormal(color) sets the background colour of the normal state, keeping the
// shape the view's background already has (a rectangle when it has none). The library's helper type,
// com.ruffian.library.widget.helper.RBaseHelper, is the nested Helper here.
package com.ruffian.library.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

public class RView extends View {
    private final Helper helper = new Helper();

    public RView(Context context) {
        super(context);
    }

    public RView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Helper getHelper() {
        return helper;
    }

    /** Styles the view's background shape. */
    public final class Helper {
        private Helper() {
        }

        /** The background colour in the normal state. */
        public Helper setBackgroundColorNormal(@ColorInt int color) {
            Drawable background = getBackground();
            GradientDrawable shape = background instanceof GradientDrawable
                    ? (GradientDrawable) background.mutate() : new GradientDrawable();
            shape.setColor(color);
            setBackground(shape);
            return this;
        }
    }
}
