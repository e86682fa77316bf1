/*
 * Binds the four views of RoomTopRankListFragment to its fields by id and sets those fields back
 * to null on unbind.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomTopRankListFragment_ViewBinding implements Unbinder {
  private RoomTopRankListFragment target;

  @UiThread
  public RoomTopRankListFragment_ViewBinding(RoomTopRankListFragment target, View source) {
    this.target = target;

    target.clRootView = Utils.findRequiredViewAsType(source, R.id.cl_root_view, "field 'clRootView'", ConstraintLayout.class);
    target.rgTitleGroup = Utils.findRequiredViewAsType(source, R.id.rg_title_group, "field 'rgTitleGroup'", RadioGroup.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTopRankListFragment target = this.target;
    // A second unbind throws, because the first call has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clRootView = null;
    target.rgTitleGroup = null;
    target.flContainer = null;
    target.ivClose = null;
  }
}
