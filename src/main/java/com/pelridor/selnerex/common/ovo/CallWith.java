/*
 * Asks the user to confirm leaving the current room before starting a one-to-one call with another
 * user. show puts up an OK/Cancel dialog; cancelling does nothing. OK shows a loading dialog,
 * records a finish reason for the room, and exits the room. Only after the exit callback fires
 * does it reset the RTC room state, clear the stored gift id and place the call, so the call never
 * starts while the room is still open.
 */
package com.pelridor.selnerex.common.ovo;

import android.content.Context;

import com.selnerex.base_core.coremanager.CoreManager;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.utils.RoomUtil;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.ovo.IOvoCore;
import com.pelridor.xchat_core.room.RoomFinishReason;
import com.ellevik.ybutils.utils.DOM;

/**
 * 确认后离开当前房间，再呼叫对方
 */
public class CallWith {

    private final DialogManager dialogManager;
    private final Context context;
    private final String otherUid;
    private final int where;

    public CallWith(DialogManager dialogManager, String otherUid, int where) {
        this.dialogManager = dialogManager;
        // The context is taken from the dialog manager, so the strings and preferences below use
        // that same context.
        this.context = dialogManager.getContext();
        this.otherUid = otherUid;
        this.where = where;
    }

    public void show() {
        String string = context.getString(R.string.incoming_call_tip2);
        dialogManager.showOkCancelDialog(string, false, new DialogManager.OkCancelDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                dialogManager.showProgressDialog(context, context.getString(R.string.loading));
                // 记录房间结束原因
                DOM.getInstance().setResult(Integer.MIN_VALUE, RoomFinishReason.Companion.success("Ovo"));
                // These steps run in the exit callback, after the room has been left; the exit
                // code passed in is not checked.
                RoomUtil.exitRoom(code -> {
                    RtcEngineManager.get().initCurrentRoom(false);
                    PrefsConfig.getDefault(context).putInt("giftId", 0);
                    CoreManager.getCore(IOvoCore.class).callWith(otherUid, where);
                });
            }
        });
    }
}
