/*
 * Binds the shop activity's views. Each required view is found by id under the source view, cast
 * to its field type and assigned. The recharge, switch and back views get debounced listeners that
 * call setClick. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind also nulls every bound field and may run only once.
 */
package com.pelridor.selnerex.common.ui.me.shopping.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;

public class NewShoppingMallActivity_ViewBinding implements Unbinder {
  private NewShoppingMallActivity target;

  private View view1ee8;

  private View view244a;

  private View view1ed2;

  @UiThread
  public NewShoppingMallActivity_ViewBinding(NewShoppingMallActivity target) {
    // With no source given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShoppingMallActivity_ViewBinding(final NewShoppingMallActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired calls throw, naming the quoted field, when an id is missing or
    // has the wrong type, so a layout without any of these views fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabRTLLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.line_recharge, "field 'mLineRecharge' and method 'setClick'");
    target.mLineRecharge = Utils.castView(view, R.id.line_recharge, "field 'mLineRecharge'", LinearLayout.class);
    view1ee8 = view;
    // The debouncing listener filters rapid repeat clicks before calling setClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    target.mTextGoldCoinNumber = Utils.findRequiredViewAsType(source, R.id.text_gold_coin_number, "field 'mTextGoldCoinNumber'", TextView.class);
    target.mTextDiamondNumber = Utils.findRequiredViewAsType(source, R.id.text_diamond_number, "field 'mTextDiamondNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch_btn, "field 'tvSwitchBtn' and method 'setClick'");
    target.tvSwitchBtn = Utils.castView(view, R.id.tv_switch_btn, "field 'tvSwitchBtn'", TextView.class);
    view244a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // The back view has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.line_back, "method 'setClick'");
    view1ed2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShoppingMallActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mLineRecharge = null;
    target.mTextGoldCoinNumber = null;
    target.mTextDiamondNumber = null;
    target.tvSwitchBtn = null;

    view1ee8.setOnClickListener(null);
    view1ee8 = null;
    view244a.setOnClickListener(null);
    view244a = null;
    view1ed2.setOnClickListener(null);
    view1ed2 = null;
  }
}
