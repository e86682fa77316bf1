/*
 * Runs the launch screen. A logged-in user gets a splash request and a five-second countdown;
 * anyone else passes the area check and goes to LoginActivity while this screen finishes. Splash
 * results arrive through the @CoreEvent callbacks registered with CoreManager.addClient: success
 * loads the picture, while failure or a null bean goes straight to the main page. Countdown
 * expiry, a tap on the countdown text and fetch failure all go through gotoMain, whose
 * isSkipingToMain flag starts MainActivity at most once. A tap on the picture opens the main page
 * and then the page chosen by skipType. The timer, core client and event bus registrations are
 * released in finish and onDestroy.
 */
package com.pelridor.selnerex.common.ui.launch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.event.EventDetailActivity;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.login.activity.LoginActivity;
import com.pelridor.selnerex.common.ui.web.NewCommonWebActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.LimitedAreaUtils;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.emoji.IEmojiCore;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.initial.IInitView;
import com.pelridor.xchat_core.initial.InitPresenter;
import com.pelridor.xchat_core.login.LoginEvent;
import com.pelridor.xchat_core.splash.ISplashCore;
import com.pelridor.xchat_core.splash.ISplashCoreClient;
import com.pelridor.xchat_core.splash.SplashBean;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.car.CarConfig;
import com.ellevik.ybnetworkutil.network.NetworkChangeManage;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import app.event.helper.EventHelper;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(InitPresenter.class)
public class SplashActivity extends BaseMvpActivity<IInitView, InitPresenter> implements IInitView, View.OnClickListener {
    private static final String TAG = "SplashActivityTAG";
    /**
     * Shows the bundled drawable until a splash picture loads; taps run onSplashClick.
     */
    private ImageView imageView;
    /**
     * Created only on the logged-in path, so it stays null otherwise; hence the null checks before
     * cancel.
     */
    private Timer countDownTimer;
    private TextView countDownTextView;
    private boolean isStarted;
    /**
     * Set on the first call to gotoMain so later calls from the timer, callbacks or clicks return
     * at once.
     */
    private boolean isSkipingToMain;
    /**
     * Seconds left on the countdown, decremented on the timer thread.
     */
    private int countDown = 5;
    /**
     * Null until a non-null bean arrives, which onSplashClick checks before using it.
     */
    private SplashBean splashBean;

