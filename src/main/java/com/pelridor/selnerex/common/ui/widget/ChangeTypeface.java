/*
 * Applies the asset font fonts/DINMittelschriftStd_0.ttf to a TextView, reloading the file on
 * every call.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class ChangeTypeface {

    public static void setTypeFace(Context context, TextView textView){
        Typeface fontType = Typeface.createFromAsset(context.getAssets(), "fonts/DINMittelschriftStd_0.ttf");
        textView.setTypeface(fontType);
    }

}
