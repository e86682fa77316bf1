/*
 * Connects an IMainView to room, user, mic and music requests. Room exit, the user lookup and
 * putting the current user on a mic report back to the view, each guarded by a null view check.
 * Between onCreatePresenter and onDestroyPresenter it is registered with EventHelper, and only
 * then do its @Subscribe methods receive the room lookup and broadcast dialog events. Music
 * library additions report to IMusicDownloaderCoreClient listeners through CoreManager instead of
 * the view.
 */
package com.pelridor.selnerex.common.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.selnerex.base_core.util.SafeJsonObject;
import com.netease.nim.uikit.session.SessionEventListener;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.event.VoiceGroupEvent;
import com.pelridor.xchat_core.home.model.MainModel;
import com.pelridor.xchat_core.home.view.IMainView;
import com.pelridor.xchat_core.makefriedns.BroadcastMsgEvent;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.music.IMusicDownloaderCoreClient;
import com.pelridor.xchat_core.music.bean.HotMusicInfo;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.pelridor.xchat_core.result.UserResult;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomStatus;
import com.pelridor.xchat_core.room.broadcastMsg.FindNewMakeFriendsModel;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.helper.EventHelper;

public class MainPresenter extends AbstractMvpPresenter<IMainView> {

    public static final String TAG = "MainPresenter";

    /**
     * Room model shared by both exit paths and the mic request.
     */
    private final AvRoomModel mAvRoomMode;
    private final MainModel mainModel = new MainModel();
    /**
     * Used only by onOpenBroadcastSendDialog.
     */
    private FindNewMakeFriendsModel findNewMakeFriendsModel;

    public MainPresenter() {
        mAvRoomMode = new AvRoomModel();
        findNewMakeFriendsModel = new FindNewMakeFriendsModel();
    }

