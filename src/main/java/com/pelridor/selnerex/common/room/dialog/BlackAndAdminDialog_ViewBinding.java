/*
 * ButterKnife view binding for BlackAndAdminDialog: the constructor looks up the title text and
 * the list by id and assigns them straight into the dialog's fields, and unbind clears them again.
 * Those dialog fields therefore cannot be private.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class BlackAndAdminDialog_ViewBinding implements Unbinder {

    private BlackAndAdminDialog target;

    @UiThread
    public BlackAndAdminDialog_ViewBinding(BlackAndAdminDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackAndAdminDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextTitle = null;
        target.mRecyclerList = null;
    }
}
