/*
 * Builds the ButtonItem entries shown in room pop-up menus, each pairing a label with a click
 * callback that acts on the current room through IRoomService or posts an event through
 * EventHelper. The list builder reads room state when the menu is built, while most click
 * callbacks look the services up again when tapped, so the action works on the room as it is at
 * tap time. Private helpers wrap the shared lookups of room base info, the current user's uid, and
 * admin or chair status that both sides rely on.
 */
package com.pelridor.selnerex.common;

import android.content.Context;
import android.text.TextUtils;

import com.pelridor.selnerex.api.room.IRoomService;
import com.pelridor.selnerex.api.room.bean.RoomSettingBean;
import com.pelridor.selnerex.api.room.info.RoomBaseInfo;
import com.pelridor.selnerex.common.room.RoomAction;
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

public class ButtonItemFactory {

    private static final String TAG = "ButtonItemFactory";

    /**
     * 用户管理窗口功能列表
     */
    public static List<ButtonItem> createAllRoomPublicScreenButtonItems(Context context, String account, String nick) {
        // An empty or null account yields null rather than an empty list, so callers must
        // null-check the result.
        if (TextUtils.isEmpty(account))
            return null;
        List<ButtonItem> buttonList = new ArrayList<>();
        String roomUid = String.valueOf(CoreManager.getService(IRoomService.class).getRoomSession().getBaseInfo().getRoomId());
        boolean isSelf = isMe(account);
        // Counts the room owner as an admin too, so when the target is the owner the manager item
        // offers removal rather than promotion.
        boolean isAdmin = isAdmin(account) || isRoomOwner(account);

        // Tapping oneself opens the user info dialog instead of a menu and returns null, the same
        // result as an empty account.
        if (isSelf) {
            showUserDialog(context, account);
            return null;
        }

        // Worked example: the owner taps an ordinary member in a room whose tag type is not 4 and
        // gets invite-on-mic, set-manager, blacklist and kick, in that order. A non-owner gets the
        // same list without the manager item, and tag type 4 drops the invite item.
        if (CoreManager.getService(IRoomService.class).getRoomSession().getBaseInfo().getTagType() != 4) {
            //上麦按钮
            buttonList.add(createInviteOnMicItem(account));
        }
        //标记管理员
        if (isRoomOwner()) {
            // Only the current user being the owner adds this item; being an admin is not enough.
            buttonList.add(createMarkManagerListItem(roomUid, account, !isAdmin));
        }

        //黑名单
        buttonList.add(createMarkBlackListItem(context, nick, account));

        //踢出房间
        buttonList.add(createKickOutRoomItem(context, nick, account));

        return buttonList;
    }

