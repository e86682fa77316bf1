/*
 * A one-to-one chat screen built on the UI kit's base message activity, opened either full-screen
 * or as a translucent bottom sheet ("dialog mode"), and optionally shown and hidden with a
 * circular reveal centred on a point passed by the caller. The static start methods pack the
 * contact id, customization, hello texts, reveal point, anchor and flags into the intent. onCreate
 * reads dialogMode before the base onCreate, then lays out the screen, registers user-info,
 * custom-notification and online-state observers plus event-bus and core-event clients, and
 * onDestroy undoes these. Core events then drive video calls, room entry with password retries,
 * gift messages sent into the chat, and level-up and medal popups. Medals that arrive while a VIP
 * level dialog is showing are queued until that dialog is dismissed.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import app.analytics.AnalyticsTracker;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.ToastUtil;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.OnlineStateChangeListener;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.session.event.AudioMatchNextEvent;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.session.helper.MsgBkImageView;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObservable;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.dialog.BadgeCommGetDialog;
import com.pelridor.selnerex.common.dialog.UpgradedLevelDialog;
import com.pelridor.selnerex.common.dialog.UpgradedRoomLevelDialog;
import com.pelridor.selnerex.common.dialog.UpgradedVipLvDialog;
import com.pelridor.selnerex.common.ovo.CallWith;
import com.pelridor.selnerex.common.ovo.OvoVideoActivity;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.dialog.RoomNotifyDialog;
import com.pelridor.selnerex.common.room.gift.GiftDialog;
import com.pelridor.selnerex.common.room.gift.RechargeGoldsDialog;
import com.pelridor.selnerex.common.room.gift.dialog.OnGiftDialogBtnClickListener;
import com.pelridor.selnerex.common.room.gift.dialog.SingleUser;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.home.dialog.PwdInputDialogManager;
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity;
import com.pelridor.selnerex.common.ui.message.GiftMessageUtil;
import com.pelridor.selnerex.common.ui.message.fragment.OvoIntimacyLevelDescDialog;
import com.pelridor.selnerex.common.ui.message.view.NimTitleBar;
import com.pelridor.selnerex.common.ui.message.view.TitleBarClickListener;
import com.pelridor.selnerex.common.utils.ActivityUtils;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.netease.nim.uikit.bean.GiftInfo;
import com.netease.nim.uikit.bean.GiftReceiveInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.IGiftCoreClient;
import com.pelridor.xchat_core.http.ErrorCode;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.im.custom.bean.SelfVisibleAttachment;
import com.pelridor.xchat_core.im.notification.INotifiRoomCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.ovo.BaseOvo;
import com.pelridor.xchat_core.ovo.IOvoCore;
import com.pelridor.xchat_core.ovo.IOvoCoreClient;
import com.pelridor.xchat_core.ovo.Intimacy;
import com.pelridor.xchat_core.ovo.IntimacyCache;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.MedalGetBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;
import app.event.helper.EventHelper;

/**
 * Implements the click listener itself, but only the back image id is handled here; the title bar,
 * the spacer view and the video button get their own listeners in initToolBar and
 * requestBuddyInfo.
 */
public class P2PMessageCommActivity extends BaseMessageActivity implements View.OnClickListener {

    /**
     * Background view behind the message list; setChattingBackground paints it, and in dialog mode
     * its top margin is pushed down and its upper corners rounded so it looks like a sheet.
     */
    private MsgBkImageView listviewBk;

    private final String TAG = "P2PMessageCommActivity";

    private NimTitleBar titleBar;
    /**
     * Both views are hidden in dialog mode; startAvChatView is the button that starts a video
     * call.
     */
    private LottieAnimationView animationView;
    private View startAvChatView;


    private UserInfo mCurrentUserInfo;
    /**
     * Set from onResult for request codes 10005 and 10001. Its account is the gift receiver and
     * its proxy sends the gift message in onSendGiftChatSuc, so both stay unusable until one of
     * those results arrives.
     */
    private Container container;
    /**
     * Room id taken from the onResult payload and reused by checkEnterRoom, so a password retry
     * targets the same room.
     */
    private long mRoomUid;

    private OvoIntimacyLevelDescDialog intimacyLevelDescDialog;

    private DialogManager mDialogManager;

    private PwdInputDialogManager mPwdInputDialogManager;

    private GiftDialog giftDialog;

    /**
     * Generated once when the class loads; room-check results carry this value back as fromWhere,
     * and both room-check handlers drop results that carry another value, so only checks started
     * from this screen are acted on.
     */
    private static final int TYPE_ENTER_ROOM_FROM_10 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

    /**
     * True from onResume until onStop; showCommandMessage ignores notifications while it is false.
     */
    private boolean isResume = false;

    /**
     * Tag passed with every callWith from this screen; the call success and failure handlers
     * return early for any other tag, except that the progress dialog is dismissed first either
     * way.
     */
    private static final int CALL_WITH_WHERE = CoreManager.getCore(IOvoCore.class).generateCallWithWhere();

