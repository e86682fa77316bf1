/*
 * Sends the agency requests to the server and reports each result to registered IAgencyClient
 * listeners instead of returning it. Each public request method builds a parameter map from
 * RequestParamsUtil.getRequestParams(), usually adds the current uid taken from IAuthCore, and
 * submits a JSON request through RequestManager to an endpoint from UriProvider, together with
 * language parameters for the current context. The response and error callbacks then call
 * notifyClients with an event name: the success name on SC_SUCCESS, or the same name with "Fail"
 * on a failed response or a request error. The calls return at once and their results arrive later
 * through those callbacks, so a listener has to be registered before the call to see the outcome.
 * getMyLabor can also hand its result straight to a Consumer.
 */
package com.pelridor.xchat_core.agency;

import androidx.core.util.Consumer;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.agency.bean.AgencyApplicationInfo;
import com.pelridor.xchat_core.agency.bean.AgencyInfo;
import com.pelridor.xchat_core.agency.bean.AgencyRegistInfo;
import com.pelridor.xchat_core.agency.bean.HostDataBean;
import com.pelridor.xchat_core.agency.bean.HostDetailInfo;
import com.pelridor.xchat_core.agency.bean.HostMasterInfo;
import com.pelridor.xchat_core.agency.bean.HostRankBean;
import com.pelridor.xchat_core.agency.bean.HostSearchInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p> 代理模块 </p>
 */
public class AgencyCoreImpl extends BaseCoreManager implements IAgencyCore {

    private final static String TAG = "AgencyCoreImpl";
    private final Map<Long, HostMasterInfo> mAgencyCache = new ConcurrentHashMap<>();

    /**
     * Registers this core with CoreManager.addClient as soon as it is constructed.
     */
    public AgencyCoreImpl() {
        CoreManager.addClient(this);
    }

