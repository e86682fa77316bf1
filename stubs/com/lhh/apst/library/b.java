// Stand-in for AdvancedPagerSlidingTabStrip (com.lhh.apst.library): b is the decompiled name under which the project
// uses the library's view-holder helper; a(view, id) finds a child view of a tab view by id.
package com.lhh.apst.library;

import android.view.View;

public class b {
    public static View a(View view, int id) {
        return view.findViewById(id);
    }
}
