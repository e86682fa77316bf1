/*
 * Binds ClipImageActivity's views. One plain view and two ClipViewLayout instances go onto
 * activity fields. The back row, the cancel button and the OK button each get a debounced listener
 * that calls the same setClick, so setClick has to tell them apart by the clicked view. unbind
 * clears the fields, detaches the three listeners and may run only once per binding.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.cliper.ClipViewLayout;

public class ClipImageActivity_ViewBinding implements Unbinder {
  private ClipImageActivity target;

  /**
   * This field and the next two each hold a click target, so unbind can remove its listener later.
   */
  private View viewLineBack;

  private View viewBtnCancel;

  private View viewBtOk;

  @UiThread
  public ClipImageActivity_ViewBinding(ClipImageActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipImageActivity_ViewBinding(final ClipImageActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // Both clip layouts must exist under these ids and be ClipViewLayout instances, otherwise the
    // lookup throws with the quoted field name.
    target.clipViewLayout1 = Utils.findRequiredViewAsType(source, R.id.clipViewLayout1, "field 'clipViewLayout1'", ClipViewLayout.class);
    target.clipViewLayout2 = Utils.findRequiredViewAsType(source, R.id.clipViewLayout2, "field 'clipViewLayout2'", ClipViewLayout.class);
    view = Utils.findRequiredView(source, R.id.line_back, "method 'setClick'");
    viewLineBack = view;
    // The debounced listener drops a repeat tap that arrives while a previous click is still being
    // handled, so one double tap does not run setClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'setClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'setClick'");
    viewBtOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind(){
    ClipImageActivity target = this.target;
    // A null target means unbind already ran, and this check stops the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.clipViewLayout1 = null;
    target.clipViewLayout2 = null;

    viewLineBack.setOnClickListener(null);
    viewLineBack = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtOk.setOnClickListener(null);
    viewBtOk = null;
  }
}
