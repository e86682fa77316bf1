/*
 * Shows a bottom-sheet dialog that lists gold recharge products and buys the one the user taps,
 * through the Google or the Huawei billing path chosen by BasicConfig.payType. showDialog builds
 * the dialog and then must run initView, initPay and updateGold in that order before show. onShow
 * registers the instance for core events, the event bus and DOM results, and onDismiss unregisters
 * it. Data runs from the recharge list through a SKU price query into the adapter. A tap then
 * leads through order creation, the billing flow and server verification, with charge record ids
 * held in a queue between launch and purchase callback. Core callbacks that carry a page tag are
 * ignored unless it equals the static PAGE_TAG.
 */
package com.pelridor.selnerex.common.room.gift;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.DesCipherUtil;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.channelmanage.ChannelManage;
import com.pelridor.selnerex.channelmanage.IChancelPay;
import com.pelridor.selnerex.channelmanage.pay.PayCore;
import com.pelridor.selnerex.channelmanage.pay.Sku;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.model.LiveTime;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.wallet.adapter.ChargeAdapter;
import com.pelridor.selnerex.common.ui.me.wallet.event.OnActivityResultEvent;
import com.pelridor.selnerex.common.ui.me.wallet.event.OnRechargeSucEvent;
import com.pelridor.selnerex.common.ui.web.NewCommonWebActivity;
import com.pelridor.selnerex.common.ui.widget.ChangeTypeface;
import com.pelridor.xchat_core.Constants;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.crash.ICrashCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.pelridor.xchat_core.pay.bean.ChargeBean;
import com.pelridor.xchat_core.pay.bean.CheckGoogleOrderBean;
import com.pelridor.xchat_core.pay.bean.CreatOrderBean;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.recharge.IRechargeClient;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.pelridor.xchat_core.stat.IStatCore;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.helper.EventHelper;

/**
 * Acts as the layout option for the ybcomponent Dialog and as the pay channel registered with
 * PayCore, which reports purchase outcomes back through the IChancelPay methods below.
 */
public class RechargeGoldsDialog extends DialogOption implements IChancelPay {
  
  private static final String TAG = "RechargeGoldsDialog";
  
  /**
   * Set once at class load to "google" when BasicConfig.payType is 0 and "huawei" otherwise. It is
   * the pay-way label sent with every analytics checkout and failure event.
   */
  private static final String PAY_WAY_GOOGLE;
  /**
   * Static, so all instances share it; the constructor overwrites it with any positive pageTag.
   * Every callback that carries a pageTag compares against this value, so the tag of the most
   * recently built dialog decides which results are handled.
   */
  private static int PAGE_TAG = 101;
  
  static {
    PAY_WAY_GOOGLE = BasicConfig.payType == 0 ? "google" : "huawei";
  }
  
  TextView tvFirstRecharge;
  RecyclerView mRecyclerView;
  Activity activity;
  private List<ChargeBean> mProuctList;
  private ChargeAdapter mAdapter;
  /**
   * Local copy of the user's gold balance. updateGold loads it from the wallet, and each verified
   * purchase adds the bought product's amount to it.
   */
  private int goldNum;
  /**
   * Index of the last tapped product. The success handlers use it to look up the bought amount in
   * mProuctList.
   */
  private int mPosition;
  private DialogManager mDialogManager;
  private TextView mTextGoldNumber;
  private UserInfo userInfo;
  private ChargeBean mSelectChargeBean;
  private final PayCore mPayCore = ChannelManage.get().getPayCore();
  private Handler handler;
  /**
   * Holds the record ids of orders created but not yet confirmed by the billing callbacks. As a
   * PriorityQueue, poll and remove take the smallest id in natural String order, not the oldest
   * one.
   */
  private final Queue<String> mChargeRecordQueue = new PriorityQueue<>();
  /**
   * -1 when the three-argument showDialog is used. googlePay maps -1 to order tag 1 and any other
   * value to tag 3.
   */
  private int comType = -1;
  /**
   * Compared only in onGetCheckGoogleOrder, where the value 1 sends an extra statistics event with
   * the current room's game id.
   */
  private final int channel;
  /**
   * Registered with DOM in onShow and removed in onDismiss, so it receives results only while the
   * dialog is shown.
   */
  private final DOM.OnResultListener onResultListener = (i, o) -> {
    // Only this result code is handled. Its non-empty payload is wrapped in a JSON object together
    // with the current uid and uploaded through the crash log core.
    if (i == 1000008888) {
      String data = ObjUtils.parseString(o);
      if (TextUtils.isEmpty(data)) {
        return;
      }
      long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
      String dataStr = String.format(
          "{\"GOOGLE_PURCHASE\":{\"uid\":%s,\"data\":%s}}",
          uid,
          data
      );
      CoreManager.getCore(ICrashCore.class).uploadCrashLog(dataStr);
      LogUtil.d(TAG, "RechargeGolds -> 1000008888: %s", dataStr);
    }
  };
  
