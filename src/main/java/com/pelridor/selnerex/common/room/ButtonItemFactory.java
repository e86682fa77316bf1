/*
 * Builds the ButtonItem entries offered as actions on a user in a room. Each factory method pairs
 * a label, mostly from string resources, with a click handler that either acts through the room
 * service core (chairs, admins, blacklist, kicks, settings) or posts an event. Room state is read
 * live from the IRoomService session and the current user from IAuthCore, so results depend on the
 * session in place when the item is built or clicked. createAllRoomPublicScreenButtonItems
 * combines several single-item builders into the list for one selected account, with the private
 * isMe, isAdmin and isRoomOwner checks deciding which entries appear.
 */
package com.pelridor.selnerex.common.room;

import android.content.Context;
import android.text.TextUtils;

import com.pelridor.selnerex.api.room.IRoomService;
import com.pelridor.selnerex.api.room.bean.RoomSettingBean;
import com.pelridor.selnerex.api.room.info.RoomBaseInfo;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.user.UserInfoDialogManager;
import com.pelridor.selnerex.common.room.widget.dialog.AuctionDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.utils.TextJointUtil;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.room.model.AuctionModel;
import com.pelridor.xchat_core.user.UserEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.util.LongParseUtil;
import com.ellevik.ybutils.utils.ObjUtils;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 构建业务的buttonItem
 */

public class ButtonItemFactory {

    private static final String TAG = "ButtonItemFactory";

    /**
     * Returns null in two cases callers must handle: an empty account, and the current user's own
     * account, where the user info dialog is opened instead of building a list. For anyone else
     * the list holds, in order, the invite-on-mic item (left out when the room tag type is 4), the
     * manager toggle (only when the current user owns the room), then blacklist and kick-out.
     */
    public static List<ButtonItem> createAllRoomPublicScreenButtonItems(Context context, String account,
                                                                        String userNickname) {
        if (TextUtils.isEmpty(account)) return null;
        List<ButtonItem> items = new ArrayList<>();
        // Read before the self check, so this session lookup runs even when the method later
        // returns null.
        String roomIdStr = String.valueOf(CoreManager.getCore(IRoomService.class).getRoomSession().getBaseInfo().getRoomId());
        boolean isSelfSelected = isMe(account);
        boolean isManager = isAdmin(account);
        boolean isAccountEuqalOwner = isRoomOwner(account);
        // True when the target is neither an admin nor the room owner; the manager item then
        // offers to set them as manager, otherwise to remove them.
        boolean isSuperManager = !isManager && !isAccountEuqalOwner;
        int tagType = CoreManager.getCore(IRoomService.class).getRoomSession().getBaseInfo().getTagType();
        if (isSelfSelected) {
            showUserDialog(context, account);
            return null;
        } else {
            if (tagType != 4) {
                items.add(createInviteOnMicItem(account));
            }
            if (isRoomOwner()) {
                items.add(createMarkManagerListItem(roomIdStr, account, isSuperManager));
            }
            items.add(createMarkBlackListItem(context, userNickname, account));
            // The nickname fills the display-text slot and the account fills the uid slot of
            // createKickOutRoomItem.
            items.add(createKickOutRoomItem(context, userNickname, account));
        }
        return items;
    }


    /**
     * 判断目标用户是否是管理员
     */
    private static boolean isAdmin(long uid) {
        return CoreManager.getCore(IRoomService.class).getRoomSession().getSettingInfo().isAdmin(String.valueOf(uid));
    }

    /**
     * 判断目标用户是否是管理员
     */
    private static boolean isAdmin(String account) {
        return CoreManager.getCore(IRoomService.class).getRoomSession().getSettingInfo().isAdmin(account);
    }

    /**
     * 判断是否是自己
     */
    private static boolean isMe(String account) {
        // Compares text forms: a current uid of 123 matches "123" but not "0123", and a null
        // account gives false.
        return Objects.equals(account, getUidStr());
    }

    private static boolean isOnMic(long uid) {
        return CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getChairCtrl().checkChairByUid(uid);
    }

    /**
     * 自己是否是房主或在麦上
     */
    private static boolean isSelfOnMic() {
        if (isRoomOwner() || CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getChairCtrl()
                .checkChairByUid(getUid())) {
            return true;
        }
        return false;
    }

    /**
     * 自己是否是管理员
     */
    private static boolean isSelfAdmin() {
        return CoreManager.getCore(IRoomService.class).getRoomSession().getSettingInfo().isSelfAdmin();
    }

    /**
     * 用户信息
     */
    private static void showUserDialog(Context context, String account) {
        // The account text is turned into a long uid with parseLongSafe before the dialog opens.
        UserInfoDialogManager.showDialogFragment(context, LongParseUtil.parseLongSafe(account));
    }


    /**
     * 送礼物
     */
    private static void showGiftDialog(Context context, String account) {
        // Opens the gift view indirectly: the posted event carries the target as an int, and
        // showing the view is left to the event's subscriber.
        EventHelper.post(new RoomAction.OnShowGiftView(ObjUtils.parseInt(account)));
    }


