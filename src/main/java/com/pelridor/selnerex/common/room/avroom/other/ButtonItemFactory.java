/*
 * Builds the tap-actions offered on a chat-room member (kick out, blacklist, send gift, report)
 * and the confirmation flows behind them. Each create method wraps a click handler in a
 * ButtonItem. The handlers show dialogs through the hosting BaseMvpActivity's DialogManager and
 * then call IMNetEaseManager. AvRoomDataManager supplies the mic-seat and mic-queue state those
 * calls act on. Kicking and blacklisting both take the member off the mic queue and off their seat
 * as well as applying the room-level action. createAllRoomPublicScreenButtonItems uses the current
 * user's room role to decide whether to open the profile page directly instead of returning
 * buttons.
 */
package com.pelridor.selnerex.common.room.avroom.other;

import android.content.Context;
import android.text.TextUtils;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.LongParseUtil;
import com.selnerex.base_core.util.SafeJsonObject;
import com.selnerex.base_core.util.ToastUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.room.gift.GiftDialog;
import com.pelridor.selnerex.common.room.gift.dialog.OnGiftDialogBtnClickListener;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.utils.TextJointUtil;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.model.AuctionModel;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButtonItemFactory {
    private static final String TAG = "ButtonItemFactory";

    public interface OnItemClick {
        void itemClick();
    }


    /**
     * Only shows the kick confirmation; what confirming does is left to listener.onOk, so the
     * caller chooses the follow-up. The context must be a BaseMvpActivity because its dialog
     * manager is used, and any other Context fails the cast.
     */
    public static void kickout(Context context, ChatRoomMember member, String roomId, String account,
                               DialogManager.AbsOkDialogListener listener) {
        // The message always gets a name. A null member gives "TA", and a member whose nick is
        // null falls back to the R.string.him text.
        String name;
        if (member == null) {
            name = "TA";
        } else {
            name = member.getNick();
        }
        ((BaseMvpActivity) context).getDialogManager().showOkCancelDialog(TextJointUtil.joint(context.getString(
                R.string.sure_to_kick_space), name == null ? context.getString(R.string.him) : name,
                context.getString(R.string.out_of_the_room_space)), true, listener);
    }

    /**
     * 加入黑名单
     */
    public static void addBlackList(Context context, ChatRoomMember member, String roomId) {
        // Without member info no dialog appears, and the attempt is only written to the debug log.
        if (member != null) {
            ((BaseMvpActivity) context).getDialogManager().showOkCancelDialog
                    ("是否将" + member.getNick() + "加入黑名单？加入后他将无法进入此房间", true, new
                    DialogManager.AbsOkDialogListener() {
                        @Override
                        public void onOk() {
                            // The flatMap runs only after blacklisting succeeds. Queue removal
                            // inside it is fired without waiting, and the returned down-mic
                            // observable is what subscribe waits on. An error from either step is
                            // shown as a long toast, while success is silent.
                            IMNetEaseManager.get().markBlackListBySdk(roomId, member.getAccount(), true)
                                    .flatMap(aBoolean -> {
                                        // mMicInListMap is keyed by the account parsed to an int,
                                        // so the lookup must parse it the same way before checking
                                        // queue membership.
                                        SafeJsonObject micInfo = AvRoomDataManager.get().mMicInListMap.get(ObjUtils.parseInt(member
                                                .getAccount()));
                                        if (micInfo != null) {
                                            IMNetEaseManager.get().removeMicInList(member.getAccount(), roomId, null);
                                        }
                                        int micPosition = AvRoomDataManager.get().getMicPosition(member.getAccount());
                                        return IMNetEaseManager.get().downMicroPhoneBySdk(micPosition);
                                    }).subscribe(result -> {
                                    }, throwable -> ToastUtil.showLongDefault(throwable.getMessage()));
                        }
                    });
        } else {
            LogUtil.d("incomingChatObserver", "无用户信息");
        }


    }

    /**
     * 踢出房间，下麦
     */
    public static void downMicAndKickBySdk(String targetUid, String roomId) {
        // extMap travels with the kick request. It always carries reason and administratorsUid,
        // and it gains micPosition and account only when the target holds a seat. For example,
        // target "123" sitting on seat 2 gives four entries, with micPosition 2 and account "123".
        Map<String, Object> extMap = new HashMap<>(2);
        extMap.put("reason", "kick");
        extMap.put("administratorsUid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());

        // The seat and the mic queue are cleared here, before the kick request is sent, so the
        // position recorded in extMap is read while the member is still seated.
        if (AvRoomDataManager.get().isOnMic(LongParseUtil.parseLongSafe(targetUid))) {
            int micPosition = AvRoomDataManager.get()
                    .getMicPosition(LongParseUtil.parseLongSafe(targetUid));
            extMap.put("micPosition", micPosition);
            extMap.put("account", targetUid);
            IMNetEaseManager.get().downMicroPhoneBySdk(micPosition, null);
        }
        SafeJsonObject micInfo = AvRoomDataManager.get().mMicInListMap.get(ObjUtils.parseInt(targetUid));
        if (micInfo != null) {
            IMNetEaseManager.get().removeMicInList(targetUid, roomId, null);
        }
        //踢出房间
        IMNetEaseManager.get().kickMemberFromRoomBySdk(LongParseUtil.parseLongSafe(roomId),
                LongParseUtil.parseLongSafe(targetUid), extMap)
                .subscribe((aVoid, throwable) -> {
                    // A failed kick only toasts the error message. A successful one also sends the
                    // kick-out notice for targetUid, passing null as the first argument.
                    if (throwable != null) {
                        ToastUtil.showLongDefault(throwable.getMessage());
                    } else {
                        LogUtil.e("kick out mic and room: " + aVoid);
                        IMNetEaseManager.get().noticeKickOutChatMember(null, targetUid);
                    }
                });
    }

    /**
     * 踢出房间
     *
     * @param context context
     * @return 踢出房间的item
     */
    public static ButtonItem createKickOutRoomItem(Context context, ChatRoomMember member, String roomId, String targetUid) {
        // An empty targetUid makes the click a no-op. Otherwise the kick confirmation is shown,
        // and only its OK button triggers downMicAndKickBySdk.
        return new ButtonItem("踢出房间", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                if (!TextUtils.isEmpty(targetUid)) {
                    kickout(context, member, roomId, targetUid,
                            new DialogManager.AbsOkDialogListener() {
                                @Override
                                public void onOk() {
                                    downMicAndKickBySdk(targetUid, roomId);
                                }
                            });
                }

            }
        });
    }


    /**
     * 加入黑名单
     *
     * @param context context
     * @return 加入黑名单的item
     */
    public static ButtonItem createMarkBlackListItem(Context context, ChatRoomMember member, String roomId) {
        return new ButtonItem("加入黑名单", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                addBlackList(context, member, roomId);
            }
        });
    }



    /**
     * 邀请上麦普通麦序
     */
    @Deprecated
    public static ButtonItem createInviteOnMicItem(String targetUid) {
        return null;
    }


    /**
     * 设置管理员
     */
    @Deprecated
    public static ButtonItem createMarkManagerListItem(String roomUid, String targetUid, boolean isInit) {
        return null;
    }



    /**
     * 送礼物
     *
     * @param context context
     * @return 送礼物的item
     */
    public static ButtonItem createSendGiftItem(Context context, String targetUid) {
        return new ButtonItem("送礼物", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
                showGiftDialog(context, targetUid);
            }
        });
    }

    /**
     * 查看资料
     *
     * @param context context
     * @return 查看资料的item
     */
    public static ButtonItem createCheckUserInfoDialogItem(Context context, String uid) {
        return new ButtonItem("查看资料", new ButtonItem.OnClickListener() {
            @Override
            public void onClick() {
            }
        });
    }

    /**
     * In debug mode this returns before any dialog is created.
     */
    private static void showGiftDialog(Context context, String targetUid) {
        if (GlobalState.isDebugMode()){
            return;
        }
        GiftDialog giftDialog = new GiftDialog(context, LongParseUtil.parseLongSafe(targetUid));
        // Both overloads need a current room and send through sendGiftWithGold with the same
        // trailing arguments. The single-target overload wraps its uid into a one-element list.
        // Only that overload returns early on a null giftInfo.
        giftDialog.setGiftDialogBtnClickListener(new OnGiftDialogBtnClickListener() {
            @Override
            public void onSendGiftBtnClick(GiftInfo giftInfo, long targetUid, int giftNum, int comboCount, int giftWallId, String type) {
                RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (roomInfo == null) {
                    return;
                }
                if (giftInfo == null) {
                    return;
                }
                List<Long> targetUids = new ArrayList<>();
                targetUids.add(targetUid);
                CoreManager.getCore(IGiftCore.class).sendGiftWithGold(giftInfo.getGiftId(), targetUids, roomInfo.getUid(),
                        giftNum, giftInfo.getGoldPrice(), comboCount, giftWallId, "", giftInfo.getVggUrl());
            }

            @Override
            public void onSendGiftBtnClick(GiftInfo giftInfo, List<Long> targetUids, int giftNum, int comboCount, int giftWallId, String type) {
                RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (roomInfo == null) {
                    return;
                }
                CoreManager.getCore(IGiftCore.class).sendGiftWithGold(giftInfo.getGiftId(), targetUids, roomInfo.getUid(),
                        giftNum, giftInfo.getGoldPrice(), comboCount, giftWallId, "", giftInfo.getVggUrl());
            }
        });
        giftDialog.show();
    }

    /**
     * Returns null, with no side effect, when there is no current room or the account is empty.
     */
    public static List<ButtonItem> createAllRoomPublicScreenButtonItems(Context
                                                                                    context, final String account) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null || TextUtils.isEmpty(account)) {
            return null;
        }
        List<ButtonItem> buttonItems = new ArrayList<>();

        LogUtil.d(TAG, "account:" + account + "   chatRoomMember:" + AvRoomDataManager.get().getChatRoomMember(account));

        boolean isSelf = AvRoomDataManager.get().isSelf(account);
        boolean isGuess = AvRoomDataManager.get().isGuess(account);
        boolean isRoomAdmin = AvRoomDataManager.get().isRoomAdmin(account);
        boolean isRoomOwner = AvRoomDataManager.get().isRoomOwner(account);
        boolean isOnMic = AvRoomDataManager.get().isOnMic(account);
        boolean isInAuctionNow = AuctionModel.get().isInAuctionNow();
        int type = roomInfo.getType();
        int tagType = roomInfo.getTagType();

        // 房主、管理员和游客直接打开用户资料页，不返回按钮
        if (AvRoomDataManager.get().isRoomOwner()) {
            UIHelper.showUserInfoAct(context, LongParseUtil.parseLongSafe(account), true);
            return null;
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            UIHelper.showUserInfoAct(context, LongParseUtil.parseLongSafe(account), true);
            return null;
        } else if (AvRoomDataManager.get().isGuess()) {
            UIHelper.showUserInfoAct(context, LongParseUtil.parseLongSafe(account), true);
            return null;
        }

        // For any other current-user role, the list created above is returned instead of null.
        return buttonItems;
    }

    /**
     * Opens the report page about targetUid (type as BaseUrl.getReportUrl takes it).
     */
    public static ButtonItem createReportItem(Context context, String name, int type, long targetUid) {
        // name is used as the button label. The report URL is built when the item is clicked, from
        // the uid logged in at that moment together with targetUid and type.
        return new ButtonItem(name, () -> CommonWebViewActivity.start(context,
                BaseUrl.getReportUrl(CoreManager.getCore(IAuthCore.class).getCurrentUid(), targetUid, type)));
    }

}
