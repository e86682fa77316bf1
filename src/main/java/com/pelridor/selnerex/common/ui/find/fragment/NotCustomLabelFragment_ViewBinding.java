/*
 * Looks up the TagFlowLayout that NotCustomLabelFragment declares with @BindView by its id and
 * stores it in tflCreateRoomLabel. The constructor fails if the view is missing or has the wrong
 * type. unbind clears the field again.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NotCustomLabelFragment_ViewBinding implements Unbinder {
  private NotCustomLabelFragment target;

  @UiThread
  public NotCustomLabelFragment_ViewBinding(NotCustomLabelFragment target, View source) {
    this.target = target;

    target.tflCreateRoomLabel = Utils.findRequiredViewAsType(source, R.id.tfl_create_room_label, "field 'tflCreateRoomLabel'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotCustomLabelFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tflCreateRoomLabel = null;
  }
}
