/*
 * Lets the user pick the app language from a radio group and apply it. onCreate binds the views
 * and then runs initMap before init, because init looks up the stored language in lang2Id to
 * choose which radio to check. The two maps translate between radio ids and language codes in both
 * directions, and mLang always holds the current choice. Saving stores the code and switches the
 * locale. When the device is online it also exits the room. Then, after some delays, it clears the
 * activity stack and restarts MainActivity.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.utils.MultiLanguageService;
import com.pelridor.selnerex.common.utils.RoomUtil;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybnetworkutil.network.NetworkUtil;
import com.ellevik.ybutils.utils.StackManage;

import app.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class LanguageActivity extends BaseActivity {

    private Map<Integer, String> id2Lang = new HashMap<>();
    private Map<String, Integer> lang2Id = new HashMap<>();
    private String mLang;
    private UserInfo userInfo;

    /**
     * Caches the logged-in user on first use and falls back to an empty UserInfo, so the result is
     * never null.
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

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.rg_language)
    RadioGroup rgLanguage;

    private void init() {
        ImmersionBar.with(this).statusBarView(view).init();
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setRightTextColor(R.color.colorWhite);
        mLang = DemoCache.readLanguage();
        rgLanguage.setTextDirection(SystemUtils.isRtlLayout() ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        // A checked id that is not in id2Lang leaves mLang null and shows an error toast.
        rgLanguage.setOnCheckedChangeListener((group, checkedId) -> {
            mLang = id2Lang.get(checkedId);
            if (TextUtils.isEmpty(mLang)) {
                toast(R.string.error);
            }
        });
        // A stored code that is null or not one of the nine mapped codes falls back to the English
        // radio. When check changes the checked id, the listener above sets mLang to the matching
        // code.
        Integer radioId = lang2Id.get(mLang);
        if (radioId != null) {
            rgLanguage.check(radioId);
        } else {
            rgLanguage.check(R.id.rb_en);
        }

        // Logs an analytics click with the user's uid before closing, without saving anything.
        mTitleBar.tv_back.setOnClickListener(v -> {
            if (getUserInfo() != null) {
                AnalyticsTracker.getInstance().logClickEvent("ReturnButton_LanguageChosePage",
                        getUserInfo().getUid(), getUserInfo().getDefUser(), null, AnalyticsTracker.userPositionClickType);
            }
            finish();
        });

        // Shows the language-changed dialog and hides the status-bar view and title bar. Failures
        // there are only printed, so the save still goes on.
        mTitleBar.tv_right.setOnClickListener(v -> {
            try {
                getDialogManager().showLanguageChangedDialog(LanguageActivity.this);
                findView(R.id.view).setVisibility(View.INVISIBLE);
                mTitleBar.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The code is saved and the locale switched right away. Only the cleanup and restart
            // wait for the room exit below.
            DemoCache.saveLanguage(mLang);
            AvRoomDataManager.get().setMinimize(false);
            MultiLanguageService.INSTANCE.changeLanguage(getApplicationContext(), mLang);
            // The consumer ignores its Boolean. It waits 1800 ms after it is invoked, then logs,
            // trims the stack, updates the user's language and toasts. After another 1000 ms it
            // starts MainActivity, so the restart comes at least 2.8 s after the callback.
            Consumer<Boolean> consumer = enable -> v.postDelayed(() -> {
                if (getUserInfo() != null) {
                    AnalyticsTracker.getInstance().logPresentEvent("SaveButton_LanguageChosePage",
                            getUserInfo().getUid(), getUserInfo().getDefUser(), null,
                            true, AnalyticsTracker.presentResultOnlyType);
                }
                StackManage.get().exitKeep(LanguageActivity.this);
                CoreManager.getCore(IUserCore.class).updateLanguage();
                toast(R.string.success);
                getHandler().postDelayed(() -> {
                    MainActivity.start(LanguageActivity.this, "language");
                    finish();
                }, 1000);
            }, 1800);
            // When the device is offline, the room exit is skipped and the consumer runs at once.
            if (NetworkUtil.isNetwork(LanguageActivity.this)) {
                RoomUtil.exitRoom(consumer);
            } else {
                consumer.accept(true);
            }
        });
        Utils.setStatusBarBgUrl(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);
        initMap();
        init();
    }

    /**
     * The rb_in radio pairs with the code "id" in both maps. The two maps must be kept as exact
     * inverses, or the preselection will disagree with what gets saved.
     */
    private void initMap() {
        this.id2Lang.put(R.id.rb_en, "en");
        this.id2Lang.put(R.id.rb_ar, "ar");
        this.id2Lang.put(R.id.rb_tr, "tr");
        this.id2Lang.put(R.id.rb_ur, "ur");
        this.id2Lang.put(R.id.rb_in, "id");
        this.id2Lang.put(R.id.rb_ms, "ms");
        this.id2Lang.put(R.id.rb_pt, "pt");
        this.id2Lang.put(R.id.rb_fa, "fa");
        this.id2Lang.put(R.id.rb_vi, "vi");

        this.lang2Id.put("en", R.id.rb_en);
        this.lang2Id.put("ar", R.id.rb_ar);
        this.lang2Id.put("tr", R.id.rb_tr);
        this.lang2Id.put("ur", R.id.rb_ur);
        this.lang2Id.put("id", R.id.rb_in);
        this.lang2Id.put("ms", R.id.rb_ms);
        this.lang2Id.put("pt", R.id.rb_pt);
        this.lang2Id.put("fa", R.id.rb_fa);
        this.lang2Id.put("vi", R.id.rb_vi);
    }

    /**
     * Dismisses any dialog that is still showing, such as the language-changed dialog opened on
     * save.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
