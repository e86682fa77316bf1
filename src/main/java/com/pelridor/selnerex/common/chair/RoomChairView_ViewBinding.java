/*
 * Binds the seat RecyclerView of a RoomChairView by id, using the view itself as the root, and
 * nulls the field on unbind, which throws if called a second time.
 */
package com.pelridor.selnerex.common.chair;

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
    this(target, target);
  }

  @UiThread
  public RoomChairView_ViewBinding(RoomChairView target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a RecyclerView.
    target.mChairRecycler = Utils.findRequiredViewAsType(source, R.id.room_chair_recycler, "field 'mChairRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomChairView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChairRecycler = null;
  }
}
