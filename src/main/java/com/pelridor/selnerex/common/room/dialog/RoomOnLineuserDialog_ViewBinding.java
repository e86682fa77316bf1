/*
 * ButterKnife binding that fills RoomOnLineuserDialog's recycler and refresh layout fields from
 * the inflated view, which is why bindView there can use them directly. unbind nulls them and may
 * run only once.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;

public class RoomOnLineuserDialog_ViewBinding implements Unbinder {

    private RoomOnLineuserDialog target;

    @UiThread
    public RoomOnLineuserDialog_ViewBinding(RoomOnLineuserDialog target, View source) {
        this.target = target;

        // Lookup uses R ids, the same resources the dialog's R2 annotations name; a missing or
        // mistyped view throws with the field name in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomOnLineuserDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshlayout = null;
    }
}
