/*
 * Binds two view fields of RoomBlackListActivity and sends clicks on the text_back view to its
 * setClick method. The constructor keeps that clickable view in textBackView so that unbind can
 * detach its listener, then clears the fields and the stored view.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class RoomBlackListActivity_ViewBinding implements Unbinder {
  private RoomBlackListActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View textBackView;

  @UiThread
  public RoomBlackListActivity_ViewBinding(RoomBlackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomBlackListActivity_ViewBinding(final RoomBlackListActivity target, View source) {
    this.target = target;

    View view;
    // Untyped lookup, so any view class is accepted for this field.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
    textBackView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one, so a quick double tap calls setClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomBlackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTitleBar = null;

    // Detaching the listener breaks the link from the view to the activity through the anonymous
    // listener.
    textBackView.setOnClickListener(null);
    textBackView = null;
  }
}
