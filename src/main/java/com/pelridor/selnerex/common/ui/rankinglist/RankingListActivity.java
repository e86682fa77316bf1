/*
 * Hosts three ranking pages in a ViewPager, each a RankingListFragment built with index 0, 1 or 2
 * and switched by a MagicIndicator above them. A TabRadioGroup below the indicator picks a time
 * range. When the ranking changes, the group's options and colours are swapped: three ranges for
 * the first two rankings, two for the third. The range last chosen for that ranking is then
 * checked again. Each range choice is posted through EventHelper as an OnTabClick carrying both
 * the ranking index and the range position, and is remembered per ranking in dataTypes.
 */
package com.pelridor.selnerex.common.ui.rankinglist;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.base.adapter.BaseIndicatorAdapter;
import com.pelridor.selnerex.common.ui.widget.TabRadioGroup;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.xchat_core.home.TabInfo;

import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends BaseActivity {
    private int rankingType = 0;// 0 魅力榜 1 贡献榜
    /**
     * Last selected range position for each ranking index, one slot per page; all start at the
     * first range.
     */
    private int[] dataTypes = {0, 0, 0};

    /**
     * The event carries the current ranking index along with the position. The position is stored
     * under that same index so it can be restored when the user returns to this ranking.
     */
    private void onTabClick(RadioButton radioButton, int position) {
        EventHelper.post(new TabRadioGroupEvent.OnTabClick(rankingType, position));
        dataTypes[rankingType] = position;
    }

    private void initView() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabRadioGroup tabRadioGroup = findViewById(R.id.rg_tab);
        ImageView tabBg = findViewById(R.id.ranking_list_tab_bg);

        List<TabInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new TabInfo(1, getString(R.string.ranking_list_for_charm)));
        tabInfoList.add(new TabInfo(2, getString(R.string.ranking_list_for_tycoon)));
        // The TabInfo ids run from 1 to 3, while the fragment and rankingType indices run from 0
        // to 2; the page switch below works from the index passed to onItemSelect, not from these
        // ids.
        tabInfoList.add(new TabInfo(3, getString(R.string.ranking_list_for_lucky)));

        final RankingListMagicIndicatorAdapter adapter = new RankingListMagicIndicatorAdapter(this, tabInfoList);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(RankingListFragment.newInstance(0));
        fragmentList.add(RankingListFragment.newInstance(1));
        fragmentList.add(RankingListFragment.newInstance(2));

        BaseIndicatorAdapter magicIndicatorAdapter = new BaseIndicatorAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(magicIndicatorAdapter);
        // A limit equal to the page count keeps all three fragments alive while switching between
        // them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        ViewPagerHelper.bind(magicIndicator, viewPager);

        List<String> tabTextList = new ArrayList<>();
        tabTextList.add(getResources().getString(R.string.ranking_list_for_day));
        tabTextList.add(getResources().getString(R.string.ranking_list_for_week));
        tabTextList.add(getResources().getString(R.string.ranking_list_for_all));

        List<String> weekAndAllTextList = new ArrayList<>();
        weekAndAllTextList.add(getResources().getString(R.string.ranking_list_for_week));
        weekAndAllTextList.add(getResources().getString(R.string.ranking_list_for_all));

        List<String> LuckyTabTextList = new ArrayList<>();
        LuckyTabTextList.add("今天");
        LuckyTabTextList.add("昨天");

        adapter.setOnItemSelectListener(new RankingListMagicIndicatorAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelect(int index) {
                // The index drives the page, the background and the range tabs, and it is also
                // used to index dataTypes, so it must lie between 0 and 2.
                rankingType = index;
                viewPager.setCurrentItem(index);

                switch (rankingType) {
                    case 0:
                        tabBg.setImageResource(R.drawable.ranking_list_charm_bg_top);
                        // The first two rankings share the three-range list and differ only in
                        // background and colour selector.
                        tabRadioGroup.setupTabList(tabTextList, ContextCompat.getColorStateList(RankingListActivity.this, R.color.ranking_list_charm_selector));
                        break;
                    case 1:
                        tabBg.setImageResource(R.drawable.ranking_list_tycoon_bg_top);
                        tabRadioGroup.setupTabList(tabTextList, ContextCompat.getColorStateList(RankingListActivity.this, R.color.ranking_list_tycoon_selector));
                        break;
                    case 2:
                        tabBg.setImageResource(R.drawable.user_ranking_lucky_top);
                        tabRadioGroup.setupTabList(LuckyTabTextList, ContextCompat.getColorStateList(RankingListActivity.this, R.color.ranking_list_lucky_selector));
                        break;
                    default:
                        break;
                }

                // Restores the range last picked for this ranking, or 0 if it was never changed.
                tabRadioGroup.checkPosition(dataTypes[rankingType]);
            }
        });

        // The position is checked before the listener is attached, so this initial selection posts
        // no event and leaves dataTypes unchanged.
        tabRadioGroup.checkPosition(0);
        tabRadioGroup.setOnCheckedChangePositionListener((radioButton, position) -> {
            onTabClick(radioButton, position);
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the bottom animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }

    @OnClick({R.id.ranking_list_close})
    public void onCloseClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        // Binding must follow setContentView so that the close button can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        setSwipeBackEnable(false);
        initView();
    }
}
