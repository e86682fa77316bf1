package com.pelridor.selnerex.common.model.room;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ParamsUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.callback.HttpRequestCallBack;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.AdvertInfo;
import com.pelridor.xchat_core.home.HomeInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.List;
import java.util.Map;

/**
 * 房间列表Mode
 *
 */

public class RoomModel extends BaseMvpModel {

    //首页第一个标签数据
    public void getHotTabData(int num, HttpRequestCallBack<HomeInfo> callBack) {
        // The page size is fixed at 20, and num is sent as the page number without change.
        Map<String, String> params = ParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(num));
        params.put("pageSize", ObjUtils.parseString(20));
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getMainHotData(), params, callBack);
    }


    //获取广告
    public void getAdvert(HttpRequestCallBack<AdvertInfo> callBack) {
        // Besides the base params, only the caller's uid is sent.
        Map<String, String> params = ParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getAdvert(), params, callBack);
    }

    //发现页-陪伴房间列表
    public void getFindAccompanyTabData(int num, HttpRequestCallBack<List<HomeRoom>> callBack) {
        Map<String, String> params = ParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(num));
        params.put("pageSize", ObjUtils.parseString(20));
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.IM_SERVER_URL.concat("/home/find/accompany"), params, callBack);
    }

    //发现页-直播房间列表
    public void getFindLiveTabData(int num, HttpRequestCallBack<HomeInfo> callBack) {
        Map<String, String> params = ParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(num));
        params.put("pageSize", ObjUtils.parseString(20));
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.IM_SERVER_URL.concat("/home/find/live"), params, callBack);
    }

    //房间列表中插入的轮播图(含插入位置)
    public void getLiveBanner(HttpRequestCallBack<HomeRoom> callBack) {
        Map<String, String> params = ParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        OkHttpManager.getInstance().doGetRequest(UriProvider.getRoomCarousel(), params, callBack);
    }
}
