/*
 * Shows a dialog inviting the user to become a room member, with ignore and accept buttons;
 * tapping outside does not close it. onCreate sets the shared ok/cancel layout first and only then
 * calls bindView, because the findViewById lookups there need the content view. Accept calls
 * confirmInvite with the invite id and requester id. Both buttons log an analytics event, and the
 * dialog is dismissed after either click even if those calls throw.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.user.IUserCore;
import com.ellevik.ybutils.utils.ObjUtils;

public class RoomNotifyDialog extends Dialog implements View.OnClickListener {

    private final String roomMemberInviteId;
    /**
     * Holds the requestId argument; it is passed to confirmInvite and parsed as a long for
     * analytics.
     */
    private final String uid;

    public RoomNotifyDialog(@NonNull Context context, String roomMemberInviteId, String requestId) {
        super(context, R.style.MyAlertDialogStyle);
        this.roomMemberInviteId = roomMemberInviteId;
        uid = requestId;
    }


    public void bindView() {
        Context context = getContext();
        setCanceledOnTouchOutside(false);
        TextView contentView = findViewById(R.id.message);
        TextView cancelView = findViewById(R.id.btn_cancel);
        TextView okView = findViewById(R.id.btn_ok);
        contentView.setText(context.getString(R.string.invinted_to_member));
        cancelView.setText(context.getString(R.string.room_ignore));
        okView.setText(context.getString(R.string.room_accept));
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any exception from the core call, the id parsing or analytics is printed and swallowed,
        // so the dismiss below still runs.
        try {
            if (v.getId() == R.id.btn_cancel) {
                AnalyticsTracker.getInstance().logRoomModerationEvent("IgnoreButton_InviteMemberPopup_RoomDetailPage",
                        ObjUtils.parseLong(uid), new AnalyticsTracker.RoomContext(),null ,
                        AnalyticsTracker.ownerMuteType);
            } else if (v.getId() == R.id.btn_ok) {
                // The third argument is the integer 2 turned into a string by ObjUtils.
                CoreManager.getCore(IUserCore.class).confirmInvite(roomMemberInviteId, uid, ObjUtils.parseString(2));
                AnalyticsTracker.getInstance().logRoomModerationEvent("AcceptButton_InviteMemberPopup_RoomDetailPage",
                        ObjUtils.parseLong(uid), new AnalyticsTracker.RoomContext(),null ,
                        AnalyticsTracker.ownerMuteType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_ok_cancel);
        bindView();
    }
}
