/*
 * Runs the settings screen: it opens sub-screens for blacklist, language, about, message settings
 * and account deletion, shows the total cache size and clears it after confirmation, and drives
 * logout. Logout takes two steps. The button shows a progress dialog and asks IAuthCore to check
 * the phone registration. The answer comes back through onCheckNewUser or onCheckNewUserFail,
 * which dismiss the dialog and then either call userExit or offer the set-password screen. Event
 * subscribers are registered in onCreate and unregistered in onDestroy, and the lazily loaded
 * userInfo is shared by the analytics helpers and the logout path.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.AppInfoCore;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.callback.DialogLeftRightListener;
import com.pelridor.selnerex.common.ui.login.LoginHelper;
import com.pelridor.selnerex.common.ui.login.activity.DeleteAccountActivity;
import com.pelridor.selnerex.common.ui.login.activity.LoginActivity;
import com.pelridor.selnerex.common.ui.me.setting.SettingCustomDialog;
import com.pelridor.selnerex.common.ui.widget.DataCleanManager;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.upgrade.UpgradeEvent;
import com.pelridor.selnerex.common.utils.RoomUtil;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.selnerex.libcommon.utils.rx.RxUtils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.login.LoginEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;

import app.event.helper.EventHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.lifecycle.viewmodel.CreationExtras;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * ButterKnife injects the annotated views in onCreate, so the bound fields stay null until
 * ButterKnife.bind has run.
 */
public class SettingActivity extends BaseActivity {
    @BindView(R2.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_cache_count)
    TextView tvCacheCount;
    @BindView(R.id.btn_login_out)
    TextView btnLoginOut;
    /**
     * Placeholder view passed to ImmersionBar as the status bar view; userExit also uses it to
     * post the delayed logout.
     */
    @BindView(R2.id.view)
    View view;
    /**
     * Cached login user, filled on the first getUserInfo call and kept for the activity's
     * lifetime.
     */
    private UserInfo userInfo;

    @BindView(R.id.rly_update)
    RelativeLayout rlyUpdate;

    /**
     * Sends a click event tagged with the user's uid and getDefUser value under
     * userPositionClickType.
     */
    private void dataReport(String fuction) {
        if (getUserInfo() != null) {
            AnalyticsTracker.getInstance().logClickEvent(fuction, getUserInfo().getUid(), getUserInfo().getDefUser(), null, AnalyticsTracker.userPositionClickType);
        }
    }

    /**
     * Like dataReport but goes through logAgencyEvent with userIdType and without the getDefUser
     * value; only the blacklist row uses it.
     */
    private void dataReport2(String fuction) {
        if (getUserInfo() != null) {
            AnalyticsTracker.getInstance().logAgencyEvent(fuction, getUserInfo().getUid(), null, AnalyticsTracker.userIdType);
        }
    }