    /**
     * @return 查看资料的弹框
     */
    public static ButtonItem createCheckUserInfoDialogItem(final Context context, final String account) {
        return new ButtonItem("查看资料", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                UserInfoDialogManager.showDialogFragment(context, LongParseUtil.parseLongSafe(account));
            }
        });
    }

    public static ButtonItem createDownMicItem() {
        return new ButtonItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.down_mic_text), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
            }
        });
    }

    /**
     * @param position       麦的下标
     * @param onClickListener 监听
     * @return 开麦的按钮点击回调
     */
    public static ButtonItem createFreeMicItem(final int position, ButtonItem.OnClickListener onClickListener) {
        return new ButtonItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.no_forbid_mic), onClickListener);
    }

    public static ButtonItem createInviteOnMicItem(final String account) {
        return new ButtonItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.embrace_up_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // Asks the chair controller for a free seat index when tapped, not when the menu
                // is built, so seats taken in the meantime are accounted for.
                int freePosition = CoreManager.getService(IRoomService.class).getRoomBasicMgr().getChairCtrl().findEmptyChairPosition();
                LogUtil.i(TAG, "createInviteOnMicItem freePosition: %d", freePosition);
                //房间类型为5时，只有空麦位为0才能抱上麦
                if (CoreManager.getService(IRoomService.class).getRoomSession().getBaseInfo().getTagType() == 5 && freePosition != 0) {
                    // Rooms with tag type 5 only allow inviting into seat 0: with freePosition 3,
                    // this branch shows the no-empty-mic toast and invites nobody.
                    ToastUtil.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.no_empty_mic));
                } else {
                    // Other rooms accept any index from 0 through 7 inclusive: freePosition 3
                    // invites into seat 3, while -1 or 8 falls through to the toast below.
                    if (freePosition >= 0 && freePosition <= 7) {
                        CoreManager.getService(IRoomService.class).getRoomBasicMgr().getChairCtrl().inviteChair(LongParseUtil.parseLongSafe(account), freePosition);
                    } else {
                        ToastUtil.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.no_empty_mic));
                    }
                }
            }
        });
    }

    public static ButtonItem createKickDownMicItem(String account) {
        return new ButtonItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.embrace_down_mic), new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
            }
        });
    }


    public static ButtonItem createKickOutRoomItem(Context context, String nick, String account) {
        ButtonItem buttonItem = new ButtonItem("", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {

                // Checked inside the click rather than at creation, so an empty account gives an
                // item whose tap does nothing.
                if (TextUtils.isEmpty(account))
                    return;

                // Falls back to the localized pronoun string when nick is null or empty, so the
                // confirm text never shows a blank name.
                String tip = TextUtils.isEmpty(nick) ? context.getString(R.string.him) : nick;
                new DialogManager(context).showOkCancelDialog(
                        TextJointUtil.joint(context.getString(R.string.sure_to_kick_space), tip, context.getString(R.string.out_of_the_room_space)),
                        true,
                        new DialogManager.AbsOkDialogListener() {
                            @Override
                            public void onOk() {
                                // Runs only from onOk, that is, after the user confirms the
                                // dialog, with the account converted to a long through
                                // parseLongSafe.
                                CoreManager.getService(IRoomService.class).getRoomBasicMgr().getChairCtrl().kicoutPlayer(LongParseUtil.parseLongSafe(account));
                            }
                        });
            }
        });
        buttonItem.setTextColor(R.color.red_font);
        return buttonItem;
    }

    public static ButtonItem createLockMicItem(final int position, ButtonItem.OnClickListener onClickListener) {
        return new ButtonItem(BasicConfig.INSTANCE.getAppContext().getString(R.string.forbid_mic), onClickListener);
    }

    /**
     * @param context 标记为黑名单的时候，需要弹出提示框
     * @return item
     */
    public static ButtonItem createMarkBlackListItem(Context context, String nick, String account) {
        ButtonItem buttonItem = new ButtonItem("拉黑（房间）", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // Confirmation comes first; addBlackList runs only from onOk and receives the raw
                // account string, unlike the kick item, which converts it to a long.
                new DialogManager(context).showOkCancelDialog("是否将" + nick + "加入黑名单？加入后他将无法进入此房间",
                        true,
                        new DialogManager.AbsOkDialogListener() {
                            @Override
                            public void onOk() {
                                CoreManager.getService(IRoomService.class).getRoomBasicMgr().getSettingCtrl().addBlackList(account);
                            }
                        });
            }
        });
        buttonItem.setTextColor(R.color.red_font);
        return buttonItem;
    }

    /**
     * @param roomUid   房间号
     * @param account   成员的id标记成员的时候使用
     * @param isMarkMgr true标记管理员。false是移除管理员
     * @return 是否是管理员的item
     */
    public static ButtonItem createMarkManagerListItem(final String roomUid, final String account, final boolean isMarkMgr) {
        // The label is fixed from isMarkMgr when the item is built, and the click sends the
        // matching add or remove call, so a menu left open keeps offering the action it started
        // with.
        String text = BasicConfig.INSTANCE.getAppContext().getString(isMarkMgr ? R.string.set_manager : R.string.remove_manager);

        return new ButtonItem(text, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {

                if (isMarkMgr) {
                    CoreManager.getService(IRoomService.class).getRoomBasicMgr().getSettingCtrl().addRoomAdmin(account);
                } else {
                    CoreManager.getService(IRoomService.class).getRoomBasicMgr().getSettingCtrl().removeRoomAdmin(account);

                }
            }
        });
    }

    public static ButtonItem createMsgBlackListItem(String msg, final OnItemClick onItemClick) {
        return new ButtonItem(msg, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // Pure pass-through to the caller's callback, which must be non-null by the time
                // the item is tapped.
                onItemClick.itemClick();
            }
        });
    }

    public static ButtonItem createPublicSwitch(final int publicChatSwitch) {
        // A publicChatSwitch of 0 labels the item as closing chat and, on click, sends chatSwitch
        // 1; any other value labels it as opening chat and sends 0.
        String msg = publicChatSwitch == 0 ? "关闭房间内聊天" : "开启房间内聊天";
        return new ButtonItem(msg, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (!isRoomOwner()) {
                    isSelfAdmin();
                }
                // Rebuilds a full settings bean from the current base info, so the update carries
                // the room's existing background, password, label, name, and gift and egg switches
                // along with the flipped chat switch.
                RoomSettingBean bean = new RoomSettingBean();
                bean.setBackPic(getBaseInfo().getBackPic());
                bean.setPsw(getBaseInfo().getRoomPwd());
                bean.setEggSwitch(getBaseInfo().getDrawMsgOption());
                bean.setLabel(getBaseInfo().getRoomTag());
                bean.setLabelId(getBaseInfo().getTagId());
                bean.setName(getBaseInfo().getTitle());
                bean.setGiftSwitch(getBaseInfo().getGiftEffectSwitch());
                bean.setChatSwitch(publicChatSwitch == 0 ? 1 : 0);
                // Owners use updateRoomInfo and admins use updateByAdmin; a user who is neither
                // sends nothing.
                if (isRoomOwner()) {
                    CoreManager.getService(IRoomService.class).getRoomBasicMgr().getSettingCtrl().updateRoomInfo(bean);
                } else if (isSelfAdmin()) {
                    CoreManager.getService(IRoomService.class).getRoomBasicMgr().getSettingCtrl().updateByAdmin(bean);
                }
            }
        });
    }

    public interface OnItemClick {
        void itemClick();
    }

    public static ButtonItem createSendGiftItem(final Context context, final String uid) {
        return new ButtonItem("送礼物", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // Opens the gift view by posting an event through showGiftDialog rather than
                // building a dialog here.
                showGiftDialog(context, uid);
            }
        });
    }

    /**
     * @return 举报按钮
     */
    public static ButtonItem createReportItem(String account) {
        return new ButtonItem(account, new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // The string given becomes the label; tapping only posts OnShowReportView through
                // EventHelper.
                EventHelper.post(new UserEvent.OnShowReportView());
            }
        });
    }

    /**
     * @return 设置发起竞拍
     */
    private static ButtonItem createStartAuctionItem(final Context context, final long roomUid, final String account) {
        return new ButtonItem("发起竞拍", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                // A new auction dialog is created on each tap, bound to the target uid parsed from
                // account.
                AuctionDialog auctionDialog = new AuctionDialog(context, LongParseUtil.parseLongSafe(account));
                auctionDialog.setOnClickItemListener(new AuctionDialog.OnClickItemListener() {
                    @Override
                    public void onClickHead() {
                        UIHelper.showUserInfoAct(context, LongParseUtil.parseLongSafe(account));
                    }

                    @Override
                    public void onClickBegin(int type) {
                        // Starts the auction with the type chosen in the dialog, the fixed values
                        // 30 and 10, and a default description string.
                        AuctionModel.get().startAuction(roomUid, LongParseUtil.parseLongSafe(account), type, 30, 10, "暂无竞拍描述");
                    }
                });
                auctionDialog.show();
            }
        });
    }

    /**
     * @return 房间的基本信息
     */
    private static RoomBaseInfo getBaseInfo() {
        // Looked up on every call, so no helper here keeps its own copy of the base info.
        return CoreManager.getService(IRoomService.class).getRoomSession().getBaseInfo();
    }

    /**
     * @return 房间的id
     */
    private static long getRoomId() {
        return getBaseInfo().getRoomId();
    }

    /**
     * @return 房主的用户id
     */
    private static long getRoomUid() {
        return getBaseInfo().getUid();
    }

    /**
     * @return 自己的用户id
     */
    private static long getUid() {
        return CoreManager.getService(IAuthCore.class).getCurrentUid();
    }

    private static String getUidStr() {
        return String.valueOf(CoreManager.getService(IAuthCore.class).getCurrentUid());
    }

    /**
     * @param account 用户的用户id
     * @return 是否是本人
     */
    private static boolean isMe(final String account) {
        // Compares as strings via Objects.equals, so a null account simply returns false instead
        // of throwing.
        return Objects.equals(account, getUidStr());
    }

    /**
     * @return 是否是房主id
     */
    private static boolean isRoomOwner() {
        // Compares the owner uid in base info with the logged-in uid;
        // createAllRoomPublicScreenButtonItems and createPublicSwitch gate owner-only actions on
        // this check.
        return getRoomUid() == getUid();
    }

    /**
     * @param account 用户id
     * @return 是否是房主的用户id
     */
    private static boolean isRoomOwner(String account) {
        // Compares against the owner uid's decimal string, so an account with leading zeros or
        // spaces does not match.
        return String.valueOf(getRoomUid()).equals(account);
    }

    private static boolean isRoomOwner(long user) {
        return getRoomUid() == user;
    }

    /**
     * @param account 用户id
     * @return 是否是管理员
     */
    private static boolean isAdmin(final String account) {
        return CoreManager.getService(IRoomService.class).getRoomSession().getSettingInfo().isAdmin(account);
    }

    private static boolean isAdmin(final long account) {
        // Same check as isAdmin(String), with the uid converted to its decimal string first.
        return CoreManager.getService(IRoomService.class).getRoomSession().getSettingInfo().isAdmin(String.valueOf(account));
    }

    /**
     * @return 房间管理员
     */
    private static boolean isSelfAdmin() {
        return CoreManager.getService(IRoomService.class).getRoomSession().getSettingInfo().isSelfAdmin();
    }

    /**
     * @return 是否在麦上
     */
    private static boolean isSelfOnMic() {
        // The room owner counts as on mic even without a chair; everyone else must hold a chair
        // according to checkChairByUid.
        return isRoomOwner() || CoreManager.getService(IRoomService.class).getRoomBasicMgr().getChairCtrl().checkChairByUid(getUid());
    }

    /**
     * @param user 用户的id
     * @return 是否在麦位上
     */
    private static boolean isOnMic(long user) {
        return CoreManager.getService(IRoomService.class).getRoomBasicMgr().getChairCtrl().checkChairByUid(user);
    }

    /**
     * @param uid     用户id
     */
    private static void showGiftDialog(Context context, String uid) {
        // The uid is parsed with ObjUtils.parseInt before posting, so the gift view receives an
        // int rather than the String passed in.
        EventHelper.post(new RoomAction.OnShowGiftView(ObjUtils.parseInt(uid)));
    }

    /**
     * @param account 用户id
     */
    private static void showUserDialog(Context context, String account) {
        // Same dialog as the check-user-info item; createAllRoomPublicScreenButtonItems uses it
        // when the tapped account is the current user.
        UserInfoDialogManager.showDialogFragment(context, LongParseUtil.parseLongSafe(account));
    }
}
