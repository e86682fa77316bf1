/*
 * Shows a room's notice in a centered dialog, inside an EditText that cannot be focused or edited,
 * and shows a default string when the notice is empty. The room info can arrive before or after
 * the view is bound, so both bindView and setRoomInfo call updateData. updateData does nothing
 * until both the view and the room info exist. The confirm button logs an analytics event when a
 * logged-in user and room info are present, then dismisses. The close button only dismisses.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

/**
 * Shows the room announcement in a read-only dialog.
 */

public class RoomShowAnnouncementDialog extends BaseCenterDialog implements View.OnClickListener {

    /**
     * Stays null until setRoomInfo runs; the analytics call and updateData both check it first.
     */
    private RoomInfo roomInfo;
    private EditText etContent;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_edit_announcement;
    }

    @Override
    public void bindView(View view) {
        etContent = view.findViewById(R.id.edit_anno_content);

        view.findViewById(R.id.text_confirm).setOnClickListener(this);
        view.findViewById(R.id.image_close).setOnClickListener(this);

        // Disabling focus and input makes the shared edit layout read-only.
        etContent.setFocusable(false);
        etContent.setEnabled(false);

        this.updateData();
    }

    //设置数据
    private void updateData() {
        // If setRoomInfo is called before bindView, this returns early, and the later call from
        // bindView fills the text.
        if (etContent==null||roomInfo == null) {
            LogUtil.d("AnnouncementDialog -> Show: updateData fail");
            return;
        }

        String content = roomInfo.getRoomNotice();
        if (TextUtils.isEmpty(content)) {
            etContent.setText(R.string.stringDefAnnouncement);
        } else {
            etContent.setText(content);
        }
        etContent.postInvalidate();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_close) {
            this.dismiss();
        } else {
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo != null) {
                if (roomInfo != null) {
                    AnalyticsTracker.getInstance().logRoomActionEvent("okButton_AnnouncemenPopup_RoomDetailPage", userInfo.getUid(), userInfo.getDefUser(), new AnalyticsTracker.RoomContext(roomInfo.getRoomId(), roomInfo.getTagId()), AnalyticsTracker.roomUserType, null);
                }
            }
            this.dismiss();
        }
    }

    /**
     * Can be called before or after the view exists; updateData skips the text update until both
     * parts are ready.
     */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        this.updateData();
        LogUtil.d("AnnouncementDialog -> Show: " + roomInfo);
    }
}