    @Override
    public void finish() {
        // The timer is cancelled whenever the screen closes by any path, not only in onDestroy, so
        // no later tick can post another gotoMain.
        super.finish();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    protected void initiate() {
        EventHelper.register(this);
        imageView = findViewById(R.id.imageView);
        setImageView();
        imageView.setOnClickListener(this);
        countDownTextView = findViewById(R.id.text_count_down);
        countDownTextView.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void moveTaskToBack(LoginEvent.MoveTaskToBack moveTaskToBackEvent) {
        finish();
    }

    @Override
    protected boolean needSteepStateBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The countdown text skips straight to the main page and closes this screen.
        if (v == countDownTextView) {
            gotoMain(true);
        }
        if (v == imageView) {
            onSplashClick();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            SysUtil.setFullScreen(getWindow(),  true);
        }catch (Exception ignored){}

        // Registers this activity for the ISplashCoreClient callbacks below; it is removed again
        // in onDestroy.
        CoreManager.addClient(this);
        EventHelper.register(this);
        ButterKnife.bind(this);
        try {
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏
                    .transparentNavigationBar()  //透明导航栏
                    .init();
        }catch (Exception e){
            e.printStackTrace();
        }

        NetworkChangeManage.get()
                .init(getApplication())
                .registerService(HandlerManage.create().getOsHandler());

        // Runs before the login branch so both views exist before the timer posts text to
        // countDownTextView.
        initiate();
        if (CoreManager.getCore(IAuthCore.class).isLogin()) {
            // The request and the countdown run side by side, so the main page still opens about
            // five seconds later if no answer arrives.
            CoreManager.getCore(ISplashCore.class).getSplash(false);
            initCountDown();
        } else {
            // The logged-out path starts no countdown and finishes inside openPhoneVerifyPage.
            LimitedAreaUtils.getInstance().limitArea(this);
            openPhoneVerifyPage();
        }

        //上报统计事件
        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(82, null);
        //请求Emoji表情
        CoreManager.getCore(IEmojiCore.class).requestEmojiInfos();
        CarConfig.init();
        //请求全部气泡
        CoreManager.getCore(IGiftCore.class).requestBubblesAll();

    }

    /**
     * Ticks at once and then every 1000 ms on the Timer's own thread. The label is formatted
     * before the decrement, so ticks at 0 to 4 seconds show 5, 4, 3, 2 and 1; the tick at 5
     * seconds sees 0, stops the timer and posts gotoMain.
     */
    private void initCountDown() {
        countDownTimer = new Timer();
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                String string = getString(R.string.skip_fmt, countDown);
                if (countDown > 0) {
                    countDown--;
                    // View changes are posted to the view's thread because this code runs on the
                    // Timer thread.
                    countDownTextView.post(() -> countDownTextView.setText(string));
                } else {
                    if (LogUtil.isDebug()) {
                        LogUtil.e(TAG, "倒计时结束，还没有拉取到开屏信息");
                    }
                    countDownTimer.cancel();
                    countDownTextView.post(() -> gotoMain(true));
                }
            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CoreManager.removeClient(this);
        EventHelper.unregister(this);
        try {
            getDialogManager().dismissDialog();
        }catch (Exception e){
            e.printStackTrace();
        }
        SysUtil.setFullScreen(getWindow(),false);
        super.onDestroy();
    }

    @CoreEvent(coreClientClass = ISplashCoreClient.class)
    void onGetSplashFail(int code, String msg) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "拉取开屏失败, 直接跳首页");
        }
        gotoMain(true);
    }

    @CoreEvent(coreClientClass = ISplashCoreClient.class)
    public void onGetSplashSuccess(SplashBean splashBean) {
        if (LogUtil.isDebug()) {
            LogUtil.d(TAG, "拉取开屏成功: " + splashBean);
        }
        if (splashBean == null) {
            gotoMain(true);
            return;
        }
        // Records the pull time, so SplashHelper.isOk returns false for the next 30 seconds; a
        // null bean returns before this and records nothing.
        SplashHelper.update();
        this.splashBean = splashBean;
        // The bean is stored before this check, but the picture is loaded only into a live
        // activity.
        if (!ActivityUtil.isActivityAlive(this)) {
            return;
        }
        ImageLoadUtils.loadImage(this, splashBean.getPicUrl(), imageView);
        // FIT_XY stretches the picture to fill the view, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the latest intent, because gotoMain passes getIntent() on to MainActivity.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStarted) {
        } else {
            isStarted = true;
        }
    }

    private void setImageView() {
        ImageLoadUtils.loadImage(this, R.drawable.icon_splash_2, imageView);
    }


    /**
     * 打开 手机验证页面
     */
    private void openPhoneVerifyPage() {
        try {
            getDialogManager().dismissDialog();
        }catch (Exception e){
            e.printStackTrace();
        }
        LoginActivity.start(this);
        finish();
    }

    /**
     * Callers pass false when they still need to open a page after the main one and finish this
     * screen themselves.
     */
    private void gotoMain(boolean finish) {
        if (isSkipingToMain) {
            return;
        }
        isSkipingToMain = true;
        MainActivity.start(this, getIntent(), "", 0, "splash");
        if (finish) {
            finish();
        }
    }

    private void logSplashClick() {
        String id = splashBean.getId();
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // The user id falls back to 0 when no logged-in user is cached.
        long uid = userInfo != null ? userInfo.getUid() : 0L;
        Bundle bundle = new Bundle();
        bundle.putString("userID", String.valueOf(uid));
        bundle.putString("clickrate", "1");//1=点击
        bundle.putString("aid", id);//启动页ID
        AnalyticsTracker.getInstance().sendEvent("APP_StartPage", bundle);
    }

    private void onSplashClick() {
        if (splashBean == null) {
            if (LogUtil.isDebug()) {
                ToastUtil.showLongDefault("还没有加载到开屏数据，请稍候。");
            }
            return;
        }
        // The main page is started first without finishing, then the target page is opened after
        // it, and only then does this screen finish.
        gotoMain(false);
        logSplashClick();
        // Type 1 opens the web page with its title, 2 a room and 3 an event detail; any other type
        // stops at the main page. For types 2 and 3, targetId must be a decimal number, or
        // Long.parseLong throws.
        switch (splashBean.getSkipType()) {
            case 1:
                NewCommonWebActivity.startWithTitle(this, splashBean.getSkipUrl(),splashBean.getTitle());
                break;
            case 2:
                RoomConstant.start(this, Long.parseLong(splashBean.getTargetId()), (String) null);
                break;
            case 3:
                EventDetailActivity.start(this, Long.parseLong(splashBean.getTargetId()), true, "from_splash");
                break;
            default:
                break;
        }
        finish();
    }
}
