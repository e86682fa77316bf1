/*
 * Binds three Wheel3DView fields of a PopUpWheelUtil to the year, month and day views found in a
 * source view, and clears them on unbind.
 */
package com.pelridor.selnerex.common.utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnorix.wheelview.Wheel3DView;
import com.pelridor.selnerex.common.R;

public class PopUpWheelUtil_ViewBinding implements Unbinder {
  private PopUpWheelUtil target;

  @UiThread
  public PopUpWheelUtil_ViewBinding(PopUpWheelUtil target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type, naming the field in the message.
    target.mWheelYear = Utils.findRequiredViewAsType(source, R.id.wheel_year, "field 'mWheelYear'", Wheel3DView.class);
    target.mWheelMonths = Utils.findRequiredViewAsType(source, R.id.wheel_month, "field 'mWheelMonths'", Wheel3DView.class);
    target.mWheelDay = Utils.findRequiredViewAsType(source, R.id.wheel_day, "field 'mWheelDay'", Wheel3DView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopUpWheelUtil target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelYear = null;
    target.mWheelMonths = null;
    target.mWheelDay = null;
  }
}
