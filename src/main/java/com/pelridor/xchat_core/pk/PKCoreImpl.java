/*
 * Sends PK requests for a room to the server and reports each outcome to IPKCoreClient listeners
 * through notifyClients. Each method builds a parameter map from RequestParamsUtil, adds roomUid
 * from the room info and uid from the signed-in user, issues a POST or GET through OkHttpManager,
 * and maps the result to the matching success or failure callback. A transport error gives code 0
 * with the exception message, a server rejection gives the server's code and message, and a null
 * reply or missing room gives code 0 with "error!". The class keeps no state between calls.
 */
package com.pelridor.xchat_core.pk;

import androidx.core.util.Consumer;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.pk.bean.PKInfo;
import com.pelridor.xchat_core.pk.bean.PKUserScore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PKCoreImpl extends BaseCoreManager implements IPkCore {

    public static final String TAG = "PKCoreImpl";

    @Override
    public void startPK(int mins) {
        // The room is read at call time; if it is null, the method reports failure at once and
        // sends no request.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            Map<String, Object> params = RequestParamsUtil.getRequestParams();
            params.put("roomUid", roomInfo.getUid());
            params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
            // mins is sent as given; zero or a negative value goes to the server unchanged.
            params.put("mins", mins);
            OkHttpManager.getInstance().doPostRequest(UriProvider.startPK(), params,
                    new OkHttpManager.MyCallBack<ServiceResult<String>>() {
                        @Override
                        public void onError(Exception e) {
                            // A network or parsing error becomes code 0 with the exception's
                            // message, which may itself be null.
                            notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_START_FAIL, 0, e.getMessage());
                        }

                        @Override
                        public void onResponse(ServiceResult<String> response) {
                            // A null reply and an unsuccessful reply both go to the failure
                            // branch; only the null case falls back to code 0 and "error!".
                            if (response != null && response.isSuccess()) {
                                notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_START_SUC);
                            } else {
                                notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_START_FAIL,
                                        response == null ? 0 : response.getCode(), response == null ? "error!" : response.getErrorMessage());
                            }
                        }
                    });
        } else {
            // A missing room produces the same code 0 and "error!" as a null reply, so listeners
            // cannot tell the two apart.
            notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_START_FAIL, 0, "error!");
        }
    }

    @Override
    public void cancelPK(boolean isClose) {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            Map<String, Object> params = RequestParamsUtil.getRequestParams();
            params.put("roomUid", roomInfo.getUid());
            params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
            // isClose chooses the closePK endpoint over the cancelPK one, yet both report through
            // the same CANCEL callbacks, so listeners never learn which endpoint was used.
            OkHttpManager.getInstance().doPostRequest(isClose ? UriProvider.closePK() : UriProvider.cancelPK(), params,
                    new OkHttpManager.MyCallBack<ServiceResult<String>>() {
                        @Override
                        public void onError(Exception e) {
                            notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_CANCEL_FAIL, 0, e.getMessage());
                        }

                        @Override
                        public void onResponse(ServiceResult<String> response) {
                            if (response != null && response.isSuccess()) {
                                notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_CANCEL_SUC);
                            } else {
                                notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_CANCEL_FAIL,
                                        response == null ? 0 : response.getCode(), response == null ? "error!" : response.getErrorMessage());
                            }
                        }
                    });
        } else {
            notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_CANCEL_FAIL, 0, "error!");
        }
    }

    @Override
    public void switchToPkRoom(int mins) {
        // This method follows startPK step for step, including the mins parameter, but calls the
        // switch-to endpoint and reports through the SWITCH_TO callbacks.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            Map<String, Object> params = RequestParamsUtil.getRequestParams();
            params.put("roomUid", roomInfo.getUid());
            params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
            params.put("mins", mins);
            OkHttpManager.getInstance().doPostRequest(UriProvider.switchToPkRoom(), params,
                    new OkHttpManager.MyCallBack<ServiceResult<String>>() {
                        @Override
                        public void onError(Exception e) {
                            notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_SWITCH_TO_FAIL, 0, e.getMessage());
                        }

                        @Override
                        public void onResponse(ServiceResult<String> response) {
                            if (response != null && response.isSuccess()) {
                                notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_SWITCH_TO_SUC);
                            } else {
                                notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_SWITCH_TO_FAIL,
                                        response == null ? 0 : response.getCode(), response == null ? "error!" : response.getErrorMessage());
                            }
                        }
                    });
        } else {
            notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_SWITCH_TO_FAIL, 0, "error!");

        }
    }

    @Override
    public void getPKInfo(RoomInfo roomInfo) {
        // Passing a null consumer sends every outcome of the two-argument overload to listeners
        // instead.
        getPKInfo(roomInfo, null);
    }

    @Override
    public void getPKInfo(RoomInfo roomInfo, Consumer<PKInfo> call) {
        // Unlike the other methods, this one uses the room it is given rather than the current
        // room, so a caller can query a room the user is not in.
        if (roomInfo != null) {
            Map<String, Object> params = RequestParamsUtil.getRequestParams();
            params.put("roomUid", roomInfo.getUid());
            params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
            // This is a GET request, whereas start, cancel and switch use POST.
            OkHttpManager.getInstance().doGetRequest(UriProvider.getPKInfo(), params,
                    new OkHttpManager.MyCallBack<ServiceResult<PKInfo>>() {
                        @Override
                        public void onError(Exception e) {
                            // When a consumer is given, every failure becomes accept(null) and
                            // listeners are not notified, so the consumer cannot tell a failure
                            // from a success that carried null data.
                            if (call != null) {
                                call.accept(null);
                            } else {
                                notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_INFO_FAIL, 0, e.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(ServiceResult<PKInfo> response) {
                            if (response != null && response.isSuccess()) {
                                if (call != null) {
                                    call.accept(response.getData());
                                } else {
                                    // The data may be null here even though isSuccess was true;
                                    // this matches the @Nullable parameter of onGetPkInfoSuc.
                                    notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_INFO_SUC, response.getData());
                                }
                            } else {
                                if (call != null) {
                                    call.accept(null);
                                } else {
                                    notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_INFO_FAIL,
                                            response == null ? 0 : response.getCode(), response == null ? "error!" : response.getErrorMessage());
                                }
                            }
                        }
                    });
        } else {
            if (call != null) {
                // A null room with a consumer still calls the consumer, so each call to this
                // overload answers exactly once, either through the consumer or through listeners.
                call.accept(null);
            } else {
                notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_INFO_FAIL, 0, "error!");
            }
        }
    }

    @Override
    public void getPKUsersByScore() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            Map<String, Object> params = RequestParamsUtil.getRequestParams();
            params.put("roomUid", roomInfo.getUid());
            params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
            // The same roomUid and uid parameters as the other methods are sent by GET, and the
            // reply is typed as a list of PKUserScore.
            OkHttpManager.getInstance().doGetRequest(UriProvider.getPKUsers(), params,
                    new OkHttpManager.MyCallBack<ServiceResult<List<PKUserScore>>>() {
                        @Override
                        public void onError(Exception e) {
                            notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_SCORE_CHANGED_FAIL, 0, e.getMessage());
                        }

                        @Override
                        public void onResponse(ServiceResult<List<PKUserScore>> response) {
                            if (response != null && response.isSuccess()) {
                                List<PKUserScore> result = response.getData();
                                // Null data on a successful reply becomes an empty list, so
                                // listeners always get a non-null list on success; a server
                                // success with no data arrives as an empty list.
                                if (result == null) {
                                    result = new ArrayList<>();
                                }
                                notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_SCORE_CHANGED_SUC, result);
                            } else {
                                // On failure no list is sent at all; listeners get only the code
                                // and message through the SCORE_CHANGED failure callback.
                                notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_SCORE_CHANGED_FAIL,
                                        response == null ? 0 : response.getCode(), response == null ? "error!" : response.getErrorMessage());
                            }
                        }
                    });
        } else {
            notifyClients(IPKCoreClient.class, IPKCoreClient.METHOD_ON_GET_PK_SCORE_CHANGED_FAIL, 0, "error!");
        }
    }
}
