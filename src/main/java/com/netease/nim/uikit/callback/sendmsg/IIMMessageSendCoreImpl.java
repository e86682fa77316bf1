package com.netease.nim.uikit.callback.sendmsg;

import android.content.Context;

import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;

import java.util.Map;

/**
 * Reports each one-to-one message the user sends to the app's server while the "send a message"
 * task is open; once the server says the task is done, the "task_msg_finished_<uid>" flag stops
 * the reports (see MsgSendCallBack).
 */
public class IIMMessageSendCoreImpl extends BaseCoreManager implements IIMMessageSendCore {

    /** The server's answer to a report. */
    public static class MsgSendReportBean {

        /** The task the report counted for; status "1" means the task is done. */
        public static class DataBean {
            private String missionId;
            private String status;

            public String getMissionId() {
                return missionId;
            }

            public String getStatus() {
                return status;
            }
        }
    }

    @Override
    public void reportMsgSentToServer(Context appContext, String myUid, String reUid) {
        Map<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", myUid);
        params.put("toUid", reUid);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.reportMsgSentToServer(), params,
                new OkHttpManager.MyCallBack<com.pelridor.xchat_core.bean.MsgSendReportBean>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(com.pelridor.xchat_core.bean.MsgSendReportBean response) {
                        if (response != null && response.isSuccess() && response.getData() != null
                                && "1".equals(response.getData().getStatus())) {
                            PrefsConfig.getDefault(appContext).putBoolean("task_msg_finished_" + myUid, true);
                        }
                    }
                });
    }
}
