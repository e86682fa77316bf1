/*
 * Fetches the current room's contribution ranking over HTTP and pushes it to the attached
 * IRoomFunctionView, and refreshes the view's music control. onCreate starts one rank request and
 * one music refresh; after that, each chair-state event received by onChairChange on the main
 * thread triggers another music refresh. Every view call is guarded by a null check because the
 * view can be gone before a callback or event arrives.
 */
package com.pelridor.selnerex.common.room.function;

import com.pelridor.selnerex.common.room.RoomBasePresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.RoomAction;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.queue.bean.RoomConsumeInfo;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomFunctionPresenter extends RoomBasePresenter<IRoomFunctionView> {

    private String TAG = "RoomFunctionPresenter";

    public RoomFunctionPresenter() {
    }

    private void getRankData() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // With no current room there is no owner uid to query by, so no request is made and the
        // view keeps its placeholders.
        if (roomInfo == null) {
            return;
        }

        // Starts from the shared default parameters, then adds the room owner's uid and the fixed
        // dataType and type values the endpoint is queried with.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(roomInfo.getUid()));
        params.put("dataType", "2");
        params.put("type", "1");
        String url = UriProvider.JAVA_WEB_URL + "/roomctrb/queryByType";
        OkHttpManager.getInstance().doGetRequest(url, params,
                new OkHttpManager.MyCallBack<ServiceResult<List<RoomConsumeInfo>>>() {
                    @Override
                    public void onError(Exception e) {
                        // Failures are only logged; the view keeps whatever avatars it already
                        // shows.
                        LogUtil.e(TAG, "getData, onError： ", e);
                    }

                    @Override
                    public void onResponse(ServiceResult<List<RoomConsumeInfo>> response) {
                        LogUtil.i(TAG, "getData, onResponse: response: %s", response);
                        // The response can arrive after the view has been detached, so it is
                        // dropped in that case.
                        if (getView() == null)
                            return;
                        // A null, unsuccessful or data-less response leaves the view untouched; an
                        // empty list still goes through, which lets the view reset both avatar
                        // slots to the placeholder.
                        if (response != null && response.isSuccess()) {
                            List<RoomConsumeInfo> list = response.getData();
                            if (list != null) {
                                getView().updateRankView(list);
                            }
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomAction.OnChairStateChange event) {
        if (getView() == null)
            return;
        getView().updateMusicView();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The rank request is asynchronous, so the music refresh below runs before its result
        // arrives.
        getRankData();
        if (getView() == null)
            return;
        getView().updateMusicView();
    }
}
