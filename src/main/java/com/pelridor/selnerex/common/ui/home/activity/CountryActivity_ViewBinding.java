/*
 * Binds a CountryActivity's view1, title bar and country RecyclerView from its layout, and routes
 * back-button clicks to setOnClick. The one-argument constructor searches from the window's decor
 * view, so it works only after the activity's content view is set. unbind clears the fields and
 * the listener and may be called only once.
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

public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  private View backView;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    // Delegates with the decor view as the search root, so every required id must be somewhere in
    // the activity's current window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerCountry = Utils.findRequiredViewAsType(source, R.id.all_rv_country, "field 'mRecyclerCountry'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setOnClick'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap on back calls setOnClick only once.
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
    CountryActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.mTitleBar = null;
    target.mRecyclerCountry = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
