/*
 * Tab indicator adapter that hands the tab list unchanged to the common image indicator adapter
 * and differs from it only by returning layout_img_indicator_2 as its title view layout.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.content.Context;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.List;

public class GameIndicatorAdapter extends CommonImageIndicatorAdapter {

    public GameIndicatorAdapter(Context context, List<TabInfo> list) {
        super(context, list);
    }

    @Override
    public int getTitleViewId() {
        return R.layout.layout_img_indicator_2;
    }
}
