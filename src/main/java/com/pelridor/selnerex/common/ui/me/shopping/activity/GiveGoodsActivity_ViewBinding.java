/*
 * Connects a GiveGoodsActivity's title bar, page indicator and view pager to its fields, and nulls
 * them on unbind. Each view is found by id under a root view and cast to the field's type. If any
 * view is missing, construction throws, and unbind may run only once.
 */
package com.pelridor.selnerex.common.ui.me.shopping.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.view.TitleBar;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;

public class GiveGoodsActivity_ViewBinding implements Unbinder {
  private GiveGoodsActivity target;

  @UiThread
  public GiveGoodsActivity_ViewBinding(GiveGoodsActivity target) {
    // The decor view is the root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveGoodsActivity_ViewBinding(GiveGoodsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.giveGoodsIndicator = Utils.findRequiredViewAsType(source, R.id.give_goods_indicator, "field 'giveGoodsIndicator'", MagicIndicator.class);
    target.vpGiveGoods = Utils.findRequiredViewAsType(source, R.id.vp_give_goods, "field 'vpGiveGoods'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveGoodsActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.titleBar = null;
    target.giveGoodsIndicator = null;
    target.vpGiveGoods = null;
  }
}
