package com.pelridor.selnerex.common.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMChatRoomSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.avroom.fragment.HomePartyFragmentV2;
import com.pelridor.selnerex.common.room.dialog.ExitRoomDialog;
import com.pelridor.selnerex.common.ui.home.event.RefreshRoomEvent;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.RoomUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.HerUserInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.RoomContributionWorkManager;
import com.pelridor.xchat_core.manager.RoomEvent;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.RoomFinishReason;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间界面: the live audio room. It enters the room its start method names (room info from the
 * server, then the chat room, then the voice channel) and shows the party room in it. A room the
 * user only minimized is shown again without entering it anew.
 */
public class AVRoomActivity extends BaseActivity {

    private static final String TAG = "AVRoomActivity";

    /** Extras; HomePartyFragmentV2.onNewIntent reads ROOM_UID and backgroundUrl. */
    public static final String EXTRA_ROOM_UID = "ROOM_UID";
    public static final String EXTRA_BACKGROUND_URL = "backgroundUrl";
    public static final String EXTRA_INVITE_UID = "inviteUid";
    public static final String EXTRA_HER_USER_INFO = "herUserInfo";
    public static final String EXTRA_GAME_ID = "gameId";

    /** How long a user stays in a room they do not follow before the follow hint shows. */
    static final long NO_ATTENTION_DELAY_MS = 3 * 60 * 1000L;

    private long roomUid;
    private final Runnable showNoAttentionRunning = this::showNoAttention;

    /**
     * 进入房间
     *
     * @param roomUid       房主uid
     * @param inviteUid     邀请人uid (may be null)
     * @param backgroundUrl 房间背景, shown until the room info arrives
     * @param gameId        游戏id; not positive means no game
     */
    public static void start(Context context, long roomUid, String inviteUid, String backgroundUrl, int gameId) {
        start(context, roomUid, inviteUid, null, backgroundUrl, gameId);
    }

