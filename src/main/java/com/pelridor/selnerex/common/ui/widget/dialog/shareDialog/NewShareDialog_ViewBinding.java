/*
 * Binds NewShareDialog's list view and its cancel button. The constructor stores the RecyclerView
 * in the dialog and makes the cancel view call onCancelClicked, and unbind reverses both steps.
 */
package com.pelridor.selnerex.common.ui.widget.dialog.shareDialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class NewShareDialog_ViewBinding implements Unbinder {
  private NewShareDialog target;

  private View view7f0702fc;

  @UiThread
  public NewShareDialog_ViewBinding(NewShareDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog must already have a
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShareDialog_ViewBinding(final NewShareDialog target, View source) {
    this.target = target;

    View view;
    target.shareDialogRcv = Utils.findRequiredViewAsType(source, R.id.share_dialog_rcv, "field 'shareDialogRcv'", RecyclerView.class);
    // The cancel view is only a click target, so it is kept in view7f0702fc and not in a dialog
    // field.
    view = Utils.findRequiredView(source, R.id.share_dialog_cancel, "method 'onCancelClicked'");
    view7f0702fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareDialogRcv = null;

    // Removing the listener releases the captured dialog.
    view7f0702fc.setOnClickListener(null);
    view7f0702fc = null;
  }
}