    /**
     * 创建查看用户资料的ButtonItem
     */
    public static ButtonItem createCheckUserInfoDialogItem(Context context, String account) {
        return new ButtonItem("查看资料", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                UserInfoDialogManager.showDialogFragment(context, LongParseUtil.parseLongSafe(account));
            }
        });
    }

    /**
     * 解除禁麦
     */
    public static ButtonItem createFreeMicItem(int position, ButtonItem.OnClickListener click) {
        // The label is resolved from the application context; what the click does is entirely up
        // to the caller.
        return new ButtonItem(BasicConfig.INSTANCE.getAppContext()
                .getString(R.string.no_forbid_mic), click);
    }

    /**
     * 抱下麦
     */
    public static ButtonItem createKickDownMicItem(String account) {
        return new ButtonItem(BasicConfig.INSTANCE.getAppContext()
                .getString(R.string.embrace_down_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
            }
        });
    }

    /**
     * 下麦
     */
    public static ButtonItem createDownMicItem() {
        return new ButtonItem(BasicConfig.INSTANCE.getAppContext()
                .getString(R.string.down_mic_text), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
            }
        });
    }

    /**
     * 禁麦
     */
    public static ButtonItem createLockMicItem(int position, ButtonItem.OnClickListener click) {
        return new ButtonItem(BasicConfig.INSTANCE.getAppContext()
                .getString(R.string.forbid_mic), click);
    }

    /**
     * 抱上麦
     */
    public static ButtonItem createInviteOnMicItem(String account) {
        return new ButtonItem(BasicConfig.INSTANCE.getAppContext()
                .getString(R.string.embrace_up_mic), () -> {
            // The empty chair is looked up at click time, not when the item is built, so it
            // reflects the mic state at that moment.
            int freePosition = CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getChairCtrl()
                    .findEmptyChairPosition();
            LogUtil.i(TAG, "createInviteOnMicItem freePosition: %d", freePosition);
            // In rooms with tag type 5 only chair 0 is used: a free position of 3 there shows the
            // no-empty-mic toast and stops, while the same 3 in any other room goes on to the
            // invite.
            if (CoreManager.getCore(IRoomService.class).getRoomSession().getBaseInfo().getTagType() == 5 &&
                    freePosition != 0) {
                ToastUtil.show(BasicConfig.INSTANCE.getAppContext()
                        .getString(R.string.no_empty_mic));
                return;
            }
            // Only positions 0 to 7 lead to an invite; any other result, such as a negative one,
            // shows the no-empty-mic toast.
            if (freePosition >= 0 && freePosition <= 7) {
                CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getChairCtrl().inviteChair(LongParseUtil.parseLongSafe(account),
                        freePosition);
            } else {
                ToastUtil.show(BasicConfig.INSTANCE.getAppContext()
                        .getString(R.string.no_empty_mic));
            }
        });
    }

    public static ButtonItem createMsgBlackListItem(String account, OnItemClick click) {
        // The account string itself becomes the label; the click only forwards to the caller's
        // OnItemClick.
        return new ButtonItem(account, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                click.itemClick();
            }
        });
    }

    /**
     * Each call re-fetches the session's base info, so the helpers below see the room as it is at
     * that moment.
     */
    private static RoomBaseInfo getBaseInfo() {

        return CoreManager.getCore(IRoomService.class).getRoomSession().getBaseInfo();
    }

    private static long getRoomUid() {
        return getBaseInfo().getUid();
    }
    //***************获取一些基本信息*******************

    private static long getUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * String form of the current uid, compared with account strings in isMe.
     */
    private static String getUidStr() {
        return String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    public interface OnItemClick {

        void itemClick();
    }

    /**
     * chatSwitch 0 counts as chat open: the label offers to close chat and a click sends 1; any
     * other value, such as 1 or 2, labels the item as opening chat and a click sends 0.
     */
    public static ButtonItem createPublicSwitch(int chatSwitch) {
        boolean open = true;
        if (chatSwitch != 0) {
            open = false;
        }
        ButtonItem buttonItem = new ButtonItem(open ? "关闭房间内聊天" : "开启房间内聊天",
                new ButtonItem.OnClickListener() {
                    @Override
                    public void onClick() {
                        if (!isRoomOwner()) {
                            isSelfAdmin();
                        }
                        // The bean is filled from the current base info so the update repeats the
                        // room's background, password, draw option, tag, name and gift effect
                        // setting, with only the chat switch taken from chatSwitch.
                        RoomSettingBean bean = new RoomSettingBean();
                        bean.setBackPic(getBaseInfo().getBackPic());
                        bean.setPsw(getBaseInfo().getRoomPwd());
                        bean.setEggSwitch(getBaseInfo().getDrawMsgOption());
                        bean.setLabel(getBaseInfo().getRoomTag());
                        bean.setLabelId(getBaseInfo().getTagId());
                        bean.setName(getBaseInfo().getTitle());
                        bean.setGiftSwitch(getBaseInfo().getGiftEffectSwitch());
                        int on = chatSwitch == 0 ? 1 : 0;
                        bean.setChatSwitch(on);
                        // Owners update through updateRoomInfo and admins through updateByAdmin;
                        // for a user who is neither, the click sends nothing.
                        if (isRoomOwner()) {
                            CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getSettingCtrl().updateRoomInfo(
                                    bean);
                        } else if (isSelfAdmin()) {
                            CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getSettingCtrl().updateByAdmin(
                                    bean);
                        }
                    }
                });
        return buttonItem;
    }

    /**
     * 设置或撤销管理员
     */
    public static ButtonItem createMarkManagerListItem(String roomId, String targetUid,
                                                       boolean isSuperManager) {
        // Label and action are both fixed from isSuperManager when the item is built; the click
        // does not recheck the target's current role.
        String btnName = BasicConfig.INSTANCE.getAppContext()
                .getString(isSuperManager ? R.string.set_manager : R.string.remove_manager);
        return new ButtonItem(btnName, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (isSuperManager) {
                    CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getSettingCtrl().addRoomAdmin(
                            targetUid);
                } else {
                    CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getSettingCtrl().removeRoomAdmin(
                            targetUid);
                }
            }
        });
    }

    /**
     * 踢出房间
     */
    public static ButtonItem createKickOutRoomItem(Context context,
                                                   String account, String targetUid) {
        ButtonItem item = new ButtonItem("", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // An empty targetUid makes the click do nothing, and no dialog appears.
                if (!TextUtils.isEmpty(targetUid)) {
                    // The prompt joins the kick text, the display name (or the generic "him"
                    // string when the name is empty) and the out-of-room text; the kick runs only
                    // after the user confirms.
                    new DialogManager(context).showOkCancelDialog(
                            TextJointUtil.joint(context.getString(R.string.sure_to_kick_space),
                                    (TextUtils.isEmpty(account) ? context.getString(
                                            R.string.him) : account),
                                    context.getString(R.string.out_of_the_room_space)),
                            true, new DialogManager.AbsOkDialogListener() {
                                @Override
                                public void onOk() {
                                    CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getChairCtrl()
                                            .kicoutPlayer(LongParseUtil.parseLongSafe(targetUid));
                                }
                            });
                }
            }
        });
        // setTextColor receives a color resource id, not a resolved color value.
        item.setTextColor(R.color.red_font);
        return item;
    }

    /**
     * 拉黑名单
     */
    public static ButtonItem createMarkBlackListItem(Context context, String name,
                                                     String targetUid) {
        ButtonItem item = new ButtonItem("拉黑（房间）", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // The blacklist call runs only from the dialog's OK button; cancelling leaves the
                // room's blacklist as it was.
                new DialogManager(context).showOkCancelDialog("是否将" + name + "加入黑名单？加入后他将无法进入此房间",
                        true, new DialogManager.AbsOkDialogListener() {
                            @Override
                            public void onOk() {
                                CoreManager.getCore(IRoomService.class).getRoomBasicMgr().getSettingCtrl().
                                        addBlackList(targetUid);
                            }
                        });
            }
        });
        item.setTextColor(R.color.red_font);
        return item;
    }

    /**
     * 举报
     */
    public static ButtonItem createReportItem(String name) {
        // Reporting is only an event post; showing the report view is left to whoever subscribes
        // to OnShowReportView.
        return new ButtonItem(name, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                EventHelper.post(new UserEvent.OnShowReportView());
            }
        });
    }

    /**
     * 发起竞拍
     */
    private static ButtonItem createStartAuctionItem(Context context, long roomId, String targetUid) {
        return new ButtonItem("发起竞拍", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                AuctionDialog auctionDialog = new AuctionDialog(context, LongParseUtil.parseLongSafe(targetUid));
                auctionDialog.setOnClickItemListener(new AuctionDialog.OnClickItemListener() {
                    @Override
                    public void onClickBegin(int auctionTime) {
                        AuctionModel.get().
                                startAuction(roomId,
                                        LongParseUtil.parseLongSafe(targetUid), auctionTime, 30, 10, "暂无竞拍描述");
                    }

                    @Override
                    public void onClickHead() {
                        UIHelper.showUserInfoAct(context, LongParseUtil.parseLongSafe(targetUid));
                    }
                });
                auctionDialog.show();
            }
        });
    }

    /**
     * 送礼物
     */
    public static ButtonItem createSendGiftItem(Context context, String targetUid) {
        return new ButtonItem("送礼物", () -> showGiftDialog(context, targetUid));
    }

    private static boolean isRoomOwner() {
        // Ownership is decided by comparing the room's owner uid with the logged-in uid.
        if (getRoomUid() == getUid()) {
            return true;
        }
        return false;
    }

    private static boolean isRoomOwner(long targetUid) {
        if (getRoomUid() == targetUid) {
            return true;
        }
        return false;
    }

    private static boolean isRoomOwner(String targetUid) {
        // This overload compares against the owner uid's decimal text, so a form such as "007" for
        // uid 7 is not recognised as the owner.
        if (String.valueOf(getRoomUid()).equals(targetUid)) {
            return true;
        }
        return false;
    }

    private static long getRoomId() {
        return getBaseInfo().getRoomId();
    }
}
