/*
 * Butter Knife binder for HomeFragment: the constructor finds each required view by id, assigns it
 * to the fragment's fields, and sends clicks on both the rank-list and search rows to setViewClick
 * through debouncing listeners. unbind clears those fields and listeners, and a null target marks
 * the binding as already released.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.ellevik.ybcomponent.widget.FragmentViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The two clickable rows are kept so that unbind can remove their listeners.
   */
  private View lineRankListView;

  private View lineSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is absent or has the wrong type, so the layout must
    // contain all of these ids.
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    target.ivTopChildBg = Utils.findRequiredViewAsType(source, R.id.iv_top_child_bg, "field 'ivTopChildBg'", ImageView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.main_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mViewPager'", FragmentViewPager.class);
    target.ivLineRank = Utils.findRequiredViewAsType(source, R.id.iv_line_rank_list, "field 'ivLineRank'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.line_rank_list, "method 'setViewClick'");
    lineRankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_search, "method 'setViewClick'");
    lineSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBg = null;
    target.ivTopChildBg = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.ivLineRank = null;

    lineRankListView.setOnClickListener(null);
    lineRankListView = null;
    lineSearchView.setOnClickListener(null);
    lineSearchView = null;
  }
}
