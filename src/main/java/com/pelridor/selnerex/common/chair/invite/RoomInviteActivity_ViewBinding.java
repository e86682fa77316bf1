/*
 * Binds the title bar, invite list and refresh layout of a RoomInviteActivity to its fields and
 * clears them on unbind, which may be called only once.
 */
package com.pelridor.selnerex.common.chair.invite;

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
    // An activity is not a view, so the window's decor view serves as the root. The content must
    // already be inflated into that window, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomInviteActivity_ViewBinding(RoomInviteActivity target, View source) {
    this.target = target;

    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.room_tb_invite_title, "field 'mTbTitle'", TitleBar.class);
    target.mInviteListView = Utils.findRequiredViewAsType(source, R.id.room_invite_list_view, "field 'mInviteListView'", ListView.class);
    target.mInviteRefresh = Utils.findRequiredViewAsType(source, R.id.room_invite_refresh, "field 'mInviteRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target makes any later unbind call throw instead of clearing the fields
    // twice.
    this.target = null;

    target.mTbTitle = null;
    target.mInviteListView = null;
    target.mInviteRefresh = null;
  }
}
