/*
 * Connects RoomTopView to its inflated layout. The constructor looks up each bound id in the
 * source view, casts it to the field type and assigns it. It also hooks five clickable views to
 * their handlers through debouncing listeners. References to those five views are kept so that
 * unbind can detach their listeners and null every bound field. It must be built after the layout
 * exists, and unbind may run only once.
 */
package com.pelridor.selnerex.common.top;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.WaveView;

public class RoomTopView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private RoomTopView target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewOwnerHead;

  private View viewIdAndOnline;

  private View viewAttention;

  private View viewClose;

  private View viewShare;

  @UiThread
  public RoomTopView_ViewBinding(RoomTopView target) {
    // The single-argument form searches the target's own view tree.
    this(target, target);
  }

  @UiThread
  public RoomTopView_ViewBinding(final RoomTopView target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw if the id is absent or the view has another type, so a
    // layout change fails at bind time rather than later.
    target.mTopIvOwner = Utils.findRequiredViewAsType(source, R.id.room_top_iv_owner, "field 'mTopIvOwner'", ImageView.class);
    target.mTopIvHead = Utils.findRequiredViewAsType(source, R.id.room_top_iv_head, "field 'mTopIvHead'", ImageView.class);
    target.mTopTvState = Utils.findRequiredViewAsType(source, R.id.room_top_tv_state, "field 'mTopTvState'", ImageView.class);
    // One lookup serves both the field and the click handler, and castView then checks the type.
    view = Utils.findRequiredView(source, R.id.room_top_fl_head, "field 'mTopFlOwnerLayout' and method 'onOwnerHeadClicked'");
    target.mTopFlOwnerLayout = Utils.castView(view, R.id.room_top_fl_head, "field 'mTopFlOwnerLayout'", FrameLayout.class);
    viewOwnerHead = view;
    // The debouncing listener drops clicks that arrive before it re-enables, so a rapid double tap
    // calls onOwnerHeadClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOwnerHeadClicked();
      }
    });
    target.mTopTvName = Utils.findRequiredViewAsType(source, R.id.room_top_tv_name, "field 'mTopTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_top_tv_id_and_online, "field 'mTopTvIdAndOnline' and method 'onOnlinePlayerClicked'");
    target.mTopTvIdAndOnline = Utils.castView(view, R.id.room_top_tv_id_and_online, "field 'mTopTvIdAndOnline'", TextView.class);
    viewIdAndOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOnlinePlayerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_top_iv_attention, "field 'mTopIvAttention' and method 'onAttentionClicked'");
    target.mTopIvAttention = Utils.castView(view, R.id.room_top_iv_attention, "field 'mTopIvAttention'", ImageView.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttentionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_top_iv_close, "field 'mTopIvClose' and method 'onCloseClicked'");
    target.mTopIvClose = Utils.castView(view, R.id.room_top_iv_close, "field 'mTopIvClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.room_top_iv_share, "field 'mTopIvShare' and method 'onShareClicked'");
    target.mTopIvShare = Utils.castView(view, R.id.room_top_iv_share, "field 'mTopIvShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    target.mTopIvLock = Utils.findRequiredViewAsType(source, R.id.room_top_iv_lock, "field 'mTopIvLock'", ImageView.class);
    target.mTopIvCpLevel = Utils.findRequiredViewAsType(source, R.id.room_top_iv_cp_level, "field 'mTopIvCpLevel'", ImageView.class);
    target.mTopWvSpeak = Utils.findRequiredViewAsType(source, R.id.room_top_wv_speak, "field 'mTopWvSpeak'", WaveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTopView target = this.target;
    // A second unbind throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the views can be released; target code that runs afterwards, such as
    // updateSpeakState, must cope with null.
    target.mTopIvOwner = null;
    target.mTopIvHead = null;
    target.mTopTvState = null;
    target.mTopFlOwnerLayout = null;
    target.mTopTvName = null;
    target.mTopTvIdAndOnline = null;
    target.mTopIvAttention = null;
    target.mTopIvClose = null;
    target.mTopIvShare = null;
    target.mTopIvLock = null;
    target.mTopIvCpLevel = null;
    target.mTopWvSpeak = null;

    // Each listener is removed before its reference is dropped, so the old views no longer call
    // into target.
    viewOwnerHead.setOnClickListener(null);
    viewOwnerHead = null;
    viewIdAndOnline.setOnClickListener(null);
    viewIdAndOnline = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
