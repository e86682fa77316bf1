/*
 * Asks the user to confirm removing the current pairing, showing a description passed in through
 * instance. Cancel only dismisses. OK posts a remove event through EventHelper and then dismisses,
 * leaving the removal itself to whichever subscriber handles that event.
 */
package com.pelridor.selnerex.common.room.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.api.room.weekcp.week.WeekCpEvent;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragment;
import com.pelridor.xchat_framework.common.util.RoomModeUtils;

import app.event.helper.EventHelper;

public class RoomRemoveCurrentCpDialog extends BaseDialogFragment {

    private static String KEY_CP_DES = "CpDes";

    public static RoomRemoveCurrentCpDialog instance(String cpDes) {
        Bundle bundle = new Bundle();
        // The description travels in the arguments so onViewCreated can read it back under the
        // same key.
        bundle.putString(KEY_CP_DES, cpDes);
        RoomRemoveCurrentCpDialog dialog = new RoomRemoveCurrentCpDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final Window window = getDialog().getWindow();
        View contentView = inflater.inflate(
                R.layout.dialog_room_remove_current_cp, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Back press and outside touches cannot close it, so only the two buttons can.
        setCancelable(false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Without arguments nothing is bound, so the text and buttons keep their layout defaults.
        if (getArguments() == null) {
            return;
        }
        String cpDes = getArguments().getString(KEY_CP_DES);

        TextView tvCpRemoveAndAgree = view.findViewById(R.id.tv_cp_remove_and_agree);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        // The description is shown exactly as passed; a null value leaves the text empty.
        tvCpRemoveAndAgree.setText(cpDes);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event class depends on which week-CP module is active
                if (RoomModeUtils.isNewWeekCpEnabled()) {
                    EventHelper.post(new WeekCpEvent.OnRemoveCurrentCpForNewWeekCp());
                } else {
                    EventHelper.post(new com.pelridor.xchat_core.room.weekcp.week.WeekCpEvent.OnRemoveCurrentCpForNewWeekCp());
                }
                dismiss();
            }
        });
    }
}
