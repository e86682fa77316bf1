/*
 * Connects a BlackListActivity to its layout. It stores the status-bar view and the title bar in
 * the activity's fields, and it makes a tap on the back text call setClick, with repeat taps
 * debounced. unbind clears those fields and removes the click listener.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;
    private View viewTextBack;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target) {
        // The search root is the window's decor view, so the activity's content view must already
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
        this.target = target;

        View view;
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        // Views are looked up as required, so if an id is missing from the layout the binding
        // fails as soon as this runs.
        view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
        viewTextBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws here and does not
        // clear anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mTitleBar = null;

        // Removing the listener drops the click callback's reference to the activity before the
        // held view is released.
        viewTextBack.setOnClickListener(null);
        viewTextBack = null;
    }
}
