/*
 * Shows the shop: a tab bar over a ViewPager of goods pages, the user's gold and diamond balances,
 * and a purchase flow. On create it asks the pay core for the wallet and builds the pages through
 * the handler's postAsync, then shows the tabs at the page named by the launching intent. A goods
 * click comes in as a ShopGoodsClickEvent and is checked against the cached wallet. It then opens
 * either a pay dialog or a recharge dialog. Confirming payment calls back into payMoney, which
 * calls the matching core purchase method and shows a progress dialog until a success or failure
 * callback dismisses it.
 */
package com.pelridor.selnerex.common.ui.me.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.event.user.ShopGoodsClickEvent;
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter;
import com.pelridor.selnerex.common.ui.me.bag.activity.NewBagActivity;
import com.pelridor.selnerex.common.ui.me.shopping.dialog.RechargeDialog;
import com.pelridor.selnerex.common.ui.me.shopping.dialog.SinglePayDialog;
import com.pelridor.selnerex.common.ui.me.shopping.event.RefreshWallInfo;
import com.pelridor.selnerex.common.ui.me.shopping.fragment.HeadWearVehicleFragment;
import com.pelridor.selnerex.common.ui.me.shopping.fragment.UniqueIdListFragment;
import com.pelridor.selnerex.common.ui.me.shopping.fragment.WallPaperFragment;
import com.pelridor.selnerex.common.ui.me.shopping.listener.PayMoneyCallBack;
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity;
import com.pelridor.selnerex.common.ui.widget.ChangeTypeface;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.libcommon.utils.QMUI.QMUIStatusBarHelper;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.shop.IShopClient;
import com.pelridor.xchat_core.shop.IShopCore;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UniqueIdBean;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;

public class NewShoppingMallActivity extends BaseActivity implements PayMoneyCallBack {
    @BindView(R2.id.tabLayout) SlidingTabRTLLayout mTabLayout;
    @BindView(R2.id.view_pager) ViewPager mViewPager;
    /**
     * Page to open, read from the intent in init; stays HEAD_WEAR when there is no intent or no
     * extra.
     */
    private @Type int type = Type.HEAD_WEAR;
    @BindView(R.id.line_recharge) LinearLayout mLineRecharge;
    @BindView(R2.id.text_gold_coin_number) TextView mTextGoldCoinNumber;
    @BindView(R2.id.text_diamond_number) TextView mTextDiamondNumber;
    /**
     * Last non-null wallet received. onGoodsSelected reads it, and it is null until the first
     * answer, so clicks before then open no dialog.
     */
    private WalletInfo walletInfo;
    private static final String TYPE_KEY = "type";
    /**
     * Only one pay dialog is kept; showSinglePayWayDialog dismisses a showing one before replacing
     * it.
     */
    private SinglePayDialog payGoldDialog;
    /**
     * Most recent goods click, stored even when the wallet is not known yet; payMoney and buy read
     * it when the pay dialog confirms.
     */
    private ShopGoodsClickEvent mShopGoodsClickEvent;
    /**
     * Cached user from init, used only for analytics; it can be null, so each log call is guarded.
     */
    private UserInfo userInfo;
    @BindView(R.id.tv_switch_btn)
    TextView tvSwitchBtn;
    private long mCurrentUid;

    /**
     * The value is looked up in the types list built in initFragment to find the tab to select;
     * a value with no tab selects the first one.
     */
    public @interface Type {
        int HEAD_WEAR = 0;
        int VEHICLE = 1;
        int UNIQUE_ID = 2;
        int ROOM_LOCK = 3;
        int ROOM_BACK_GROUND = 4;
        int CHAT_BUBBLE = 5;
    }


    public static void startDefault(Context context) {
        start(context, Type.HEAD_WEAR);
    }

    public static void startVehicle(Context context) {
        start(context, Type.VEHICLE);
    }

    public static void startRoomLock(Context context) {
        start(context, Type.ROOM_LOCK);
    }

    public static void startRoomBackground(Context context) {
        start(context, Type.ROOM_BACK_GROUND);
    }

