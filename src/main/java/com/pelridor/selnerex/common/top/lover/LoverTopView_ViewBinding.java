/*
 * Wires LoverTopView to its layout. The constructor looks up each required view by id, stores the
 * three widgets in the view's fields, and attaches click listeners that call the view's handler
 * methods. Every clickable view is also kept in a field here, so unbind can detach its listener.
 * unbind reverses this work and may run only once per binding.
 */
package com.pelridor.selnerex.common.top.lover;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class LoverTopView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private LoverTopView target;

  private View viewOnlineNumber;

  private View viewMusic;

  private View viewMore;

  private View viewHelp;

  private View viewShare;

  private View viewContribute;

  /**
   * Uses the view itself as the root to search, so the layout must already be inflated into it.
   */
  @UiThread
  public LoverTopView_ViewBinding(LoverTopView target) {
    this(target, target);
  }

  @UiThread
  public LoverTopView_ViewBinding(final LoverTopView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the type is wrong. The quoted text names the
    // field or method in that error.
    target.mOnlineGridview = Utils.findRequiredViewAsType(source, R.id.room_lover_online_gridview, "field 'mOnlineGridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.room_lover_online_number, "field 'mOnlineNumber' and method 'onOnlineNumClicked'");
    target.mOnlineNumber = Utils.castView(view, R.id.room_lover_online_number, "field 'mOnlineNumber'", TextView.class);
    viewOnlineNumber = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not post the event
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOnlineNumClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_lover_iv_music, "field 'mRoomLoverIvMusic' and method 'onMusicClicked'");
    target.mRoomLoverIvMusic = Utils.castView(view, R.id.room_lover_iv_music, "field 'mRoomLoverIvMusic'", ImageView.class);
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicClicked();
      }
    });
    // The more, help, share and contribute icons have no fields in the view, only click handlers.
    view = Utils.findRequiredView(source, R.id.room_lover_iv_more, "method 'onMoreClicked'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_lover_iv_help, "method 'onHelpClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_lover_iv_share, "method 'onShareClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_lover_iv_contribute, "method 'onContributeClicked'");
    viewContribute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContributeClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoverTopView target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnlineGridview = null;
    target.mOnlineNumber = null;
    target.mRoomLoverIvMusic = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // released target.
    viewOnlineNumber.setOnClickListener(null);
    viewOnlineNumber = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewContribute.setOnClickListener(null);
    viewContribute = null;
  }
}
