// Stand-in for FlycoTabLayout (com.flyco.tablayout) SegmentTabLayout: a row of segment tabs. The project only binds
// the view (it sets no titles and reads no selection), so the stand-in is the plain horizontal row.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SegmentTabLayout extends LinearLayout {
    public SegmentTabLayout(Context context) {
        super(context);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
