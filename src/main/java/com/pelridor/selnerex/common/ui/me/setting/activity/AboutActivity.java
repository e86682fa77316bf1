/*
 * The About screen. It shows the app version and, when BasicConfig.showBuildInfo is set, a
 * copyable build string. Its rows log an analytics click and then open the store, the privacy
 * policy, the terms, or close the screen. onCreate binds the views before initData and
 * initBuildInfo, because both use the bound views. In debug builds, a long press on the logo
 * followed by more taps shows device and app details in a toast and copies them to the clipboard.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.analytics.AnalyticsTracker;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.AppUtil;
import com.ellevik.ybutils.utils.LocaleUtil;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * Function:关于界面
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.versions)
    TextView mTextVersion;
    /**
     * Nothing in this class reads or writes this field.
     */
    private boolean isNewVersion;
    /**
     * Cached lazily by getUserInfo; read only for analytics calls.
     */
    private UserInfo userInfo;

    /**
     * Set by a long press on the logo. Until it is set, logo taps are ignored.
     */
    private boolean mDevIsLongTouch = false;
    /**
     * Counts logo taps after the long press; the details appear once it has reached 7.
     */
    private int mDevMode = 0;

    /**
     * Falls back to an empty UserInfo when no login user is cached, so the analytics calls in
     * setClick always have an object to read.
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

    private void initBuildInfo() {
        if (!BasicConfig.showBuildInfo) {
            return;
        }
        String sdkVer = AppUtils.getAppVersionName(this);
        // For example, name App, version 1.2.3 and code 45 produce
        // "App_1.2.3_45_googleStore__Brand_Product". The two separate "_" pieces give a double
        // underscore before the brand.
        String content = AppUtils.getAppName(this) +
                "_" + sdkVer +
                "_" + AppUtils.getAppVersionCode(this) +
                "_" + "googleStore" +
                "_" + "_" +
                Build.BRAND +
                "_" + Build.PRODUCT;

        TextView tvBuildInfo = (TextView) findView(R.id.tv_build_info);
        tvBuildInfo.setVisibility(View.VISIBLE);
        tvBuildInfo.setText(content);
        // Tapping the build line copies exactly the text shown and toasts a confirmation.
        tvBuildInfo.setOnClickListener(v -> {
            ClipboardUtil.clipboardCopyText(getApplicationContext(), content);
            ToastUtil.showLongRes(this, R.string.copy);
        });
    }

    private void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(view)
                .init();
        mTitleBar.setLeftResource(R.drawable.icon_back_black);
        mTitleBar.setTitleTypeBold(true);
        // Since version starts empty, the suffix branch is skipped and the text is the version
        // label followed by the app version name.
        String version = "";
        if(!TextUtils.isEmpty(version)) {
            version = "_" + version;
        }
        version = String.format("%s%s%s", getResources().getString(R.string.version),
                AppUtils.getAppVersionName(this), version);
        mTextVersion.setText(version);
        // Developer mode is wired up only when LogUtil reports a debug build; otherwise the logo
        // has no listeners from this class.
        if (LogUtil.isDebug()) {
            openDevMode();
        }
    }

    @OnClick(value = {R.id.text_back,
            R.id.line_update,
            R.id.line_privacy_policy,
            R.id.line_rate_us,
            R.id.line_terms})
    public void setClick(View v) {
        switch (v.getId()) {
            case R.id.text_back:
                AnalyticsTracker.getInstance().logClickEvent("ReturnButton_AboutPage",
                        getUserInfo().getUid(), getUserInfo().getDefUser(), null, AnalyticsTracker.userPositionClickType);
                finish();
                break;
            case R.id.line_rate_us:
                AnalyticsTracker.getInstance().logClickEvent("ToScore_AboutPage",
                        getUserInfo().getUid(), getUserInfo().getDefUser(), null, AnalyticsTracker.userPositionClickType);
                // The rate and update rows take the same action and differ only in the analytics
                // event name.
                GlobalState.startStoreByPayType(this);
                break;
            case R.id.line_update:
                AnalyticsTracker.getInstance().logClickEvent("VersionUpgrade_AboutPage",
                        getUserInfo().getUid(), getUserInfo().getDefUser(), null, AnalyticsTracker.userPositionClickType);
                GlobalState.startStoreByPayType(this);
                break;
            case R.id.line_privacy_policy:
                AnalyticsTracker.getInstance().logClickEvent("Privacypolicy_AboutPage",
                        getUserInfo().getUid(), getUserInfo().getDefUser(), null, AnalyticsTracker.userPositionClickType);
                CommonWebViewActivity.startAndTitleBagBg(this, BaseUrl.getPrivateAgreement());
                break;
            case R.id.line_terms:
                AnalyticsTracker.getInstance().logClickEvent("UserAgreement_AboutPage",
                        getUserInfo().getUid(), getUserInfo().getDefUser(), null, AnalyticsTracker.userPositionClickType);
                CommonWebViewActivity.startAndTitleBagBg(this, BaseUrl.getTerms());
                break;
        }
    }

    /**
     * open Developer Mode
     * 打开开发人员模式
     */
    private void openDevMode() {
        View imgLogo = findViewById(R.id.img_about_logo);
        imgLogo.setFocusable(true);//设置可获得焦点
        imgLogo.setClickable(true);//设置可点击
        // Returning true consumes the long press, so releasing it does not also count as a tap.
        imgLogo.setOnLongClickListener((view) -> {
            mDevIsLongTouch = true;
            AppUtils.startVibrateOfDouble(this, false);
            return true;
        });

        imgLogo.setOnClickListener((view) -> {
            if (!mDevIsLongTouch) {
                return;
            }
            // After the long press, taps 1 to 7 only raise the counter with a short vibration. The
            // eighth tap and every tap after it show the details, because neither the flag nor the
            // counter is reset.
            if (mDevMode < 7) {
                mDevMode += 1;
                AppUtils.startVibrateOfSimple(this, false);
                return;
            }
            //缓冲区大小
            int capacity = (1 << 5) * 8;
            StringBuilder info = new StringBuilder(capacity);
            info.append("-------------- info --------------\n")
                .append("build_channel:").append("CHANNEL_GOOGLE").append("\n")
                .append("sdk_ver_code:").append(AppUtil.getSdkVer()).append("\n")
                .append("package_name:").append(AppUtil.getPackageName(this)).append("\n")
                .append("app_name:").append(AppUtil.getAppName(this)).append("\n")
                .append("ver_name:").append(AppUtil.getVerName(this)).append("\n")
                .append("ver_code:").append(AppUtil.getVerCode(this)).append("\n")
                .append("screen_width:").append(SysUtil.getScreenWidth(this)).append("\n")
                .append("screen_height:").append(SysUtil.getScreenHeight(this)).append("\n")
                .append("navigation_bar_height:").append(SysUtil.getNavigationBarHeight()).append("\n")
                .append("status_bar_height:").append(SysUtil.getStatusBarHeight()).append("\n")
                .append("language:").append(LocaleUtil.getLanguage(true)).append("\n")
                .append("is_ltr_layout:").append(LocaleUtil.isLtrLayout()).append("\n")
                .append("is_rtl_layout:").append(SystemUtils.isRtlLayout()).append("\n")
                .append("----------------------------------\n");
            toastLong(info.toString());
            SysUtil.copyTextToClipboard(this, info.toString());
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initData();
        initBuildInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
