/*
 * Connects RoomTalkView's two @BindView fields to the views with matching ids and clears them on
 * unbind. Both lookups are required, so a layout missing either id fails during binding instead of
 * leaving a null field. unbind works once; a second call throws IllegalStateException because
 * target has already been set to null.
 */
package com.pelridor.selnerex.common.room.talk;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomTalkView_ViewBinding implements Unbinder {
    private RoomTalkView target;

    @UiThread
    public RoomTalkView_ViewBinding(RoomTalkView target) {
        this(target, target);
    }

    @UiThread
    public RoomTalkView_ViewBinding(RoomTalkView target, View source) {
        this.target = target;

        target.mRoomTalkRecycler = Utils.findRequiredViewAsType(source, R.id.room_talk_recycler, "field 'mRoomTalkRecycler'", RecyclerView.class);
        target.mTvBottomTip = Utils.findRequiredViewAsType(source, R.id.room_talk_new_msg_btn, "field 'mTvBottomTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomTalkView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRoomTalkRecycler = null;
        target.mTvBottomTip = null;
    }
}
