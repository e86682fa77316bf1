/*
 * Connects DiamondToGoldFragments to its scroll view, diamond and gold count labels,
 * converted-amount label, input field, confirm button and tips label. Only the confirm button gets
 * a click listener, and it forwards to target.setClick. unbind nulls all seven fields and detaches
 * that listener.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class DiamondToGoldFragments_ViewBinding implements Unbinder {
  private DiamondToGoldFragments target;

  /**
   * Kept so unbind can detach the confirm listener even after the fragment's mTextConfirm field
   * has been nulled.
   */
  private View textConfirmView;

  @UiThread
  public DiamondToGoldFragments_ViewBinding(DiamondToGoldFragments target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.gold_to_diamond_tv_diamond_count, "field 'tvDiamondCount'", TextView.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.gold_to_diamond_tv_gold_count, "field 'tvGoldCount'", TextView.class);
    target.tvToGoldCount = Utils.findRequiredViewAsType(source, R.id.gold_to_diamond_tv_to_gold, "field 'tvToGoldCount'", TextView.class);
    // The input is required to be an EditText; any other view type under that id makes the lookup
    // throw.
    target.etToDiamondCount = Utils.findRequiredViewAsType(source, R.id.gold_to_diamond_tv_to_diamond, "field 'etToDiamondCount'", EditText.class);
    View view;
    // Looked up as a View first because the same view serves the mTextConfirm field and the click
    // binding; castView then checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.text_confirm, "field 'mTextConfirm' and method 'setClick'");
    target.mTextConfirm = Utils.castView(view, R.id.text_confirm, "field 'mTextConfirm'", TextView.class);
    textConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // Bound after the listener, but every lookup finishes inside the constructor, so all fields
    // are set before the fragment uses them.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.gold_to_diamond_tv_tips, "field 'tvTips'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, so this must run exactly once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    DiamondToGoldFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.tvDiamondCount = null;
    target.tvGoldCount = null;
    target.tvToGoldCount = null;
    target.etToDiamondCount = null;
    target.mTextConfirm = null;
    target.tvTips = null;

    textConfirmView.setOnClickListener(null);
    textConfirmView = null;
  }
}
