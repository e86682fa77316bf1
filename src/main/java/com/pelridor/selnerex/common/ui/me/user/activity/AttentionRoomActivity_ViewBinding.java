/*
 * Wires AttentionRoomActivity to its layout. The constructor looks up the title bar, the refresh
 * layout, the room list and one plain view by id, and stores them on the activity. It then
 * attaches a debounced click listener to the back text that forwards to the activity's setClick.
 * unbind reverses this once: it clears each field and detaches the listener, so the views stop
 * referencing the activity.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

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

public class AttentionRoomActivity_ViewBinding implements Unbinder {
  private AttentionRoomActivity target;

  /**
   * Kept so that unbind can detach the listener, since the activity holds no field for this view.
   */
  private View viewTextBack;

  @UiThread
  public AttentionRoomActivity_ViewBinding(AttentionRoomActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionRoomActivity_ViewBinding(final AttentionRoomActivity target, View source) {
    this.target = target;

    View view;
    target.view = Utils.findRequiredView(source, R.id.view1, "field 'view'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecyclerRoom = Utils.findRequiredViewAsType(source, R.id.recycler_room, "field 'mRecyclerRoom'", RecyclerView.class);
    // The description string is used only in the error message thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.text_back, "method 'setClick'");
    viewTextBack = view;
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
    AttentionRoomActivity target = this.target;
    // Clearing target before the fields are reset makes a second unbind fail here instead of
    // running the resets twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTitleBar = null;
    target.mSmartRefresh = null;
    target.mRecyclerRoom = null;

    viewTextBack.setOnClickListener(null);
    viewTextBack = null;
  }
}
