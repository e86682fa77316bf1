/*
 * Boots the app process. attachBaseContext starts a stopwatch and installs MultiDex, then onCreate
 * runs the whole initialization chain only in the main process. initAll calls the setup steps in a
 * fixed order: logging, base config, keys, storage, networking, the NIM messaging client,
 * lifecycle callbacks, channels, crash screen and global views. It ends with initMainThread, which
 * registers the service cores and the LiveTime timers. After each step, checkTimeConsuming charges
 * the time since the previous call to that step, using the shared curTimeCons field, so moving a
 * call also moves where its duration is logged.
 */
package com.live.allo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.AppInfoCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.ProcessUtils;
import com.live.allo.crash.CrashPlatform;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.session.event.LoadChatModeEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.dalvenix.core.util.FileStorage;
import com.pelridor.selnerex.channelmanage.ChannelManage;
import com.pelridor.selnerex.google.pay.PayImpl;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;
import com.pelridor.selnerex.common.game.SudGameUIManager;
import com.pelridor.selnerex.common.model.LiveTime;
import com.pelridor.selnerex.common.ovo.GlobalIncomingNotificationView;
import com.pelridor.selnerex.common.reciever.ConnectiveChangedReceiver;
import com.pelridor.selnerex.common.room.api.IRoomModulesSvr;
import com.pelridor.selnerex.common.room.avroom.DownloadManage;
import com.pelridor.selnerex.common.room.avroom.manager.RocketResourceManager;
import com.pelridor.selnerex.common.room.avroom.manager.global.helper.GlobalAttachmentHelper;
import com.pelridor.selnerex.common.room.avroom.manager.global.helper.GlobalViewHelper;
import com.pelridor.selnerex.common.room.avroom.manager.global.view.GlobalWholeRibbonView;
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonConfig;
import com.pelridor.selnerex.common.room.talk.manager.TalkFactoryInit;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.launch.activity.NimMiddleActivity;
import com.pelridor.selnerex.common.ui.launch.activity.SplashActivity;
import com.pelridor.selnerex.common.ui.me.user.badge.AllBadgeCache;
import com.pelridor.selnerex.common.utils.MultiLanguageService;
import com.pelridor.selnerex.common.utils.RoomUtil;
import com.pelridor.selnerex.common.utils.ScrenUtils;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.common.utils.activitylifecycle.ForegroundCallbacks;
import com.pelridor.selnerex.common.view.RoomMinimizeView;
import com.pelridor.selnerex.libcommon.listener.CallBack;
import com.pelridor.selnerex.libcommon.manager.global.GlobalNoteManager;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.selnerex.libcommon.net.rxnet.RxNet;
import com.pelridor.selnerex.libcommon.net.rxnet.model.HttpParams;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.CoreContact;
import com.pelridor.xchat_core.CoreRegisterCenter;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.Env;
import com.pelridor.xchat_core.LoginSyncDataStatusObserver;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.activity.IPersonalMessageCore;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.community.CommunityCore;
import com.pelridor.xchat_core.crash.ICrashCore;
import com.pelridor.xchat_core.emoji.IEmojiCore;
import com.pelridor.xchat_core.file.service.OssService;
import com.pelridor.xchat_core.game.GameToastBean;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.gift.download.GiftConfig;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.im.avroom.IAVRoomCore;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachParser;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.pelridor.xchat_core.im.login.IIMLoginCore;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.im.notification.INotificationCore;
import com.pelridor.xchat_core.im.room.IIMRoomCore;
import com.pelridor.xchat_core.im.sysmsg.ISysMsgCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.pelridor.xchat_core.rocket.IRocketCore;
import com.pelridor.xchat_core.rom.RomBugHander;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.model.AvRoomModel;
import com.pelridor.xchat_core.room.publicchatroom.PublicChatRoomManager;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.user.ChatModeUtils;
import com.pelridor.xchat_core.user.IUserCore;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.shape.ShapeConfig;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.StackManage;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.notification.NotificationX;
import com.ellevik.ybutils.utils.time.DateTime;

