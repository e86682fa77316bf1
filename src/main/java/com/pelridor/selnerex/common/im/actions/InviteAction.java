/*
 * Input-panel action in a one-to-one chat that invites the chat partner into the user's room. A
 * click is refused within five minutes of the stored last-invite time. When the user is in no
 * room, a dialog offers to create one with the partner's account instead of sending an invitation.
 */
package com.pelridor.selnerex.common.im.actions;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.pelridor.selnerex.api.room.IRoomService;
import com.pelridor.selnerex.common.im.sharewithfriends.ShareWithFriendsFragmentPresenter;
import com.pelridor.selnerex.common.ui.find.activity.CreateRoomActivity;
import com.pelridor.selnerex.libcommon.utils.SpUtils;
import com.pelridor.selnerex.libcommon.widget.CommonDialog;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ToastUtil;

public class InviteAction extends BaseAction {

    public InviteAction() {
        super(R.drawable.icon_action_invite, R.string.input_panel_invite);
    }

    @Override
    public void onClick() {
        Activity activity = getActivity();
        // A missing or finishing activity cannot host the toast or dialog, so the click is
        // ignored.
        if (activity != null && !(activity.isFinishing())) {
            //防止连续点击
            long lastClickTime = (Long) SpUtils.get(getActivity(), "p2pChatInviteIntoRoom", 0L);
            // 5 * 60 * 1000 is 300000 ms, so a click 200000 ms after the stored time is refused
            // and one at 300001 ms proceeds.
            if ((System.currentTimeMillis() - lastClickTime) <= 5 * 60 * 1000L) {
                ToastUtil.show("该功能5分钟内不可重复使用，敬请谅解");
                return;
            }
            // The dialog appears only when both the data manager and the room session report no
            // room.
            if (AvRoomDataManager.get().getCurrentRoomInfo() == null
                    && !CoreManager.getCore(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()) {
                CommonDialog commonDialog = new CommonDialog();
                commonDialog.setTvTitleText("您当前不在房间内，是否创建房间后并邀请对方进房？");
                commonDialog.setTvOkText("创建");
                commonDialog.show(((AppCompatActivity) getActivity()).getSupportFragmentManager(), "");
                commonDialog.setOnClickListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onOKClick() {
                        CreateRoomActivity.start(getActivity(), getAccount());
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                return;
            }
            ShareWithFriendsFragmentPresenter presenter = new ShareWithFriendsFragmentPresenter();
            // getAccount() must be numeric, because Long.valueOf throws NumberFormatException
            // otherwise.
            presenter.sendInvitationMsg(Long.valueOf(getAccount()), true);
        }
    }
}
