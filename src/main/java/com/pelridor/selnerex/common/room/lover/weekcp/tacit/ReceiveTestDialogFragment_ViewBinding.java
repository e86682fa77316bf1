/*
 * Binds the views of a ReceiveTestDialogFragment. The constructor looks up the tacit content text
 * and the initiate-receive text by id and stores them in the fragment's fields. It also attaches a
 * debounced click listener to the initiate-receive text, and that listener forwards to
 * onViewClicked. unbind reverses all of this and throws if it is called a second time.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.tacit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class ReceiveTestDialogFragment_ViewBinding implements Unbinder {
  private ReceiveTestDialogFragment target;

  /**
   * The clicked view is kept here so that unbind can remove its listener after the fragment's
   * field has been cleared.
   */
  private View initiateReceiveView;

  @UiThread
  public ReceiveTestDialogFragment_ViewBinding(final ReceiveTestDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTacitContent = Utils.findRequiredViewAsType(source, R.id.room_lover_tacit_content, "field 'mTacitContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_lover_initiate_receive, "field 'mInitiateReceive' and method 'onViewClicked'");
    target.mInitiateReceive = Utils.castView(view, R.id.room_lover_initiate_receive, "field 'mInitiateReceive'", TextView.class);
    initiateReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveTestDialogFragment target = this.target;
    // A null target means unbind already ran, so a repeated unbind fails instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTacitContent = null;
    target.mInitiateReceive = null;

    initiateReceiveView.setOnClickListener(null);
    initiateReceiveView = null;
  }
}
