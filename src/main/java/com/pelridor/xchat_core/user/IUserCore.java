package com.pelridor.xchat_core.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.ICore;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.pelridor.xchat_core.user.bean.UserAreaBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserVideo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用户core
 */
public interface IUserCore extends ICore {
    //更新视频
    static final int VIDEO_OPT_DELETE = 0;
    /**
     * VIDEO_OPT_DELETE (0) and VIDEO_OPT_UPDATE (1) are the updateType values accepted by
     * updateUserVideo.
     */
    static final int VIDEO_OPT_UPDATE = 1;

    /**
     * 请求某个用户的信息
     *
     * @param uid 用户id
     */
    void requestUserInfo(long uid);

    /**
     * The avatar, small picture and nickname are passed separately from userInfo.
     */
    void requestCompleteUserInfo(UserInfo userInfo, String avatar, String smallPicture, String userNick);

    /**
     * The caller supplies the map. Being a LinkedHashMap, it keeps insertion order.
     */
    void requestUserInfoMapByUidList(@NonNull List<Long> uidList, LinkedHashMap<Long, UserInfo> userInfoMap);

    /**
     * Same as the overload above with an extra type argument; the two-argument form passes none.
     */
    void requestUserInfoMapByUidList(@NonNull List<Long> uidList, LinkedHashMap<Long, UserInfo> userInfoMap, int type);


    /**
     * 获取我的在房间内的信息
     *
     * @param roomUid
     * @param targetUid
     */
    void getMyRoleInRoom(String roomUid, String targetUid);

    /**
     * 更新当前用户的信息
     */
    void updateCurrentUserInfo(long uid);

    /**
     * 获取当前登录信息
     *
     * @return
     */
    UserInfo getCurrentUserInfo();

    /**
     * 请求更新用户的信息
     *
     * @param account
     */
    void requestUpdateUserInfo(UserInfo user, boolean needFresh, String... account);

    /**
     * A call with just a user and a flag binds to this fixed-arity overload, not to the varargs
     * one, because Java resolves fixed arity first.
     */
    void requestUpdateUserInfo(UserInfo userInfo, boolean needFresh);

    /**
     * May return null when the user is not cached.
     */
    @Nullable
    UserInfo getCacheUserInfoByUid(long uid);

    /**
     * The flag decides whether a request is sent when the user is not cached.
     */
    UserInfo getCacheUserInfoByUid(long uid, boolean isRequestIfNotExist);

    @Nullable
    UserInfo getCacheLoginUserInfo();

    /**
     * Like the no-argument form, but the flag decides whether a request is sent on a miss.
     */
    @Nullable
    UserInfo getCacheLoginUserInfo(boolean requestIfNotExist);

    void getReceivedGifts(long targetUid, long uid, int pageNum);

    void getSendGifts(long targetUid, long uid, int pageNum);

    void getVistorList(long targetUid, long uid, int pageNum);

    void getUserCenterInfo(long targetUid, long uid, int pageNum);

    void requestDeletePhoto(long pictureId);

    void requestAddPhoto(String photoUrl);

    void changeJoinStatus(String roomUid, String uid, String status);

    void getUserProfile(long targetUid, long myUid);

    void getUserRoomTopCards(int page, int pageSize);

    void getHistoryRoomLock(int page, int pageSize);

    void getHistoryRoomBg(int page, int pageSize);

    void getHistoryUserCar(int page, int pageSize);

    void getHistoryHeadWear(int page, int pageSize);

    void getUserMoments(long targetUid, long currentUid, int page, int pageSize);

    void giftWallSwitch(int status);

    boolean hasUpdateGifPhoto();

    /**
     * Overload taking a day count. The no-argument form takes none.
     */
    boolean hasUpdateGifPhoto(int days);

    void getCheckAttention(long uid);

    void getAllConfig();

    void getUniqueList(int goodType, int page, int pageSize);

    void getUserUniqueId(int uid, int page, int pagesize);

    void purseUniqueId(String userId, int id);

    void getUniqueType();

    void getSelectCountry();

    /**
     * The country with this id among those getSelectCountry fetched last; null when unknown or not
     * fetched yet.
     */
    @Nullable
    UserAreaBean getUserArea(int areaId);

    void useUniqueId(String id);

    void getAttentionRooms(long uid);

