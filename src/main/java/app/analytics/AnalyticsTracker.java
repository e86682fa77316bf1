/*
 * Sends app analytics events to both Firebase Analytics and the Facebook app events logger through
 * one shared singleton. init must run first: it stores the Application that the lazy Firebase
 * getter needs and creates the static Facebook logger. Until then, or if creating a tracker fails,
 * each send skips whichever tracker is null. Most log methods build a Bundle whose keys are picked
 * by an int type code, matched against the public static type fields, and then hand it to both
 * trackers. Purchase, checkout and registration methods add Facebook's standard event names and
 * parameters, and some of those go to Facebook only.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selnerex.base_core.util.ChannelNameUtil;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ellevik.ybutils.utils.AppUtil;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

/**
 * Callers normally go through getInstance, but the constructor is public. A second instance would
 * have its own Firebase handle, Application and once-only memory flag, while sharing the static
 * Facebook logger.
 */
public class AnalyticsTracker {

    /**
     * The holder class is loaded only when getInstance first reads it, so the tracker is created
     * lazily. The JVM's class initialization makes that creation happen once, even under
     * concurrent first calls.
     */
    private static final class SingletonHolder {
        private static final AnalyticsTracker instance = new AnalyticsTracker();
    }

    public static AnalyticsTracker getInstance() {
        return SingletonHolder.instance;
    }

    /** A type no branch reads: the event is sent with only the shared keys, or an empty bundle. */
    public static final int DEFAULT_EVENT_TYPE = 0;

    /**
     * The type codes below are plain mutable ints compared with == in the dispatch methods.
     * Reassigning one at runtime changes which branch a caller's code matches. Each dispatch
     * method tests only its own subset of codes.
     */
    public static int userIdType = 30001;               // 用户id
    /**
     * Copied once during class initialization, so this alias keeps the starting value even if
     * userIdType is later reassigned; the same holds for mLabel and hostRankListType.
     */
    public static int USER_ID_TYPE = userIdType;
    public static int nameOnlyType = 30002;             // 用户名
    public static int registerResultType = 30003;
    public static int loginType = 30004;                // 登录
    /** The type the login page's events are sent with. */
    public static int mLabel = loginType;
    public static int userGradeType = 30005;            // 用户等级
    public static int backgroundType = 30006;           // 默认背景
    public static int badgeType = 30007;                // 勋章



    /**
     * Click and room type codes, read by logClickEvent, logPresentEvent, logGiftEvent,
     * logRoomActionEvent and logAgencyEvent; which method tests a code decides which keys it
     * produces.
     */
    public static int bannerType = 40001;               // 点击banner
    public static int topicOnlyType = 40002;            // 点击话题
    public static int topicUserType = 40003;            // 点击话题下的用户
    public static int userNameStateType = 40004;
    public static int roomPositionType = 40006;
    public static int roomTopicStateType = 40007;
    public static int roomUserType = 40008;             // 点击房间中用户
    public static int topicUserPositionType = 40009;
    public static int giftNoStateType = 40010;          // 送礼物
    public static int giftStateType = 40011;            // 送礼物
    public static int inviteType = 40012;
    public static int micKickType = 40013;              // 踢掉上麦
    public static int lookerViewType = 40014;           // 观察其他用户
    public static int roomTopicStatusType = 40015;
    public static int userPositionClickType = 40016;
    public static int presentResultType = 40017;
    public static int presentResultOnlyType = 40018;
    public static int presentIdType = 40020;
    public static int productIdType = 40021;            // 点击商城商品
    public static int recordResultType = 40022;
    public static int defaultHeadType = 40023;          // 默认头饰
    public static int agencyUserType = 40024;
    public static int hostOnlyType = 40025;
    public static int hostAgencyType = 40026;
    public static int agencyLeaderType = 40027;
    public static int agencyLeaderHostType = 40028;
    public static int agencyLeaderPeriodType = 40029;
    /** The host rank list: the agency leader and the period shown, as agencyLeaderPeriodType. */
    public static int hostRankListType = agencyLeaderPeriodType;
    public static int topicType = 40030;

    /**
     * Read only by logClickEvent, where state becomes the EmojiID value.
     */
    public static int emojiType = 50036;

    /**
     * Filled lazily by getFirebaseAnalytics; stays null until init has stored the Application and
     * a getInstance call succeeds.
     */
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Static, unlike the Firebase handle, so every instance sends Facebook events through the
     * logger most recently created by init. It is null before init or when newLogger throws, and
     * each send checks for that.
     */
    private static AppEventsLogger facebookLogger;

