/*
 * Binds AttentionListActivity's status-bar spacer, title bar, refresh layout and list from a view
 * tree. The activity's text_back view calls its setClick. The single-argument constructor binds
 * against the activity's whole window. unbind nulls the bound fields, removes the click listener
 * and rejects a second call.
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

public class AttentionListActivity_ViewBinding implements Unbinder {
    private AttentionListActivity target;

    private View textBackView;

    @UiThread
    public AttentionListActivity_ViewBinding(AttentionListActivity target) {
        // The decor view only holds these ids after the activity has set its content view, so
        // binding must come after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttentionListActivity_ViewBinding(final AttentionListActivity target, View source) {
        this.target = target;

        View view;
        // view is looked up untyped because the target field is a plain View.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
        textBackView = view;
        // The debounced listener forwards the tap to setClick, passing the view that was clicked.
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
        AttentionListActivity target = this.target;
        // this.target is cleared next, so it marks whether binding is still live.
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
