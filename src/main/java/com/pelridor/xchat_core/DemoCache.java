/*
 * Keeps the app's cached server data, session objects and per-user flags in key-value preference
 * stores, through pairs of static save and read methods. Most values go through getObjPref, which
 * resolves the shared-data store from the application context on every call. Agency data, per-user
 * timestamps and daily flags go through getAgencyPref, and the account uid is also written to
 * AccountPrefs. Many keys are String.format templates filled with a uid, a room uid or a category,
 * so each user or room gets its own slot. Several readers return a fresh empty object when nothing
 * is stored, and the daily checks compare a stored millisecond timestamp with the current time by
 * calendar day. Two values also live in static fields: the notification config, which is only held
 * in memory, and the old-phone flag, which is cached after its first read.
 */
package com.pelridor.xchat_core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.pref.AccountPrefs;
import com.selnerex.base_core.util.pref.AgencyPrefs;
import com.selnerex.base_core.util.pref.SharedDataPrefs;
import com.selnerex.base_core.util.pref.SettingsPrefs;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pelridor.selnerex.libcommon.utils.SystemUtils;
import com.pelridor.selnerex.libcommon.utils.replaceskin.ReplaceSkinBean;
import com.pelridor.xchat_core.agency.bean.AgencyApplicationInfo;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.TicketInfo;
import com.pelridor.xchat_core.auth.VersionInfo;
import com.pelridor.xchat_core.emoji.EmojiListInfo;
import com.pelridor.xchat_core.gift.GiftListInfo;
import com.pelridor.xchat_core.gift.GiftPanelInfo;
import com.pelridor.xchat_core.room.bean.OnlineRemedy;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.bean.BubbleListInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.util.List;

/**
 * 数据载体
 */
public class DemoCache {

    /**
     * Built once when the class loads; readLanguage uses it to reject stored language codes the
     * app does not list.
     */
    private static final List<String> sAppSupportedLang = SystemUtils.getAppSupportedLang();
    /**
     * Held only in memory, so it is null again after the process restarts; the persisted config
     * under KEY_NOTI_CONFIG is a separate value, read by readStatusBarNotificationConfig.
     */
    @Nullable
    private static StatusBarNotificationConfig notificationConfig;
    /**
     * Templates with %s are filled by String.format; for example id 42 gives "new_user_pay_id_42".
     */
    private static final String KEY_NEW_USER_PAY = "new_user_pay_id_%s";
    private static final String KEY_LAST_TALK_LOCAL_ID = "LastTalkLocalId";
    private static final String KEY_FACE_LIST = "FaceList";
    private static final String KEY_BLESSING_STAR_GIFT_LIST_INFO = "BlessingStarGiftListInfo";
    private static final String KEY_MYSTERY_GIFT_LIST_INFO = "MysteryGiftListInfo";
    private static final String KEY_VIP_GIFT_LIST_INFO = "VipGiftListInfo";
    private static final String KEY_BUBBLE_LIST_INFO_ALL = "BubbleListInfoAll";
    private static final String KEY_EMOJI_LIST_INFO = "EmojiListInfo";
    private static final String KEY_GIFT_BACKPACK_LIST_INFO = "GiftBackpackListInfo";
    private static final String KEY_GIFT_LIST_INFO_ALL = "GiftListInfoAll";
    private static final String KEY_GIFT_LIST_INFO = "GiftListInfo";
    private static final String KEY_USER_INFO = "UserInfo";
    private static final String KEY_ACCOUNT_INFO = "AccountInfo";
    private static final String KEY_GIFT_PANEL_INFO = "GiftPanelInfo";
    private static final String KEY_LOGIN_INFO = "LoginInfo";
    private static final String KEY_NOTI_CONFIG = "StatusBarNotificationConfig";
    private static final String KEY_RECOMMEND = "recommend";
    private static final String KEY_TMP_PRODUCT = "TmpProductState";
    private static final String KEY_TICKET_INFO = "TicketInfo";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_VERSION_INFO = "current_version_info";
    private static final String KEY_KEEP_NEXT_DAY = "event_keep_next_day_uid_%s";
    private static final String KEY_STATE_BY_NEW_USER_GIFT = "state_by_new_user_gift_uid_%s";
    private static final String KEY_STATE_BY_NEW_USER_BENEFIT = "state_by_new_user_benefit_uid_%s";
    private static final String KEY_ACCOUNT_UID = "uid";
    private static final String KEY_SEND_MSG_BY_USER_STATISTICS = "send_msg_by_user_statistics_uid_%s";
    /**
     * The first %s takes the current uid and the second the target uid, so each pair of users has
     * its own record.
     */
    private static final String KEY_FOLLOW_USER_NOTICE_MSG = "follow_user_notice_msg_my_uid_%s_from_uid_%s";
    private static final String KEY_IS_LUCKY_BAG_TIME = "is_lucky_bag_uid_%s";
    /**
     * Two-slot templates take the uid first and the room uid second; swapping the arguments
     * addresses a different key.
     */
    private static final String KEY_IS_FIRST_RECHARGE = "is_first_recharge_uid_%s_roomid_%s";
    private static final String KEY_REPLACE_SKIN = "replaceSkinConfig";
    private static final String KEY_ROOM_INFO = "room_info_uid_%s";
    private static final String KEY_ANNOUNCEMENT_TIME = "announcement_time_uid_%s_roomid_%s";
    private static final String KEY_OW_INVITES_FOLLOW_TIME = "ow_invites_follow_time_uid_%s_roomid_%s";
    private static final String KEY_IS_OLD_PHONE_LOGIN = "is_old_phone_login";
    private static final String KEY_PHONE_BY_ACCOUNT = "phone_by_account";
    private static final String KEY_AREA_CODE_BY_ACCOUNT = "area_code_by_account";
    private static final String KEY_ONLINE_REMEDY = "onlineRemedy";
    /**
     * The first %s is a category such as "fans" and the second a uid, so one template serves
     * several counters.
     */
    private static final String KEY_NUM_BEFORE = "num_before_%s_id_%s";
    /**
     * Also reused for the agency fields with categories such as "agency_name"; the save and read
     * category strings must match exactly.
     */
    private static final String KEY_MESSAGE_STATUS = "message_status_%s_id_%s";

