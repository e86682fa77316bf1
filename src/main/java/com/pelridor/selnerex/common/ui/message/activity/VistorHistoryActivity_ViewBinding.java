/*
 * Binds VistorHistoryActivity's spacer view, title bar, refresh layout and list from a view tree.
 * Taps on text_back are sent to its setClick. The one-argument constructor searches the activity's
 * decor view. unbind clears every bound field and the listener, and fails if bindings were already
 * cleared.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class VistorHistoryActivity_ViewBinding implements Unbinder {
    private VistorHistoryActivity target;

    private View textBackView;

    @UiThread
    public VistorHistoryActivity_ViewBinding(VistorHistoryActivity target) {
        // The decor view holds the ids only once the activity's content view is set, so binding
        // must follow setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VistorHistoryActivity_ViewBinding(final VistorHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required. A layout without one of these ids throws during binding,
        // naming the field.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
        textBackView = view;
        // The debounced listener forwards one tap to setClick with the clicked view.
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
        VistorHistoryActivity target = this.target;
        // target is nulled right after this check, so it records whether the bindings are still
        // live.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.mTitleBar = null;
        target.mSmartRefresh = null;
        target.mRecyclerView = null;

        textBackView.setOnClickListener(null);
        textBackView = null;
    }
}
