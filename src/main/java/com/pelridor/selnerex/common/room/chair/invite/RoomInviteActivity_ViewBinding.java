/*
 * Binds the title bar, invite list and pull-to-refresh container of RoomInviteActivity to its
 * fields, and nulls them again on unbind.
 */
package com.pelridor.selnerex.common.room.chair.invite;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.view.TitleBar;

public class RoomInviteActivity_ViewBinding implements Unbinder {
  private RoomInviteActivity target;

  @UiThread
  public RoomInviteActivity_ViewBinding(RoomInviteActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this constructor runs. Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomInviteActivity_ViewBinding(RoomInviteActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has the wrong type, naming the field from the
    // quoted text.
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.room_tb_invite_title, "field 'mTbTitle'", TitleBar.class);
    target.mInviteListView = Utils.findRequiredViewAsType(source, R.id.room_invite_list_view, "field 'mInviteListView'", ListView.class);
    target.mInviteRefresh = Utils.findRequiredViewAsType(source, R.id.room_invite_refresh, "field 'mInviteRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all three fields so the activity no longer references its views.
    target.mTbTitle = null;
    target.mInviteListView = null;
    target.mInviteRefresh = null;
  }
}