    /**
     * True only within 24 hours (86,400,000 ms) of firstInviteTime and while the flag for this id
     * is unset, which it is by default. An invite 23 hours ago with no flag gives true; one 25
     * hours ago gives false whatever the flag says.
     */
    public static boolean isNewUserPay(final long nimId, final long firstInviteTime) {
        return System.currentTimeMillis() - firstInviteTime <= 24 * 60 * 60 * 1000
                && !ObjUtils.parseBoolean(getObjPref().getValue(String.format(KEY_NEW_USER_PAY, nimId), Boolean.FALSE));
    }

    /**
     * After this call isNewUserPay returns false for the id; nothing in this class clears the
     * flag.
     */
    public static void setNewUserPay(final long nimId) {
        getObjPref().putValue(String.format(KEY_NEW_USER_PAY, nimId), true);
    }

    public static void saveClearLastTalkLocalId(String localId) {
        getObjPref().putObject(KEY_LAST_TALK_LOCAL_ID, localId);
    }

    /**
     * The cast gives null when nothing has been saved.
     */
    public static String readClearLastTalkLocalId() {
        return (String) getObjPref().getObject(KEY_LAST_TALK_LOCAL_ID);
    }

    /** The room face list json as the server sent it (still encrypted). */
    public static void saveFaceList(String json) {
        getObjPref().putObject(KEY_FACE_LIST, json);
    }

    public static String readFaceList() {
        return (String) getObjPref().getObject(KEY_FACE_LIST);
    }

    // NotificationConfig
    public static void setNotificationConfig(@Nullable StatusBarNotificationConfig notificationConfig) {
        DemoCache.notificationConfig = notificationConfig;
    }

    @Nullable
    public static StatusBarNotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    @NonNull
    public static BubbleListInfo readBubbleListAll() {
        // A missing value is replaced by a new empty instance that is not stored, so changes to it
        // persist only once it is passed to saveBubbleListAll. The other list and panel readers
        // follow the same pattern.
        BubbleListInfo bubbleListInfo = (BubbleListInfo) getObjPref().getObject(KEY_BUBBLE_LIST_INFO_ALL);
        if (bubbleListInfo == null) {
            bubbleListInfo = new BubbleListInfo();
        }
        return bubbleListInfo;
    }

    public static void saveBubbleListAll(BubbleListInfo bubbleListInfo) {
        getObjPref().putObject(KEY_BUBBLE_LIST_INFO_ALL, bubbleListInfo);
    }

