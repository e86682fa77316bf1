/*
 * Connects the fragment's recycler field to the room_pk_mic_recycler view in the inflated layout,
 * and clears that field again on unbind.
 */
package com.pelridor.selnerex.common.pk.micuser;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class MicUserDialogFragment_ViewBinding implements Unbinder {
    private MicUserDialogFragment target;

    @UiThread
    public MicUserDialogFragment_ViewBinding(MicUserDialogFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type; the quoted text names the field in
        // that error.
        target.mPkMicRecycler = Utils.findRequiredViewAsType(source, R.id.room_pk_mic_recycler, "field 'mPkMicRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MicUserDialogFragment target = this.target;
        // Unbinding works only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPkMicRecycler = null;
    }
}
