/*
 * Stores four views of RoomInviteActivity (a plain view, the title bar, a RecyclerView and a
 * SmartRefreshLayout) in its fields and makes clicks on text_back call its setClick method.
 * Constructing with only the activity searches its window decor view. The clickable view is kept
 * in textBackView so unbind can remove its listener. Unbind nulls the fields and the stored view
 * and throws if run a second time.
 */
package com.pelridor.selnerex.common.room.avroom.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

public class RoomInviteActivity_ViewBinding implements Unbinder {
  private RoomInviteActivity target;

  /**
   * Held only so unbind can reach the view whose listener it must clear.
   */
  private View textBackView;

  @UiThread
  public RoomInviteActivity_ViewBinding(RoomInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomInviteActivity_ViewBinding(final RoomInviteActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    // Throws if recycler_view is absent or not a RecyclerView, so layout and field type must
    // agree.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The quoted string names the click method that needs this view; it appears in the error when
    // text_back is missing.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
    textBackView = view;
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
    RoomInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // The listener must be removed before the reference is dropped, or the view would still hold
    // the activity through it.
    textBackView.setOnClickListener(null);
    textBackView = null;
  }
}