    @NonNull
    public static EmojiListInfo readEmojiList() {
        EmojiListInfo emojiListInfo = (EmojiListInfo) getObjPref().getObject(KEY_EMOJI_LIST_INFO);
        if (emojiListInfo == null) {
            emojiListInfo = new EmojiListInfo();
        }
        return emojiListInfo;
    }

    public static void saveEmojiList(EmojiListInfo emojiListInfo) {
        getObjPref().putObject(KEY_EMOJI_LIST_INFO, emojiListInfo);
    }

    @NonNull
    public static GiftListInfo readGiftListAll() {
        GiftListInfo giftListInfo = (GiftListInfo) getObjPref().getObject(KEY_GIFT_LIST_INFO_ALL);
        if (giftListInfo == null) {
            giftListInfo = new GiftListInfo();
        }
        return giftListInfo;
    }

    public static void saveGiftListAll(GiftListInfo giftListInfo) {
        getObjPref().putObject(KEY_GIFT_LIST_INFO_ALL, giftListInfo);
    }

    @Deprecated
    @NonNull
    public static GiftListInfo readVipGiftList() {
        // Kept under its own key, separate from both general gift lists.
        GiftListInfo vipGiftListInfo = (GiftListInfo) getObjPref().getObject(KEY_VIP_GIFT_LIST_INFO);
        if (vipGiftListInfo == null) {
            vipGiftListInfo = new GiftListInfo();
        }
        return vipGiftListInfo;
    }

    @Deprecated
    public static void saveVipGiftList(GiftListInfo vipGiftListInfo) {
        getObjPref().putObject(KEY_VIP_GIFT_LIST_INFO, vipGiftListInfo);
    }

    @NonNull
    public static GiftListInfo readGiftList() {
        // KEY_GIFT_LIST_INFO and KEY_GIFT_LIST_INFO_ALL are distinct slots, so saving one leaves
        // the other unchanged.
        GiftListInfo giftListInfo = (GiftListInfo) getObjPref().getObject(KEY_GIFT_LIST_INFO);
        if (giftListInfo == null) {
            giftListInfo = new GiftListInfo();
        }
        return giftListInfo;
    }

    public static void saveGiftList(GiftListInfo giftListInfo) {
        getObjPref().putObject(KEY_GIFT_LIST_INFO, giftListInfo);
    }

    public static UserInfo getCurrentUserInfo() {
        // Unlike the list readers, this can return null when no user has been saved.
        return (UserInfo) getObjPref().getObject(KEY_USER_INFO);
    }

    /**
     * Drops the write when both the user and a stored account exist and their uids differ. For
     * example, with a stored account uid of 100, a user with uid 200 is silently ignored. A null
     * user is always written, which clears the slot, and any user is accepted while no account is
     * stored.
     */
    public static void saveCurrentUserInfo(@Nullable UserInfo userInfo) {
        if (userInfo != null && readCurrentAccountInfo() != null) {
            if (userInfo.getUid() != readCurrentAccountInfo().getUid()) {
                return;
            }
        }
        getObjPref().putObject(KEY_USER_INFO, userInfo);
    }

    public static AccountInfo readCurrentAccountInfo() {
        // Each call deserializes the stored account again, so saveCurrentUserInfo's two calls read
        // it twice.
        AccountInfo info = (AccountInfo) getObjPref().getObject(KEY_ACCOUNT_INFO);
        if (info != null) {
            // Every read account reports isNewUser() as false whatever was saved; only the
            // instance handed to saveCurrentAccountInfo carries the real flag.
            info.setNewUser(false);
        }
        return info;
    }

    public static void saveCurrentAccountInfo(AccountInfo info) {
        // info must be non-null because getUid is called first. The uid is written to AccountPrefs
        // as well as inside the stored object.
        AccountPrefs.getInstance(BasicConfig.INSTANCE.getAppContext()).putLong(KEY_ACCOUNT_UID, info.getUid());
        getObjPref().putObject(KEY_ACCOUNT_INFO, info);
        // For an account that is not new, the new-user gift state for that uid is set to 3 at save
        // time.
        if (!info.isNewUser()) {
            saveStateByNewUserGift(info.getUid(), 3);
        }
    }

