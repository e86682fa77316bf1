/*
 * Keeps the app's user profiles in memory and sends most user, room, badge, gift-wall and shop
 * requests to the server. Most request methods follow one pattern. They build a map from
 * RequestParamsUtil, usually add the logged-in uid and often the auth ticket from IAuthCore,
 * submit through RequestManager or OkHttpManager, and report later by calling notifyClients with a
 * named callback. Profile fetches pass through saveCache, so getCacheUserInfoByUid can later
 * answer from memory, and an in-flight uid set stops duplicate single-user fetches. onLogin starts
 * the profile flow and decides whether the user must first complete nick and avatar. The network
 * methods return nothing themselves, so callers must listen for the matching callback.
 */
package com.pelridor.xchat_core.user;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DeviceIdUtil;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.selnerex.base_core.util.StringUtils2;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.selnerex.libcommon.utils.SpUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.community.bean.CommunityListBean;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.pelridor.xchat_core.result.GiftWallListResult;
import com.pelridor.xchat_core.result.HomeResult;
import com.pelridor.xchat_core.result.UserListResult;
import com.pelridor.xchat_core.result.UserResult;
import com.pelridor.xchat_core.room.bean.RoomBgInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomLevel;
import com.pelridor.xchat_core.room.bean.TaskBean;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_core.user.bean.AristocracyInfo;
import com.pelridor.xchat_core.user.bean.Badge;
import com.pelridor.xchat_core.user.bean.BadgeBean;
import com.pelridor.xchat_core.user.bean.BadgeInfo;
import com.pelridor.xchat_core.user.bean.BagRoomLockBeanList;
import com.pelridor.xchat_core.user.bean.BagUniqueIdBeanList;
import com.pelridor.xchat_core.user.bean.DailyTasksInfo;
import com.pelridor.xchat_core.user.bean.FriendsBean;
import com.pelridor.xchat_core.user.bean.GiftWallInfo;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.pelridor.xchat_core.user.bean.MemberCountBean;
import com.pelridor.xchat_core.user.bean.MemberListBean;
import com.pelridor.xchat_core.user.bean.MembershipInfo;
import com.pelridor.xchat_core.user.bean.PointsRecordBean;
import com.pelridor.xchat_core.user.bean.RoomBgBean;
import com.pelridor.xchat_core.user.bean.RoomLevelInfo;
import com.pelridor.xchat_core.user.bean.RoomRoleInfo;
import com.pelridor.xchat_core.user.bean.RoomTopCardRecordBean;
import com.pelridor.xchat_core.user.bean.RoomTopCardTimeBean;
import com.pelridor.xchat_core.user.bean.SearchRoomBean;
import com.pelridor.xchat_core.user.bean.SearchUserBean;
import com.pelridor.xchat_core.user.bean.SystemConfig;
import com.pelridor.xchat_core.user.bean.UniqueIdBean;
import com.pelridor.xchat_core.user.bean.UniqueIdType;
import com.pelridor.xchat_core.user.bean.UserAreaBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserProfileBean;
import com.pelridor.xchat_core.user.bean.UserRoomRole;
import com.pelridor.xchat_core.user.bean.UserVideo;
import com.pelridor.xchat_core.user.bean.VistorHistoryBean;
import com.pelridor.xchat_framework.http_image.http.ChatModeInfo;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;
import app.event.helper.EventHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * One instance serves every IUserCore call and also receives core events, because the constructor
 * registers it with CoreManager. mInfoCache and currentUserInfo are emptied only by
 * clearCurrentUserInfo. The VIP info, room-level data and area list have no reset here and last as
 * long as the instance.
 */
public class UserCoreImpl extends BaseCoreManager implements IUserCore {
    private static final String TAG = "UserCoreImpl";
    /**
     * These two values pick the callback family. requestUserInfoMapByUidList(..., type) sends
     * TYPE_ATTENTION results to the Attention callbacks and any other type to the Home ones.
     * getUserCenterInfo routes TYPE_HOME to onGetUserIno1, TYPE_ATTENTION to onGetUserIno2 and
     * anything else to onRequestUserInfo.
     */
    public static final int TYPE_HOME = 1;
    public static final int TYPE_ATTENTION = 2;

    /**
     * Profile of the logged-in user. onLogin loads it from mInfoCache, where it may be null. It is
     * replaced by any successful requestUpdateUserInfo, and by updateCurrentUserInfo only when the
     * returned profile has both nick and avatar. Only clearCurrentUserInfo sets it back to null.
     * It is a separate reference from the map entry, so it can differ from getCacheLoginUserInfo.
     */
    private UserInfo currentUserInfo;
    /**
     * user info
     */
    private final Map<Long, UserInfo> mInfoCache = new ConcurrentHashMap<>();
    /**
     * 查询nim里面的用户资料，防止频繁的查询
     */
    public final ArrayMap<Long, Boolean> queryUserId = new ArrayMap<>();

    /**
     * True while a getVipInfo request is outstanding. It is set just before submit and cleared
     * first thing in both callbacks, so a getVipInfo call made in that window returns without
     * notifying or requesting anything.
     */
    private boolean hasReqVipInfo;
    /**
     * Last VIP info the server returned. getVipInfo sends it at once on later calls, and it is
     * still reported as a success when a later fetch fails. Nothing here sets it back to null.
     */
    private AristocracyInfo mAristocracyInfo;

    /**
     * True while a getRoomLevelPrivileges request is outstanding. Unlike the VIP flag, it blocks a
     * new call only when a non-empty list is already cached.
     */
    private boolean hasReqRoomLevelInfo = false;
    /**
     * Room level list parsed from the roomLevels array of the last good reply. Replies that fail
     * or fail to parse leave it unchanged.
     */
    private List<RoomLevelInfo> mRoomLevelInfoList;
    /**
     * Checks with an exact, case-sensitive equals whether key is named in the array.
     * requestUpdateUserInfo uses it to force a field into the request even when its value is
     * empty. Example: key "nick" with {"nick","avatar"} gives true. A null or empty key, or a null
     * or empty array, gives false, which is what the two-argument update overload produces because
     * it passes a null array.
     */
    private boolean eqUpdateParam(String key, String[] updateParamKeyArr) {
        if (TextUtils.isEmpty(key) || updateParamKeyArr == null || updateParamKeyArr.length == 0) return false;
        for (String updateKey : updateParamKeyArr) {
            if (key.equals(updateKey)) return true;
        }
        return false;
    }

    private boolean isEmpty(String str) {
        return StringUtils2.isEmpty(str);
    }

    // Unused; always returns an empty string.
    private synchronized String join(List<Long> uids, String separator) {
        for (int i = 0; i < uids.size(); i++) {
        }
        return "";
    }

    public UserCoreImpl() {
        CoreManager.addClient(this);
    }

    /**
     * Uses the cached profile of the logged-in user. When that profile is not in memory yet the
     * answer is false, and getCacheUserInfoByUid starts a fetch for it as a side effect.
     */
    @Override
    public boolean isNewUser() {
        return isNewUser(getCacheLoginUserInfo());
    }

    /**
     * Returns the field as is, with no lookup and no fetch. It can be null before login completes
     * or after clearCurrentUserInfo.
     */
    @Override
    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /**
     * 判断是不是新用户，注册日期小于一个星期为新用户
     *
     * @return true新用户
     */
    @Override
    public boolean isNewUser(UserInfo userInfo) {
        // The user is new when createTime lies within 604800000 ms (7 × 24 × 3600 × 1000) of now,
        // or when createTime is 0. Example: an account created 3 days ago gives a difference of
        // 259200000, below the limit, so true. One created 10 days ago gives 864000000, so false.
        // A null user is never new. A createTime in the future gives a negative difference and
        // counts as new.
        return userInfo != null && (System.currentTimeMillis() - userInfo.getCreateTime() < 604800000L
                || userInfo.getCreateTime() == 0);
    }