    public void exitAvRoom() {
        // The RTC role is set to false before the exit request and stays so whether or not the
        // exit then succeeds; exitRoom below skips this step.
        RtcEngineManager.get().setRole(false);
        mAvRoomMode.exitRoom(new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (getMvpView() != null) {
                    getMvpView().exitRoom();
                }
            }

            // Failures are dropped without telling the view.
            @Override
            public void onFail(int code, String error) {
            }
        });
    }

    public void exitRoom() {
        mAvRoomMode.exitRoom(new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                if (getMvpView() != null) {
                    getMvpView().exitRoom();
                }
            }

            @Override
            public void onFail(int code, String error) {

            }
        });
        // Leaving the public chat room runs as soon as exitRoom returns, regardless of the
        // callback's outcome.
        CoreManager.getCore(IRoomCore.class).getPublicChatRoomManager().leaveRoom();
    }

    public void requestUserInfo(long uid) {
        // Zero or negative uids make no request.
        if (uid <= 0) {
            return;
        }

        mainModel.getUserInfo(uid, new OkHttpManager.MyCallBack<UserResult>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(UserResult response) {
                // Only a successful answer with data reaches controlTab; errors and failed answers
                // leave the tabs as they are.
                if (null != response && response.isSuccess() && response.getData() != null) {
                    LogUtil.d("mainModel getUserInfo response.getData() is " + (response.getData() == null ? "null" : "not null"));
                    if (getMvpView() != null) {
                        getMvpView().controlTab(response.getData());
                    }
                }
            }
        });
    }

    @Deprecated
    public void cpCheck(long targetUid, SessionEventListener.GetCpStateCallback getCpStateCallback) {
    }

    @Deprecated
    public void uploadSong(MusicLocalInfo localMusicInfo, String songName) {
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        // Registration is what lets the @Subscribe methods below receive events; it is matched by
        // the unregister in onDestroyPresenter.
        EventHelper.register(this);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        // Ends the event delivery that started in onCreatePresenter.
        EventHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkRoomAndOpen(VoiceGroupEvent.CheckRoomAndOpenEvent openEvent) {
        // queryUid is the user being looked for; the request also carries the current uid and
        // ticket.
        long herID = openEvent.getQueryUid();
        String herName = openEvent.getHerName();
        Map<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        requestParams.put("queryUid", ObjUtils.parseString(herID));
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.getTheRoomStatus(), requestParams,
                new OkHttpManager.MyCallBack<ServiceResult<RoomStatus>>() {

                    @Override
                    public void onError(Exception e) {
                        // An error with no exception reports nothing to the view.
                        if (e != null) {
                            if (getMvpView() != null) {
                                getMvpView().onFindHerRoomFailure(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<RoomStatus> response) {
                        if (response == null) {
                            if (getMvpView() != null) {
                                // A null response reports a request-failed message.
                                getMvpView().onFindHerRoomFailure("请求失败");
                            }
                        } else {
                            // A room counts as found only when the returned room uid is positive;
                            // a successful answer with uid 0 still reports that the user is no
                            // longer in a room. The found room uid goes first, then the looked-for
                            // uid and name.
                            if (response.isSuccess() && response.getData() != null
                                    && response.getData().getUid() > 0) {
                                if (getMvpView() != null) {
                                    getMvpView().onFindHerRoom(response.getData().getUid(), herID, herName);
                                }
                            } else {
                                if (getMvpView() != null) {
                                    getMvpView().onFindHerRoomFailure("对方已不在房间内");
                                }
                            }
                        }
                    }

                });
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastSend(BroadcastMsgEvent.OnBroadcastSendDialogSend event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenBroadcastSendDialog(BroadcastMsgEvent.OnBroadcastSendDialogOpen event) {
        // The integer in a successful answer is posted as an OnMsgSendCD event; errors and other
        // answers post nothing.
        findNewMakeFriendsModel.requestCD(new OkHttpManager.MyCallBack<ServiceResult<Integer>>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(ServiceResult<Integer> result) {
                if (result != null && result.isSuccess() && result.getData() != null) {
                    EventHelper.post(new BroadcastMsgEvent.OnMsgSendCD(result.getData()));
                }
            }
        });
    }

    /**
     * Posts the song id with the current uid and ticket; listeners receive the same HotMusicInfo
     * on both outcomes.
     */
    public void addSongToMyLibrary(final HotMusicInfo myMusicInfo) {
        Map<String, Object> requestParams = RequestParamsUtil.getRequestParams();
        requestParams.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        requestParams.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        requestParams.put("songId", ObjUtils.parseString(myMusicInfo.getId()));
        OkHttpManager.getInstance().doPostRequest(UriProvider.getAddHotSong(), requestParams, new OkHttpManager.MyCallBack<SafeJsonObject>() {
            @Override
            public void onError(Exception e) {
                CoreManager.notifyClients(IMusicDownloaderCoreClient.class, "addSongFailure", myMusicInfo);
            }

            @Override
            public void onResponse(SafeJsonObject response) {
                // Only code 200 counts as success; a null response, any other code and a network
                // error all send addSongFailure.
                if (response != null && response.getIntSafe("code") == 200) {
                    CoreManager.notifyClients(IMusicDownloaderCoreClient.class, "addSongSucceed", myMusicInfo);
                } else {
                    CoreManager.notifyClients(IMusicDownloaderCoreClient.class, "addSongFailure", myMusicInfo);
                }
            }
        });
    }

    /**
     * Does nothing without a current room; the room id is taken from it at call time.
     */
    private void upMicroPhone(int micPosition, final String uid, boolean isOpenMicro) {
        final RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo == null) {
            return;
        }
        mAvRoomMode.upMicroPhone(micPosition, uid, ObjUtils.parseString(roomInfo.getRoomId()), isOpenMicro, new CallBack<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtil.i(TAG, "用户%s上麦成功：%s", uid, data);
                if (getMvpView() != null) {
                    // The view is told only on success; a failure is only logged.
                    getMvpView().showInviteUpMicSuccess();
                }
            }

            @Override
            public void onFail(int code, String error) {
                LogUtil.i(TAG, "用户%s上麦失败：%s----", uid, error);
            }
        });
    }


    /**
     * 邀请用户进行上麦
     *
     * @param micPosition micPosition
     */
    public void onInviteUpMic(int micPosition) {
        LogUtil.i(TAG, "onInviteUpMic() micPosition = %d", micPosition);
        // The flag is cleared before the mic request and stays cleared even if the request fails.
        AvRoomDataManager.get().mIsNeedOpenMic = false;
        // Always puts the current user, not another uid, on the given position with the microphone
        // open.
        upMicroPhone(micPosition, ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()), true);
    }
}