    @NonNull
    public static GiftPanelInfo readGiftPanelInfo() {
        GiftPanelInfo giftPanelInfo = (GiftPanelInfo) getObjPref().getObject(KEY_GIFT_PANEL_INFO);
        if (giftPanelInfo == null) {
            giftPanelInfo = new GiftPanelInfo();
        }
        return giftPanelInfo;
    }

    public static void saveGiftPanelInfo(GiftPanelInfo giftPanelInfo) {
        getObjPref().putObject(KEY_GIFT_PANEL_INFO, giftPanelInfo);
    }

    private static SettingsPrefs getSetPref() {
        return SettingsPrefs.getInstance(BasicConfig.INSTANCE.getAppContext());
    }

    /**
     * Public, so other code can read and write the same store and key space as this class.
     */
    public static SharedDataPrefs getObjPref() {
        return SharedDataPrefs.getInstance(BasicConfig.INSTANCE.getAppContext());
    }

    public static SharedDataPrefs getObjPrefOfGuide() {
        // A separately named store, so its keys cannot collide with those of getObjPref.
        return SharedDataPrefs.getInstance(BasicConfig.INSTANCE.getAppContext(), "share_guide_data");
    }

    public static AgencyPrefs getAgencyPref() {
        return AgencyPrefs.getInstance(BasicConfig.INSTANCE.getAppContext());
    }

