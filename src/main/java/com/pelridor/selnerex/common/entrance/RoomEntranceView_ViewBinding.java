/*
 * Binds the four entrance views of a RoomEntranceView and wires the gift-record and egg views to
 * its click handlers through debouncing listeners. The two clickable views are also kept here, so
 * unbind can detach their listeners after nulling the target's fields. Unbind throws on a second
 * call.
 */
package com.pelridor.selnerex.common.entrance;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.lover.weekcp.WeekCpView;
import com.youth.banner.Banner;

public class RoomEntranceView_ViewBinding implements Unbinder {
  private RoomEntranceView target;

  /**
   * Kept only so unbind can remove the click listener, which holds a reference to the target.
   */
  private View mGiftRecordView;

  private View mIvEggView;

  @UiThread
  public RoomEntranceView_ViewBinding(RoomEntranceView target) {
    this(target, target);
  }

  @UiThread
  public RoomEntranceView_ViewBinding(final RoomEntranceView target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first, so the same instance can be cast into the field and also
    // receive the listener. The description names both uses in the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.room_gift_record, "field 'mGiftRecord' and method 'onGiftRecordClicked'");
    target.mGiftRecord = Utils.castView(view, R.id.room_gift_record, "field 'mGiftRecord'", ImageView.class);
    mGiftRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGiftRecordClicked();
      }
    });
    target.mEntranceBanner = Utils.findRequiredViewAsType(source, R.id.room_entrance_banner, "field 'mEntranceBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.room_iv_egg, "field 'mIvEgg' and method 'onEggClicked'");
    target.mIvEgg = Utils.castView(view, R.id.room_iv_egg, "field 'mIvEgg'", ImageView.class);
    mIvEggView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEggClicked();
      }
    });
    target.mWcvWeekView = Utils.findRequiredViewAsType(source, R.id.room_wcv_week_view, "field 'mWcvWeekView'", WeekCpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomEntranceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftRecord = null;
    target.mEntranceBanner = null;
    target.mIvEgg = null;
    target.mWcvWeekView = null;

    // Clearing the listeners drops the anonymous classes' hold on the target, which nulling the
    // fields alone would not do.
    mGiftRecordView.setOnClickListener(null);
    mGiftRecordView = null;
    mIvEggView.setOnClickListener(null);
    mIvEggView = null;
  }
}
