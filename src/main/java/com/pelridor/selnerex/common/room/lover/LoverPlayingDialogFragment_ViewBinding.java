/*
 * Wires the dialog's close view into its fragment: it assigns mIvClose, forwards clicks to
 * onViewClicked, and undoes both on unbind.
 */
package com.pelridor.selnerex.common.room.lover;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class LoverPlayingDialogFragment_ViewBinding implements Unbinder {
  private LoverPlayingDialogFragment target;

  private View ivCloseView;

  @UiThread
  public LoverPlayingDialogFragment_ViewBinding(final LoverPlayingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the close view, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.room_lover_iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.room_lover_iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls onViewClicked
    // only once.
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
    LoverPlayingDialogFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;

    // Removing the listener drops the view's reference back to the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