    /**
     * Stays null until a gift is sent through this screen's gift dialog; onSendGiftChatSuc uses it
     * as a gate, so gift results from elsewhere do not post chat messages.
     */
    private CustomMessageConfig customMessageConfig;
    private SessionEventListener sessionEventListener;

    /**
     * Lazily filled by getUserInfo; parseGiftMsg reads the field directly and relies on
     * setTitleData having called getUserInfo during onCreate.
     */
    private UserInfo userInfo;

    /**
     * Read from the intent at the very start of onCreate, because onTranslucentActivity,
     * fragment() and the layout sizing all read it.
     */
    private boolean dialogMode;
    /**
     * A non-null list makes back and up go through leave(), and makes every exit post an
     * AudioMatchNextEvent; it is also passed on to the message fragment.
     */
    private ArrayList<String> helloTexts;
    private UserInfoObservable.UserInfoObserver uinfoObserver;
    /**
     * Centre of the enter and exit circular reveal, in contentView coordinates; when null, both
     * animations are skipped and the screen just finishes.
     */
    private Point animPoint;

    private FrameLayout contentView;

    /**
     * Full-screen launch without a cp invite, hello texts or reveal point.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        start(context, contactId, false, customization, anchor, false);
    }

    /**
     * Same as start, but the chat opens as a bottom sheet.
     */
    public static void startByDialog(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        start(context, contactId, false, customization, anchor, true);
    }

    public static void start(Context context, String contactId) {
        start(context, contactId, NimUIKit.getCommonP2PSessionCustomization(), null);
    }

    public static void startByDialog(Context context, String contactId) {
        start(context, contactId, false, NimUIKit.getCommonP2PSessionCustomization(), null, true);
    }

    /**
     * Forwards with null hello texts and reveal point, so the screen neither animates nor posts
     * AudioMatchNextEvent.
     */
    public static void start(Context context, String contactId, boolean cpInvite, SessionCustomization customization,
                             IMMessage anchor, boolean dialogMode) {
        start(context, contactId, cpInvite, null, null, customization, anchor, dialogMode);
    }

