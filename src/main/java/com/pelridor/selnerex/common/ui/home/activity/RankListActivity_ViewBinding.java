/*
 * Binds a RankListActivity's FragmentViewPager and tab RadioGroup, and attaches click handling to
 * two controls, the back line and the rule button. Both controls call the same setOnClick method,
 * so any difference in handling has to rest on the view argument. unbind drops the activity's
 * fields and both listeners once, and a repeat call throws.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.ellevik.ybcomponent.widget.FragmentViewPager;

public class RankListActivity_ViewBinding implements Unbinder {
  private RankListActivity target;

  /**
   * These views are kept only so unbind can detach their listeners, since the activity has no
   * fields for these two controls.
   */
  private View lineBackView;

  private View ruleView;

  @UiThread
  public RankListActivity_ViewBinding(RankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankListActivity_ViewBinding(final RankListActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", FragmentViewPager.class);
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rank_list_rg_tab, "field 'rgTab'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.line_back, "method 'setOnClick'");
    lineBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClick(v);
      }
    });
    // The local view is reused here, and the first control is not lost because lineBackView
    // already holds it.
    view = Utils.findRequiredView(source, R.id.rank_list_iv_rule_btn, "method 'setOnClick'");
    ruleView = view;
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
    RankListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rgTab = null;

    lineBackView.setOnClickListener(null);
    lineBackView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
