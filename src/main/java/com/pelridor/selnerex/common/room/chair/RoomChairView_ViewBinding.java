/*
 * Binds RoomChairView's single RecyclerView field by id, and clears it on unbind.
 */
package com.pelridor.selnerex.common.room.chair;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomChairView_ViewBinding implements Unbinder {
  private RoomChairView target;

  @UiThread
  public RoomChairView_ViewBinding(RoomChairView target) {
    // The view is its own lookup root, so room_chair_recycler must be among its children.
    this(target, target);
  }

  @UiThread
  public RoomChairView_ViewBinding(RoomChairView target, View source) {
    this.target = target;

    target.mChairRecycler = Utils.findRequiredViewAsType(source, R.id.room_chair_recycler, "field 'mChairRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomChairView target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChairRecycler = null;
  }
}
