/*
 * Assigns DetailGoldFragment's segment tab control from the root view and clears it again in
 * unbind. There are no click bindings.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.pelridor.selnerex.common.R;

public class DetailGoldFragment_ViewBinding implements Unbinder {
  private DetailGoldFragment target;

  @UiThread
  public DetailGoldFragment_ViewBinding(DetailGoldFragment target, View source) {
    this.target = target;

    target.mSegmentTablayout = Utils.findRequiredViewAsType(source, R.id.segment_tab, "field 'mSegmentTablayout'", SegmentTabLayout.class);
  }

  /**
   * Calling this twice throws because target is already null; after it, mSegmentTablayout is null
   * and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailGoldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegmentTablayout = null;
  }
}
