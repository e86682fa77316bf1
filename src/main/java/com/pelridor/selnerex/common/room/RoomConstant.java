package com.pelridor.selnerex.common.room;

import android.content.Context;

import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.utils.RoomUtil;
import com.pelridor.xchat_core.bean.HerUserInfo;
import com.pelridor.xchat_core.manager.AVRTCEngineManager;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybutils.utils.log.LogUtil;

public class RoomConstant {

    //超级用户
    public static final int SUPER_USER_CODE = 200050;

    //房间错误状态码
    // 取消房间密码
    public static final int ERROR_CODE_ROOM_CANCEL_PWD = 460;
    // 房间密码错误
    public static final int ERROR_CODE_ROOM_PWD_ERROR = 461;
    // 房间已设置密码
    public static final int ERROR_CODE_ROOM_HAS_PWD = 1503;

    /**
     * 进入房间（无邀请）
     *
     * @param context         上下文
     * @param targetId        进入房间uid
     */
    public static void start(Context context, long targetId) {
        start(context, targetId, (String) null);
    }

    /**
     * 进入房间（带基础资料，无邀请）
     *
     * @param context         上下文
     * @param targetId        进入房间uid
     * @param userInfo        进入房间基础资料
     */
    public static void start(Context context, long targetId, HerUserInfo userInfo) {
        start(context, targetId, userInfo, null);
    }

    /**
     * 进入房间（无邀请）
     *
     * @param context         上下文
     * @param targetId        进入房间uid
     * @param micPosition     麦位位置
     */
    public static void start(Context context, long targetId, String micPosition) {
        start(context, targetId, null, null, micPosition);
    }

    /**
     * 进入房间（无邀请）
     *
     * @param context         上下文
     * @param targetId        进入房间uid
     * @param micPosition     麦位位置
     * @param gameId          游戏id
     */
    public static void start(Context context, long targetId, String micPosition, int gameId) {
        start(context, targetId, null, null, micPosition, gameId);
    }

    /**
     * 接受邀请进入房间
     *
     * @param context         上下文
     * @param targetId        进入房间uid
     * @param inviteUid       邀请人uid
     * @param micPosition     麦位位置
     */
    public static void start(Context context, long targetId, String inviteUid, String micPosition) {
        // Integer.MIN_VALUE means no game. The later check is gameId > 0, so any non-positive
        // value counts as no game.
        start(context, targetId, inviteUid, micPosition, Integer.MIN_VALUE);
    }

    /**
     * 接受邀请进入房间
     *
     * @param context         上下文
     * @param targetId        进入房间uid
     * @param inviteUid       邀请人uid
     * @param micPosition     麦位位置
     * @param gameId          游戏id
     */
    public static void start(Context context, long targetId, String inviteUid, String micPosition, int gameId) {
        start(context, targetId, null, inviteUid, micPosition, gameId);
    }

    /**
     * 进入房间（带基础资料，无邀请）
     *
     * @param context         上下文
     * @param targetId        进入房间uid
     * @param userInfo        进入房间基础资料
     * @param micPosition     麦位位置
     */
    public static void start(Context context, long targetId, HerUserInfo userInfo, String micPosition) {
        // Integer.MIN_VALUE means no game, the same as in the invite overload.
        start(context, targetId, userInfo, micPosition, Integer.MIN_VALUE);
    }

    /**
     * 进入房间（带基础资料，无邀请）
     *
     * @param context         上下文
     * @param targetId        进入房间uid
     * @param userInfo        进入房间基础资料
     * @param micPosition     麦位位置
     * @param gameId          游戏id
     */
    public static void start(Context context, long targetId, HerUserInfo userInfo, String micPosition, int gameId) {
        start(context, targetId, userInfo, null, micPosition, gameId);
    }

    /**
     * 进入房间（有邀请）
     *
     * @param context         上下文
     * @param targetId        进入房间uid
     * @param userInfo        进入房间基础资料
     * @param inviteUid       邀请人uid
     * @param micPosition     麦位位置
     */
    public static void start(Context context, long targetId, HerUserInfo userInfo, String inviteUid, String micPosition) {
        // Integer.MIN_VALUE means no game. This keeps every overload on the six-argument path.
        start(context, targetId, userInfo, inviteUid, micPosition, Integer.MIN_VALUE);
    }

    /**
     * 进入房间（有邀请）
     *
     * @param context         上下文
     * @param targetId        进入房间uid
     * @param userInfo        进入房间基础资料
     * @param inviteUid       邀请人uid
     * @param micPosition     麦位位置
     * @param gameId          游戏id
     */
    public static void start(Context context, long targetId, HerUserInfo userInfo, String inviteUid, String micPosition, int gameId) {
        LogUtil.d("RoomConstant", "RoomConstant.start -> roomUid:%s, inviteUid:%s, gameId:%s, isImSocket: %s", targetId, inviteUid, gameId, GlobalState.isDebugMode());
        // Entering a room is refused while a call is active. Only the toast text depends on
        // whether a game id was given.
        if (AVRTCEngineManager.Companion.getInstance().isCalling()) {
            if (gameId > 0) {
                ToastUtil.showLongDefault(context.getString(R.string.enter_room_tip1));
            } else {
                ToastUtil.showLongDefault(context.getString(R.string.enter_room_tip));
            }
            return;
        }

        // Built as a Runnable so that it can run at once, or only after the current room has been
        // exited.
        Runnable startAvRoomRunnable = () -> {
            // A null userInfo selects the AVRoomActivity overload that takes no user data.
            if (userInfo == null) {
                AVRoomActivity.start(context, targetId, inviteUid, micPosition, gameId);
            } else {
                AVRoomActivity.start(context, targetId, inviteUid, userInfo, micPosition, gameId);
            }
        };

        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // 当前已在其他房间时，先退出再进入
        if (roomInfo != null && roomInfo.getUid() != targetId) {
            DialogManager dialogManager = new DialogManager(context);
            // Failure to show the dialog is logged and swallowed so that the exit still goes
            // ahead.
            try {
                dialogManager.showProgressDialog(context, R.string.loading);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The new room is entered whatever the exit result is. Mute and minimize are reset
            // first so that the old room's state does not carry over.
            RoomUtil.exitRoom(result -> {
                LogUtil.d("RoomConstant", "exitRoom -> result:" + result);
                RtcEngineManager.get().setMute(false);
                AvRoomDataManager.get().setMinimize(false);
                try {
                    dialogManager.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                startAvRoomRunnable.run();
            });
        } else {
            // Reached when there is no current room or the target is the same room, so nothing is
            // exited.
            startAvRoomRunnable.run();
        }
    }


}
