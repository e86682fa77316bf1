/*
 * Binds a SelectCountryOrTagRoomActivity's view1, title bar, SmartRefreshLayout and room
 * RecyclerView, and forwards back-button clicks to setOnClick through a debouncing listener. The
 * back view is stored in this binding because no activity field holds it, and unbind needs it to
 * remove the listener. Call unbind only once, after which the activity's four bound fields are
 * null.
 */
package com.pelridor.selnerex.common.ui.home.activity;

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

public class SelectCountryOrTagRoomActivity_ViewBinding implements Unbinder {
  private SelectCountryOrTagRoomActivity target;

  private View backView;

  @UiThread
  public SelectCountryOrTagRoomActivity_ViewBinding(SelectCountryOrTagRoomActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryOrTagRoomActivity_ViewBinding(final SelectCountryOrTagRoomActivity target,
      View source) {
    this.target = target;

    View view;
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mRecyclerRoom = Utils.findRequiredViewAsType(source, R.id.recycler_room, "field 'mRecyclerRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setOnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryOrTagRoomActivity target = this.target;
    // Clearing this.target first means a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.mTitleBar = null;
    target.mRefresh = null;
    target.mRecyclerRoom = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
