/*
 * Connects a FollowAboutActivity to its layout. It stores a plain view, a MagicIndicator and a
 * ViewPager in the activity, and sends debounced clicks on the close view to setViewClick. unbind
 * clears those fields and removes the single listener, and it may run only once.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;

public class FollowAboutActivity_ViewBinding implements Unbinder {
    private FollowAboutActivity target;

    private View view2;

    @UiThread
    public FollowAboutActivity_ViewBinding(FollowAboutActivity target) {
        // Uses the decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FollowAboutActivity_ViewBinding(final FollowAboutActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes these lookups throw, naming the quoted
        // field.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.line_close, "method 'setViewClick'");
        // Kept only so unbind can remove the close listener.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FollowAboutActivity target = this.target;
        // Guards against a second unbind, which would otherwise call a method on a cleared view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view1 = null;
        target.mIndicator = null;
        target.mViewPager = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2.setOnClickListener(null);
        view2 = null;
    }
}