import app.analytics.AnalyticsTracker;
import app.analytics.StatisticalManage;

import app.crypto.CryptoKeys;

import app.image.ImageLoader;

import androidx.multidex.MultiDex;

import com.opensource.svgaplayer.SVGAParser;

import com.pelridor.selnerex.common.task.TaskManager;

import com.pelridor.selnerex.common.task.Task;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.request.target.ViewTarget;

import io.reactivex.plugins.RxJavaPlugins;

import app.event.helper.EventHelper;

import com.live.allo.debug.DebugConfig;

/**
 * Application entry point. Besides running startup, it keeps BasicConfig's foreground flag current
 * through the nested lifecycle callback and routes integer-keyed DOM results and LiveTime ticks to
 * the cores.
 */
public class XChatApplication extends Application {

    /**
     * Log tag, also used as the tag of the deferred startup task queued in initAll.
     */
    public static final String TAG = "XChatApplication";
    /**
     * Running sum of every interval measured by checkTimeConsuming; initAll logs it once at the
     * end.
     */
    private final AtomicLong totalTimeCons = new AtomicLong();
    /**
     * Timestamp of the latest checkpoint. attachBaseContext sets it first, so the first interval
     * starts there.
     */
    private long curTimeCons;

    /**
     * Closes the interval since the last checkpoint and opens a new one. The local totalTimeCons
     * shadows the field. For example, with curTimeCons at 1000 and the clock at 1040, 40 ms is
     * logged in debug builds and added to the sum.
     */
    private void checkTimeConsuming(String name) {
        long totalTimeCons = DateTime.currentTimeMillis() - curTimeCons;
        if (LogUtil.isDebug())LogUtil.w(TAG, "checkTimeConsuming -> name:%s, time-cons:%sms", name, totalTimeCons);
        this.totalTimeCons.addAndGet(totalTimeCons);
        // The clock is read again rather than reusing the earlier reading, so time spent logging
        // and adding falls into no step's interval.
        curTimeCons = DateTime.currentTimeMillis();
    }