  /**
   * Walks down the ContextWrapper chain until it reaches an Activity. This lets showDialog accept
   * a wrapped context, such as a themed wrapper around an Activity.
   */
  private static Activity unwrap(Context context) {
    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return (Activity) context;
  }
  
  private RechargeGoldsDialog(
      @NonNull Context context, int comType, int channel, int pageTag
  ){
    this.activity = unwrap(context);
    this.comType = comType;
    this.channel = channel;
    // Non-positive tags leave the shared PAGE_TAG unchanged, for example the default 101 or a tag
    // set by an earlier dialog.
    if (pageTag > 0) PAGE_TAG = pageTag;
  }
  
  /**
   * Common failure exit: closes this dialog and the progress dialog, then shows a toast. When
   * isDelayed is true, the delayed-success message is shown and a live-time check is started on
   * this dialog's handler with 101.
   */
  private void error(boolean isDelayed) {
    try {
      dismiss();
      getDialogManager().dismissDialog();
      ToastUtil.showShortRes(getContext(), isDelayed ? R.string.goldDelaySuccess : R.string.error);
      if (isDelayed) LiveTime.get().checkLiveTime(getHandler(), 101);
    }catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Created lazily and not cancellable by an outside touch, so the loading indicator can only be
   * closed by code. onDismiss sets it back to null, so the next use gets a fresh instance.
   */
  private DialogManager getDialogManager() {
    if (mDialogManager ==null ){
      mDialogManager = new DialogManager(activity);
      mDialogManager.setCanceledOnClickOutside(false);
    }
    return mDialogManager;
  }
  
  /**
   * Starts the asynchronous list request and shows the loading dialog. The result arrives in
   * onGetRechargeList or onGetRechargeListFail.
   */
  private void getRechargeList() {
    CoreManager.getCore(IRechargeCore.class).getRechargeList();
    getDialogManager().showProgressDialog(getContext(), R.string.loading);
  }
  
  /**
   * Never returns null: when no cached login user exists, an empty UserInfo is cached in its
   * place.
   */
  private UserInfo getUserInfo() {
    if (null == userInfo) {
      userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
      if (userInfo == null) {
        userInfo = new UserInfo();
      }
    }
    return userInfo;
  }

  /**
   * First step of a purchase: asks the server to create an order for the selected SKU. The billing
   * flow is launched only later, in onGetCreateGoogleOrder.
   */
  private void googlePay() {
    if (mSelectChargeBean == null) return;
    // Order tag 1 marks a dialog opened without a comType and 3 marks one opened with a comType.
    // onGetCreateGoogleOrder accepts only these two tags.
    int tag = 3;
    if(comType == -1){
      tag = 1;
    }
    String sku = mSelectChargeBean.getChargeProdId();
    long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
    LogUtil.d("TAG", "RechargeGoldsDialog.googlePay -> uid:%s, tag:%s, pageTag:%s, bean:%s", sku,
        currentUid, tag, PAGE_TAG, mSelectChargeBean
    );
    try {
      getDialogManager().showProgressDialog(getContext(), R.string.loading);
    }catch (Exception e) {
      e.printStackTrace();
    }
    // The same choice on BasicConfig.payType as PAY_WAY_GOOGLE. The Google and Huawei calls differ in
    // their third argument (1 or 4).
    if (BasicConfig.payType == 0) {
      CoreManager.getCore(IRechargeCore.class)
              .createOrderGoogle(sku, ObjUtils.parseString(currentUid), 1, tag, PAGE_TAG);
    } else {
      CoreManager.getCore(IRechargeCore.class)
              .createOrderHuawei(sku, ObjUtils.parseString(currentUid), 4, tag, PAGE_TAG);
    }
    AnalyticsTracker.getInstance().logCheckout(currentUid,
      mSelectChargeBean.getChargeProdId(),
      mSelectChargeBean.toString(),
      mSelectChargeBean.getMoney(),PAY_WAY_GOOGLE);
  }

  /**
   * Registers this dialog as the pay channel and makes sure the billing client is connected before
   * loading the product list. A failed connection ends in error(false).
   */
  private void initPay() {
    if (activity == null) {
      try {
        ToastUtil.showLongDefault(getContext().getString(R.string.error));
      }catch (Exception e) {
        e.printStackTrace();
      }
      return;
    }
    getDialogManager().showProgressDialog(getContext(), R.string.loading);
    mPayCore.setHandler(getHandler());
    mPayCore.registerChancelPay(this);
    // When the client is already connected, the list is requested at once. Otherwise init connects
    // first, and its callback requests the list only on success.
    if (mPayCore.isConnectionSuccess()) {
      getRechargeList();
    } else {
      mPayCore.init(activity, (connectionSuccess) -> {
        if (connectionSuccess) {
          getRechargeList();
        } else {
          error(false);
        }
      });
    }
  }
  
  /**
   * Binds the views that updateGold and updateList later use, so it must run before either of
   * them. Products are laid out in a grid of three columns.
   */
  private void initView() {
    mTextGoldNumber = (TextView) findViewById(R.id.text_gold);
    tvFirstRecharge = (TextView) findViewById(R.id.tv_first_recharge);
    mRecyclerView = (RecyclerView) findViewById(R.id.mRecycler);
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    mAdapter = new ChargeAdapter();
    mRecyclerView.setAdapter(mAdapter);
    findViewById(R.id.rl_bg_clouse).setOnClickListener((v) -> dismiss());
    mAdapter.setOnItemClickListener((adapter, view, position) -> onAdapterItemClick(position, false));
    tvFirstRecharge.setOnClickListener((view) -> {
      NewCommonWebActivity.startNewWebView(getContext(), BaseUrl.getFirstRecharge(getUserInfo().getUid(), getContext()),true);
      CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(62,"0");
    });
    // Dismissing the sheet also closes any progress dialog still on screen.
    setOnDismissListener((d) -> getDialogManager().dismissDialog());
  }

  /**
   * isAuto is not read in this method.
   */
  private void onAdapterItemClick(int position, boolean isAuto) {
    // Taps are ignored unless at least 2000 ms have passed since the last accepted one, which
    // keeps a double tap from creating two orders.
    if (!GlobalState.isIntervalElapsedAlt(2000)) return;
    // Ignores positions outside the current list, for example a tap that lands while new data is
    // being set.
    if (mAdapter.getData() == null || mAdapter.getData().size() <= position) return;
      mPosition = position;
      mSelectChargeBean = mAdapter.getData().get(position);
      googlePay();

      AnalyticsTracker.getInstance().logClickEvent(
          "GoldRecharge_GoldRechargePage_WalletPage",
          getUserInfo().getUid(), getUserInfo().getDefUser(),
          mSelectChargeBean.getChargeProdId(),
          AnalyticsTracker.productIdType);
  }

  public static RechargeGoldsDialog showDialog(@NonNull Context context, int channel, int pageTag) {
    return showDialog(context, -1, channel, pageTag);
  }

  /**
   * Builds the dialog around dialog_bottom_recharge and then runs initView, initPay and updateGold
   * before show. This order makes sure the views exist before data is bound to them.
   */
  public static RechargeGoldsDialog showDialog(
      @NonNull Context context, int comType, int channel, int pageTag
  ) {
    LogUtil.d(TAG, "showDialog.RechargeGoldsDialog -> comType:%s, channel:%s", comType, channel);
    RechargeGoldsDialog dialog = new RechargeGoldsDialog(context, comType, channel, pageTag);
    Dialog.with(context)
        .defaultDimAmount()
        .transparentBackground()
        .animOfBottomTranslate()
        .setDialogOption(dialog)
        .createOfFree(R.layout.dialog_bottom_recharge)
        .setCancelable(true)
        .setCanceledOnTouchOutside(true);
    dialog.initView();
    dialog.initPay();
    dialog.updateGold();
    dialog.show();
    return dialog;
  }

  /**
   * Launches the billing flow for an order created by the server. The uid and record id are
   * DES-encrypted before they are handed to the pay core.
   */
  private void startPay(String sku, String recordId) {
    if (getContext() == null) {
      return;
    }
    String uid =
        (getUserInfo() == null) ? "0" : ObjUtils.parseString(Long.valueOf(getUserInfo().getUid()));
    try {
      getDialogManager().showProgressDialog(getContext(), R.string.loading);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (sku != null) {
      //加密
      uid = DesCipherUtil.encryptQuietly(uid);
      recordId = DesCipherUtil.encryptQuietly(recordId);
      mPayCore.launchBillingFlow(activity, sku, uid, recordId);
      LogUtil.d("startPay -> sku -> " + sku);
      // The progress dialog is closed at once only when BasicConfig.payType is 0. Otherwise it stays
      // until a purchase callback closes it.
      if (BasicConfig.payType == 0) {
        getDialogManager().dismissDialog();
      }
    } else {
      try {
        ToastUtil.showLongDefault(getContext().getString(R.string.googleSkuError));
        getDialogManager().dismissDialog();
      }catch (Exception e) {
        e.printStackTrace();
      }
      // A missing SKU restarts initPay, which reconnects if needed and reloads the product list.
      initPay();
    }
  }
  
  /**
   * Applies the list only on the main thread. On any other thread it posts itself onto the
   * RecyclerView; if the view is not bound yet, the list is dropped.
   */
  private void updateList(List<ChargeBean> list) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      mProuctList = list;
      if (mAdapter != null) {
        mAdapter.setNewData(list);
      }
      try {
        getDialogManager().dismissDialog();
      }catch (Exception e) {
        e.printStackTrace();
      }
    } else if (mRecyclerView != null ) {
      mRecyclerView.post(() -> updateList(list));
    }
  }