    /**
     * Loads the cached login user from IUserCore on the first call. If the cache has none, an
     * empty UserInfo takes its place, so callers always get an object, though its uid, phone and
     * area code may then be unset.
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
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Supplies empty extras, so ViewModels built by the default factory get no creation
        // arguments from this activity.
        return CreationExtras.Empty.INSTANCE;
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onCheckNewUser(boolean isNewUser, boolean isAccountRegister, boolean isBindPhone) {
        UserInfo userInfo = getUserInfo();
        // Closes the progress dialog shown by the logout button; any exception here is swallowed
        // so the flow still continues.
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
        }
        if (isNewUser || DemoCache.readOldPhoneLogin()) {
            userExit();
        } else {
            if (isAccountRegister || userInfo == null) {
                userExit();
            } else {
                getDialogManager().showSetPwdHint(this, getResources().getString(R.string.set_pwd_no_set_hint), () -> {
                    LoginHelper.startPwdActivity(this, userInfo.getPhone(),
                            userInfo.getAreaCode(),
                            userInfo.getArea() == null ? "" : userInfo.getArea().getThreeCode(), false);
                });
            }
        }
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onCheckNewUserFail(int errno, String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
        }
        userExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; the @Subscribe methods below receive
        // events only while registered.
        EventHelper.register(this);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventHelper.unregister(this);
        super.onDestroy();
    }


    private void initView() {
    }

    private void initData() {

        // Hands the placeholder view to ImmersionBar as the status bar spacer before its
        // background is set below.
        ImmersionBar.with(this).statusBarView(view).init();

        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setTitleTypeBold(true);
        // Starts the asynchronous cache-size lookup that fills tvCacheCount.
        refreshMusicCache();
        //设置动态状态栏
        Utils.setStatusBarBgUrl(view);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(LoginEvent.CloseSettingActivity settingActivity) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openAboutUsActivity(UpgradeEvent.OpenAboutUsActivity event) {
        startActivity(new Intent(this, AboutActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAboutUsRedMark(UpgradeEvent.ShowAboutUsRedMark event) {
    }

    private void refreshMusicCache() {
        // Computes the total cache size on the io scheduler and writes the resulting text to
        // tvCacheCount on the main thread. The subscription is passed through RxUtils.autoDispose
        // with this activity.
        DataCleanManager.getTotalCacheSizeObservable(getApplicationContext())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .as(RxUtils.autoDispose(this))
            .subscribe((s) -> {
                tvCacheCount.setText(s);
            });
    }

    @OnClick({R2.id.text_back, R.id.rely_clear_cache, R.id.rly_blacklist, R.id.rly_language, R.id.rly_update, R.id.rly_delete_account, R.id.btn_login_out, R.id.rly_message})
    public void setClick(View view) {
        int id = view.getId();
        if (id == R.id.text_back) {
            dataReport("ReturnButton_SetPage");
            finish();
        } else if (id == R.id.rely_clear_cache) {
            dataReport("ClearCache_SetPage");
            showMoreItems();
        } else if (id == R.id.rly_blacklist) {
            dataReport2("BlackList_SetPage");
            startActivity(new Intent(this, BlackListActivity.class));
        } else if (id == R.id.rly_language) {
            dataReport("Language_SetPage");
            startActivity(new Intent(this, LanguageActivity.class));
        } else if (id == R.id.rly_update) {
            dataReport("About_SetPage");
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.rly_delete_account) {
            DeleteAccountActivity.startLaunch(this);
        } else if (id == R.id.btn_login_out) {
            getDialogManager().showProgressDialog(this, R.string.loading);
            CoreManager.getCore(IAuthCore.class).checkPhoneRegister(getUserInfo().getPhone(),
                    getUserInfo().getAreaCode(), false);
        } else if (id == R.id.rly_message) {
            dataReport("Message_Set");
            startActivity(new Intent(this, MessageSettingsActivity.class));
        }
    }


    @Override
    public int onStatusBarIconColor() {
        // Asks for white status bar icons on this screen.
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }

    // 弹出确认框
    private void showMoreItems() {
        // Confirmation before clearing the cache; only the right button clears anything.
        SettingCustomDialog customDialog = new SettingCustomDialog(
                getResources().getString(R.string.sure_to_clear));
        customDialog.setListener(new DialogLeftRightListener() {
            @Override
            public void leftClick(int id) {
                // Cancel only reports the click and leaves the cache untouched.
                if (getUserInfo() != null) {
                    dataReport("CancelButton_ConfirmPopup_SetPage");
                }
            }

            @Override
            public void rightClick() {
                if (getUserInfo() != null) {
                    AnalyticsTracker.getInstance().logPresentEvent("CancelButton_ConfirmPopup_SetPage", getUserInfo().getUid(), getUserInfo().getDefUser(), null, true, AnalyticsTracker.presentResultOnlyType);
                }
                // Clears the cache, then recomputes the size so the label shows the new total.
                DataCleanManager.clearAllCache(SettingActivity.this);
                refreshMusicCache();
            }
        });
        customDialog.show(getSupportFragmentManager());

    }


    @Override
    public void onResult(int dialogType, Object result) {
        super.onResult(dialogType, result);
        if (dialogType == 83472345) {
            String value = ObjUtils.parseString(result);
            if (value == null) {
                return;
            }
            boolean isDeleteAccount = "deleteAccount".equalsIgnoreCase(value);
            boolean isSubmitted = "submitted".equalsIgnoreCase(value);
            if (isDeleteAccount || isSubmitted) {
                finish();
            }
        }
    }

    private void userExit() {
        // Logs the logout, calls AppInfoCore.getReplaceSkin, then leaves the room. When
        // RoomUtil.exitRoom calls back, whatever isExit is, the logout, dialog dismissal and
        // LoginActivity start run 1000 ms later through the placeholder view's post.
        dataReport("LogOut_SetPage");
        CoreManager.getCore(AppInfoCore.class).getReplaceSkin();
        RoomUtil.exitRoom(isExit -> {
            view.postDelayed(() -> {
                RoomUtil.logout(SettingActivity.this, true);
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LoginActivity.start(SettingActivity.this);
            }, 1000);
        });
    }
}
