// Stand-in for AdvancedPagerSlidingTabStrip (com.lhh.apst.library) ViewHolder, the view-holder helper; get(view, id)
// finds a child view of a tab view by id.
package com.lhh.apst.library;

import android.view.View;

public class ViewHolder {
    public static View get(View view, int id) {
        return view.findViewById(id);
    }
}