    /**
     * Handler used by LiveTime to stop key 101 and to post the delayed stats event for key 104.
     */
    private final com.ellevik.ybutils.utils.handler.Handler mHandler = HandlerManage.create();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered once by initActivityLifecycle. It reacts to every activity in the app, not only
     * the ones named here.
     */
    private final class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            //App打开统计
            if (activity instanceof MainActivity) {
                // Records the time-stat event with true when MainActivity is created; key 104 in
                // onLiveTime later posts the same event with false, then true again.
                CoreManager.getCore(IStatCore.class).eventStatisticsOfTime(12, true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Any resumed activity marks the app as foreground; the flag is cleared only in
            // onActivityPaused.
            LogUtil.d(TAG, "onActivityResumed: activity = %s", activity.getClass().getSimpleName());
            BasicConfig.INSTANCE.setForeground(true);
            BasicConfig.INSTANCE.onForeground();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            LogUtil.d(TAG, "onActivityPaused: activity = %s, !UIHelper.isRunForeground(gContext) = %b",
                    activity.getLocalClassName(),
                    !UIHelper.isRunForeground(activity));
            // A single activity pausing is not enough to clear the flag. Only when UIHelper
            // reports the whole app out of the foreground does it tell the NIM SDK that no
            // conversation is open and mark the app as background.
            if (!UIHelper.isRunForeground(activity)) {
                NIMClient.getService(MsgService.class)
                        .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
                BasicConfig.INSTANCE.setForeground(false);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Tearing down MainActivity releases all room state in this order: room data, the
            // public chat room, the server-side room exit, then the room modules service.
            if (activity instanceof MainActivity) {
                AvRoomDataManager.get().release("XChatApp");
                PublicChatRoomManager publicChatRoomManager = CoreManager.getCore(IRoomCore.class).getPublicChatRoomManager();
                LogUtil.i(TAG, "MainActivity : destroyed, PublicChatRoomManager.mIsEnterRoom = %b", PublicChatRoomManager.mIsEnterRoom);
                publicChatRoomManager.leaveRoom();
                // Both callbacks are empty, so the outcome of the exit request is ignored and
                // teardown carries on at once.
                new AvRoomModel().exitRoom(new CallBack<String>() {

                    @Override
                    public void onSuccess(String data) {}

                    @Override
                    public void onFail(int code, String error) {}
                }, 0);
                CoreManager.getCore(IRoomModulesSvr.class).exitRoom();
            }

        }
    }

    /**
     * Sets up the networking stack, image cache, connectivity receiver, login-sync observer and
     * activity stack. It is called from initMainThread after CrashPlatform, and its first
     * checkpoint closes the interval left open by that caller.
     */
    private void init() {
        checkTimeConsuming("init.Logger.addLogAdapter");
        // RxNet takes its debug flag from BasicConfig.isDebuggable, which onInitBasicConfig has
        // already set by the time this runs.
        initRxNet(this, UriProvider.JAVA_WEB_URL);
        checkTimeConsuming("init.initRxNet");
        //--------- init http request start ----------//
        RequestManager.instance().init(this, Constants.HTTP_CACHE_DIR);
        checkTimeConsuming("init.RequestManager.init");
        //---------- init http request end ----------//

        ImageLoader.getInstance().init(this, Constants.IMAGE_CACHE_DIR);
        checkTimeConsuming("init.ImageManager.init");

        //init network connective changed receiver
        ConnectiveChangedReceiver.getInstance().init(this);
        checkTimeConsuming("init.ConnectiveChangedReceiver.init");

        // 注册同步监听
        LoginSyncDataStatusObserver.getInstance().registerLoginSyncDataStatus(true);
        checkTimeConsuming("init.observe");

        // 堆栈管理类
        StackManage.get().init(this);
        checkTimeConsuming("init.StackManage.init");

        checkTimeConsuming("init.LocaleUtil.changeAppLanguage");
    }

    /**
     * Runs first in initAll because later steps read LogUtil.isDebug() and options() reads the log
     * save path. Exceptions while setting up debug logging are printed, and startup continues.
     */
    private void onInitLog() {
        LogUtil.setDebugEnableOfAuto(this);
        // Keeps DebugConfig enabled exactly when LogUtil detected a debug build.
        DebugConfig.config.setEnabled(LogUtil.isDebug());

        if (LogUtil.isDebug()) {
            try {
                LogUtil.setSkipLogPrintJson(false);
                LogUtil.setLogSavePath(this);
                LogUtil.setCallLogEnable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Key setup runs before BaseApp.init and the network and storage steps that follow it in
     * initAll.
     */
    private void onInitKey() {
        CryptoKeys.init(this);
    }

    private void initNimUIKit() {
        NimUIKit.init(this);
    }

    /**
     * Builds the SDKOptions that initNIMClientConfig passes to NIMClient.init. The SDK initializes
     * asynchronously, the manifest check is turned on only for debuggable builds, and the
     * mixed-push config lets the SDK pick the push type itself.
     */
    public SDKOptions options() {
        SDKOptions options = new SDKOptions();

        options.asyncInitSDK = true;
        if (BasicConfig.isDebuggable) {
            //监测Manifest是否配置正确
            options.checkManifestConfig = true;
        }

        // 配置第三方推送的配置，该项可选
        MixPushConfig pushConfig = new MixPushConfig();
        pushConfig.fcmCertificateName = "PUSH_GOOGLE_FCM";
        pushConfig.hwAppId = "YOUR_HUAWEI_APP_ID";
        pushConfig.hwCertificateName = "PUSH_HUAWEI";
        pushConfig.autoSelectPushType = true;
        options.mixPushConfig = pushConfig;

        if (BasicConfig.isDebuggable) {
            options.appKey = "YOUR_NIM_APP_KEY";
        } else {
            options.appKey =  "YOUR_NIM_APP_KEY";
        }

        // 不使用 NIMClient.init 自动加载 SDK
        options.disableAwake = true;

        // The SDK storage root is redirected to the log save path only when both the log file and
        // the path exist; otherwise the SDK keeps its own default.
        if (LogUtil.getLogSaveFile() != null && LogUtil.getLogSavePath() != null) {
            options.sdkStorageRootPath = LogUtil.getLogSavePath();
        }

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，
        options.thumbnailSize = ScrenUtils.getScreenSize(this, true)[0] / 2;

        return options;
    }

    /**
     * Builds the status-bar notification settings: a green LED on for 1000 ms and off for 1500 ms,
     * a badge, a custom sound from the common package's raw resource, and the MESSAGE extra type.
     * initNIMClientConfig applies the same object three ways.
     */
    private StatusBarNotificationConfig statusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = NimMiddleActivity.class; // 点击通知栏跳转到该Activity
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;
        // 通知铃声的URI，null为默认声音
        config.notificationSound = "android.resource://com.pelridor.selnerex.common/raw/msg";
        config.notificationExtraType = NotificationExtraTypeEnum.MESSAGE;
        return config;
    }

    /**
     * Static so callers other than init() can build RxNet with another base URL. The request
     * params start empty, and after certificates() the default HTTPS hostname verifier is set.
     */
    public static void initRxNet(Context mContext, String baseUrl) {
        HttpParams params = new HttpParams();

        //初始化
        RxNet.init(mContext)
                .debug(BasicConfig.isDebuggable)
                .setBaseUrl(baseUrl)
                .setHttpParams(params)
                .certificates()
                .hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
                .build();
    }

    private void initSDKConfig() {
        initNimUIKit();
    }

    /**
     * The order here matters. onInitBasicConfig must run before anything that reads
     * BasicConfig.isDebuggable (options(), initRxNet, initCrash). initNIMClientConfig runs before
     * the lifecycle callbacks, which call NIMClient services when an activity pauses.
     */
    private void initAll() {
        onInitLog();
        checkTimeConsuming("onInitLog");
        GiftConfig.getInstance().init(this);
        checkTimeConsuming("GiftConfig.init");
        onInitBasicConfig();
        checkTimeConsuming("onInitBasicConfig");
        // 初始化密钥
        onInitKey();
        checkTimeConsuming("onInitKey");
        BaseApp.init(this);
        checkTimeConsuming("BaseApp.init");
        GlobalState.setAppContext(this);
        checkTimeConsuming("AppUtils.init");
        MultiLanguageService.INSTANCE.init(this);
        checkTimeConsuming("MultiLanguageService.init");
        ShapeConfig.get().enableHardware();
        checkTimeConsuming("ShapeConfig");
        NotificationX.get().init(this);
        checkTimeConsuming("NotificationX.init");
        // init cache file
        FileStorage.getInstance().init(this);
        checkTimeConsuming("FileStorage.init");
        StatisticalManage.getInstance().init(this, LogUtil.isDebug());
        checkTimeConsuming("StatisticalManage.init");
        OkHttpManager.getInstance().init(this);
        checkTimeConsuming("OkHttpManager.init");
        initNIMClientConfig();
        checkTimeConsuming("initNIMClientConfig");
        DownloadManage.get().init(this);
        checkTimeConsuming("DownloadManage.init");
        SVGAParser.Companion.shareParser().init(this);
        checkTimeConsuming("SVGAParser.init");
        try {
            // The response cache lives in cacheDir/http with a limit of 1024 × 1024 × 1024 =
            // 1,073,741,824 bytes. If installing it throws IOException, the trace is printed and
            // startup continues without the cache.
            HttpResponseCache.install(new File(getCacheDir(), "http"), 1024 * 1024 * 1024);
            checkTimeConsuming("HttpResponseCache.install");
        } catch (IOException e) {
            e.printStackTrace();
        }

        initActivityLifecycle();
        checkTimeConsuming("initActivityLifecycle");
        CoreContact.initCore(this);
        checkTimeConsuming("CoreContact.initCore");

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        {
            StrictMode.setVmPolicy(builder.build());
        }
        builder.detectFileUriExposure();
        checkTimeConsuming("StrictMode.VmPolicy");

        AnalyticsTracker.getInstance().init(this);
        checkTimeConsuming("FireBase.init");
        OssService.get().initOSSClient(this);
        checkTimeConsuming("OssService.initOSSClient");
        initChannel();
        checkTimeConsuming("initChannel");
        initCrash();
        checkTimeConsuming("initCrash");
        Dialog.initLifecycle(this);
        checkTimeConsuming("Dialog.initLifecycle");
        // The callback forwards every register or unregister request from GlobalNoteManager to
        // IMNetEaseManager's broadcast-message registration. Four helpers are then attached: three
        // for the global views and one for attachments.
        GlobalNoteManager.getInstance().init(data -> {
            IMNetEaseManager.get().registerNimBroadcastMessage(data.getTag(), data.getCall(), data.isRegister());
        }).registerHelper(new GlobalViewHelper<>(RoomMinimizeView.class))
                .registerHelper(new GlobalViewHelper<>(GlobalIncomingNotificationView.class))
                .registerHelper(new GlobalViewHelper<>(GlobalWholeRibbonView.class))
                .registerHelper(new GlobalAttachmentHelper());
        checkTimeConsuming("GlobalNoteManager.init");
        // Registers this application as a subscriber; loadChatMode is the EventBus @Subscribe
        // method it carries.
        EventHelper.register(this);
        checkTimeConsuming("EventHelper.register");

        // 启用全局入场动画
        EnterRibbonConfig.getInstance()
                .setEnableRibbon(true)
                .setKeepAddQueueByDisabledRibbon(false);
        checkTimeConsuming("EnterRibbonConfig.init");
        // onDelayInit is queued rather than called. It can only run after this point, so its
        // RxJava error handler replaces the one initCrash has just installed.
        TaskManager.getInstance().addTask(new Task() {
            @NonNull
            @Override
            public String getTag() {
                return TAG;
            }

            @Override
            public void run() {
                onDelayInit();
            }
        });
        checkTimeConsuming("TaskManager.addTask.onDelayInit");
        // Runs last, so the total logged below covers everything from attachBaseContext through
        // initMainThread's final checkpoint.
        initMainThread();
        checkTimeConsuming("initMainThread");
        LogUtil.w(TAG, "checkTimeConsuming -> totalTimeCons:%sms", totalTimeCons.get());
    }

    /**
     * CrashPlatform is set up first so it is in place before init(), the SDK UI kit, core
     * registration and the other steps that follow. onLiveTime comes last.
     */
    private void initMainThread() {
        CrashPlatform.getInstance().init(this);
        checkTimeConsuming("initMainThread.CrashPlatform.init");
        init();
        checkTimeConsuming("initMainThread.init");
        initSDKConfig();
        checkTimeConsuming("initMainThread.initSDKConfig");
        // Core registration follows init(), so the network stack it configured is already built
        // when the cores are first created.
        dealRegisterCore();
        checkTimeConsuming("dealRegisterCore");
        checkTimeConsuming("initMainThread.CarConfig.init");
        TalkFactoryInit.init();
        checkTimeConsuming("initMainThread.TalkFactoryInit.init");
        checkTimeConsuming("initMainThread.ModelInit.init");
        AllBadgeCache.init(this);
        checkTimeConsuming("initMainThread.AllBadgeCache.init");
        ForegroundCallbacks.init(this);
        checkTimeConsuming("initMainThread.ForegroundCallbacks.init");
        onLiveTime();
        checkTimeConsuming("onLiveTime");
    }

    /**
     * Initializes BasicConfig and fixes both debug flags to false before the rest of startup reads
     * them. It then sets the channel, environment, app name and directories, and registers the
     * app-wide handler for DOM results.
     */
    private void onInitBasicConfig() {
        BasicConfig bc = BasicConfig.INSTANCE;
        bc.init(this);
        BasicConfig.isDebuggable = false;
        BasicConfig.isDebugBuild = false;
        if (BasicConfig.isDebuggable) {
            BasicConfig.mTmpEnvStateProduct = DemoCache.readTmpProduct();
            LogUtil.d(TAG, "onInitBasicConfig -> mTmpEnvStateProduct:" + BasicConfig.mTmpEnvStateProduct);
        }
        // getChannel reads appStoreType, so the channel name depends on that field's value at this
        // moment.
        bc.setChannelName(getChannel());
        Env.instance().init();
        //init sdk config
        bc.setAppName("allo.live");
        bc.setLogDir(Constants.LOG_DIR);
        bc.setConfigDir(Constants.CONFIG_DIR);
        bc.setCacheDir(Constants.CACHE_DIR);
        bc.setChannelKey("CHANNEL_GOOGLE");
        // Routes DOM results by integer key; keys not listed here are ignored. Key 30200 logs out.
        // Key 30201 stops LiveTime key 101 when its body parses to 0 or less. Key 112292024 hands
        // a game toast to SudGameUIManager. Key 8899011 clears the room talk content.
        DOM.getInstance().registerResult((key, body) -> {
            switch (key) {
                case 30200:
                    RoomUtil.logout(this, true);
                    break;
                case 30201:
                    // For example, a body of "0" or "-3" stops the timer, while "5" leaves it
                    // running.
                    if (ObjUtils.parseInt(body) <= 0) {
                        LiveTime.get().stopLiveTime(mHandler, 101);
                    }
                    break;
                case 112292024:
                    // The body is cast without a check, so this key must always carry a
                    // GameToastBean.
                    GameToastBean bean = (GameToastBean) body;
                    LogUtil.d(TAG, "XChatApp." + key + " -> bean:" + bean);
                    SudGameUIManager.getInstance().setSwitchGameToastBean(bean);
                    break;
                case 8899011:
                    // A failure while clearing the talk content is printed and does not escape
                    // into the DOM dispatcher.
                    try {
                        CoreManager.getCore(IRoomCore.class).clearRoomTalkContent();//恢复原始弹幕
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        });
    }

    private void initActivityLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks());
    }

    /**
     * registerCore runs first so the getCore calls below can resolve their interfaces. Each
     * getCore result is discarded, so those calls are made only for what getCore does on a first
     * request. Observers are then registered, the skin and gift data prefetched, and the rocket
     * resources loaded.
     */
    private void dealRegisterCore() {
        CoreRegisterCenter.registerCore();

        //注册Core
        CoreManager.getCore(ICrashCore.class);
        CoreManager.getCore(IUserCore.class);
        CoreManager.getCore(IPersonalMessageCore.class);
        CoreManager.getCore(IIMLoginCore.class);
        CoreManager.getCore(IIMFriendCore.class);
        CoreManager.getCore(IGiftCore.class);
        CoreManager.getCore(IEmojiCore.class);
        CoreManager.getCore(IPayCore.class);
        CoreManager.getCore(IIMMessageCore.class);
        CoreManager.getCore(IIMRoomCore.class);
        CoreManager.getCore(IAVRoomCore.class);
        CoreManager.getCore(IRoomCore.class);
        CoreManager.getCore(CommunityCore.class);
        CoreManager.getCore(IHomeCore.class);
        CoreManager.getCore(IRechargeCore.class);
        CoreManager.getCore(INotificationCore.class);
        CoreManager.getCore(IRocketCore.class);

        //注册系统通知的观察者
        CoreManager.getCore(ISysMsgCore.class).registSystemMessageObserver(true);
        //注册认证服务器的观察者
        CoreManager.getCore(IIMLoginCore.class).registAuthServiceObserver(true);
        //注册接收自定义系统消息的观察者
        CoreManager.getCore(INotificationCore.class).observeCustomNotification(true);

        //预取AppInfo
        CoreManager.getCore(AppInfoCore.class).getReplaceSkin();
        //预取礼物
        CoreManager.getCore(IGiftCore.class).refreshGiftAll();

        //Rocket火箭资源包预加载
        RocketResourceManager.getInstance().init(this);
    }

    /**
     * Starts the NIM client with the saved login info and the options from options(). It then
     * turns notifications on and registers the app's attachment parser, message filter and
     * mixed-push handler.
     */
    private void initNIMClientConfig() {
        LoginInfo loginInfo = DemoCache.readLoginInfo(this);

        SDKOptions options = options();
        StatusBarNotificationConfig config = statusBarNotificationConfig();
        // The same config object is set on the options, pushed again through
        // updateStatusBarNotificationConfig, and stored in DemoCache for later reads.
        options.statusBarNotificationConfig = config;

        NIMClient.init(this, loginInfo, options);
        NIMClient.toggleNotification(true);
        NIMClient.updateStatusBarNotificationConfig(config);
        DemoCache.setNotificationConfig(config);
        // custom messages (gifts, shares, notices ...) are read back as the app's attachments
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // Answers true only for a CustomAttachment whose getFirst() is 64; every other message,
        // including ones without an attachment, answers false.
        NIMClient.getService(MsgService.class).registerIMMessageFilter(message -> {
            MsgAttachment attachment = message.getAttachment();
            return attachment instanceof CustomAttachment &&
                    ((CustomAttachment) attachment).getFirst() ==
                            64; // 自定义设置消息免扰逻辑
        });
        // The click handler ignores the data map. Both answers are fixed, so the SDK's default
        // behaviour applies in both cases.
        NIMPushClient.registerMixPushMessageHandler(new MixPushMessageHandler() {
            @Override
            public boolean onNotificationClicked(Context context, Map<String, String> data) {
                /**
                 * 在这里收到第三方通道的消息，处理事件
                 */
                return false;//走默认的跳转
            }

            @Override
            public boolean cleanMixPushNotifications(int pushType) {
                /**
                 * 返回true，SDK会接管取消通知；返回false，SDK将不取消通知，由第三方自己实现取消
                 */
                return true;
            }
        });
    }

    /**
     * Used by onCreate to keep initialization out of non-main processes.
     */
    public static boolean inMainProcess(Context context) {
        return ProcessUtils.isMainProcess(context);
    }

    /**
     * Any appStoreType other than 1 falls through to the second label.
     */
    private String getChannel() {
        if (BasicConfig.appStoreType == 1) {
            return "Huawei Play";

        } else {
            return "Google Play";
        }
    }

    /**
     * The stopwatch starts before super, so the first interval includes base-context attachment
     * and MultiDex.install. MultiDex must be installed here, before classes in secondary dex files
     * are loaded.
     */
    @Override
    protected void attachBaseContext(Context base) {
        curTimeCons = DateTime.currentTimeMillis();
        super.attachBaseContext(base);
        MultiDex.install(base);
        checkTimeConsuming("attachBaseContext");
    }

    /**
     * EventBus delivers this on a background thread; the event is handed on unchanged to
     * ChatModeUtils.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void loadChatMode(@androidx.annotation.NonNull LoadChatModeEvent event) {
        ChatModeUtils.requestChatMode(event);
    }

    @Override
    public void onCreate() {
        // This checkpoint measures the gap between the end of attachBaseContext and onCreate.
        checkTimeConsuming("onCreate");
        super.onCreate();

        // Other processes of the app skip initAll entirely and get none of the setup above.
        if (inMainProcess(this)) {
            initAll();
        }
    }

    /**
     * Runs from the task queued in initAll. The RxJava handler logs errors that reach no
     * subscriber, and since it is installed later it replaces the one set in initCrash. Glide's
     * tag id frees the view's plain tag slot, and RomBugHander installs its list-view crash
     * workaround.
     */
    private void onDelayInit() {
        RxJavaPlugins.setErrorHandler(e -> {
            e.printStackTrace();
            LogUtil.e(TAG, "the subscribe() method default error handler", e);
        });
        ViewTarget.setTagId(R.id.tag_glide);
        RomBugHander.initVivoAbsListViewCrashHander();

        checkTimeConsuming("onDelayInit");
    }

    /**
     * Does nothing unless BasicConfig.isDebuggable is set. Otherwise it installs the error screen:
     * it shows error details and a restart button that opens SplashActivity, and it tracks
     * activities. A crash within 2000 ms of the previous one does not bring up the error screen
     * again.
     */
    private void initCrash() {
        if (!BasicConfig.isDebuggable) {//线上不弹出页面
            return;
        }
        CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.mipmap.ic_launcher)
                .restartActivity(SplashActivity.class)
                .errorActivity(DefaultErrorActivity.class)
                .apply();
        RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
    }

    /**
     * The push channel is set up and initialized only when pushChannel is non-empty. Any Throwable
     * from channel setup is logged and swallowed, so startup goes on without that channel.
     */
    private void initChannel() {
        try {
            ChannelManage cm = ChannelManage.get();
            // The channels are named by class; payChannel 0 is the Google flavour's pay channel, and
            // no login channel class is part of this build (getLoginCore() then answers null).
            cm.initPayChannel(BasicConfig.payChannel == 0 ? PayImpl.class.getName() : null);
            cm.initLoginChannel(null);
            if (!TextUtils.isEmpty(BasicConfig.pushChannel)) {
                cm.initPushChannel(BasicConfig.pushChannel).getPushCore().init(this);
            }
        } catch (Throwable throwable) {
            LogUtil.e(TAG, "XChatApplication initChannel Throwable: %s", throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * Maps LiveTime keys 100 to 104 to core actions, and the listener answers false for every key.
     * The listener is attached before the per-key limits are set. Key 101 can also be stopped
     * through DOM result 30201.
     */
    private void onLiveTime() {
        LiveTime liveTime = LiveTime.get();
        liveTime.addOnLiveTimeListener(key -> {
            switch (key) {
                case 100://上传头像距离上次时间
                    CoreManager.getCore(IAuthCore.class).getOnLindState();
                    break;
                case 101://获取充值距离上次时间
                    CoreManager.getCore(IRechargeCore.class).reSendVerifyOrderGoogle();
                    break;
                case 102:
                    CoreManager.getCore(IAuthCore.class).uploadMicOnlineRemedy();
                    break;
                case 103://是否可以上传麦上在线时长
                    // This result is not handled by the DOM switch in onInitBasicConfig.
                    DOM.getInstance().setResult(EventIDEm.REFRESH_ROOM_ONLINE.getEventId());
                    break;
                case 104:
                    CoreManager.getCore(IStatCore.class).eventStatisticsOfTime(12, false);
                    // Key 104 records the time-stat event with false, then 5000 ms later records
                    // it again with true and an offset of -5000.
                    mHandler.postDelayed(() -> CoreManager.getCore(IStatCore.class).eventStatisticsOfTime(12, true, -5000L), 5000L);
                    break;
            }
            return false;
        });
        // Limits per key in seconds, going by the method name: 100 gets 20, 101 gets 12, 102 and
        // 103 get 10, and 104 gets 60.
        liveTime.updateMaxLiveTimeSecond(100, 20L);
        liveTime.updateMaxLiveTimeSecond(101, 12L);
        liveTime.updateMaxLiveTimeSecond(102, 10L);
        liveTime.updateMaxLiveTimeSecond(103, 10L);
        liveTime.updateMaxLiveTimeSecond(104, 60L);
    }
}
