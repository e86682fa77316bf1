/*
 * Links NewBagActivity to its layout: it fills the tab layout and pager fields and sends clicks on
 * the back and switch buttons to setClick. unbind undoes all of this.
 */
package com.pelridor.selnerex.common.ui.me.bag.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;

public class NewBagActivity_ViewBinding implements Unbinder {
    private NewBagActivity target;

    private View lineBackView;
    private View switchBtnView;

    @UiThread
    public NewBagActivity_ViewBinding(NewBagActivity target) {
        // Uses the window's decor view as the root for every view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewBagActivity_ViewBinding(final NewBagActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field or method, if the id is missing or has the
        // wrong type.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabRTLLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.line_back, "method 'setClick'");
        lineBackView = view;
        // The debouncing listener drops a click that comes in right behind another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch_btn, "method 'setClick'");
        switchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewBagActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // Removes the listeners so the views no longer point back to the activity.
        lineBackView.setOnClickListener(null);
        lineBackView = null;
        switchBtnView.setOnClickListener(null);
        switchBtnView = null;
    }
}
