/*
 * Fills the popup's two text fields and three wheel fields from an inflated view tree, and clears
 * them again on unbind. Each view is looked up by its layout id and must exist with the expected
 * type, or the constructor throws; unbind may run only once per binding.
 */
package com.pelridor.selnerex.common.utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorix.wheelview.Wheel3DView;
import com.pelridor.selnerex.common.R;

public class PopUpSelectedWheelUtil_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, so a second unbind call hits the guard and
   * throws.
   */
  private PopUpSelectedWheelUtil target;

  @UiThread
  public PopUpSelectedWheelUtil_ViewBinding(PopUpSelectedWheelUtil target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when an id is missing or its view has
    // another type.
    target.mTextDaily = Utils.findRequiredViewAsType(source, R.id.text_daily, "field 'mTextDaily'", TextView.class);
    target.mTextMonthly = Utils.findRequiredViewAsType(source, R.id.text_monthly, "field 'mTextMonthly'", TextView.class);
    target.mWheelYear = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'mWheelYear'", Wheel3DView.class);
    target.mWheelMonths = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'mWheelMonths'", Wheel3DView.class);
    target.mWheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'mWheelDay'", Wheel3DView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopUpSelectedWheelUtil target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the popup's references to these views.
    target.mTextDaily = null;
    target.mTextMonthly = null;
    target.mWheelYear = null;
    target.mWheelMonths = null;
    target.mWheelDay = null;
  }
}
