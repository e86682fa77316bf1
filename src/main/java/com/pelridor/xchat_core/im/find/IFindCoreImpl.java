/*
 * Fetches one page of interaction messages with an HTTP GET and reports the result to registered
 * IFindCoreClient listeners. The query combines the common request params with paging, type, uid
 * and the current auth ticket. The callback turns the ServiceResult into either an
 * onGetInteraMsgList or an onGetInteraMsgFail notification.
 */
package com.pelridor.xchat_core.im.find;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.bean.NoticeIMBean;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Map;

/**
 * <p> 发现通知IM消息的业务层 </p>
 */
@Deprecated
public class IFindCoreImpl extends BaseCoreManager implements IFindCore {

    @Override
    public void getInteraMsgList(int pageNum, int pageSize, int type, String uid) {
        Map params = RequestParamsUtil.getRequestParams();
        // Numbers go in as strings via ObjUtils.parseString, added to the common params.
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("type", ObjUtils.parseString(type));
        params.put("uid", uid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        OkHttpManager.getInstance().doGetRequest(UriProvider.interaMsgList(), params, new OkHttpManager.MyCallBack<ServiceResult<NoticeIMBean>>() {
            @Override
            public void onError(Exception e) {
                // Only the exception message, possibly null, reaches the listeners.
                notifyClients(IFindCoreClient.class, IFindCoreClient.METHOD_INTREA_MSG_FAIL, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<NoticeIMBean> response) {
                // A success without data counts as a failure, so the list callback never gets null.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IFindCoreClient.class, IFindCoreClient.METHOD_INTREA_MSG_LIST, response.getData());
                } else {
                    // A null response gives a null message; otherwise the server's message is
                    // sent, even when the call succeeded but carried no data.
                    notifyClients(IFindCoreClient.class, IFindCoreClient.METHOD_INTREA_MSG_FAIL,
                            response == null ? null : response.getMessage());
                }
            }
        });
    }
}
