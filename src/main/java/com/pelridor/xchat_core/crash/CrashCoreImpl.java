/*
 * Posts crash log text, tagged with the current user's id, to the exception-log endpoint. The
 * outcome of the request is only written to the debug log, and nothing is passed back to the
 * caller.
 */
package com.pelridor.xchat_core.crash;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;

public class CrashCoreImpl extends BaseCoreManager implements ICrashCore {


    @Override
    public void uploadCrashFile() {

    }



    @Override
    public void uploadCrashLog(String msg) {
        // Starts from the common request parameters supplied by RequestParamsUtil and adds uid and
        // logContent on top of them.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("logContent", msg);
        // Results come back only through this callback; uploadCrashLog itself returns nothing and
        // reports no outcome to its caller.
        OkHttpManager.getInstance().doPostRequest(UriProvider.exceptionLogSave(), params,
                new OkHttpManager.MyCallBack<ServiceResult>() {

                    @Override
                    public void onError(Exception e) {
                        // A failure is only logged, and nothing here sends the log again.
                        LogUtil.d("=====Exception="+e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult response) {
                        LogUtil.d("======"+response.isSuccess()+"|====="+response.getMessage());
                    }
                });
    }
}
