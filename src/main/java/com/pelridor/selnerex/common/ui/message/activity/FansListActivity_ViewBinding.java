/*
 * Fills FansListActivity's @BindView fields, the spacer view, title bar, refresh layout and list,
 * from a view tree. It wires text_back to setClick, which finishes the activity. The one-argument
 * constructor uses the activity's decor view. unbind nulls those fields, detaches the listener and
 * throws if called again.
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

public class FansListActivity_ViewBinding implements Unbinder {
    private FansListActivity target;

    private View textBackView;

    @UiThread
    public FansListActivity_ViewBinding(FansListActivity target) {
        // Binding against the decor view works only after setContentView has inflated the layout
        // holding these ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FansListActivity_ViewBinding(final FansListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws here, so onCreate can use every bound field without null checks.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
        textBackView = view;
        // The debounced listener passes the clicked view to setClick and ignores a repeated tap in
        // the same moment.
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
        FansListActivity target = this.target;
        // Throwing on a second call keeps unbind from touching views whose references were already
        // dropped.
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
