/*
 * Connects the views in HonorDressUpActivity's layout to its fields and routes clicks on the
 * dress-up button to setOnClick. The one-argument constructor searches the window's decor view.
 * unbind releases the fields and the listener, and it may be called only once.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class HonorDressUpActivity_ViewBinding implements Unbinder {
  private HonorDressUpActivity target;

  private View view238d;

  @UiThread
  public HonorDressUpActivity_ViewBinding(HonorDressUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorDressUpActivity_ViewBinding(final HonorDressUpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for the typed lookups, if the view has a
    // different class, so a layout change that drops an id fails at bind time.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", RecyclerView.class);
    target.ivMedalTop = Utils.findRequiredViewAsType(source, R.id.iv_medal_top, "field 'ivMedalTop'", ImageView.class);
    target.ivMedalBottom = Utils.findRequiredViewAsType(source, R.id.iv_medal_bottom, "field 'ivMedalBottom'", ImageView.class);
    target.llHonorNot = Utils.findRequiredViewAsType(source, R.id.ll_honor_no, "field 'llHonorNot'", LinearLayout.class);
    view238d = Utils.findRequiredView(source, R.id.tv_dress_up, "method 'setOnClick'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so one tap sends
    // one save request.
    view238d.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorDressUpActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTitleBar = null;
    target.mRecycler = null;
    target.ivMedalTop = null;
    target.ivMedalBottom = null;
    target.llHonorNot = null;

    view238d.setOnClickListener(null);
    view238d = null;
  }
}
