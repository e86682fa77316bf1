/*
 * Hosts a web page fragment in a screen that can open full-page, as a bottom sheet or as a fading
 * center window, and drives an in-app recharge flow from the page. The page posts StartPayEvent,
 * which creates a server order; the order callback queues the record ID and starts billing; the
 * pay core's onPayOrder takes a record ID from the queue and verifies the purchase; the verify
 * callbacks refresh the fragment's recharge views and the wallet. Every server callback is
 * filtered by PAGE_TAG, so it only reacts to requests made with that tag. Payments work only after
 * initPay has connected and set resultType. The screen also handles account deletion callbacks,
 * title bar styling and back navigation through the page.
 */
package com.pelridor.selnerex.common.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.selnerex.base_core.util.ToastUtil;
import com.selnerex.ui.baseview.BasePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.channelmanage.ChannelManage;
import com.pelridor.selnerex.channelmanage.IChancelPay;
import com.pelridor.selnerex.channelmanage.pay.PayCore;
import com.pelridor.selnerex.channelmanage.pay.Sku;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.game.GameManager;
import com.pelridor.selnerex.common.model.LiveTime;
import com.pelridor.selnerex.common.room.gift.RechargeGoldsDialog;
import com.pelridor.selnerex.common.ui.login.activity.VerifyPwdActivity;
import com.pelridor.selnerex.common.ui.web.event.ShowPayEvent;
import com.pelridor.selnerex.common.ui.web.event.StartPayEvent;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthClient;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.crash.ICrashCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.CheckGoogleOrderBean;
import com.pelridor.xchat_core.pay.bean.CreatOrderBean;
import com.pelridor.xchat_core.recharge.IRechargeClient;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;
import app.event.helper.EventHelper;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 浏览器Activity </p>
 */
public class CommonWebViewActivity extends BaseActivity implements TitleInterface {

    private final String TAG = CommonWebViewActivity.class.getSimpleName();
    protected String url;
    private String option;
    /**
     * Set from the "isFirstRec" extra; it switches on payment setup in initTitle, the first-charge
     * analytics events and the first-charge rule tips on the right title button.
     */
    private boolean isFirstRec;
    /**
     * Set only by onShowPayDialog when it opens the recharge dialog; after that, a successful
     * order check refreshes the quick-recharge view instead of the first-charge view.
     */
    private boolean isOpenDialogRecharge;
    private boolean isFromBottom;
    private boolean isFromAlphaCenter;
    private ImageView imgShare;

    protected View view;

    //底部弹窗
    private PopupWindow popupWindow;

    private UserInfo userInfo;

    private TitleBar mTitleBar;
    /**
     * Request tag matched by every IRechargeClient callback here; the literal 102 passed to
     * createOrder and verifyOrder calls equals it.
     */
    public static final int PAGE_TAG = 102;
    private static final String POSITION = "position";
    private static final int DEFAULT_TITLE_BAR_HEIGHT = 50;
    private final WebViewInfo webViewInfo = null;
    private CommonWebViewActivity mActivity;
    private final String[] mCheckImageSuffix = new String[]{ // 检测的图片后缀
            ".png",
            ".jpg",
            ".webp",
            ".gif",
    };
    /**
     * Created once per activity instance and added or re-shown by showFragment on every resume;
     * all page actions go through it.
     */
    private final CommonWebViewFragment fWebFragment = CommonWebViewFragment.newInstance(false);

    private boolean enableTitleBarBg = false;

    private final PayCore mPayCore = ChannelManage.get().getPayCore();

    /**
     * Holds server charge record IDs between order creation and the billing result. A
     * PriorityQueue returns the smallest ID in natural String order, not the first one added, so
     * with several pending orders poll() and remove() take the lexicographically smallest.
     */
    private final Queue<String> mChargeRecordQueue = new PriorityQueue<>();

    /**
     * Time of the last accepted onStartPay call, or 0 once the debounce window has been reset.
     */
    private long mOnStartPayTime = 0L;

