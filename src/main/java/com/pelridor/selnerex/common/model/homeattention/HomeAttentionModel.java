/*
 * Sends the attention-tab requests: followed online users, followed rooms, praise and a random hot
 * room. Each method starts from the shared base parameters and adds the logged-in user's uid,
 * which is read fresh on every call. It then issues a GET or POST through the OkHttpManager
 * singleton, and the server response goes straight to the caller's callback. Nothing is stored on
 * the model itself.
 */
package com.pelridor.selnerex.common.model.homeattention;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Map;

public class HomeAttentionModel extends BaseMvpModel {

    /**
     * 获取关注主播列表
     */
    public void getAttentionPeopleList(int pageNum, int pageSize, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = ParamsUtil.getRequestParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // This endpoint takes the page as "pageNo", while the room list below uses "pageNum".
        params.put("pageNo", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getAllFansOnLine(), params, callBack);
    }

    /**
     * 获取我的关注房间列表
     */
    public void getAttentionListRoom(int pageNum, int pageSize, OkHttpManager.MyCallBack callBack) {
        Map<String, String> params = ParamsUtil.getRequestParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getAttentionListRoom(), params, callBack);
    }

    /**
     * 发送点赞 请求api
     */
    public void praise(long likeUid, OkHttpManager.MyCallBack callBack) {
        Map param = ParamsUtil.getRequestParams();
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        param.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        //点赞传1
        param.put("type", ObjUtils.parseString(1));
        //点赞对象UID（点赞发给他）
        param.put("likedUid", likeUid + "");
        //房间ID
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        // Room fields are sent only while the user is in a room; outside a room the praise carries
        // just the user and target ids.
        if (roomInfo != null) {
            param.put("roomId", roomInfo.getRoomId());
            //房间归属用户UID（房间的主人）
            param.put("roomUid", roomInfo.getUid());
        }
        // Praise is a POST, unlike the other requests here.
        OkHttpManager.getInstance().doPostRequest(UriProvider.praise(), param, callBack);
    }

    //随机获取房间
    public void randomHotRoom(OkHttpManager.MyCallBack callBack) {
        Map<String, String> param = ParamsUtil.getRequestParams();
        param.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        OkHttpManager.getInstance().doGetRequest(UriProvider.randomHotRoom(), param, callBack);
    }
}
