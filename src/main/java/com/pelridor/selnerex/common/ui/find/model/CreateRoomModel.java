/*
 * Sends the create-room screen's requests through the shared OkHttpManager: fetching room types
 * with their labels, adding and deleting custom labels, reading the notify-fans cooldown and
 * resetting a room's charm. Each method starts from params(), adds its own fields and issues a GET
 * or a POST, and the result or the error goes to the caller's callback.
 */
package com.pelridor.selnerex.common.ui.find.model;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.Map;

/**
 * Requests of the create-room screen: room types with their labels, custom labels, the
 * notify-fans cooldown and the charm reset.
 */
public class CreateRoomModel extends BaseMvpModel {

    /**
     * Base fields of every request: the default params plus the signed-in user's uid and login
     * ticket from IAuthCore.
     */
    private Map<String, String> params() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        return params;
    }

    /** Room types, each with its labels (ServiceResult&lt;List&lt;CreateRoomLabelInfo&gt;&gt;). */
    public void loadLabel(OkHttpManager.MyCallBack callBack) {
        // GET request carrying only the base fields.
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomTagList(), params(), callBack);
    }

    /** Adds a custom label to a room type. */
    public void addCustomLabel(int type, String name, OkHttpManager.MyCallBack callBack) {
        // Type and name are sent as given, with no check on the name.
        Map<String, String> params = params();
        params.put("type", String.valueOf(type));
        params.put("name", name);
        OkHttpManager.getInstance().doPostRequest(UriProvider.addCustomLabel(), params, callBack);
    }

    /**
     * Deletes the custom label tagId with a POST.
     */
    public void delCustomLabel(int tagId, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = params();
        params.put("tagId", String.valueOf(tagId));
        OkHttpManager.getInstance().doPostRequest(UriProvider.delCustomLabel(), params, callBack);
    }

    /** Seconds left before the user may notify the fans again (ServiceResult&lt;Long&gt;). */
    public void getRoomNoticeFansCd(long uid, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = params();
        // Replaces the current user's uid set by params(). Example: if the signed-in user is 5 and
        // uid is 9, the request carries uid=9.
        params.put("uid", String.valueOf(uid));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomNoticeFansCd(), params, callBack);
    }

    /**
     * Resets the charm of room roomId with a POST.
     */
    public void resetRoomCharm(long roomId, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = params();
        params.put("roomId", String.valueOf(roomId));
        OkHttpManager.getInstance().doPostRequest(UriProvider.resetRoomCharm(), params, callBack);
    }
}
