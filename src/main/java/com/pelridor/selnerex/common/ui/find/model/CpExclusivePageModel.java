package com.pelridor.selnerex.common.ui.find.model;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.Map;

/**
 * Requests of the CP page: a user's CP page data and ending the current user's CP.
 */
public class CpExclusivePageModel extends BaseMvpModel {

    private Map<String, String> params() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        return params;
    }

    /** CP page of queryUid (ServiceResult&lt;CpUserPageVo&gt;). */
    public void getCpPageData(long queryUid, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = params();
        params.put("queryUid", String.valueOf(queryUid));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getCPPage(), params, callBack);
    }

    /** Ends the current user's CP. */
    public void getRelieveCp(OkHttpManager.MyCallBack callBack) {
        OkHttpManager.getInstance().doPostRequest(UriProvider.getRelieveCp(), params(), callBack);
    }
}
