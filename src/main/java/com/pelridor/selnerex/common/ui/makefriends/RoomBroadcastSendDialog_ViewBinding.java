/*
 * Connects a RoomBroadcastSendDialog to its layout. The constructor finds the message input, the
 * send button and the disabled-send label inside the source view and stores them on the dialog. It
 * also hooks click handlers onto the send button and the close view. unbind may run only once
 * after construction; it nulls the dialog's view fields and detaches both listeners.
 */
package com.pelridor.selnerex.common.ui.makefriends;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RoomBroadcastSendDialog_ViewBinding implements Unbinder {
    private RoomBroadcastSendDialog target;

    /**
     * Kept so that unbind can clear this view's click listener.
     */
    private View msgBtnClickView;
    /**
     * The close view has no field on the dialog, so this is the only reference unbind has to it.
     */
    private View closeBtnClickView;

    @UiThread
    public RoomBroadcastSendDialog_ViewBinding(final RoomBroadcastSendDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is missing or the view has another class, so a layout mismatch fails at binding time.
        target.dialogRoomBroadcastMsgContent = Utils.findRequiredViewAsType(source, R.id.dialog_room_broadcast_msg_content, "field 'dialogRoomBroadcastMsgContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.dialog_room_broadcast_msg_btn, "field 'dialogRoomBroadcastMsgBtn' and method 'onDialogRoomBroadcastMsgBtnClicked'");
        target.dialogRoomBroadcastMsgBtn = Utils.castView(view, R.id.dialog_room_broadcast_msg_btn, "field 'dialogRoomBroadcastMsgBtn'", TextView.class);
        msgBtnClickView = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogRoomBroadcastMsgBtnClicked();
            }
        });
        target.dialogRoomBroadcastMsgBtnDisable = Utils.findRequiredViewAsType(source, R.id.dialog_room_broadcast_msg_btn_disable, "field 'dialogRoomBroadcastMsgBtnDisable'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_room_broadcast_msg_close, "method 'onDialogRoomBroadcastMsgCloseClicked'");
        closeBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogRoomBroadcastMsgCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomBroadcastSendDialog target = this.target;
        // A second unbind throws instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogRoomBroadcastMsgContent = null;
        target.dialogRoomBroadcastMsgBtn = null;
        target.dialogRoomBroadcastMsgBtnDisable = null;

        // The anonymous listeners capture the dialog, so removing them stops the views from
        // keeping it reachable.
        msgBtnClickView.setOnClickListener(null);
        msgBtnClickView = null;
        closeBtnClickView.setOnClickListener(null);
        closeBtnClickView = null;
    }
}
