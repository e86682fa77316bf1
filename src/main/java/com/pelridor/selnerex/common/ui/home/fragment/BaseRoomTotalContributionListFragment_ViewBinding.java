/*
 * Binds the three views of BaseRoomTotalContributionListFragment and clears them again. The
 * constructor looks up each view by id and fails, naming the quoted field, when a view is missing
 * or of the wrong type. unbind nulls the fields so the fragment stops holding the view tree.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class BaseRoomTotalContributionListFragment_ViewBinding implements Unbinder {
    private BaseRoomTotalContributionListFragment target;

    @UiThread
    public BaseRoomTotalContributionListFragment_ViewBinding(BaseRoomTotalContributionListFragment target, View source) {
        this.target = target;

        target.rgDate = Utils.findRequiredViewAsType(source, R.id.rg_date, "field 'rgDate'", RadioGroup.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BaseRoomTotalContributionListFragment target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgDate = null;
        target.viewPager = null;
        target.tvTotalValue = null;
    }
}
