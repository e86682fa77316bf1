/*
 * Declares the room service that callers use for room data, opening and closing rooms, follows,
 * blacklist, charm and rank lists, mic mode, medals, lighthouse items, public-screen messages and
 * small room games. Methods whose comment names IRoomCoreClient callbacks return nothing, and they
 * report by firing those callbacks by name. The other methods hand their result to the Consumer,
 * ResponseCallback or ErrorCallback passed in. Two pieces of local state come with required call
 * orders. setFollowRoomForMy is read back by isFollowRoomForMy. sendLighthouse blocks further
 * sends until cancelLighthouseLimit is called, and isSendLighthouse reports whether that block is
 * on.
 */
package com.pelridor.xchat_core.room;

import androidx.core.util.Consumer;

import com.pelridor.xchat_core.find.bean.ReopenRoomInfo;
import com.pelridor.xchat_core.room.bean.CountryInfoBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.perm.OnAuthRoomPermFlow;
import com.pelridor.xchat_core.room.publicchatroom.PublicChatRoomManager;
import com.pelridor.xchat_core.room.talk.ITalkCtrl;
import com.pelridor.xchat_core.room.talk.TalkMessage2;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.selnerex.base_core.coremanager.ICore;

import java.io.File;
import java.util.List;

/**
 * 房间服务：房间信息的查询与修改、开关房、关注、黑名单、魅力值与榜单、麦位模式、勋章、
 * 灯塔道具、公屏消息与房间小游戏。异步结果通过 IRoomCoreClient 通知，或交给传入的回调。
 */
public interface IRoomCore extends ICore {

    /**
     * 公聊大厅
     */
    PublicChatRoomManager getPublicChatRoomManager();

    /**
     * 房间公屏消息
     */
    ITalkCtrl getTalkCtrl();

    /**
     * 清空公屏消息
     */
    void clearRoomTalkContent();

    /**
     * 清空公屏消息，messages 为当前展示的消息
     */
    void clearRoomTalkContent(List<TalkMessage2> messages);

    /**
     * 当前所在的房间
     */
    RoomInfo getCurRoomInfo();

    /**
     * 查询房间信息，失败时 call 收到 null
     */
    void getRoomInfo(long roomUid, long visitorUid, Consumer<RoomInfo> call);

    /**
     * 查询用户所在的房间：onGetRoomInfo / onGetRoomInfoFail
     */
    void getUserRoom(long uid);

    /**
     * 开房：onOpenRoom / onOpenRoomFail / onAlreadyOpenedRoom
     */
    void openRoom(long uid, int type, String title, String roomDesc, String backPic, String roomPwd);

    /**
     * 关房：onCloseRoomInfo / onCloseRoomInfoFail
     */
    void closeRoomInfo(String uid);

    /**
     * 修改房间公告
     */
    void updateRoomNotice(long roomUid, String notice, ResponseCallback<ServiceResult<RoomInfo>> callback, ErrorCallback errorCallback);

    /**
     * 创建房间时可选的国家/地区，失败时 call 收到 null
     */
    void getCountryInfo(String roomId, String uid, String ticket, Consumer<CountryInfoBean> call);

    /**
     * 修改房间信息(创建房间页、房间标签等)，成功时 call 收到 errMsg 为空的新房间信息，失败时收到带 errMsg 的 RoomInfo
     */
    void updateRoomInfo(boolean isForceOpen, RoomInfo roomInfo, long uid, String title, int pwdFlag, String roomPwd,
                        String roomTag, int tagId, String avatar, String backPic, int giftEffectSwitch,
                        int drawMsgOption, String areaId, Consumer<RoomInfo> call);

    /**
     * 修改房间信息
     *
     * @param isForceOpen 为 true 时强制提交所有参数
     * @param operUid     操作者 uid
     */
    void doUpdateRoomInfo(boolean isForceOpen, long roomUid, String title, String roomNotice, int pwdFlag, String roomPwd,
                          String roomTag, int tagId, String avatar, long operUid, String backPic, int giftEffectSwitch,
                          int drawMsgOption, String areaId, ResponseCallback<ServiceResult<RoomInfo>> callback,
                          ErrorCallback errorCallback);

    /**
     * 重新开房，失败时 call 收到带 errMsg 的数据或 null
     */
    void loadReopenRoom(String tagId, String areaId, String avatar, String title, String roomNotice,
                        Consumer<ReopenRoomInfo> call);

