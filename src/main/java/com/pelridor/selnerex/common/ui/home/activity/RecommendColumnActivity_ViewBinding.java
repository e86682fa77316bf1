/*
 * Fills a RecommendColumnActivity's swipe-refresh layout, RecyclerView and AppToolBar fields from
 * its layout. It sets no click listeners, so the binding keeps no views of its own. The
 * one-argument constructor searches the window's decor view. unbind nulls the three fields and
 * throws if it is called a second time.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnerex.ui.widget.AppToolBar;
import com.juxiao.library_ui.widget.NestedScrollSwipeRefreshLayout;
import com.pelridor.selnerex.common.R;

public class RecommendColumnActivity_ViewBinding implements Unbinder {
  private RecommendColumnActivity target;

  @UiThread
  public RecommendColumnActivity_ViewBinding(RecommendColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendColumnActivity_ViewBinding(RecommendColumnActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class fails here, during construction, before the activity
    // can use the field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", NestedScrollSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appToolBar = Utils.findRequiredViewAsType(source, R.id.app_tool_bar, "field 'appToolBar'", AppToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.appToolBar = null;
  }
}
