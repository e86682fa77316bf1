/*
 * Shows the user's coin balance and a three-column grid of recharge packages, and runs a purchase
 * through either Google Play Billing or a payssion web checkout. A tap on a package
 * (onAdapterItemClick) stores its position and bean. It then calls googlePay directly or opens
 * PayWayNewDialog, which calls back googlePay or payssionPay. The Google path is a chain of
 * asynchronous steps: creatOrderGoogle on the server, onGetCreatGoogleOrder saving the record id,
 * startPay querying SKU details, launchBillingFlow, the PurchasesUpdatedListener, handlePurchase
 * consuming and verifying, and onGetCheckGoogleOrder adding coins. mPosition, mSelectChargeBean
 * and chargeRecordId carry state between those steps, so initiate must have built billingClient
 * and loaded mProuctList before a purchase can start.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.util.EmptyUtils;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.ui.me.callback.PayWayListener;
import com.pelridor.selnerex.common.ui.me.user.dialog.PayWayNewDialog;
import com.pelridor.selnerex.common.ui.me.wallet.adapter.ChargeAdapter;
import com.pelridor.selnerex.common.ui.me.wallet.event.OnRechargeSucEvent;
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshCountryEvent;
import com.pelridor.selnerex.common.ui.me.wallet.event.RefreshGoldEvent;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.ChangeTypeface;
import com.pelridor.selnerex.common.ui.widget.CheckIsTourstor;
import com.pelridor.selnerex.common.utils.BitmapUtil;
import com.pelridor.selnerex.common.utils.ContactUsUtil;
import com.pelridor.selnerex.common.utils.NumberFormatUtils;
import com.pelridor.selnerex.common.view.FireBase;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.bean.ChargeBean;
import com.pelridor.xchat_core.pay.bean.CheckGoogleOrderBean;
import com.pelridor.xchat_core.pay.bean.CreatOrderBean;
import com.pelridor.xchat_core.pay.bean.PayPmidBean;
import com.pelridor.xchat_core.recharge.IRechargeClient;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.pelridor.xchat_core.recharge.bean.FirstRechargeBean;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.BasicConfig;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeFragment extends BaseFragment implements PayWayListener {
    private static final String TAG = ExchangeFragment.class.getSimpleName();
    /**
     * Pay-way tags passed to the FireBase checkout and cancel events, so each analytics record
     * names the channel that was used.
     */
    private static final String PAY_WAY_GOOGLE = "google";
    private static final String PAY_WAY_PAYSSION = "payssion";
    //数字币余额图标
    @BindView(R.id.golds_ll_my_golds)
    LinearLayout llMyGolds;
    //数字币数量
    @BindView(R.id.text_gold_num)
    TextView mTextGoldNumber;
    //充值面额目录
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private ChargeAdapter mAdapter;
    /**
     * Package picked by the last accepted tap; every checkout and failure log reads it, so those
     * callbacks assume a tap has already happened.
     */
    private ChargeBean mSelectChargeBean;
    // 数字币
    private int goldNum;
    /**
     * Package list from the server, replaced only by a non-empty response; startPay builds its SKU
     * query from it and onGetCheckGoogleOrder indexes it by mPosition.
     */
    private List<ChargeBean> mProuctList;

    /**
     * Channel switches read from PrefsConfig in onFindViews; when the keys are absent Google
     * defaults to on and payssion to off.
     */
    private boolean mIsPayssionOpen, mIsGooglePayOpen;
    /**
     * Pay methods handed to PayWayNewDialog: an optional Google entry followed by the payssion
     * methods for the current country.
     */
    private List<PayPmidBean> mCompletePmidsBeans = new ArrayList<>();
    /**
     * Becomes true once a location-based RefreshCountryEvent is handled; after that only
     * location-based events can trigger a new pmid request.
     */
    private boolean mHadRequestPmidsByLocation = false;

    /**
     * 添加所需要的google pay选项，也需要添加所需要的payssion的pmid的数据。
     *
     * @param originList payssion的支付方式列表
     * @return List<PayPmidBean>
     */
    private List<PayPmidBean> genCompletePmidsBeans(List<PayPmidBean> originList) {
        // Clears and refills the field itself, so the returned list is the same instance and
        // callers that assign it back change nothing but its contents.
        mCompletePmidsBeans.clear();
        // The Google entry is added first, so it is the first item of the list whenever that
        // channel is enabled.
        if (mIsGooglePayOpen) {
            mCompletePmidsBeans
                    .add(new PayPmidBean("google_pay", getString(R.string.google_pay),
                            BitmapUtil.getResourcesUri(getContext(), R.drawable.icon_google_pay)));
        }
        // list不为空时，将originList里的数据添加进mCompletePmidsBeans
        if (!EmptyUtils.isEmpty(originList))
            mCompletePmidsBeans.addAll(originList);

        return mCompletePmidsBeans;
    }

    /**
     * 创建实例，参数存入Bundle
     *
     * @param gold    数字币数量
     * @param diamond 钻石数量
     * @return ExchangeFragment
     */
    public static ExchangeFragment getInstance(int gold, int diamond) {
        // The keys must match those read in onFindViews; "from" is not set here, so a fragment
        // built this way takes the default analytics branch.
        Bundle bundle = new Bundle();
        bundle.putInt("gold", gold);
        bundle.putInt("diamond", diamond);
        ExchangeFragment fragment = new ExchangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Entry source read from the arguments; empty means the plain recharge screen, while
     * "community", "store" or "room" select different FireBase event names on entry and on
     * success.
     */
    private String from;

    /**
     * 获取支付-点击日志的bundle。
     *
     * @param amount 充值金额
     * @param payWay 支付方式
     * @return {@link Bundle}
     */
    private Bundle getPayClicLogUtilEventBundle(double amount, String payWay) {
        // Build type is written as "debug" or "release" according to BasicConfig, next to the pay
        // way and amount.
        Bundle bundle = new Bundle();
        bundle.putString(FireBase.BUNDLE_KEY_PAY_WAY, payWay);
        bundle.putDouble(FireBase.BUNDLE_KEY_PAY_AMOUNT, amount);
        bundle.putString(FireBase.BUNDLE_KEY_BUILD_TYPE, BasicConfig.INSTANCE.isDebuggable() ? "debug" : "release");
        return bundle;
    }

    /**
     * The order id and reason keys are added only when non-empty, so a null or "" value leaves
     * that key out of the bundle.
     */
    private Bundle getPayFailedLogEvent(String payWay, @Nullable String rechargeRecordId, @Nullable String failedReason) {
        Bundle bundle = new Bundle();
        bundle.putString(FireBase.BUNDLE_KEY_BUILD_TYPE, BasicConfig.INSTANCE.isDebuggable() ? "debug" : "release");
        bundle.putString(FireBase.BUNDLE_KEY_PAY_WAY, payWay);
        if (!TextUtils.isEmpty(rechargeRecordId)) {
            bundle.putString(FireBase.BUNDLE_KEY_PAY_ORDER_ID, rechargeRecordId);
        }
        if (!TextUtils.isEmpty(failedReason)) {
            bundle.putString(FireBase.BUNDLE_KEY_PAY_FAILED_REASON, failedReason);
        }
        return bundle;
    }

    /* ================ google pay  ============= */
    private BillingClient billingClient;
    /**
     * Adapter position of the last tapped package; it picks the SkuDetails entry to launch and
     * also the package whose coins are added after verification.
     */
    private int mPosition;
    /**
     * Server order id from onGetCreatGoogleOrder, sent along when the purchase is verified.
     */
    private String chargeRecordId;

    /**
     * 消耗购买成功的订单，并交给服务器验证
     *
     * @param purchase
     */
    private void handlePurchase(Purchase purchase) {
        // Consuming the purchase lets the same in-app product be bought again; server verification
        // is requested separately right after, without waiting for the consume result.
        ConsumeParams.Builder consumeBuilder = ConsumeParams.newBuilder();
        consumeBuilder.setPurchaseToken(purchase.getPurchaseToken());
        ConsumeParams consumeParams = consumeBuilder.build();

        // The consume callback takes no action for any response code, OK included.
        ConsumeResponseListener listener = (billingResult, outToken) -> {
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    //订单已确认
                    break;
                default:
                    break;
            }
        };
        // The verify request sends the server record id, the "false" flag, the Play order id, the
        // first SKU of the purchase, its token and the current uid.
        billingClient.consumeAsync(consumeParams, listener);
        //onPurchase成功，一次购买只包含一个商品
        String productId = purchase.getSkus().get(0);
        // 准备验证购买信息
        CoreManager.getCore(IRechargeCore.class).verifyOrderGoogle(chargeRecordId, "false", purchase.getOrderId(),
                productId, purchase.getPurchaseToken(), String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // The progress dialog is shown only while the fragment is attached; onGetCheckGoogleOrder
        // or onGetCheckGoogleOrderFail dismisses it.
        if (getLifecycleActivity() != null) {
            getDialogManager().showProgressDialog(getContext(), R.string.loading);
        }
    }

    /**
     * item父条目的 单击监听
     *
     * @param adapter  数据适配器
     * @param view     父容器
     * @param position 当前条目位置
     */
    private void onChargeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Plain grid taps pass isGiftRecharge=false, so they go through the full channel choice.
        onAdapterItemClick(position, false);
    }

    /**
     * 初始化Google pay 配置
     */
    private void initGooglePay() {
        // Builds the client with the class-level purchase listener; pending purchases are enabled
        // before build as this Billing API requires.
        BillingClient.Builder builder = BillingClient.newBuilder(mContext);
        builder.setListener(listener);//设置购买成功失败回调
        builder.enablePendingPurchases();
        billingClient = builder.build();
        if (billingClient.isReady()) {//关闭
            billingClient.endConnection();
        }
        //连接Google Play结算服务
        billingClient.startConnection(new BillingClientStateListener() {
            //建立连接
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Every response code, OK included, ends in the same break, so the setup outcome
                // leaves no state behind.
                switch (billingResult.getResponseCode()) {
                    //连接成功。在这里开始查询价格和商品
                    case BillingClient.BillingResponseCode.OK:
                        break;
                    case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED://连接失败，谷歌支付的服务，与该客户端尚未连接
                    case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE://连接失败，当前无连接
                    case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE://由于API版本不支持，请求的功能未完成。
                    case BillingClient.BillingResponseCode.SERVICE_TIMEOUT://请求超时
                    case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE://请求的产品未出售。
                    case BillingClient.BillingResponseCode.DEVELOPER_ERROR://API操作无效或结算客户端配置错误。
                    case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED://提供的服务无效。
                    case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED://失败原因：用户再次购买已购的一次性商品
                    case BillingClient.BillingResponseCode.ITEM_NOT_OWNED://失败原因：用户尝试使用未拥有的商品来使用服务
                    case BillingClient.BillingResponseCode.ERROR://Google Play 无法在交易期间执行所请求的后台操作
                    case BillingClient.BillingResponseCode.USER_CANCELED://用户已取消购买
                    default:

                        break;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Called by the contact button listeners set in onSetListener.
     */
    private void contactWhatsApp(View view) {
        ContactUsUtil.contactUsOfWhatsApp(getContext());
    }

    private void contactEmail(View view) {
        ContactUsUtil.contactUsOfEmail(getContext());
    }

    /**
     * 查询到商品详情后，发起Google购买流程。
     *
     * @param billingResult   购买结果模型
     * @param skuDetailsList: 详情列表
     */
    private void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        // A non-OK result ends here silently; the loading dialog from googlePay was already
        // dismissed in onGetCreatGoogleOrder.
        switch (billingResult.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                if (skuDetailsList == null || skuDetailsList.size() <= 0) {
                    return;
                }
                //到达要购买的项目
                if (mPosition >= skuDetailsList.size()) {
                    // The entry is chosen by the grid index: tapping the third package (position
                    // 2) launches skuDetailsList.get(2), and a shorter list returns silently.
                    return;
                }
                // launchBillingFlow needs an activity, so a detached fragment stops here.
                if (getLifecycleActivity() == null) {
                    return;
                }
                getDialogManager().dismissDialog();
                // 检索商品详细信息
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails((SkuDetails) skuDetailsList.get(mPosition));
                BillingFlowParams flowParams = builder.build();
                //启动购买流程
                BillingResult resultCode = billingClient.launchBillingFlow(getLifecycleActivity(), flowParams);
                // The purchase outcome itself arrives later through the PurchasesUpdatedListener
                // field.
                resultCode.getResponseCode();
                break;
            default:
                break;
        }
    }

    /**
     * 根据支付渠道作出对应的响应。
     *
     * @param position
     */
    private void onAdapterItemClick(int position, boolean isGiftRecharge) {
        // When CheckIsTourstor.isTourstor returns true the tap ends before any state changes, so
        // mPosition and mSelectChargeBean keep their previous values.
        if (CheckIsTourstor.isTourstor(getChildFragmentManager())) {
            return;
        }
        this.mPosition = position;

        // 数字币
        mSelectChargeBean = mAdapter.getData().get(position);
        // Per-item events are logged only on the plain recharge screen; position 0 logs
        // "Recharge_detail_1".
        if (TextUtils.isEmpty(from)) {
            FireBase.getInstance().logEvent("Recharge_gold");
            FireBase.getInstance().logEvent("Recharge_detail_" + (position + 1));
        }
        //如果只选择google支付
        if (isGiftRecharge) {
            if (!mIsGooglePayOpen) {
                toast("No pay channel");
                return;
            } else {
                googlePay();
            }
            return;
        }

        // Neither channel on gives a toast; Google alone goes straight to googlePay; payssion on,
        // with or without Google, opens the dialog.
        if (!mIsGooglePayOpen && !mIsPayssionOpen) {
            toast("No pay channel");
            return;
        }
        // 只支付google
        if (mIsGooglePayOpen && !mIsPayssionOpen) {
            googlePay();
        } else {
            // google pay 和payssion支付都显示
            if (EmptyUtils.isEmpty(mCompletePmidsBeans)) {
                // If no pmids have arrived yet, the list is built with only the Google entry; with
                // Google off it stays empty and the next check stops the tap.
                mCompletePmidsBeans = genCompletePmidsBeans(null);
            }
            if (mCompletePmidsBeans.isEmpty()) {
                toast("no pay way");
                return;
            }


            // The dialog calls back googlePay or payssionPay on this fragment through
            // PayWayListener.
            PayWayNewDialog payWayDialog = new PayWayNewDialog(getContext(), mCompletePmidsBeans);
            payWayDialog.setListener(this);
            payWayDialog.show(getChildFragmentManager());
        }
    }

    /**
     * 充值成功后更新账号信息
     */
    private void onRechargeSuc() {
        updateAccountFirstChargeInfo();
    }

    /**
     * 服务器订单创建成功后，查询商品详情并发起Google支付
     */
    private void startPay() {
        // Queries the SKU details of every package in mProuctList, not only the selected one; a
        // null list sends a query with no ids.
        List<String> skuList = new ArrayList<>();
        if (mProuctList != null) {
            for (ChargeBean item : mProuctList) {
                skuList.add(item.getChargeProdId());
            }
        }
        //skuList-->创建所需要的id列表
        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList);
        //setType: 指定要检索的商品的类型。取值包括：SkuType.INAPP，SkuType.SUBS
        builder.setType(BillingClient.SkuType.INAPP);
        // 此方法从google市场获取各项内容
        billingClient.querySkuDetailsAsync(builder.build(), (billingResult, skuDetailsList) -> {
            // Runs when the billing library delivers the result, possibly after the fragment has
            // detached, which onSkuDetailsResponse checks.
            onSkuDetailsResponse(billingResult, skuDetailsList);
        });
    }

    private void updateAccountFirstChargeInfo() {
        // Reads the cached account and writes the same object back; a null cache leaves nothing to
        // save.
        AccountInfo userInfo = DemoCache.readCurrentAccountInfo();
        if (userInfo != null) {
            DemoCache.saveCurrentAccountInfo(userInfo);
        }
    }

    /**
     * The same two buttons also get listeners in onSetListener; a View keeps one click listener,
     * so whichever is set last is the one that runs.
     */
    @OnClick({R.id.contact_us_tv_whatsapp_btn, R.id.contact_us_tv_email_btn})
    public void setClick(View v) {
        v.getId();
    }

    //获取layout目录下对应的.xml 文件
    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_golds;
    }

    /**
     * 发起google支付：先在服务器创建订单
     */
    @Override
    public void googlePay() {
        // Needs mSelectChargeBean from a prior tap; this only creates the server order, and the
        // Play purchase starts from onGetCreatGoogleOrder.
        FireBase.getInstance().logInitiateCheckout(mSelectChargeBean.getChargeProdId(), mSelectChargeBean.toString(), mSelectChargeBean.getMoney(), PAY_WAY_GOOGLE);
        // 在自己服务器为发起创建的订单
        CoreManager.getCore(IRechargeCore.class).creatOrderGoogle(mSelectChargeBean.getChargeProdId(), String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        getDialogManager().showProgressDialog(getContext(), R.string.loading);
    }

    /**
     * Both the list load and the billing connection finish asynchronously, so until
     * onGetRechargeList arrives the grid is empty and nothing can be tapped.
     */
    @Override
    public void initiate() {
        // getRechargeList查询数字币充值列表
        CoreManager.getCore(IRechargeCore.class).getRechargeList();

        // google支付初始化
        initGooglePay();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onStart; unregistering in onDestroy rather than onStop keeps
        // subscriptions live while the fragment is stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The billing connection ends with the view; isReady keeps a client that never connected
        // from being ended.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }
    }

    @Override
    public void onFindViews() {
        // getInstance never sets "from", so for such fragments it stays null and the default
        // analytics branch runs.
        if (getArguments() != null) {
            goldNum = getArguments().getInt("gold");//数字币数量
            from = getArguments().getString("from");
        }

        //数字币数量赋值
        mTextGoldNumber.setText(NumberFormatUtils.getDoubleDollors(goldNum));
        //数字币数量-字体
        ChangeTypeface.setTypeFace(getContext(),mTextGoldNumber);

        // Three packages per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // 数字币数量-adapter
        mAdapter = new ChargeAdapter();
        // 数字币数量-设置menu 适配器
        mRecyclerView.setAdapter(mAdapter);
        mIsGooglePayOpen = PrefsConfig.getDefault(getContext()).getBoolean("google_inapp", true);
        mIsPayssionOpen = PrefsConfig.getDefault(getContext()).getBoolean("payssion", false);


        // Entry event chosen by source; an unknown non-empty source logs nothing.
        if (TextUtils.isEmpty(from)) {
            FireBase.getInstance().logEvent("Recharge_enter");
        } else if (TextUtils.equals("community", from)) {
            FireBase.getInstance().logEvent("Moment_enterrecharge");
        } else if (TextUtils.equals("store", from)) {
            FireBase.getInstance().logEvent("Store_enterrecharge");
        } else if (TextUtils.equals("room", from)) {
            FireBase.getInstance().logEvent("Room_giftnum");
        }
    }

    /**
     * 服务器验证google订单成功的回调
     * @param bean
     */
    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCheckGoogleOrder(CheckGoogleOrderBean bean) {
        // 将返回的金额累计到总金额中
        getDialogManager().dismissDialog();
        // Coins come from the package's prodName parsed as an int at mPosition: a balance of 100
        // plus a package named "60" gives 160. A non-numeric name throws NumberFormatException
        // before the label updates.
        goldNum += Integer.parseInt(mProuctList.get(mPosition).getProdName());
        mTextGoldNumber.setText(NumberFormatUtils.getDoubleDollors(goldNum));
        ChangeTypeface.setTypeFace(getContext(),mTextGoldNumber);

        if (TextUtils.isEmpty(from)) {
            FireBase.getInstance().logEvent("Recharge_goldnum");
        } else if (TextUtils.equals("community", from)) {
            FireBase.getInstance().logEvent("Moment_rechargesuccess");
        } else if (TextUtils.equals("store", from)) {
            FireBase.getInstance().logEvent("Store_rechargesuccess");
        } else if (TextUtils.equals("room", from)) {
            FireBase.getInstance().logEvent("Room_giftsuccess");
        }

        // The success event and the purchase log share one try, so an exception from posting skips
        // the purchase log and is only printed.
        try {
            EventHelper.post(new OnRechargeSucEvent());
            FireBase.getInstance().logEventStandardPurchase("google_pay", mProuctList.get(mPosition).getMoney());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 服务器验证google订单失败的回调
     * @param data
     */
    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCheckGoogleOrderFail(String data) {
        // Server verification failures are logged as canceled purchases with the server message as
        // the reason.
        FireBase.getInstance().logEventPurchaseCanceled(mSelectChargeBean.getChargeProdId(), mSelectChargeBean.getMoney(), PAY_WAY_GOOGLE, data);
        getDialogManager().dismissDialog();
        toast(data);
    }

    /**
     * creatOrderGoogle发出请求后，并且在service中返回成功回调，获得可用于确认的参数recordId。
     * @param bean
     */
    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCreatGoogleOrder(CreatOrderBean bean) {
        getDialogManager().dismissDialog();
        // The record id must be stored before startPay, because handlePurchase sends it when
        // verifying.
        chargeRecordId = bean.getRecordId();
        // 查询商品详情并发起支付
        startPay();
    }

    /**
     * 服务器创建google订单失败的回调
     * @param data
     */
    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCreatGoogleOrderFail(String data) {
        FireBase.getInstance().logEventPurchaseCanceled(mSelectChargeBean.getChargeProdId(), mSelectChargeBean.getMoney(), PAY_WAY_GOOGLE, data);
        getDialogManager().dismissDialog();
        toast(data);
    }

    /**
     * 发起payssion支付：先在服务器创建订单
     * @param pmid
     */
    @Override
    public void payssionPay(String pmid) {
        FireBase.getInstance().logInitiateCheckout(mSelectChargeBean.getChargeProdId(), mSelectChargeBean.toString(), mSelectChargeBean.getMoney(), PAY_WAY_PAYSSION);
        // pmid identifies the method picked in the dialog; the server answer arrives in
        // onGetCreatPayssionOrder or its Fail callback.
        CoreManager.getCore(IRechargeCore.class).creatPayssionOrder(pmid, mSelectChargeBean.getChargeProdId());
        getDialogManager().showProgressDialog(getContext(), R.string.loading);
    }

    /**
     * payssion订单创建成功，打开返回的支付链接
     * @param bean
     */
    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCreatPayssionOrder(CreatOrderBean bean) {
        getDialogManager().dismissDialog();
        LogUtil.d(TAG, "onGetCreatPayssionOrder");
        // bean.getData() is passed to CommonWebViewActivity as the checkout page to open; no
        // balance change happens here.
        CommonWebViewActivity.start(mContext, bean.getData());
    }

    /**
     * 创建payssion订单失败的回调
     * @param data
     */
    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetCreatPayssionOrderFail(String data) {
        FireBase.getInstance().logEventPurchaseCanceled(mSelectChargeBean.getChargeProdId(), mSelectChargeBean.getMoney(), PAY_WAY_PAYSSION, data);
        getDialogManager().dismissDialog();
        toast(data);
    }

    /**
     * 查询数字币充值列表失败的回调
     * @param data
     */
    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetRechargeListFail(String data) {
        // A failed list load leaves the grid as it was and shows the server message.
        getDialogManager().dismissDialog();
        toast(data);
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetFirstRechargeInfo(FirstRechargeBean bean) {
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetFirstRechargeInfoFail(String error) {
        toast(error);
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetPayssionPmids(List<PayPmidBean> pmidBeans) {
        getDialogManager().dismissDialog();
        // Rebuilds the dialog list from the country's pmids, with Google first when enabled; a
        // null or empty response leaves only the Google entry.
        mCompletePmidsBeans = genCompletePmidsBeans(pmidBeans);
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetPayssionPmidsFail(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    /**
     * Sticky, so the last country event posted before registration in onStart is delivered as soon
     * as it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshCountry(RefreshCountryEvent event) {
        LogUtil.d(TAG, "refreshCountry. RefreshCountryEvent= " + event + ", mIsPayssionOpen= " + mIsPayssionOpen + ", mHadRequestPmidsByLocation= " + mHadRequestPmidsByLocation);
        // Once a location-based event has been handled, events from other sources are ignored:
        // location A then manual B keeps A's methods. Before that, any source requests. The flag
        // is set even when payssion is off.
        if (mHadRequestPmidsByLocation && !event.isFromLocate()) {
            LogUtil.d(TAG, "Already request pmids by location, and this country is not from location, do not request.");
            return;
        }
        if (event.isFromLocate()) {
            mHadRequestPmidsByLocation = true;
        }
        if (mIsPayssionOpen) {
            CoreManager.getCore(IRechargeCore.class).getPayssionPmidsByCountry(event.getCountryCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGoldNum(RefreshGoldEvent event) {
        // Only the label changes; the goldNum field keeps its value.
        mTextGoldNumber.setText(NumberFormatUtils.getDoubleDollors(event.getGoldNum()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeSuc(OnRechargeSucEvent event) {
        onRechargeSuc();
    }

    @CoreEvent(coreClientClass = IRechargeClient.class)
    public void onGetRechargeList(List<ChargeBean> data) {
        getDialogManager().dismissDialog();
        // An empty list keeps the previous list and grid in place.
        if (data.size() > 0) {
            mProuctList = data;    //获取充值列表
            mAdapter.setNewData(data);
        }
    }

    /**
     * Item taps go through onChargeItemClick; the contact buttons get direct listeners here.
     */
    @Override
    public void onSetListener() {
        //item的条目点击监听
        mAdapter.setOnItemClickListener((adapter, view, position) -> onChargeItemClick(adapter, view, position));

        //Button点击事件
        mView.findViewById(R.id.contact_us_tv_whatsapp_btn).setOnClickListener(view -> contactWhatsApp(view));
        mView.findViewById(R.id.contact_us_tv_email_btn).setOnClickListener(view -> contactEmail(view));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Guarded because EventBus throws when an object that is already registered is registered
        // again, which a second onStart would otherwise do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any loading dialog is dropped when the screen stops, for example when
        // CommonWebViewActivity opens on top.
        getDialogManager().dismissDialog();
    }

    /**
     * 对接 google支付sdk相关事件
     */
    private PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            // Success and failure are both handled only when purchases is non-empty; a result with
            // a null or empty list logs nothing.
            if (purchases != null && purchases.size() > 0) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Each returned purchase is consumed and verified, all with the single current
                    // chargeRecordId.
                    for (Purchase p : purchases) {
                        handlePurchase(p);
                    }

                } else {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        //用户取消购买
                        FireBase.getInstance().logEventPurchaseCanceled(mSelectChargeBean.getChargeProdId(), mSelectChargeBean.getMoney(), PAY_WAY_GOOGLE, "user canceled");
                    } else {//其他失败原因
                        // Other failure codes are logged as cancels with the reason "code: debug
                        // message".
                        FireBase.getInstance().logEventPurchaseCanceled(mSelectChargeBean.getChargeProdId(), mSelectChargeBean.getMoney(), PAY_WAY_GOOGLE, billingResult.getResponseCode() + ": " + billingResult.getDebugMessage());
                    }
                }
            }
        }
    };

}