    /**
     * Set only by init and used as the context for FirebaseAnalytics.getInstance, so every
     * Firebase send depends on init having run first.
     */
    private Application application;
    /**
     * Latches after the first logLowMemoryInfo call, so the memory report is sent at most once per
     * instance; nothing resets it.
     */
    private boolean memoryInfoSent = false;

    /**
     * Creates the Firebase handle on first use and caches it. If getInstance throws, the exception
     * is printed and the field stays null, so the next call tries again. Collection is switched
     * off whenever LogUtil reports a debug build.
     */
    private FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            try {
                firebaseAnalytics = FirebaseAnalytics.getInstance(application);
                firebaseAnalytics.setAnalyticsCollectionEnabled(!LogUtil.isDebug());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return firebaseAnalytics;
    }

    /**
     * Sets the id on Firebase only; setUserId2 also sets it on Facebook.
     */
    public void setUserId(String userId) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        if (firebaseAnalytics != null) firebaseAnalytics.setUserId(userId);
    }

    /** Sets the signed-in user's id on both trackers, on those that are running. */
    public void setUserId2(String userId) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        if (firebaseAnalytics != null) firebaseAnalytics.setUserId(userId);
        if (facebookLogger != null) AppEventsLogger.setUserID(userId);
    }

    /**
     * Moderation type codes, read only by logRoomModerationEvent.
     */
    public static int operatorMuteType = 50029;            //运营禁言用户
    public static int ownerMuteType = 50030;
    public static int ownerMuteSuccessType = 50031;
    public static int ownerRoomType = 50032;
    public static int ownerRoomSuccessType = 50033;
    public static int userRoleType = 50034;
    public static int userRoleSuccessType = 50035;

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance is shared across
     * threads. The pattern gives 24-hour local time with seconds, which logPurchaseFailed sends as
     * the Facebook transaction date.
     */
    private String currentTimeString() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(new Date());
    }


    /**
     * Public and empty: nothing can be sent until init supplies the Application.
     */
    public AnalyticsTracker() {

    }

    /**
     * Event names: payClickEvent is sent by logCheckout and payFailedEvent by logPurchaseFailed.
     */
    public static String payClickEvent = "key_pay_click";
    public static String payFailedEvent = "pay_failed";
    public static String exitRoomEvent = "exit_room";

    /**
     * Bundle keys shared by the purchase and checkout methods, so failed, successful and clicked
     * payment events carry the same user, pay way and build type fields.
     */
    public static String userIdKey = "user_id";
    public static String buildTypeKey = "build_type";
    public static String payWayKey = "pay_way";

    /**
     * Must run before any logging. The steps run in order, and each of the first four has its own
     * try, so a failing Firebase or Facebook step is printed and logged while the later steps
     * still run.
     */
    public void init(Application application) {
        this.application = application;

        try {
            firebaseAnalytics = getFirebaseAnalytics();
            LogUtil.d("FireBaseTAG", "FireBase -> init -> FirebaseAnalytics: success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("FireBaseTAG", "FireBase -> init -> FirebaseAnalytics:" + e.getMessage());
        }

        // Runs before the logger is created below. A failure here is only printed, and the logger
        // step still runs in its own try.
        try {
            FacebookSdk.sdkInitialize(application);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            LogUtil.d("FireBaseTAG", "FireBase -> init -> AutoLogAppEvents: success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("FireBaseTAG", "FireBase -> init -> AutoLogAppEvents:" + e.getMessage());
        }

        // Assigns the static logger shared by all instances. If creation throws, the field keeps
        // its previous value, which is null on the first init, and Facebook sends are skipped.
        try {
            facebookLogger = AppEventsLogger.newLogger(application);
            LogUtil.d("FireBaseTAG", "FireBase -> init -> AppEventsLogger: success");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("FireBaseTAG", "FireBase -> init -> AppEventsLogger:" + e.getMessage());
        }

        // These last steps are outside any try, so an exception here leaves init and reaches the
        // caller after the Firebase and Facebook setup above has already run. Messaging auto-init
        // is switched on for Firebase Cloud Messaging.
        FirebaseApp.initializeApp(this.application);
        FirebaseMessaging instance = FirebaseMessaging.getInstance();
        instance.setAutoInitEnabled(true);
        // This local shadows the field, so it only repeats the debug-dependent collection switch.
        // The cached field still holds the handle from the getter above, or null if that failed.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this.application);
        firebaseAnalytics.setAnalyticsCollectionEnabled(!LogUtil.isDebug());
    }

    /**
     * Maps the room role codes 0 to 4 to Chinese display labels (visitor, fan, member, admin,
     * owner). Any other value, such as 7, gives null, which callers still put into the bundle
     * under their key.
     */
    private String roleName(int role) {
        if (role == 0) {
            return "访客";
        } else if (role == 1) {
            return "粉丝";
        } else if (role == 2) {
            return "成员";
        } else if (role == 3) {
            return "管理员";
        } else if (role == 4) {
            return "房主";
        }
        return null;
    }

    /**
     * Mutable carrier of room details for the room, gift and moderation log methods, whose matched
     * branches read it, so it must not be null there. targetUserId is the user acted on. Depending
     * on the branch, role is the position of either the caller or the target.
     */
    public static class RoomContext {
        private String targetUserId;
        private int role;
        private String roomId;
        private String roomName;
        private int topicId;

        /**
         * Leaves role and topicId at 0 and the strings null; a role of 0 maps to the visitor label
         * in roleName. roomName has no setter, so only the three-argument constructor sets it.
         */
        public RoomContext() {
        }

        public String getTargetUserId() {
            return targetUserId;
        }

        public int getRole() {
            return role;
        }

        public String getRoomId() {
            return roomId;
        }

        public int getTopicId() {
            return topicId;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setTargetUserId(String targetUserId) {
            this.targetUserId = targetUserId;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        /**
         * Converts the numeric room id to text with ObjUtils.parseString; targetUserId, role and
         * roomName keep their defaults.
         */
        public RoomContext(long roomId, int topicId) {
            this.roomId = ObjUtils.parseString(roomId);
            this.topicId = topicId;
        }

        /**
         * The only way to set roomName, which logRoomEvent sends.
         */
        public RoomContext(String roomId, String roomName, int topicId) {
            this.roomId = roomId;
            this.roomName = roomName;
            this.topicId = topicId;
        }
    }


    /**
     * An event that carries only the user's id, under the "userID" key the click events use.
     */
    public void logEvent(String event, long userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userID", ObjUtils.parseString(userId));
        logEvent(event, bundle);
    }

    /**
     * Central fan-out: the same bundle goes to Firebase and to Facebook, each only if its handle
     * exists. With neither ready, the event is dropped without error.
     */
    public void logEvent(String event, Bundle bundle) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }

        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }
    }


    /** Same as logClickEvent. */
    public void logClick(String event, long userId, int userPosition, String state, int type) {
        logClickEvent(event, userId, userPosition, state, type);
    }

    /**
     * Builds the click bundle from type. userId and userPosition are turned into text up front,
     * and state is reused as whichever id the type names: ProductID, bannerID, topicID, EmojiID or
     * the state value. A type that is not listed sends the event with an empty bundle, without
     * even clickrate.
     */
    public void logClickEvent(String event, long userId, int userPosition, String state, int type) {
        String eUserId = ObjUtils.parseString(userId);
        String eUserPosition = ObjUtils.parseString(userPosition);
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        // Position clicks and product clicks share userID, userPosition and clickrate; the product
        // branch adds state as ProductID.
        if (type == userPositionClickType) {
            bundle.putString("userID", eUserId);
            bundle.putString("userPosition", eUserPosition);
            bundle.putString("clickrate", "1");
        } else if (type == productIdType) {
            bundle.putString("userID", eUserId);
            bundle.putString("userPosition", eUserPosition);
            bundle.putString("clickrate", "1");
            bundle.putString("ProductID", state);
        } else if (type == AnalyticsTracker.userNameStateType) {
            bundle.putString("userID", eUserId);
            bundle.putString("userName", null);
            bundle.putString("state", state);
        } else if (type == bannerType) {
            bundle.putString("userID", eUserId);
            bundle.putString("bannerID", state);
            bundle.putString("clickrate", "1");
        } else if (type == AnalyticsTracker.topicOnlyType) {
            bundle.putString("topicID", state);
            bundle.putString("clickrate", "1");
        } else if (type == AnalyticsTracker.topicUserType) {
            bundle.putString("topicID", state);
            bundle.putString("userID", eUserId);
            bundle.putString("clickrate", "1");
        }else if (type == AnalyticsTracker.emojiType) {
            bundle.putString("userID", eUserId);
            bundle.putString("EmojiID", state);
            bundle.putString("clickrate", "1");
        }

        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }
    }


    /** Same as logPresentEvent. */
    public void logResult(String event, long userId, int userPosition, String state, boolean result, int type) {
        logPresentEvent(event, userId, userPosition, state, result, type);
    }

    /**
     * Every listed type adds userID, userPosition, clickrate and result, where result is the
     * Chinese text for success or failure taken from the boolean. state fills a different key per
     * type: date for presentResultType, PresentID or DefaultHeadID for the others, and
     * presentResultOnlyType ignores it. Types that are not listed send an empty bundle.
     */
    public void logPresentEvent(String event, long userId, int userPosition, String state, boolean result, int type) {
        String eUserId = ObjUtils.parseString(userId);
        String eUserPosition = ObjUtils.parseString(userPosition);
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        if (type == presentResultType) {
            bundle.putString("userID", eUserId);
            bundle.putString("userPosition", eUserPosition);
            bundle.putString("clickrate", "1");
            bundle.putString("date", state);
            bundle.putString("result", result ? "成功" : "失败");
        } else if (type == presentResultOnlyType) {
            bundle.putString("userID", eUserId);
            bundle.putString("userPosition", eUserPosition);
            bundle.putString("clickrate", "1");
            bundle.putString("result", result ? "成功" : "失败");
        } else if (type == presentIdType) {
            bundle.putString("userID", eUserId);
            bundle.putString("userPosition", eUserPosition);
            bundle.putString("clickrate", "1");
            bundle.putString("PresentID", state);
            bundle.putString("result", result ? "成功" : "失败");
        } else if (type == defaultHeadType) {
            bundle.putString("userID", eUserId);
            bundle.putString("userPosition", eUserPosition);
            bundle.putString("clickrate", "1");
            bundle.putString("DefaultHeadID", state);
            bundle.putString("result", result ? "成功" : "失败");
        }

        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }
    }


    /**
     * Always sends the room id, name and topic id from roomContext, which must not be null, plus
     * the user's id and name. topicID is built by concatenation, so an unset topic is sent as "0".
     */
    public void logRoomEvent(String event, long useId, String userName, String userNation, AnalyticsTracker.RoomContext roomContext) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString("roomID", roomContext.getRoomId());
        bundle.putString("roomName", roomContext.getRoomName());
        bundle.putString("topicID", roomContext.getTopicId() + "");
        // roomNation is added only when a nation is passed, while userNation below falls back to
        // the device locale's country name. A call with no nation on a US English device therefore
        // sends userNation "United States" and no roomNation.
        if (!TextUtils.isEmpty(userNation)) {
            bundle.putString("roomNation", userNation);
        }
        bundle.putString("userID", ObjUtils.parseString(useId));
        bundle.putString("userName", userName);
        bundle.putString("userNation", TextUtils.isEmpty(userNation) ? Locale.getDefault().getDisplayCountry() : userNation);
        bundle.putString("clickrate", "1");
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }
    }

    /**
     * Takes the same steps as logEvent(String, Bundle): both trackers, each skipped when null.
     */
    public void sendEvent(String event, Bundle bundle) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }
    }


    /**
     * No type dispatch: every call sends the same six keys, with id as ProductID and the type
     * string as ProductSort.
     */
    public void logProductEvent(String event, String id, String type, long userId, int userPosition) {

        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString("userID", ObjUtils.parseString(userId));
        bundle.putString("userPosition", ObjUtils.parseString(userPosition));
        bundle.putString("clickrate", "1");
        bundle.putString("ProductID", id);
        bundle.putString("ProductSort", type);
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }
    }

    /**
     * type picks the key userId is filed under: userID, HostID or AgencyLeaderID. state becomes
     * AgencyID, HostID or Period. hostRankListType starts equal to agencyLeaderPeriodType, so it
     * lands in the Period branch.
     */
    public void logAgencyEvent(String event, long userId, String state, int type) {

        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();

        if (type == userIdType) {
            bundle.putString("userID", ObjUtils.parseString(userId));
        } else if (type == agencyUserType) {
            bundle.putString("userID", ObjUtils.parseString(userId));
            bundle.putString("AgencyID", state);
        } else if (type == hostOnlyType) {
            bundle.putString("HostID", ObjUtils.parseString(userId));
        } else if (type == hostAgencyType) {
            bundle.putString("HostID", ObjUtils.parseString(userId));
            bundle.putString("AgencyID", state);
        } else if (type == agencyLeaderType) {
            bundle.putString("AgencyLeaderID", ObjUtils.parseString(userId));
        } else if (type == agencyLeaderHostType) {
            bundle.putString("AgencyLeaderID", ObjUtils.parseString(userId));
            bundle.putString("HostID", state);
        } else if (type == agencyLeaderPeriodType) {
            bundle.putString("AgencyLeaderID", ObjUtils.parseString(userId));
            bundle.putString("Period", state);
        }
        // Added outside the branches, so an unmatched type still sends a bundle holding clickrate
        // alone.
        bundle.putString("clickrate", "1");
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }
    }

    /**
     * Every listed branch sends the room id and files userId as operatorID, ownerID or userID.
     * roleName turns roomContext's role into a label: the operator's position for
     * operatorMuteType, and the role of the userID holder wherever userRole is sent. The Success
     * types only add the fixed success text, and clickrate is added whatever the type.
     */
    public void logRoomModerationEvent(String event, long userId, AnalyticsTracker.RoomContext roomContext, String state, int type) {

        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();

        if (type == operatorMuteType) {
            bundle.putString("roomID", ObjUtils.parseString(roomContext.getRoomId()));
            bundle.putString("operatorID", ObjUtils.parseString(userId));
            bundle.putString("operatorPosition", roleName(roomContext.getRole()));
            bundle.putString("muteUserID", roomContext.getTargetUserId());
        } else if (type == ownerMuteType) {
            bundle.putString("roomID", ObjUtils.parseString(roomContext.getRoomId()));
            bundle.putString("ownerID", ObjUtils.parseString(userId));
            bundle.putString("userID", roomContext.getTargetUserId());
            bundle.putString("userRole", roleName(roomContext.getRole()));
        } else if (type == ownerMuteSuccessType) {
            bundle.putString("roomID", ObjUtils.parseString(roomContext.getRoomId()));
            bundle.putString("ownerID", ObjUtils.parseString(userId));
            bundle.putString("userID", roomContext.getTargetUserId());
            bundle.putString("userRole", roleName(roomContext.getRole()));
            bundle.putString("result", "成功");
        } else if (type == ownerRoomType) {
            bundle.putString("roomID", ObjUtils.parseString(roomContext.getRoomId()));
            bundle.putString("ownerID", ObjUtils.parseString(userId));
        } else if (type == ownerRoomSuccessType) {
            bundle.putString("roomID", ObjUtils.parseString(roomContext.getRoomId()));
            bundle.putString("ownerID", ObjUtils.parseString(userId));
            bundle.putString("result", "成功");
        } else if (type == userRoleType) {
            bundle.putString("roomID", ObjUtils.parseString(roomContext.getRoomId()));
            bundle.putString("userID", ObjUtils.parseString(userId));
            bundle.putString("userRole", roleName(roomContext.getRole()));
        } else if (type == userRoleSuccessType) {
            bundle.putString("roomID", ObjUtils.parseString(roomContext.getRoomId()));
            bundle.putString("userID", ObjUtils.parseString(userId));
            bundle.putString("userRole", roleName(roomContext.getRole()));
            bundle.putString("result", "成功");
        }

        bundle.putString("clickrate", "1");
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }
    }

    /**
     * giverId and giverRole describe the acting user and are sent as text, while roomContext
     * supplies the other user, whose role goes out as the plain number rather than through
     * roleName. Key names change with type (giver/recipient, inviter/invitee, kicker/kicked,
     * looker/viewed). Types that are not listed send an empty bundle.
     */
    public void logGiftEvent(String event, long giverId, int giverRole, AnalyticsTracker.RoomContext roomContext, int type, String state) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();

        String eUserId = ObjUtils.parseString(giverId);
        String eUserPosition = ObjUtils.parseString(giverRole);
        if (type == giftNoStateType) {
            bundle.putString("roomID", roomContext.getRoomId());
            bundle.putString("giverID", eUserId);
            bundle.putString("giverPosition", eUserPosition);
            // Concatenating with "" turns a null targetUserId into the text "null" instead of
            // leaving it null; roomID in this branch has no such concatenation and can stay null.
            bundle.putString("recipientID", roomContext.getTargetUserId() + "");
            bundle.putString("recipientPosition", roomContext.getRole() + "");
            bundle.putString("clickrate", "1");
        } else if (type == giftStateType) {
            bundle.putString("roomID", roomContext.getRoomId() + "");
            bundle.putString("giverID", eUserId);
            bundle.putString("giverPosition", eUserPosition);
            bundle.putString("recipientID", roomContext.getTargetUserId() + "");
            bundle.putString("recipientPosition", roomContext.getRole() + "");
            bundle.putString("clickrate", "1");
            bundle.putString("state", state);
        } else if (type == inviteType) {
            bundle.putString("roomID", roomContext.getRoomId() + "");
            bundle.putString("inviterID", eUserId);
            bundle.putString("inviterPosition", eUserPosition);
            bundle.putString("inviteeID", roomContext.getTargetUserId() + "");
            bundle.putString("inviteePosition", roomContext.getRole() + "");
            bundle.putString("clickrate", "1");
        } else if (type == micKickType) {
            bundle.putString("roomID", roomContext.getRoomId() + "");
            bundle.putString("micKickerID", eUserId);
            bundle.putString("mickickerPosition", eUserPosition);
            bundle.putString("micBeKickedID", roomContext.getTargetUserId() + "");
            bundle.putString("micBeKickedPosition", roomContext .getRole()+ "");
            bundle.putString("clickrate", "1");
        } else if (type == lookerViewType) {
            bundle.putString("roomID", roomContext.getRoomId() + "");
            bundle.putString("lookerID", eUserId);
            bundle.putString("lookerPosition", eUserPosition);
            bundle.putString("beViewedID", roomContext .getTargetUserId()+ "");
            bundle.putString("beViewedPosition", roomContext.getRole() + "");
            bundle.putString("clickrate", "1");
        }

        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }

    }

    /**
     * Room action events built from roomContext and the caller's id. state is read only by the two
     * topic-state branches, where it is sent as state or status. Only roomPositionType maps
     * userPosition through roleName; the other branches send the number as text. Types that are
     * not listed send an empty bundle.
     */
    public void logRoomActionEvent(String event, long userId, int userPosition, AnalyticsTracker.RoomContext roomContext, int type,String state) {

        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();

        if (type == roomPositionType) {
            bundle.putString("roomID", roomContext.getRoomId() + "");
            bundle.putString("clickrate","1");
            bundle.putString("userID",ObjUtils.parseString(userId));
            bundle.putString("userPosition",roleName(userPosition));
        } else if (type == recordResultType) {
            bundle.putString("roomID", roomContext.getRoomId() + "");
            bundle.putString("clickrate","1");
            bundle.putString("userID",ObjUtils.parseString(userId));
            bundle.putString("userPosition",ObjUtils.parseString(userPosition));
            bundle.putString("result",ObjUtils.parseString(userPosition));
        } else if (type == roomTopicStateType) {
            bundle.putString("roomID", roomContext.getRoomId() + "");
            bundle.putString("topicID", roomContext.getTopicId()+ "");
            bundle.putString("state",state);
            bundle.putString("clickrate","1");
            bundle.putString("userID",ObjUtils.parseString(userId));
        } else if (type == roomUserType) {
            bundle.putString("roomID", roomContext.getRoomId() + "");
            bundle.putString("userID",ObjUtils.parseString(userId));
            bundle.putString("clickrate","1");
        } else if (type == topicUserPositionType) {
            bundle.putString("topicID",roomContext.getTopicId()+ "");
            bundle.putString("roomID", roomContext.getRoomId() + "");
            bundle.putString("clickrate","1");
            bundle.putString("userID",ObjUtils.parseString(userId));
            bundle.putString("userPosition",ObjUtils.parseString(userPosition));
        } else if( type == roomTopicStatusType){
            bundle.putString("roomID", roomContext.getRoomId() + "");
            bundle.putString("topicID", roomContext.getTopicId()+ "");
            bundle.putString("status", state);
            bundle.putString("clickrate","1");
            bundle.putString("userID",ObjUtils.parseString(userId));
        }

        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }


    }

    /**
     * Routes to logUserEvent with badgeType, so badgeID is sent as BadgeID alongside userID and
     * clickrate.
     */
    public void logBadgeEvent(String event,long userID,String badgeID) {
        logUserEvent(event,false, badgeID,badgeType,userID,null,null);
    }

    /**
     * Sends the banner id as state text through logClickEvent with bannerType and position 0.
     */
    public void logBannerEvent(String event,long userId,int bannerId) {
        logClickEvent(event, userId, 0,ObjUtils.parseString(bannerId),bannerType);
    }

    /**
     * Sends the device memory report once. The flag is set before the bundle is built, so no
     * second attempt is made even if a later step throws. Repeat calls return a new empty bundle,
     * while the first call returns what was sent. The report goes out under the fixed name
     * HighPhone_LimitInfo, also stored under key, with the app version, SDK level, model and
     * channel read from the passed context.
     */
    @NonNull
    public Bundle logLowMemoryInfo(Context context, long userId, String availMemory, String totalMemory, double curMemory, double baseMemory) {
        Bundle bundle = new Bundle();
        //是否已发送
        if (memoryInfoSent) return bundle;
        //记录为已发送
        memoryInfoSent = true;
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();

        bundle.putString("key", "HighPhone_LimitInfo");//内存统计的key
        bundle.putString("uid",ObjUtils.parseString(userId));//uid
        bundle.putString("availMemory",availMemory);//手机可用内存
        bundle.putString("totalMemory",totalMemory);//手机总内存
        bundle.putString("curMemory",ObjUtils.parseString(curMemory));//APP已使用内存
        bundle.putString("baseMemory",ObjUtils.parseString(baseMemory));//基本内存
        bundle.putString("createTime",DateTime.now());//创建时间
        bundle.putString("createTimestamp",ObjUtils.parseString(DateTime.currentTimeMillis()));//创建时间
        bundle.putString("version",AppUtil.getVerName(context));//版本
        bundle.putString("versionCode",ObjUtils.parseString(AppUtil.getVerCode(context)));//版本号
        bundle.putString("sdkVersion",ObjUtils.parseString(AppUtil.getSdkVer()));//安卓版本
        bundle.putString("model",Build.MODEL);//机型
        bundle.putString("channel", ChannelNameUtil.getChannelName(context));//渠道


        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent("HighPhone_LimitInfo", bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent("HighPhone_LimitInfo", bundle);
        }

        return bundle;
    }

    /**
     * 次日登录
     */
    /** Same as logNextDayLogin. */
    public void logKeepNextDay(long userId, String tipsNickName, int platformType, long keepNextDayCount) {
        logNextDayLogin(userId, tipsNickName, platformType, keepNextDayCount);
    }

    /**
     * Unlike the other events, userID and keepNextDayCount are put as longs rather than text, and
     * platformType is sent as userPosition. The bundle goes out through logEvent under the fixed
     * name LogInTheNextDay.
     */
    public void logNextDayLogin(long userId, String tipsNickName,int platformType, long keepNextDayCount){
        String ePlatformType = ObjUtils.parseString(platformType);
        getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putLong("userID",userId);
        bundle.putString("nick",tipsNickName);
        bundle.putString("userPosition",ePlatformType);
        bundle.putString("clickrate","1");
        bundle.putLong("keepNextDayCount",keepNextDayCount);
        logEvent("LogInTheNextDay", bundle);
    }

    /**
     * Routes to logUserEvent with backgroundType, sending backgroundID as DefaultBackgroundID.
     */
    public void logBackgroundEvent(String event,long userID,String backgroundID) {
        logUserEvent(event,false, backgroundID,backgroundType,userID,null,null);
    }


    /**
     * Routes to logUserEvent with nameOnlyType and a null name, so userName is sent as null.
     */
    public void logNameOnlyEvent(String event ,long userId) {
        logUserEvent(event,false,null,nameOnlyType,userId,null,null);
    }

    /**
     * Account events: result is read only by the login and register branches, and state becomes
     * loginMethod, userGrade, DefaultBackgroundID or BadgeID depending on type. The login,
     * register and grade branches fill userNation from the device locale's country when none is
     * passed. clickrate is added for every type, so an unmatched one sends clickrate alone.
     */
    public void logUserEvent(String event ,boolean result,String state,int type, long useId, String userName, String userNation) {
        String eUserId = ObjUtils.parseString(useId);
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        if (type == loginType) {
            bundle.putString("result", result?"成功":"失败");
            bundle.putString("userID", eUserId);
            bundle.putString("userName", userName);
            bundle.putString("userNation", TextUtils.isEmpty(userNation) ? Locale.getDefault().getDisplayCountry() :userNation);
            bundle.putString("loginMethod",state);
        }else if (type == registerResultType) {
            bundle.putString("result", result?"成功":"失败");
            bundle.putString("userID", eUserId);
            bundle.putString("userName", userName);
            bundle.putString("userNation", TextUtils.isEmpty(userNation) ? Locale.getDefault().getDisplayCountry() :userNation);
        }else if (type == userGradeType) {
            bundle.putString("userID", eUserId);
            bundle.putString("userName", userName);
            bundle.putString("userNation", TextUtils.isEmpty(userNation) ? Locale.getDefault().getDisplayCountry() :userNation);
            bundle.putString("userGrade",state);
        }else if (type == AnalyticsTracker.nameOnlyType) {
            bundle.putString("userID", eUserId);
            bundle.putString("userName", userName);
        }else if (type == AnalyticsTracker.userIdType) {
            bundle.putString("userID", eUserId);
        }else if (type == AnalyticsTracker.backgroundType) {
            bundle.putString("userID", eUserId);
            bundle.putString("DefaultBackgroundID", state);
        }else if (type == AnalyticsTracker.badgeType) {
            bundle.putString("userID", eUserId);
            bundle.putString("BadgeID", state);
        }
        bundle.putString("clickrate", "1");
        if (firebaseAnalytics != null) {
            firebaseAnalytics.logEvent(event, bundle);
        }
        if (facebookLogger != null) {
            facebookLogger.logEvent(event, bundle);
        }
    }

    /**
     * Generic purchase event for both trackers. The price text is parsed to a double by ObjUtils
     * and sent twice, as price and as value, while priceMicros goes out as text.
     */
    public void logPurchase(String transactionId, String itemName, String price, long priceMicros, String currency, String itemCategory) {
        double priceValue = ObjUtils.parseDouble(price);
        Bundle bundle = new Bundle();
        bundle.putString("transaction_id", transactionId);
        bundle.putString("item_name", itemName);
        bundle.putDouble("price", priceValue);
        bundle.putDouble("value", priceValue);
        bundle.putString("item_category", itemCategory);
        bundle.putString("currency", currency);
        bundle.putString("price_amount_micros", ObjUtils.parseString(priceMicros));
        logEvent("purchase", bundle);
    }

    /**
     * 充值失败
     */
    public void logPurchaseFailed(long userId, String productId, double price, String payWay, String desc) {
        // Facebook receives this bundle twice: once as its standard fb_mobile_purchase_failed
        // event, and again as pay_failed through logEvent, which also sends it to Firebase.
        // Currency is fixed at USD and the price is sent as text, so 4.99 becomes "4.99".
        Bundle params = new Bundle();
        params.putString("fb_content_id", productId);
        params.putString("fb_content_title", "gold");
        params.putInt("fb_num_items", 1);
        params.putString("fb_currency", "USD");
        params.putString("fb_description", desc);
        params.putString("fb_transaction_date", currentTimeString());
        params.putString("money", price + "");
        params.putLong("timestamp", System.currentTimeMillis());
        params.putLong(userIdKey, userId);
        params.putString(payWayKey, payWay);
        params.putString(buildTypeKey, LogUtil.isDebug() ? "debug" : "release");

        if (facebookLogger != null) {
            facebookLogger.logEvent("fb_mobile_purchase_failed", params);
        }
        logEvent(payFailedEvent, params);
    }


    /** A purchase paid through a web pay page: same as logPurchaseSuccess. */
    public void logPurchase(long userId, String payWay, double amount) {
        logPurchaseSuccess(userId, payWay, amount);
    }

    /**
     * Logs pay_success to both trackers and then Facebook's purchase event with the amount. Both
     * calls sit in one try, so if the first throws, the Facebook purchase is skipped and the error
     * is only printed.
     */
    public void logPurchaseSuccess(long userId, String payWay, double amount) {
        LogUtil.d("logEvent", "Purchase  payway= " + payWay + ", amount= " + amount);

        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        params.putString(payWayKey, payWay);
        params.putString(buildTypeKey, LogUtil.isDebug() ? "debug" : "release");
        params.putLong(userIdKey, userId);

        try {
            logEvent("pay_success", params);
            if (facebookLogger != null) {
                // BigDecimal.valueOf works from the double's shortest decimal text, so 9.99 is
                // sent as 9.99 rather than the long binary expansion that new BigDecimal(9.99)
                // would give. The currency is always USD, whatever the pay way.
                facebookLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"), params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册
     */
    public void logRegister(String registerWay) {
        // Only Facebook receives the registration; Firebase is not called here.
        LogUtil.d("logEvent", "Register  registerWay= " + registerWay);
        Bundle params = new Bundle();
        params.putString("fb_registration_method", registerWay);
        if (facebookLogger != null) {
            facebookLogger.logEvent("fb_mobile_complete_registration", params);
        }
    }

    /**
     * 支付点击事件
     */
    public void logCheckout(long userId, String contentId, String desc, double price, String payWay) {
        // Facebook gets the standard checkout event with price as the value to sum. The same
        // bundle is then sent as key_pay_click to both trackers through logEvent, so Facebook sees
        // two events per click.
        Bundle params = new Bundle();
        params.putString("fb_content", desc);
        params.putString("fb_content_id", contentId);
        params.putString("fb_content_type", "gold");
        params.putInt("fb_num_items", 1);
        params.putInt("fb_payment_info_available", 1);
        params.putString("fb_currency", "USD");
        params.putLong(userIdKey, userId);
        params.putString(payWayKey, payWay);
        params.putString(buildTypeKey, LogUtil.isDebug() ? "debug" : "release");
        if (facebookLogger != null) {
            facebookLogger.logEvent("fb_mobile_initiated_checkout", price, params);
        }
        logEvent(payClickEvent, params);
    }

    //通用的成功失败
    public void logResult(String eventName ,boolean result,long userId){
        // Shortest result event: userID is made with String.valueOf, so 42 becomes "42", and
        // result is the Chinese success or failure text.
        Bundle bundle = new Bundle();
        bundle.putString("clickrate","1");
        bundle.putString("userID",String.valueOf(userId));
        bundle.putString("result",result?"成功":"失败");
        logEvent(eventName,bundle);
    }


}
