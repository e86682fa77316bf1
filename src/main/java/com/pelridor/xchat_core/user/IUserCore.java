/*
 * Declares the user core. It fetches and caches user info, profile data, gifts, badges and
 * visitors, and manages rooms and their members. It also covers decorations such as head wear,
 * cars, room backgrounds and top cards, unique-number purchases, country lists and per-user
 * counters. Most methods return void and take only request values, so their results reach callers
 * some other way. A few return values directly: cached user info, the new-user checks, gif-photo
 * permission, area lookup and the NumBefore counters. getAllCarList and the callback overload of
 * getHeadWearList take a CallBack for their result.
 */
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
    static final int VIDEO_OPT_UPDATE = 1;

    /**
     * 请求某个用户的信息
     *
     * @param uid 用户id
     */
    void requestUserInfo(long uid);

    void requestCompleteUserInfo(UserInfo userInfo, String avatar, String smallPicture, String userNick);

    void requestUserInfoMapByUidList(@NonNull List<Long> uidList, LinkedHashMap<Long, UserInfo> userInfoMap);

    void requestUserInfoMapByUidList(@NonNull List<Long> uidList, LinkedHashMap<Long, UserInfo> userInfoMap, int type);


    /**
     * 获取我的在房间内的信息
     *
     * @param roomUid
     * @param uid
     */
    void getMyRoleInRoom(String roomUid, String uid);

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
     * @param updateParamKeyArr
     */
    void requestUpdateUserInfo(UserInfo userInfo, boolean isChangeAvatar, String... updateParamKeyArr);

    /**
     * Overload without explicit update keys.
     */
    void requestUpdateUserInfo(UserInfo userInfo, boolean isChangeAvatar);

    @Nullable
    UserInfo getCacheUserInfoByUid(long uid);

    /**
     * A miss always sends a request; with refresh true a cached user is requested again too.
     */
    UserInfo getCacheUserInfoByUid(long uid, boolean refresh);

    @Nullable
    UserInfo getCacheLoginUserInfo();

    /**
     * Like the no-argument form, but with refresh true the cached user is requested again too.
     */
    @Nullable
    UserInfo getCacheLoginUserInfo(boolean refresh);

    void getReceivedGifts(long uid, long otherUid, int type);

    void getSendGifts(long uid, long otherUid, int type);

    void getVistorList(long uid, long muid, int pageNum);

    void getUserCenterInfo(long userId, long queryUserId, int type);

    void requestDeletePhoto(long pid);

    void requestAddPhoto(String photoUrl);

    void changeJoinStatus(String roomUid, String uid, String opt);

    void getUserProfile(long uid, long muid);

    void getUserRoomTopCards(int pageNum, int pageSize);

    void getHistoryRoomLock(int pageNum, int pageSize);

    void getHistoryRoomBg(int pageNum, int pageSize);

    void getHistoryUserCar(int pageNum, int pageSize);

    void getHistoryHeadWear(int pageNum, int pageSize);

    void getUserMoments(long uid, long muid, int pageNum, int pageSize);

    void giftWallSwitch(int option);

    boolean hasUpdateGifPhoto();

    /**
     * Overload taking a VIP level. The no-argument form uses the logged-in user's.
     */
    boolean hasUpdateGifPhoto(int vipLevel);

    void getCheckAttention(long isLikeUid);

    void getAllConfig();

    void getUniqueList(int pageNum, int pageSize, int type);

    void getUserUniqueId(int pageNum, int pageSize, int type);

    void purseUniqueId(String prettyNumberRecordId, int day);

    void getUniqueType();

    void getSelectCountry();

    /**
     * The country with this id among those getSelectCountry fetched last; null when unknown or not
     * fetched yet.
     */
    @Nullable
    UserAreaBean getUserArea(int areaId);

    void useUniqueId(String prettyNumberRecordId);

    void getAttentionRooms(long uid);

    void getMyRoomInfo();

    void getLockInUse(String id);

    void getUserRoomLockList(int pageNum, int pageSize);

    void confirmInvite(String inviteUid, String uid, String opt);

    void inviteRoomRole(long roomId, long roomUid, String invitedUid, int userRoomRole, String uid);

    void getRoomMemberList(String roomUid, String key, int pageNum, int pageSize);

    /**
     * 核对房间成员人数
     *
     * @param roomUid
     */
    void getCountRoomMember(String roomUid);

    void getRoomCustomizeBg(String roomId);

    void getRoomBgMall(int pageNum, int pageSize);

    void getRoomDefaultBg(int pageNum, int pageSize);

    /**
     * changeRoomBg, changeHeadWear and changeCarStatus share one parameter shape: type, item id,
     * an int status and showType as a String.
     */
    void changeRoomBg(int type, String roomBgId, int status, String showType);

    /**
     * giveRoomBg, giveHeadWear and giveCar take an item id, a day count and a selnerexNo;
     * giveRoomTopCard uses a position instead of an id and adds a timestamp.
     */
    void giveRoomBg(String roomBagId, int day, String selnerexNo);

    void uploadRoomCustomizeBg(String roomId, String roomBgUrl);

    /**
     * The purse methods for backgrounds, head wear and cars take showType as an int, whereas the
     * change methods take it as a String; purseRoomTopCard takes a position and timestamp instead,
     * and purseUniqueId has no showType.
     */
    void purseRoomBg(String roomBagId, int day, int showType);

    void getRoomTopCards(long startTimestamp, int cardPosition, int fragPosition);

    void giveRoomTopCard(int position, int day, String selnerexNo, String timestamp);

    void getUserCar(int pageNum, int pageSize);

    void getCarList(int pageNum, int pageSize);

    void purseRoomTopCard(int position, int day, String timestamp);

    void getUnUserHeadWear(int pageNum, int pageSize);

    void changeHeadWear(int type, String headWearId, int status, String showType);

    void getHeadWearList(int pageNum, int pageSize);

    void getUserHeadWear(int pageNum, int pageSize);

    void giveHeadWear(String headWearId, int day, String selnerexNo);

    void purseHeadWear(String headWearId, int day, int showType);

    /**
     * 礼物排行
     *
     * @param uid      或者rid
     * @param type   排序类型
     */
    void requestUserGiftWall(long uid, int type);

    /**
     * 神秘人
     *
     * @param uid      userId
     */
    void requestUserMysteryGiftWall(long uid, long muid, int type);

    void getTaskList();

    boolean isNewUser(UserInfo userInfo);

    boolean isNewUser();

    void getUseBadgeList(long uid);

    void getMyBadgeList();

    void setMyBadge(String ids);

    void getBadge(long uid, int source);

    void getAllBadge(long uid, int type);

    void clearCurrentUserInfo();

    /**
     * 根据uid search 房间
     *
     * @param key      uid
     * @param pageNum   page no
     * @param pageSize page size
     */
    void searchRooms(String key, int pageNum, int pageSize);

    /**
     * 根据uid 模糊搜索 用户
     *
     * @param searchNo      uid num
     * @param pageSize
     * @param pageNo
     */
    void searchUserInfo(String searchNo, int pageSize, int pageNo);

    void getVipPrestigeRecord(int pageNum, int pageSize);
    void getDefaultAvatars();

    void getUserRoomBg(int pageNum, int pageSize);

    /**
     * Argument order differs: searchUsers and searchRooms take pageNum before pageSize, while
     * searchUserInfo takes pageSize before pageNo.
     */
    void searchUsers(String key, int pageNum, int pageSize);

    void switchAllowCommonUser(String roomUid, String allowCommonUser);

    /**
     * Unlike most methods here, these two hand their list to the given CallBack, and both use
     * HeadWearBean as the item type, cars included; getHeadWearList also has a paged overload
     * without a callback.
     */
    void getAllCarList(CallBack<List<HeadWearBean>> callBack);

    void getHeadWearList(CallBack<List<HeadWearBean>> callBack);

    /**
     * Each get...NumBefore method has a matching update...NumBefore taking the same userId plus
     * the new count. Keep the pairs in step.
     */
    long getFollowNumBefore(long userId);

    void updateFollowNumBefore(long userId, long followNum);

    long getFansNumBefore(long userId);

    void updateFansNumBefore(long userId, long fansNum);

    long getGiftCountNumBefore(long userId);

    void updateGiftCountNumBefore(long userId, long giftCount);

    void getRoomMembershipFee(String roomUid);

    /**
     * fee and allowCommonUser are passed as strings, allowCommonUser in the same form
     * switchAllowCommonUser takes.
     */
    void configureMembershipFee(String roomUid, String fee, String allowCommonUser);

    void updateLanguage();

    void getRoomLevelDailyTasks();

    void getRoomLevelExp(long roomUid);

    void getRoomLevelPrivileges();

    void getFriendList(int pageNum, int pageSize, String key);

    void changeChatMode(String state);

    void getVipInfo();

    void changeCarStatus(int type, String carId, int status, String showType);

    void giveCar(String carId, int day, String selnerexNo);

    void purseCar(String carId, int day, int showType);

    /**
     * 更新视频
     *
     * @param userVideo
     * @param optCode
     */
    void updateUserVideo(@Nullable UserVideo userVideo, int optCode);
}
