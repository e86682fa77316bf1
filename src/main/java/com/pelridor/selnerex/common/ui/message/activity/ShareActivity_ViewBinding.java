/*
 * Wires ShareActivity's views the same way: it fills the activity's view and mTitleBar fields from
 * the given root, and sends clicks on text_back and tv_share to the activity's setClick(View).
 * Each click goes through a DebouncingOnClickListener, which drops repeat taps arriving in quick
 * succession. The two clickable views are kept in fields so unbind can remove their listeners.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    private View view22c3;

    private View view2440;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        // Reusing the local view variable for both clickable views is why each one is copied into
        // its own field before the next lookup.
        view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
        view22c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'setClick'");
        view2440 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareActivity target = this.target;
        // Guards against a double unbind, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mTitleBar = null;

        view22c3.setOnClickListener(null);
        view22c3 = null;
        view2440.setOnClickListener(null);
        view2440 = null;
    }
}