    /**
     * Runs on login and ends in one of three outcomes. A cached profile with both nick and avatar
     * goes straight to a server refresh through updateCurrentUserInfo. Otherwise the NIM user data
     * decides: a NIM name and avatar also lead to the refresh, while a missing one sends
     * onNeedCompleteInfo so the UI can collect the profile first.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo info) {

        // The uid is stored as a decimal string under cache_uid before anything else, so it is
        // saved even if the profile steps below never finish.
        SpUtils.put(getContext(), "cache_uid", info.getUid()+"");
        //get self info from local
        currentUserInfo = getCacheUserInfoByUid(info.getUid());
        // The cache lookup just above also starts requestUserInfo when the uid is not cached. A
        // cached profile counts as usable only if both nick and avatar are non-empty. A profile
        // that is present but incomplete falls through to the NIM check exactly as a missing one
        // does.
        if (currentUserInfo != null && !StringUtil.isEmpty(currentUserInfo.getNick())
                && !StringUtil.isEmpty(currentUserInfo.getAvatar())) {
            updateCurrentUserInfo(currentUserInfo.getUid());
        } else {

            //fetch from NIM
            com.netease.nimlib.sdk.uinfo.model.UserInfo userInfo =
                    NimUserInfoCache.getInstance().getUserInfo(info.getUid() + "");
            // NIM holds no local record, so it is asked remotely. The callback runs later and
            // repeats the same name and avatar test on the remote result.
            if (userInfo == null) {
                NimUserInfoCache.getInstance().getUserInfoFromRemote(info.getUid() + "",
                        new RequestCallbackWrapper<NimUserInfo>() {

                            @Override
                            public void onResult(int code, NimUserInfo result, Throwable exception) {
                                // Code 200 is treated as success. There a null result or one
                                // lacking name or avatar means the profile is incomplete. Any
                                // other code still goes on to updateCurrentUserInfo, so a NIM
                                // failure never blocks the server refresh.
                                if (code == 200) {
                                    if (result == null || StringUtil.isEmpty(result.getName()) || StringUtil.isEmpty(result.getAvatar())) {
                                        /**
                                         * if have no nick, should complete the info first.
                                         */
                                        notifyClients(IUserClient.class, "onNeedCompleteInfo");
                                    } else {
                                        updateCurrentUserInfo(info.getUid());
                                    }
                                } else {
                                    updateCurrentUserInfo(info.getUid());
                                }
                            }
                        });
            } else {
                // A local NIM record gets the same name and avatar test, with no network round
                // trip before the refresh or the onNeedCompleteInfo notice.
                if (StringUtil.isEmpty(userInfo.getName()) || StringUtil.isEmpty(userInfo.getAvatar())) {
                    /**
                     * if have no nick, should complete the info first.
                     */
                    notifyClients(IUserClient.class, "onNeedCompleteInfo");
                } else {
                    updateCurrentUserInfo(info.getUid());
                }
            }
        }
    }


    /**
     * Tells whether a requestUserInfo for this uid is outstanding. Only key presence matters; the
     * stored Boolean is never read as a value. ArrayMap is not thread-safe, so this method and the
     * two below lock on the map itself.
     */
    private boolean isQueryUid(long uid) {
        synchronized (queryUserId) {
            Boolean ret = queryUserId.get(uid);
            return ret != null;
        }
    }

    /**
     * Marks the uid as in flight. Marking a uid twice leaves one entry, so a single removeQueryUid
     * frees it.
     */
    private void queryUid(long uid) {
        synchronized (queryUserId) {
            queryUserId.put(uid, true);
        }
    }

    /**
     * Called from both requestUserInfo callbacks and from getUserCenterInfo's success callback, so
     * a uid becomes fetchable again once its reply or error arrives.
     */
    private void removeQueryUid(long uid) {
        synchronized (queryUserId) {
            queryUserId.remove(uid);
        }
    }

    /**
     * Asks IAuthCore on every call; the uid is never stored in this class.
     */
    public long getCurrentUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * Merges rather than replaces. When uid already has an entry, that entry's updateUserInfo
     * takes the new data and the same object stays in the map, so any change updateUserInfo makes
     * is seen by every holder of the old reference. Example: the cache holds A for uid 7, and
     * saveCache(7, B) leaves A in the map, updated from B. For uid 8 with no entry, B itself is
     * stored. A null userInfo, or a uid of 0 or below, changes nothing.
     */
    private void saveCache(long uid, UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }

        UserInfo ui = null;
        if (uid > 0) {

            if (mInfoCache.containsKey(uid)) {
                ui = mInfoCache.get(uid);
                if (ui != null) {
                    // 已存在，直接更新
                    ui.updateUserInfo(userInfo);
                }
            }

            if (ui == null) {
                ui = userInfo;
            }
            // put runs in both cases. When ui is the existing entry it writes the same object back
            // under the same key.
            mInfoCache.put(uid, ui);
        }
    }

    /**
     * Reads memory only, for the logged-in uid. On a miss it returns null, and
     * getCacheUserInfoByUid starts a background fetch whose result later arrives as
     * onRequestUserInfo.
     */
    @Nullable
    @Override
    public UserInfo getCacheLoginUserInfo() {
        return getCacheUserInfoByUid(getCurrentUid());
    }

    /**
     * Same as the two-argument form with refresh false, so a hit returns without any network call.
     */
    @Nullable
    @Override
    public UserInfo getCacheUserInfoByUid(long uid) {
        return getCacheUserInfoByUid(uid, false);
    }

    /**
     * With refresh true the logged-in user's profile is fetched again even when cached. The return
     * value is still whatever was in memory at the moment of the call, possibly null.
     */
    @Nullable
    @Override
    public UserInfo getCacheLoginUserInfo(boolean refresh) {
        return getCacheUserInfoByUid(getCurrentUid(), refresh);
    }

    /**
     * A uid of 0 returns null and sends no request. Any other uid returns the current map entry,
     * and on a miss or with refresh set it calls requestUserInfo. That call ignores a uid already
     * in flight and answers a negative uid with onRequestUserInfoError, so a negative uid gives
     * null plus an error callback.
     */
    @Override
    public UserInfo getCacheUserInfoByUid(long uid, boolean refresh) {
        if (uid == 0) {
            return null;
        }

        UserInfo userInfo = mInfoCache.get(uid);

        // With refresh true a fetch is started even on a hit. The cached value is still
        // returned at once.
        if (userInfo == null || refresh == true) {
            // Any exception thrown while building or submitting the fetch is swallowed, so a cache
            // read never fails because of the network layer.
            try {
                requestUserInfo(uid);
            } catch (Exception e) {
            }
        }

        return userInfo;
    }


    /**
     * Drops every cached profile, not only the current user's, and the current-user field.
     * In-flight uid marks, VIP info, room-level data and the area list are left as they are.
     */
    @Override
    public void clearCurrentUserInfo() {
        mInfoCache.clear();
        currentUserInfo = null;
    }

    /**
     * Passes no forced keys. Only non-empty strings, a positive voiceDura and a gender of 0 or
     * more are sent, plus the uid and areaId.
     */
    @Override
    public void requestUpdateUserInfo(UserInfo userInfo, final boolean isChangeAvatar) {
        requestUpdateUserInfo(userInfo, isChangeAvatar, null);
    }

    /**
     * Builds a partial profile update in which each field is sent only when it holds a value or
     * its key is named in updateParamKeyArr. An empty value therefore reaches the server only when
     * named. On success the server's returned profile, not the argument, is merged into the cache,
     * becomes currentUserInfo, is saved through DemoCache and announced with
     * onCurrentUserInfoUpdate. onUserAvatarChanged follows when isChangeAvatar is set.
     */
    @Override
    public void requestUpdateUserInfo(UserInfo userInfo, final boolean isChangeAvatar, String... updateParamKeyArr) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The uid is the one required field. If its string form is empty and "uid" is not named,
        // the method returns before any request, and no callback of any kind is sent.
        if (!StringUtils2.isEmpty(ObjUtils.parseString(userInfo.getUid()))
                || eqUpdateParam("uid", updateParamKeyArr)) {
            params.put("uid", ObjUtils.parseString(userInfo.getUid()));
        } else {
            return;
        }
        if (!StringUtils2.isEmpty(userInfo.getBirthStr())
                || eqUpdateParam("birth", updateParamKeyArr)) {
            params.put("birth", ObjUtils.parseString(userInfo.getBirthStr()));
        }

        if (!StringUtils2.isEmpty(userInfo.getNick())
                || eqUpdateParam("nick", updateParamKeyArr)) {
            params.put("nick", userInfo.getNick());
        }
        if (!StringUtils2.isEmpty(userInfo.getSignture())
                || eqUpdateParam("signture", updateParamKeyArr)) {
            params.put("signture", userInfo.getSignture());
        }
        if (!StringUtils2.isEmpty(userInfo.getUserVoice())
                || eqUpdateParam("userVoice", updateParamKeyArr)) {
            params.put("userVoice", userInfo.getUserVoice());
        }
        // voiceDura is numeric, so 0 or below counts as unset. Naming "voiceDura" in the key array
        // sends it anyway, which is the only way to send 0.
        if (userInfo.getVoiceDura() > 0
                || eqUpdateParam("voiceDura", updateParamKeyArr)) {
            params.put("voiceDura", ObjUtils.parseString(userInfo.getVoiceDura()));
        }
        if (!StringUtils2.isEmpty(userInfo.getAvatar())
                || eqUpdateParam("avatar", updateParamKeyArr)) {
            params.put("avatar", userInfo.getAvatar());
        }
        if (!StringUtils2.isEmpty(userInfo.getRegion())
                || eqUpdateParam("region", updateParamKeyArr)) {
            params.put("region", userInfo.getRegion());
        }
        if (!StringUtils2.isEmpty(userInfo.getUserDesc())
                || eqUpdateParam("userDesc", updateParamKeyArr)) {
            params.put("userDesc", userInfo.getUserDesc());
        }
        // gender follows its own rule: every value from 0 upward is sent, so 0 is sent while -1 is
        // left out unless "gender" is named.
        if (userInfo.getGender() >= 0
                || eqUpdateParam("gender", updateParamKeyArr)) {
            params.put("gender", ObjUtils.parseString(userInfo.getGender()));
        }
        // areaId carries no condition, so every update sends it, whatever its value, and a caller
        // cannot leave it out.
        params.put("areaId", ObjUtils.parseString(userInfo.getAreaId()));
        ResponseCallback<UserResult> response = new ResponseCallback<UserResult>() {
            @Override
            public void onResponse(UserResult response) {
                // Success means a non-null result whose isSuccess holds. The returned data is
                // cached and made current; the argument passed in is not.
                if (response != null && response.isSuccess()) {
                    UserInfo info = response.getData();
                    saveCache(info.getUid(), info);
                    currentUserInfo = response.getData();

                    //Save it
                    if (currentUserInfo != null) {
                        DemoCache.saveCurrentUserInfo(currentUserInfo);
                    }
                    notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", response.getData());
                    // Avatar listeners get code 0 and a null message on success. On a failed reply
                    // they get the server code and message, or -1 and null when the reply itself
                    // is null.
                    if (isChangeAvatar) {
                        notifyClients(IUserClient.class, "onUserAvatarChanged", 0, null);
                    }
                } else {
                    notifyClients(IUserClient.class, "onCurrentUserInfoUpdateFail",
                            response == null ? "" : response.getMessage());
                    if (isChangeAvatar)
                        notifyClients(IUserClient.class, "onUserAvatarChanged",
                                response != null ? response.getCode() : -1, response != null ? response.getMessage() : null);
                }
            }
        };

        // A transport error is reported only as onCurrentUserInfoUpdateFail with the error text,
        // whatever isChangeAvatar was.
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onCurrentUserInfoUpdateFail",
                        error.getErrorStr());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.updateUserInfo(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, UserResult.class, 1);
    }

    /**
     * Fetches one user's profile. A uid of 0 or below fails at once with onRequestUserInfoError
     * and code 0. A uid already in flight returns silently, so three quick calls for uid 42 send
     * one request and produce one onRequestUserInfo. The in-flight mark is set before submit and
     * removed at the start of both callbacks.
     */
    @Override
    public void requestUserInfo(final long uid) {
        if (uid <= 0) {
            notifyClients(IUserClient.class, "onRequestUserInfoError", 0, "userId is null");
            return;
        }

        if (isQueryUid(uid)) {
            return;
        }

        // The uid is marked before the request is built, so any call that arrives while this one
        // is still submitting already sees it as in flight.
        queryUid(uid);


        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();

        // queryUid is the profile wanted; uid and ticket identify the caller, who may be a
        // different user.
        params.put("queryUid", ObjUtils.parseString(uid));
        long currUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", currUid + "");
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<UserInfo>> response = new ResponseCallback<ServiceResult<UserInfo>>() {
            @Override
            public void onResponse(ServiceResult<UserInfo> response) {
                // The mark is removed before logging, caching or notifying, so the uid can be
                // fetched again even if a later step throws.
                removeQueryUid(uid);
                boolean ok = response != null;
                if (LogUtil.isDebug()) {
                    LogUtil.i(TAG, "requestUserInfo onResponse response: %s", response);
                }

                // The success path caches through saveCache, so getCacheUserInfoByUid answers for
                // this uid from memory from now on.
                if (ok && response.isSuccess()) {
                    saveCache(response.getData().getUid(), response.getData());
                    notifyClients(IUserClient.class, "onRequestUserInfo", response.getData());
                    // Listeners outside the IUserClient scheme get the same data through
                    // EventHelper.
                    EventHelper.post(new UserEvent.OnUserInfoUpdate(response.getData()));
                } else {
                    // The failure text joins code and message. A reply with code 3 and message "x"
                    // gives "code:3, msg:x", and a null reply gives "code:0, msg:response is
                    // null".
                    String error = String.format("code:%s, msg:%s", ok ? response.getCode() : 0,
                            ok ? response.getMessage() : "response is null");
                    notifyClients(IUserClient.class, "onRequestUserInfoError", response == null ? 0 : response.getCode(), error);
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                // Transport errors also remove the mark, so a retry for this uid can go out at
                // once.
                removeQueryUid(uid);
                notifyClients(IUserClient.class, "onRequestUserInfoError", 0, e.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserCenterInfo(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, UserInfo.class, 0);
    }

    /**
     * Fetches profiles for many uids, at most 50 per request, and sends one onRequestUserInfoMap
     * after the last batch. Batches run in sequence: a batch's success callback recurses with the
     * rest of the list and the same result map. Example: 120 uids give batches of 50, 50 and 20,
     * three requests one after another, and then one callback. The logged-in user is taken out of
     * the list and filled from the memory cache instead of the server.
     */
    @Override
    public void requestUserInfoMapByUidList(@NonNull List<Long> uidListToQuery, LinkedHashMap<Long, UserInfo> mapWillReturn) {
        // An empty list reports mapWillReturn as given, possibly null, and sends no request.
        if (uidListToQuery.size() < 1) {
            notifyClients(IUserClient.class, "onRequestUserInfoMap", mapWillReturn);
            return;
        }

        final long currentLoginUserId = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // remove(Object) is called with a boxed Long, so the value is removed rather than an
        // index, and the caller's list changes in place. The flag is true only when the logged-in
        // uid was present. In later recursive calls it is false, unless that uid appeared more
        // than once.
        final boolean needInsertCurrentLoginUserId = uidListToQuery.remove(Long.valueOf(currentLoginUserId));
        // Without a caller map a new one is made. LinkedHashMap keeps entries in the order the
        // server returns them, batch after batch.
        LinkedHashMap<Long, UserInfo> result = mapWillReturn == null ? new LinkedHashMap<Long, UserInfo>(uidListToQuery.size()) : mapWillReturn;

        final LinkedHashMap<Long, UserInfo> userInfoLinkedHashMap = result;
        int leftCountBeforeDeal = uidListToQuery.size();
        int maxCountOnceQuery = 50;
        int countToDeal = Math.min(leftCountBeforeDeal, maxCountOnceQuery);
        // subList returns views over uidListToQuery, so nothing else may add to or remove from
        // that list until the last batch has been sent.
        List<Long> toDealList = uidListToQuery.subList(0, countToDeal);
        final int countLeftAfterDeal = leftCountBeforeDeal - countToDeal;
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        // The batch goes out as one comma-joined uids parameter.
        String jointStringUids = StringUtils2.join(toDealList, ",");
        params.put("uids", jointStringUids);

        ResponseCallback<UserListResult> response = new ResponseCallback<UserListResult>() {
            @Override
            public void onResponse(UserListResult response) {
                boolean ok = response != null;

                if (ok && response.isSuccess()) {
                    List<UserInfo> userList = response.getData();
                    // An empty or missing user list adds no users; the chain still goes on and
                    // reports as usual.
                    if (userList == null || userList.size() < 1) {
                        userList = Collections.emptyList();
                    }

                    // Each returned user is merged into mInfoCache and also put in the result map.
                    // A uid the server leaves out simply has no entry in the map.
                    for (UserInfo ui : userList) {
                        saveCache(ui.getUid(), ui);
                        userInfoLinkedHashMap.put(ui.getUid(), ui);
                    }

                    // The logged-in user is added after this batch's users, from the profile that
                    // the IUserCore registered with CoreManager holds in memory. If there is no
                    // such profile, the map holds a null value for that uid.
                    if (needInsertCurrentLoginUserId) {
                        UserInfo cacheLoginUserInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                        userInfoLinkedHashMap.put(currentLoginUserId, cacheLoginUserInfo);
                    }

                    // countLeftAfterDeal is fixed before the request is sent. A value of 0 or
                    // below means this batch was the last.
                    if (countLeftAfterDeal <= 0) {
                        //all dealed
                        notifyClients(IUserClient.class, "onRequestUserInfoMap", userInfoLinkedHashMap);
                    } else {
                        //still uids left
                        List<Long> uidsListAfterDeal = uidListToQuery.subList(countToDeal, leftCountBeforeDeal);
                        // The remaining range, for example indexes 50 to 120 after the first of
                        // three batches, is passed on with the same map, and the next call slices
                        // it again.
                        requestUserInfoMapByUidList(uidsListAfterDeal, userInfoLinkedHashMap);
                    }

                } else {

                    // Any failure, from the server or the transport, ends the chain. Users already
                    // merged stay in mInfoCache, but the partial map is not reported. Listeners
                    // receive an empty anonymous Object.
                    notifyClients(IUserClient.class, "onRequestUserInfoMapError", new Object() {
                    });
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onRequestUserInfoMapError", new Object() {
                });
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserInfoListUrl(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, UserListResult.class, 0);

    }

    /**
     * Same 50-per-request sequential batching, with four differences. The logged-in user is
     * neither removed nor filled in, a null list is accepted, and the caller's list is not
     * changed. Results go to the Attention callbacks for TYPE_ATTENTION and to the Home callbacks
     * for any other type. Example: TYPE_HOME with 70 uids sends two requests and then one
     * onRequestUserInfoMapHome.
     */
    @Override
    public void requestUserInfoMapByUidList(@NonNull List<Long> uidListToQuery, LinkedHashMap<Long, UserInfo> mapWillReturn, final int type) {
        if (uidListToQuery == null || uidListToQuery.size() < 1) {
            if (type == TYPE_ATTENTION) {
                notifyClients(IUserClient.class, "onRequestUserInfoMapAttention", mapWillReturn);
            } else {
                notifyClients(IUserClient.class, "onRequestUserInfoMapHome", mapWillReturn);
            }
            return;
        }

        // This form never removes from the caller's list, but the sublists it takes are still
        // views over it.
        LinkedHashMap<Long, UserInfo> result = mapWillReturn == null ? new LinkedHashMap<Long, UserInfo>(uidListToQuery.size()) : mapWillReturn;

        final LinkedHashMap<Long, UserInfo> userInfoLinkedHashMap = result;
        int leftCountBeforeDeal = uidListToQuery.size();
        int maxCountOnceQuery = 50;
        int countToDeal = Math.min(leftCountBeforeDeal, maxCountOnceQuery);
        List<Long> toDealList = uidListToQuery.subList(0, countToDeal);
        final int countLeftAfterDeal = leftCountBeforeDeal - countToDeal;
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        String jointStringUids = StringUtils2.join(toDealList, ",");
        params.put("uids", jointStringUids);

        ResponseCallback<UserListResult> response = new ResponseCallback<UserListResult>() {
            @Override
            public void onResponse(UserListResult response) {
                boolean ok = response != null;

                if (ok && response.isSuccess()) {
                    List<UserInfo> userList = response.getData();
                    if (userList == null || userList.size() < 1) {
                        userList = Collections.emptyList();
                    }

                    for (UserInfo ui : userList) {
                        saveCache(ui.getUid(), ui);
                        userInfoLinkedHashMap.put(ui.getUid(), ui);
                    }

                    if (countLeftAfterDeal <= 0) {
                        //all dealed
                        if (type == TYPE_ATTENTION) {
                            notifyClients(IUserClient.class, "onRequestUserInfoMapAttention", userInfoLinkedHashMap);
                        } else {
                            notifyClients(IUserClient.class, "onRequestUserInfoMapHome", userInfoLinkedHashMap);
                        }
                    } else {
                        //still uids left
                        List<Long> uidsListAfterDeal = uidListToQuery.subList(countToDeal, leftCountBeforeDeal);
                        // type is passed through the recursion, so every batch reports to the same
                        // callback family.
                        requestUserInfoMapByUidList(uidsListAfterDeal, userInfoLinkedHashMap, type);
                    }

                } else {
                    // The failure names differ by family: onRequestUserInfoMapErrorAttention for
                    // attention and onRequestUserInfoErrorHome otherwise.
                    if (type == TYPE_ATTENTION) {
                        notifyClients(IUserClient.class, "onRequestUserInfoMapErrorAttention", new Object() {
                        });
                    } else {
                        notifyClients(IUserClient.class, "onRequestUserInfoErrorHome", new Object() {
                        });
                    }

                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                if (type == TYPE_ATTENTION) {
                    notifyClients(IUserClient.class, "onRequestUserInfoMapErrorAttention", new Object() {
                    });
                } else {
                    notifyClients(IUserClient.class, "onRequestUserInfoErrorHome", new Object() {
                    });
                }
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserInfoListUrl(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, UserListResult.class, 0);

    }

    /**
     * Matches the whole string against [0-9]*. "123" is true, while "12a" and "-5" are false. The
     * empty string is true because * allows zero digits. str must not be null, and the pattern is
     * compiled on each call.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Searches users by key, with paging. A null reply ends with no callback. A non-success reply
     * sends onSearchUserInfoFail with the server message, and a transport error sends the same
     * callback with the error text.
     */
    @Override
    public void searchUserInfo(final String searchNo, int pageSize, int pageNo) {

        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("key", searchNo);
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("pageNo", ObjUtils.parseString(pageNo));

        ResponseCallback<UserResult> response = new ResponseCallback<UserResult>() {
            @Override
            public void onResponse(UserResult userResult) {
                if (userResult == null) {
                    return;
                }
                if (userResult.isSuccess()) {
                    notifyClients(IUserClient.class, "onSearchUserInfo", userResult.getData());
                } else {
                    notifyClients(IUserClient.class, "onSearchUserInfoFail",
                            userResult.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onSearchUserInfoFail", e.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.searchUserInfo(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, UserResult.class, 0);
    }

    /**
     * Adds a photo URL to the logged-in user's profile. On success it first starts
     * updateCurrentUserInfo, which re-reads the profile from the server, and then sends
     * onRequestAddPhoto, so the refreshed profile arrives later as a separate
     * onCurrentUserInfoUpdate.
     */
    @Override
    public void requestAddPhoto(String photoUrl) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();

        params.put("ticket", ticket);
        params.put("photoStr", photoUrl);
        final long uid = getCurrentUid();
        params.put("uid", uid + "");

        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    // uid was captured when the request was made, so the refresh targets that user
                    // even if the login changed while the request was pending.
                    updateCurrentUserInfo(uid);
                    notifyClients(IUserClient.class, "onRequestAddPhoto");
                } else {
                    notifyClients(IUserClient.class, "onRequestAddPhotoFaith",
                            response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onRequestAddPhotoFaith", e.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.addPhoto(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Removes the photo whose id is pid. The flow matches requestAddPhoto: on success the profile
     * is re-read and then onRequestDeletePhoto is sent.
     */
    @Override
    public void requestDeletePhoto(long pid) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();

        params.put("ticket", ticket);
        final long uid = getCurrentUid();
        params.put("uid", uid + "");
        params.put("pid", pid + "");

        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    updateCurrentUserInfo(uid);
                    notifyClients(IUserClient.class, "onRequestDeletePhoto");
                } else {
                    notifyClients(IUserClient.class, "onRequestDeletePhotoFaith",
                            response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onRequestDeletePhotoFaith", error.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.deletePhoto(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Forwards to requestUpdateUserInfo with no forced keys. Avatar-change callbacks are asked for
     * only when the profile already carries a non-empty avatar.
     */
    @Override
    public void requestCompleteUserInfo(UserInfo userInfo, String phone, String code, String password) {
        requestUpdateUserInfo(userInfo, TextUtils.isEmpty(userInfo.getAvatar()) ? false : true);
    }

    /**
     * Re-reads a profile from the server. The uid argument is the profile asked for, and the
     * caller identity comes from IAuthCore. When the result has both nick and avatar it is cached,
     * made currentUserInfo, saved through DemoCache and sent as onCurrentUserInfoUpdate. A result
     * lacking either is neither cached nor made current and triggers onNeedCompleteInfo instead.
     */
    @Override
    public void updateCurrentUserInfo(final long uid) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("queryUid", ObjUtils.parseString(uid));
        long currUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", currUid + "");
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<UserResult> response = new ResponseCallback<UserResult>() {
            @Override
            public void onResponse(UserResult userResult) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "requestUserInfo onResponse response:" + userResult);
                }

                if (userResult.isSuccess()) {
                    UserInfo ui = userResult.getData();
                    if (StringUtil.isEmpty(ui.getNick()) || StringUtil.isEmpty(ui.getAvatar())) {
                        /**
                         * if have no nick, should complete the info first.
                         */
                        notifyClients(IUserClient.class, "onNeedCompleteInfo");
                    } else {
                        saveCache(ui.getUid(), ui);
                        currentUserInfo = userResult.getData();

                        //Save it
                        if (currentUserInfo != null) {
                            DemoCache.saveCurrentUserInfo(currentUserInfo);
                        }
                        notifyClients(IUserClient.class, "onCurrentUserInfoUpdate", userResult.getData());
                    }
                } else {
                    // Failures are reported only when the current profile is missing or lacks nick
                    // or avatar. A user who already has a usable profile keeps it, and no failure
                    // callback is sent.
                    if (currentUserInfo == null
                            || StringUtil.isEmpty(currentUserInfo.getNick())
                            || StringUtil.isEmpty(currentUserInfo.getAvatar())) {
                        notifyClients(IUserClient.class, "onCurrentUserInfoUpdateFail", userResult.getMessage());
                    }
                }
            }
        };

        // The transport-error path applies the same rule, so a refresh that fails for a complete
        // profile stays silent.
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (currentUserInfo == null
                        || StringUtil.isEmpty(currentUserInfo.getNick())
                        || StringUtil.isEmpty(currentUserInfo.getAvatar())) {
                    notifyClients(IUserClient.class, "onCurrentUserInfoUpdateFail", error.getErrorStr());
                }
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserInfo(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, UserResult.class, 0);
    }

    /**
     * 搜索房间
     */
    @Override
    public void searchRooms(String key, int pageNum, int pageSize) {
        // Searches rooms, with paging. Success means the code equals ServiceResult.SC_SUCCESS, and
        // listeners get the SearchRoomBean as received.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        // The exact literal "${OFFICIAL_ALL}" is sent as an empty key. Any other key, null
        // included, is sent unchanged.
        if ("${OFFICIAL_ALL}".equals(key)) {
            key = "";
        }
        params.put("key", key);
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        ResponseCallback<ServiceResult<SearchRoomBean>> response = new ResponseCallback<ServiceResult<SearchRoomBean>>() {
            @Override
            public void onResponse(ServiceResult<SearchRoomBean> response1) {
                if (response1 != null && response1.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetSearchRoom", response1.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetSearchRoomFail", response1 == null ? "" : response1.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetSearchRoomFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getSearchRooms(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    //绑定 会员费用
    @Override
    public void configureMembershipFee(String roomUid, final String fee, final String allowCommonUser) {
        // An empty or null roomUid returns at once with no callback. The uid goes as a long rather
        // than a string. On success, fee is parsed with ObjUtils.parseInt and sent back with
        // allowCommonUser, so listeners get the submitted values rather than server data.
        if (TextUtils.isEmpty(roomUid)) {
            return;
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomUid", roomUid);
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("fee", fee);
        params.put("allowCommonUser", allowCommonUser);
        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onConfigureMembershipFee", ObjUtils.parseInt(fee), allowCommonUser);
                } else {
                    notifyClients(IUserClient.class, "onConfigureMembershipFeeFail", response == null ? "" : response.getMessage());
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onConfigureMembershipFeeFail", error.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.configureMembershipFee(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    //获取 会员费用
    @Override
    public void getRoomMembershipFee(String roomUid) {
        // An empty roomUid returns silently. Success means the code is SC_SUCCESS, and the
        // MembershipInfo is passed on as received, possibly null.
        if (TextUtils.isEmpty(roomUid)) {
            return;
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomUid", roomUid);
        ResponseCallback<ServiceResult<MembershipInfo>> response = new ResponseCallback<ServiceResult<MembershipInfo>>() {
            @Override
            public void onResponse(ServiceResult<MembershipInfo> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetMembershipFee", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetMembershipFeeFail", response == null ? "" : response.getMessage());
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetMembershipFeeFail", error.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomMembershipFee(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, MembershipInfo.class, 0);
    }

    //切换 是否允许普通用户上麦
    @Override
    public void switchAllowCommonUser(String roomUid, String allowCommonUser) {
        // Sends the new flag for the room. The success callback carries no data, so listeners must
        // keep the value they asked for.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomUid", roomUid);
        params.put("allowCommonUser", allowCommonUser);
        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onAllowCommonUserMic");
                } else {
                    notifyClients(IUserClient.class, "onAllowCommonUserMicFail", response == null ? "" : response.getMessage());
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onAllowCommonUserMicFail", error.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.switchAllowCommonUser(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * 搜索用户
     */
    @Override
    public void searchUsers(String key, int pageNum, int pageSize) {
        // The literal "${OFFICIAL_ALL}" is turned into an empty key before paging, as in
        // searchRooms. Listeners get SearchUserBean on an SC_SUCCESS code.
        if ("${OFFICIAL_ALL}".equals(key)) {
            key = "";
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("key", key);
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));

        ResponseCallback<ServiceResult<SearchUserBean>> response = new ResponseCallback<ServiceResult<SearchUserBean>>() {
            @Override
            public void onResponse(ServiceResult<SearchUserBean> data) {
                if (data != null && data.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetSearchUser", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetSearchUserFail", data.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetSearchUserFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getSearchUsers(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * 用户在房间角色
     */

    @Override
    public void getMyRoleInRoom(String roomUid, String uid) {
        // Both roomUid and uid come from the caller, so the role of any user can be asked for, not
        // only the logged-in one's. Listeners get UserRoomRole or the failure message.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomUid", roomUid);
        params.put("uid", uid);

        ResponseCallback<ServiceResult<UserRoomRole>> response = new ResponseCallback<ServiceResult<UserRoomRole>>() {
            @Override
            public void onResponse(ServiceResult<UserRoomRole> data) {
                if (data != null && data.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetRoleInRoom", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetRoleInRoomFail", data == null ? "" : data.getMessage());
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetRoleInRoomFail", e.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getMyRoleInRoom(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, UserRoomRole.class, 0);

    }

    // 统计房间成员
    @Override
    public void getCountRoomMember(String roomUid) {
        // Sends only roomUid. An SC_SUCCESS code passes the MemberCountBean on; any other code, or
        // a null reply, sends the failure with the message or an empty string.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomUid", roomUid);

        ResponseCallback<ServiceResult<MemberCountBean>> response = new ResponseCallback<ServiceResult<MemberCountBean>>() {
            @Override
            public void onResponse(ServiceResult<MemberCountBean> data) {
                if (data != null && data.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetCountRoomMember", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetCountRoomMemberFail", data == null ? "" : data.getMessage());
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetCountRoomMemberFail", e.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getCountRoomMember(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, MemberCountBean.class, 0);
    }

    /**
     * 获取房间成员列表
     */
    @Override
    public void getRoomMemberList(String roomUid, String key, int pageNum, int pageSize) {
        // key is forwarded unchanged with the page numbers; this method does no filtering itself.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomUid", roomUid);
        params.put("key", key);
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));

        ResponseCallback<ServiceResult<MemberListBean>> response = new ResponseCallback<ServiceResult<MemberListBean>>() {
            @Override
            public void onResponse(ServiceResult<MemberListBean> data) {
                if (data != null && data.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetMemberList", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetMemberListFail", data == null ? "" : data.getMessage());
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetMemberListFail", e.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomMemberList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, MemberListBean.class, 0);
    }

    /**
     * 修改用户在某个房间的加入状态
     */
    @Override
    public void changeJoinStatus(String roomUid, String uid, String opt) {

        // Changes a user's membership in a room, with opt passed through as given. A null reply
        // ends with no callback.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomUid", roomUid);
        params.put("uid", uid);
        params.put("opt", opt);

        ResponseCallback<ServiceResult<RoomRoleInfo>> response = new ResponseCallback<ServiceResult<RoomRoleInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomRoleInfo> data) {
                // A server failure carries the server code and message, and a transport error uses
                // code 0, so both go through the same two-argument failure callback.
                if (data == null) {
                    return;
                }
                if (data.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onChangeJoinStatus", data.getData());

                } else {
                    notifyClients(IUserClient.class, "onChangeJoinStatusFail", data.getCode(), data.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onChangeJoinStatusFail", 0, e.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.changeJoinStatus(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, RoomRoleInfo.class, 1);

    }

    /**
     * 发起用户加入房间
     */
    @Override
    public void inviteRoomRole(final long roomId,
                               final long roomUid,
                               final String invitedUid,
                               final int userRoomRole,
                               String uid) {
        // roomId is not sent: it, roomUid, invitedUid and userRoomRole are echoed in
        // onInviteRoomMember on success. A null reply sends nothing. Server failures carry code
        // and message, while a transport error sends the message alone, so the two failure calls
        // have different argument lists.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomUid", roomUid);
        params.put("invitedUid", invitedUid);
        params.put("userRoomRole", userRoomRole);
        params.put("uid", uid);
        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    return;
                }
                if (response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onInviteRoomMember", roomId, roomUid, invitedUid, userRoomRole);
                } else {
                    notifyClients(IUserClient.class, "onInviteRoomMemberFail", response.getCode(), response.getMessage());
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onInviteRoomMemberFail", error.getMessage());

            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.inviteRoomMember(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * 用户确认加入或者拒绝某个房间的邀请
     */
    @Override
    public void confirmInvite(String inviteUid, String uid, String opt) {
        // inviteUid is sent as roomMemberInviteId together with opt. Success carries no data, only
        // onConfirmInvite.
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomMemberInviteId", inviteUid);
        params.put("uid", uid);
        params.put("opt", opt);

        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onConfirmInvite");
                } else {
                    notifyClients(IUserClient.class, "onConfirmInviteFail", response.getMessage());
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onConfirmInviteFail", error.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.confirmInvite(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);

    }

    /**
     * 获赠礼物墙
     *
     * @param uid 用户id
     */
    @Override
    public void getReceivedGifts(final long uid, final long otherUid, final int type) {

        // Uses OkHttpManager's GET path rather than RequestManager. Success is judged only by
        // non-null data, never by a result code. A transport error sends code 0 with the exception
        // message, while a missing body sends one message argument, so the failure callback gets
        // two different argument shapes.
        Map params = RequestParamsUtil.getRequestParams();
        params.put("orderType", ObjUtils.parseString(type));
        params.put("uid", uid + "");
        params.put("queryUid", otherUid + "");
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getReceivedGifts(), params, new OkHttpManager.MyCallBack<ServiceResult<List<GiftWallInfo>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetUserReceivedGiftsFail", 0, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<GiftWallInfo>> data) {
                if (data != null && data.getData() != null) {
                    notifyClients(IUserClient.class, "onGetUserReceivedGifts", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserReceivedGiftsFail", data == null ? "" : data.getMessage());
                }
            }
        });
    }

    /**
     * 赠送礼物墙
     *
     * @param uid 用户id
     */
    @Override
    public void getSendGifts(final long uid, final long otherUid, final int type) {
        // Same request shape and success test as getReceivedGifts, aimed at the gifts the user
        // sent, and reported through the Send callbacks.
        Map params = RequestParamsUtil.getRequestParams();
        params.put("orderType", ObjUtils.parseString(type));
        params.put("uid", uid + "");
        params.put("queryUid", otherUid + "");
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getSendGifts(), params, new OkHttpManager.MyCallBack<ServiceResult<List<GiftWallInfo>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetUserSendGiftsFail", 0, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<GiftWallInfo>> data) {
                if (data != null && data.getData() != null) {
                    notifyClients(IUserClient.class, "onGetUserSendGifts", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserSendGiftsFail", data == null ? "" : data.getMessage());
                }
            }
        });
    }

    /**
     * Asks for the logged-in user's badges. The SC_SUCCESS code decides, and the data may be null
     * even then.
     */
    @Override
    public void getMyBadgeList() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));

        ResponseCallback<ServiceResult<List<Badge>>> response = new ResponseCallback<ServiceResult<List<Badge>>>() {
            @Override
            public void onResponse(ServiceResult<List<Badge>> data) {
                if (data != null && data.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetBadgeListSuc", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetBadgeListFail", data == null ? "" : data.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetBadgeListFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getMyBadgeList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * The queried uid is sent back with the badges, letting listeners match each reply to the user
     * it belongs to.
     */
    @Override
    public void getUseBadgeList(long uid) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(uid));

        ResponseCallback<ServiceResult<List<Badge>>> response = new ResponseCallback<ServiceResult<List<Badge>>>() {
            @Override
            public void onResponse(ServiceResult<List<Badge>> data) {
                if (data != null && data.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetUseBadgeListSuc", data.getData(), uid);
                } else {
                    notifyClients(IUserClient.class, "onGetUseBadgeListFail", data == null ? "" : data.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetUseBadgeListFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUseBadgeList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * ids is sent as the str parameter, as given. On success the server's badge list, not ids,
     * goes to onSetBadgeSuc.
     */
    @Override
    public void setMyBadge(String ids) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        params.put("str", ids);

        ResponseCallback<ServiceResult<List<Badge>>> response = new ResponseCallback<ServiceResult<List<Badge>>>() {
            @Override
            public void onResponse(ServiceResult<List<Badge>> data) {
                if (data != null && data.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onSetBadgeSuc", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onSetBadgeFail", data == null ? "" : data.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onSetBadgeFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.setBadgeList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Every callback, success and both failures, carries the uid asked for.
     */
    @Override
    public void requestUserGiftWall(final long uid, int type) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", uid + "");
        params.put("orderType", "" + type);
        ResponseCallback<GiftWallListResult> response = new ResponseCallback<GiftWallListResult>() {
            @Override
            public void onResponse(GiftWallListResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onRequestGiftWall", uid, response.getData());
                } else {
                    notifyClients(IUserClient.class, "onRequestGiftWallFail", uid, response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onRequestGiftWallFail", uid, error.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.giftWall(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, GiftWallListResult.class, 0);
    }

    /**
     * Reports through the same onRequestGiftWall and onRequestGiftWallFail callbacks as
     * requestUserGiftWall, tagged with muid instead of uid, so the callback name alone does not
     * tell the two walls apart.
     */
    @Override
    public void requestUserMysteryGiftWall(final long uid, final long muid, int type) {

        Map params = RequestParamsUtil.getRequestParams();
        params.put("uid", uid + "");
        params.put("queryUid", muid + "");
        params.put("orderType", "" + type);
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getMysteryGiftWall(), params, new OkHttpManager.MyCallBack<ServiceResult<List<GiftWallInfo>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onRequestGiftWallFail", muid, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<GiftWallInfo>> data) {
                if (data != null && data.isSuccess()) {
                    notifyClients(IUserClient.class, "onRequestGiftWall", muid, data.getData());
                } else {
                    notifyClients(IUserClient.class, "onRequestGiftWallFail", muid, data == null ? "" : data.getMessage());
                }
            }
        });
    }

    /**
     * An unknown logged-in user counts as level 0, so the answer is false, and the cache lookup
     * starts a fetch.
     */
    @Override
    public boolean hasUpdateGifPhoto() {
        UserInfo cacheLoginUserInfo = getCacheLoginUserInfo();
        return hasUpdateGifPhoto(cacheLoginUserInfo != null ? cacheLoginUserInfo.getVipLevel() : 0);
    }

    /**
     * Threshold 4: level 3 gives false, and level 4 or above gives true.
     */
    @Override
    public boolean hasUpdateGifPhoto(int vipLevel) {
        return vipLevel >= 4;
    }

    /**
     * Success needs a successful reply with non-null data. Otherwise the failure carries
     * getErrorMessage, or a fixed fallback text when the reply is null.
     */
    @Override
    public void getTaskList() {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("uid", getCurrentUid() + "");
        OkHttpManager.getInstance().doGetRequest(UriProvider.getTaskList(), params, new OkHttpManager.MyCallBack<ServiceResult<TaskBean>>() {
            @Override
            public void onError(Exception e) {
                // A null exception in onError ends with no callback at all.
                if (e != null) {
                    notifyClients(IUserClient.class, "onTaskListFAIL", e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<TaskBean> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyClients(IUserClient.class, "onTaskList", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onTaskListFAIL",
                            response != null ? response.getErrorMessage() : "数据异常");
                }
            }
        });
    }

    /**
     * Identifies the caller only by ticket. Success is non-null data, whatever the code.
     */
    @Override
    public void getDefaultAvatars() {
        Map params = RequestParamsUtil.getRequestParams();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getDefaultAvatar(), params, new OkHttpManager.MyCallBack<ServiceResult<List<String>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetDefaultAvatarsFail", 0, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<String>> data) {
                if (data != null && data.getData() != null) {
                    notifyClients(IUserClient.class, "onGetDefaultAvatars", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetDefaultAvatarsFail", data == null ? "" : data.getMessage());
                }
            }
        });
    }

    /**
     * Asks for muid's visitors, one page at a time. The caller identity is the logged-in uid from
     * IAuthCore, and the SC_SUCCESS code decides.
     */
    @Override
    public void getVistorList(final long uid, final long muid, int pageNum) {

        HashMap params = RequestParamsUtil.getRequestParams();
        params.put("queryUid", ObjUtils.parseString(muid));
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getVistorList(), params, new OkHttpManager.MyCallBack<ServiceResult<List<VistorHistoryBean>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetVistorHistoryFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<VistorHistoryBean>> data) {
                if (data != null && data.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetVistorHistory", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetVistorHistoryFail", data == null ? "" : data.getMessage());
                }
            }
        });
    }

    /** The countries last fetched by getSelectCountry. */
    private volatile List<UserAreaBean> mAreaList;

    /**
     * Looks up a country from the list the last successful getSelectCountry stored. Returns null
     * until that has happened, or when no entry has this id.
     */
    @Nullable
    @Override
    public UserAreaBean getUserArea(int areaId) {
        // The volatile field is read once into a local, so the loop walks one list even if
        // getSelectCountry replaces it meanwhile. Null entries are skipped.
        List<UserAreaBean> list = mAreaList;
        if (list != null) {
            for (UserAreaBean bean : list) {
                if (bean != null && bean.getId() == areaId) return bean;
            }
        }
        return null;
    }

    /**
     * Loads the country list for the logged-in user.
     */
    @Override
    public void getSelectCountry() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getAllCountry(), params, new OkHttpManager.MyCallBack<ServiceResult<List<UserAreaBean>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetSelectCountryFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<UserAreaBean>> data) {
                // Only a successful reply with a non-null list replaces mAreaList. Failures keep
                // the previous list, so getUserArea goes on answering from it.
                if (data != null && data.getData() != null && data.isSuccess()) {
                    mAreaList = data.getData();
                    notifyClients(IUserClient.class, "onGetSelectCountry", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetSelectCountryFail", data == null ? "" : data.getMessage());
                }
            }
        });
    }

    /**
     * Success is non-null data. Both failure paths send code and message: code 0 for transport
     * errors and null replies, otherwise the server code.
     */
    @Override
    public void getUserMoments(final long uid, final long muid, int pageNum, int pageSize) {

        Map params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", uid + "");
        params.put("queryUid", muid + "");
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getUserMoments(), params, new OkHttpManager.MyCallBack<ServiceResult<CommunityListBean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetUserMomentsFail", 0, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<CommunityListBean> response) {
                if (response != null && response.getData() != null) {
                    notifyClients(IUserClient.class, "onGetUserMoments", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserMomentsFail", response == null ? 0 : response.getCode(), response == null ? "" : response.getMessage());
                }
            }
        });
    }

    /**
     * muid is echoed with the profile on success. The failure calls differ in shape: code and
     * message on a transport error, message alone otherwise.
     */
    @Override
    public void getUserProfile(final long uid, final long muid) {

        Map params = RequestParamsUtil.getRequestParams();
        params.put("uid", uid + "");
        params.put("queryUid", muid + "");
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getProfile(), params, new OkHttpManager.MyCallBack<ServiceResult<UserProfileBean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetUserProfileFail", 0, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<UserProfileBean> response) {
                if (response != null && response.getData() != null) {
                    notifyClients(IUserClient.class, "onGetUserProfile", response.getData(), muid);
                } else {
                    notifyClients(IUserClient.class, "onGetUserProfileFail", response == null ? "" : response.getMessage());
                }
            }
        });
    }

    /**
     * Fetches a page of the logged-in user's cars, typed as HeadWearBean. Success uses isSuccess
     * rather than comparing the code.
     */
    @Override
    public void getUserCar(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<List<HeadWearBean>>> response = new ResponseCallback<ServiceResult<List<HeadWearBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<HeadWearBean>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetUserCar", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserCarFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetUserCarFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserCar(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }


    /**
     * Same as getUserCar but aimed at the history list and its callbacks.
     */
    @Override
    public void getHistoryUserCar(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<List<HeadWearBean>>> response = new ResponseCallback<ServiceResult<List<HeadWearBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<HeadWearBean>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetUserCarHistory", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserCarHistoryFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetUserCarHistoryFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getHistoryUserCar(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }


    /**
     * day is sent as purseType and showType as type. Results use the shared onPurseShopGoodsSuc
     * and onPurseShopGoodsFail callbacks. The headwear, room background, top card and unique-id
     * purchases use the same pair, so listeners cannot tell these purchases apart by callback.
     */
    @Override
    public void purseCar(String carId, int day, int showType) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("carId", carId);
        params.put("purseType", ObjUtils.parseString(day));
        params.put("type", ObjUtils.parseString(showType));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<Boolean>> response = new ResponseCallback<ServiceResult<Boolean>>() {
            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onPurseShopGoodsSuc");
                } else {
                    notifyClients(IUserClient.class, "onPurseShopGoodsFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onPurseShopGoodsFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.purseCar(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);

    }

    /**
     * Gifts a car to the user named by selnerexNo for day as purseType. It reports through
     * onGiveShopGoodsSuc or onGiveShopGoodsSucFail, shared with the other give methods.
     */
    @Override
    public void giveCar(String carId, int day, String selnerexNo) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("carId", carId);
        params.put("purseType", ObjUtils.parseString(day));
        params.put("selnerexNo", selnerexNo);
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGiveShopGoodsSuc");
                } else {
                    notifyClients(IUserClient.class, "onGiveShopGoodsSucFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGiveShopGoodsSucFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.giveCar(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * option is echoed in every result, and all three paths use onGiftWallSwitchResult, so
     * listeners read the code. Success gives 0 and a null message. A server failure gives its code
     * and message, and a transport error gives the RequestError code and text.
     */
    @Override
    public void giftWallSwitch(final int option) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("opt", String.valueOf(option));
        ResponseCallback<ServiceResult<Object>> response = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                if (response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGiftWallSwitchResult", 0, null, option);
                } else {
                    notifyClients(IUserClient.class, "onGiftWallSwitchResult", response.getCode(), response.getMessage(), option);
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGiftWallSwitchResult", error.getErrorCode(), error.getErrorStr(), option);
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getGiftWallSwitch(),
                RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Every result goes to onUpdateVideoResult with the video and optCode, where code 0 means
     * success and other codes carry the server or transport code and message.
     */
    @Override
    public void updateUserVideo(@Nullable final UserVideo userVideo, final int optCode) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("opt", String.valueOf(optCode));
        // Only optCode 1 adds previewJson and videoJson. A missing part is logged in debug builds
        // and left out, and the request is still sent. Other codes send just uid and opt.
        if (optCode == 1) {
            if (userVideo != null && userVideo.getPreviewJson() != null) {
                params.put("previewJson", userVideo.getPreviewJson());
            } else {
                if (LogUtil.isDebug()) {
                    LogUtil.e(TAG, "PreviewJson is empty.");
                }
            }
            if (userVideo != null && userVideo.getVideoJson() != null) {
                params.put("videoJson", userVideo.getVideoJson());
            } else {
                if (LogUtil.isDebug()) {
                    LogUtil.e(TAG, "VideoJson is empty.");
                }
            }
        }

        ResponseCallback<ServiceResult<Object>> response = new ResponseCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> serviceResult) {
                if (serviceResult.isSuccess()) {
                    notifyClients(IUserClient.class, "onUpdateVideoResult", 0, null, userVideo, optCode);
                } else {
                    notifyClients(IUserClient.class, "onUpdateVideoResult",
                            serviceResult.getCode(), serviceResult.getMessage(), userVideo, optCode);
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onUpdateVideoResult", error.getErrorCode(), error.getErrorStr(), userVideo, optCode);
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.updateUserVideo(),
                RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Fetches a page of the car list for the logged-in user. isSuccess decides, and the data is
     * passed on as received.
     */
    @Override
    public void getCarList(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<List<HeadWearBean>>> response = new ResponseCallback<ServiceResult<List<HeadWearBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<HeadWearBean>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetCarList", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetCarListFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetCarListFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getCarList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Reports through the callBack argument instead of notifyClients. A null callBack is accepted,
     * and the result is then dropped. Transport errors report code -1000 with the error text. No
     * uid or ticket is added.
     */
    @Override
    public void getAllCarList(final CallBack<List<HeadWearBean>> callBack) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();

        ResponseCallback<ServiceResult<List<HeadWearBean>>> response = new ResponseCallback<ServiceResult<List<HeadWearBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<HeadWearBean>> response) {
                if (LogUtil.isDebug())
                    LogUtil.i("car", "getAllCarList, onResponse=" + response);
                if (response != null && response.isSuccess()) {
                    if (callBack != null)
                        callBack.onSuccess(response.getData());
                } else {
                    if (callBack != null)
                        callBack.onFail(response.getCode(), response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                if (LogUtil.isDebug())
                    LogUtil.i("car", "getAllCarList, onErrorResponse=" + error);
                if (callBack != null)
                    callBack.onFail(-1000, error.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getAllCarList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * On success the arguments type, carId, status and showType are echoed in onGetChangeBag. The
     * failure callback sends type, carId, status and the message, without showType.
     */
    @Override
    public void changeCarStatus(final int type, final String carId, final int status, final String showType) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("carId", carId);
        params.put("status", ObjUtils.parseString(status));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        // showType is sent only when ObjUtils.parseInt makes it positive, so "2" is sent and "0"
        // is not.
        if (ObjUtils.parseInt(showType) > 0) {
            params.put("showType", showType);
        }
        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetChangeBag", type, carId, status, showType);
                } else {
                    notifyClients(IUserClient.class, "onGetChangeBagFail", type, carId, status, response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetChangeBagFail", type, carId, status, error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.changeCarState(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Asks for one page of headwear. The SC_SUCCESS code decides, and the list is passed on as
     * received.
     */
    @Override
    public void getHeadWearList(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<List<HeadWearBean>>> response = new ResponseCallback<ServiceResult<List<HeadWearBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<HeadWearBean>> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetHeadWearList", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetHeadWearListFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetHeadWearListFail", e.getMessage());

            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getHeadwearList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Sends the id as headwearId under the same positive-showType rule as changeCarStatus. Here
     * both the success and the failure callbacks carry showType.
     */
    @Override
    public void changeHeadWear(final int type, final String headWearId, final int status, final String showType) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("headwearId", headWearId);
        params.put("status", ObjUtils.parseString(status));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        if (ObjUtils.parseInt(showType) > 0) {
            params.put("showType", showType);
        }
        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetChangeBag", type, headWearId, status, showType);
                } else {
                    notifyClients(IUserClient.class, "onGetChangeBagFail", type, headWearId, status, showType, response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetChangeBagFail", type, headWearId, status, showType, e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.changeHeadWearState(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Gifts headwear to the user named by selnerexNo, reporting through the shared give callbacks.
     */
    @Override
    public void giveHeadWear(String headWearId, int day, String selnerexNo) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("headwearId", headWearId);
        params.put("purseType", ObjUtils.parseString(day));
        params.put("selnerexNo", selnerexNo);
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGiveShopGoodsSuc");
                } else {
                    notifyClients(IUserClient.class, "onGiveShopGoodsSucFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGiveShopGoodsSucFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.giveHeadWear(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);

    }

    /**
     * Same parameters and shared purchase callbacks as purseCar, with the id sent as headwearId.
     */
    @Override
    public void purseHeadWear(String headWearId, int day, int showType) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("headwearId", headWearId);
        params.put("purseType", ObjUtils.parseString(day));
        params.put("type", ObjUtils.parseString(showType));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<Boolean>> response = new ResponseCallback<ServiceResult<Boolean>>() {
            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onPurseShopGoodsSuc");
                } else {
                    notifyClients(IUserClient.class, "onPurseShopGoodsFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onPurseShopGoodsFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.purseHeadWear(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Sends the device language code for the logged-in uid. Both callbacks are empty, so the
     * outcome is never reported.
     */
    @Override
    public void updateLanguage() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("language", DeviceIdUtil.getLanguageCode());
        ResponseCallback<ServiceResult<List<Badge>>> response = new ResponseCallback<ServiceResult<List<Badge>>>() {
            @Override
            public void onResponse(ServiceResult<List<Badge>> response) {

            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {

            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUpdateLanguage(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);

    }

    /**
     * Fetches VIP info for the logged-in uid.
     */
    @Override
    public void getVipInfo() {
        // A call made while a request is outstanding returns here, without even the cached notify
        // below.
        if (hasReqVipInfo) {
            return;
        }
        // Cached info is sent at once, and a fresh request still follows, so a listener may
        // receive onGetAristocracyInfoSuc twice for one call.
        if (mAristocracyInfo != null) {
            notifyClients(IUserClient.class, "onGetAristocracyInfoSuc", mAristocracyInfo);
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        ResponseCallback<ServiceResult<AristocracyInfo>> response = new ResponseCallback<ServiceResult<AristocracyInfo>>() {
            @Override
            public void onResponse(ServiceResult<AristocracyInfo> aristocracyInfo) {
                // The flag is reset before anything else, so a listener that calls getVipInfo
                // again from its callback starts a new request.
                hasReqVipInfo = false;
                if (aristocracyInfo != null && aristocracyInfo.getCode() == ServiceResult.SC_SUCCESS) {
                    try {
                        mAristocracyInfo = aristocracyInfo.getData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The decision reads the field, not this reply. A failed reply after an earlier
                // success reports the old info as a success, and onGetAristocracyInfoFail appears
                // only when nothing has ever loaded.
                if (mAristocracyInfo == null) {
                    notifyClients(IUserClient.class, "onGetAristocracyInfoFail", "error!");
                } else {
                    notifyClients(IUserClient.class, "onGetAristocracyInfoSuc", mAristocracyInfo);
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                hasReqVipInfo = false;
                notifyClients(IUserClient.class, "onGetAristocracyInfoFail", error.getErrorStr());
            }
        };
        // Set just before submit, after the cached notify, so the guard covers the whole time the
        // request is outstanding.
        hasReqVipInfo = true;
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getVipInfo(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, AristocracyInfo.class, 0);
    }

    /**
     * roomUid is 0 when AvRoomDataManager has no current room. A non-success code or null data is
     * reported as failure with "error!", and a transport error with its own text.
     */
    @Override
    public void getRoomLevelDailyTasks() {
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("roomUid", roomInfo == null ? 0L : roomInfo.getUid());
        ResponseCallback<ServiceResult<List<DailyTasksInfo>>> response = new ResponseCallback<ServiceResult<List<DailyTasksInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<DailyTasksInfo>> vipinfo) {
                if (vipinfo != null && vipinfo.getCode() == ServiceResult.SC_SUCCESS) {
                    List<DailyTasksInfo> dailyTasksInfos = vipinfo.getData();
                    if (dailyTasksInfos != null) {
                        notifyClients(IUserClient.class, "onGetRoomLevelDailyTasksSuc", dailyTasksInfos);
                        return;
                    }
                }
                notifyClients(IUserClient.class, "onGetRoomLevelDailyTasksFail", "error!");

            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetRoomLevelDailyTasksFail", error.getErrorStr());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomLevelDailyTasks(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, AristocracyInfo.class, 0);
    }

    /**
     * Fetches the room level list.
     */
    @Override
    public void getRoomLevelPrivileges() {
        // Skips only when a request is outstanding and a non-empty list is cached. With nothing
        // cached, every call sends a new request even while one is pending.
        if (hasReqRoomLevelInfo && mRoomLevelInfoList != null && mRoomLevelInfoList.size() > 0) {
            return;
        }
        // A cached list, even an empty one, is sent at once before the fresh request.
        if (mRoomLevelInfoList != null) {
            notifyClients(IUserClient.class, "onGetRoomLevelPrivilegesSuc", mRoomLevelInfoList);
        }
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        ResponseCallback<ServiceResult<JSONObject>> response = new ResponseCallback<ServiceResult<JSONObject>>() {
            @Override
            public void onResponse(ServiceResult<JSONObject> info) {
                hasReqRoomLevelInfo = false;
                if (info != null && info.getCode() == ServiceResult.SC_SUCCESS) {
                    try {
                        JSONObject jsonObject = info.getData();
                        // The list is replaced only by a roomLevels array found in the returned
                        // object. Parsing errors are printed and leave the old list in place.
                        if (jsonObject != null && jsonObject.containsKey("roomLevels")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("roomLevels");
                            if (jsonArray != null) {
                                mRoomLevelInfoList = jsonArray.toJavaList(RoomLevelInfo.class);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // As with VIP info, the field decides, so an older list is reported as a success
                // after a failed reply.
                if (mRoomLevelInfoList == null) {
                    notifyClients(IUserClient.class, "onGetRoomLevelPrivilegesFail", "error!");
                } else {
                    notifyClients(IUserClient.class, "onGetRoomLevelPrivilegesSuc", mRoomLevelInfoList);
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                hasReqRoomLevelInfo = false;
                notifyClients(IUserClient.class, "onGetRoomLevelPrivilegesFail", error.getErrorStr());
            }
        };
        hasReqRoomLevelInfo = true;
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomLevelPrivileges(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, AristocracyInfo.class, 0);
    }

    /**
     * roomUid goes as a long. A non-success code or null data is reported as onGetRoomLevelFail
     * with "error!".
     */
    @Override
    public void getRoomLevelExp(long roomUid) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomUid", roomUid);
        ResponseCallback<ServiceResult<RoomLevel>> response = new ResponseCallback<ServiceResult<RoomLevel>>() {
            @Override
            public void onResponse(ServiceResult<RoomLevel> roominfo) {
                RoomLevel roomLevel = null;
                if (roominfo != null && roominfo.getCode() == ServiceResult.SC_SUCCESS) {
                    roomLevel = roominfo.getData();
                }
                if (roomLevel == null) {
                    notifyClients(IUserClient.class, "onGetRoomLevelFail", "error!");
                } else {
                    notifyClients(IUserClient.class, "onGetRoomLevelSuc", roomLevel);
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetRoomLevelFail", error.getErrorStr());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomLevelExp(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, AristocracyInfo.class, 0);
    }

    /**
     * Asks for one page of default backgrounds. The SC_SUCCESS code decides, and the list is
     * passed on as received.
     */
    @Override
    public void getRoomDefaultBg(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));

        ResponseCallback<ServiceResult<List<RoomBgInfo>>> response = new ResponseCallback<ServiceResult<List<RoomBgInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<RoomBgInfo>> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetRoomBgListSuc", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetRoomBgListFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetRoomBgListFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomDefaultBg(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Asks for the logged-in user's own backgrounds with ticket and paging. isSuccess decides
     * here.
     */
    @Override
    public void getUserRoomBg(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<List<RoomBgBean>>> response = new ResponseCallback<ServiceResult<List<RoomBgBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<RoomBgBean>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetUserRoomBg", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserRoomBgFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetUserRoomBgFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserRoomBg(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Asks for one page of the background mall. The SC_SUCCESS code decides here.
     */
    @Override
    public void getRoomBgMall(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<List<RoomBgBean>>> response = new ResponseCallback<ServiceResult<List<RoomBgBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<RoomBgBean>> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetRoomBgMall", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetRoomBgMallFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetRoomBgMallFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomBgMall(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * roomBagId is sent as roomBgId and day as purseType. The result uses the shared give
     * callbacks.
     */
    @Override
    public void giveRoomBg(String roomBagId, int day, String selnerexNo) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomBgId", roomBagId);
        params.put("purseType", ObjUtils.parseString(day));
        params.put("selnerexNo", selnerexNo);
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGiveShopGoodsSuc");
                } else {
                    notifyClients(IUserClient.class, "onGiveShopGoodsSucFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGiveShopGoodsSucFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.giveRoomBg(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);

    }

    /**
     * Uses the same parameter names as giveRoomBg, plus showType as type, and reports through the
     * shared purchase callbacks.
     */
    @Override
    public void purseRoomBg(String roomBagId, int day, int showType) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomBgId", roomBagId);
        params.put("purseType", ObjUtils.parseString(day));
        params.put("type", ObjUtils.parseString(showType));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onPurseShopGoodsSuc");
                } else {
                    notifyClients(IUserClient.class, "onPurseShopGoodsFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onPurseShopGoodsFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.purseRoomBg(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * The room comes from AvRoomDataManager, not from the arguments. The type argument is not
     * sent; it is only echoed in the callbacks.
     */
    @Override
    public void changeRoomBg(final int type, final String roomBgId, final int status, final String showType) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("status", ObjUtils.parseString(status));
        params.put("roomUid", AvRoomDataManager.get().getCurrentRoomUid());
        // An empty roomBgId sends type 1 with roomBgId "0". Any other id sends type 0 with that
        // id.
        if (TextUtils.isEmpty(roomBgId)) {
            params.put("type", 1);
            params.put("roomBgId", "0");
        } else {
            params.put("type", 0);
            params.put("roomBgId", roomBgId);
        }
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // Same rule as the car and headwear changes: showType is sent only when it parses to a
        // positive number.
        if (ObjUtils.parseInt(showType) > 0) {
            params.put("showType", showType);
        }

        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetChangeBag", type, roomBgId, status, showType);
                } else {
                    // Like the headwear version and unlike the car one, the failure callback here
                    // also carries showType.
                    notifyClients(IUserClient.class, "onGetChangeBagFail", type, roomBgId, status, showType, response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetChangeBagFail", type, roomBgId, status, showType, e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.changeRoomBg(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);

    }

    /**
     * Listeners always receive onChangeChatModeComplete. They get the raw reply on a response,
     * which they must check themselves and which may be null, or an explicit null on a transport
     * error.
     */
    @Override
    public void changeChatMode(String state) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        params.put("uid", uid);
        params.put("chatMode", state);
        ResponseCallback<ServiceResult<ChatModeInfo>> response = new ResponseCallback<ServiceResult<ChatModeInfo>>() {
            @Override
            public void onResponse(ServiceResult<ChatModeInfo> response) {
                notifyClients(IUserClient.class, "onChangeChatModeComplete", response);
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onChangeChatModeComplete", (ServiceResult) null);
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getChangeChatMode(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);

    }

    /**
     * Only the picture URL is passed on success, and it is null when the server answers SC_SUCCESS
     * without data. So a null success value means no custom background came back.
     */
    @Override
    public void getRoomCustomizeBg(String roomId) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("roomId", roomId);

        ResponseCallback<ServiceResult<RoomBgInfo>> response = new ResponseCallback<ServiceResult<RoomBgInfo>>() {
            @Override
            public void onResponse(ServiceResult<RoomBgInfo> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    RoomBgInfo data = response.getData();
                    notifyClients(IUserClient.class, "onGetRoomCustomizeBgSuc", data == null ? null : data.getPicUrl());
                } else {
                    notifyClients(IUserClient.class, "onGetRoomCustomizeBgFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetRoomCustomizeBgFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomCustomizeBg(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Success echoes the submitted roomBgUrl rather than anything the server returns.
     */
    @Override
    public void uploadRoomCustomizeBg(String roomId, String roomBgUrl) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        params.put("roomId", roomId);
        params.put("roomBgUrl", roomBgUrl);

        ResponseCallback<ServiceResult<String>> response = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onUploadRoomCustomizeBgSuc", roomBgUrl);
                } else {
                    notifyClients(IUserClient.class, "onUploadRoomCustomizeBgFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onUploadRoomCustomizeBgFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.uploadRoomCustomizeBg(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Asks for one page of the user's past backgrounds, with ticket. The SC_SUCCESS code decides.
     */
    @Override
    public void getHistoryRoomBg(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        ResponseCallback<ServiceResult<List<RoomBgInfo>>> response = new ResponseCallback<ServiceResult<List<RoomBgInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<RoomBgInfo>> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetHistoryRoomBgSuc", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetHistoryRoomBgFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetHistoryRoomBgFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getHistoryRoomBg(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Asks for one page of past headwear. isSuccess decides, and the data goes to
     * onGetHistoryHeadwear.
     */
    @Override
    public void getHistoryHeadWear(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<List<HeadWearBean>>> response = new ResponseCallback<ServiceResult<List<HeadWearBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<HeadWearBean>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetHistoryHeadwear", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetHistoryHeadwearFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetHistoryHeadwearFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getHistoryHeadWear(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Asks for one page of the logged-in user's top cards, with ticket, and passes the record bean
     * on as received.
     */
    @Override
    public void getUserRoomTopCards(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<RoomTopCardRecordBean>> response = new ResponseCallback<ServiceResult<RoomTopCardRecordBean>>() {
            @Override
            public void onResponse(ServiceResult<RoomTopCardRecordBean> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetUserRoomTopCards", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserRoomTopCardsFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetUserRoomTopCardsFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserRoomRopCards(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * position is sent as a string and timestamp as given. The result uses the shared purchase
     * callbacks.
     */
    @Override
    public void purseRoomTopCard(int position, int day, String timestamp) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("position", position + "");
        params.put("purseType", ObjUtils.parseString(day));
        params.put("timestamp", timestamp);
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        ResponseCallback<ServiceResult<String>> response = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onPurseShopGoodsSuc");
                } else {
                    notifyClients(IUserClient.class, "onPurseShopGoodsFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onPurseShopGoodsFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.purseRoomTopCard(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * day is sent by plain string concatenation, and the recipient is named by selnerexNo. The
     * result uses the shared give callbacks.
     */
    @Override
    public void giveRoomTopCard(int position, int day, String selnerexNo, String timestamp) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("position", position + "");
        params.put("purseType", day + "");
        params.put("selnerexNo", ObjUtils.parseString(selnerexNo));
        params.put("timestamp", timestamp);
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        ResponseCallback<ServiceResult<String>> response = new ResponseCallback<ServiceResult<String>>() {
            @Override
            public void onResponse(ServiceResult<String> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGiveShopGoodsSuc");
                } else {
                    notifyClients(IUserClient.class, "onGiveShopGoodsSucFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGiveShopGoodsSucFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.giveRoomTopCard(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * fragPosition is not sent; it only tags every result so the caller can route it. On a
     * transport error the listener gets the RequestError object itself rather than a message
     * string.
     */
    @Override
    public void getRoomTopCards(long startTimestamp, int cardPosition, final int fragPosition) {
        final HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("timestamp", ObjUtils.parseString(startTimestamp));
        params.put("position", ObjUtils.parseString(cardPosition));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));

        ResponseCallback<ServiceResult<List<RoomTopCardTimeBean>>> response = new ResponseCallback<ServiceResult<List<RoomTopCardTimeBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<RoomTopCardTimeBean>> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetRoomTopCards", response.getData(), fragPosition);
                } else {
                    notifyClients(IUserClient.class, "onGetRoomTopCardsFail", response == null ? "" : response.getMessage(), fragPosition);
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetRoomTopCardsFail", e, fragPosition);

            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRoomTopCards(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * Asks for one page of the user's room locks, with ticket, and passes on the list bean when
     * isSuccess holds.
     */
    @Override
    public void getUserRoomLockList(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<BagRoomLockBeanList>> response = new ResponseCallback<ServiceResult<BagRoomLockBeanList>>() {
            @Override
            public void onResponse(ServiceResult<BagRoomLockBeanList> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetUserRoomLockList", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserRoomLockListFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetUserRoomLockListFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserRoomLockList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * Asks for past room locks without a ticket. The SC_SUCCESS code decides.
     */
    @Override
    public void getHistoryRoomLock(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));

        ResponseCallback<ServiceResult<BagRoomLockBeanList>> response = new ResponseCallback<ServiceResult<BagRoomLockBeanList>>() {
            @Override
            public void onResponse(ServiceResult<BagRoomLockBeanList> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetHistoryRoomLockSuc", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetHistoryRoomLockFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetHistoryRoomLockFail", e.getMessage());

            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getHistoryRoomLock(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * Identifies the lock by id and the caller only by ticket; no uid is sent.
     */
    @Override
    public void getLockInUse(final String id) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("id", id);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());

        ResponseCallback<ServiceResult<BagRoomLockBeanList>> response = new ResponseCallback<ServiceResult<BagRoomLockBeanList>>() {
            @Override
            public void onResponse(ServiceResult<BagRoomLockBeanList> serviceResult) {
                if (serviceResult != null && serviceResult.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetLockInUse", serviceResult.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetLockInUseFail",
                            serviceResult == null ? "" : serviceResult.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetLockInUseFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getLockInUse(),
                RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * prettyNumberRecordId is sent under the key userliangId, and day as purseType. The result
     * uses the shared purchase callbacks.
     */
    @Override
    public void purseUniqueId(String prettyNumberRecordId, int day) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("userliangId", prettyNumberRecordId);
        params.put("purseType", ObjUtils.parseString(day));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));

        ResponseCallback<ServiceResult> response = new ResponseCallback<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onPurseShopGoodsSuc");
                } else {
                    notifyClients(IUserClient.class, "onPurseShopGoodsFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onPurseShopGoodsFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.giveUniqueId(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Success needs non-null data. Listeners get its list plus the type argument, which is not
     * sent and only tags the reply.
     */
    @Override
    public void getUserUniqueId(int pageNum, int pageSize, final int type) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<BagUniqueIdBeanList>> response = new ResponseCallback<ServiceResult<BagUniqueIdBeanList>>() {
            @Override
            public void onResponse(ServiceResult<BagUniqueIdBeanList> response) {
                BagUniqueIdBeanList data = null;
                if (response != null && response.isSuccess()) {
                    data = response.getData();
                }

                if (data != null) {
                    notifyClients(IUserClient.class, "onGetUserUniqueId", data.getList(), type);
                } else {
                    notifyClients(IUserClient.class, "onGetUserUniqueIdFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IUserClient.class, "onGetUserUniqueIdFail", error.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserUniqueId(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * Sends the chosen record id for the logged-in uid. Success carries no data.
     */
    @Override
    public void useUniqueId(String prettyNumberRecordId) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        params.put("prettyNumberRecordId", prettyNumberRecordId);

        ResponseCallback<ServiceResult<List<Badge>>> response = new ResponseCallback<ServiceResult<List<Badge>>>() {
            @Override
            public void onResponse(ServiceResult<List<Badge>> data) {
                if (data != null && data.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onUseUniqueIDSuc");
                } else {
                    notifyClients(IUserClient.class, "onUseUniqueIDFail", data == null ? "" : data.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onUseUniqueIDFail", e.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.useUniqueId(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);

    }

    /**
     * Asks for one page of VIP prestige records. The SC_SUCCESS code decides.
     */
    @Override
    public void getVipPrestigeRecord(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));

        ResponseCallback<ServiceResult<PointsRecordBean>> response = new ResponseCallback<ServiceResult<PointsRecordBean>>() {
            @Override
            public void onResponse(ServiceResult<PointsRecordBean> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetPointsRecordSuc", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetPointsRecordFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetPointsRecordFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getVipPrestigeRecord(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, PointsRecordBean.class, 0);
    }

    /**
     * Unlike requestUserInfo, this method has no in-flight check, so each call sends a request.
     * The result is cached, routed by type and then posted through EventHelper.
     */
    @Override
    public void getUserCenterInfo(final long userId, final long queryUserId, final int type) {
        // queryUserId is checked before userId, and each fails at 0 or below with
        // onRequestUserInfoError and code 0.
        if (queryUserId <= 0) {
            notifyClients(IUserClient.class, "onRequestUserInfoError", 0, "queryUserId is null");
            return;
        }

        if (userId <= 0) {
            notifyClients(IUserClient.class, "onRequestUserInfoError", 0, "userId is null");
            return;
        }


        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();

        params.put("queryUid", queryUserId);
        params.put("uid", userId);
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<UserInfo>> response = new ResponseCallback<ServiceResult<UserInfo>>() {
            @Override
            public void onResponse(ServiceResult<UserInfo> response) {
                // Clears any in-flight mark that requestUserInfo set for queryUserId, so a later
                // requestUserInfo for that uid can send again.
                removeQueryUid(queryUserId);
                boolean ok = response != null;
                if (LogUtil.isDebug()) {
                    LogUtil.i(TAG, "requestUserInfo onResponse type:%s, response: %s", type, response);
                }

                if (ok && response.isSuccess()) {
                    UserInfo ui = response.getData();
                    saveCache(ui.getUid(), ui);
                    // Routing example: type 1 sends onGetUserIno1, type 2 sends onGetUserIno2, and
                    // type 5 falls back to onRequestUserInfo.
                    if (type == TYPE_HOME) {
                        notifyClients(IUserClient.class, "onGetUserIno1", ui);
                    } else if (type == TYPE_ATTENTION) {
                        notifyClients(IUserClient.class, "onGetUserIno2", ui);
                    } else {
                        notifyClients(IUserClient.class, "onRequestUserInfo", ui);
                    }

                    EventHelper.post(new UserEvent.OnUserInfoUpdate(ui));

                } else {
                    String error = String.format("code:%s, msg:%s", ok ? response.getCode() : 0,
                            ok ? response.getMessage() : "response is null");
                    notifyClients(IUserClient.class, "onRequestUserInfoError", response == null ? 0 : response.getCode(), error);
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onRequestUserInfoError", 0, e.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserCenterInfo(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, UserInfo.class, 0);
    }

    /**
     * Asks for one page of headwear the user has not unlocked yet. isSuccess decides.
     */
    @Override
    public void getUnUserHeadWear(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<List<HeadWearBean>>> response = new ResponseCallback<ServiceResult<List<HeadWearBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<HeadWearBean>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetUserUnHeadWear", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserUnHeadWearFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetUserUnHeadWearFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUnlockHeadwear(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * Asks for one page of the user's own headwear, with ticket. isSuccess decides.
     */
    @Override
    public void getUserHeadWear(int pageNum, int pageSize) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<List<HeadWearBean>>> response = new ResponseCallback<ServiceResult<List<HeadWearBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<HeadWearBean>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetUserHeadWear", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserHeadWearFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetUserHeadWearFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUserHeadWear(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }

    /**
     * Pages through the logged-in user's friends. The SC_SUCCESS code decides, and the FriendsBean
     * is passed on.
     */
    @Override
    public void getFriendList(int pageNum, int pageSize, String key) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        // selnerexNo and nick are always sent empty; only key narrows the list.
        params.put("selnerexNo", "");
        params.put("nick", "");
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));
        params.put("key", key);

        ResponseCallback<ServiceResult<FriendsBean>> response = new ResponseCallback<ServiceResult<FriendsBean>>() {
            @Override
            public void onResponse(ServiceResult<FriendsBean> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "onGetFriendList", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetFriendListFail", response == null ? "" : response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetFriendListFail", e.getMessage());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getFriendList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, FriendsBean.class, 0);
    }

    /**
     * A uid of 0 or below returns with no callback. The answer goes to IPraiseClient, not
     * IUserClient, with the Boolean and the uid asked about.
     */
    @Override
    public void getCheckAttention(final long isLikeUid) {
        if (isLikeUid <= 0) {
            return;
        }
        HashMap params = RequestParamsUtil.getRequestParams();
        params.put("isLikeUid", ObjUtils.parseString(isLikeUid));
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doGetRequest(UriProvider.checkAttention(), params, new OkHttpManager.MyCallBack<ServiceResult<Boolean>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, "onIsLikedFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<Boolean> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IPraiseClient.class, "onIsLiked", response.getData(), isLikeUid);
                } else {
                    notifyClients(IPraiseClient.class, "onIsLikedFail", response == null ? "" : response.getMessage());
                }
            }
        });
    }

    /**
     * Sends only the common request parameters. The SystemConfig list goes to getSystemConfigSuc
     * on an SC_SUCCESS code.
     */
    @Override
    public void getAllConfig() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        ResponseCallback<ServiceResult<List<SystemConfig>>> response = new ResponseCallback<ServiceResult<List<SystemConfig>>>() {
            @Override
            public void onResponse(ServiceResult<List<SystemConfig>> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    notifyClients(IUserClient.class, "getSystemConfigSuc", response.getData());
                } else {
                    notifyClients(IUserClient.class, "getSystemConfigFail", response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "getSystemConfigFail", e.getErrorStr());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getSystemConfig(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, SystemConfig.class, 0);
    }

    /**
     * Each call uses a new AvRoomModel and maps its answer to onGetUserMyRoomInfoSuc or
     * onGetUserMyRoomInfoFail.
     */
    @Override
    public void getMyRoomInfo() {
        new AvRoomModel().getRoomInfoNoRealNameAuth(new OkHttpManager.MyCallBack<ServiceResult<RoomInfo>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetUserMyRoomInfoFail", e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<RoomInfo> roomInfoServiceResult) {
                if (roomInfoServiceResult.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetUserMyRoomInfoSuc", roomInfoServiceResult.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserMyRoomInfoFail", roomInfoServiceResult.getMessage());
                }
            }
        });
    }

    /**
     * The uid argument is sent as queryUid, and the caller is the logged-in uid. Success is
     * non-null data.
     */
    @Override
    public void getAttentionRooms(long uid) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        params.put("queryUid", uid + "");
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);
        OkHttpManager.getInstance().doGetRequest(UriProvider.getAttentionRooms(), params, new OkHttpManager.MyCallBack<ServiceResult<HomeResult>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetAttentionRoomsFail", 0, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<HomeResult> data) {
                if (data != null && data.getData() != null) {
                    notifyClients(IUserClient.class, "onGetAttentionRooms", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetAttentionRoomsFail", data == null ? "" : data.getMessage());
                }
            }
        });
    }

    /**
     * type is not sent and only tags the success callback. Failure shapes differ: code and message
     * on a transport error, message alone otherwise.
     */
    @Override
    public void getAllBadge(long uid, int type) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("uid", uid + "");
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        OkHttpManager.getInstance().doGetRequest(UriProvider.getAllBadge(), params, new OkHttpManager.MyCallBack<ServiceResult<List<BadgeBean>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetAllBadgeListFail", 0, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<BadgeBean>> data) {
                if (data != null && data.getData() != null) {
                    notifyClients(IUserClient.class, "onGetAllBadgeListSuc", data.getData(), type);
                } else {
                    notifyClients(IUserClient.class, "onGetAllBadgeListFail", data == null ? "" : data.getMessage());
                }
            }
        });
    }

    /**
     * Success is non-null data, whatever the code.
     */
    @Override
    public void getBadge(long uid, int pageNum) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("uid", uid + "");
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        OkHttpManager.getInstance().doGetRequest(UriProvider.getBadge(), params, new OkHttpManager.MyCallBack<ServiceResult<List<BadgeInfo>>>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IUserClient.class, "onGetUserBadgeFail", 0, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<BadgeInfo>> data) {
                if (data != null && data.getData() != null) {
                    notifyClients(IUserClient.class, "onGetUserBadge", data.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUserBadgeFail", data == null ? "" : data.getMessage());
                }
            }
        });
    }

    /**
     * These six methods only forward to DemoCache, keyed by user id. There is no network call, and
     * nothing is kept in this class.
     */
    @Override
    public void updateFollowNumBefore(long userId, long followNum) {
        DemoCache.saveFollowNumBefore(userId, followNum);
    }

    @Override
    public void updateFansNumBefore(long userId, long fansNum) {
        DemoCache.saveFansNumBefore(userId, fansNum);
    }

    @Override
    public long getFollowNumBefore(long userId) {
        return DemoCache.readFollowNumBefore(userId);
    }

    @Override
    public long getFansNumBefore(long userId) {
        return DemoCache.readFansNumBefore(userId);
    }

    @Override
    public void updateGiftCountNumBefore(long userId, long giftCount) {
        DemoCache.saveGiftCountNumBefore(userId, giftCount);
    }

    @Override
    public long getGiftCountNumBefore(long userId) {
        return DemoCache.readGiftCountNumBefore(userId);
    }

    /**
     * type is sent as a string with the paging values. isSuccess decides, and the UniqueIdBean is
     * passed on.
     */
    @Override
    public void getUniqueList(int pageNum, int pageSize, int type) {

        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("type", ObjUtils.parseString(type));
        params.put("pageNum", ObjUtils.parseString(pageNum));
        params.put("pageSize", ObjUtils.parseString(pageSize));

        ResponseCallback<ServiceResult<UniqueIdBean>> response = new ResponseCallback<ServiceResult<UniqueIdBean>>() {
            @Override
            public void onResponse(ServiceResult<UniqueIdBean> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetUniqueList", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUniqueListFail", response == null ? "" : response.getMessage());
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetUniqueListFail", e.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUniqueList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * Sends only the common parameters and passes the type list on when isSuccess holds.
     */
    @Override
    public void getUniqueType() {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();

        ResponseCallback<ServiceResult<List<UniqueIdType>>> response = new ResponseCallback<ServiceResult<List<UniqueIdType>>>() {
            @Override
            public void onResponse(ServiceResult<List<UniqueIdType>> response) {
                if (response != null && response.isSuccess()) {
                    notifyClients(IUserClient.class, "onGetUniqueType", response.getData());
                } else {
                    notifyClients(IUserClient.class, "onGetUniqueTypeFail", response == null ? "" : response.getMessage());
                }
            }
        };
        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                notifyClients(IUserClient.class, "onGetUniqueTypeFail", e.getMessage());
            }
        };
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getUniqueType(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 0);
    }

    /**
     * Asks for a fixed first page of 100 items, with the numbers sent as integers rather than
     * strings. Results go to callBack, which may be null. A transport error uses code -1, where
     * getAllCarList uses -1000.
     */
    @Override
    public void getHeadWearList(CallBack<List<HeadWearBean>> callBack) {
        HashMap<String, Object> params = RequestParamsUtil.getRequestParams();
        params.put("pageNum", 1);
        params.put("pageSize", 100);
        params.put("uid", ObjUtils.parseString(getCurrentUid()));
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("ticket", ticket);

        ResponseCallback<ServiceResult<List<HeadWearBean>>> response = new ResponseCallback<ServiceResult<List<HeadWearBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<HeadWearBean>> response) {
                if (response != null && response.getCode() == ServiceResult.SC_SUCCESS) {
                    if (callBack != null)
                        callBack.onSuccess(response.getData());
                } else {
                    if (callBack != null)
                        callBack.onFail(response.getCode(), response.getMessage());
                }
            }
        };

        ErrorCallback errorListener = new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError e) {
                if (callBack != null)
                    callBack.onFail(-1, e.getErrorStr());
            }
        };

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getHeadwearList(), RequestParamsUtil.getLanguageParamsFor(getContext()), params, response, errorListener, ServiceResult.class, 1);
    }
}
