/*
 * Hosts the sign-in screen. onCreate binds the views, ends any Facebook session, and starts the
 * animated background, which a LoginPageResVM may swap for one of two other images. Each login
 * button requires the terms checkbox first, otherwise the agreement row shakes, then hands off to
 * LoginHelper, which also receives activity results. Outcomes return through onResult: an
 * AccountInfo goes to the helper, and errors mark the login failed so email login is highlighted.
 * Every onResume runs refreshUI, which fetches the advertising id on one worker thread, clears the
 * cached user and decides which buttons are visible.
 */
package com.pelridor.selnerex.common.ui.login.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.selnerex.base_core.util.pref.AccountPrefs;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.presenter.login.ILoginView;
import com.pelridor.selnerex.common.presenter.login.LoginPresenter;
import com.pelridor.selnerex.common.ui.login.LoginHelper;
import com.pelridor.selnerex.common.ui.login.vm.LoginPageResVM;
import com.pelridor.selnerex.common.ui.login.vm.Type;
import com.pelridor.selnerex.common.ui.login.widget.LoginBGView;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.replaceskin.ReplaceSkinConfig;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.ellevik.ybcomponent.widget.shape.ShapeTextView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AttributionTracker;
import app.analytics.AnalyticsTracker;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@CreatePresenter(LoginPresenter.class)
public class LoginActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.rela_service)
    ViewGroup vgService;
    @BindView(R.id.image_select)
    ImageView mImageSelect;
    @BindView(R.id.login_bg)
    LoginBGView loginBGView;

    /**
     * Set by the error codes in onResult and never cleared here. After one failure, every
     * refreshUI restarts the email highlight and shows the hint toast again.
     */
    private boolean loginFailed = false;
    /**
     * Built lazily from the email button on the first failure and reused afterwards. It is
     * cancelled when email login is tapped, or on refresh when no failure is recorded.
     */
    private AnimatorSet animatorSet;
    /**
     * Shake offsets for the agreement row: it swings between -50 and 50 twice and ends at 0, so
     * the row settles where it started. init sets the duration and listener.
     */
    private final ValueAnimator vaService = ValueAnimator.ofFloat(-50,50,-50,50,0);
    private final LoginHelper mLoginHelper = new LoginHelper();
    /**
     * A single worker thread, so the blocking advertising-id lookup runs off the UI thread one
     * call at a time. It is shut down in onDestroy.
     */
    private final Executor mPool = Executors.newFixedThreadPool(1);

    /**
     * Pulses the view between 103% and 94% scale in 800 ms cycles. Both axes repeat forever, so
     * the set only stops when cancel() is called.
     */
    private static AnimatorSet breathAnim(View target){
        ValueAnimator scaleX = ObjectAnimator.ofFloat(target,"scaleX", 1.03F, 0.94F, 1.03F);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator scaleY = ObjectAnimator.ofFloat(target,"scaleY", 1.03F, 0.94F, 1.03F);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY);
        animSet.setDuration(800);
        return animSet;
    }

    private boolean checkAuthTermsOfService(){
        // A null checkbox counts as accepted. The check only blocks when the box exists and is
        // unticked.
        if (mImageSelect != null && !mImageSelect.isSelected()) {
            // Terms not accepted: shake the agreement row
            vaService.start();
            return false;
        }
        return true;
    }

    @Deprecated
    private void playBg(boolean isPlay){
    }

    /**
     * Delivers a null id when Play services is not usable or the lookup throws. The callback is
     * posted to the handler if one is given, otherwise it runs on the worker thread.
     */
    private void getGoogleAdId(@Nullable Handler handler, Consumer<String> callback){
        mPool.execute(() -> {
            Context context = getContext();
            int gsmAvailable = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context);
            String adId = null;
            // 0 is ConnectionResult.SUCCESS, meaning Play services is available.
            if (gsmAvailable == 0) {
                try {
                    adId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (IOException | GooglePlayServicesNotAvailableException
                        | GooglePlayServicesRepairableException | IllegalStateException e) {
                    e.printStackTrace();
                    adId = null;
                }
            }
            // An effectively final copy, so the lambda below can capture it, because adId is
            // reassigned.
            String result = adId;
            Runnable notify = () -> {
                if (callback != null) { callback.accept(result); }
            };
            if (handler != null) {
                handler.post(notify);
            } else {
                notify.run();
            }
            LogUtil.d("Login","getGoogleAdId -> gsmAvailable:%s, adId:%s", gsmAvailable, adId);
        });
    }

    private void init(){
        // Reads the clipboard 1.5 s after setup. onWindowFocusChanged repeats the read later if
        // nothing was saved.
        getHandler().postDelayed(() -> ClipboardUtil.readPasteData(this), 1500);
        vaService.setDuration(300);
        vaService.addUpdateListener(va->{
            vgService.setTranslationX(ObjUtils.parseFloat(va.getAnimatedValue()));
        });

        // The terms always start unticked, so every login button is blocked until the user taps
        // the box.
        mImageSelect.setSelected(false);

        // The same size is passed with the initial background and with any replacement chosen
        // below.
        Point size = new Point(375, 1063);

        loginBGView.setCycle(true);
        loginBGView.setImageResource(R.drawable.login_bg_1, size);
        loginBGView.postDelayed(() -> loginBGView.startAnim(), 200);

        // Calling the factory directly creates a new view model on every init, not one tied to
        // this activity's store.
        LoginPageResVM vm = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext)
                .create(LoginPageResVM.class);
        vm.getResType().observe(this, (Type t)->{
            LogUtil.d("Login.LoginPageRes:" + t.getPageType());
            int defaultRes = R.drawable.login_bg_1;
            int res = defaultRes;
            // Page type 2 or 3 picks another background. Any other type keeps login_bg_1, which is
            // already showing, so nothing is reloaded.
            if (t.getPageType() == 2){
                res = R.drawable.login_bg_2;
            }else if (t.getPageType() == 3){
                res = R.drawable.login_bg_3;
            }

            if (res != defaultRes){
                loginBGView.setImageResource(res, size);
                loginBGView.startAnim();
            }

        });
        // Requests the page type. The result reaches the observer registered above.
        vm.getPageType();
    }

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mLoginHelper.onCreate("Login",this);
        try {
            // Ends any previous Facebook session before the screen is set up. A failure is only
            // printed and does not stop onCreate.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    /**
     * Both branches leave the email button visible. They differ only in whether it pulses and the
     * hint toast appears.
     */
    private void emailLoginStatus(){
        View stvLoginEmail = findViewById(R.id.login_stv_email_login);
        if (loginFailed) {
            stvLoginEmail.setVisibility(View.VISIBLE);

            if (animatorSet == null){ animatorSet = breathAnim(stvLoginEmail); }
            animatorSet.start();

            ToastUtil.showLongDefault(getString(R.string.prefer_email));
        } else {
            if (animatorSet != null){ animatorSet.cancel(); }
            stvLoginEmail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears any remembered room each time the login screen starts, tagging the call with its
        // caller.
        AvRoomDataManager.get().clearCurrentRoomInfo("Login.onStart");
    }

    @Override
    protected void onDestroy() {
        mLoginHelper.onDestroy();
        ((ExecutorService) mPool).shutdown();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-reads only while no paste data has been saved, so later focus changes stop
            // reading once it has been saved.
            if (ClipboardUtil.savedPasteData() == null) { ClipboardUtil.readPasteData(this); }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch not consumed by a child view dismisses any open dialog. The event is always
        // reported as consumed.
        try { getDialogManager().dismissDialog(); } catch (Exception e) { e.printStackTrace(); }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AccountInfo info = DemoCache.readCurrentAccountInfo();
        // The close event is logged only when a current account is cached, and only after super
        // has handled the back press.
        if (info != null) {
            AnalyticsTracker.getInstance()
                    .logUserEvent("CloseButton_LoginPage", false, null,
                    AnalyticsTracker.registerResultType, info.getUid(), info.getNick(),
                            info.getAreaName());
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.image_select, R.id.login_stv_fb_login,
            R.id.login_stv_google_login,R.id.login_stv_test_phone_login,
            R.id.login_stv_phone_login,R.id.login_stv_huawei_login,
            R.id.tv_privacy_agreement,R.id.tv_service_agreement,
            R.id.stv_login_feedback_btn,R.id.login_stv_email_login,
            R.id.stv_switch_api})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.login_stv_fb_login) { //--------------- FB授权登录
            if (checkAuthTermsOfService()){ mLoginHelper.loginByFacebook(); }
        } else if (viewId == R.id.login_stv_google_login) {//----------- Google授权登录
            if (checkAuthTermsOfService()){ mLoginHelper.loginByGoogle(); }
        } else if (viewId == R.id.login_stv_huawei_login) {//----------- 华为授权登录
            if (checkAuthTermsOfService()){ mLoginHelper.loginByHuawei(); }
        } else if (viewId == R.id.login_stv_test_phone_login
                || viewId == R.id.login_stv_phone_login) {//------------- 手机登录
            boolean isTestPhone = viewId == R.id.login_stv_test_phone_login;
            // The check runs first and may shake the row, but the debug test-phone button proceeds
            // even with the terms unticked.
            if (checkAuthTermsOfService()||isTestPhone){ mLoginHelper.loginByPhone(isTestPhone); }
        } else if (viewId == R.id.login_stv_email_login) {//------------ Email登录
            if (checkAuthTermsOfService()){
                // Stops the failure highlight before email login takes over.
                if (animatorSet != null){ animatorSet.cancel(); }
                mLoginHelper.loginByEmail();
            }
        } else if (viewId == R.id.stv_switch_api) {
            // Switching servers is ignored in non-debuggable builds, even though the click is
            // still received.
            if (BasicConfig.isDebuggable){ mLoginHelper.switchServerApi(); }
        } else if (viewId == R.id.image_select) {
            mImageSelect.setSelected(!mImageSelect.isSelected());
        } else if (viewId == R.id.tv_service_agreement) {
            CommonWebViewActivity.start(this, BaseUrl.getTerms());
        } else if (viewId == R.id.tv_privacy_agreement) {
            CommonWebViewActivity.start(this, BaseUrl.getPrivateAgreement());
        } else if (viewId == R.id.stv_login_feedback_btn) {
            LoginFeedbackActivity.start(this);
        }
    }

    @OnLongClick(R.id.stv_login_feedback_btn)
    public void onViewLongClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.stv_login_feedback_btn) {
            startActivity(new Intent(this, NetworkDiagnosisActivity.class));
        }
    }

    private void refreshUI(){
        // The callback is posted to the OS handler, so the tracker gets the id there, not on the
        // worker thread.
        getGoogleAdId(getHandler().getOsHandler(),gid->{
            AttributionTracker.getInstance().setAdId(gid);
            LogUtil.d("Login","getGoogleAdId -> adId:%s",gid);
        });

        playBg(true);
        // Clears the cached current user in both the core and the app helper on every resume.
        CoreManager.getCore(IUserCore.class).clearCurrentUserInfo();
        AppUtils.clearCurrentUserInfo();

        //测试环境
        boolean debugVis = BasicConfig.isDebuggable;
        int debugVisibility = debugVis ? View.VISIBLE : View.GONE;
        ShapeTextView tv_switc_api = findViewById(R.id.stv_switch_api);
        tv_switc_api.setVisibility(debugVisibility);
        if (debugVis){
            // Labels the switch with the stored server choice: 0 is default, 1 is temporary
            // production, and any other value is local network.
            int serverApi = DemoCache.readTmpProduct();
            tv_switc_api.setText(
                    (serverApi == 0 ? "默认" :
                            serverApi == 1 ? "临时正式" : "本地局域网")+ "环境");
        }
        //手机号登录
        findViewById(R.id.login_stv_test_phone_login).setVisibility(debugVisibility);
        //FB登录
        boolean fbAvailable = AccountPrefs.getInstance(getApplicationContext())
                .getInt("main_page_index",-1) != -1;
        findViewById(R.id.login_stv_fb_login).setVisibility(fbAvailable ? View.VISIBLE : View.GONE);
        //华为登录：特定渠道
        findViewById(R.id.login_stv_huawei_login)
                        .setVisibility(BasicConfig.channel == 1
                ? View.VISIBLE : View.GONE);
        //手机登录
        boolean phoneVis = false;
        // Phone login shows when the skin config enables it, and always in debug builds.
        if (ReplaceSkinConfig.get().isOpenPhone() || debugVis){ phoneVis = true; }
        findViewById(R.id.login_stv_phone_login).setVisibility(phoneVis ? View.VISIBLE : View.GONE);

        SysUtil.hideKeyboard(this);
        // Runs last, so the email button's state reflects loginFailed after the other buttons are
        // set.
        emailLoginStatus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to LoginHelper after the base class has seen it.
        mLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        playBg(false);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Some permissions have been granted
        if (!perms.contains("android.permission.READ_PHONE_STATE")) {
            perms.add("android.permission.READ_PHONE_STATE");
            onPermissionsDenied(0, perms);
        }
    }

    @Override
    public void onResult(int type, Object result) {
        super.onResult(type, result);
        // login succeeded
        if(type == -1343503158
                && result instanceof AccountInfo) {
            mLoginHelper.onLogin((AccountInfo) result);
        } else if (type == 787433222) {
            refreshUI();
        } else if (type == -1343503157
                || type == -1343503156) {
            // login error / failed
            loginFailed = true;
            // Recording the failure makes emailLoginStatus start the pulse and show the email hint
            // now and on later refreshes.
            emailLoginStatus();
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onAreaLimitResult(int result, String message) { }

    /**
     * Same as passing a null message, so the KICK_OUT extra is null.
     */
    public static void start(Context context){ start(context,null); }

    public static void start(Context context, String message) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("KICK_OUT", message);
        // NEW_TASK allows starting from a context that is not an activity, such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
