/*
 * Shows a centered dialog with a user's room role as a colored badge and actions that depend on
 * that role. In setRoleInRoomStatus, the role code from the constructor decides whether the
 * management row or the invite text and button are visible, and relabels the add button. Button
 * clicks become integer codes passed to ISendAction. The add button also logs analytics with the
 * current user id read in bindView, and iSendAction must be set before any button is tapped.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybcomponent.widget.shape.ShapeTextView;

public class RoomRoleSettingDialog extends BaseCenterDialog implements View.OnClickListener {
    private static RoomRoleSettingDialog mDialog;
    private final String content;
    private RoomInfo roomInfo;
    private TextView add, remove;
    private LinearLayout mLinearManger;
    private TextView tvContent;
    private TextView tvInvite;
    /**
     * Role code: 0, 1, 2 and 3 select the visitor, fans, member and admin labels; constructors
     * without a type leave it at 0.
     */
    private int roleType;
    private long uid;
    /**
     * Analytics room context; it is null when the dialog is built without one and is passed on as
     * is.
     */
    private AnalyticsTracker.RoomContext event;

    public RoomRoleSettingDialog(String content, int type, AnalyticsTracker.RoomContext roomContext) {
        this.content = content;
        this.roleType = type;
        this.event = roomContext;
    }

    public RoomRoleSettingDialog(String content, int type) {
        this.content = content;
        this.roleType = type;
    }

    public RoomRoleSettingDialog(String content) {
        this.content = content;
    }

    public ISendAction iSendAction;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_manager;
    }

    @Override
    public void bindView(View dialogView) {

        ShapeTextView identityView = dialogView.findViewById(R.id.stv_user_identity);
        add = dialogView.findViewById(R.id.tv_send_member);
        remove = dialogView.findViewById(R.id.tv_send_cancel);
        mLinearManger = dialogView.findViewById(R.id.ll_manager);
        tvContent = dialogView.findViewById(R.id.tv_invite_content);
        tvInvite = dialogView.findViewById(R.id.tv_invite);
        add.setOnClickListener(this);
        remove.setOnClickListener(this);
        tvInvite.setOnClickListener(this);
        // Must run after the views above are found, since it changes their visibility and text.
        setRoleInRoomStatus(roleType, identityView);
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();

    }

    private void setRoleInRoomStatus(int permission, ShapeTextView textView) {
        // Zero means unset; if any of these is still zero after the branches, the badge is hidden.
        int name = 0, drawableId = 0, backgroudResId = 0;
        // Codes 0 and 1 show the invite text and button and hide the management row.
        if (permission == 0) {
            name = R.string.vistor;
            drawableId = R.drawable.room_icon_visitor2;
            backgroudResId = R.color.colorIdentityNonFan;
            mLinearManger.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvInvite.setVisibility(View.VISIBLE);

        } else if (permission == 1) {
            name = R.string.room_fans;
            drawableId = R.drawable.room_icon_fans2;
            backgroudResId = R.color.color_E076FE;
            mLinearManger.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvInvite.setVisibility(View.VISIBLE);

        } else if (permission == 2) {
            name = R.string.member;
            drawableId = R.drawable.room_icon_member2;
            backgroudResId = R.color.color_F2A122;
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.room_popovers_icon_admin);
            add.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            add.setText(getString(R.string.room_admin));
            mLinearManger.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            tvInvite.setVisibility(View.GONE);
        } else if (permission == 3) {
            name = R.string.room_admin;
            drawableId = R.drawable.room_icon_admin2;
            backgroudResId = R.color.color_62C1F9;
            add.setText(getString(R.string.member));
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.room_popovers_icon_member);
            add.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            mLinearManger.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            tvInvite.setVisibility(View.GONE);
        }
        // A role code outside 0 to 3 leaves all three ids at zero, so the badge is hidden and the
        // other views keep their layout visibility.
        if (name == 0 || drawableId == 0 || backgroudResId == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(name);
            Drawable drawable = getContext().getResources().getDrawable(drawableId);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            textView.setBackgroundResource(backgroudResId);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send_member) {
            // With role code 3 the add button reports 2, otherwise 3. The remove button reports 0
            // and the invite button 2, so code 2 can come from two different buttons.
            if (roleType == 3) {
                iSendAction.onSendClick(2);
                AnalyticsTracker.getInstance().logRoomModerationEvent("RemoveMemberButton_SetRolePopup_RoomDetailPage", uid, event ,null, AnalyticsTracker.ownerMuteType);

            } else {
                iSendAction.onSendClick(3);
                AnalyticsTracker.getInstance().logRoomModerationEvent("AdminButton_SetRolePopup_RoomDetailPage", uid, event ,null, AnalyticsTracker.ownerMuteType);
            }
        } else if (view.getId() == R.id.tv_send_cancel) {
            iSendAction.onSendClick(0);

        } else if (view.getId() == R.id.tv_invite) {
            iSendAction.onSendClick(2);

        }
    }

    public interface ISendAction {
        void onSendClick(int type);
    }

}
