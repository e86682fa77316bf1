/*
 * Builds a two-tab dress-up store screen: a ViewPager holding two ShopFragment pages, with a
 * MagicIndicator tab bar above it. onCreate sets the layout and binds the views with ButterKnife.
 * It then creates both fragments with their category settings and wires the indicator and pager,
 * so that tapping a tab moves the pager. Last, it logs a store-entry analytics event. The fragment
 * list and the tab label list are built in the same order, so tab index i selects page i.
 */
package com.pelridor.selnerex.common.ui.me.shopping.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.view.TitleBar;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.me.shopping.adapter.CarAdapter;
import com.pelridor.selnerex.common.ui.me.shopping.fragment.ShopFragment;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.UIUtil;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.selnerex.common.view.FireBase;
import com.pelridor.xchat_core.home.TabInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {
    @BindView(R2.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.vp_shop)
    ViewPager vpShop;

    @BindView(R.id.shop_indicator)
    MagicIndicator shopIndicator;
    private List<Fragment> fragments;
    private CarAdapter carAdapter;
    private boolean showVgg = false;
    private String typeUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car);
        initTitleBar("装扮商城");
        // This must run after setContentView. The generated binding looks up title_bar, vp_shop
        // and shop_indicator in the window's decor view and throws if any of them is missing, so
        // every later use of vpShop and shopIndicator depends on this call.
        ButterKnife.bind(this);
        fragments = new ArrayList<>();
        // Both pages are the same ShopFragment class, told apart only by the values passed to
        // these setters. Page 0 is /headwear with showVgg false, and page 1 is /giftCar with
        // showVgg true.
        ShopFragment carFragment = new ShopFragment();
        carFragment.setPrizeName("头饰");
        carFragment.setShortUrl("/headwear");
        carFragment.setPrizeParamsName("headwear");
        carFragment.setShowVgg(false);
        fragments.add(carFragment);
        ShopFragment shopCarFragment = new ShopFragment();
        shopCarFragment.setPrizeName("座驾");
        shopCarFragment.setShortUrl("/giftCar");
        shopCarFragment.setPrizeParamsName("car");
        shopCarFragment.setShowVgg(true);
        fragments.add(shopCarFragment);
        // The adapter returns the pre-built instances from fragments rather than creating new
        // ones, so getCount is 2 and getItem(1) is the giftCar fragment.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        // The tab labels follow the order of fragments. Both entries carry id 1, so only their
        // list position tells them apart.
        List<TabInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new TabInfo(1, "头饰"));
        tabInfoList.add(new TabInfo(1, "座驾"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonMagicIndicatorAdapter commonMagicIndicatorAdapter = new CommonMagicIndicatorAdapter(this,
                tabInfoList, UIUtil.dip2px(this, 4));
        // Tapping tab p jumps the pager to page p; for example, tapping the second tab shows the
        // giftCar fragment.
        commonMagicIndicatorAdapter.setOnItemSelectListener(new CommonMagicIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                vpShop.setCurrentItem(position);
            }
        });

        commonNavigator.setAdapter(commonMagicIndicatorAdapter);
        commonNavigator.setAdjustMode(true);
        shopIndicator.setNavigator(commonNavigator);
        this.vpShop.setAdapter(fragmentPagerAdapter);

        // This is called once both the navigator and the pager adapter are in place, and it links
        // the indicator to the pager.
        ViewPagerHelper.bind(shopIndicator, this.vpShop);

        FireBase.getInstance().logEvent("Store_enter");
    }
}