    private LoginInfo loginInfo() {
        LoginInfo info = readLoginInfo(BasicConfig.INSTANCE.getAppContext());
        // Treats a saved login without both an account and a token as absent.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return null;
        }
        return info;
    }

    public static LoginInfo readLoginInfo(Context context) {
        // Uses the caller's context rather than the one from BasicConfig.
        return (LoginInfo) SharedDataPrefs.getInstance(context).getObject(KEY_LOGIN_INFO);
    }

    public static void saveLoginInfo(LoginInfo info) {
        getObjPref().putObject(KEY_LOGIN_INFO, info);
    }

    public static StatusBarNotificationConfig readStatusBarNotificationConfig() {
        return (StatusBarNotificationConfig) getObjPref().getObject(KEY_NOTI_CONFIG);
    }

    public static void saveRecommend(int fromType) {
        // Stored as an object; readRecommend converts it back with ObjUtils.parseInt.
        getObjPref().putObject(KEY_RECOMMEND, fromType);
    }

    public static void saveTmpProduct(int productState) {
        getObjPref().putValue(KEY_TMP_PRODUCT, productState);
    }

    public static void saveStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        getObjPref().putValue(KEY_NOTI_CONFIG, config);
    }

    public static int readTmpProduct() {
        // Gives 0 when no product state has been saved.
        return ObjUtils.parseInt(getObjPref().getValue(KEY_TMP_PRODUCT, 0));
    }

    public static int readRecommend() {
        return ObjUtils.parseInt(getObjPref().getObject(KEY_RECOMMEND));
    }

    public static void saveTicketInfo(TicketInfo ticketInfo) {
        getObjPref().putObject(KEY_TICKET_INFO, ticketInfo);
    }

    public static void saveLanguage(String lang) {
        getObjPref().putValue(KEY_LANGUAGE, lang);
    }

    public static String readLanguage() {
        // Falls back to "en" when nothing is stored, the stored value is empty, or the code is not
        // in sAppSupportedLang; for example a stored "xx" that is not listed reads as "en".
        // saveLanguage does not validate, so the substitution happens only on read.
        String lang = (String) getObjPref().getValue(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(lang) || !sAppSupportedLang.contains(lang)) {
            lang = "en";
        }
        return lang;
    }

    public static void saveVersionInfo(VersionInfo versionInfo) {
        // A null version is ignored, so the previously saved one stays.
        if (versionInfo == null) {
            return;
        }
        getObjPref().putObject(KEY_VERSION_INFO, versionInfo);
    }

    public static VersionInfo readVersionInfo() {
        return (VersionInfo) getObjPref().getObject(KEY_VERSION_INFO);
    }

    public static TicketInfo readTicketInfo() {
        return (TicketInfo) getObjPref().getObject(KEY_TICKET_INFO);
    }

    public static void saveKeepNextDay(long todayTime) {
        // The argument only fills the key; the stored value is always the current time.
        getAgencyPref().putLong(String.format(KEY_KEEP_NEXT_DAY, todayTime), DateTime.currentTimeMillis());
    }

    /**
     * @return 当前日期与记录日期（yyyyMMdd）之差；无记录时返回记录值
     */
    public static long readKeepNextDay(long uid) {
        // Returns the stored value unchanged when it is 0 or less, so -1 means no record.
        long lts = getAgencyPref().getLong(String.format(KEY_KEEP_NEXT_DAY, uid), -1);
        if (lts <= 0) {
            LogUtil.w("TAG", "KeepNextDay.skip -> uid:%s", uid);
            return lts;
        }

        // Assembles the pattern "yyyyMMdd".
        String format = String.format("%s%s%s", "yyyy", "MM", "dd");

        // Both timestamps become eight-digit day numbers, and the result is their difference: 0 on
        // the same day and positive on a later day.
        long cts = ObjUtils.parseLong(DateTime.parse(DateTime.currentTimeMillis(), format));
        lts = ObjUtils.parseLong(DateTime.parse(lts, format));
        // skip appears only in the log line; the caller gets the raw difference.
        boolean skip = cts <= lts;

        LogUtil.d("TAG", "KeepNextDay -> uid:%s, cts:%s, lts:%s, skip:%s", uid, cts, lts, skip);
        return cts - lts;
    }

    public static void saveMsgStatusBefore(long uid, int type) {
        // Keyed by category and uid; the read gives 0 when nothing is saved.
        getObjPref().putValue(String.format(KEY_MESSAGE_STATUS, "msg_status", uid), type);
    }

    public static int readMsgStatusBefore(long uid) {
        return ObjUtils.parseInt(getObjPref().getValue(String.format(KEY_MESSAGE_STATUS, "msg_status", uid), 0));
    }

    public static void saveFansNumBefore(long uid, long value) {
        getObjPref().putValue(String.format(KEY_NUM_BEFORE, "fans", uid), value);
    }

    public static long readFansNumBefore(long uid) {
        // The fans, follow and gift-count readers all return 0 when no earlier number is stored.
        return ObjUtils.parseLong(getObjPref().getValue(String.format(KEY_NUM_BEFORE, "fans", uid), 0L));
    }

    public static void saveFollowNumBefore(long uid, long value) {
        getObjPref().putValue(String.format(KEY_NUM_BEFORE, "follow", uid), value);
    }

    public static long readFollowNumBefore(long uid) {
        return ObjUtils.parseLong(getObjPref().getValue(String.format(KEY_NUM_BEFORE, "follow", uid), 0L));
    }

    public static void saveGiftCountNumBefore(long uid, long value) {
        getObjPref().putValue(String.format(KEY_NUM_BEFORE, "gift_count", uid), value);
    }

    public static long readGiftCountNumBefore(long uid) {
        return ObjUtils.parseLong(getObjPref().getValue(String.format(KEY_NUM_BEFORE, "gift_count", uid), 0L));
    }

    public static void saveStateByNewUserGift(long uid, int state) {
        // The state is written as a string via putString2; the read below gives 0 when nothing is
        // stored.
        getAgencyPref().putString2(String.format(KEY_STATE_BY_NEW_USER_GIFT, uid), ObjUtils.parseString(state));
    }

    public static int readStateByNewUserGift(long uid) {
        return getAgencyPref().getInt(String.format(KEY_STATE_BY_NEW_USER_GIFT, uid), 0);
    }

    /**
     * Newcomer gold of the logged-in user: 0 not handled yet, 1 claimed (show the room dialog),
     * 2 room dialog shown, 3 declined.
     */
    public static void saveStateByNewUserBenefit(int state) {
        // Keyed by the uid the auth core currently reports, so each user keeps a separate state,
        // and the call needs that uid to be set.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        getAgencyPref().putString2(String.format(KEY_STATE_BY_NEW_USER_BENEFIT, uid), ObjUtils.parseString(state));
    }

    public static int readStateByNewUserBenefit() {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        return getAgencyPref().getInt(String.format(KEY_STATE_BY_NEW_USER_BENEFIT, uid), 0);
    }

    public static void saveSendMsgByUserStatistics(long uid) {
        // The key holds only the chat partner's uid, so the record is shared by whichever account
        // is logged in.
        getAgencyPref().putLong(String.format(KEY_SEND_MSG_BY_USER_STATISTICS, uid), DateTime.currentTimeMillis());
    }

    /**
     * @return 是否为第一次发送消息
     */
    public static boolean readSendMsgByUserStatistics(long toUid) {
        // Returns true when the target is the current user, when no record exists, or when the
        // record is from an earlier day. It returns false when a message was recorded today: saved
        // earlier today gives false, saved yesterday gives true.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        long lts = getAgencyPref().getLong(String.format(KEY_SEND_MSG_BY_USER_STATISTICS, toUid), 0L);

        // The self check comes before any date arithmetic, so the stored timestamp is ignored in
        // that case.
        if (uid == toUid) {
            LogUtil.w("TAG", "readSendMsgByUserStatistics -> skip. can't be myself: myUid:%s, chatUid:%s", uid, toUid);
            return true;
        }

        if (lts <= 0) {
            LogUtil.w("TAG", "readSendMsgByUserStatistics -> skip: myUid:%s, chatUid:%s", uid, toUid);
            return true;
        }

        String format = String.format("%s%s%s", "yyyy", "MM", "dd");

        long cts = ObjUtils.parseLong(DateTime.parse(DateTime.currentTimeMillis(), format));
        lts = ObjUtils.parseLong(DateTime.parse(lts, format));
        boolean skip = cts <= lts;

        LogUtil.d("TAG", "readSendMsgByUserStatistics -> myUid:%s, chatUid:%s, cts:%s, lts:%s, skip:%s", uid, toUid, cts, lts, skip);
        return !skip;
    }

    /**
     * 关注消息通知
     */
    public static void saveFollowUserNoticeMessage(long toUid) {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        getAgencyPref().putLong(String.format(KEY_FOLLOW_USER_NOTICE_MSG, uid, toUid), DateTime.currentTimeMillis());
    }

    /**
     * @return 是否需要通知，true时必须发送通知
     */
    public static boolean readFollowUserNoticeMessage(long toUid) {
        // Returns true until saveFollowUserNoticeMessage has been called today for this pair, then
        // false for the rest of that day.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        //指定为空或默认值的消息本地没有上一条记录
        long lts = getAgencyPref().getLong(String.format(KEY_FOLLOW_USER_NOTICE_MSG, uid, toUid), 0L);
        if (lts <= 0) {
            LogUtil.w("TAG", "readFollowUserNoticeMessage -> skip: myUid:%s, chatUid:%s", uid, toUid);
            return true;
        }

        String format = String.format("%s%s%s", "yyyy", "MM", "dd");

        long cts = ObjUtils.parseLong(DateTime.parse(DateTime.currentTimeMillis(), format));
        lts = ObjUtils.parseLong(DateTime.parse(lts, format));
        // The two days are compared as yyyyMMdd numbers, so a record from a later day also counts
        // as already sent.
        boolean skip = cts <= lts;

        LogUtil.d("TAG", "readFollowUserNoticeMessage -> myUid:%s, chatUid:%s, cts:%s, lts:%s, skip:%s", uid, toUid, cts, lts, skip);
        return !skip;
    }

    public static void saveLuckyBagTime(long time) {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // Keyed by the current uid; the read gives 0 when nothing is stored.
        getAgencyPref().putLong(String.format(KEY_IS_LUCKY_BAG_TIME, uid), time);
    }

    public static long readLuckyBagTime() {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        return getAgencyPref().getLong(String.format(KEY_IS_LUCKY_BAG_TIME, uid), 0L);
    }

    // 棱角真正ID：agencyLaberID
    public static void saveAgencyLaberID(long uid, String agencyLaberID, String selnerexNo, String name) {
        // Three separate string writes; the readers below look them up under the same category
        // names.
        getAgencyPref().putString2(String.format(KEY_MESSAGE_STATUS, "agency_master_info", uid), agencyLaberID);
        getAgencyPref().putString2(String.format(KEY_MESSAGE_STATUS, "agency_selnerex_no", uid), selnerexNo);
        getAgencyPref().putString2(String.format(KEY_MESSAGE_STATUS, "agency_name", uid), name);
    }

    /**
     * agencyApplicationInfo must be non-null, since its getters are called directly.
     */
    public static void saveAgencyLaberID(long uid, AgencyApplicationInfo agencyApplicationInfo) {
        // laborId is stored as a string; selnerexNo and name are stored as given.
        saveAgencyLaberID(uid, ObjUtils.parseString(agencyApplicationInfo.getLaborId()), agencyApplicationInfo.getSelnerexNo(), agencyApplicationInfo.getName());
    }

    // 上一次填写的名字
    public static String readAgencyLaberName(long uid) {
        // Each agency reader passes the stored string through ObjUtils.parseString.
        return ObjUtils.parseString(getAgencyPref().getString(String.format(KEY_MESSAGE_STATUS, "agency_name", uid)));
    }

    // 用户号
    public static String readAgencySelnerexNo(long uid) {
        return ObjUtils.parseString(getAgencyPref().getString(String.format(KEY_MESSAGE_STATUS, "agency_selnerex_no", uid)));
    }

    // 棱角真正ID：agencyLaberID
    public static String readAgencyLaberID(long uid) {
        return ObjUtils.parseString(getAgencyPref().getString(String.format(KEY_MESSAGE_STATUS, "agency_master_info", uid)));
    }

    // 棱角注册信息
    public static void saveAgencyRegistInfo(long uid, String agencyApplicationJson) {
        // The JSON is stored as given, with no parsing here.
        getAgencyPref().putString2(String.format(KEY_MESSAGE_STATUS, "agency_info", uid), agencyApplicationJson);
    }

    // 棱角注册信息
    public static String readAgencyRegistInfo(long uid) {
        return ObjUtils.parseString(getAgencyPref().getString(String.format(KEY_MESSAGE_STATUS, "agency_info", uid)));
    }

    /**
     * 记录是否是首充
     */
    public static void saveFirstRecharge(long uid, long roomUid, long rechargeTime) {
        getAgencyPref().putLong(String.format(KEY_IS_FIRST_RECHARGE, uid, roomUid), rechargeTime);
    }

    public static long readFirstRecharge(long uid, long roomUid) {
        // Gives 0 when no recharge time is recorded for this uid and room pair.
        return getAgencyPref().getLong(String.format(KEY_IS_FIRST_RECHARGE, uid, roomUid), 0L);
    }

    /**
     * 换肤配置
     */
    public static void saveReplaceSkinConfig(ReplaceSkinBean bean) {
        getObjPref().putValue(KEY_REPLACE_SKIN, bean);
    }

    public static ReplaceSkinBean readReplaceSkinConfig() {
        // Any exception during the read, such as a stored value of another type failing the cast,
        // yields a new empty bean instead.
        try {
            return (ReplaceSkinBean) getObjPref().getObject(KEY_REPLACE_SKIN);
        } catch (Exception e) {
            e.printStackTrace();
            return new ReplaceSkinBean();
        }
    }

    /**
     * 当前房间信息
     */
    public static void saveRoomInfo(RoomInfo info) {
        // A null room is ignored. The key uses the room's own uid, while readRoomInfo uses the
        // current user's uid, so a read finds only a room whose getUid equals that user's uid.
        if (info == null) return;
        getObjPref().putObject(String.format(KEY_ROOM_INFO, info.getUid()), info);
    }

    public static RoomInfo readRoomInfo() {
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        return (RoomInfo) getObjPref().getObject(String.format(KEY_ROOM_INFO, uid) );
    }

    /**
     * 记录已显示入场公告时间
     */
    public static void saveShowAnnouncementTime(long roomUid, long uid) {
        getAgencyPref().putString2(String.format(KEY_ANNOUNCEMENT_TIME, uid, roomUid), ObjUtils.parseString(System.currentTimeMillis()));
    }

    /**
     * 是否当前房间在这一天是否显示过公告
     */
    public static boolean readShowAnnouncementTime(long roomUid, long uid) {
        // The key puts uid before roomUid, the reverse of the parameter order. A value that parses
        // to 0 counts as never shown and gives true.
        long timestamp = ObjUtils.parseLong(getAgencyPref().getString(String.format(KEY_ANNOUNCEMENT_TIME, uid, roomUid)));
        if (timestamp == 0) return true;

        long date = DateTime.getDate(timestamp);
        long cts = DateTime.nowDate();
        LogUtil.d("TAG", "readShowAnnouncementTime -> day:%s, curDay:%s", date, cts);

        // True on any calendar day other than the recorded one, so the announcement shows at most
        // once a day per user and room.
        return date != cts;
    }

    /**
     * 是否当前房间在这一天是否已经关注
     */
    public static void saveOwInvitesFollowTime(long roomUid, long uid) {
        getAgencyPref().putString2(String.format(KEY_OW_INVITES_FOLLOW_TIME, uid, roomUid), ObjUtils.parseString(System.currentTimeMillis()));
    }

    public static boolean readOwInvitesFollowTime(long roomUid, long uid) {
        // Same daily rule as readShowAnnouncementTime, applied to the owner's follow invite.
        long timestamp = ObjUtils.parseLong(getAgencyPref().getString(String.format(KEY_OW_INVITES_FOLLOW_TIME, uid, roomUid)));
        if (timestamp == 0) return true;

        long date = DateTime.getDate(timestamp);
        long cts = DateTime.nowDate();
        LogUtil.d("TAG", "readOwInvitesFollowTime -> day:%s, curDay:%s", date, cts);

        return date != cts;
    }

    /**
     * 保存老手机登陆
     */
    private static Boolean isOldPhoneLogin = null;
    public static void saveOldPhoneLogin(boolean isOldPhone) {
        // The cache and the store are updated together, so the cached read always matches the
        // latest save.
        DemoCache.isOldPhoneLogin = isOldPhone;
        getAgencyPref().putBoolean(KEY_IS_OLD_PHONE_LOGIN, isOldPhone);
    }
    public static boolean readOldPhoneLogin() {
        // The first read loads the value from the store, defaulting to false, and caches it; later
        // reads skip the store.
        return DemoCache.isOldPhoneLogin != null ? DemoCache.isOldPhoneLogin : (DemoCache.isOldPhoneLogin = getAgencyPref().getBoolean(KEY_IS_OLD_PHONE_LOGIN, false));
    }

    /**
     * 记录上次登录的账户手机号
     */
    public static void savePhoneByAccount(String areaCode, String phone) {
        // Area code and phone are written as two separate keys, and the readers fetch them with
        // getRawString instead of getString.
        getAgencyPref().putString2(KEY_AREA_CODE_BY_ACCOUNT, areaCode);
        getAgencyPref().putString2(KEY_PHONE_BY_ACCOUNT, phone);
    }

    public static String readPhoneByAccount() {
        return getAgencyPref().getRawString(KEY_PHONE_BY_ACCOUNT);
    }

    public static String readAreaCodeByAccount() {
        return getAgencyPref().getRawString(KEY_AREA_CODE_BY_ACCOUNT);
    }


    /**
     * 保存在房间id
     */
    public static void saveOnlineRemedy(long onLineTime, boolean isOnline){
        // A positive onLineTime only replaces the record id. With 0 and isOnline true, the
        // accumulated time is reset to 0.
        saveOnlineRemedy(onLineTime, 0,isOnline);
    }

    /**
     * Adds offLineTime to the accumulated milliseconds and keeps the existing record id.
     */
    public static void saveOnlineRemedy(long offLineTime){
        saveOnlineRemedy(0,offLineTime,false);
    }

    /**
     * 保存在房间时间
     */
    private static void saveOnlineRemedy(long onLineTime, long offLineTime, boolean isOnline){

        //添加数据
        OnlineRemedy onlineRemedy = readOnlineRemedy();
        // Starts from the stored record so the fields this call does not touch are kept.
        if (onlineRemedy == null)
            onlineRemedy = new OnlineRemedy();

        // 有记录id时只更新id，否则累加或清零时长
        boolean hasRecordId = onLineTime > 0;
        // Traced: onLineTime 5 sets recordId to 5 and leaves the time alone. onLineTime 0 with
        // isOnline true resets the time to 0. onLineTime 0 with isOnline false and offLineTime
        // 3000 over an existing 2000 gives 5000.
        onlineRemedy.setRecordId(hasRecordId ? onLineTime : onlineRemedy.getRecordId());
        if (!hasRecordId){
            onlineRemedy.setTimeMillis(isOnline ? 0 : onlineRemedy.getTimeMillis() + offLineTime);
        }

        // Built after the update, so the log shows the state that is about to be saved.
        final String msg = String.format("LiveTime -> Send online save -> id:%s, OnlineRemedy:%s", onLineTime, onlineRemedy);
        //保存数据
        getObjPref().putObject(KEY_ONLINE_REMEDY, onlineRemedy);
        //打印数据
        if (isOnline) {
            // Online saves log at debug level and offline saves at error level.
            LogUtil.d("TAG", msg);
        } else {
            LogUtil.e("TAG", msg);
        }
    }

    public static OnlineRemedy readOnlineRemedy() {
        // The private save method checks this for null before updating it, since nothing may have
        // been stored yet.
        return (OnlineRemedy) getObjPref().getObject(KEY_ONLINE_REMEDY);
    }

}
