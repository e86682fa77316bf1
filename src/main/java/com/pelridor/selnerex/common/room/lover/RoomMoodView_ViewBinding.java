/*
 * Connects RoomMoodView's three bound fields to their layout views and sends clicks on the
 * description view to onViewClicked; unbind reverses all of this.
 */
package com.pelridor.selnerex.common.room.lover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomMoodView_ViewBinding implements Unbinder {
  private RoomMoodView target;

  private View viewDesc;

  @UiThread
  public RoomMoodView_ViewBinding(RoomMoodView target) {
    // The view is its own source, so every lookup searches its own hierarchy.
    this(target, target);
  }

  @UiThread
  public RoomMoodView_ViewBinding(final RoomMoodView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has the wrong type, and the message
    // names the field.
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.room_iv_type, "field 'mIvType'", ImageView.class);
    target.mTvCustomLabel = Utils.findRequiredViewAsType(source, R.id.room_tv_custom_label, "field 'mTvCustomLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_tv_desc, "field 'mTvDesc' and method 'onViewClicked'");
    target.mTvDesc = Utils.castView(view, R.id.room_tv_desc, "field 'mTvDesc'", TextView.class);
    viewDesc = view;
    // Debounced so that rapid taps trigger onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomMoodView target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvType = null;
    target.mTvCustomLabel = null;
    target.mTvDesc = null;

    // Detaches the listener, which holds a reference to the target.
    viewDesc.setOnClickListener(null);
    viewDesc = null;
  }
}