    /**
     * Shared launcher: a null context is ignored, otherwise the page type travels as the TYPE_KEY
     * int extra.
     */
    private static void start(Context context, @Type int type) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewShoppingMallActivity.class);
        intent.putExtra(TYPE_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shopping_mall);
        ButterKnife.bind(this);
        addView(blackStatusBar()?QMUIStatusBarHelper.setStatusBarLightMode(this):QMUIStatusBarHelper.setStatusBarDarkMode(this));
        // init must run before initFragment because it sets type, which the tab-selection callback
        // reads.
        init();
        initFragment();
    }

    private void init() {
        Utils.getShoppingPrimaryBgUrl(findView(R.id.frame_slid));
        Utils.getShoppingSecondaryBgUrl(findView(R.id.frame_tab));
        // mCurrentUid must be set before refreshWallInfo and the cached-user lookup below, which
        // both use it.
        mCurrentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();

        // Requests the wallet at once; the balances are filled when the answer reaches
        // onGetWalletInfo or onGetWalletInfoEvent.
        refreshWallInfo(null);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra(TYPE_KEY, Type.HEAD_WEAR);
        }
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(mCurrentUid, true);
    }

    /**
     * 初始化viewPager
     */
    private void initFragment() {
        // titles and types are index-aligned: tab i is titled titles[i] and shows the page built
        // for types[i], so the two arrays must change together.
        String[] titles = {
                getString(R.string.headwear),
                getString(R.string.vehicles),
                getString(R.string.unique_id),
                getString(R.string.room_theme),
        };
        // Kept hidden until the pages exist, so an empty tab strip is never shown.
        mTabLayout.setVisibility(View.INVISIBLE);
        mTabLayout.setTextBg(R.drawable.selector_shopping_tab_of_bg, com.ellevik.ybutils.utils.Utils.dp2Px(this, 5));
        final int[] types = {
                Type.HEAD_WEAR,
                Type.VEHICLE,
                Type.UNIQUE_ID,
                Type.ROOM_BACK_GROUND,
        };
        // The first callback creates the fragments and hands the list to the second, which binds
        // them. The switch gives UNIQUE_ID and ROOM_BACK_GROUND their own fragments and sends
        // every other type to HeadWearVehicleFragment.
        getHandler().postAsync(() -> {
            List<Fragment> newFragments = new ArrayList<>();
            for (int t : types) {
                switch (t){
                    case Type.UNIQUE_ID:
                        newFragments.add(UniqueIdListFragment.
                                getInstance(t, 0, 0));
                        break;
                    case Type.ROOM_BACK_GROUND:
                        newFragments.add(WallPaperFragment.
                                getInstance());
                        break;
                    default:
                        newFragments.add(HeadWearVehicleFragment.
                                getInstance(t, 0, 0));
                        break;
                }
            }
            return newFragments;
        }, newFragments -> {
            ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), newFragments, titles);
            mViewPager.setAdapter(mAdapter);
            // The offscreen limit equals the page count (4 here), so no page is destroyed and
            // rebuilt while swiping.
            mViewPager.setOffscreenPageLimit(newFragments.size());
            mTabLayout.setVisibility(View.VISIBLE);
            mTabLayout.setViewPager(mViewPager, titles);
            // type is matched against types to find the tab, e.g. VEHICLE selects the second tab.
            int tab = 0;
            // ROOM_BACK_GROUND (4) sits at index 3, so it opens the fourth tab.
            for (int i = 0; i < types.length; i++) {
                if (types[i] == type) {
                    tab = i;
                }
            }
            mTabLayout.setCurrentTab(tab);
        });
        setListener();
    }

    private void setListener() {
    }

    @OnClick({R.id.line_back, R.id.line_recharge, R.id.tv_switch_btn})
    public void setClick(View view) {
        if (view.getId() == R.id.line_back) {
            if (userInfo != null) {
                AnalyticsTracker.getInstance()
                        .logClickEvent("ReturnButton_Store", userInfo.getUid(), userInfo.getDefUser(),
                                null, AnalyticsTracker.userPositionClickType);
            }
            finish();
            return;
        }
        if (view.getId() == R.id.line_recharge) {
            if (userInfo != null) {
                AnalyticsTracker.getInstance()
                        .logClickEvent("RechargeButton_Store", userInfo.getUid(), userInfo.getDefUser(),
                                null, AnalyticsTracker.userPositionClickType);
            }
            RechargeActivity.startOfApp(this);
            return;
        }

        if (view.getId() == R.id.tv_switch_btn) {
            if (userInfo != null)
                AnalyticsTracker.getInstance()
                        .logClickEvent("MyBag_Store", userInfo.getUid(), userInfo.getDefUser(),
                                null, AnalyticsTracker.userPositionClickType);

            NewBagActivity.startHeadWear(this);
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWallInfo(@Nullable RefreshWallInfo refreshWallInfo) {
        CoreManager.getCore(IPayCore.class).getWalletInfo(mCurrentUid);
    }

    @Override
    protected void onDestroy() {
        // The check keeps unregister from running when onStart never registered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(WalletInfo walletInfo) {
        if (walletInfo == null) {
            return;
        }
        LogUtil.d("onGetWalletInfo ==> " + walletInfo);
        this.walletInfo = walletInfo;
        mTextGoldCoinNumber.setText(ObjUtils.parseString(walletInfo.getGoldNum()));
        mTextDiamondNumber.setText(ObjUtils.parseString(walletInfo.getDiamondNum()));

        // The font is applied again after each text update.
        ChangeTypeface.setTypeFace(this, mTextGoldCoinNumber);
        ChangeTypeface.setTypeFace(this, mTextDiamondNumber);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWalletInfoEvent(WalletInfo walletInfo) {
        onGetWalletInfo(walletInfo);
    }

    // 处理商品点击
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsSelected(ShopGoodsClickEvent clickEvent) {
        if (clickEvent == null) {
            return;
        }
        mShopGoodsClickEvent = clickEvent;
        if (walletInfo == null) {
            return;
        }
        int goldPrice = walletInfo.getGoldNum();
        String id = clickEvent.getGoodsId();
        int goodsType = clickEvent.getGoodsType();
        int price = ObjUtils.parseInt(clickEvent.getGoldPrice());
        // click Type
        if (clickEvent.getClickType() == 1) {
            // Goods with a diamond price above zero take this branch, yet both branches pay with
            // channel 1 and the gold price.
            if (clickEvent.getDiamondPrice() > 0) {
                if (goldPrice >= price) {
                    showSinglePayWayDialog(price, id, 1, goodsType);
                    UserInfo goodsOwner = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                    if (goodsOwner != null) {
                        AnalyticsTracker.getInstance()
                                .logProductEvent("BuyButton_Store",
                                        id, "入场动画", goodsOwner.getUid(), goodsOwner.getDefUser());
                    }
                } else {
                    toRecharge();
                }
            } else {
                String tag = null;
                // Only goods types 103, 101, 105 and 106 get an analytics tag; other types are
                // offered for purchase without a log.
                switch (goodsType) {
                    case 103:
                        tag = "头像框";
                        break;
                    case 101:
                        tag = "背景";
                        break;
                    case 105:
                        tag = "房间锁";
                        break;
                    case 106:
                        tag = "靓号";
                        break;
                }
                if (tag != null) {
                    UserInfo goodsOwner = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                    if (goodsOwner != null) {
                        AnalyticsTracker.getInstance()
                                .logProductEvent("BuyButton_Store",
                                        id, tag, goodsOwner.getUid(), goodsOwner.getDefUser());
                    }
                }
                if (goldPrice >= price) {
                    showSinglePayWayDialog(price, id, 1, goodsType);
                } else {
                    toRecharge();
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onPurseShopGoodsFail(String error) {
        dismissDealing(R.string.error, error);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onPurseShopGoodsSuc() {
        dismissDealing(R.string.purse_suc, "onPurseShopGoodsSuc");
        EventBus.getDefault().post(new RefreshWallInfo(true));
        EventBus.getDefault().post(new UniqueIdBean());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 更新钱包信息
        onGetWalletInfo(CoreManager.getCore(IPayCore.class).getCurrentWalletInfo());
    }

    // 购买成功
    @CoreEvent(coreClientClass = IShopClient.class)
    public void onShopPurseSuc(int type, String tag) {
        dismissDealing(R.string.purse_suc, "onShopPurseSuc:" + type);
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            roomInfo.setHasRoomLock(true);
            AvRoomDataManager.get().setCurrentRoomInfo("onShopPurseSuc", roomInfo);
        }
        EventBus.getDefault().post(new RefreshWallInfo(true));
        if (type == 1001 && !TextUtils.isEmpty(tag)) {
            onShopRoomLockPurseSuc(tag);
        }
    }

    // 购买失败
    @CoreEvent(coreClientClass = IShopClient.class)
    public void onShopPurseFail(String error, int type) {
        dismissDealing(R.string.error, "onShopPurseFail:" + error);
    }

    /**
     * Ends a purchase. It does nothing once the activity is finishing. Otherwise it shows a
     * resource id above zero as a toast, closes the dialog manager's dialog and logs what. An
     * exception while dismissing is only printed, so it cannot break the callback.
     */
    private void dismissDealing(int errorValue, String what) {
        if (isFinishing()) {
            return;
        }
        if (errorValue > 0) {
            toast(errorValue);
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.d("TAG", "NewShoppingMall -> msg:" + what);
    }

    private void onShopRoomLockPurseSuc(String param) {
        dismissDealing(R.string.purse_suc, "onShopRoomLockPurseSuc:" + param);
        // Same change as the current-room update in onShopPurseSuc, but on the copy kept by
        // DemoCache.
        RoomInfo roomInfo = DemoCache.readRoomInfo();
        if (roomInfo != null) {
            roomInfo.setHasRoomLock(true);
            DemoCache.saveRoomInfo(roomInfo);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onDestroy bracket the EventBus subscribers; the
        // check avoids a second registration when the activity starts again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 显示支付
     */
    private void showSinglePayWayDialog(int payNum, String orderNo, int payChannel, int goodsType) {
        if (payGoldDialog != null && payGoldDialog.isShowing()) {
            payGoldDialog.dismiss();
        }
        payGoldDialog = new SinglePayDialog(payNum, orderNo, payChannel, goodsType);
        payGoldDialog.setCallBack(this);
        payGoldDialog.show(this.getSupportFragmentManager());
    }

    @Override
    public void payMoney(int payNum, String orderNo, int payChannel) {
        // A confirmation with no stored goods click is ignored.
        if (mShopGoodsClickEvent != null) {
            buy(orderNo, payChannel);
        }
    }

    /**
     * Picks the core call from the stored click's goods type. Most types buy by goods id, 101 by
     * the orderNo the dialog hands back, 105 through IShopCore, and 102 by room top card position
     * and timestamp.
     */
    private void buy(String orderNo, int payChannel) {
        if (mShopGoodsClickEvent == null) {
            return;
        }
        final IUserCore core = CoreManager.getCore(IUserCore.class);
        String id = mShopGoodsClickEvent.getGoodsId();
        int payType = mShopGoodsClickEvent.getClickType();
        switch (mShopGoodsClickEvent.getGoodsType()) {
            case 103:
                core.purseHeadWear(id, payChannel, payType);
                break;
            case 106:
                core.purseUniqueId(id, payChannel);
                break;
            case 104:
                core.purseCar(id, payChannel, payType);
                break;
            case 101:
                core.purseRoomBg(orderNo, payChannel, payType);
                break;
            case 105:
                CoreManager.getCore(IShopCore.class).purseRoomLock(id);
                break;
            case 102:
                core.purseRoomTopCard(mShopGoodsClickEvent.getRoomTopCardPosition(), payChannel,
                        mShopGoodsClickEvent.getRoomTopCardTimestamp());
                break;
        }

        // The progress dialog stays until a purchase success or failure callback reaches
        // dismissDealing.
        getDialogManager().showProgressDialog(this, R.string.loading);
    }

    @Override
    public int onStatusBarIconColor() {
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }

    /**
     * 去充值
     */
    private void toRecharge() {
        // Shown instead of the pay dialog when the gold balance is below the price.
        new RechargeDialog().show(getSupportFragmentManager());
    }

}
