/*
 * Asks for confirmation before reopening the user's room as another type. onCreateDialog reads the
 * arguments and builds an AlertDialog in which Cancel only closes. OK sends the reopen request
 * through WarmAccompanyModel with those values. A successful response notifies ICreateRoomClient
 * listeners. An error or unsuccessful response shows a toast with the exception or server message.
 */
package com.pelridor.selnerex.common.ui.find.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.find.model.WarmAccompanyModel;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.find.ICreateRoomClient;
import com.pelridor.xchat_core.find.bean.ReopenRoomInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.selnerex.base_core.coremanager.CoreManager;

/**
 * Asks before the user's room is opened again as another type (arguments "tagId", "type" and
 * optionally "isCheckNoticeFans" and "title"). On success ICreateRoomClient listeners get
 * createRoomSucceed(tagId, type).
 */
public class CreateRoomConfirmDialog extends AppCompatDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments become an empty bundle: tagId -1, type 0, noticeFans false and title
        // null, which the model sends as an empty title.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final int tagId = args.getInt("tagId", -1);
        final int type = args.getInt("type");
        final boolean noticeFans = args.getBoolean("isCheckNoticeFans");
        final String title = args.getString("title");
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.create_room_confirm_change_type)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> reopenRoom(tagId, type, noticeFans, title))
                .create();
    }

    private void reopenRoom(int tagId, int type, boolean noticeFans, String title) {
        new WarmAccompanyModel().getReopenRoom(tagId, type, noticeFans, title, new OkHttpManager.MyCallBack<ServiceResult<ReopenRoomInfo>>() {
            @Override
            public void onError(Exception e) {
                // The toast text is the exception message and may be null.
                ToastUtil.show(e == null ? null : e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<ReopenRoomInfo> response) {
                // A null or unsuccessful response is sent to onError with the server's message, if
                // there is one.
                if (response != null && response.isSuccess()) {
                    CoreManager.notifyClients(ICreateRoomClient.class, "createRoomSucceed", tagId, type);
                } else {
                    onError(new Exception(response == null ? null : response.getMessage()));
                }
            }
        });
    }
}