    /**
     * Central launcher that all the other start overloads reach. FLAG_ACTIVITY_CLEAR_TOP drops
     * activities stacked above an existing chat instance; when that instance gets the intent
     * through onNewIntent, the cpInvite flag is checked again.
     */
    public static void start(Context context, String contactId, boolean cpInvite, ArrayList<String> helloTexts, Point animPoint,
                             SessionCustomization customization, IMMessage anchor, boolean dialogMode) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.putExtra("customization", customization);
        LogUtil.d("start P2PMessageActivity cpInvite = " + cpInvite);
        intent.putExtra("cpInvite", cpInvite);
        intent.putStringArrayListExtra("helloTexts", helloTexts);
        intent.putExtra("animPoint", animPoint);
        intent.putExtra("dialogMode", dialogMode);
        // The anchor extra is added only when present, so the receiver can treat a missing extra
        // as no anchor.
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, P2PMessageCommActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // The bottom slide transition can only be overridden from an Activity; a plain context
        // still starts the screen, but with the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(com.netease.nim.uikit.R.anim.anim_bottom_translate_in,
                    com.netease.nim.uikit.R.anim.anim_bottom_translate_out);
        }
    }

    /**
     * The answer depends on dialogMode, which onCreate sets before the base onCreate runs.
     */
    @Override
    public boolean onTranslucentActivity() {
        return dialogMode;
    }

    /**
     * Exit path used when hello texts are present. It shrinks a circular clip from the full radius
     * to 0 over 400 ms, and on either end or cancel it hides the content, posts the match event
     * and finishes. Without a point it finishes at once.
     */
    private void leave() {
        if (animPoint == null) {
            sendAudioMatchNextEvent();
            finish();
            return;
        }
        // The radius is the distance from the view's top-left corner to the point; for example,
        // point (300, 400) gives sqrt(90000 + 160000) = 500.
        int radius = (int) Math.round(Math.sqrt(animPoint.x * animPoint.x + animPoint.y * animPoint.y));
        Animator anim = ViewAnimationUtils.createCircularReveal(contentView, animPoint.x, animPoint.y,
                radius, 0);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                contentView.setVisibility(View.GONE);
                sendAudioMatchNextEvent();
                finish();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.setVisibility(View.GONE);
                sendAudioMatchNextEvent();
                finish();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.setDuration(400);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.start();
    }

    /**
     * Called on every exit route, but posts only when the screen was opened with hello texts.
     */
    private void sendAudioMatchNextEvent() {
        if (helloTexts != null) {
            EventHelper.post(new AudioMatchNextEvent());
        }
    }

    /**
     * Runs from the attach listener added in onCreate. The clip grows from 0 to the same
     * corner-to-point radius as in leave() over 500 ms, and every callback keeps the content
     * visible, so a cancelled reveal still leaves the screen shown.
     */
    private void startEnterAnim() {
        if (animPoint == null) {
            return;
        }
        int radius = (int) Math.round(Math.sqrt(animPoint.x * animPoint.x + animPoint.y * animPoint.y));
        Animator anim = ViewAnimationUtils.createCircularReveal(contentView, animPoint.x, animPoint.y,
                0, radius);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.setDuration(500);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.start();
    }

    @Override
    protected int getContentViewId() {
        return com.netease.nim.uikit.R.layout.nim_message_activity;
    }

    @Override
    protected void initToolBar() {
        contentView = findViewById(com.netease.nim.uikit.R.id.content_view);
        titleBar = new NimTitleBar(contentView);
        titleBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void onBack(@NonNull View view) {
                finish();
            }

            @Override
            public void onSelfAvatar(@NonNull View view) {
                // The self avatar opens the cached login user's profile; the other avatar parses
                // sessionId as a numeric uid.
                UIHelper.showUserInfoAct((view.getContext()), getUserInfo().getUid());
            }

            @Override
            public void onOtherAvatar(@NonNull View view) {
                UIHelper.showUserInfoAct(view.getContext(), ObjUtils.parseLong(sessionId));
            }

            @Override
            public void onImageLevel(@NonNull View view) {
                showOvoIntimacyLevelDescDialog();
            }

            @Override
            public void onTextLevel(@NonNull View view) {
                showOvoIntimacyLevelDescDialog();
            }
        });
    }

    /**
     * A single dialog instance is reused. The intimacy data for the session is reloaded before
     * each show, and the existing instance is dismissed before being shown again under the same
     * tag.
     */
    private void showOvoIntimacyLevelDescDialog() {
        if (intimacyLevelDescDialog == null) {
            intimacyLevelDescDialog = new OvoIntimacyLevelDescDialog();
        }
        IntimacyCache.getInstance().load(sessionId);
        intimacyLevelDescDialog.dismiss();
        intimacyLevelDescDialog.show(getSupportFragmentManager(), "OvoIntimacyLevelDescDialog");
    }

    /**
     * Reuses the launch extras as the fragment arguments and adds the P2P session type, the hello
     * texts and dialogMode. If the intent has no extras, the fragment gets null arguments.
     * helloTexts is also stored on the activity here.
     */
    @Override
    protected MessageFragment fragment() {
        MessageFragment fragment = new MessageFragment();
        Bundle arguments = getIntent().getExtras();
        helloTexts = getIntent().getStringArrayListExtra("helloTexts");
        if (arguments != null) {
            arguments.putSerializable("type", SessionTypeEnum.P2P);
            arguments.putStringArrayList("helloTexts", helloTexts);
            arguments.putBoolean("dialogMode", dialogMode);
        }
        fragment.setArguments(arguments);
        fragment.setContainerId(com.netease.nim.uikit.R.id.message_fragment_container);
        return fragment;
    }

    /**
     * A relaunch through CLEAR_TOP can carry a new cpInvite flag, so the gift dialog check runs
     * again with the new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d("onNewIntent autoOpenCpDialog");
        autoOpenCpDialog(intent);
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    /**
     * Opens the cp gift dialog for the other user only when the intent asks for it and the session
     * listener has been fetched in requestBuddyInfo. It does nothing once the activity is
     * finishing or destroyed.
     */
    private void autoOpenCpDialog(Intent intent) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        LogUtil.d("autoOpenCpDialog CP_INVITE = " + intent.getBooleanExtra("cpInvite", false));
        if (intent.getBooleanExtra("cpInvite", false) && sessionEventListener != null) {
            sessionEventListener.openCpGiftDialog(this, ObjUtils.parseLong(sessionId));
        }
    }

    /**
     * Up and back behave the same way: with hello texts the animated leave() runs, and otherwise
     * the event is posted before the default handling.
     */
    @Override
    public void onNavigateUpClicked() {
        if (helloTexts != null) {
            leave();
        } else {
            sendAudioMatchNextEvent();
            super.onNavigateUpClicked();
        }
    }

    @Override
    public void onBackPressed() {
        if (helloTexts != null) {
            leave();
        } else {
            sendAudioMatchNextEvent();
            super.onBackPressed();
        }
    }

    /**
     * Every finish, including the ones from leave() and the spacer tap, plays the bottom translate
     * transition instead of the default exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.netease.nim.uikit.R.anim.anim_bottom_translate_in, com.netease.nim.uikit.R.anim.anim_bottom_translate_out);
    }

    /**
     * Never returns null. If there is no cached login user, an empty UserInfo is created and
     * cached, and it is not fetched again for the life of the activity.
     */
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dialogMode = getIntent().getBooleanExtra("dialogMode", false);
        super.onCreate(savedInstanceState);
        // Sizes the spacer, wires the video button, sets the background and fills the title bar;
        // it is run again whenever this contact's user info changes.
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        registerOnlineStateChangeListener(true);
        EventHelper.register(this);
        // Registers the @CoreEvent handlers of this class for call, room, gift, intimacy and
        // notification events.
        CoreManager.addClient(this);

        // Read after the base onCreate, which is still in time because the attach callback only
        // fires later, once the window is shown.
        animPoint = getIntent().getParcelableExtra("animPoint");

        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startEnterAnim();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onCallWithSuc removes this client before opening the video screen, so it is added again
        // when the chat comes back to the front.
        CoreManager.addClient(this);
        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a paused but visible chat still handles
        // command notifications.
        isResume = false;
    }


    @Override
    protected void onDestroy() {
        EventHelper.unregister(this);
        CoreManager.removeClient(this);
        // Exceptions from unregistering are caught and printed so that super.onDestroy and the
        // gift dialog dismissal still run.
        try {
            registerObservers(false);
            registerOnlineStateChangeListener(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dropping the manager means any later getDialogManager call builds a fresh one instead of
        // reusing one tied to this activity.
        mDialogManager = null;
        super.onDestroy();
        if (giftDialog != null) {
            giftDialog.dismiss();
        }
    }

    /**
     * Dismisses the loading dialog before any filtering. Only then does it check that this screen
     * is alive, that the result was tagged by this screen and that a call object came back. After
     * that it stops receiving core events and opens the video call screen.
     */
    @CoreEvent(coreClientClass = IOvoCoreClient.class)
    public void onCallWithSuc(String uid, BaseOvo baseOvo, int where) {
        getDialogManager().dismissDialog();
        if (!ActivityUtil.isContextAlive(this)) {
            return;
        }
        if (CALL_WITH_WHERE != where) {
            return;
        }

        if (baseOvo == null) {
            return;
        }

        CoreManager.removeClient(this);
        OvoVideoActivity.Companion.start(this, baseOvo, false);
    }

    /**
     * Failure of a call tagged by this screen. Code 2103 shows the recharge flow. NOT_FRIEND flags
     * the fragment so the video button refuses later taps. Any other code shows the server
     * message, or a generic error when that message is empty.
     */
    @CoreEvent(coreClientClass = IOvoCoreClient.class)
    public void onCallWithFail(int code, String msg, String sid, int where) {
        if (LogUtil.isDebug()) {
            LogUtil.e(TAG,
                    String.format("callWithFail: %s, %s, %s, where:%s", code, msg, sid, where));
        }
        getDialogManager().dismissDialog();

        if (CALL_WITH_WHERE != where) {

            return;
        }


        // The liveness check sits only on this branch because it opens a dialog that needs a live
        // activity; the other branches only toast.
        if (code == 2103) {
            if (!ActivityUtil.isContextAlive(this)) {
                return;
            }

            toastAndShowRecharge(msg);
        } else if (code == ErrorCode.NOT_FRIEND) {
            getMessageFragment().setIsAllowAllContactSessionId(false);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showLongDefault(msg);
            } else {
                ToastUtil.showLongDefault(getString(R.string.error));
            }

        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg);
        } else {
            ToastUtil.showLongDefault(getString(R.string.error));
        }
    }


    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserIno2(UserInfo currentUserInfo) {
        this.mCurrentUserInfo = currentUserInfo;
    }

    /**
     * Code 1500000 closes the chat without a message; any other error is toasted.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfoError(int code, String error) {
        if (code == 1500000) {
            finish();
            return;
        }
        toast(error);
    }

    /**
     * Dispatches on the request code. 56324578 starts a room entry check with no password. 10005
     * stores the container and requests the other user's center info. 30063439 inserts a local
     * custom message. 10001 opens the gift dialog.
     */
    @Override
    public void onResult(int requestCode, Object data) {
        super.onResult(requestCode, data);
        if (requestCode == 56324578) {
            mRoomUid = ObjUtils.parseLong(data);
            checkEnterRoom(null);
        } else if (requestCode == 10005) {
            // A payload that is not a Container leaves the previous container in place, so the
            // next step can still run with an older value.
            if (data instanceof Container) {
                container = (Container) data;
            }
            if (container == null) {
                return;
            }
            CoreManager.getCore(IUserCore.class).getUserCenterInfo(getUserInfo().getUid(), ObjUtils.parseLong(container.account), 2);

        } else if (requestCode == 30063439) {
            // The inserted message is kept out of unread counts and roaming and is marked read, so
            // it only shows in the local history of this session.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            config.enableRoaming = false;
            IMMessage videoMsg = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, null, new SelfVisibleAttachment(1), config);
            videoMsg.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).insertLocalMessage(videoMsg, sessionId);
        } else if (requestCode == 10001) {
            if (data instanceof Container) {
                container = (Container) data;
            }
            if (container == null) {
                return;
            }
            AnalyticsTracker.getInstance().logClickEvent("PresentButton_ChatPage", getUserInfo().getUid(), getUserInfo().getDefUser(), null, AnalyticsTracker.userPositionClickType);

            long userId = ObjUtils.parseLong(container.account);
            SingleUser toReceiveUid = new SingleUser(userId, null, null);
            // The dialog and its listener are built on the first request only and reused
            // afterwards; the listener reads container from the field when a gift is sent.
            if (giftDialog == null) {
                giftDialog = new GiftDialog(this, userId, toReceiveUid, 1);
                giftDialog.setGiftDialogBtnClickListener(new OnGiftDialogBtnClickListener() {
                    @Override
                    public void onSendGiftBtnClick(GiftInfo giftInfo, List<Long> uids, int goPrice, int type, int num, String describe) {

                    }

                    // Only this single-receiver overload acts. It sends one gift to a one-item uid
                    // list with an empty description, and only while the container has a proxy to
                    // post the chat message through.
                    @Override
                    public void onSendGiftBtnClick(GiftInfo giftInfo, long userId, int goldPrice, int type, int num, String describe) {
                        if (giftInfo == null) {
                            return;
                        }
                        if (container.proxy != null) {
                            List<Long> uids = new ArrayList<>();
                            uids.add(userId);

                            CoreManager.getCore(IGiftCore.class).sendGiftWithGoldOfChat(giftInfo.getGiftId(), uids, goldPrice, giftInfo.getGoldPrice(), type, num, "", giftInfo.getVggUrl());
                            LogUtil.d("doSendRoomGift", data + "");
                            // Arms onSendGiftChatSuc: the success event is turned into a chat
                            // message only after a send from here, and push is disabled on this
                            // config.
                            customMessageConfig = new CustomMessageConfig();
                            customMessageConfig.enablePush = false;
                        }
                    }
                });
            }
            giftDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.netease.nim.uikit.R.id.image_back) {
            finish();
        }
    }

    /**
     * Shows the server message, or the default recharge tip when it is empty, and then always
     * opens the recharge dialog.
     */
    private void toastAndShowRecharge(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg);
        } else {
            ToastUtil.showLongDefault(getString(R.string.ovo_recharge_tip3));
        }
        RechargeGoldsDialog.showDialog(this, 0, 0);
    }


    /**
     * The observer is created once and reused, so the same instance can be unregistered later. Any
     * change batch that includes this contact reruns requestBuddyInfo.
     */
    private void registerUserInfoObserver() {
        if (uinfoObserver == null) {
            uinfoObserver = accounts -> {
                if (accounts.contains(sessionId)) {
                    requestBuddyInfo();
                }
            };
        }

        UserInfoHelper.registerObserver(uinfoObserver);
    }

    private void unregisterUserInfoObserver() {
        if (uinfoObserver != null) {
            UserInfoHelper.unregisterObserver(uinfoObserver);
        }
    }

    /**
     * Drops notifications for other sessions and for any non-P2P session type before the resume
     * check in showCommandMessage.
     */
    Observer<CustomNotification> commandObserver = message -> {
        if (!sessionId.equals(message.getSessionId()) ||
                message.getSessionType() != SessionTypeEnum.P2P)
            return;

        showCommandMessage(message);
    };

    /**
     * Content that is not JSON, or a missing "id", throws inside the try and is swallowed, so bad
     * notifications are ignored without a crash.
     */
    protected void showCommandMessage(CustomNotification message) {
        if (!isResume) {
            return;
        }
        String content = message.getContent();
        try {
            JSON.parseObject(content).getIntValue("id");
        } catch (Exception e) {
            // pass
        }
    }

    /**
     * One flag drives both registrations, so onCreate and onDestroy stay symmetric; the custom
     * notification observer is the same field instance in both calls.
     */
    private void registerObservers(boolean register) {
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    }


    /**
     * In dialog mode the spacer view takes about a fifth of the screen above the sheet, and
     * tapping it closes the chat; otherwise its height is 0 and taps do nothing.
     */
    private void requestBuddyInfo() {
        View view = findViewById(com.netease.nim.uikit.R.id.view);

        int screenHeight = SysUtil.getScreenHeight(getContext());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Example: a screen height of 2460 gives 2460 / 1.23 = 2000, so the spacer becomes 460
        // pixels tall.
        int height = screenHeight - ObjUtils.parseInt(screenHeight / 1.23f);
        params.height = dialogMode ? height : 0;
        view.setLayoutParams(params);
        view.setOnClickListener(v -> {
            if (dialogMode) {
                finish();
            }
        });


        setTitle("");

        // Stored for autoOpenCpDialog, which does nothing while this is null.
        sessionEventListener = NimUIKit.getSessionListener();

        animationView = findViewById(com.netease.nim.uikit.R.id.start_av);
        startAvChatView = findViewById(com.netease.nim.uikit.R.id.start_av_1);

        listviewBk = findViewById(com.netease.nim.uikit.R.id.message_activity_background);
        // The background starts below the spacer, plus the status bar height except when
        // Build.DEVICE equals "flame". Its top corners are rounded by 20 dp, and the video call
        // views are hidden because the sheet has no call button.
        if (dialogMode) {
            ViewGroup.MarginLayoutParams listviewBkParams = (ViewGroup.MarginLayoutParams) listviewBk.getLayoutParams();
            listviewBkParams.topMargin = height;
            if (!TextUtils.equals(Build.DEVICE, "flame")) {
                listviewBkParams.topMargin += SysUtil.getStatusBarHeight();
            }
            listviewBk.setRadiusLRT(Utils.dp2Px(this, 20));

            animationView.setVisibility(View.GONE);
            startAvChatView.setVisibility(View.GONE);
        }

        // A customization with a non-empty background uri wins; otherwise the other user's avatar
        // url is used, with white passed as the default.
        if (customization != null && !TextUtils.isEmpty(customization.backgroundUri)) {
            setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        } else {
            setChattingBackground(UserInfoHelper.getUserAvatar(sessionId, SessionTypeEnum.P2P),
                    com.netease.nim.uikit.R.color.white);
        }

        // The tap goes through the video screen's validity check first. It is then blocked only
        // when the fragment flag is exactly FALSE; a null flag allows the call. Outside a room it
        // shows a loading dialog and calls directly, and inside a room the CallWith dialog handles
        // the call instead.
        startAvChatView.setOnClickListener(v -> {
            if (!OvoVideoActivity.Companion.checkValidAndToast(P2PMessageCommActivity.this)) {
                return;
            }

            if (getMessageFragment().getIsAllowAllContactSessionId() == Boolean.FALSE) {
                ToastUtil.showLongDefault(getString(com.netease.nim.uikit.R.string.send_message_error_tips));
                return;
            }


            if (!AvRoomDataManager.get().isInRoom()) {
                getDialogManager().showProgressDialog(this, getString(R.string.loading));
                CoreManager.getCore(IOvoCore.class).callWith(sessionId, CALL_WITH_WHERE);
            } else {
                CallWith callWith = new CallWith(getDialogManager(), sessionId, CALL_WITH_WHERE);
                callWith.show();
            }
        });


        setTitleData();
    }

    /**
     * Null avatar urls become empty strings for the title bar. The level comes from the intimacy
     * cache with 1 as the fallback and is updated later by onGetIntimacyOther.
     */
    private void setTitleData() {
        String otherUrl = UserInfoHelper.getUserAvatar(sessionId, SessionTypeEnum.P2P);
        String selfUrl = UserInfoHelper.getUserAvatar(String.valueOf(getUserInfo().getUid()), SessionTypeEnum.P2P);
        int level = IntimacyCache.getInstance().get(sessionId, 1, true);

        titleBar.loadOtherAvatar(otherUrl == null ? "" : otherUrl);
        titleBar.loadSelfAvatar(selfUrl == null ? "" : selfUrl);
        titleBar.setLevel(level);
    }

    /**
     * Ignores intimacy results for other accounts or with no data.
     */
    @CoreEvent(coreClientClass = IOvoCoreClient.class)
    public void onGetIntimacyOther(String account, Intimacy intimacy) {
        if (intimacy != null && TextUtils.equals(account, sessionId)) {
            titleBar.setLevel(intimacy.getLevel());
        }
    }

    /**
     * Handles only checks started by checkEnterRoom. A missing room or uid 0 is sent through
     * onCheckEnterFail with code 0, which gives the generic error toast. For any uid other than
     * -1, entry also needs the record-audio permission; once it is granted, the uid is saved to
     * prefs under "uid" and the room is opened.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int fromWhere, RoomInfo roomInfo) {
        if (fromWhere != TYPE_ENTER_ROOM_FROM_10) {
            return;
        }
        long uid = roomInfo == null ? 0 : roomInfo.getUid();
        if (uid == 0) {
            onCheckEnterFail(fromWhere, 0, getString(R.string.error));
            return;
        }
        getPwdInputDialogManager().dismissPwdDialog();
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uid != -1) {
            checkPermission(() -> {
                PrefsConfig prefs = PrefsConfig.getDefault(P2PMessageCommActivity.this);
                prefs.putLong("uid", uid);
                RoomConstant.start(P2PMessageCommActivity.this, uid, roomInfo.getBackPic());
            }, R.string.ask_again, new String[]{Manifest.permission.RECORD_AUDIO});
        }
    }

    /**
     * 检查密码或自动进入
     */
    private void checkEnterRoom(String password) {
        // The first call passes a null password; the password dialog in onCheckEnterFail calls
        // back here with the typed password for the same mRoomUid.
        getDialogManager().showProgressDialog(this, R.string.loading);
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(ObjUtils.parseString(mRoomUid), password, TYPE_ENTER_ROOM_FROM_10);
    }

    /**
     * Failure of a check started here. 1202001 shows an ok dialog and closes the password input.
     * 1503 asks for a password and retries. 461 marks the typed password as wrong. 200051 shows
     * the update dialog. Any other code toasts an error, using the logged-out text for 1500000,
     * and closes the password input.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int fromWhere, int code, String message) {
        if (fromWhere != TYPE_ENTER_ROOM_FROM_10) {
            return;
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (code == 1202001) {
            getDialogManager().showOkDialog(getString(R.string.remove_room_check), true, () -> {
            });
            getPwdInputDialogManager().dismissPwdDialog();
        } else if (code == 1503) {
            getPwdInputDialogManager().showPwdDialog(password -> checkEnterRoom(password));
        } else if (code == 461) {
            getPwdInputDialogManager().showPwdError();
        } else if(code == 200051){
            getDialogManager().showUpdateDialog();
        } else {
            int messageId = R.string.error;
            if (code == 1500000) {
                messageId = R.string.userLoggedOut;
            }
            toast(messageId);
            getPwdInputDialogManager().dismissPwdDialog();
        }
    }

    /**
     * Lazily built with outside-touch cancel turned off, so the loading dialog cannot be dismissed
     * by tapping around it.
     */
    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(this);
            mDialogManager.setCanceledOnClickOutside(false);
        }
        return mDialogManager;
    }

    public PwdInputDialogManager getPwdInputDialogManager() {
        if (mPwdInputDialogManager == null) {
            mPwdInputDialogManager = new PwdInputDialogManager(this, getSupportFragmentManager());
        }
        return mPwdInputDialogManager;
    }

    /**
     * Refreshes the subtitle only when the changed accounts include this contact.
     */
    OnlineStateChangeListener onlineStateChangeListener = allAccounts -> {
        if (allAccounts.contains(sessionId)) {
            displayOnlineState();
        }
    };

    private void displayOnlineState() {
        if (!NimUIKit.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKit.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    /**
     * Checks the same enable flag as displayOnlineState, so when online state is off nothing is
     * added and nothing is removed.
     */
    private void registerOnlineStateChangeListener(boolean register) {

        if (!NimUIKit.enableOnlineState()) {
            return;
        }

        if (register) {
            NimUIKit.addOnlineStateChangeListeners(onlineStateChangeListener);
        } else {
            NimUIKit.removeOnlineStateChangeListeners(onlineStateChangeListener);
        }
    }

    /**
     * Passes the denied permissions to EasyPerm, which shows the settings prompt for ones marked
     * never ask again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        EasyPerm.checkDeniedPermissionsNeverAskAgain(this, getString(com.netease.nim.uikit.R.string.perm_tip), com.netease.nim.uikit.R.string.setting, com.netease.nim.uikit.R.string.cancel, null, perms);

    }

    @Override
    public void onPermissionsAllGranted() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Hands results to EasyPerm so it can call back the denied handler here and the permission
     * callbacks such as the room entry started by checkPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPerm.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Posts the gift as a chat message only after this screen has sent a gift and stored a
     * container; a null message from parseGiftMsg is skipped.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendGiftChatSuc(GiftReceiveInfo receiveInfo) {
        if (customMessageConfig != null && container != null) {
            parseGiftMsg(receiveInfo, imMessage -> {
                if (imMessage != null) {
                    container.proxy.sendMessage(imMessage);
                }
            });
            LogUtil.d(TAG, "onSendGiftChatSuc -> gri:%s", receiveInfo);
        }
    }

    /**
     * 解析出来礼物信息
     *
     * @param receiveInfo 礼物信息
     * @param callback    回调
     */
    private void parseGiftMsg(GiftReceiveInfo receiveInfo, Consumer<IMMessage> callback) {
        // A null receive info still calls back with null, so the caller always hears back once.
        if (receiveInfo != null) {
            GiftMessageUtil.parseGiftMsg(receiveInfo, userInfo, sessionId, callback);
        } else {
            if (callback != null) {
                callback.accept(null);
            }
        }

    }

    /**
     * Shows the failure text from the gift core as given.
     */
    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendGiftFail(String s) {
        Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();

    }

    /**
     * 修改聊天背景
     */
    public void setChattingBackground(String choiceImg, int defaultColor) {
        // local uri
        if (choiceImg != null) {
            Uri uri = Uri.parse(choiceImg);
            if ("file".equalsIgnoreCase(uri.getScheme()) && uri.getPath() != null) {
                listviewBk.setImageBitmap(getBackground(uri.getPath()));
            } else if ("android.resource".equalsIgnoreCase(uri.getScheme())) {
                List<String> segments = uri.getPathSegments();
                if (segments == null || segments.size() != 2) {
                    return;
                }
                String type = segments.get(0);
                String name = segments.get(1);
                String packageName = uri.getHost();
                int id = getResources().getIdentifier(name, type, packageName);
                if (id != 0) {
                    listviewBk.setBackgroundResource(id);
                }
                // http uri
            } else if (uri.getScheme() != null && uri.getScheme().startsWith("http")) {
                ImageLoadUtils.loadAvatarImage(listviewBk.getContext(), choiceImg, listviewBk, com.netease.nim.uikit.R.color.colorF6, false, false, 45);
            }
            // Any non-null image string returns here, so defaultColor is used only when no image
            // was given.
            return;
        }

        if (defaultColor != 0) {
            listviewBk.setBackgroundColor(defaultColor);
            return;
        }
    }

    /**
     * Keeps a single path and bitmap pair. The same path returns the cached bitmap, while a new
     * path first recycles the old bitmap and then decodes the new one, sampled to the screen size.
     */
    private Bitmap getBackground(String path) {
        if (background != null && path.equals(background.first) && background.second != null) {
            return background.second;
        } else {
            if (background != null && background.second != null) {
                background.second.recycle();
            }
            Bitmap bmp = null;
            if (path.startsWith("/android_asset")) {
                // For "/android_asset/bg/a.jpg", the first slash after index 0 ends
                // "/android_asset", so the asset name becomes "bg/a.jpg".
                String asset = path.substring(path.indexOf("/", 1) + 1);

                try {
                    InputStream ais = getAssets().open(asset);
                    bmp = BitmapDecoder.decodeSampled(ais, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
                    ais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                bmp = BitmapDecoder.decodeSampled(path, ScreenUtil.screenWidth, ScreenUtil.screenHeight);
            }

            // A failed decode caches a null bitmap, and because the first check requires a
            // non-null bitmap, the next call with that path decodes again.
            background = new Pair<>(path, bmp);
            return bmp;
        }
    }

    /**
     * Static, so the cache and its recycling are shared by every instance of this activity.
     */
    private static Pair<String, Bitmap> background = null;

    /**
     * The VIP level dialog shown most recently; onNotifyGetMedal queues medals while it is
     * showing.
     */
    UpgradedVipLvDialog dialog;
    /**
     * Polled in the queue's priority order rather than arrival order, one medal for each dismissal
     * of a VIP dialog.
     */
    private final Queue<MedalGetBean> mMsgQueue = new PriorityQueue<>();

    @CoreEvent(coreClientClass = INotifiRoomCoreClient.class)
    public void onConfirmInvite() {
        Toast.makeText(this, getString(R.string.have_become_room_member), Toast.LENGTH_SHORT).show();
    }


    @CoreEvent(coreClientClass = INotifiRoomCoreClient.class)
    public void onRoomLockExpired(int position) {
        getDialogManager().showRoomLockExpireDialog(this);
    }

    /**
     * 邀请进入房间弹框
     *
     * @param roomUid
     */
    @CoreEvent(coreClientClass = INotifiRoomCoreClient.class)
    public void onInviteRoomMembers(long roomUid) {
        boolean foreground = ActivityUtils.isForeground(this);
        LogUtil.d("TAG", "[%s]onInviteRoomMembers -> id:%s, isForeground:%s", getClass().getSimpleName(), roomUid, foreground);
        if (foreground) {
            RoomNotifyDialog dialog = new RoomNotifyDialog(this, ObjUtils.parseString((roomUid)), ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
            dialog.show();
        }
    }

    /**
     * Level-up popups are skipped in the background and when this class's simple name matches
     * RechargeActivity's.
     */
    @CoreEvent(coreClientClass = INotifiRoomCoreClient.class)
    public void onNotifyChangedLevelUp(int roomUid, int level) {
        boolean foreground = ActivityUtils.isForeground(this);
        if (foreground && !getClass().getSimpleName().equals(RechargeActivity.class.getSimpleName())) {
            UpgradedLevelDialog.showDialog(this, getHandler(), level);
        }
    }

    @CoreEvent(coreClientClass = INotifiRoomCoreClient.class)
    public void onNotifyChangedRoomLevelUp(int roomId, int level) {
        boolean foreground = ActivityUtils.isForeground(this);
        if (foreground && !getClass().getSimpleName().equals(RechargeActivity.class.getSimpleName())) {
            UpgradedRoomLevelDialog.showDialog(getContext(), level);
        }
    }

    @CoreEvent(coreClientClass = INotifiRoomCoreClient.class)
    public void onNotifyChangedVipLevelUp(int level) {
        boolean foreground = ActivityUtils.isForeground(this);
        if (!foreground) {  //app到后台时有不进行弹框
            return;
        }
        // The field is replaced on every VIP level-up, and each dialog's dismissal drains at most
        // one queued medal; any others wait for the next dismissal.
        dialog = UpgradedVipLvDialog.showDialog(this, level);
        dialog.setOnDismissListener(dialog -> {
            if (mMsgQueue == null) return;
            //获取消息，弹出下一个勋章
            MedalGetBean medalGetBean = mMsgQueue.poll();
            if (medalGetBean == null) return;
            // Shows the medal 500 ms after the VIP dialog closes; the single tick does nothing and
            // only onFinish acts.
            CountDownTimer countDownTimer = new CountDownTimer(500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    BadgeCommGetDialog.showDialog(getContext(), medalGetBean);
                }
            };
            countDownTimer.start();
        });
    }

    /**
     * Medals are dropped in the background, and queued instead of stacked while a VIP level dialog
     * is visible.
     */
    @CoreEvent(coreClientClass = INotifiRoomCoreClient.class)
    public void onNotifyGetMedal(MedalGetBean medalGetBean) {
        boolean foreground = ActivityUtils.isForeground(this);
        if (!foreground) return;
        if (getClass().getSimpleName().equals(RechargeActivity.class.getSimpleName()))
            return;
        if (dialog != null && dialog.isShowing()) {
            mMsgQueue.add(medalGetBean);  //等级升级弹框显示时，需要消息堆积,处理完之后，再显示
        } else {
            BadgeCommGetDialog.showDialog(getContext(), medalGetBean);
        }
    }

}
