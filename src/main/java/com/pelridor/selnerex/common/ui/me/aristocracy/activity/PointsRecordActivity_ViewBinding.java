/*
 * Links PointsRecordActivity's title bar, list, background layout and refresh layout fields to
 * views in its layout, and clears them again in unbind. Every lookup is required, so a missing id
 * or a view of another type throws during binding.
 */
package com.pelridor.selnerex.common.ui.me.aristocracy.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class PointsRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call finds it null and throws.
     */
    private PointsRecordActivity target;

    @UiThread
    public PointsRecordActivity_ViewBinding(PointsRecordActivity target) {
        // Searches the window's decor view for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointsRecordActivity_ViewBinding(PointsRecordActivity target, View source) {
        this.target = target;

        // Each call passes a field description, which appears in the exception message when the
        // view is missing.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'linearLayout'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds its views after unbinding.
        target.mTitleBar = null;
        target.mRecyclerView = null;
        target.linearLayout = null;
        target.mRefreshLayout = null;
    }
}