    public static void start(Context context, long roomUid, String inviteUid, HerUserInfo userInfo,
                             String backgroundUrl, int gameId) {
        if (context == null) return;
        Intent intent = new Intent(context, AVRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_UID, roomUid);
        intent.putExtra(EXTRA_INVITE_UID, inviteUid);
        intent.putExtra(EXTRA_HER_USER_INFO, userInfo);
        intent.putExtra(EXTRA_BACKGROUND_URL, backgroundUrl);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_av_room);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RoomContributionWorkManager.get().onCreateByAVRoom();
        EventBus.getDefault().register(this);
        IMNetEaseManager.get().subscribeChatRoomEventObservable(this::onRoomEvent, this);
        enterRoom(getIntent());
    }

    /** Put out of the chat room by a manager or by the blacklist, the user leaves the room (MainActivity counts both). */
    private void onRoomEvent(RoomEvent event) {
        ChatRoomKickOutEvent kick = event.getEvent() == IMNetEaseManager.EVENT_KICK_OUT_ROOM ? event.getReason() : null;
        if (kick != null && (kick.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER
                || kick.getReason() == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED)) {
            // as the queue's kick-out order does (ViewWorkManager, type 8): not minimized, so the RTC room is reset
            AvRoomDataManager.get().setMinimize(false);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        long uid = intent.getLongExtra(EXTRA_ROOM_UID, 0L);
        Fragment room = getRoomFragment();
        if (uid == roomUid && room instanceof BaseFragment) {
            ((BaseFragment) room).onNewIntent(intent);
            return;
        }
        // Another room: the caller has already left the old one (RoomConstant.start).
        if (room != null) getSupportFragmentManager().beginTransaction().remove(room).commitNowAllowingStateLoss();
        enterRoom(intent);
    }

    private void enterRoom(Intent intent) {
        roomUid = intent.getLongExtra(EXTRA_ROOM_UID, 0L);
        LogUtil.d(TAG, "enterRoom -> roomUid:%s, inviteUid:%s", roomUid, intent.getStringExtra(EXTRA_INVITE_UID));
        if (roomUid <= 0) {
            toast(R.string.data_exception);
            finish();
            return;
        }
        showBackground(intent.getStringExtra(EXTRA_BACKGROUND_URL));
        RoomInfo current = AvRoomDataManager.get().getCurrentRoomInfo();
        if (current != null && current.getUid() == roomUid) {
            // Back from a minimized room: it is still entered.
            showRoom(current);
            return;
        }
        getDialogManager().showProgressDialog(this, R.string.loading);
        long myUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        CoreManager.getCore(IRoomCore.class).getRoomInfo(roomUid, myUid, this::onRoomInfo);
    }

    private void onRoomInfo(@Nullable RoomInfo roomInfo) {
        if (isFinishing() || isDestroyed()) return;
        if (roomInfo == null) {
            failEnter(getString(R.string.network_error_reload));
            return;
        }
        AvRoomDataManager.get().setCurrentRoomInfo(TAG, roomInfo);
        EnterChatRoomData data = new EnterChatRoomData(String.valueOf(roomInfo.getRoomId()));
        NIMChatRoomSDK.getChatRoomService().enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                if (isFinishing() || isDestroyed()) {
                    if (AvRoomDataManager.get().getCurrentRoomInfo() == roomInfo) {
                        AvRoomDataManager.get().setMinimize(false);
                        RoomUtil.exitRoom(result -> LogUtil.d(TAG, "exitRoom -> result:%s", result));
                    } else {
                        NIMChatRoomSDK.getChatRoomService().exitChatRoom(String.valueOf(roomInfo.getRoomId()));
                    }
                    return;
                }
                long myUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                RtcEngineManager.get().startRtcEngine(myUid, "", roomInfo, roomInfo.getUid() == myUid);
                IMNetEaseManager.get().joinAvRoom();
                getDialogManager().dismissDialog();
                showRoom(roomInfo);
            }

            @Override
            public void onFailed(int code) {
                failEnter(getString(R.string.network_error_reload) + " (" + code + ")");
            }

            @Override
            public void onException(Throwable exception) {
                failEnter(getString(R.string.network_error_reload));
            }
        });
    }

    /** The room cannot be entered: say so and close, leaving nothing half entered. */
    private void failEnter(String message) {
        if (isFinishing() || isDestroyed()) return;
        getDialogManager().dismissDialog();
        toast(message);
        finishRoom(RoomFinishReason.Companion.failure(message, null));
    }

    private void showRoom(RoomInfo roomInfo) {
        if (!TextUtils.isEmpty(roomInfo.getBackPic())) showBackground(roomInfo.getBackPic());
        if (getRoomFragment() == null) {
            String backgroundUrl = getIntent().getStringExtra(EXTRA_BACKGROUND_URL);
            if (TextUtils.isEmpty(backgroundUrl)) backgroundUrl = roomInfo.getBackPic();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.av_room_content, HomePartyFragmentV2.newInstance(roomUid, backgroundUrl))
                    .commitAllowingStateLoss();
        }
        getHandler().removeCallbacks(showNoAttentionRunning);
        if (!AvRoomDataManager.get().isRoomOwner()) {
            getHandler().postDelayed(showNoAttentionRunning, NO_ATTENTION_DELAY_MS);
        }
    }

    /** The room's background behind the room; none leaves the plain colour. */
    private void showBackground(@Nullable String url) {
        ImageView background = findViewById(R.id.av_room_bg);
        if (TextUtils.isEmpty(url)) Glide.with(this).clear(background);
        else ImageLoadUtils.loadImage(this, url, background);
    }

    /** A new background picked for this room (RoomSelectBgActivity). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshRoom(RefreshRoomEvent event) {
        RoomInfo info = event.getRoomInfo();
        if (info != null && info.getUid() == roomUid && !TextUtils.isEmpty(info.getBackPic())) showBackground(info.getBackPic());
    }

    @Nullable
    private Fragment getRoomFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.av_room_content);
    }

    /** The follow hint, shown while the room's follow button is still offered. */
    private void showNoAttention() {
        Fragment room = getRoomFragment();
        if (!(room instanceof HomePartyFragmentV2) || room.getView() == null) return;
        View follow = room.getView().findViewById(R.id.image_attention);
        if (follow != null && follow.getVisibility() == View.VISIBLE) {
            ((HomePartyFragmentV2) room).showRoomToastLong(getString(R.string.room_follow_hint_p07));
        }
    }

    /** Drops the pending follow hint, e.g. when the user is about to change rooms. */
    public void cancelShowNoAttentionRunning() {
        getHandler().removeCallbacks(showNoAttentionRunning);
    }

    @Nullable
    public RoomInfo getCurrentRoomInfo() {
        return AvRoomDataManager.get().getCurrentRoomInfo();
    }

    public long getRoomUid() {
        return roomUid;
    }

    /** Asks whether to keep the room (minimize) or leave it. */
    public void showRoomExitDialog(boolean isOpenRoom) {
        if (isFinishing() || isDestroyed()) return;
        new ExitRoomDialog(this).showRoomExitDialog(isOpenRoom);
    }

    /** Leaves the room and closes the screen. */
    public void exitRoom() {
        finishRoom(RoomFinishReason.Companion.success("exitRoom"));
    }

    /** Leaves the room (chat room, voice channel, server) and closes the screen. */
    public void finishRoom(RoomFinishReason reason) {
        AvRoomDataManager.get().setMinimize(false);
        RoomUtil.exitRoom(result -> LogUtil.d(TAG, "exitRoom -> result:%s", result));
        doFinishWith(reason);
    }

    /** Closes the screen only; a minimized room goes on. */
    public void doFinishWith(RoomFinishReason reason) {
        LogUtil.i(TAG, "finish -> roomUid:%s, reason:%s", roomUid, reason);
        cancelShowNoAttentionRunning();
        finish();
    }

    public void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm == null) return;
        imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        showRoomExitDialog(AvRoomDataManager.get().isRoomOwner());
    }

    @Override
    protected void onDestroy() {
        cancelShowNoAttentionRunning();
        RoomContributionWorkManager.get().onDestroyByAVRoom();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
