// Stand-in for LabelsView (com.donkingliang.labels) LabelsView: a view of text labels. The project only binds it
// (it sets no labels and reads no selection), so the stand-in is a plain horizontal row.
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LabelsView extends LinearLayout {
    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