  /**
   * Created lazily and shared by the pay core and the live-time check in error.
   */
  public final Handler getHandler() {
    if (handler == null) {
      handler = HandlerManage.create();
    }
    return handler;
  }

  /**
   * Forwards activity results from the event bus to the pay core, which needs them for flows that
   * return through an Activity result, and closes the progress dialog.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onActivityResult(OnActivityResultEvent event) {
    LogUtil.i(TAG,
        "onActivityResult rechargedialog ==> RequestCode:%s,resultcode:%s",
        event.getRequestCode(),
        event.getResultCode()
    );
    if (mPayCore != null) {
      mPayCore.onActivityResult(
          event.getRequestCode(),
          event.getResultCode(),
          event.getIntent()
      );
    }
    try {
      getDialogManager().dismissDialog();
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Undoes everything onShow registered, so a dismissed dialog no longer receives core, event-bus
   * or DOM callbacks.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    try {
      if (mDialogManager != null && mDialogManager.isDialogShowing()) {
        mDialogManager.dismissDialog();
      }
      mDialogManager = null;
    }catch (Exception e) {
      e.printStackTrace();
    }
    EventHelper.unregister(this);
    CoreManager.removeClient(this);
    DOM.getInstance().unRegisterResult(onResultListener);
  }
  
  /**
   * Server verification succeeded. With goldNum 500 and a product whose prodName is "100", the
   * shown balance becomes 600 before the wallet is refreshed from the server.
   */
  @CoreEvent(coreClientClass = IRechargeClient.class)
  public void onGetCheckGoogleOrder(CheckGoogleOrderBean checkGoogleOrderBean, int pageTag) {
    if (PAGE_TAG != pageTag) return;
    try {
      // Any exception here, for example from a null mProuctList, is caught, so the progress dialog
      // is still closed and the success event is still posted below.
      goldNum += ObjUtils.parseInt(mProuctList.get(mPosition).getProdName());
      mTextGoldNumber.setText(ObjUtils.parseString(goldNum));
      ToastUtil.showLongDefault(getContext().getString(R.string.success));
      CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(1,"0");
      CoreManager.getCore(IPayCore.class).getWalletInfoOfSelf();
      dismiss();
    }catch (Exception e) {
      e.printStackTrace();
    }
    try {
      getDialogManager().dismissDialog();
    }catch (Exception e) {
      e.printStackTrace();
    }
    // Posted even when the update block above threw, so other screens learn of the recharge.
    EventHelper.post(new OnRechargeSucEvent());
    if(channel == 1){
      CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(1,Constants.CURRENT_ROOM_START_GAME_ID);
    }
    LogUtil.d("VerifyOrder -> suc -> " + checkGoogleOrderBean.getData());
  }
  
