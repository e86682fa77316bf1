/*
 * Listener interface for find-module notices and interaction-message pages. Each METHOD_ constant
 * holds the name of one callback below, and IFindCoreImpl passes the two interaction ones to
 * notifyClients.
 */
package com.pelridor.xchat_core.im.find;

import com.selnerex.base_core.coremanager.CoreClient;
import com.pelridor.xchat_core.find.bean.NoticeIMBean;

import java.util.List;

/**
 * <p> 发现模块回调 </p>
 */
public interface IFindCoreClient extends CoreClient {


    /**
     * 获取通知消息成功
     */
    String METHOD_GET_NOTI_SUCCESS = "onGetNotiSuc";
    String METHOD_GET_NOTI_FAIL = "onGetFail";
    String METHOD_INTREA_MSG_LIST = "onGetInteraMsgList";
    String METHOD_INTREA_MSG_FAIL = "onGetInteraMsgFail";

    void onGetNotiSuc(List<NoticeIMBean> list,
                      boolean isFirst,
                      int pageCount);

    /**
     * 获取通知消息失败
     */
    void onGetFail(boolean isShow);

    void onGetInteraMsgList(NoticeIMBean imBean);

    /**
     * msg can be null, either for a null response or for an exception without a message.
     */
    void onGetInteraMsgFail(String msg);


}
