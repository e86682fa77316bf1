/*
 * Sends room-settings requests: room updates by the owner or an admin, notice-only updates and
 * tag-list lookups. Each public method starts from the CommonParams default parameters and adds
 * its form fields as strings. Update requests go to RequestManager with the CommonParams default
 * headers, ServiceResult as the result type and the given success and error listeners. The tag
 * request goes to OkHttpManager with a MyCallBack. The update methods that take a uid and ticket
 * from the caller differ from the notice and tag methods, which read them from IAuthCore.
 */
package com.pelridor.xchat_core.room.model;

import android.text.TextUtils;

import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RxNet;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.manager.BaseMvpModel;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener;
import com.pelridor.xchat_framework.http_image.http.ResponseListener;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http.params.CommonParams;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 设置房间
 */
public class RoomSettingModel extends BaseMvpModel {
    /**
     * Built once in the constructor from the RoomSettingService declarations below.
     */
    private final RoomSettingService mRoomSettingService;

    //修改房间信息
    public void doUpdateRoomInfo(long roomUid, String title,
                                 String desc, int rPwd, String roomPwd,
                                 String roomTag, int tagId, String portraitUrl,
                                 long pUid, String pTicket, String backPic, int giftEffectSwitch, int drawMsgOption, ResponseListener onServiceSuccess, ResponseErrorListener onServiceError) {
        // The description is sent under the key roomNotice, the same key that updateRoomNotic uses
        // against the same endpoint.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("title", title);
        params.put("roomNotice", desc);
        // A null or empty password is replaced by an empty string, so roomPwd is always put into
        // the map.
        if (TextUtils.isEmpty(roomPwd)) {
            roomPwd = "";
        }
        // avatar is added only when a portrait URL is given; otherwise the key is absent from the
        // request.
        if (!TextUtils.isEmpty(portraitUrl)) {
            params.put("avatar", portraitUrl);
        }
        // Numbers are sent as decimal strings, e.g. roomUid 10086 becomes "10086" and rPwd 1
        // becomes "1".
        params.put("roomUid", roomUid + "");
        params.put("pwdFlag", rPwd + "");
        params.put("roomPwd", roomPwd);
        params.put("roomTag", roomTag);
        params.put("tagId", tagId + "");
        params.put("uid", pUid + "");
        params.put("ticket", pTicket);
        params.put("backPic", backPic);
        params.put("giftEffectSwitch", giftEffectSwitch + "");
        params.put("drawMsgOption", drawMsgOption + "");
        // The outcome goes to onServiceSuccess or onServiceError, with the response read as a
        // ServiceResult.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.updateRoomInfo(),
                CommonParams.getDefaultHeaders(), params,
                onServiceSuccess, onServiceError, ServiceResult.class, 1);
    }

    public RoomSettingModel() {
        mRoomSettingService = RxNet.create(RoomSettingService.class);
    }

    /**
     * Declares form-encoded POSTs on relative paths, each returning a Single of ServiceResult;
     * here the description field is named roomDesc rather than roomNotice.
     */
    public interface RoomSettingService {

        @FormUrlEncoded
        @POST("room/update")
        Single<ServiceResult<RoomInfo>> updateRoomInfo(@Field("title") String title,
                                                  @Field("roomDesc") String roomDesc,
                                                  @Field("roomPwd") String roomPwd,
                                                  @Field("roomTag") String roomTag,
                                                  @Field("tagId") int tagId,
                                                  @Field("uid") long currentUid,
                                                  @Field("ticket") String ticket,
                                                  @Field("backPic") String backPic);

        /**
         * Takes the same fields as updateRoomInfo plus roomUid, which names the room being edited.
         */
        @FormUrlEncoded
        @POST("room/updateByAdmin")
        Single<ServiceResult<RoomInfo>> updateByAdmin(@Field("roomUid") long uid,
                                                 @Field("title") String title,
                                                 @Field("roomDesc") String roomDesc,
                                                 @Field("roomPwd") String roomPwd,
                                                 @Field("roomTag") String roomTag,
                                                 @Field("tagId") int tagId,
                                                 @Field("uid") long currentUid,
                                                 @Field("ticket") String ticket,
                                                 @Field("backPic") String backPic);

        /**
         * 获取房间标签信息
         *
         * @param ticket
         */
        @FormUrlEncoded
        @POST("room/tag/all")
        Single<ServiceResult<List<TabInfo>>> requestTagAll(@Field("ticket") String ticket);

    }


    /**
     * 请求标签数据
     */
    public void requestTagAll(int getRoomTagType, OkHttpManager.MyCallBack myCallBack) {
        // uid and ticket come from the current login held by IAuthCore, not from the caller.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // The tag type is sent as its decimal string, e.g. 2 becomes "2".
        params.put("tagType", String.valueOf(getRoomTagType));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        // The response or error is delivered to myCallBack.
        OkHttpManager.getInstance().doGetRequest(UriProvider.getNewRoomTagList(), params, myCallBack);
    }

    /**
     * 更新房间
     *
     * @param uid
     * @param title
     * @param roomPwd
     * @param roomTag
     * @param portraitUrl
     * @param tagId
     * @param pUid
     * @param pTicket
     * @param backPic
     * @param onServiceSuccess
     * @param onServiceError
     */
    public void updateByAdmin(long uid, String title,
                              String roomPwd,
                              String roomTag,
                              String portraitUrl,
                              int tagId,
                              long pUid, String pTicket, String backPic, int giftEffectSwitch, int drawMsgOption, ResponseListener onServiceSuccess, ResponseErrorListener onServiceError) {
        // Unlike doUpdateRoomInfo, this method sends no roomNotice or pwdFlag field, and it puts
        // roomPwd as given, with no replacement of null.
        Map<String, String> params = CommonParams.getDefaultParams();
        if (!TextUtils.isEmpty(portraitUrl)) {
            params.put("avatar", portraitUrl);
        }
        params.put("roomUid", uid + "");
        params.put("title", title);
        params.put("roomPwd", roomPwd);
        params.put("roomTag", roomTag);
        params.put("tagId", tagId + "");
        params.put("uid", pUid + "");
        params.put("ticket", pTicket);
        params.put("backPic", backPic);
        params.put("giftEffectSwitch", giftEffectSwitch + "");
        params.put("drawMsgOption", drawMsgOption + "");
        // Posted to UriProvider.updateByAdimin with the same headers, result type and listeners as
        // doUpdateRoomInfo.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.updateByAdimin(),
                CommonParams.getDefaultHeaders(), params,
                onServiceSuccess, onServiceError, ServiceResult.class, 1);
    }


    /**
     * 更新房间公告
     *
     * @param updateRoomNotic
     * @param onServiceSuccess
     * @param onServiceError
     */
    public void updateRoomNotic(String updateRoomNotic, ResponseListener onServiceSuccess,
                                ResponseErrorListener onServiceError, String roomUid) {
        // Only the notice, roomUid and the current identity are sent to the same endpoint as
        // doUpdateRoomInfo, so every other room field is left out.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("roomNotice", updateRoomNotic);
        params.put("roomUid", roomUid);
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        // String.valueOf writes a null ticket as the text "null", whereas requestTagAll puts the
        // ticket as it is.
        params.put("ticket", String.valueOf(CoreManager.getCore(IAuthCore.class).getTicket()));
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.updateRoomInfo(),
                CommonParams.getDefaultHeaders(), params,
                onServiceSuccess, onServiceError, ServiceResult.class, 1);
    }


}
