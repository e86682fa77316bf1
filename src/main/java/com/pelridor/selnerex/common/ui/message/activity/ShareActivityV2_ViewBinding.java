/*
 * Connects ShareActivityV2 to its inflated views. The constructor stores the status-bar view and
 * title bar in the activity's fields, then routes taps on the back and share views to setClick
 * through debouncing listeners. findRequiredView throws when an id is absent, and the quoted
 * string names the field or method in that message. unbind detaches the listeners and clears the
 * fields.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class ShareActivityV2_ViewBinding implements Unbinder {
  private ShareActivityV2 target;

  private View view22c3;

  private View view2440;

  @UiThread
  public ShareActivityV2_ViewBinding(ShareActivityV2 target) {
    // The single-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivityV2_ViewBinding(final ShareActivityV2 target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
    view22c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'setClick'");
    view2440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivityV2 target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTitleBar = null;

    view22c3.setOnClickListener(null);
    view22c3 = null;
    view2440.setOnClickListener(null);
    view2440 = null;
  }
}