  /**
   * Verification failed. suspectPayment chooses between the delayed-success toast with a live-time
   * check and the plain error toast in error.
   */
  @CoreEvent(coreClientClass = IRechargeClient.class)
  public void onGetCheckGoogleOrderFail(String error, boolean suspectPayment,int pageTag) {
    if(PAGE_TAG != pageTag)return;
    try {
      getDialogManager().dismissDialog();
    }catch (Exception e) {
      e.printStackTrace();
    }
    if (mSelectChargeBean != null){
      AnalyticsTracker.getInstance().logPurchaseFailed(
          CoreManager.getCore(IAuthCore.class).getCurrentUid(),
          mSelectChargeBean.getChargeProdId(),
          mSelectChargeBean.getMoney(),
          PAY_WAY_GOOGLE,
          error);
    }
    error(suspectPayment);
  }
  
  /**
   * Huawei counterpart of onGetCheckGoogleOrder. It adds the bought amount and refreshes the
   * wallet in the same way, but it posts no success event and sends no statistics.
   */
  @CoreEvent(coreClientClass = IRechargeClient.class)
  public void onGetCheckHuaweiOrder(int pageTag) {
    if(PAGE_TAG != pageTag)return;
    try {
      goldNum += ObjUtils.parseInt(mProuctList.get(mPosition).getProdName());
      mTextGoldNumber.setText(ObjUtils.parseString(goldNum));
      CoreManager.getCore(IPayCore.class).getWalletInfoOfSelf();
      ToastUtil.showLongDefault(getContext().getString(R.string.success));
      dismiss();
    }catch (Exception e) {
      e.printStackTrace();
    }
    try {
      getDialogManager().dismissDialog();
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  @CoreEvent(coreClientClass = IRechargeClient.class)
  public void onGetCheckHuaweiOrderFail(String msg,int pageTag) {
    if(PAGE_TAG != pageTag)return;
    try {
      getDialogManager().dismissDialog();
    }catch (Exception e){
      e.printStackTrace();
    }
    error(false);
  }

  /**
   * Server order created. Only results with this dialog's page tag and order tag 1 or 3 continue
   * to the billing flow.
   */
  @CoreEvent(coreClientClass = IRechargeClient.class)
  public void onGetCreateGoogleOrder(
          CreatOrderBean creatOrderBean,
          int tag,
          String googleProductId,
          int pageTag
  ) {
    LogUtil.d(TAG,
        "onGetCreateGoogleOrder -> pageTag:%s, tag:%s, sku:%s, creatOrderBean:%s", pageTag, tag,
        googleProductId, creatOrderBean);
    if (pageTag != PAGE_TAG) return;
    if (!(tag == 1 || tag == 3)) return;
    String chargeRecordID = creatOrderBean.getRecordId();
    // The record id is queued before launch, so that onPayOrder or a failure callback can take it
    // off once billing answers.
    mChargeRecordQueue.add(chargeRecordID);
    startPay(googleProductId, chargeRecordID);
  }

  /**
   * Order creation failed: closes the progress dialog, logs the failure for the selected product
   * and closes the sheet through error(false).
   */
  @CoreEvent(coreClientClass = IRechargeClient.class)
  public void onGetCreateGoogleOrderFail(String error, int pageTag) {
    LogUtil.e(TAG, "onGetCreateGoogleOrderFail -> pageTag:%s, error:%s", pageTag, error);
    if (pageTag != PAGE_TAG) return;
    try {
      getDialogManager().dismissDialog();
    }catch (Exception e) {
      e.printStackTrace();
    }
    if (mSelectChargeBean != null){
      AnalyticsTracker.getInstance().logPurchaseFailed(
        CoreManager.getCore(IAuthCore.class).getCurrentUid(),
        mSelectChargeBean.getChargeProdId(),
        mSelectChargeBean.getMoney(),
        PAY_WAY_GOOGLE,
        error);
    }
    error(false);
  }

  /**
   * An empty or missing list closes the dialog. Otherwise the store is asked for local prices of
   * every product id before the list is shown.
   */
  @CoreEvent(coreClientClass = IRechargeClient.class)
  public void onGetRechargeList(List<ChargeBean> chargeBeanList) {
    if(chargeBeanList == null || chargeBeanList.size() == 0){
      error(false);
      return;
    }
    List<String> list = new ArrayList<>();
    for (ChargeBean bean : chargeBeanList) {
      list.add(bean.getChargeProdId());
    }
    mPayCore.querySkuOfInApp(list, result -> {
      // The query result goes to the crash log on a non-production URL, or when
      // result.checkResult() is true.
      if (!UriProvider.isProductUrl() || result.checkResult()) {
        CoreManager.getCore(ICrashCore.class).uploadCrashLog(result.toString());
      }
      for (ChargeBean bean : chargeBeanList) {
        Sku sku = mPayCore.getSku(bean.getChargeProdId());
        // The store price replaces the server money only when a SKU was found and the parsed price
        // is above 0. For example, a price "0.99" gives 0.99, while 0 keeps the server's money.
        double money = (sku == null) ? bean.getMoney() : ObjUtils.parseDouble(sku.getPrice());
        String currencyCode = sku == null ? null : sku.getPriceCurrencyCode();
        bean.setMoney(money <= 0 ? bean.getMoney() : money);
        // A missing or empty store currency code falls back to "$".
        bean.setCurrencyCode(TextUtils.isEmpty(currencyCode) ? "$" : currencyCode);
        LogUtil.d(TAG, "onGetRechargeList -> bean:" + bean);
        LogUtil.d(TAG, "onGetRechargeList -> sku:" + sku);
      }
      updateList(chargeBeanList);
      LogUtil.d(TAG, "onGetRechargeList -> result:" + result);
    });
  }

  @CoreEvent(coreClientClass = IRechargeClient.class)
  public void onGetRechargeListFail(String s) {
    error(false);
  }

  /**
   * The argument only acts as a presence check. updateGold then reads the current wallet again
   * from IPayCore.
   */
  @CoreEvent(coreClientClass = IPayCoreClient.class)
  public void onGetWalletInfo(@Nullable WalletInfo walletInfo) {
    if (walletInfo == null) return;
    updateGold();
    LogUtil.d(TAG, "Golds.onGetWalletInfo -> " + walletInfo);
  }

  /**
   * Billing reported a purchase. It is verified only if this dialog has a queued record id, so
   * purchases started elsewhere are ignored here.
   */
  @Override
  public void onPayOrder(String chargeRecordId, String orderId, List<String> skuList) {
    String chargeRecordID = mChargeRecordQueue.poll();
    if (chargeRecordID == null) return;
    // Clears the pay core's stored orders before the SKUs of this purchase are added again below.
    mPayCore.clearPayOrder();

    try {
      getDialogManager().showProgressDialog(getContext(), R.string.loading);
    }catch (Exception e) {
      e.printStackTrace();
    }

    String uid = ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    // The polled queue id and the callback's chargeRecordId are both passed on for verification.
    // When BasicConfig.payType is 0 the Google path is used, otherwise the Huawei path.
    for (String sku : skuList) {
      if (BasicConfig.payType == 0) {//Google
        CoreManager.getCore(IRechargeCore.class)
            .verifyOrderGoogle(chargeRecordID, chargeRecordId, sku, orderId, uid, PAGE_TAG);
      } else {//Huawei
        CoreManager.getCore(IRechargeCore.class)
            .verifyOrderHuawei(chargeRecordID, sku, orderId, "2", uid, PAGE_TAG);
      }
      LogUtil.d("GoldsFragment", "GoldsFragment ->chargeRecordID:%s, sku:%s, purchaseToken:%s",
          chargeRecordID, sku, orderId
      );
      // A SKU is added to the pay core's orders only when its details were loaded by
      // querySkuOfInApp.
      Sku skuDetails = mPayCore.getSku(sku);
      if (skuDetails != null) {
        mPayCore.addPayOrder(chargeRecordId, skuDetails);
      }
    }
    LogUtil.d(TAG, "onPayOrder -> chargeRecordId:%s, queue:%s",
        chargeRecordID, mChargeRecordQueue.size()
    );
  }

  /**
   * Only logs. Outcomes are handled through onPayOrder and the onPurchases* callbacks.
   */
  @Override
  public void onPayResult(boolean result, int code, String msg) {
    LogUtil.d(TAG, "onPayResult -> result:%s, code:%s, msg:%s", result, code, msg);
  }

  /**
   * Returns true without doing anything else; this purchase is handled in onPayOrder.
   */
  @Override
  public boolean onPurchases(String chargeRecordId, String orderId, @Nullable String developerPayload,
                             @Nullable String signature, List<String> skuList
  ) {
    return true;
  }

  @Override
  public void onPurchasesFail() {
    // Removes the head record only when the queue is not empty.
    if (mChargeRecordQueue.iterator().hasNext()) {
      mChargeRecordQueue.remove();
    }
    try {
      getDialogManager().dismissDialog();
    }catch (Exception e) {
      e.printStackTrace();
    }
    LogUtil.d(TAG, "onPurchasesFail -> queue:%s", mChargeRecordQueue);
  }

  @Override
  public void onPurchasesLoadFinish() {
  }

  /**
   * Any other billing response code: logs it as a purchase failure with the code and message,
   * drops the head record and closes the progress dialog.
   */
  @Override
  public void onPurchasesOtherCode(String chargeRecordID, int code, String msg) {
    if (mSelectChargeBean != null) {
      AnalyticsTracker.getInstance().logPurchaseFailed(
        CoreManager.getCore(IAuthCore.class).getCurrentUid(),
        mSelectChargeBean.getChargeProdId(),
        mSelectChargeBean.getMoney(),
        PAY_WAY_GOOGLE, code + ": " + msg);
    }
    try {
      mChargeRecordQueue.remove();
      getDialogManager().dismissDialog();
    }catch (Exception e){
      e.printStackTrace();
    }

    LogUtil.d(TAG, "onPurchasesOtherCode -> code：%s, msg:%s, queue:%s",code,msg,mChargeRecordQueue);
  }

  /**
   * The user left the billing flow: logs "user canceled" for the selected product, drops the head
   * record and closes the progress dialog.
   */
  @Override
  public void onPurchasesUserCanceled(String chargeRecordId) {
    if (mSelectChargeBean != null) {
      AnalyticsTracker.getInstance().logPurchaseFailed(
        CoreManager.getCore(IAuthCore.class).getCurrentUid(),
        mSelectChargeBean.getChargeProdId(),
        mSelectChargeBean.getMoney(),
        PAY_WAY_GOOGLE, "user canceled");
    }
    try {
      mChargeRecordQueue.remove();
      getDialogManager().dismissDialog();
    }catch (Exception e) {
      e.printStackTrace();
    }
    LogUtil.d(TAG, "onPurchasesUserCanceled -> queue:%s", mChargeRecordQueue);
  }

  /**
   * Registration happens here rather than in the constructor, so callbacks arrive only while the
   * dialog is visible.
   */
  @Override
  public void onShow(@NonNull DialogInterface dialog) {
    super.onShow(dialog);
    CoreManager.addClient(this);
    EventHelper.register(this);
    DOM.getInstance().registerResult(onResultListener);
    // Starts each showing with an empty queue, so record ids from an earlier showing cannot be
    // matched to new purchases.
    mChargeRecordQueue.clear();
    try {
      updateGold();
      CoreManager.getCore(IPayCore.class).getWalletInfoOfSelf();
    }catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Needs initView to have run; it returns quietly while the views are unbound or no wallet is
   * cached.
   */
  public void updateGold() {
    if (mTextGoldNumber == null) return;
    WalletInfo walletInfo = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();//获取用户钱包信息
    if (walletInfo == null) return;
    mTextGoldNumber.setText(ObjUtils.parseString(walletInfo.getGoldNum()));
    ChangeTypeface.setTypeFace(getContext(), mTextGoldNumber);
    goldNum = walletInfo.getGoldNum();
    tvFirstRecharge.setBackgroundResource(R.drawable.bg_rechange_banner);
    // The first-recharge banner is hidden when isFirstCharge is true and shown otherwise.
    tvFirstRecharge.setVisibility(walletInfo.isFirstCharge() ? View.GONE : View.VISIBLE);
    LogUtil.i(TAG, "getWalletInfo goldNum:%s", walletInfo.getGoldNum());
  }
}
