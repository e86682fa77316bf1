/*
 * Shows the user's noble tiers as swipeable pages with a matching tab strip, along with the gold
 * balance and a button that opens the points record. Each onResume asks the pay core for wallet
 * info and the user core for VIP info. The CoreEvent handlers then fill in the gold text, build
 * the pages through initPage, or close the screen with an error toast. initPage builds the pages
 * only once, because it returns as soon as the pager has an adapter, so later resumes refresh the
 * gold but keep the pages. Taps on the help icon, the points button and the settlement tag open a
 * web page, PointsRecordActivity or a tips popup.
 */
package com.pelridor.selnerex.common.ui.me.aristocracy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.ui.baseview.BasePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.me.aristocracy.fragment.AristocracyPageFragment;
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.IPayCoreClient;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.AristocracyInfo;
import com.pelridor.xchat_core.user.bean.Nobles;
import com.ellevik.ybcomponent.ItemStyleBuild;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.widget.FragmentViewPager;
import com.ellevik.ybcomponent.widget.menu.MenuItem;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AristocracyActivity extends BaseActivity {

    /**
     * Used as the tag for log lines, and also passed as the first argument to
     * RechargeActivity.start.
     */
    private final String TAG = "RoomLevelActivity";

    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R2.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_points_record_btn)
    TextView tvPointsRecordBtn;

    @BindView(R2.id.slid_tab)
    SlidingTabRTLLayout mSlidTab;

    @BindView(R.id.fvp_aristocracy_page)
    FragmentViewPager mViewPager;

    @BindView(R.id.tv_vip_got_tips)
    TextView tvVipGotTips;

    @BindView(R2.id.text_gold)
    TextView tvGold;

    /**
     * Created on the first tap of the settlement tag and reused afterwards.
     */
    private PopupWindow pwRuleTips;

    /**
     * Starts the screen with no extras, since it loads all its data itself in onResume.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AristocracyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int onStatusBarIconColor() {
        // White status bar icons, to match the white back icon set in init.
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }

    /**
     * Sends an analytics event named pageName along with the current user's uid. Each button tap
     * or page change passes its own name.
     */
    private void dataReport2(String pageName) {
        //埋点 上报数据
        AnalyticsTracker.getInstance().logAgencyEvent(pageName, CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);
    }

    /**
     * Shared exit for a failed or unusable aristocracy response. It shows the generic error toast,
     * then closes the screen.
     */
    private void finishError() {
        toast(R.string.error);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aristocracy);
        // Binding must run before init and setListener, because both use the bound views straight
        // away.
        ButterKnife.bind(this);

        init();
        setListener();
    }

    private void init() {
        // ImmersionBar sizes the placeholder view with id view to the status bar, so the content
        // starts below it.
        ImmersionBar.with(this).statusBarView(findView(R.id.view)).init();
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setRightResource(R.drawable.ic_aristocracy_help);
    }

    /**
     * Builds one AristocracyPageFragment and one tab title for each non-null noble, in the order
     * returned by getNobles. A null info or an empty noble list ends the screen through
     * finishError. A null noble is skipped, so five nobles with one null give four pages and four
     * titles.
     */
    private void initPage(AristocracyInfo aristocracyInfo) {
        //防止重复加载
        if (mViewPager.getAdapter() != null) return;

        if (aristocracyInfo == null) {
            finishError();
            return;
        }

        List<Fragment> list = new ArrayList<>();
        List<Nobles> nobles = aristocracyInfo.getNobles();
        if (nobles == null || nobles.size() == 0) {
            finishError();
            return;
        }
        int size = nobles.size();
        String[] noblesName = new String[size];
        MenuItem[] menuItems = new MenuItem[size];
        ItemStyleBuild itemStyle = new ItemStyleBuild();
        itemStyle.setGravity(Gravity.CENTER);
        itemStyle.setTextColor(Color.WHITE);
        itemStyle.setTextSize(14);
        itemStyle.setBackgroundResource(R.color.transparent);
        // Titles are placed at index list.size() so they stay in step with the fragments, while
        // setData gets the original index i.
        for (int i = 0; i < size; i++ ) {
            Nobles item = nobles.get(i);
            // A null entry gets no fragment, no tab item and no title. Its slot in menuItems
            // stays null.
            if (item == null) continue;
            noblesName[list.size()] = item.getName();
            AristocracyPageFragment aristocracyPageFragment = new AristocracyPageFragment();
            // Every page gets the same user level, the same prestige parsed to an int and the same
            // privilege list. Only the noble and its index differ.
            aristocracyPageFragment.setData(i, aristocracyInfo.getUserNobleLevel(), ObjUtils.parseInt(aristocracyInfo.getUserPrestige()),
                    item, aristocracyInfo.getNoblePrivileges());
            list.add(aristocracyPageFragment);
            MenuItem menuItem = new MenuItem();
            menuItem.setText(item.getName());
            menuItem.setItemStyleBuild(itemStyle);
            menuItems[i] = menuItem;
        }

        // The order is pages first, then the adapter, then the tab strip, so the strip is attached
        // to a pager that already holds every page.
        mViewPager.addFragmentAll(list);
        mViewPager.notifyAdapter(getSupportFragmentManager());
        // copyOf cuts off the unused tail slots left by skipped nulls, so the number of titles
        // equals the number of pages.
        mSlidTab.setViewPager(mViewPager, Arrays.copyOf(noblesName, list.size()));
        // Posted so the tab switch runs after the current UI work that set up the pager and the
        // strip. Any exception inside it is only printed.
        getHandler().post(() -> {
            try {
                int userNobleLevel = aristocracyInfo.getUserNobleLevel();
                int curTab = 0;

                // Picks the tab for the user's level, clamped to the noble count. Level 0 or below
                // gives tab 0; level 3 with five nobles gives min(3,5)-1 = 2; level 9 with five
                // nobles gives 4.
                if (userNobleLevel <= 0) {
                    curTab = 0;
                } else {
                    curTab = Math.min(userNobleLevel, size) - 1;
                }
                mSlidTab.setCurrentTab(curTab);
                LogUtil.d(TAG, "initPage -> curTab:%s, level:%s, userPrestige:%s",
                        curTab, userNobleLevel, aristocracyInfo.getUserPrestige());
            }catch (Exception e) {
                e.printStackTrace();
            }
        });

        //尊崇结算标签
        tvVipGotTips.setVisibility(aristocracyInfo.isPresent() ? View.VISIBLE : View.GONE);
    }

    private void setListener() {
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View view) {
                finish();
            }

            @Override
            public void ClickRight(View view) {
                // The right icon opens the aristocracy help page in the common web view screen.
                CommonWebViewActivity.startAndTitleBagBg(view.getContext(), BaseUrl.getAristocracyHelpUrl());
            }
        });

        tvPointsRecordBtn.setOnClickListener(v -> {
            dataReport2("PointsRecord_NoblePage");
            PointsRecordActivity.start(getContext());
            LogUtil.d(TAG, "tvPointsRecordBtn click");
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.d(TAG, "onPageScrolled ==> position=%s", position);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.d(TAG, "onPageSelected ==> position=%s", position);
                // Positions 0 to 4 each send their own page event, and any higher position sends
                // none.
                switch (position) {
                    case 0:
                        dataReport2("Viscount_NoblePage");
                        break;
                    case 1:
                        dataReport2("Count_NoblePage");
                        break;
                    case 2:
                        dataReport2("Marquis_NoblePage");
                        break;
                    case 3:
                        dataReport2("Duke_NoblePage");
                        break;
                    case 4:
                        dataReport2("King_NoblePage");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtil.d(TAG, "onPageScrollStateChanged ==> state=%s", state);
            }
        });

        // Opens the rule tips popup just below the settlement tag.
        tvVipGotTips.setOnClickListener(v -> popRuleTips());
    }

    @OnClick(R2.id.text_recharge)
    public void setClick(View view) {
        if (view.getId() == R.id.text_recharge) {
            RechargeActivity.start(getContext(), TAG, 0);
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetAristocracyInfoSuc(@NonNull AristocracyInfo aristocracyInfo) {
        initPage(aristocracyInfo);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetAristocracyInfoFail(String error) {
        finishError();
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(WalletInfo walletInfo) {
        if (walletInfo == null) {
            return;
        }
        tvGold.setText(ObjUtils.parseString(walletInfo.getGoldNum()));
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfoFail(String err) {
        toast(err);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from recharge re-reads the gold balance. The VIP
        // info request repeats too, but only the first success builds pages.
        super.onResume();
        CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        CoreManager.getCore(IUserCore.class).getVipInfo();
    }

    /**
     * Inflates the popup once and reuses it. Size, focus and texts are set again on each call
     * before it drops down under the settlement tag.
     */
    private void popRuleTips() {
        if (pwRuleTips == null) {
            View contentView = View.inflate(this, R.layout.popup_vip_tipis, null);
            pwRuleTips = new BasePopupWindow(contentView);
        }
        pwRuleTips.setWidth(Utils.dp2Px(this, 300));
        pwRuleTips.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input such as back while it is shown.
        pwRuleTips.setFocusable(true);
        View contentView = pwRuleTips.getContentView();
        TextView tvTitle = contentView.findViewById(R.id.popup_gift_tv_title);
        TextView tvContent = contentView.findViewById(R.id.popup_gift_tv_content);
        // Hides the title view and puts the tips string in the content. Each step is wrapped so
        // that a failure in one is only printed and the popup still shows.
        try {
            tvTitle.setVisibility(View.GONE);
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            int s = R.string.vip_got_tips;
            if (s != 0) tvContent.setText(s);
        }catch (Exception e) {
            e.printStackTrace();
        }
        pwRuleTips.showAsDropDown(tvVipGotTips);
    }
}