    RechargeGoldsDialog mRechargeDialog;

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCreateGoogleOrder(CreatOrderBean orderBean, int payType, String sku, int reqId) {
        // Ignores results for requests made by other screens with a different tag.
        if (reqId != PAGE_TAG) {
            return;
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only payType 2 goes on to billing; other order types just close the progress dialog.
        if (payType != 2) return;
        String chargeRecordId = orderBean.getRecordId();
        // Queued before billing starts so that onPayOrder can find the record ID when the purchase
        // completes.
        mChargeRecordQueue.add(chargeRecordId);
        startPay(sku, chargeRecordId);
        try {
            LogUtil.d(TAG, "onGetCreateGoogleOrder -> sku:%s, mChargeRecordQueue:%s, chargeRecordId:%s",
                    sku,
                    mChargeRecordQueue,
                    chargeRecordId
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCreateGoogleOrderFail(String error, int reqId) {
        if (reqId != PAGE_TAG) {
            return;
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastUtil.showLong(this, error);
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCheckGoogleOrder(CheckGoogleOrderBean bean, int reqId) {
        // On success, refreshes the recharge view that matches how the purchase was opened: quick
        // recharge if the dialog was opened, first charge otherwise. Then it refreshes balance and
        // wallet and shows the success toast.
        if (PAGE_TAG != reqId) return;
        try {
            if (fWebFragment != null) {
                if (!isOpenDialogRecharge) {
                    fWebFragment.refreshFirsrRechangView();
                } else {
                    fWebFragment.refreshQuickRechangView();
                }

                fWebFragment.refreshRecBalanceView();
            }
            CoreManager.getCore(IPayCore.class).getWalletInfoOfSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("VerifyOrder.onGetCheckGoogleOrder.suc -> " + (bean == null ? "null" : bean.getData()));
        checkFinishByRecharge();
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCheckGoogleOrderFail(String error, boolean needFeedback, int reqId) {
        if (PAGE_TAG != reqId) return;
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // needFeedback selects the delayed-credit message instead of a plain error, and then
            // also starts a live-time check posted to this screen's handler with code 101.
            ToastUtil.showLongRes(this, needFeedback ? R.string.goldDelaySuccess : R.string.error);
            if (needFeedback) LiveTime.get().checkLiveTime(getHandler(), 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("VerifyOrder -> onGetCheckGoogleOrder.fail -> " + error);
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCheckHuaweiOrder(int reqId) {
        // Same success handling as the Google check, for the Huawei channel.
        if (PAGE_TAG != reqId) return;
        try {
            if (fWebFragment != null) {
                if (!isOpenDialogRecharge) {
                    fWebFragment.refreshFirsrRechangView();
                } else {
                    fWebFragment.refreshQuickRechangView();
                }

                fWebFragment.refreshRecBalanceView();
            }
            CoreManager.getCore(IPayCore.class).getWalletInfoOfSelf();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("VerifyOrder.onGetCheckHuaweiOrder.suc");
        checkFinishByRecharge();
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCheckHuaweiOrderFail(String error, int reqId) {
        if (PAGE_TAG != reqId) return;
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ToastUtil.showLong(this, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.e("VerifyOrder -> onGetCheckHuaweiOrder.fail -> " + error);
    }

    /**
     * Returns 0, so onCreate falls back to the default layout; subclasses return their own layout,
     * and the full-screen layout also makes the title bar white in initTitle.
     */
    public int onLayoutResId() {
        return 0;
    }

    /**
     * Shared end of both successful order checks: shows a success toast and closes any progress
     * dialog.
     */
    private void checkFinishByRecharge() {
        try {
            ToastUtil.showLong(this, getString(R.string.success));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns off the transition animation of the starting screen when the context is an Activity;
     * any other context, null included, fails the instanceof test and nothing happens.
     */
    public static void defOverridePendingTransition(Context context) {
        Reference<Context> smallWindowActivityReference = new WeakReference<>(context);
        if (!(smallWindowActivityReference.get() instanceof Activity)) {
            return;
        }
        if (smallWindowActivityReference.get() == null) {
            return;
        }
        ((Activity) smallWindowActivityReference.get()).overridePendingTransition(0, 0);
        smallWindowActivityReference.clear();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
    }

    private void initPay() {
        // The pay core gets this screen's handler and listener; init runs only when the core is
        // not connected yet, otherwise resultType is set to true at once.
        mPayCore.setHandler(getHandler());
        mPayCore.registerChancelPay(new IChancelPay() {
            @Override
            public void onPurchasesLoadFinish() {

            }

            @Override
            public void onPayResult(boolean b1, int responseCode, String msg) {
            }

            @Override
            public void onPayOrder(String orderId, String purchaseToken, List<String> skus) {
                // payType 1 skips verification here; 0 verifies through Google and any other value
                // through Huawei.
                if (BasicConfig.payType == 1) return;

                // 取出一条充值记录ID(订单)
                String chargeRecordID = mChargeRecordQueue.poll();
                if (chargeRecordID == null) return;

                // Cleared before the loop so the pay core's order list holds only the skus of this
                // order, and only those whose Sku info it knows.
                mPayCore.clearPayOrder();

                String uid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                for (String sku : skus) {
                    if (BasicConfig.payType == 0) {
                        CoreManager.getCore(IRechargeCore.class).verifyOrderGoogle(chargeRecordID, orderId, sku, purchaseToken, uid, 102);
                    } else {
                        CoreManager.getCore(IRechargeCore.class).verifyOrderHuawei(chargeRecordID, sku, purchaseToken, "2", uid, 102);
                    }
                    LogUtil.d("GoldsFragment", "GoldsFragment ->chargeRecordID:%s, sku:%s, purchaseToken:%s, mPayType: %s", chargeRecordID, sku, purchaseToken, BasicConfig.payType);
                    Sku skuInfo = mPayCore.getSku(sku);
                    if (skuInfo != null) {
                        mPayCore.addPayOrder(orderId, skuInfo);
                    }
                }
                LogUtil.d(TAG, "onPayOrder -> chargeRecordId:%s, queue:%s", chargeRecordID, mChargeRecordQueue.size());
            }

            @Override
            public boolean onPurchases(String sku, String errorStr, @Nullable String purchaseResult, @Nullable String purchaseResultSignature, List<String> extras) {

                return false;
            }

            @Override
            public void onPurchasesFail() {
                try {
                    // Removes one pending record ID when a purchase fails; the hasNext check keeps
                    // remove() from throwing on an empty queue.
                    if (mChargeRecordQueue.iterator().hasNext()) {
                        mChargeRecordQueue.remove();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.d(TAG, "onPurchasesFail -> queue:%s", mChargeRecordQueue);
            }

            @Override
            public void onPurchasesUserCanceled(String orderId) {
                try {
                    // remove() throws NoSuchElementException when the queue is empty; the catch
                    // keeps that from ending the callback before the dialog is dismissed.
                    mChargeRecordQueue.remove();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.d(TAG, "onPurchasesUserCanceled -> queue:%s", mChargeRecordQueue);
            }

            @Override
            public void onPurchasesOtherCode(String orderId, int responseCode, String msg) {
                try {
                    // Same removal as the cancel case, for any other response code from billing.
                    mChargeRecordQueue.remove();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.d(TAG, "onPurchasesOtherCode -> code：%s, msg:%s, queue:%s", responseCode, msg, mChargeRecordQueue);
            }
        });
        if (!mPayCore.isConnectionSuccess()) {
            mPayCore.init(this, connectionSuccess -> {
                if (!connectionSuccess) {
                    ToastUtil.showLongRes(this, R.string.error);
                }
                // resultType gates both onStartPay and startPay; it stays false until this
                // callback reports a successful connection.
                resultType = connectionSuccess;
            });
        } else {
            resultType = true;
        }
        List<String> inAppSkus = new ArrayList<>(); //商品sku合集
        inAppSkus.add("firstcharge_1200");
        inAppSkus.add("firstcharge_1201");
        inAppSkus.add("firstcharge_260000");
        // Queries the three first-charge products; the result is uploaded as a crash log whenever
        // the URL set is not production or result.checkResult() returns true, and it is logged in
        // every case.
        mPayCore.querySkuOfInApp(inAppSkus, result -> {
            if (!UriProvider.isProductUrl() || result.checkResult()) {
                CoreManager.getCore(ICrashCore.class).uploadCrashLog(result.toString());
            }
            LogUtil.d(TAG, "onGetRechargeList -> result:" + result);
        });

    }

    /**
     * Runs only for full-page screens, from initView. It styles the title bar, sets up payment for
     * first-charge pages and switches to option mode.
     */
    private void initTitle() {
        //无标题栏时关闭该功能
        if (!enableTitleBarBackground()) {
            mTitleBar.setBackgroundColor(Color.TRANSPARENT);
            if (view != null) view.setBackgroundColor(Color.TRANSPARENT);
        } else {
            Utils.setMainPageTopBgUrl(mTitleBar, enableTitleBarBg ? -1 : 0);
            if (view != null && enableTitleBarBg) {
                Utils.setStatusBarBgUrl(view);
            }
        }

        // White text and a white back icon are used on the image background or on the full-screen
        // layout; black otherwise.
        boolean isLightTheme = enableTitleBarBg || onLayoutResId() == R.layout.activity_full_common_web_view;
        mTitleBar.setTitleTextColor(isLightTheme ? R.color.colorWhite : R.color.colorBlack);
        mTitleBar.setLeftResource(isLightTheme ? R.drawable.icon_back_white : R.drawable.icon_back_black);

        mTitleBar.setTitleInterface(this);

        if (isFirstRec) {
            initPay();
        }
        // With an option, the right side shows the option text, the left icon changes and the
        // centre title is cleared; ClickRight then opens the rules page.
        if (option != null) {
            mTitleBar.setShowRight(0);
            mTitleBar.setRightTextColor(R.color.colorWhite);
            mTitleBar.setRightText(option);
            mTitleBar.setLeftResource(R.drawable.icon_union);
            mTitleBar.setTitleTextView("");
        }
    }

    // 重写设置 title 字段（优先级高于 JS 标题）
    public String setTitleString() {
        // Subclasses return a fixed title; a non-empty value is set in initView, and page titles
        // are then dropped while ignoreWebTitleWhenSet is true.
        return null;
    }

    // 忽略 JS 标题（仅在 setTitleString 不为空时生效）
    public boolean ignoreWebTitleWhenSet() {
        return true;
    }

    private void initView() {
        // Registration for ShowPayEvent and StartPayEvent; onDestroy undoes it.
        EventHelper.register(this);

        view = findView(R.id.view);
        mTitleBar = findViewById(R.id.titlebar);
        imgShare = findViewById(R.id.img_share);

        String titleString = setTitleString();
        LogUtil.d(TAG, "CommonWeb.setTitleString -> " + titleString);
        if (!TextUtils.isEmpty(titleString)) {
            mTitleBar.setCentreTitle(titleString);
            mTitleBar.setTitleTextView(titleString);
        }

        // Window-style launches hide the status bar view and title bar, and make the web view
        // transparent with no loading dialog; initTitle is not called for them, so payment setup
        // and resultType stay unset.
        if (isFromBottom || isFromAlphaCenter) {    //窗口类型
            view.setVisibility(View.GONE);
            try {
                ViewGroup titleLayout = findView(R.id.fl_title_bar_layout);
                if (titleLayout != null) titleLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            fWebFragment.setInterceptLoadingDialog(true);
            fWebFragment.setTransparentWebView();
        } else {
            //设置透明状态栏
            ImmersionBar.with(this)
                    .statusBarView(view)
                    .init();
            view.setVisibility(View.VISIBLE);

            initTitle();

            fWebFragment.setOnTitleListener(title -> {
                // 当 SetTitleString 值不为空时忽略该标题
                if (!TextUtils.isEmpty(titleString) && ignoreWebTitleWhenSet()) return;

                if (!TextUtils.isEmpty(title)) {
                    // Titles that look like image file names are blanked, e.g. "Banner.PNG "
                    // lowercases and trims to "banner.png", which contains ".png", so the bar
                    // shows an empty title.
                    for (String suffix : mCheckImageSuffix) {
                        if (title.toLowerCase().trim().contains(suffix)) {
                            title = "";
                            mTitleBar.setTitleTextView(title);
                            return;
                        }
                    }
                    mTitleBar.setTitleTextView(title);
                } else {
                    title = "";
                    mTitleBar.setTitleTextView(title);
                }
            });
        }
    }

    private void showFragment() {
        try {
            // This runs on every onResume. The branch runs only while the tag "WebFragment" is not
            // held by fWebFragment, and it drops any restored fragment that holds the tag.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment tagged = fm.findFragmentByTag("WebFragment");
            if (tagged != fWebFragment) {
                if (tagged != null) ft.remove(tagged);
                ft.add(R.id.cwv_fl_layout, fWebFragment, "WebFragment");
            }
            ft.show(fWebFragment);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All start variants pass the page in the "url" extra; the overloads differ only in the extra
     * flag they add and in the transition used.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
        defOverridePendingTransition(context);
    }

    public static void start(Context context, String url, int position) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("position", position);
        context.startActivity(intent);
        defOverridePendingTransition(context);
    }

    public static void start(Context context, String url, String option) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("option", option);
        context.startActivity(intent);
        defOverridePendingTransition(context);
    }

    public static void start(Context context, String url, boolean isFirstRec) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isFirstRec", isFirstRec);
        context.startActivity(intent);
        defOverridePendingTransition(context);
    }

    /**
     * Uses the center alpha fade-in as the enter animation; finish() then plays the bottom-out
     * exit because "fromBottom" is set.
     */
    public static void startFromBottom(Context context, String url) {
        startFromBottom(context, url, false);
    }

    public static void startFromBottom(Context context, String url, boolean isFirstRec) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isFirstRec", isFirstRec);
        intent.putExtra("fromBottom", true);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_center_alpha_in, 0);
        }
    }

    public static void startFromAlphaCenter(Activity activity, String url) {
        startFromAlphaCenter(activity, url, false);
    }

    public static void startFromAlphaCenter(Context context, String url, boolean isFirstRec) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isFirstRec", isFirstRec);
        intent.putExtra("fromAlphaCenter", true);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_center_alpha_in, 0);
        }
    }

    public static void startAndTitleBagBg(Context context, String url) {
        startAndTitleBagBg(context, url, CommonWebViewActivity.class);
    }

    /**
     * The class argument lets a subclass of this screen be launched with the title bar image
     * background enabled.
     */
    public static void startAndTitleBagBg(Context context, String url, Class<?> clz) {
        Intent intent = new Intent(context, clz);
        intent.putExtra("url", url);
        intent.putExtra("enableTitleBarBg", true);
        context.startActivity(intent);
        defOverridePendingTransition(context);
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    /**
     * 是否启用标题栏背景
     */
    public boolean enableTitleBarBackground() {
        return true;
    }

    /**
     * 根据是否显示标题栏设置网页布局的上边距
     */
    public void setLinearLayout(boolean isShowTitleBar) {
        ViewGroup mCwvFlayout = findView(R.id.cwv_fl_layout);
        ViewGroup.MarginLayoutParams layoutParams;
        layoutParams = (ViewGroup.MarginLayoutParams) mCwvFlayout.getLayoutParams();
        layoutParams.topMargin = com.ellevik.ybcomponent.Utils.dp2Px(this, isShowTitleBar ? DEFAULT_TITLE_BAR_HEIGHT : 0);
    }

    public View getStatusBarView() {
        return view;
    }

    private void setListener() {
        imgShare.setOnClickListener(v -> {
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Intent in = getIntent();
        // Read before super.onCreate, so onTranslucentActivity, which depends on these flags,
        // already answers correctly from super.onCreate onward.
        isFromBottom = in.getBooleanExtra("fromBottom", false);
        isFromAlphaCenter = in.getBooleanExtra("fromAlphaCenter", false);

        super.onCreate(savedInstanceState);

        int layoutResId = onLayoutResId();
        // A layout ID of 0 means the default web layout.
        setContentView(layoutResId == 0 ? R.layout.activity_def_common_web_view : layoutResId);

        url = getIntent().getStringExtra("url");
        option = getIntent().getStringExtra("option");
        enableTitleBarBg = getIntent().getBooleanExtra("enableTitleBarBg", false);
        isFirstRec = getIntent().getBooleanExtra("isFirstRec", false);
        //得到当前用户信息
        userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();

        LogUtil.i(TAG, "url:%s , isFirstRec:%s, isFromBottom:%s, isFromAlphaCenter:%s, userInfo:%s", url, isFirstRec, isFromBottom, isFromAlphaCenter, userInfo);

        mActivity = this;

        // initView needs the flags and option read above, since initTitle and payment setup depend
        // on them.
        initView();

        setListener();
        if (isFirstRec) {
            AnalyticsTracker.getInstance().logNameOnlyEvent("FirstChargeEntrance_GoldRechargePage", CoreManager.getCore(IAuthCore.class).getCurrentUid());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the game manager's fragment and stops receiving the page events registered in
        // initView.
        GameManager.getInstance().clearFragment();

        EventHelper.unregister(this);
    }

    /**
     * Starts billing for a created order. The user ID and charge record ID are DES-encrypted and
     * sent along with the purchase; a null sku shows an error and runs payment setup again.
     */
    private void startPay(String sku, String chargeRecordId) {
        if (getContext() == null) return;

        if (!resultType) return;

        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (sku != null) {
            mPayCore.launchBillingFlow(this, sku, DesCipherUtil.encryptQuietly(ObjUtils.parseString(uid)), DesCipherUtil.encryptQuietly(chargeRecordId));
            LogUtil.d("startPay -> sku -> " + sku + getContext());
        } else {
            try {
                ToastUtil.showLong(this, getString(R.string.error));
            } catch (Exception e) {
                e.printStackTrace();
            }
            initPay();
        }
    }

    /**
     * True only after the pay core has reported a connection in initPay; false blocks onStartPay
     * and startPay.
     */
    private boolean resultType;

    /**
     * Closes the progress dialog shown by applyDeleteAccount and loads the page that shows the
     * submitted deletion request for the current user.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onApplyDeleteAccountSuc() {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception ignored) {
        }
        //注销账号提交记录
        reload(BaseUrl.getSubmittedByDeleteAccount(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onApplyDeleteAccountFail(int code, String message) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception ignored) {
        }
        toast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPayDialog(ShowPayEvent showPayEvent) {
        // Any type other than -1 opens a new web screen: mode 3 for URLs containing
        // "allo/myGuess", mode 0 for the rest. Type -1 opens the recharge dialog.
        if (showPayEvent.getType() != -1) {
            if (showPayEvent.getUrl().contains("allo/myGuess")) {
                NewCommonWebActivity.startNewWebView(mActivity, showPayEvent.getUrl(), 3);
            } else {
                NewCommonWebActivity.startNewWebView(mActivity, showPayEvent.getUrl(), 0);
            }
        } else {
            isOpenDialogRecharge = true;
            // The dialog is created once and reused; if it is showing it is dismissed before
            // show() and updateGold() refresh it.
            if (mRechargeDialog == null) {
                mRechargeDialog = RechargeGoldsDialog.showDialog(this, 1, PAGE_TAG);
            } else {
                if (mRechargeDialog.isShowing()) {
                    mRechargeDialog.dismiss();
                }
                mRechargeDialog.show();
                mRechargeDialog.updateGold();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartPay(StartPayEvent event) {
        LogUtil.d(TAG, "VerifyOrder.onStartPay -> resultType:%s, event:%s", resultType, event);
        // Does nothing until payment setup has connected.
        if (!resultType) return;
        // 600ms 内的重复请求忽略
        if (mOnStartPayTime == 0) {
            mOnStartPayTime = System.currentTimeMillis();
        } else {
            if ((System.currentTimeMillis() - mOnStartPayTime) > 600) {
                mOnStartPayTime = 0;
            } else {
                LogUtil.d(TAG, "VerifyOrder.onStartPay -> wait...");
                return;
            }
        }

        try {
            getDialogManager().showProgressDialog(this, R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 创建充值订单
        String uid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Creates the order on the server with this screen's tag; onGetCreateGoogleOrder then gets
        // the record ID and starts billing.
        if (BasicConfig.payType == 0) {
            CoreManager.getCore(IRechargeCore.class).createOrderGoogle(event.getProductId(), uid, 1, 2, 102);
        } else {
            CoreManager.getCore(IRechargeCore.class).createOrderHuawei(event.getProductId(), uid, 4, 2, 102);
        }
        LogUtil.d(TAG, "VerifyOrder.onStartPay -> uid:%s, payType:%s", uid, BasicConfig.payType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Billing gets every result first; a successful password check then runs the same path as
        // a successful deletion request.
        mPayCore.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VerifyPwdActivity.REQ_CODE
                && resultCode == RESULT_OK) {
            onApplyDeleteAccountSuc();
            LogUtil.d(TAG, "DeleteAccount.onActivityResult -> requestCode:%s, resultCode:%s, data:%s", requestCode, resultCode, data);
        }
    }

    /**
     * 注销账号
     */
    public void applyDeleteAccount() {
        try {
            getDialogManager().showProgressDialog(CommonWebViewActivity.this, R.string.waiting);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result comes back through onApplyDeleteAccountSuc or onApplyDeleteAccountFail, which
        // both close the waiting dialog.
        CoreManager.getCore(IAuthCore.class).applyDeleteAccount(null);
    }

    public String getOption() {
        return option;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the fragment is added once and shown again after the screen
        // returns.
        showFragment();
    }

    @Override
    public boolean onTranslucentActivity() {
        return isFromBottom || isFromAlphaCenter;
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation: bottom-out for bottom launches, center fade-out for alpha-center
        // launches, none otherwise.
        overridePendingTransition(0,
                isFromBottom ? R.anim.anim_bottom_out : isFromAlphaCenter ? R.anim.anim_center_alpha_out : 0
        );
    }

    @Override
    public void ClickBack(View v) {
        if (getActivity() == null) return;
        // The fragment gets the back press first; the screen closes only when the fragment does
        // not handle it, and first-charge pages log the close event.
        if (!fWebFragment.onBackPressed()) {
            getActivity().finish();
            if (isFirstRec) {
                AnalyticsTracker.getInstance().logNameOnlyEvent("CloseButton_FirstChargePage"
                        , CoreManager.getCore(IAuthCore.class).getCurrentUid());
            }
        }
    }

    @Override
    public void ClickRight(View v) {
        // First-charge pages show the rule tips; option pages open the rules page in mode 2;
        // otherwise the click does nothing.
        if (isFirstRec) {
            popRuleTips(v, 0);
        } else if (option != null) {
            NewCommonWebActivity.startNewWebView(this, BaseUrl.getWorldCuprules(CoreManager.getCore(IAuthCore.class).getCurrentUid()), 2);
        }
    }

    public void popRuleTips(View v, int ranking) {
        // The popup and its layout are created once, so the layout choice made from isFirstRec on
        // the first call is kept for later calls.
        if (popupWindow == null) {
            View upView = View.inflate(this, isFirstRec ? R.layout.pw_common_bottom_tips : R.layout.pw_common_bottom_tips2, null);
            popupWindow = new BasePopupWindow(upView);
        }
        popupWindow.setWidth(com.ellevik.ybcomponent.Utils.dp2Px(this, 300));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        TextView tvContent = popupWindow.getContentView().findViewById(R.id.tv_tips_content);
        try {
            // First-charge pages show the badge tips; other pages show the ranking text chosen by
            // ranking, with a background that follows the RTL direction.
            int contentId = isFirstRec ? R.string.dress_up_badge_tips : ranking == 0 ? R.string.according_to_the_number : R.string.the_list_is_ranked;
            if (0 != contentId) {
                if (!isFirstRec) {
                    if (SystemUtils.isRtlLayout()) {
                        tvContent.setBackgroundResource(R.drawable.shapetextview_bg_left);
                    } else {
                        tvContent.setBackgroundResource(R.drawable.shapetextview_bg_right);
                    }
                }
                tvContent.setText(contentId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Focusable and outside-touchable, so a tap outside the popup closes it.
        popupWindow.showAsDropDown(v, 0, 0);
        if (isFirstRec) {
            AnalyticsTracker.getInstance().logNameOnlyEvent("Help_FirstChargePage_FirstChargePage"
                    , CoreManager.getCore(IAuthCore.class).getCurrentUid());
        }
    }

    @Override
    public void onBackPressed() {
        // With no page loaded, normal back handling runs at once.
        String url = fWebFragment == null ? null : fWebFragment.getUrl();
        if (url == null || TextUtils.isEmpty(url)) {
            super.onBackPressed();
            return;
        }

        JSInterface js = fWebFragment.getJsInterface();
        String pageName;
        try {
            pageName = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?") - 5);
        } catch (Exception e) {
            e.printStackTrace();

            pageName = "onBackPressed";
        }
        // The page is told it is closing before the fragment decides whether it handles the back
        // press.
        if (js != null) js.toClosePage(pageName);
        if (!fWebFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public void showImageChooser() {
        fWebFragment.showImageChooser();
    }

    public void reload() {
        if (fWebFragment != null) fWebFragment.reload();
    }

    /**
     * Used after a deletion request to show the submitted page in place of the current one.
     */
    public void reload(String url) {
        if (fWebFragment != null) fWebFragment.reload(url);
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // ViewModels created through this screen's default factory receive an empty set of
        // creation extras.
        return CreationExtras.Empty.INSTANCE;
    }
}