    /**
     * Asks for the current user's registration info and sends onGetRegisterInfo with the
     * AgencyRegistInfo payload, which may be null if the server returns none.
     */
    @Override
    public void getRegisterInfo() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        // The uid comes from IAuthCore at call time, so this request is made for whichever user is
        // logged in when it is sent.
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        ResponseCallback<ServiceResult<AgencyRegistInfo>> callback = new ResponseCallback<ServiceResult<AgencyRegistInfo>>() {
            @Override
            public void onResponse(ServiceResult<AgencyRegistInfo> response) {
                // A response counts as a success only if it is non-null and its code equals
                // ServiceResult.SC_SUCCESS. Any other code goes to the fail event.
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    AgencyRegistInfo data = response.getData();
                    notifyClients(IAgencyClient.class, "onGetRegisterInfo", data);
                } else {
                    // When the response itself is null, the fail event carries a null message
                    // rather than a server message.
                    notifyClients(IAgencyClient.class, "onGetRegisterInfoFail", response != null ? response.getMessage() : null);
                }
            }
        };
        // A request error reaches listeners through the same fail event name as a server-side
        // failure, so listeners can't tell the two apart by event name.
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onGetRegisterInfoFail", error.getMessage());
        // The endpoint, the language parameters, the body parameters, both callbacks and the
        // expected data class all go to RequestManager in one call. The trailing int is passed
        // through unchanged.
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getRegisterInfo(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                AgencyRegistInfo.class, 0);
    }

    /**
     * Sends a request to join the agency identified by laborId, with the given whatsapp value
     * forwarded unchanged. The resulting AgencyApplicationInfo goes out in onApplyToJoinAgency.
     */
    @Override
    public void applyToJoin(String laborId, String whatsapp) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("laborId", laborId);
        params.put("whatsapp", whatsapp);
        ResponseCallback<ServiceResult<AgencyApplicationInfo>> callback = new ResponseCallback<ServiceResult<AgencyApplicationInfo>>() {
            @Override
            public void onResponse(ServiceResult<AgencyApplicationInfo> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    // On success the listeners get response.getData() as returned, with no null
                    // check on the payload.
                    notifyClients(IAgencyClient.class, "onApplyToJoinAgency", response.getData());
                } else {
                    notifyClients(IAgencyClient.class, "onApplyToJoinAgencyFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onApplyToJoinAgencyFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.applyToJoin(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                AgencyApplicationInfo.class, 1);

    }

    /**
     * Fetches the current user's HostMasterInfo and reports it through onGetMyLaborInfo or
     * onGetMyLaborInfoFail.
     */
    @Override
    public void getMyLaborInfo() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        ResponseCallback<ServiceResult<HostMasterInfo>> callback = new ResponseCallback<ServiceResult<HostMasterInfo>>() {
            @Override
            public void onResponse(ServiceResult<HostMasterInfo> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onGetMyLaborInfo", response.getData());
                } else {
                    notifyClients(IAgencyClient.class, "onGetMyLaborInfoFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onGetMyLaborInfoFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getMyLaborInfo(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                HostMasterInfo.class, 0);
    }

    /**
     * Convenience overload that only notifies listeners. It passes a null consumer, so no direct
     * callback is made.
     */
    @Override
    public void getMyLabor() {
        getMyLabor(null);
    }

    /**
     * Fetches the current user's labor application and reports it two ways: first to IAgencyClient
     * listeners, then to the optional consumer.
     */
    @Override
    public void getMyLabor(Consumer<AgencyApplicationInfo> call) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        ResponseCallback<ServiceResult<AgencyApplicationInfo>> callback = new ResponseCallback<ServiceResult<AgencyApplicationInfo>>() {
            @Override
            public void onResponse(ServiceResult<AgencyApplicationInfo> response) {
                // data stays null unless the response is a success, so one null check below covers
                // both a failed code and a missing payload.
                AgencyApplicationInfo data = null;
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    data = response.getData();
                }
                // A success code with a null payload is still reported as onGetMyLaborFail. For
                // example, SC_SUCCESS with no data gives a fail event carrying the server message,
                // and the consumer gets null.
                if (data != null) {
                    notifyClients(IAgencyClient.class, "onGetMyLabor", data);
                } else {
                    notifyClients(IAgencyClient.class, "onGetMyLaborFail", response != null ? response.getMessage() : null);
                }
                // The consumer runs after the listeners have been notified and gets the same data
                // value. A null call skips this step.
                if (call != null) {
                    call.accept(data);
                }
            }
        };
        // On a request error the consumer also gets null, so a caller can treat null on every
        // failure path as "no labor info" without a separate error callback.
        ErrorCallback errorCallback = error -> {
            notifyClients(IAgencyClient.class, "onGetMyLaborFail", error.getMessage());
            if (call != null) {
                call.accept(null);
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getMyLabor(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                AgencyApplicationInfo.class, 0);

    }

    @Override
    public void getLaborMsgStatus(String tag) {

    }

    /**
     * Looks up an agency by its laborNo. Unlike the other requests here, it does not add the
     * current uid to the parameters.
     */
    @Override
    public void searchAgency(String laborNo) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("laborNo", laborNo);
        ResponseCallback<ServiceResult<AgencyInfo>> callback = new ResponseCallback<ServiceResult<AgencyInfo>>() {
            @Override
            public void onResponse(ServiceResult<AgencyInfo> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onSearchAgency", response.getData());
                } else {
                    notifyClients(IAgencyClient.class, "onSearchAgencyFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onSearchAgencyFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.searchAgency(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                AgencyInfo.class, 0);
    }

    /**
     * Submits a new agency registration for the current user. All fields go into the parameter map
     * as given, and the success event onRegistAgency carries no payload.
     */
    @Override
    public void registerAgency(String laborNick, int certType, String cert, String certImgJson, String whatsapp, int recommend) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("laborNick", laborNick);
        // certType is converted with ObjUtils.parseString, while recommend is stored as a raw int
        // in the map.
        params.put("certType", ObjUtils.parseString(certType));
        params.put("cert", cert);
        params.put("certImgJson", certImgJson);
        params.put("whatsapp", whatsapp);
        params.put("recommend", recommend);
        // The raw ServiceResult type is used because only the result code matters here. No data
        // object is read on success.
        ResponseCallback<ServiceResult> callback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onRegistAgency");
                } else {
                    notifyClients(IAgencyClient.class, "onRegistAgencyFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onRegistAgencyFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.registerAgency(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                ServiceResult.class, 1);

    }

    /**
     * Searches for a host by selnerexNo on behalf of the current user and reports the
     * HostSearchInfo through onSearchAnchor.
     */
    @Override
    public void searchAnchor(String selnerexNo) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("selnerexNo", selnerexNo);
        ResponseCallback<ServiceResult<HostSearchInfo>> callback = new ResponseCallback<ServiceResult<HostSearchInfo>>() {
            @Override
            public void onResponse(ServiceResult<HostSearchInfo> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onSearchAnchor", response.getData());
                } else {
                    notifyClients(IAgencyClient.class, "onSearchAnchorFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onSearchAnchorFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.searchAnchor(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                HostSearchInfo.class, 0);
    }

    /**
     * Sends an invitation to the user invitedUid from the current user. Success is reported as
     * onInviteAnchor with no payload.
     */
    @Override
    public void inviteAnchor(int invitedUid) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Both ids are sent as strings. The invited uid and the inviting uid travel under separate
        // keys, so the order they are put in does not matter.
        params.put("invitedUid", ObjUtils.parseString(invitedUid));
        params.put("uid", ObjUtils.parseString(uid));
        ResponseCallback<ServiceResult> callback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onInviteAnchor");
                } else {
                    notifyClients(IAgencyClient.class, "onInviteAnchorFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onInviteAnchorFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.inviteAnchor(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                ServiceResult.class, 1);

    }

    /**
     * Asks the server to end the current user's labor membership identified by the application id.
     * Only the result code is checked.
     */
    @Override
    public void leaveLabor(int laborUserApplicationId) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("laborUserApplicationId", ObjUtils.parseString(laborUserApplicationId));
        ResponseCallback<ServiceResult> callback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onLeaveLabor");
                } else {
                    notifyClients(IAgencyClient.class, "onLeaveLaborFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onLeaveLaborFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.leaveLabor(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                ServiceResult.class, 1);

    }

    /**
     * Fetches the application the current user has submitted and reports it through
     * onGetMyApplyLabor or onGetMyApplyLaborFail.
     */
    @Override
    public void getMyApplyLabor() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        ResponseCallback<ServiceResult<AgencyApplicationInfo>> callback = new ResponseCallback<ServiceResult<AgencyApplicationInfo>>() {
            @Override
            public void onResponse(ServiceResult<AgencyApplicationInfo> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onGetMyApplyLabor", response.getData());
                } else {
                    notifyClients(IAgencyClient.class, "onGetMyApplyLaborFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onGetMyApplyLaborFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getMyApplyLabor(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                AgencyApplicationInfo.class, 0);

    }

    /**
     * Requests the list of users under the current user's labor, filtered by tag and selnerexNo as
     * given. The list goes to listeners in onGetLaborUserList.
     */
    @Override
    public void getLaborUserList(String tag, String selnerexNo) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("tag", tag);
        params.put("selnerexNo", selnerexNo);
        ResponseCallback<ServiceResult<List<HostSearchInfo>>> callback = new ResponseCallback<ServiceResult<List<HostSearchInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<HostSearchInfo>> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onGetLaborUserList", response.getData());
                } else {
                    notifyClients(IAgencyClient.class, "onGetLaborUserListFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onGetLaborUserListFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getLaborUserList(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                ServiceResult.class, 0);

    }

    /**
     * Asks the server to remove the member with laborUserId. Success is reported as
     * onDismissAnchor with no payload.
     */
    @Override
    public void dismissAnchor(int laborUserId) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("laborUserId", ObjUtils.parseString(laborUserId));
        ResponseCallback<ServiceResult> callback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onDismissAnchor");
                } else {
                    notifyClients(IAgencyClient.class, "onDismissAnchorFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onDismissAnchorFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.dismissAnchor(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                ServiceResult.class, 1);

    }

    /**
     * Withdraws the pending application identified by laborUserApplicationId for the current user,
     * reporting onWithdrawApply or onWithdrawApplyFail.
     */
    @Override
    public void withdrawApply(int laborUserApplicationId) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("laborUserApplicationId", ObjUtils.parseString(laborUserApplicationId));
        ResponseCallback<ServiceResult> callback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onWithdrawApply");
                } else {
                    notifyClients(IAgencyClient.class, "onWithdrawApplyFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onWithdrawApplyFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.withdrawApply(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                ServiceResult.class, 1);

    }

    /**
     * Fetches HostDetailInfo for the labor lid and the given month. The events are named
     * onGetMyHostInfo and onGetMyHostInfoFail rather than after this method, so listeners must use
     * those names.
     */
    @Override
    public void getMyInfoDetail(String lid, int month) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("lid", lid);
        // month is sent as its string form. For example, 7 becomes "7" under the key "month".
        params.put("month", ObjUtils.parseString(month));
        ResponseCallback<ServiceResult<HostDetailInfo>> callback = new ResponseCallback<ServiceResult<HostDetailInfo>>() {
            @Override
            public void onResponse(ServiceResult<HostDetailInfo> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onGetMyHostInfo", response.getData());
                } else {
                    notifyClients(IAgencyClient.class, "onGetMyHostInfoFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onGetMyHostInfoFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getMyInfoDetail(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                HostDetailInfo.class, 0);

    }

    /**
     * Requests one page of the host ranking for labor lid. Listeners receive the HostRankBean
     * through onGetHostRankInfo.
     */
    @Override
    public void getAnchorRank(String lid, int rankType, int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("lid", lid);
        // rankType is sent under the key "type", not "rankType", and the paging values go as
        // strings under pageNum and pageSize.
        params.put("type", ObjUtils.parseString(rankType));
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        ResponseCallback<ServiceResult<HostRankBean>> callback = new ResponseCallback<ServiceResult<HostRankBean>>() {
            @Override
            public void onResponse(ServiceResult<HostRankBean> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onGetHostRankInfo", response.getData());
                } else {
                    notifyClients(IAgencyClient.class, "onGetHostRankInfoFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onGetHostRankInfoFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getAnchorRank(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                HostRankBean.class, 0);

    }

    /**
     * Requests one page of per-host data for labor lid on the given year, month and day,
     * optionally narrowed by searchName. The HostDataBean goes out in onGetHostDataInfo.
     */
    @Override
    public void getAnchorInfoDetail(String lid, String year, String month, String day, String searchName, int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("lid", lid);
        // year, month and day are already strings but still go through ObjUtils.parseString before
        // being put in the map.
        params.put("year", ObjUtils.parseString(year));
        params.put("month", ObjUtils.parseString(month));
        params.put("day", ObjUtils.parseString(day));
        // The search text is sent under the key "key", not under its parameter name.
        params.put("key", searchName);
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        ResponseCallback<ServiceResult<HostDataBean>> callback = new ResponseCallback<ServiceResult<HostDataBean>>() {
            @Override
            public void onResponse(ServiceResult<HostDataBean> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onGetHostDataInfo", response.getData());
                } else {
                    notifyClients(IAgencyClient.class, "onGetHostDataInfoFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onGetHostDataInfoFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.getAnchorInfoDetail(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                HostDataBean.class, 0);

    }

    /**
     * Looks up a host to invite by selnerexNo for the current user and reports the HostSearchInfo
     * through onSearchInviteAnchor or its fail event.
     */
    @Override
    public void searchInviteAnchor(String selnerexNo) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        // Unlike searchAnchor, selnerexNo goes through ObjUtils.parseString before it is stored.
        params.put("selnerexNo", ObjUtils.parseString(selnerexNo));
        ResponseCallback<ServiceResult<HostSearchInfo>> callback = new ResponseCallback<ServiceResult<HostSearchInfo>>() {
            @Override
            public void onResponse(ServiceResult<HostSearchInfo> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onSearchInviteAnchor", response.getData());
                } else {
                    notifyClients(IAgencyClient.class, "onSearchInviteAnchorFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onSearchInviteAnchorFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.searchInviteAnchor(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                HostSearchInfo.class, 0);

    }

    /**
     * Sends the current user's confirm value for the entry laborUserId and reports onConfirmReject
     * on success.
     */
    @Override
    public void confirmReject(String laborUserId, int confirm) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", ObjUtils.parseString(currentUid));
        params.put("laborUserId", laborUserId);
        params.put("confirm", ObjUtils.parseString(confirm));
        ResponseCallback<ServiceResult> callback = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IAgencyClient.class, "onConfirmReject");
                } else {
                    // One server code gets separate handling. For example, a response with code
                    // 3100001 sends onConfirmRejectFail("3100001"), so listeners can match on that
                    // string instead of on the server's message.
                    if (response != null && response.getCode() == 3100001) {
                        notifyClients(IAgencyClient.class, "onConfirmRejectFail", String.valueOf(response.getCode()));
                    } else {
                        notifyClients(IAgencyClient.class, "onConfirmRejectFail", response.getMessage());
                    }

                }
            }
        };
        // A request error always reports the error's message, never a code string, so the numeric
        // string case above only comes from a server response.
        ErrorCallback errorCallback = error -> notifyClients(IAgencyClient.class, "onConfirmRejectFail", error.getMessage());
        RequestManager.instance().submitJsonResultQueryRequest(
                UriProvider.confirmReject(),
                RequestParamsUtil.getLanguageParamsFor(getContext()),
                params, callback, errorCallback,
                ServiceResult.class, 1);

    }


}
