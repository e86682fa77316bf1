/*
 * Shows an alert dialog with a one-line field for a label name and, on OK, sends the trimmed name
 * and the room type to CreateRoomModel.addCustomLabel. A reply that succeeds and carries data is
 * broadcast through CoreManager together with the type. A failed reply, and any error the callback
 * gets, ends in a toast.
 */
package com.pelridor.selnerex.common.ui.find.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.find.model.CreateRoomModel;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.find.ICreateRoomClient;
import com.pelridor.xchat_core.find.bean.CreateRoomLabelInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.List;

/**
 * Adds a custom label to the room type given as argument "type". The server answers with the
 * type's labels, which ICreateRoomClient listeners get as addLabelSucceed(type, labels).
 */
public class CreateRoomCustomLabelDialog extends AppCompatDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments the type is 0, and Bundle.getInt also gives 0 when the "type" key is
        // absent.
        final int type = getArguments() == null ? 0 : getArguments().getInt("type");
        final EditText input = new EditText(requireContext());
        input.setHint(R.string.create_room_custom_label_hint);
        input.setSingleLine();
        // LengthFilter caps the field at 8 characters, and longer pasted text is truncated as it
        // comes in.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.create_room_custom_label_title)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Trimming makes a name of only spaces count as empty. The positive button
                    // dismisses the dialog in both branches, so an empty name shows the hint as a
                    // toast and closes the dialog.
                    String name = input.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.show(getString(R.string.create_room_custom_label_hint));
                    } else {
                        addLabel(type, name);
                    }
                })
                .create();
    }

    private void addLabel(int type, String name) {
        new CreateRoomModel().addCustomLabel(type, name, new OkHttpManager.MyCallBack<ServiceResult<List<CreateRoomLabelInfo.TagListBean>>>() {
            @Override
            public void onError(Exception e) {
                ToastUtil.show(e == null ? null : e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<CreateRoomLabelInfo.TagListBean>> response) {
                // All three checks must pass. An empty list is still non-null, so the server's
                // empty answer is still broadcast as a success.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    CoreManager.notifyClients(ICreateRoomClient.class, "addLabelSucceed", type, response.getData());
                } else {
                    // Server rejections and a null response go through the same onError as network
                    // failures, so each case ends in a toast. A null response gives an exception
                    // with a null message.
                    onError(new Exception(response == null ? null : response.getMessage()));
                }
            }
        });
    }
}
