/*
 * Binds a GoldAndOnLineActivity's view, tab strip and pager to its fields and sends clicks on
 * line_back to its setClick method. unbind undoes exactly these bindings and may run only once.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelridor.selnerex.common.R;

public class GoldAndOnLineActivity_ViewBinding implements Unbinder {

    private GoldAndOnLineActivity target;

    private View lineBackView;

    @UiThread
    public GoldAndOnLineActivity_ViewBinding(GoldAndOnLineActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoldAndOnLineActivity_ViewBinding(final GoldAndOnLineActivity target, View source) {
        this.target = target;

        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        // findRequiredViewAsType throws if the id is missing or the view is not a
        // SlidingTabLayout.
        target.mSlidTab = Utils
                .findRequiredViewAsType(source, R.id.slid_tab, "field 'mSlidTab'", SlidingTabLayout.class);
        target.mViewPager = Utils
                .findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        lineBackView = Utils.findRequiredView(source, R.id.line_back, "method 'setClick'");
        // Drops repeat clicks that arrive before the current one is handled.
        lineBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldAndOnLineActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mSlidTab = null;
        target.mViewPager = null;

        // Detaching the listener keeps line_back from calling setClick after unbinding.
        lineBackView.setOnClickListener(null);
        lineBackView = null;
    }
}
