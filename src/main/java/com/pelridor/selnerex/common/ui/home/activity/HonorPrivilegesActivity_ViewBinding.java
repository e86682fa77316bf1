/*
 * Binds HonorPrivilegesActivity's status bar view, title bar and both medal grids, and forwards
 * clicks on the dress-up button to setOnClick. Lookups run against the given root, or against the
 * window's decor view when the one-argument constructor is used.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class HonorPrivilegesActivity_ViewBinding implements Unbinder {
  private HonorPrivilegesActivity target;

  private View view238d;

  @UiThread
  public HonorPrivilegesActivity_ViewBinding(HonorPrivilegesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorPrivilegesActivity_ViewBinding(final HonorPrivilegesActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, throws here, so the activity never sees a null
    // bound field after binding.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.rankRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_honors_ranking, "field 'rankRecycler'", RecyclerView.class);
    target.levelRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_honors_level, "field 'levelRecycler'", RecyclerView.class);
    view238d = Utils.findRequiredView(source, R.id.tv_dress_up, "method 'setOnClick'");
    // The debouncing listener drops a click that follows another too quickly, so one tap opens one
    // dress-up screen.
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
    HonorPrivilegesActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTitleBar = null;
    target.rankRecycler = null;
    target.levelRecycler = null;

    view238d.setOnClickListener(null);
    view238d = null;
  }
}
