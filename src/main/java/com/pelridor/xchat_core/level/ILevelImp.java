/*
 * Fetches the current user's level experience info and level task list with GET requests, and
 * reports each outcome to ILevelClient listeners by method name. Both methods take the same path:
 * build the common request parameters, add the current uid, send the request, then in the callback
 * notify either the success method with the payload or the fail method with a message. Both calls
 * return at once. Results arrive later through the callbacks, so only listeners registered when a
 * callback runs receive it.
 */
package com.pelridor.xchat_core.level;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.level.bean.LevelExpBean;
import com.pelridor.xchat_core.level.bean.LevelTaskBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.HashMap;
import java.util.List;

public class ILevelImp extends BaseCoreManager implements ILevelCore {

    @Override
    public void getLevelExpInfo() {
        HashMap<String, Object> requestParam = RequestParamsUtil.getRequestParams();
        // The uid is read from the auth core at call time and converted to a string before it is
        // sent.
        requestParam.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getLevelExpInfo(), requestParam,
                new OkHttpManager.MyCallBack<ServiceResult<LevelExpBean>>() {
                    @Override
                    public void onError(Exception e) {
                        // Transport errors reach listeners as the exception's message, under the
                        // same fail name as a server-side rejection, so a listener cannot tell the
                        // two apart by method name.
                        notifyClients(ILevelClient.class, ILevelClient.METHOD_ON_GET_LEVEL_EXP_INFO_FAIL, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<LevelExpBean> response) {
                        // Listeners receive getData() only when the status is a success.
                        if (response.isSuccess()) {
                            notifyClients(ILevelClient.class, ILevelClient.METHOD_ON_GET_LEVEL_EXP_INFO, response.getData());
                        } else {
                            notifyClients(ILevelClient.class, ILevelClient.METHOD_ON_GET_LEVEL_EXP_INFO_FAIL, response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getLevelTasks() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        // appType is fixed at "2" for the task list only. The experience-info request sends no
        // appType.
        params.put("appType", "2");
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getLevelTasks(), params, new OkHttpManager.MyCallBack<ServiceResult<List<LevelTaskBean>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(ILevelClient.class, ILevelClient.METHOD_ON_GET_LEVEL_TASK_LIST_FAIL, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<LevelTaskBean>> response) {
                if (response.isSuccess()) {
                    // The list is passed on unchecked, so an empty or null list in a successful
                    // response still goes to the success callback.
                    notifyClients(ILevelClient.class, ILevelClient.METHOD_ON_GET_LEVEL_TASK_LIST, response.getData());
                } else {
                    notifyClients(ILevelClient.class, ILevelClient.METHOD_ON_GET_LEVEL_TASK_LIST_FAIL, response.getMessage());
                }
            }
        });
    }

}
