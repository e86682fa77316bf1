/*
 * Sends the current user's notification and chat-permission settings to the server with
 * OkHttpManager POST requests. Each method starts from the common request parameters, adds the
 * user id and login ticket from the auth core plus its own fields, and posts to an address from
 * UriProvider. The server's answer goes straight to the caller's MyCallBack and is not read here.
 */
package com.pelridor.selnerex.common.ui.me.setting.notificationSetting;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;

import java.util.Map;

public class NotificationSettingModel {
    /**
     * Public string keys with no use inside this class; callers can pass them to
     * getSetNoticeOption as type.
     */
    public static final  String focusNoticeOption  = "focusNoticeOption";
    public static final  String monentNoticeOption = "monentNoticeOption";
    public static final  String roomNoticeOption   = "roomNoticeOption";
    public static final  String sysNoticeOption    = "sysNoticeOption";
    public static final  String soundNoticeOption  = "soundNoticeOption";

    public static final String all = "all";

    //获取聊天权限设置
    public void getMsgDisturbState(OkHttpManager.MyCallBack myCallBack) {
        Map<String, String> params = ParamsUtil.getRequestParams();
        // One uid is read and sent as both queryUid and uid, so the read is always for the
        // logged-in user's own setting.
        String uid = CoreManager.getCore(IAuthCore.class).getCurrentUid() + "";
        params.put("queryUid", uid + "");
        params.put("uid", uid + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.getFocusMsgSwitch(), params, myCallBack);
    }

    //修改聊天权限设置
    public void changeMsgDisturbState(int state, OkHttpManager.MyCallBack myCallBack) {
        Map<String, String> params = ParamsUtil.getRequestParams();
        // The int state is sent as its decimal string; for example 2 becomes "2".
        params.put("chatPermission", state + "");
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.saveFocusMsgSwitch(), params, myCallBack);
    }

    //修改消息通知设置
    public void getSetNoticeOption(String type, int state, OkHttpManager.MyCallBack myCallBack) {

        Map<String, String> params = ParamsUtil.getRequestParams();
        // type goes out unchanged as configId and state as configValue, so one method covers every
        // notice option.
        params.put("configId", type);
        params.put("configValue", state + "");


        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");

        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.getSetNoticeOption(), params, myCallBack);
    }

}