    /**
     * 房间粉丝：onGetRoomFollowList / onGetRoomFollowListFail
     */
    void getRoomFollowList(long roomUid, int page, String conditions);

    /**
     * 是否关注了房间：onIsFollowRoomSuc / onIsFollowRoomFail
     */
    void isFollowRoom(long uid, String roomUid);

    /**
     * 记录自己是否关注了当前房间
     */
    void setFollowRoomForMy(boolean follow);

    /**
     * Returns only what the last setFollowRoomForMy call stored and asks no server. Use
     * isFollowRoom to get the server's answer, then store that answer with setFollowRoomForMy so
     * later reads of this method match it.
     */
    boolean isFollowRoomForMy();

    /**
     * 房主或管理员关注了房间里的用户时，在公屏发提示
     */
    void adminOperationTips(boolean isFollowed, long targetUid, boolean sendToRoom);

    /**
     * 房间黑名单：onGetRoomBlackListSuc / onGetRoomBlackListFail
     */
    void getBlackList();

    /**
     * 拉入房间黑名单，blockTime 为时长
     */
    void addBlackList(long uid, int blockTime);

    /**
     * 移出房间黑名单：onRemoveRoomBlackListResult
     */
    void removeBlackList(long uid);

    /**
     * 麦上用户的魅力值：onGetRoomCharmByUserAllSuc
     */
    void getRoomCharmAll();

    /**
     * 开关魅力值：onGetRoomCharmBySwitchSuc / onGetRoomCharmBySwitchFail
     */
    void switchRoomCharm(boolean open);

    /**
     * 魅力值清零：onGetRoomCharmByResetSuc / onGetRoomCharmByResetFail
     */
    void resetRoomCharm();

    /**
     * 房间贡献榜：onGetRoomRankSuc / onGetRoomRankFail
     */
    void getRoomRank(String tagId, int dateType, long roomUid, int pageSize);

    /**
     * 房间魅力榜：onGetRoomCharmRankSuc / onGetRoomCharmRankFail
     */
    void getRoomCharmRank(String tagId, int dateType, long roomUid, int pageSize);

    /**
     * 切换麦位模式：onChangeRoomMicModeSuc / onChangeRoomMicModeFail
     */
    void changeRoomMicMode(int modeId, int micCount);

    /**
     * 召集粉丝的剩余次数：onGetRoomGatherInfoSuc / onGetRoomGatherInfoFail
     */
    void getGatherInfo();

    /**
     * 召集粉丝进房：onPostRoomGatherSuc / onPostRoomGatherFail
     */
    void gatherFollower();

    /**
     * 我的房间勋章：onGetMyRoomMedalSuc / onGetMyRoomMedalFail
     */
    void getMyRoomMedal();

    /**
     * 全部房间勋章：onGetRoomMedalListSuc / onGetRoomMedalListFail
     */
    void getRoomMedalList();

    /**
     * 佩戴房间勋章：onSetRoomMedalSuc / onSetRoomMedalFail
     */
    void setRoomMedalList(String medalIds);

    /**
     * 房间灯塔道具列表：onGetLighthouseList
     */
    void getLighthouseList(long roomUid);

    /**
     * 灯塔是否已发出、动效还未播完
     */
    boolean isSendLighthouse();

    /**
     * 发送灯塔：onReceiveLighthouse
     */
    void sendLighthouse(String roomItemId);

    /**
     * 灯塔动效播完，可以再次发送
     */
    void cancelLighthouseLimit();

    /**
     * 公屏发文字，toUid 大于 0 时为 @ 某人
     */
    void sendRoomTextMsg(String content, long toUid, String nickName);

    /**
     * 公屏发图片
     */
    void sendRoomImageMsg(File file);

    /**
     * 设置幸运数字的价格和范围
     */
    void setGameLuckyNum(long roomUid, int price, int range, Consumer<Boolean> call);

    /**
     * 摇幸运数字，call 收到服务器返回码
     */
    void sendGameLuckyNum(long roomUid, Consumer<Integer> call);

    /**
     * 掷骰子
     */
    void sendGameDice(long roomUid);

    /**
     * 检查房间权限(如自定义背景)，结果交给 flow
     */
    void checkRoomPermissions(OnAuthRoomPermFlow flow);
}
