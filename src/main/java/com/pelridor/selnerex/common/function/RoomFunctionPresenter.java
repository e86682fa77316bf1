/*
 * Loads the current room's contribution ranking over HTTP, passes it to the view, and refreshes
 * the view's music entry. initView runs from onCreate and again from joinRoomSuccess, so a ranking
 * request skipped for lack of room info is retried after joining. The two chair-change subscribers
 * are delivered on the main thread and refresh only the music entry. Every view call comes after a
 * getView() null check, since the view may be gone when an asynchronous response or event arrives.
 */
package com.pelridor.selnerex.common.function;

import com.pelridor.selnerex.api.room.RoomEvent;
import com.pelridor.selnerex.api.room.info.RoomInfo;
import com.pelridor.selnerex.common.room.RoomBasePresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.room.RoomAction;
import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间功能栏 Presenter：加载贡献榜并刷新音乐入口
 *
 */
public class RoomFunctionPresenter extends RoomBasePresenter<com.pelridor.selnerex.common.room.function.IRoomFunctionView> {
    private String TAG = "RoomFunctionPresenter";

    private void getRankData() {
        final RoomInfo roomInfo = mRoomSession.getRoomInfo();
        // Without room info there is no uid to query, so the request is skipped rather than sent
        // with a missing id.
        if (roomInfo == null) {
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(roomInfo.getUid()));
        params.put("dataType", "2");
        params.put("type", "1");
        String url = UriProvider.JAVA_WEB_URL + "/roomctrb/queryByType";
        OkHttpManager.getInstance().doGetRequest(
                url, params, new OkHttpManager.MyCallBack<ServiceResult<List<RoomConsumeInfo>>>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.e(TAG, "getData, onError： ", e);
                    }

                    @Override
                    public void onResponse(ServiceResult<List<RoomConsumeInfo>> response) {
                        LogUtil.i(TAG, "getData, onResponse: response: %s", response);
                        // The response arrives asynchronously, possibly after the view has
                        // detached.
                        if (getView() == null) {
                            return;
                        }
                        // A failed or null response, or null data, leaves the current rank avatars
                        // as they are.
                        if (response != null && response.isSuccess()) {
                            List<RoomConsumeInfo> roomConsumeInfoList = response.getData();
                            if (roomConsumeInfoList != null) {
                                getView().updateRankView(roomConsumeInfoList);
                            }
                        }
                    }
                });
    }

    private void initView() {
        // The request starts before the view check because it needs only the room session, and its
        // callback checks the view again.
        getRankData();
        if (getView() == null) {
            return;
        }
        getView().updateMusicView();
    }

    private void updateMusicView() {
        if (getView() == null) {
            return;
        }
        getView().updateMusicView();
    }

    @Override
    protected void joinRoomSuccess() {
        initView();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomAction.OnChairStateChange onChairStateChange) {
        updateMusicView();
    }

    /**
     * This overload takes a second chair event type, and both overloads lead to the same music
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomEvent.OnChairChange onChairStateChange) {
        updateMusicView();
    }
}
