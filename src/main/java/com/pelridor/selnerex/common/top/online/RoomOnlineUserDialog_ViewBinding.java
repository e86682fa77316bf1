/*
 * Binds RoomOnlineUserDialog's list, refresh layout and close button from a given root view, and
 * unbind clears them again, once only.
 */
package com.pelridor.selnerex.common.top.online;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;

public class RoomOnlineUserDialog_ViewBinding implements Unbinder {
    private RoomOnlineUserDialog target;

    private View viewClose;

    /**
     * source must contain all three ids, or the lookups throw. The close button gets a debouncing
     * listener that calls onCloseClicked.
     */
    @UiThread
    public RoomOnlineUserDialog_ViewBinding(RoomOnlineUserDialog target, View source) {
        this.target = target;

        View view;
        target.mLvView = Utils.findRequiredViewAsType(source, R.id.room_user_lv_view, "field 'mLvView'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.room_online_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.room_online_iv_close, "method 'onCloseClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomOnlineUserDialog target = this.target;
        // Throws on a second unbind. The target reference is cleared first, then its fields and
        // the close listener, so the dialog no longer receives clicks.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvView = null;
        target.mRefreshLayout = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