    void getMyRoomInfo();

    void getLockInUse(String roomUid);

    void getUserRoomLockList(int uid, int ticket);

    void confirmInvite(String roomUid, String uid, String select_uid);

    void inviteRoomRole(long targetUid, long currentUid, String uid, int roleType, String ticket);

    void getRoomMemberList(String uid, String ticket, int page, int pageSize);

    /**
     * 核对房间成员人数
     *
     * @param ticket
     */
    void getCountRoomMember(String ticket);

    void getRoomCustomizeBg(String roomUid);

    void getRoomBgMall(int page, int pageSize);

    void getRoomDefaultBg(int page, int pageSize);

    void changeRoomBg(int type, String roomBgGoodsId, int state, String roomUid);

    void giveRoomBg(String targetUid, int type, String desc);

    void uploadRoomCustomizeBg(String roomBgUrl, String roomBgId);

    void purseRoomBg(String targetUid, int type, int receiveType);

    void getRoomTopCards(long uid, int page, int pageSize);

    void giveRoomTopCard(int moneyType, int type, String desc, String cardId);

    void getUserCar(int page, int pageSize);

    void getCarList(int page, int pageSize);

    void purseRoomTopCard(int receiveType, int type, String roomUid);

    void getUnUserHeadWear(int goodType, int goodId);

    void changeHeadWear(int type, String headWearGoodsId, int state, String displayType);

    void getHeadWearList(int page, int pageSize);

    void getUserHeadWear(int page, int pageSize);

    void giveHeadWear(String targetUid, int type, String desc);

    void purseHeadWear(String targetUid, int type, int receiveType);

    /**
     * 礼物排行
     *
     * @param uid      或者rid
     * @param pageNo   当前页
     */
    void requestUserGiftWall(long uid, int pageNo);

    /**
     * 神秘人
     *
     * @param uid      userId
     */
    void requestUserMysteryGiftWall(long uid, long ality, int goodType);

    void getTaskList();

    boolean isNewUser(UserInfo userInfo);

    boolean isNewUser();

    void getUseBadgeList(long targetUid);

    void getMyBadgeList();

    void setMyBadge(String badgeId);

    void getBadge(long uid, int source);

    void getAllBadge(long uid, int source);

    void clearCurrentUserInfo();

    /**
     * 根据uid search 房间
     *
     * @param key      uid
     * @param pageNo   page no
     * @param pageSize page size
     */
    void searchRooms(String key, int pageNo, int pageSize);

    /**
     * 根据uid 模糊搜索 用户
     *
     * @param key      uid num
     * @param pageNo
     * @param pageSize
     */
    void searchUserInfo(String key, int pageNo, int pageSize);

    void getVipPrestigeRecord(int pageNo, int pageSize);
    void getDefaultAvatars();

    void getUserRoomBg(int page, int pageSize);

    void searchUsers(String key, int pageNo, int pageSize);

    void switchAllowCommonUser(String allow, String msg);

    void getAllCarList(CallBack<List<HeadWearBean>> callBack);

    void getHeadWearList(CallBack<List<HeadWearBean>> callBack);

    /**
     * Each get...NumBefore method has a matching update...NumBefore taking the same num plus
     * newNum. Keep the pairs in step.
     */
    long getFollowNumBefore(long num);

    void updateFollowNumBefore(long num, long newNum);

    long getFansNumBefore(long num);

    void updateFansNumBefore(long num, long newNum);

    long getGiftCountNumBefore(long num);

    void updateGiftCountNumBefore(long num, long newNum);

    void getRoomMembershipFee(String targetUid);

    void configureMembershipFee(String type, String fee, String roomUid);

    void updateLanguage();

    void getRoomLevelDailyTasks();

    void getRoomLevelExp(long roomUid);

    void getRoomLevelPrivileges();

    void getFriendList(int page, int pageSize, String roomUid);

    void changeChatMode(String chatMode);

    void getVipInfo();

    void changeCarStatus(int status, String roomUid, int useId, String carId);

    void giveCar(String useId, int useType, String carId);

    void purseCar(String receiveUid, int payType, int carId);

    /**
     * 更新视频
     *
     * @param userVideo
     * @param updateType
     */
    void updateUserVideo(@Nullable UserVideo userVideo, int updateType);
}
