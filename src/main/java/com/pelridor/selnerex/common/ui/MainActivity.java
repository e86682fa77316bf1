/*
 * Hosts the main tabbed screen: a bottom tab bar swaps five fragments, a floating view can be
 * dragged and snaps to a side edge, and deep-link, push and extra data from the launching Intent
 * picks the tab or a pending jump. Intent data is parsed into fields in onCreate and onNewIntent,
 * and doLink later consumes those fields from onResume and from the delayed IM-login callback.
 * Most behaviour is event driven: CoreEvent callbacks, EventBus subscriptions, a chat-room RxJava
 * stream and keyed DOM results all land here. Sign-in, new-user gift and update dialogs are
 * chained through DOM result keys, RunPopSign and the isResume flag. A handler schedules a
 * periodic online-state upload, and a separate set of timers is driven through LiveTime.
 */
package com.pelridor.selnerex.common.ui;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.RequestManager;
import com.google.android.play.core.install.model.ActivityResult;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.LongParseUtil;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.selnerex.base_core.util.ToastUtil;
import com.selnerex.base_core.util.pref.AccountPrefs;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.ContactEventListener;
import com.netease.nim.uikit.custom.ICpNotifyCoreClient;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.session.event.ClickHelloTextEvent;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.session.module.IShareFansCoreClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.channelmanage.ChannelManage;
import com.pelridor.selnerex.channelmanage.pay.PayCore;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.callback.PayResetListener;
import com.pelridor.selnerex.common.game.GameManager;
import com.pelridor.selnerex.common.game.RecentGameManager;
import com.pelridor.selnerex.common.guide.GuideBaseHelper;
import com.pelridor.selnerex.common.im.holder.MsgViewHolderAlertNotification;
import com.pelridor.selnerex.common.im.holder.MsgViewHolderCallState;
import com.pelridor.selnerex.common.im.holder.MsgViewHolderContent;
import com.pelridor.selnerex.common.im.holder.MsgViewHolderCpInvite;
import com.pelridor.selnerex.common.im.holder.MsgViewHolderGift;
import com.pelridor.selnerex.common.im.holder.MsgViewHolderInvitedJoin;
import com.pelridor.selnerex.common.im.holder.MsgViewHolderRoomEventNotice;
import com.pelridor.selnerex.common.im.holder.MsgViewHolderShare;
import com.pelridor.selnerex.common.im.sharewithfriends.ShareWithFriendEvent;
import com.pelridor.selnerex.common.invite.BeInvitedFragment;
import com.pelridor.selnerex.common.model.LiveTime;
import com.pelridor.selnerex.common.ovo.OvoStartMgr;
import com.pelridor.selnerex.common.ovo.fragment.OvoFragment;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.api.IRoomModulesSvr;
import com.pelridor.selnerex.common.room.avroom.manager.AlloGameWorkManager;
import com.pelridor.selnerex.common.room.avroom.manager.RocketResourceManager;
import com.pelridor.selnerex.common.room.gift.GiftDialog;
import com.pelridor.selnerex.common.room.gift.dialog.OnGiftDialogBtnClickListener;
import com.pelridor.selnerex.common.ui.home.fragment.GameFragmentV2;
import com.pelridor.selnerex.common.ui.home.fragment.HomeFragment;
import com.pelridor.selnerex.common.ui.launch.activity.PushHelper;
import com.pelridor.selnerex.common.ui.launch.activity.SplashHelper;
import com.pelridor.selnerex.common.ui.login.activity.LoginActivity;
import com.pelridor.selnerex.common.ui.me.MeFragment;
import com.pelridor.selnerex.common.ui.me.agency.activity.AgencyRegistrationByH5Activity;
import com.pelridor.selnerex.common.ui.me.agency.activity.HostManageCenterActivity;
import com.pelridor.selnerex.common.ui.me.agency.activity.MyDataByH5Activity;
import com.pelridor.selnerex.common.ui.me.user.badge.AllBadgeCache;
import com.pelridor.selnerex.common.ui.me.user.badge.view.NewBadgeTipsManager;
import com.pelridor.selnerex.common.ui.me.user.dialog.NewUpdateDialog;
import com.pelridor.selnerex.common.ui.me.user.dialog.SignInDialog;
import com.pelridor.selnerex.common.ui.message.fragment.RecentListFragment;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.MainTabNewLayout;
import com.pelridor.selnerex.common.upgrade.UpgradeEvent;
import com.pelridor.selnerex.common.utils.ActivityStackManager;
import com.pelridor.selnerex.common.utils.AnimationPool;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.common.utils.DateUtil;
import com.pelridor.selnerex.common.utils.GiftAnimManage;
import com.pelridor.selnerex.common.utils.GpUpdateUtil;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.RoomUtil;
import com.pelridor.selnerex.common.utils.SessionHelper;
import com.pelridor.selnerex.common.utils.ShareTimesUtil;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.selnerex.common.utils.activitylifecycle.ForegroundCallbacks;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.bean.InputData;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.selnerex.libcommon.utils.SpUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.PreferencesUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.AgencyApplicationInfo;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.auth.VersionInfo;
import com.pelridor.xchat_core.bean.HerUserInfo;
import com.pelridor.xchat_core.bean.ScrollTopEvent;
import com.pelridor.xchat_core.common.CommonEvent;
import com.pelridor.xchat_core.gift.ChargeListener;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.home.bean.SysPicConfig;
import com.pelridor.xchat_core.home.view.IMainView;
import com.pelridor.xchat_core.im.bean.UserMessage;
import com.pelridor.xchat_core.im.custom.bean.CpAttachment;
import com.pelridor.xchat_core.im.custom.bean.GiftAttachment;
import com.pelridor.xchat_core.im.custom.bean.NoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.NotifyContentAttachment;
import com.pelridor.xchat_core.im.custom.bean.OvoCallStateAttachment;
import com.pelridor.xchat_core.im.custom.bean.RoomEventNoticeAttachment;
import com.pelridor.xchat_core.im.custom.bean.SelfVisibleAttachment;
import com.pelridor.xchat_core.im.custom.bean.ShareAttachment;
import com.pelridor.xchat_core.im.login.IIMLoginClient;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient;
import com.pelridor.xchat_core.im.sysmsg.ISysMsgCoreClient;
import com.pelridor.xchat_core.invite.BeInvitedInfo;
import com.pelridor.xchat_core.invite.IInviteCore;
import com.pelridor.xchat_core.invite.IInvitedCoreClient;
import com.pelridor.xchat_core.manager.AVRTCEngineManager;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.RoomEvent;
import com.pelridor.xchat_core.manager.RtcEngineManager;
import com.pelridor.xchat_core.manager.SysConfigManager;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.praise.PraiseEvent;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.NewRoomEvent;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomStatus;
import com.pelridor.xchat_core.share.IShareCoreClient;
import com.pelridor.xchat_core.sign.ISignClient;
import com.pelridor.xchat_core.sign.ISignCore;
import com.pelridor.xchat_core.sign.bean.SignDataBean;
import com.pelridor.xchat_core.splash.ISplashCore;
import com.pelridor.xchat_core.splash.ISplashCoreClient;
import com.pelridor.xchat_core.splash.SplashBean;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.VersionsCoreClient;
import com.pelridor.xchat_core.user.bean.CheckUpdataBean;
import com.pelridor.xchat_core.user.bean.FriendNotifyBean;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.pelridor.xchat_core.user.bean.NewBadgeMessageBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.pelridor.xchat_core.utils.UserUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybcomponent.widget.shape.ShapeFrameLayout;
import com.ellevik.ybnetworkutil.network.NetworkChangeManage;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.handler.Callback;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;
import app.analytics.EventBusManager;
import com.pelridor.xchat_framework.friend.AddBlackFailedEvent;
import com.pelridor.xchat_framework.friend.AddBlackSuccessEvent;
import org.greenrobot.eventbus.EventBus;
import app.event.helper.EventHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter named here is what getMvpPresenter() returns. The activity is also the listener
 * for the tab bar, the floating view's touches, clicks, the gift dialog's send button and charge
 * callbacks, so those views and dialogs call straight back into this class.
 */
