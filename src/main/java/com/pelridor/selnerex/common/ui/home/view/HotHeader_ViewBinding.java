/*
 * Binds nineteen child views of a HotHeader onto its fields and later clears them. The constructor
 * looks up each view by resource id under a source view and assigns it to the matching field of
 * the target. unbind drops the target reference and nulls every field. Binding must happen before
 * unbind, and unbind may run only once per binding object.
 */
package com.pelridor.selnerex.common.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.selnerex.common.R;

public class HotHeader_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fields; it becomes null after unbind, which is how a second
   * call is detected.
   */
  private HotHeader target;

  /**
   * The header itself is passed as the search root, so every view is looked up among its own
   * children.
   */
  @UiThread
  public HotHeader_ViewBinding(HotHeader target) {
    this(target, target);
  }

  @UiThread
  public HotHeader_ViewBinding(HotHeader target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view is not of the requested type. A layout that drops one of these ids therefore breaks
    // construction instead of leaving a null field. The ids form three numbered sets, each with an
    // item icon, a user icon, a container, a title and a count, plus three state images and one
    // background layout.
    target.ivHotItemIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_hot_item_icon_1, "field 'ivHotItemIcon1'", RoundedImageView.class);
    target.ivUserIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_user_icon_1, "field 'ivUserIcon1'", RoundedImageView.class);
    target.rlHotHeader1 = Utils.findRequiredViewAsType(source, R.id.rl_hot_header_1, "field 'rlHotHeader1'", RelativeLayout.class);
    target.tvHotItemTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_hot_item_title_1, "field 'tvHotItemTitle1'", TextView.class);
    target.tvHotItemCount1 = Utils.findRequiredViewAsType(source, R.id.tv_hot_item_count_1, "field 'tvHotItemCount1'", TextView.class);
    target.ivHotItemIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_hot_item_icon_2, "field 'ivHotItemIcon2'", RoundedImageView.class);
    target.ivUserIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_user_icon_2, "field 'ivUserIcon2'", RoundedImageView.class);
    target.rlHotHeader2 = Utils.findRequiredViewAsType(source, R.id.rl_hot_header_2, "field 'rlHotHeader2'", RelativeLayout.class);
    target.tvHotItemTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_hot_item_title_2, "field 'tvHotItemTitle2'", TextView.class);
    target.tvHotItemCount2 = Utils.findRequiredViewAsType(source, R.id.tv_hot_item_count_2, "field 'tvHotItemCount2'", TextView.class);
    target.ivHotItemIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_hot_item_icon_3, "field 'ivHotItemIcon3'", RoundedImageView.class);
    target.ivUserIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_user_icon_3, "field 'ivUserIcon3'", RoundedImageView.class);
    target.rlHotHeader3 = Utils.findRequiredViewAsType(source, R.id.rl_hot_header_3, "field 'rlHotHeader3'", RelativeLayout.class);
    target.tvHotItemTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_hot_item_title_3, "field 'tvHotItemTitle3'", TextView.class);
    target.tvHotItemCount3 = Utils.findRequiredViewAsType(source, R.id.tv_hot_item_count_3, "field 'tvHotItemCount3'", TextView.class);
    target.llHotHeaderBg = Utils.findRequiredViewAsType(source, R.id.ll_hot_header_bg, "field 'llHotHeaderBg'", LinearLayout.class);
    target.hotState1 = Utils.findRequiredViewAsType(source, R.id.hot_state_1, "field 'hotState1'", ImageView.class);
    target.hotState2 = Utils.findRequiredViewAsType(source, R.id.hot_state_2, "field 'hotState2'", ImageView.class);
    target.hotState3 = Utils.findRequiredViewAsType(source, R.id.hot_state_3, "field 'hotState3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before any work, so a repeated call throws
    // instead of nulling the fields again.
    HotHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the header no longer refers to its child views, and any later use of these
    // fields inside HotHeader sees null.
    target.ivHotItemIcon1 = null;
    target.ivUserIcon1 = null;
    target.rlHotHeader1 = null;
    target.tvHotItemTitle1 = null;
    target.tvHotItemCount1 = null;
    target.ivHotItemIcon2 = null;
    target.ivUserIcon2 = null;
    target.rlHotHeader2 = null;
    target.tvHotItemTitle2 = null;
    target.tvHotItemCount2 = null;
    target.ivHotItemIcon3 = null;
    target.ivUserIcon3 = null;
    target.rlHotHeader3 = null;
    target.tvHotItemTitle3 = null;
    target.tvHotItemCount3 = null;
    target.llHotHeaderBg = null;
    target.hotState1 = null;
    target.hotState2 = null;
    target.hotState3 = null;
  }
}
