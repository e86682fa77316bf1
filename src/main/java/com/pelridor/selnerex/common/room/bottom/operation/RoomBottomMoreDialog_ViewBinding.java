/*
 * Connects RoomBottomMoreDialog to its inflated layout. The constructor looks up the required
 * grid, stores it in the dialog's field, and forwards grid item taps to the dialog's onItemClick.
 * unbind undoes both steps and may run only once per binding.
 */
package com.pelridor.selnerex.common.room.bottom.operation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomBottomMoreDialog_ViewBinding implements Unbinder {
    private RoomBottomMoreDialog target;

    private View mRoomOperationGvMoreView;

    @UiThread
    public RoomBottomMoreDialog_ViewBinding(RoomBottomMoreDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the layout lacks this id, so the
        // layout and the @BindView id must stay in step.
        target.mRoomOperationGvMore = Utils.castView(view = Utils.findRequiredView(source, R.id.room_operation_gv_more, "field 'mRoomOperationGvMore' and method 'onItemClick'"), R.id.room_operation_gv_more, "field 'mRoomOperationGvMore'", GridView.class);
        // Kept so unbind can still detach the listener after the dialog's field is cleared.
        mRoomOperationGvMoreView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View clickedView, int position, long id) {
                target.onItemClick(parent, clickedView, position, id);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomBottomMoreDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any second unbind hit the IllegalStateException check
        // above.
        this.target = null;

        target.mRoomOperationGvMore = null;

        ((AdapterView<?>) mRoomOperationGvMoreView).setOnItemClickListener(null);
        mRoomOperationGvMoreView = null;
    }
}