@CreatePresenter(MainPresenter.class)
public class MainActivity extends BaseMvpActivity<IMainView, MainPresenter> implements IMainView,
        View.OnTouchListener,
        ChargeListener, OnGiftDialogBtnClickListener,
        View.OnClickListener,
        MainTabNewLayout.OnTabClickListener {
    public static final String TAG = "MainActivityTAG";
    public static final String TAG_FIREBASE = "firebase_tag";

    /**
     * Set to true first thing in onCreate and back to false in onDestroy, so isCreate() reports
     * across the process whether an instance is between those two calls.
     */
    private static boolean isCreate;
    private static final String EXTRA_APP_QUIT = "APP_QUIT";
    private static final String OVO_ACTIVITY = "OvoVideoActivity";

    /**
     * Computed once, when the class loads, from the home core. checkEnterRoom tags each request
     * with it, and onCheckEnterSuc and onCheckEnterFail drop any callback whose enterType differs,
     * so enter-room results started by other screens are ignored here.
     */
    private static final int TYPE_ENTER_ROOM_FROM_0 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();
    private HomeFragment homeFragment;
    private MessageFragment messageFragment;

    /**
     * Index of the visible bottom tab, from 0 to 4. switchFragment writes it, onPause persists it
     * as "main_page_index", and onStatusBarIconColor and the tab re-selection calls read it.
     */
    private int mCurrentMainPosition;

    /**
     * Filled from the "androidUrl" extra in doIntent and written to the log in onImLoginSuccess.
     */
    private String pushSkipData;
    private MainTabNewLayout mMainTabLayout;
    private ViewGroup mViewGroup;
    private ImageView customerImage;
    private ShapeFrameLayout sflCustomerLayout;
    private UserInfo userInfo;
    private PhoneStateListener mPhoneStateListener;
    /**
     * Refreshed in onCreate and again in every onResume, so a locale direction change is picked up
     * before the next drag; onTouch uses it to mirror X.
     */
    private boolean isRtlLayout;

    private final int VOICE_GROUP_INDEX = 2;


    /**
     * Created lazily by RunPopSign on the first sign-in popup and shown by resultListener under
     * key 8892345. If it is still null, that key does nothing.
     */
    private SignInDialog mSignInDialog;
    /**
     * Built in onResume the first time the version status needs it, updated on later resumes, and
     * dismissed in onPause.
     */
    private NewUpdateDialog mNewUpdateDialog;
    /**
     * True from onResume until onPause, and true at first as well. RunPopSign and the 868434534
     * branch of resultListener return early while it is false, so popups never open over a paused
     * screen.
     */
    private boolean isResume = true;

    @Override
    @SuppressLint("RestrictedApi")
    public void onTabClick(int position) {
        // A tab click goes straight to switchFragment, which hides the other fragments, shows this
        // one and records the position.
        switchFragment(position);
    }

    /**
     * Used by onCreate after onParseIntent to select mCurrentMainPosition on the tab layout.
     */
    public void updateSelectedTab(int index) {
        mMainTabLayout.select(index);

    }

    public static boolean isCreate() {
        return isCreate;
    }

    /**
     * Both short overloads pass an empty link, type 0 and index 0, so no "index" extra is written
     * and onParseIntent falls back to the last saved page.
     */
    public static void start(Context context, String from) {
        start(context, null, "", 0, from);
    }

    public static void start(Context context, Intent parentIntent, String from) {
        start(context, parentIntent, "", 0, from);
    }

    public static void start(Context context, Intent parentIntent, String path, int type, String from) {
        start(context, parentIntent, path, type, from, 0);
    }

    /**
     * 打开MainActivity并跳转到指定页面
     *
     * @param context
     * @param index   页面索引
     */
    public static void startPage(Context context, int index) {
        // The "index" extra is written even when it is 0, unlike in start(). onParseIntent
        // therefore selects tab 0 explicitly instead of restoring the saved page.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("index", index);
        // NEW_TASK with CLEAR_TASK replaces the whole task, so a fresh MainActivity runs onCreate
        // and reads this extra there, not in onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Reuses the caller's Intent when one is given, so its data URI and extras (for example a push
     * payload or EXTRA_JUMP_P2P) reach doIntent and onParseIntent. Only the class and the listed
     * extras are overwritten. For example, start(ctx, "splash") yields from="splash", link="",
     * type=0 and no "index" extra, and onCreate then requests a ticket.
     */
    public static void start(Context context, Intent parentIntent, String path, int type, String from, int index) {
        if (parentIntent == null) {
            parentIntent = new Intent();
        }
        parentIntent.setClass(context, MainActivity.class);
        parentIntent.putExtra("from", from);
        parentIntent.putExtra("link", path);
        parentIntent.putExtra("type", type);
        // An index of 0 or less is left out, so onParseIntent uses "main_page_index" rather than
        // forcing the first tab.
        if (index > 0) {
            parentIntent.putExtra("index", index);
        }
        parentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(parentIntent);
    }

    /**
     * Screen width and height, set in initView from the true screen size including system bars.
     * They bound the floating view in onTouch.
     */
    private int mHeightPixels;
    private int mWidthPixels;
    /**
     * Offset between the finger and the view's start and top margins, captured on ACTION_DOWN, so
     * the view keeps its grab point instead of jumping under the finger.
     */
    private int xDelta;
    private int yDelta;
    /**
     * Measured height of the tab bar from initView. It is subtracted from the bottom limit so the
     * floating view cannot be dragged over the tabs.
     */
    private int mMainTabHeight;
    /**
     * Deep-link state. doIntent fills it from the Intent's query parameters, checkEnterRoom also
     * writes mUid, and doLink consumes it and resets it to zero or null once handled while logged
     * in.
     */
    private long mUid;
    private int mLinkType;
    private String mLink;
    private int mRecommend = 0;
    private int mMomentNum;

    /**
     * Wall-clock time of the last ACTION_DOWN. ACTION_UP uses it to tell a tap from a drag.
     */
    private long mDownTimeMillis;


    /**
     * Moves the floating view by rewriting its FrameLayout margin-start and top margin, using raw
     * screen coordinates so the view's own movement does not skew the input. The view must sit in
     * a FrameLayout, or the casts below throw.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int X = (int) event.getRawX();
        int Y = (int) event.getRawY();
        if (isRtlLayout) {
            // Example on a 1080 px wide screen: a raw X of 1000 becomes 80, which is the distance
            // from the start edge, so the same margin-start arithmetic holds in right-to-left
            // layouts.
            X = mWidthPixels - X; //RTL 布局镜像处理
        }
        // Masking drops the pointer-index bits, so the switch sees plain DOWN, UP and MOVE even in
        // multi-touch.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownTimeMillis = System.currentTimeMillis();
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                // Example: margin-start 100 and finger at 130 give xDelta 30, so a later move to
                // 230 puts the margin at 200 and the grab point stays under the finger.
                xDelta = X - lParams.getMarginStart();
                yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:

                // A press shorter than 150 ms counts as a tap and leaves the position alone.
                // Longer presses snap the view to a side edge with an animation.
                long pressMillis = System.currentTimeMillis() - mDownTimeMillis;
                if (pressMillis < 150) {
                    LogUtil.d(TAG, "ACTION UP -> isImSocket : %s ", GlobalState.isDebugMode());
                    if (!GlobalState.isDebugMode()) {
                        view.getId();
                    }
                } else {
                    LogUtil.d(TAG, "ACTION UP -> isImSocket : %s ", GlobalState.isDebugMode());
                    FrameLayout.LayoutParams lParms = (FrameLayout.LayoutParams) view.getLayoutParams();
                    //map top margin
                    int topMargin = Y - yDelta;
                    // 2.top min
                    int limitCenterHMin = SysUtil.getStatusBarHeight();
                    //3.left max
                    int limitCenterWMax = mWidthPixels - lParms.width;
                    //1.top max
                    int limitCenterHMax = mHeightPixels - lParms.height - SysUtil.getNavigationBarHeight() - mMainTabHeight;
                    //4.left min
                    int limitCenterWMin = 0;
                    //check 1 top
                    if (topMargin <= limitCenterHMin) {
                        topMargin = limitCenterHMin;
                    } else if (topMargin >= limitCenterHMax) {
                        topMargin = limitCenterHMax;
                    }
                    //to left max width,or min width
                    int limitCenterW;
                    // Snaps to whichever side the finger was released on. On a 1080 px screen an X
                    // of 600 snaps to 1080 minus the view width, and an X of 400 snaps to 0. X is
                    // already mirrored for RTL, so this is the start or end side.
                    if (X >= mWidthPixels / 2) {
                        limitCenterW = limitCenterWMax;
                    } else {
                        limitCenterW = limitCenterWMin;
                    }
                    //To collect fewer layouts
                    Runnable layoutRunnable = new Runnable() {
                        private int count = 0;

                        @Override
                        public void run() {
                            if (++count < 2) return;
                            view.setLayoutParams(lParms);
                            count = 0;
                        }
                    };
                    // Both animations run for 250 ms from the current margins to the snapped
                    // targets, and they start together so they finish together.
                    ValueAnimator animWidth = ValueAnimator.ofInt(lParms.getMarginStart(), limitCenterW);
                    ValueAnimator animHeight = ValueAnimator.ofInt(lParms.topMargin, topMargin);
                    animWidth.setDuration(250);
                    animHeight.setDuration(250);
                    animWidth.addUpdateListener(animation -> {
                        lParms.setMarginStart(ObjUtils.parseInt(animation.getAnimatedValue()));
                        layoutRunnable.run();
                    });

                    animHeight.addUpdateListener(animation -> {
                        lParms.topMargin = ObjUtils.parseInt(animation.getAnimatedValue());
                        layoutRunnable.run();
                    });
                    animWidth.start();
                    animHeight.start();

                    LogUtil.d(TAG, "ACTION UP -> xy:[%s|%s], disXY:[%s|%s], limitWH:[%s|%s], statusBarHeight:%s,mWidthPixels:%s ",
                            X, Y,
                            limitCenterW, topMargin,
                            limitCenterWMax, limitCenterHMax, limitCenterHMin, mWidthPixels);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging clamps both axes every move: the start margin stays within 0 and width
                // minus view width, and the top stays within the status bar height and the same
                // bottom limit as on release.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                // to do map left and top max&min
                int disX = X - xDelta;
                int disY = Y - yDelta;
                // top min
                int limitCenterHMin = SysUtil.getStatusBarHeight();
                //left max
                int limitCenterWMax = mWidthPixels - layoutParams.width;
                //top max
                int limitCenterHMax = mHeightPixels - layoutParams.height - SysUtil.getNavigationBarHeight() - mMainTabHeight;
                //left min
                int limitCenterWMin = 0;
                if (disY <= limitCenterHMin) {
                    disY = limitCenterHMin;
                } else if (disY >= limitCenterHMax) {
                    disY = limitCenterHMax;
                }
                // Example: with width 1080 and a view 150 wide, a disX of 1000 is clamped to 930
                // so the view stays fully on screen.
                if (disX <= limitCenterWMin) {
                    disX = limitCenterWMin;
                } else if (disX >= limitCenterWMax) {
                    disX = limitCenterWMax;
                }
                layoutParams.setMarginStart(disX);
                layoutParams.topMargin = disY;
                view.setLayoutParams(layoutParams);
                LogUtil.d(TAG, "ACTION -> xy:[%s|%s], disXY:[%s|%s], limitWH:[%s|%s], statusBarHeight:%s",
                        X, Y,
                        disX, disY,
                        limitCenterWMax, limitCenterHMax, limitCenterHMin);
                break;
        }
        // Asks the root to redraw after every event, including taps.
        mViewGroup.postInvalidate();
        // Returning true claims the whole gesture, so MOVE and UP keep arriving and no click
        // listener on the view fires.
        return true;
    }

    /**
     * Copies the launching Intent into the deep-link fields. Each query parameter is parsed in its
     * own try block, so a bad "uid" does not stop "type" or "recommend" from being read. When the
     * Intent has no data URI, the previous mUid, mLinkType and mRecommend are kept. Nothing is
     * acted on here; doLink does that later, after login and on resume.
     */
    private void doIntent() {
        Intent intent = getIntent();
        if (intent == null) return;

        Uri data = intent.getData();

        if (data != null) {
            try {
                mUid = ObjUtils.parseLong(data.getQueryParameter("uid"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mLinkType = ObjUtils.parseInt(data.getQueryParameter("type"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mRecommend = ObjUtils.parseInt(data.getQueryParameter("recommend"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            mLink = intent.getStringExtra("link");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pushSkipData = intent.getStringExtra("androidUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "MainActivity onCreate:" +
                        "doIntent=%s,mUid=%s,mLinkType=%s,mRecommend=%s,mLink=%s,pushSkipData=%s"
                , intent, mUid
                , mLinkType, mRecommend, mLink, pushSkipData);
        // PushHelper receives the raw Intent too, so push handling sees the same Intent as the
        // fields above.
        PushHelper.parseIntent(this, getIntent());
    }

    /**
     * 根据链接的最后一段或 intent 参数选中对应的 tab
     */
    private void onParseIntent() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        LogUtil.d(TAG, "onParseIntent. uri= " + data);
        Map<String, Integer> tabIndexes = new HashMap<>();
        tabIndexes.put("room", 0);
        tabIndexes.put("game", 2);
        tabIndexes.put("message", 3);
        tabIndexes.put("me", 4);
        tabIndexes.put("1v1", 1);
        if (data != null) {
            // Only the last path segment is matched. For example ".../open/message" selects 3, and
            // any unknown or missing segment selects tab 0.
            Integer index = tabIndexes.get(data.getLastPathSegment());
            if (index == null) {
                index = 0;
            }
            // A tab that is already showing is not reselected.
            if (index != mCurrentMainPosition) {
                mMainTabLayout.select(index);
            }
            return;
        }
        if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            // Expects the "data" extra to be a nested Intent that carries the chat "account". An
            // empty account opens no chat.
            String account = ((Intent) intent.getParcelableExtra("data")).getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                SessionHelper.startP2PSession(this, account);
            }
        } else if (intent.hasExtra("index")) {
            int index = intent.getIntExtra("index", 0);
            // Indexes outside 0..4 are ignored, so a bad extra leaves the current tab showing.
            if (index != mCurrentMainPosition && index >= 0 && index <= 4) {
                mMainTabLayout.select(index);
            }
        } else {
            // The -1 default means no page has been saved yet, and nothing is selected.
            int index = AccountPrefs.getInstance(getApplicationContext()).getInt("main_page_index", -1);
            if (index != -1) {
                mMainTabLayout.select(index);
            }
        }
    }

    /**
     * Runs on every onResume and once from onImLoginSuccess. A pending room id set elsewhere on
     * EventBusManager takes priority: it is entered and cleared even without a link type. After
     * that, mLinkType picks the jump: 2 enters mUid's room, 3 opens mLink in the web view, and 4
     * saves the recommend value and routes by the user's defUser value. Types 0 and unknown do
     * nothing.
     */
    private void doLink() {
        LogUtil.d(TAG, "startActivity doLink -> mLinkType:%s, mLink:%s, mUid:%s, mRecommend:%s",
                mLinkType, mLink, mUid, mRecommend);

        String roomId = EventBusManager.getInstance().getPendingRoomId();
        if (!TextUtils.isEmpty(roomId)) {
            checkEnterRoom(ObjUtils.parseLong(roomId), null);
            // The pending id is cleared after use, so the next resume does not re-enter the same
            // room.
            EventBusManager.getInstance().setPendingRoomId(null);
            return;
        }

        if (mLinkType == 0) return;
        // Not logged in: the fields are kept, so a later resume or IM login can still run the
        // jump.
        if (!haveLogin()) {
            return;
        }

        switch (mLinkType) {
            case 2:
                // 房间
                LogUtil.d(TAG, "startActivity AVRoomActivity -> uid:%s", mUid);
                if (mUid > 0) {
                    // A null password means no password is sent. Password-protected rooms come
                    // back through onCheckEnterFail, which prompts and retries with the same mUid.
                    checkEnterRoom(null);
                }
                break;
            case 3:
                // 链接
                LogUtil.d(TAG, "startActivity CommonWebViewActivity -> link:%s", mLink);
                if (!TextUtils.isEmpty(mLink)) {
                    Intent intent = new Intent(this, CommonWebViewActivity.class);
                    intent.putExtra("url", mLink);
                    startActivity(intent);
                }
                break;
            case 4:
                DemoCache.saveRecommend(mRecommend);
                // getUserInfo never returns null, so this switch is reached even before the
                // profile is cached. defUser values other than 1, 5 and 6 do nothing.
                switch (getUserInfo().getDefUser()) {
                    case 1:
                        AgencyRegistrationByH5Activity.start(MainActivity.this);
                        break;
                    case 5:
                        try {
                            getDialogManager().showProgressDialog(MainActivity.this, R.string.loading);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MyDataByH5Activity.start(MainActivity.this);
                        break;
                    case 6:
                        startActivity(new Intent(this, HostManageCenterActivity.class));
                        break;
                }
                break;
        }

        // Clears the consumed link so a later onResume does not repeat the jump.
        if (haveLogin()) {
            mLink = null;
            mLinkType = 0;
            mUid = 0;
            mRecommend = 0;
        }
    }

    /**
     * Treated as logged in when either the auth core says so or a cached user with a positive uid
     * exists. onStart finishes the activity when both are false.
     */
    private boolean haveLogin() {
        if (CoreManager.getCore(IAuthCore.class).isLogin()) {
            return true;
        }
        return getUserInfo() != null && getUserInfo().getUid() > 0;
    }

    /**
     * 开启房间
     */
    private void openRoom() {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo == null) {
            toast(R.string.error);
            return;
        }
        CoreManager.getCore(IRoomCore.class).openRoom(userInfo.getUid(), 3, "", "", "", "");
    }

    private void closeOpenRoomAnimation() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that isCreate() already reports true while the base class
        // and fragments initialise.
        isCreate = true;
        dealAndroidOSKIP();
        super.onCreate(savedInstanceState);
        try {
            LogUtil.i(TAG, "onCreate:start -> " + getResources().getConfiguration().locale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRtlLayout = SystemUtils.isRtlLayout();
        EventHelper.register(this);
        AccountInfo accountInfo = CoreManager.getCore(IAuthCore.class).getCurrentAccount();
        // Without a current account both the guide flag and the invite lookup are skipped. New
        // users trigger the invite lookup, whose result is handled in onGetBeInvitedInfoSuc.
        if (accountInfo != null) {
            //主要用于引导类
            GuideBaseHelper.get().setIsSkipGuide(!accountInfo.isNewUser());
            LogUtil.d(TAG, "Guide -> isSkipGuide = " + !accountInfo.isNewUser());
            if (accountInfo.isNewUser()) {
                CoreManager.getCore(IInviteCore.class).getBeInvitedInfo();
            }
        }
        // Runs before the layout is set, so the deep-link fields are ready before the delayed
        // doLink from onImLoginSuccess.
        doIntent(); // 解析推送参数,如果有
        String splashFrom = getIntent().getStringExtra("from");
        // Only launches coming from the splash screen (the "from" extra) request a new ticket.
        if (TextUtils.equals(splashFrom, "splash")) {
            CoreManager.getCore(IAuthCore.class).requestTicket();
        }
        // A restored position is read before initView and updateSelectedTab, so the restored tab
        // is the one reselected below.
        if (null != savedInstanceState) {
            mCurrentMainPosition = savedInstanceState.getInt("key_main_position");
        }
        setContentView(R.layout.activity_main);
        getSysPicConfig(); //获取运营配置的相关图标
        // initView must come before initFloatingView and onParseIntent, because both look up views
        // in the layout set just above.
        initView();
        initFloatingView();
        onParseIntent();
        // Reselects mCurrentMainPosition after onParseIntent, so the tab bar reflects whichever
        // position is current at this point.
        updateSelectedTab(mCurrentMainPosition);
        updateRoomState();
        initP2PSessionCustomization();
        initNetEase();
        checkUpdata();
        getPayChannel();
        LogUtil.i(TAG, "onCreate: end");
        registerPhoneStateListener();
        setConfig();
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUnreadCount();
        // onImLoginSuccess runs doLink about 200 ms later, and the sign-in list request follows
        // 100 ms after that. onResume also calls doLink, so a link may be handled from either
        // path; doLink's reset keeps it to one jump while logged in.
        EventHelper.postDelayed(this::onImLoginSuccess, 200);
        mHandler.postDelayed(() -> getSignList(), 300);
        // From here on, resultListener receives DOM results sent with setResult, including the
        // dialog chain keys and room-entry keys.
        DOM.getInstance().registerResult(resultListener);

        initPayCore();
        // LiveTime timers are tied to the base handler with id 102 and to mHandler with ids 103
        // and 104. onResume checks the same ids again.
        LiveTime.get().startLiveTime(getHandler(), 102);
        LiveTime.get().startLiveTime(mHandler, 103, 104);
        CoreManager.getCore(IAgencyCore.class).getMyLabor();

        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(98, null);

        // Asks for the first page of 30 head wear items. onGetHeadWearList then prefetches their
        // images.
        CoreManager.getCore(IUserCore.class).getHeadWearList(1, 30);

        // The rocket resource manager is initialised with this activity.
        RocketResourceManager.getInstance().initOnCreate(this);

        checkEventKeepNextDay();

        // The version info fetched here drives the update handling that runs in onResume.
        CoreManager.getCore(IAuthCore.class).checkVersionUpdate();
    }

    private void checkUpdata() {
        CoreManager.getCore(VersionsCore.class).requestSensitiveWord();
    }

    /**
     * Public entry that only runs userDefaultPage.
     */
    public void setConfig() {
        userDefaultPage();
    }

    /**
     * Uses the per-user "keep next day" value in DemoCache. A negative value means the uid has
     * nothing stored yet, so today is saved and nothing is logged. Zero means skip. A positive
     * value is passed to the next-day login analytics event along with the user's nick and
     * defUser.
     */
    private void checkEventKeepNextDay() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) return;
        long uid = userInfo.getUid();
        long lastDay = DemoCache.readKeepNextDay(uid);
        //初始化当前登录uid
        if (lastDay < 0) {
            DemoCache.saveKeepNextDay(uid);
            LogUtil.d(TAG, "MainActivity -> checkEventKeepNextDay -> save currently day.");
            return;
        }
        if (lastDay == 0) {
            LogUtil.d(TAG, "MainActivity -> checkEventKeepNextDay -> skip log event.");
            return;
        }
        AnalyticsTracker.getInstance().logNextDayLogin(uid, userInfo.getNick(), userInfo.getDefUser(), lastDay);
        LogUtil.d(TAG, "MainActivity -> checkEventKeepNextDay -> send log event.");
    }

    /**
     * The service image is looked up inside the floating layout, so the layout must contain
     * R.id.service_image.
     */
    private void initFloatingView() {
        sflCustomerLayout = findViewById(R.id.sfl_customer_layout);
        customerImage = sflCustomerLayout.findViewById(R.id.service_image);
    }


    /**
     * Fragments are found by tag instead of by field, so instances the FragmentManager restores
     * after recreation are reused rather than duplicated. Every visible fragment is hidden, the
     * target is created on first visit and shown, and all of this is one transaction. A position
     * outside 0..4 hides everything and shows nothing, but is still stored as current.
     */
    private void switchFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment homeFragment = fragmentManager.findFragmentByTag("HomeFragment");
        Fragment liveFragment = fragmentManager.findFragmentByTag("GameFragmentV2");
        Fragment messageFragment = fragmentManager.findFragmentByTag("RecentListFragment");
        Fragment myFragment = fragmentManager.findFragmentByTag("MeFragment");
        Fragment ovoFragment = fragmentManager.findFragmentByTag("OvoFragment");
        // 隐藏所有fragment
        if (homeFragment != null && homeFragment.isVisible()) {
            transaction.hide(homeFragment);
        }

        if (liveFragment != null && liveFragment.isVisible()) {
            transaction.hide(liveFragment);
        }

        if (messageFragment != null && messageFragment.isVisible()) {
            transaction.hide(messageFragment);

        }

        if (myFragment != null && myFragment.isVisible()) {
            transaction.hide(myFragment);
        }

        if (ovoFragment != null && ovoFragment.isVisible()) {
            transaction.hide(ovoFragment);
        }

        // White status bar icons are the default. Only the "me" tab (4) switches to black, which
        // matches onStatusBarIconColor.
        int statusBarIconColor = SysUtil.StatusBarIconColor.Companion.getWHITE();
        switch (position) {
            // 首页
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.main_fragment, homeFragment, "HomeFragment");
                }
                transaction.show(homeFragment);
                closeCustomerAnimation();
                break;
            case 1:
                if (ovoFragment == null) {
                    ovoFragment = new OvoFragment();
                    transaction.add(R.id.main_fragment, ovoFragment, "OvoFragment");
                }
                transaction.show(ovoFragment);
                closeCustomerAnimation();
                break;
            case 2:
                if (liveFragment == null) {
                    liveFragment = GameFragmentV2.newInstance();
                    transaction.add(R.id.main_fragment, liveFragment, "GameFragmentV2");
                }
                transaction.show(liveFragment);
                closeCustomerAnimation();
                break;
            case 3:
                if (messageFragment == null) {
                    messageFragment = new RecentListFragment();
                    transaction.add(R.id.main_fragment, messageFragment, "RecentListFragment");
                }
                transaction.show(messageFragment);
                // Only the message tab (3) calls showCustomerService. Every other tab calls
                // closeCustomerAnimation, which hides the floating layout.
                showCustomerService();
                break;
            case 4:
                if (myFragment == null) {
                    myFragment = new MeFragment();
                    transaction.add(R.id.main_fragment, myFragment, "MeFragment");
                }
                transaction.show(myFragment);
                closeCustomerAnimation();
                statusBarIconColor = SysUtil.StatusBarIconColor.Companion.getBLACK();
                break;
            default:
                break;
        }
        try {
            SysUtil.setStatusBarIconColor(getWindow(), statusBarIconColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Allowing state loss keeps a tab switch made after onSaveInstanceState from throwing, at
        // the cost that the switch may not be restored.
        transaction.commitAllowingStateLoss();
        // Recorded after the commit. onPause persists this value, and onStatusBarIconColor reads
        // it.
        mCurrentMainPosition = position;

        // The home fragment, found or just created, is cached in the field, and its remaining task
        // is told whether home is hidden, so any tab other than 0 counts as hidden.
        if (homeFragment != null) {
            if (homeFragment instanceof HomeFragment) {
                this.homeFragment = (HomeFragment) homeFragment;
                this.homeFragment.setHomeRemainTask(position != 0);
            }
        }
        // Broadcasts the new position to other DOM listeners under this key.
        DOM.getInstance().setResult(543805432, position);

        if (1 != mCurrentMainPosition) {
            // Leaving tab 1 calls openOvoTabService, while tab 1 itself is only marked with
            // markOvoTabService.
            GuideBaseHelper.get().openOvoTabService(this);
        } else {
            GuideBaseHelper.get().markOvoTabService();
        }
    }


    private void closeCustomerAnimation() {
        if (sflCustomerLayout != null) {
            sflCustomerLayout.setVisibility(View.GONE);
        }
    }

    private void showCustomerService() {
        if (sflCustomerLayout != null && customerImage != null) {
            sflCustomerLayout.clearAnimation();
            ImageLoadUtils.loadAvatar(this, R.drawable.kefu, customerImage);
        }
    }

    /**
     * Returns the simple class name of the foreground activity that ForegroundCallbacks tracks, or
     * "" when there is none. Notification handlers compare it with names such as
     * "OvoVideoActivity" to hold back banners.
     */
    private String topActivityName() {
        Activity activity = ForegroundCallbacks.get().currentActivity();
        return activity == null ? "" : activity.getClass().getSimpleName();
    }

    private void moveTaskToBack() {
        // Sends the whole task to the background instead of finishing, so back on the main screen
        // keeps the app alive.
        moveTaskToBack(true);
    }

    //UI
    private void initView() {
        // The true screen size is used because the floating view is positioned with raw screen
        // coordinates.
        mHeightPixels = SysUtil.getScreenTrueHeight(this);
        mWidthPixels = SysUtil.getScreenTrueWidth(this);
        mMainTabLayout = findViewById(R.id.main_tab_layout);
        mViewGroup = findViewById(R.id.root);
        mMainTabLayout.setOnTabClickListener(this);
        // measure(0, 0) measures with unspecified specs, so the height is available before the
        // first layout pass. onTouch uses it as part of the bottom bound.
        mMainTabLayout.measure(0, 0);
        mMainTabHeight = mMainTabLayout.getMeasuredHeight();
        if (!DateUtil.isToday(new Date())) {
            ShareTimesUtil.getInstance().handlerShareTimes(this, ShareTimesUtil.getInstance().getNormalTimes());
        }
    }


    private void getSysPicConfig() {
        CoreManager.getCore(IHomeCore.class).getSysPicConfig();
    }

    /**
     * 设置点对点自定义通知
     */
    private void initP2PSessionCustomization() {
        SessionCustomization p2pCustomization = new SessionCustomization();

        p2pCustomization.withSticker = true; // 支持贴图发送

        NimUIKit.setCommonP2PSessionCustomization(p2pCustomization); // 点对点

        // 自定义消息
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);
        NimUIKit.registerMsgItemViewHolder(com.pelridor.xchat_core.im.custom.bean.GiftAttachment.class, MsgViewHolderGift.class);
        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, MsgViewHolderContent.class);
        NimUIKit.registerMsgItemViewHolder(NotifyContentAttachment.class, MsgViewHolderInvitedJoin.class);
        NimUIKit.registerMsgItemViewHolder(ShareAttachment.class, MsgViewHolderShare.class);
        NimUIKit.registerMsgItemViewHolder(CpAttachment.class, MsgViewHolderCpInvite.class);
        NimUIKit.registerMsgItemViewHolder(RoomEventNoticeAttachment.class, MsgViewHolderRoomEventNotice.class);
        //呼叫的富文本显示
        NimUIKit.registerMsgItemViewHolder(OvoCallStateAttachment.class, MsgViewHolderCallState.class);
        //仅自己可见通知
        NimUIKit.registerMsgItemViewHolder(SelfVisibleAttachment.class, MsgViewHolderAlertNotification.class);

        NimUIKit.setSessionListener(listener);
        NimUIKit.setContactEventListener(contactEventListener);
    }

    /**
     * 初始化网易IM房间监听
     */
    private void initNetEase() {
        Disposable handle = IMNetEaseManager.get().getChatRoomEventObservable().subscribe(
                this::handleRoomEvent);
        mCompositeDisposable.add(handle);
    }

    /**
     * Dispatches on the numeric event code. Kick-out (2) leaves the room only for blacklisting,
     * manager kick, conflicting login or an invalid room. Code 4 shows the kicked-from-mic toast.
     * Code 5 forwards a mic invitation to the presenter, but only while the room is minimised.
     * Code 20 leaves the room. Other codes are ignored.
     */
    private void handleRoomEvent(RoomEvent roomEvent) {
        if (roomEvent == null) return;

        switch (roomEvent.getEvent()) {
            case 1:
            case 36:
                updateRoomState();
                break;
            case 2:
                ChatRoomKickOutEvent kickOutEvent = roomEvent.getReason();
                if (kickOutEvent == null) return;
                ChatRoomKickOutEvent.ChatRoomKickOutReason reason = kickOutEvent.getReason();
                if (reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED
                        || reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER
                        || reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN
                        || reason == ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID) {
                    exitRoom();
                }
                break;
            case 4:
                ToastUtil.showLong(this, getString(R.string.kick_mic));
                break;
            case 5:
                if (AvRoomDataManager.get().isMinimize()) {
                    getMvpPresenter().onInviteUpMic(roomEvent.getMicPosition());
                }
                break;
            case 20:
                exitRoom();
                break;
        }

    }

    private void updateRoomState() {

    }

    @Override
    public void exitRoom() {
        closeOpenRoomAnimation();
    }


    /**
     * Called by the presenter with fetched user info. Null is ignored, and otherwise the current
     * tab is reselected.
     */
    @Override
    public void controlTab(UserInfo data) {
        if (data != null) {
            if (mMainTabLayout != null) {
                mMainTabLayout.select(mCurrentMainPosition);
            }
        }
    }

    /**
     * Double-tap on a tab. The event is reposted on the default EventBus for whichever fragment
     * scrolls to the top.
     */
    @Override
    public void multiClick(ScrollTopEvent event) {
        LogUtil.d("---双击了--666");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFindHerRoom(long roomUid, long herUid, String avatar) {
        // Opens the found room and passes the followed user's uid and avatar along as HerUserInfo.
        RoomConstant.start(this, roomUid, new HerUserInfo(herUid, avatar), null);
    }

    @Override
    public void onFindHerRoomFailure(String error) {
        LogUtil.e(TAG, "onFindHerRoomFailure " + error);
        toast(error);
    }

    /**
     * Returns empty extras, so ViewModels created through the default factory get nothing from
     * this activity's Intent or application through CreationExtras.
     */
    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * A cached login user means the current tab can be shown at once. Otherwise the presenter
     * fetches the profile, and onCurrentUserInfoComplete calls back here to select the tab.
     */
    private void userDefaultPage() {
        if (CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null) {
            if (mMainTabLayout != null) {
                mMainTabLayout.select(mCurrentMainPosition);
            }
        } else {
            getMvpPresenter().requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        }
    }

    /**
     * The first non-null cached user is kept in the field and never refreshed afterwards. Until
     * the cache has one, each call retries and returns a new empty UserInfo, so callers never get
     * null.
     */
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        }
        return userInfo != null ? userInfo : new UserInfo();
    }

    /**
     * The unread count feeds the message tab badge. Any failure, for example from the IM core, is
     * swallowed and leaves the badge as it was.
     */
    private void setUnreadCount() {
        try {
            int count = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
            mMainTabLayout.setMsgNum(count);
        } catch (Throwable ignored) {
        }
    }


    /** Count of new moments of followed users not yet seen on the moments tab. */
    public int getMomentNum() {
        return mMomentNum;
    }

    public void setMomentNum(int momentNum) {
        mMomentNum = momentNum;
    }

    /** Status bar icons light on a dark page (the moments video page), else as the tab wants. */
    public void setDarkMode(boolean dark) {
        SysUtil.setStatusBarIconColor(getWindow(), dark ? SysUtil.StatusBarIconColor.Companion.getWHITE() : onStatusBarIconColor());
    }

    private void requestLoginEvent() {
        // Records click statistic 15 with value "0". Both a successful and a failed login send it.
        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(15, "0");
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo) {
        requestLoginEvent();
    }

    /**
     * Falls back to the login screen only when the auth core no longer counts the user as logged
     * in. The error toast and the statistic are sent either way.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(int code, String error) {
        if (!CoreManager.getCore(IAuthCore.class).isLogin()) {
            onLogout();
        }
        toast(error);
        requestLoginEvent();
    }

    @CoreEvent(coreClientClass = ISplashCoreClient.class)
    public void onGetSplashSuccess(SplashBean bean) {
        if (bean == null || !bean.isValid()) {
            return;
        }
        ImageLoadUtils.loadImage(this, bean.getPicUrl(), drawable -> {
        });
    }

    @Override
    public void onBackPressed() {
        // doubleClickExit decides whether this back press is the confirming second one. Only then
        // is the task moved to the background; the activity is not finished.
        if (AppUtils.doubleClickExit(this)) {
            moveTaskToBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AppUtils.doubleClickExit(this)) {
                moveTaskToBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the result of the in-app update flow. A cancelled update while the version status is
     * 3, the status onResume always shows its update dialog for, closes every activity and this
     * one, so the app cannot go on without updating.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GpUpdateUtil.INSTANCE.getUPDATE_REQUEST_CODE()) {
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.d("---用户已接收更新");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                LogUtil.d("---用户已拒绝或取消更新");
                if (CoreManager.getCore(IAuthCore.class).getVersionInfo().getStatus() == 3) {
                    ActivityStackManager.getInstance().killAllActivity();
                    finish();
                }
            } else if (resultCode == ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                LogUtil.d("---其他错误阻止了用户更新");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Closes the game dialog every time the screen becomes visible.
        GameManager.getInstance().closeByGameDialog();
        // A screen started without a login sends a DOM result under key 112292023 and finishes.
        if (!haveLogin()) {
            DOM.getInstance().setResult(112292023);
            finish();
            LogUtil.d(TAG, "Main.onStart");
        }
    }

    /**
     * Teardown order: EventHelper is unregistered and the UI kit listeners are cleared first, so
     * no callback reaches the dying activity. Then the room info is cleared, the presenter leaves
     * the room, network monitoring stops and the phone listener is switched to LISTEN_NONE. The
     * handler is emptied and set to null last, so code that checks mHandler for null stops
     * posting.
     */
    @Override
    protected void onDestroy() {
        LogUtil.d(TAG, "Main.Destroy");
        CoreManager.getCore(IStatCore.class).eventStatisticsOfTime(12, false);
        isCreate = false;
        EventHelper.unregister(this);
        listener = null;
        contactEventListener = null;
        AvRoomDataManager.get().clearCurrentRoomInfo("Main.Destroy");
        NimUIKit.setSessionListener(null);
        NimUIKit.setContactEventListener(null);
        getMvpPresenter().exitRoom();
        try {
            NetworkChangeManage.get().unregisterService();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mPhoneStateListener != null) {
            try {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                if (null != tm) {
                    tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPhoneStateListener = null;
        LogUtil.d(TAG, "MainActivity : destroyed");
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onNeedLogin() {
        onLogout();
        LogUtil.d(TAG, "Main.onNeedLogin");
    }


    @CoreEvent(coreClientClass = IIMLoginClient.class)
    public void onImLoginFaith(String errorMsg) {
        onLogout();
    }

    /**
     * Called 200 ms after onCreate through EventHelper, which gives the IM login time to complete
     * before doLink jumps to rooms or pages.
     */
    public void onImLoginSuccess() {
        LogUtil.d(TAG_FIREBASE, "onImLoginSuccess. pushSkipData= " + pushSkipData);
        doLink();
    }

    /**
     * Clears the IM UI cache before opening the login screen, so the next account does not see
     * this one's cached sessions. Then finishes this activity.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        NimUIKit.clearCache();
        LoginActivity.start(this);
        finish();
        LogUtil.d(TAG, "Main.onLogout");
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onNeedCompleteInfo() {
        // The progress dialog is only dismissed while the activity is still alive.
        if (!isDestroyed() && !isFinishing()) {
            try {
                getDialogManager().dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoComplete(UserInfo userInfo) {
        userDefaultPage();
    }

    /**
     * Without the current user's profile the app cannot go on, so the progress dialog is closed
     * and the user is logged out.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoCompleteFaith(String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        CoreManager.getCore(IAuthCore.class).logout();
    }

    /**
     * Only the logged-in user's own charm level and headwear URL are written to shared prefs, with
     * a missing headwear stored as "". Updates for any user clear the third-party user info and
     * refresh the unread badge.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        if (userInfo != null) {
            long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
            // 只保存自己的头饰信息到sp
            if (userInfo.getUid() == currentUid) {
                LogUtil.d(TAG, "onCurrentUserInfoUpdate experLevel = %d, headwearUrl = %s, put them to sp",
                        userInfo.getExperLevel(), userInfo.getHeadwearUrl());
                SpUtils.put(getBaseContext(), "charmLevel", userInfo.getCharmLevel());
                SpUtils.put(getBaseContext(), "headwearUrl", TextUtils.isEmpty(userInfo.getHeadwearUrl()) ? "" : userInfo.getHeadwearUrl());
            }
            CoreManager.getCore(IAuthCore.class).setThirdUserInfo(null);
            setUnreadCount();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdateFail(String error) {
        LogUtil.e("MainActivity -> onCurrentUserInfoUpdateFail:" + error);
    }


    /**
     * Expects the kick-out description to be a JSON object. The user's selnerexNo is added as a
     * string, and the result goes to onKickedOutOfDesc for the login screen. An empty description,
     * a selnerexNo of 0 or text that is not JSON ends here silently, with no logout.
     */
    @CoreEvent(coreClientClass = IIMLoginClient.class)
    public void onKickedOut(StatusCode code) {
        UserInfo mUserInfo = AppUtils.getUserInfo();
        if (TextUtils.isEmpty(code.getDesc()) || mUserInfo.getSelnerexNo() == 0) return;
        try {
            JSONObject jsonObject = new JSONObject(code.getDesc());
            jsonObject.put("selnerexNo", String.valueOf(mUserInfo.getSelnerexNo()));
            onKickedOutOfDesc(TextUtils.isEmpty(code.getDesc()) ? null : jsonObject.toString());
            LogUtil.i(TAG, "onKickedOut -> status:%s, desc:%s", jsonObject.toString(), code.getDesc());
        } catch (JSONException ignored) {
        }
    }

    /**
     * Each teardown step has its own try block, so a failure in one (say clearing music) does not
     * stop the logout or the RTC exit, and the login screen is still started and this activity
     * finished. desc is handed to LoginActivity and is null when this comes from onErrorExitRoom.
     */
    private void onKickedOutOfDesc(String desc) {
        try {
            AvRoomDataManager.get().clearCurrentRoomInfo("Main.onKickedOutOfDesc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CoreManager.getCore(IAuthCore.class).logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CoreManager.getCore(IPlayerCore.class).clearPlayerListMusicInfos();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PreferencesUtils.setFristQQ(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            OvoStartMgr.Companion.getInstance().resume();
            AVRTCEngineManager.Companion.getInstance().exitRoomWithStop();
        } catch (Exception ignored) {
        }
        try {
            LoginActivity.start(this, desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        LogUtil.d(TAG, "Main.onKickedOutOfDesc:" + desc);
    }


    @Override
    protected void onPause() {
        // Saves the visible tab so the next launch without a link or index reopens it through
        // onParseIntent's fallback.
        if (mCurrentMainPosition >= 0) {
            AccountPrefs.getInstance(getApplicationContext()).putInt("main_page_index", mCurrentMainPosition);
        }
        super.onPause();
        isResume = false;
        // The update dialog is closed on pause. onResume decides from the version status whether
        // to show it again.
        if (mNewUpdateDialog != null && mNewUpdateDialog.isShowing()) {
            mNewUpdateDialog.dismiss();
        }
        // While paused, home is told its task should remain, as if another tab were showing.
        // onResume sets the real value again.
        if (homeFragment != null) {
            homeFragment.setHomeRemainTask(true);
        }

        // Recent games are written to disk on every pause, so they survive the process being
        // killed while the app is in the background.
        RecentGameManager.getInstance().saveDisk();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            mCurrentMainPosition = savedInstanceState.getInt("key_main_position");
        }
    }

    /**
     * Makes the falling gift animation start once per activity instance, 2 s after the first
     * resume.
     */
    private boolean hasShowFallingAnim = false;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        LogUtil.i(TAG, "onResume: start -> intent:" + getIntent());
        // Retries the sign-in popup. It only acts once the sign list has arrived and only until it
        // has been shown once.
        mRunPopSign.run();
        LiveTime.get().checkLiveTime(getHandler(), 102, 103, 104);
        isRtlLayout = SystemUtils.isRtlLayout();
        // When the helper asks for it, the online state is uploaded now and then every 10 s while
        // in a room. A cancel message 5 minutes later stops the loop.
        if (OnLindStateUploadHelper.isNeedUploadOnResume()) {
            handleUpdateOnLindStatus();
            mHandler.sendEmptyMessageDelayed(HANDLER_MSG_CANCEL_ONLINDSTATUS, CANCEL_ONLINDSTATUS_TIME);
        }
        checkInRoomState();
        // The pay core can be null for some channels. When it exists it is given the current
        // handler again, and purchases are re-queried if billing is already connected, so
        // unfinished purchases are verified on each resume.
        if (mPayCore != null) {
            mPayCore.setHandler(getHandler());
            if (mPayCore.isConnectionSuccess()) {
                mPayCore.queryPurchasesOfInApp();
            }
        }
        // Deep links that arrived through onNewIntent are acted on here.
        doLink();
        try {
            VersionInfo versionInfo = CoreManager.getCore(IAuthCore.class).getVersionInfo();
            // A missing version info becomes -1, which skips all update handling. Only statuses 3
            // and 4 are handled.
            int status = versionInfo != null ? versionInfo.getStatus() : -1;
            if (status == 3 || status == 4) {
                // Channel 0 (the Google build, per initPayCore) with Google status set uses the
                // Play in-app update flow. Any other combination uses the app's own dialog.
                if (BasicConfig.appChannel == 0 && versionInfo.isGoogleStatus()) {
                    //谷歌应用市场发版
                    GpUpdateUtil.INSTANCE.getGpAppLastVersionInfo(this, status);
                } else {
                    if (mNewUpdateDialog == null) {
                        mNewUpdateDialog = new NewUpdateDialog(this, versionInfo);
                        mNewUpdateDialog.setOnDismissListener(dialog -> {
                            // Dismissing a status-4 dialog sends DOM key 868434534, which
                            // continues into the new-user gift or sign-in chain in resultListener.
                            if (status == 4) {
                                DOM.getInstance().setResult(868434534);
                            }

                        });
                    } else {
                        mNewUpdateDialog.update(versionInfo);
                    }
                    // Status 3 always shows the dialog. Status 4 shows it again only if it has
                    // been shown before.
                    if (status == 3) {
                        mNewUpdateDialog.show();
                    } else {
                        if (mNewUpdateDialog.isHasShow()) {
                            mNewUpdateDialog.show();
                        }
                    }
                }
                // For Play updates, continueUpdate runs on every resume.
                if (BasicConfig.appChannel == 0 && versionInfo.isGoogleStatus()) {
                    GpUpdateUtil.INSTANCE.continueUpdate(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The LiveTime timer with id 101 is checked with whether the recharge core has no orders
        // left to resend for verification.
        int count = CoreManager.getCore(IRechargeCore.class).getReSendVerifyOrderCount();
        LiveTime.get().checkLiveTime(getHandler(), count == 0, 101);

        if (homeFragment != null) {
            homeFragment.setHomeRemainTask(mCurrentMainPosition != 0);
        }

        // The splash data is re-fetched only when SplashHelper reports it is ready. The result is
        // preloaded in onGetSplashSuccess.
        if (SplashHelper.isOk()) {
            CoreManager.getCore(ISplashCore.class).getSplash(true);
        }

        if (!hasShowFallingAnim) {
            hasShowFallingAnim = true;
            mHandler.postDelayed(() -> {
                GiftAnimManage animManage = GiftAnimManage.get();
                animManage.init(MainActivity.this, getWindow());
                AnimationPool.AnimationBuilder ab = animManage.initFallingAnim();
                if (ab == null) return;
                ab.startQueueSyncPost();
            }, 2000);
        }
    }

    private void checkInRoomState() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (GlobalState.isDebugMode()) {
            closeOpenRoomAnimation();
        }
    }

    /**
     * Listens for call state through TelephonyManager. onDestroy detaches the same listener with
     * LISTEN_NONE. A missing service or a failed registration is caught, and the activity runs on
     * without the listener.
     */
    private void registerPhoneStateListener() {
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so onParseIntent, doIntent and PushHelper all read the new Intent.
        // The jump itself is made by doLink on the following onResume.
        setIntent(intent);
        onParseIntent();
        doIntent();
    }

    /**
     * Only answers checks made by this activity. After closing the progress dialog, the error
     * number picks the reaction: 1202001 shows an OK dialog, 1503 opens the password prompt whose
     * input retries through checkEnterRoom(String) with the stored mUid, 461 marks the password as
     * wrong and keeps the prompt open, 200051 shows the update dialog, and 1500000 shows the
     * logged-out toast. Any other number shows a generic error and closes the prompt.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int enterType, int errorno, String errorStr) {
        if (enterType != TYPE_ENTER_ROOM_FROM_0) {
            return;
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (errorno == 1202001) {
            getDialogManager().showOkDialog(getString(R.string.remove_room_check), true, () -> {

            });
            getPwdInputDialogManager().dismissPwdDialog();
        } else if (errorno == 1503) {
            getPwdInputDialogManager().showPwdDialog(MainActivity.this::checkEnterRoom);
        } else if (errorno == 461) {
            getPwdInputDialogManager().showPwdError();
        } else if (errorno == 200051) {
            getDialogManager().showUpdateDialog();
        } else if (errorno == 1500000) {
            toast(R.string.userLoggedOut);
            getPwdInputDialogManager().dismissPwdDialog();
        } else {
            toast(R.string.error);
            getPwdInputDialogManager().dismissPwdDialog();
        }

    }

    /**
     * The progress dialog opened here is closed in onGetSignListForMain. The "main" tag is why
     * that callback, and not another sign-list callback, handles the reply.
     */
    private void getSignList() {
        try {
            getDialogManager().showProgressDialog(this, R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String currentTime = DateUtil.today2yyyyMMddhhmmss();
        CoreManager.getCore(ISignCore.class).getSignList(currentTime, "main");
    }

    @CoreEvent(coreClientClass = ISignClient.class)
    public void onGetSignListForMain(SignDataBean signDataBean) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception ignored) {
        }
        if (!checkActivityValid()) {
            return;
        }
        // A null reply or an already-signed day (1) skips the sign popup and sends DOM key
        // 868434534 with false, which goes on to the new-user gift check.
        if (signDataBean == null || signDataBean.getIsSignIn() == 1) {
            DOM.getInstance().setResult(868434534, false);
            return;
        }
        // The bean is stored first, so if the activity pauses before the 200 ms post runs, run()
        // returns early and the next onResume shows the popup instead.
        mRunPopSign.setBean(signDataBean);
        getHandler().post(mRunPopSign, 200);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetHeadWearList(List<HeadWearBean> datas) {
        // Runs off the main thread. downloadOnly() only warms Glide's cache for each headwear's
        // picture and animation URLs, so later displays load from cache. Null entries and empty
        // URLs are skipped, and a null list ends in the catch.
        mHandler.postAsync(() -> {
            try {
                RequestManager requestManager = GlideRequestManagers.getRequestManager(this);
                if (requestManager == null) {
                    return;
                }
                for (HeadWearBean headWearBean : datas) {
                    if (headWearBean == null) {
                        continue;
                    }
                    String picUrl = headWearBean.getPicUrl();
                    String vggUrl = headWearBean.getVggUrl();
                    if (!TextUtils.isEmpty(picUrl)) {
                        requestManager.downloadOnly().load(picUrl).submit();
                    }
                    if (!TextUtils.isEmpty(vggUrl)) {
                        requestManager.downloadOnly().load(vggUrl).submit();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @CoreEvent(coreClientClass = IInvitedCoreClient.class)
    public void onGetBeInvitedInfoSuc(BeInvitedInfo info) {
        if (info == null) {
            return;
        }
        BeInvitedFragment.Companion.newInstance(info).show(getSupportFragmentManager(), "BeInvitedFragment");
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetMyLabor(AgencyApplicationInfo info) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        DemoCache.saveAgencyLaberID(CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                ObjUtils.parseString(Integer.valueOf(info.getLaborId())), info.getSelnerexNo(), info.getName());
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetMyLaborFail(String error) {
        LogUtil.e(TAG, "onGetMyLaborFail " + error);
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInviteUpMicSuccess() {
        toast(R.string.embrace_on_mic);
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckRoomStatus(NewRoomEvent.OnCheckRoomStatus roomStatus) {

    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEnterRoomStatus(NewRoomEvent.OnCheckEnterRoomStatus roomStatus) {

    }

    /**
     * An error-driven room exit is handled like a kick-out with no description: room, login and
     * playback are torn down and the login screen opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorExitRoom(NewRoomEvent.OnErrorExitRoom errorExitRoom) {
        LogUtil.e(TAG, "onErrorExitRoom " + errorExitRoom);
        onKickedOutOfDesc(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberKicked(CommonEvent.OnMemberKicked kicked) {
        LogUtil.d(TAG, "onMemberKicked msg: %s", kicked.getMsg());
        if (kicked.getPlayerId() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            CoreManager.getCore(IRoomModulesSvr.class).exitRoom();
            toast(kicked.getMsg());
            closeOpenRoomAnimation();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onNeedRealNameAuthChecked(Context context, String data) {
    }


    /**
     * Only answers checks made by this activity. A missing room or a room uid of 0 is rerouted to
     * onCheckEnterFail with error 0, which falls through to the generic error toast. A uid of -1
     * closes the dialogs without opening a room. Any other uid is saved as "uid" in the default
     * prefs and the room is started with its background picture.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int enterType, RoomInfo roomInfo) {
        if (enterType != TYPE_ENTER_ROOM_FROM_0) {
            return;
        }

        long roomUid = roomInfo == null ? 0 : roomInfo.getUid();
        if (roomUid == 0) {
            onCheckEnterFail(enterType, 0, getString(R.string.error));
            return;
        }
        try {
            getPwdInputDialogManager().dismissPwdDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (roomUid != -1) {
            PrefsConfig.getDefault(getContext()).putLong("uid", roomUid);
            RoomConstant.start(getActivity(), roomUid, roomInfo.getBackPic());
        }


    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onOpenRoom(RoomInfo roomInfo) {
        // A successfully opened room is entered at once.
        RoomConstant.start(this, roomInfo.getUid(), roomInfo.getBackPic());
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onOpenRoomFail(String error) {
        LogUtil.e(TAG, "onOpenRoomFail" + error);
        toast(error);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomInfo(RoomInfo roomInfo, int type) {
        if (isDestroyed() || isFinishing()) return;
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (roomInfo != null) {
            if (roomInfo.isValid()) {
                // 房间已经开启,在开一次就成重新进入房间
                RoomConstant.start(this, roomInfo.getUid(), roomInfo.getBackPic());
            } else {
                openRoom();
            }
        } else {
            openRoom();
        }

    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomInfoFail(int code, String error, int type) {
        LogUtil.e(TAG, "onGetRoomInfoFail" + error);
        toast(error);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onCloseRoomInfo() {
        openRoom();
    }

    /**
     * If the user's room is already open it is closed first. The onCloseRoomInfo callback then
     * calls openRoom, so the room is reopened fresh.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onAlreadyOpenedRoom() {
        if (isDestroyed() || isFinishing()) return;
        LogUtil.i(TAG, "onAlreadyOpenedRoom");
        CoreManager.getCore(IRoomCore.class).closeRoomInfo(String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onOpenRoomAuthFail() {
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onCloseRoomInfoFail(String error) {
        LogUtil.e(TAG, "onCloseRoomInfoFail" + error);
        toast(error);
    }

    @Override
    public void onClick(View v) {
        // The room-close button leaves the room. Once the exit completes, the RTC current room is
        // reset, the saved gift id is zeroed and all handler messages are dropped, if the handler
        // still exists.
        if (v.getId() == R.id.line_room_close) {
            RoomUtil.exitRoom(onExitCallBack -> {
                RtcEngineManager.get().initCurrentRoom(false);
                PrefsConfig.getDefault(this).putInt("giftId", 0);
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
            });
        }
    }

    @CoreEvent(coreClientClass = IIMMessageCoreClient.class)
    public void onReceiveRecentContactChanged() {
        setUnreadCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUpgradeDialog(UpgradeEvent.ShowUpgradeDialog data) {

    }

    @CoreEvent(coreClientClass = VersionsCoreClient.class)
    public void onVersionUpdataDialog(CheckUpdataBean checkUpdataBean) {

    }

    /**
     * After a CP invite is accepted or removed, the current user is reloaded. This needs a cached
     * login user, since its uid is read directly.
     */
    @CoreEvent(coreClientClass = ICpNotifyCoreClient.class)
    public void onP2PCpInviteAgree() {
        CoreManager.getCore(IUserCore.class).updateCurrentUserInfo(CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid());
    }

    @CoreEvent(coreClientClass = ICpNotifyCoreClient.class)
    public void onP2PCpRemove() {
        CoreManager.getCore(IUserCore.class).updateCurrentUserInfo(CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendInviteSuccess(ShareWithFriendEvent.SendInviteSuccess success) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendInviteFailure(ShareWithFriendEvent.SendInviteFailure failure) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendInvitePartSuccess(ShareWithFriendEvent.SendInvitePartSuccess success) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackSuccess(AddBlackSuccessEvent data) {
        LogUtil.e(MainActivity.TAG, "onAddBlackSuccess " + data);
        if (data.isSuccess()) {
            toast(R.string.success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackFailed(AddBlackFailedEvent data) {
        LogUtil.e(MainActivity.TAG, "onAddBlackFailed " + data);
        toast(R.string.error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToBlack(PraiseEvent.OnAddToBlack event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess data) {
        // Only logged. The check-only case is skipped, and a follow logs an extra line.
        LogUtil.d(MainActivity.TAG, "onAttentionSuccess uid: %d", data.getUid());
        if (!data.isCheckAttention()) {
            if (data.isAttention()) {
                LogUtil.d("Main onAttentionSuccess -> isAttention:true");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionCancel(PraiseEvent.OnAttentionCancel data) {
        LogUtil.e(MainActivity.TAG, "onAttentionCancel " + data);
        toast(R.string.unfollow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionFailed(PraiseEvent.OnAttentionFailed data) {
        LogUtil.e(MainActivity.TAG, "onAttentionFailed " + data);
        toast(data.getMessage());
    }


    /**
     * Retry entry for the password prompt: it reuses the uid stored by the last checkEnterRoom
     * call with the typed password.
     */
    public void checkEnterRoom(String roomPass) {
        checkEnterRoom(mUid, roomPass);
    }


    /**
     * Stores the uid first so a password retry targets the same room. The progress dialog is
     * closed in onCheckEnterSuc or onCheckEnterFail, which receive the result tagged with
     * TYPE_ENTER_ROOM_FROM_0.
     */
    public void checkEnterRoom(long uid, String pass) {
        mUid = uid;
        getDialogManager().showProgressDialog(getContext(), R.string.loading);
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(ObjUtils.parseString(uid), pass, TYPE_ENTER_ROOM_FROM_0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onP2pChatClickHelloText(ClickHelloTextEvent welcome) {

    }


    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, List<Long> targetUids, int amount, int flyTimes, int messageType, String packetIds) {
    }

    /**
     * A single-target send is wrapped in a one-item list. The chat's messageFragment, set by
     * openGiftDialog, is passed weakly so the gift message can be shown in that chat without
     * keeping it alive.
     */
    @Override
    public void onSendGiftBtnClick(GiftInfo giftInfo, long targetUid, int amount, int flyTimes, int messageType, String packetIds) {
        if (giftInfo == null) return;
        LogUtil.d("-----click send gift-----Main");
        List<Long> targetUids = new ArrayList<>();
        targetUids.add(targetUid);
        CoreManager.getCore(IGiftCore.class)
                .doSendPersonalGiftToNIMNew(giftInfo.getGiftId(), targetUids, amount, new WeakReference<>(messageFragment), this, flyTimes);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onNeedRealNameAuthChecked(String data) {
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void getSysPicConfig(SysPicConfig sysPicConfig) {
        if (sysPicConfig == null) return;
        if (sysPicConfig.getMedal() == null) return;
        SysConfigManager.getInstance().setSysPicConfig(sysPicConfig);
    }


    @CoreEvent(coreClientClass = IShareCoreClient.class)
    public void onShareH5(String tips) {
    }

    @CoreEvent(coreClientClass = IShareCoreClient.class)
    public void onShareH5Cancel() {

    }

    @CoreEvent(coreClientClass = IShareCoreClient.class)
    public void onShareH5Fail() {

    }

    @CoreEvent(coreClientClass = IShareFansCoreClient.class)
    public void onShareFansJoin(long uid) {
        RoomConstant.start(this, uid, (String) null);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * New-badge banners are held back while the allo game is full screen or a video call is on
     * top. For second == 1 the banner shows the badge's large image, a fixed title and the badge
     * description. Otherwise it has no image and uses the message's title and content. second is
     * passed on as the banner type.
     */
    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onNotifyGetNewMedal(@NonNull NewBadgeMessageBean newBadgeMessageBean, int second) {
        boolean isInAlloButtonTime = AlloGameWorkManager.getInstance().isFullScreen();
        //allo 全屏时不展示
        if (isInAlloButtonTime) return;
        boolean isAvailableRoom = TextUtils.equals(topActivityName(), "OvoVideoActivity");
        if (isAvailableRoom) return;
        LogUtil.w("MainActivityTAG.badge", "%s onNotifyGetNewMedal --> newBadgeMessageBean=%s, second:%s",
                "onNotifyGetNewMedal", newBadgeMessageBean, second);
        NewBadgeTipsManager.showEveryWhere(second == 1 ? AllBadgeCache.getBadgeBigPicUrlById("" + newBadgeMessageBean.getObtainedBadgeId(), this) : null
                , second == 1 ? getApplicationContext().getResources().getString(R.string.badge_get_new_badge_title) : newBadgeMessageBean.getTitle()
                , second == 1 ? newBadgeMessageBean.getDesc() : newBadgeMessageBean.getContent(), second);
    }


    /**
     * Shows an in-app banner for each incoming private message unless a chat or video screen is in
     * front, because those screens show the message themselves. Messages sent by the current uid
     * are skipped, and empty content is replaced with a generic text. Banner type 6 carries the
     * sender uid so the banner can open that chat.
     */
    @CoreEvent(coreClientClass = IIMMessageCoreClient.class)
    public void onReceivePersonalMessages(List<UserMessage> result) {
        if (result == null || result.size() == 0) {
            LogUtil.d(TAG, "onReceivePersonalMessages -> []");
            return;
        }
        List<String> filterActivityName = new ArrayList<>();
        filterActivityName.add("P2PMessageCommActivity");
        filterActivityName.add("OvoVideoActivity");
        long cuid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String resumedActivityName = topActivityName();
        LogUtil.d(TAG, "onReceivePersonalMessages currentActivity is %s", resumedActivityName);
        for (String name : filterActivityName) {
            if (name.equals(resumedActivityName)) {
                return;
            }
        }
        for (UserMessage userMessage : result) {
            if (userMessage == null) continue;
            long chatUid = ObjUtils.parseLong(userMessage.getFromAccount());
            if (cuid == chatUid) continue;

            String sid = userMessage.getSessionId();
            SessionTypeEnum mSType = userMessage.getSessionType();
            MsgStatusEnum status = userMessage.getStatus();
            String fromNick = userMessage.getFromNick();
            String fromAvatar = userMessage.getFromAvatar();
            MsgTypeEnum msgType = userMessage.getMsgType();
            String content = userMessage.getContent();
            if (TextUtils.isEmpty(content)) {
                content = getString(R.string.receiveMessage);
            }
            NewBadgeTipsManager.showEveryWhere(chatUid, fromAvatar, fromNick, content, 6);
            LogUtil.d("MainActivityTAG", "onReceivePersonalMessages -> sid:%s, sType:%s, msgType:%s, status:%s, chatUid:%s, fromNick:%s, fromAvatar:%s, content:%s, msgContent:%s",
                    sid, mSType, msgType, status, chatUid, fromNick, fromAvatar, content, userMessage.getContent());

        }
    }

    @CoreEvent(coreClientClass = ISysMsgCoreClient.class)
    public void onReceiveSystemMsg(SystemMessage message) {
        LogUtil.d(TAG, "Main.onReceiveSystemMsg -> msg:%s", message);
        if (message == null) {
            return;
        }
        long chatUid = ObjUtils.parseLong(message.getFromAccount());
        // Goes on only when DemoCache's follow-notice check for the sender returns true. After a
        // banner is shown the sender is saved with saveFollowUserNoticeMessage.
        if (!DemoCache.readFollowUserNoticeMessage(chatUid)) {
            return;
        }
        if (TextUtils.equals(topActivityName(), "OvoVideoActivity")) {
            return;
        }
        long messageId = message.getMessageId();
        String targetId = message.getTargetId();
        SystemMessageType type = message.getType();
        String attach = message.getAttach();
        SystemMessageStatus status = message.getStatus();
        String content = message.getContent();
        String customInfo = message.getCustomInfo();
        Object attachObject = message.getAttachObject();
        long time = message.getTime();
        FriendNotifyBean notifyBean = null;
        // A null attach gives no JSON and no "serverex", so no banner. The sender data sits under
        // "serverex" → "1", with "a" as the avatar and "n" as the nick.
        com.alibaba.fastjson.JSONObject attachJson = attach == null ? null : JSON.parseObject(attach);
        com.alibaba.fastjson.JSONObject serverExJson = attachJson != null && attachJson.containsKey("serverex")
                ? attachJson.getJSONObject("serverex") : null;
        LogUtil.d(TAG, "Main.onReceiveSystemMsg -> msgId:%s, targetId:%s, type:%s, chatUid:%s, attachJson:%s, status:%s, content:%s, cusInfo:%s, attachObj:%s, time:%s",
                messageId, targetId, type, chatUid, attachJson, status, content, customInfo, attachObject, time);
        // Only AddFriend messages that carry a "serverex" block produce a follow banner, which
        // uses banner type 5.
        if (type == SystemMessageType.AddFriend && serverExJson != null) {
            if (serverExJson.containsKey("1")) {
                com.alibaba.fastjson.JSONObject userJson = serverExJson.getJSONObject("1");
                notifyBean = new FriendNotifyBean();
                notifyBean.setUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                notifyBean.setLikedUid(chatUid);
                if (userJson.containsKey("a")) {
                    notifyBean.setAvatar(userJson.getString("a"));
                }
                if (userJson.containsKey("n")) {
                    notifyBean.setNick(UserUtils.formatNick(userJson.getString("n")));
                }
            }
            if (notifyBean != null) {
                NewBadgeTipsManager.showEveryWhere(notifyBean.getAvatar(),
                        getString(R.string.notify_friend_follow_title, notifyBean.getNick()),
                        getString(R.string.notify_friend_follow_content), 5);
                DemoCache.saveFollowUserNoticeMessage(chatUid);
            }
        }
    }


    /**
     * Contact-list callbacks given to the UI kit in initP2PSessionCustomization: an avatar click
     * opens the user's profile, an item click opens a P2P chat, and a long click is only logged.
     */
    private ContactEventListener contactEventListener = new ContactEventListener() {
        @Override
        public void onAvatarClick(Context context, String account) {
            LogUtil.i(TAG, "ContactEventListener.onAvatarClick");
            // 头像点击，查看用户信息
            UIHelper.showUserInfoAct(context, LongParseUtil.parseLongSafe(account));
        }

        @Override
        public void onItemClick(Context context, String account) {
            LogUtil.i(TAG, "ContactEventListener.onItemClick");
            NimUIKit.startP2PSession(context, account);
        }

        @Override
        public void onItemLongClick(Context context, String account) {
            LogUtil.i(TAG, "ContactEventListener.onItemLongClick");
        }
    };

    /**
     * Does nothing when this channel has no pay core. Otherwise it registers the purchase callback
     * and then connects. On a successful connection, purchases are queried and the LiveTime timer
     * with id 101 starts, and onPurchasesLoadFinish checks that same id.
     */
    private void initPayCore() {
        if (mPayCore == null) return;
        mPayCore.setHandler(getHandler());
        mPayCore.registerChancelPay(new PayResetListener(new PayResetListener.PayCallBackListener() {
            @Override
            public void OnPurchasesOrder(String orderID, final String purchase, @Nullable String ur, @Nullable String ci, final List<String> skus) {
                // A purchase without SKUs is dropped.
                if (skus == null || skus.size() == 0) {
                    return;
                }
                //解密ur 透传字段
                String rURid;
                // The encrypted pass-through uid is decrypted. If that gives nothing, the current
                // uid is used, so verification is always linked to some user.
                rURid = DesCipherUtil.decryptQuietly(ur);
                if (TextUtils.isEmpty(rURid)) {
                    rURid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                }
                //解密ChargeRecordId
                String chargeRecordId = DesCipherUtil.decryptQuietly(ci);
                // Each SKU is verified separately: channel 0 queues a Google verification, and
                // every other channel verifies through the Huawei path with type "2" and
                // Integer.MAX_VALUE.
                for (String sku : skus) {
                    //谷歌渠道包
                    if (BasicConfig.appChannel == 0) {
                        CoreManager.getCore(IRechargeCore.class).addVerifyOrderGoogleQueue(chargeRecordId, purchase, sku, orderID, rURid);
                    } else {
                        //华为渠道包
                        CoreManager.getCore(IRechargeCore.class).verifyOrderHuawei(chargeRecordId, sku, orderID, "2", rURid, Integer.MAX_VALUE);
                    }
                    LogUtil.d(MainActivity.TAG, "onPayOrder -> chargeRecordId:%s, sku:%s", chargeRecordId, sku);
                }
            }

            @Override
            public void onPurchasesLoadFinish() {
                LiveTime.get().checkLiveTime(getHandler(), 101);
                LogUtil.d(MainActivity.TAG, "onPayOrder -> onPurchasesLoadFinish");
            }
        }));
        mPayCore.init(this, isConnectionSuccess -> {
            if (isConnectionSuccess) {
                mPayCore.queryPurchasesOfInApp();
                LiveTime.get().startLiveTime(getHandler(), 101);
            }
        });
    }


    private void getPayChannel() {
        CoreManager.getCore(IPayCore.class).getPayChannel();
    }

    /**
     * Session callbacks from the P2P chat UI. They reach the presenter, the room-status HTTP
     * endpoint, the profile page, room entry and the gift dialog. The field is set to null in
     * onDestroy after the UI kit reference is cleared.
     */
    private SessionEventListener listener = new SessionEventListener() {
        @Override
        public void getCpState(long account, GetCpStateCallback cb) {
            LogUtil.i(TAG, "SessionEventListener.getCpState");
            getMvpPresenter().cpCheck(account, cb);
        }

        @Override
        public void loadRoomStatus(long p2pAccount, LoadRoomStatusCallback loadRoomStatusCallback) {
            LogUtil.i(TAG, "SessionEventListener.loadRoomStatus");
            // The room-status query sends the current uid, the uid being looked up and the auth
            // ticket. The chat's callback runs only for a successful reply with a positive room
            // uid, so a user not in a room gets no callback.
            Map<String, Object> map = RequestParamsUtil.getRequestParams();
            map.put("uid", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
            map.put("queryUid", ObjUtils.parseString(p2pAccount));
            map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
            OkHttpManager.getInstance().doGetRequest(UriProvider.getTheRoomStatus(), map,
                    new OkHttpManager.MyCallBack<ServiceResult<RoomStatus>>() {
                        @Override
                        public void onError(Exception e) {
                            if (e != null) {
                                toast(e.getMessage());
                            }
                        }

                        @Override
                        public void onResponse(ServiceResult<RoomStatus> response) {
                            if (response == null) {
                                return;
                            }
                            if (response.isSuccess() && response.getData() != null) {
                                if (response.getData().getUid() > 0) {
                                    if (loadRoomStatusCallback != null) {
                                        loadRoomStatusCallback.callback(response.getData().getUid(), response.getData().getAvatar());
                                    }
                                }
                            }
                        }
                    });
        }

        @Override
        public void onAvatarClicked(Context context, String account) {
            LogUtil.i(TAG, "SessionEventListener.onAvatarClicked");
            // The official account's avatar is ignored. Other avatars log an analytics click and
            // open the profile.
            if (SessionHelper.getOfficialMsgUid() == LongParseUtil.parseLongSafe(account)) {
                return;
            }
            if (getUserInfo() != null) {
                AnalyticsTracker.getInstance().logClickEvent("UserHeadPhoto_ChatPage",
                        getUserInfo().getUid(), getUserInfo().getDefUser(), null, AnalyticsTracker.userPositionClickType);
            }
            // 头像点击，查看用户信息
            UIHelper.showUserInfoAct(context, LongParseUtil.parseLongSafe(account));
        }

        @Override
        public void onAvatarLongClicked(Context context, IMMessage message) {
            LogUtil.i(TAG, "SessionEventListener.onAvatarLongClicked");
        }

        @Override
        public void onEnterRoom(Context context, long uid, long account, String avatar) {
            LogUtil.i(TAG, "SessionEventListener.onEnterRoom");
            RoomConstant.start(context, uid, new HerUserInfo(account, avatar), null);
        }

        @Override
        public void openGiftDialog(Context context, long account) {
            LogUtil.i(TAG, "SessionEventListener.openGiftDialog");
            // A dead activity opens no gift dialog.
            if (context == null || isFinishing() || isDestroyed()) return;
            GiftDialog giftDialog = new GiftDialog(context, account);
            // The chat context is cast to P2PMessageActivity, so this only works from that screen.
            // Its message fragment is kept for onSendGiftBtnClick.
            messageFragment = ((P2PMessageActivity) context).getMessageFragment();
            giftDialog.setGiftDialogBtnClickListener(MainActivity.this);
            giftDialog.show();
        }

        @Override
        public void openCpGiftDialog(Context context, long account) {
        }

        @Override
        public void openCpExclusive(Context context, long account) {
        }
    };

    @Override
    public void onNeedCharge() {
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }


    /**
     * The single handler for the online-state loop, LiveTime ids 103 and 104, and delayed posts.
     * onDestroy sets it to null, and onClick and onShareFansJoin check for that.
     */
    private Handler mHandler = HandlerManage.create(new CallHandler());
    /**
     * Message ids CallHandler dispatches on, for the periodic online-state upload and its cancel.
     */
    private final int HANDLER_MSG_UPDATE_ONLINDSTATUS = 100;
    private final int HANDLER_MSG_CANCEL_ONLINDSTATUS = 101;

    /**
     * The upload repeats every 10 s and is cancelled 5 minutes after the resume that started it.
     */
    private final int UPDATE_ONLINDSTATUS_TIME = 10 * 1000;// 10秒
    private final int CANCEL_ONLINDSTATUS_TIME = 5 * 60 * 1000; //5分钟

    /**
     * Taken from the channel manager when the activity is built. It can be null, and initPayCore
     * and onResume check for that.
     */
    private final PayCore mPayCore = ChannelManage.get().getPayCore();

    private class CallHandler implements Callback {
        @Override
        public void dispatchMessage(@NonNull Message msg) {

        }

        /**
         * Returning false lets the message go on to the default handling after the upload or
         * cancel work.
         */
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == HANDLER_MSG_UPDATE_ONLINDSTATUS) {
                handleUpdateOnLindStatus();
            } else if (msg.what == HANDLER_MSG_CANCEL_ONLINDSTATUS) {
                handleCancelOnLindStatus();
            }
            return false;
        }
    }

    /**
     * 首页5分钟到，不再上报
     */
    public void handleCancelOnLindStatus() {
        LogUtil.d(TAG, "首页5分钟到 -- 不再上报了");
        OnLindStateUploadHelper.mainActivityUploadOnLindStatus = 2;
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 10秒上报一次，同时发10秒的消息
     */
    public void handleUpdateOnLindStatus() {
        if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
            LogUtil.d(TAG, "房间不为空-上报");
            mHandler.sendEmptyMessageDelayed(HANDLER_MSG_UPDATE_ONLINDSTATUS, UPDATE_ONLINDSTATUS_TIME);
            LiveTime.get().checkLiveTime(mHandler, HANDLER_MSG_UPDATE_ONLINDSTATUS);
        } else {
            //房间停止上报
            LogUtil.d(TAG, "房间为空-不上报了");
        }
    }

    /** Position of the bottom tab shown now (0 home ... 4 me). */
    public int getCurrentTabPos() {
        return mCurrentMainPosition;
    }

    @Override
    public int onStatusBarIconColor() {
        // Black icons on the "me" tab (4) and white on every other tab, matching switchFragment.
        return mCurrentMainPosition == 4 ? SysUtil.StatusBarIconColor.Companion.getBLACK() : SysUtil.StatusBarIconColor.Companion.getWHITE();
    }

    private final RunPopSign mRunPopSign = new RunPopSign();

    /**
     * Receiver for DOM results registered in onCreate. The current uid and the new-user gift state
     * are read for every key. 10002 logs chat input analytics, 8892343 enters a room, 8892345
     * shows the sign dialog, and 868434534 runs the new-user gift step. Dismissing the sign or
     * update dialogs feeds back into these keys.
     */
    private final DOM.OnResultListener resultListener = (what, data) -> {

        long cuid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        int newUserState = DemoCache.readStateByNewUserGift(cuid);
        if (what == 10002) {
            if (getUserInfo() == null) return;
            if (!(data instanceof InputData)) return;
            InputData inputData = (InputData) data;

            String domTag = inputData.getDomTag();
            long toUid = inputData.getAnotherUid();

            long uid = getUserInfo().getUid();
            int defUser = getUserInfo().getDefUser();
            // Return and messenger-centre taps log a click. Send and voice taps log a present
            // event, and while DemoCache's per-target check returns true they also record
            // statistic 90 for that target and save it.
            switch (domTag) {
                case "AlloTeam_MessengeCenter":
                case "ReturnButton_ChatPage":
                    AnalyticsTracker.getInstance().logClickEvent(domTag, toUid, defUser, null, AnalyticsTracker.userPositionClickType);
                    break;
                case "VoiceButton_ChatPage":
                case "SendButton_ChatPage":
                    AnalyticsTracker.getInstance().logPresentEvent(domTag, toUid, defUser, null, true, AnalyticsTracker.presentResultOnlyType);
                    if (DemoCache.readSendMsgByUserStatistics(toUid)) {
                        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(90, "0", toUid);
                        DemoCache.saveSendMsgByUserStatistics(toUid);
                    }
                    break;
            }
            LogUtil.d(TAG, "Main.10002 -> uid:%s, toUid:%s, defUser:%s, inputData:%s", uid, toUid, defUser, inputData);
        } else if (what == 8892343) {
            long uid = ObjUtils.parseLong(data);
            // Only a positive uid in the payload enters a room, and no password is sent.
            if (uid > 0) {
                checkEnterRoom(uid, null);
            }
        } else if (what == 8892345) {
            //显示签到弹窗（登录后）
            if (newUserState == 0) {
                DOM.getInstance().setResult(868434534, false);
            } else {
                if (mSignInDialog == null) return;
                try {
                    mSignInDialog.show(getSupportFragmentManager(), ObjUtils.parseString(data));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (what == 868434534) {
            // Skipped while paused.
            if (!isResume) return;
            AccountInfo accountInfo = CoreManager.getCore(IAuthCore.class).getCurrentAccount();
            // Accounts that are not new are stored with gift state 3 and go no further.
            if (!accountInfo.isNewUser()) {
                DemoCache.saveStateByNewUserGift(cuid, 3);
                return;
            }
            // Gift state 2 or higher goes straight to the sign dialog. Below that, the new-user
            // gift dialog opens, and claiming it posts the gift, records statistic 99 and enters
            // the room uid from the gift data.
            if (newUserState >= 2) {
                DOM.getInstance().setResult(8892345, "newUserGift");
            } else {
                getDialogManager().showNewUserGiftDialog(MainActivity.this, false, newUserGiftBean -> {
                    CoreManager.getCore(ISignCore.class).postNewUserGift();
                    CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(99, null);
                    mUid = ObjUtils.parseLong(newUserGiftBean.getRoomUid());
                    checkEnterRoom(null);
                });
            }
        }
    };

    /**
     * Shows the daily sign-in popup at most once per activity instance, once onGetSignListForMain
     * has supplied the bean and the activity is resumed. It is run both from a delayed post and
     * from every onResume.
     */
    private class RunPopSign implements Runnable {

        private SignDataBean bean;
        private boolean isShowSign = false;

        @Override
        public void run() {
            if (bean == null || !isResume) return;
            try {
                long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
                int newUserState = DemoCache.readStateByNewUserGift(currentUid);
                // A gift state of 0 defers to the new-user gift step through key 868434534 instead
                // of signing in.
                if (newUserState == 0) {
                    DOM.getInstance().setResult(868434534);
                    return;
                }
                if (!isShowSign) {
                    if (mSignInDialog == null) {
                        mSignInDialog = SignInDialog.newInstance(bean);
                    }
                    // A sign dialog that is already open is closed before the new request.
                    if (mSignInDialog.isShowing()) {
                        mSignInDialog.dismiss();
                    }
                    // While the update dialog is open the popup waits, and isShowSign stays false
                    // so a later resume tries again.
                    if (mNewUpdateDialog != null && mNewUpdateDialog.isShowing()) {
                        return;
                    }
                    // The dialog itself is opened by resultListener's 8892345 branch with the tag
                    // "sign". The analytics event uses the userInfo field, which stays null until
                    // getUserInfo has cached a user.
                    DOM.getInstance().setResult(8892345, "sign");
                    isShowSign = true;
                    if (userInfo != null) {
                        AnalyticsTracker.getInstance().logClickEvent("SignInPopupAppear_HomePage",
                                userInfo.getUid(), userInfo.getDefUser(), null, AnalyticsTracker.userPositionClickType);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void setBean(SignDataBean bean) {
            this.bean = bean;
        }
    }


}
