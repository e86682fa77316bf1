/*
 * Binds the refresh layout, the grid and the VAP view from the inflated layout into the fragment's
 * fields, and clears them again on unbind.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerex.ui.vap.SimpleVapAnimView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;

public class VehiclesFragment_ViewBinding implements Unbinder {
  private VehiclesFragment target;

  @UiThread
  public VehiclesFragment_ViewBinding(VehiclesFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view id is missing or has the wrong type, so the layout must
    // contain all three views.
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.vapAnimView = Utils.findRequiredViewAsType(source, R.id.svga_imageview, "field 'vapAnimView'", SimpleVapAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VehiclesFragment target = this.target;
    // unbind may run only once. A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshView = null;
    target.mRecyclerView = null;
    target.vapAnimView = null;
  }
}
