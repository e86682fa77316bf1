/*
 * Binds a RechargeActivity's tab RadioGroup and ViewPager to its fields, and routes clicks on
 * line_back and line_record to its setClick method. unbind clears the fields, detaches both
 * listeners and may run only once.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RechargeActivity_ViewBinding implements Unbinder {

    private RechargeActivity target;

    private View lineBackView;

    private View lineRecordView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Searches from the window's decor view, which holds the content view set by the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        // Throws if recent_list_rg_tab is missing or not a RadioGroup.
        target.rgTab = Utils
                .findRequiredViewAsType(source, R.id.recent_list_rg_tab, "field 'rgTab'", RadioGroup.class);
        target.mViewPager = Utils
                .findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        lineBackView = Utils.findRequiredView(source, R.id.line_back, "method 'setClick'");
        // Both click targets share setClick, so the activity distinguishes them by the clicked
        // view's id. Repeat clicks arriving before the current one is handled are dropped.
        lineBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClick(clickedView);
            }
        });
        lineRecordView = Utils.findRequiredView(source, R.id.line_record, "method 'setClick'");
        lineRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.setClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // Rejects a second unbind with an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgTab = null;
        target.mViewPager = null;

        // Listeners are cleared before the view references are dropped, so neither view keeps
        // calling the activity.
        lineBackView.setOnClickListener(null);
        lineBackView = null;
        lineRecordView.setOnClickListener(null);
        lineRecordView = null;
    }
}
