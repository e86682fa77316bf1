/*
 * Connects WeekCpView's fields to views found by id under a source view, and attaches click
 * listeners to four of them. Those listeners forward to onCpTopicClicked, onCpTestClicked,
 * onRoomCpClicked and onCpHeartClicked. The four clickable views are kept so unbind can remove
 * their listeners. unbind also nulls every bound field on the target, and it works only once.
 */
package com.pelridor.selnerex.common.room.lover.weekcp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.selnerex.common.R;

public class WeekCpView_ViewBinding implements Unbinder {
  private WeekCpView target;

  /**
   * view7935 and the other three View fields hold the clickable views; unbind needs them to detach
   * their listeners.
   */
  private View view7935;
  private View view7936;
  private View view8159;
  private View view8157;

  @UiThread
  public WeekCpView_ViewBinding(WeekCpView target) {
    // The widget acts as its own source root, so the ids are looked up among its children.
    this(target, target);
  }

  @UiThread
  public WeekCpView_ViewBinding(final WeekCpView target, View source) {
    this.target = target;

    // Fails with the quoted field description if the id is missing or has another type, so layout
    // and fields must stay in step.
    target.mRoomCpSvgaView = Utils.findRequiredViewAsType(source, R.id.room_cp_heart_svga_view, "field 'mRoomCpSvgaView'", SVGAImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.room_cp_topic, "field 'mRoomCpTopic' and method 'onCpTopicClicked'");
    target.mRoomCpTopic = Utils.castView(view, R.id.room_cp_topic, "field 'mRoomCpTopic'", ImageView.class);
    view7936 = view;
    // The debouncing listener filters rapid repeated taps before calling the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpTopicClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_cp_test, "field 'mRoomCpTest' and method 'onCpTestClicked'");
    target.mRoomCpTest = Utils.castView(view, R.id.room_cp_test, "field 'mRoomCpTest'", ImageView.class);
    view7935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpTestClicked();
      }
    });
    target.mRoomWeekCpSvgaView = Utils.findRequiredViewAsType(source, R.id.room_week_cp_svga_view, "field 'mRoomWeekCpSvgaView'", SVGAImageView.class);
    // The invite layout and the heart layout below both lead to checkHasCp, through
    // onRoomCpClicked and onCpHeartClicked.
    view = Utils.findRequiredView(source, R.id.room_week_to_cp, "field 'mRoomWeekToCp' and method 'onRoomCpClicked'");
    target.mRoomWeekToCp = Utils.castView(view, R.id.room_week_to_cp, "field 'mRoomWeekToCp'", LinearLayout.class);
    view8159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoomCpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_week_is_cp, "field 'mRoomWeekIsCp' and method 'onCpHeartClicked'");
    target.mRoomWeekIsCp = Utils.castView(view, R.id.room_week_is_cp, "field 'mRoomWeekIsCp'", LinearLayout.class);
    view8157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCpHeartClicked();
      }
    });
    target.mRoomWeekToCpValue = Utils.findRequiredViewAsType(source, R.id.room_week_to_cp_value, "field 'mRoomWeekToCpValue'", TextView.class);
    target.mRoomWeekIsCpValue = Utils.findRequiredViewAsType(source, R.id.room_week_is_cp_value, "field 'mRoomWeekIsCpValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekCpView target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.mRoomCpSvgaView = null;
    target.mRoomCpTopic = null;
    target.mRoomCpTest = null;
    target.mRoomWeekCpSvgaView = null;
    target.mRoomWeekToCp = null;
    target.mRoomWeekIsCp = null;
    target.mRoomWeekToCpValue = null;
    target.mRoomWeekIsCpValue = null;

    // Removing the listeners drops the anonymous listeners, which hold the target, from views that
    // may outlive this binding.
    view7936.setOnClickListener(null);
    view7936 = null;
    view7935.setOnClickListener(null);
    view7935 = null;
    view8159.setOnClickListener(null);
    view8159 = null;
    view8157.setOnClickListener(null);
    view8157 = null;
  }
}
