/*
 * Connects RoomLevelPrivilegeFragment to its layout. The constructor looks up the title text view
 * and the privilege list in the source view and writes them into the fragment's fields. unbind
 * clears those fields again.
 */
package com.pelridor.selnerex.common.ui.me.roomlevel.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomLevelPrivilegeFragment_ViewBinding implements Unbinder {

    private RoomLevelPrivilegeFragment target;

    @UiThread
    public RoomLevelPrivilegeFragment_ViewBinding(RoomLevelPrivilegeFragment target
            , View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, so a layout
        // change fails at bind time rather than later.
        target.tvPrivilegeTitle = Utils.
                findRequiredViewAsType(source, R.id.tv_privilege_title
                        , "field 'tvPrivilegeTitle'", TextView.class);
        target.rvPrivilegeList = Utils.
                findRequiredViewAsType(source, R.id.rv_privilege_list
                        , "field 'rvPrivilegeList'", RecyclerView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        RoomLevelPrivilegeFragment tar = target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        tar.tvPrivilegeTitle = null;
        tar.rvPrivilegeList = null;
    }
}
