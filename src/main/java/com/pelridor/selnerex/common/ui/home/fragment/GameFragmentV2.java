/*
 * Builds a game home screen with three sections: a row of up to three hot games, a row of recently
 * played games, and a tabbed pager with one child fragment per game menu entry. Menu and hot data
 * come from a lazily created GameViewModel, whose live data feeds onLoadGameMenu and setHotData.
 * Recent games come from RecentGameManager, read directly in initiate and otherwise parked by a
 * listener until onResume. The fixed slot views are built once and reused, and each slot's tag
 * holds the HomeGame that a click passes to onGameClick. A game ScrollTopEvent, received over
 * EventBus (registered in onCreate, removed in onDestroy), reloads the menu and the hot list.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ChannelNameUtil;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.game.RecentGameManager;
import com.pelridor.selnerex.common.room.vmodel.GameViewModel;
import com.pelridor.selnerex.common.ui.home.adpater.CommonImageIndicatorAdapter;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.home.adpater.RecommendAdapter2;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.bean.ScrollTopEvent;
import com.pelridor.xchat_core.game.GameMenu;
import com.pelridor.xchat_core.game.HomeGame;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.TabInfo;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.viewmodel.CreationExtras;

public class GameFragmentV2 extends BaseGameFragment implements CommonMagicIndicatorAdapter.OnItemSelectListener {
    public static final String TAG = "GameFragmentV2";
    /**
     * Sets the number of slots that setupHotViewContainer inflates, and setHotData walks exactly
     * this many children, so the two must stay in step.
     */
    private static final int HOT_MAX = 3;
    private static final int RECENT_MIN = 3;// 最近游戏时：至少展示3个游戏
    private static final int RECENT_MAX = 5;// 最近游戏时：最多展示5个游戏
    /**
     * Evaluated once when the class loads, so every instance reports the same enter-room type for
     * hot and recent clicks, while each menu tab gets its own newly generated type in
     * setUpViewPager.
     */
    public static final int TYPE_ENTER_ROOM_FROM_RECENT_OR_HOT = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

    private LinearLayout viewContainerHot, viewContainerRecently;
    private ImageView ivTopBg;
    private View viewTotalContentHot, viewTotalContentRecently;
    private View rootView, viewPagerContainer, coordinatorLayout;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private GameViewModel gameViewModel;

    /**
     * pendingRecentGames holds the latest list pushed by RecentGameManager until onResume applies
     * it; null means no update is waiting.
     */
    private List<HomeGame> hotGames, recentlyGames, pendingRecentGames;
    /**
     * Rebuilt on every menu load, with indexes matching pager positions, which onPageSelected
     * relies on; being non-empty also marks initiate as already done.
     */
    private List<GameChildFragment> gameChildFragments = new ArrayList<>();
    private GameChildFragment curGameChildFragment;

    public static GameFragmentV2 newInstance() {
        return new GameFragmentV2();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_game_v2;
    }

    @Override
    public void onFindViews() {
        coordinatorLayout = mView.findViewById(R.id.coordinatorLayout);
        ivTopBg = mView.findViewById(R.id.iv_top_bg);
        viewPagerContainer = mView.findViewById(R.id.viewPagerContainer);

        viewTotalContentHot = mView.findViewById(R.id.game_hot);
        viewContainerHot = mView.findViewById(R.id.game_hot_container);

        viewTotalContentRecently = mView.findViewById(R.id.game_recent_played);
        viewContainerRecently = mView.findViewById(R.id.game_recent_container);

        viewPager = mView.findViewById(R.id.viewPager);
        magicIndicator = mView.findViewById(R.id.indicator);
        rootView = mView.findViewById(R.id.root);
        // Manufacturer, model and channel name are joined and lowercased with Locale.US, so the
        // substring match does not depend on the device language.
        if (((Build.MANUFACTURER + Build.MODEL + ChannelNameUtil.getChannelName(mContext)).toLowerCase(Locale.US).contains("huawei"))) {
            //华为手机兼容处理
            rootView.setBackgroundResource(R.drawable.bg_game_2);
        }

        com.pelridor.selnerex.libcommon.utils.Utils.setMainPageGameTopBgUrl(ivTopBg,
                com.pelridor.selnerex.libcommon.R.drawable.shape_game_toolbar_bg);
        setupHotViewContainer();
        setupRecentlyViewContainer();
    }

    @Override
    public void onSetListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Set only when a page is selected, so this stays null until the user first
                // changes pages.
                curGameChildFragment = gameChildFragments.get(position);
            }
        });
        // The listener only stores the list; it is shown on the next onResume instead of updating
        // the views at once.
        RecentGameManager.getInstance().setGameListChangeListener(data -> pendingRecentGames = data);
    }

    @Override
    public void initiate() {
        // Skips reloading once tabs exist; if the menu came back empty, the list stays empty and
        // the next call loads everything again.
        if (gameChildFragments.size() > 0) return;
        RecentGameManager.getInstance().init(mContext);
        loadGameMenu();
        loadHotGame();
        // Shows whatever list the manager holds right now, without waiting for the listener.
        setRecentData(RecentGameManager.getInstance().getGames());
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the subscriber is removed only if it was
        // added.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingRecentGames != null) {
            setRecentData(pendingRecentGames);
            pendingRecentGames = null;
        }
    }

    /**
     * Creates the ViewModel at most once, straight from AndroidViewModelFactory, so it is not kept
     * in the fragment's ViewModelStore; observers follow the fragment's own lifecycle. Both
     * loaders call this first, so whichever runs first sets up the observers.
     */
    private void checkInitGameViewModel() {
        if (gameViewModel != null) return;
        gameViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext).create(GameViewModel.class);
        gameViewModel.getGameMenuLiveData().observe(this, this::onLoadGameMenu);

        gameViewModel.getHotGameListLiveData().observe(this, this::setHotData);
        // A true value from the view model closes the dialog shown through getDialogManager.
        gameViewModel.getCloseDialog().observe(this, flag -> {
            if (flag) {
                getDialogManager().dismissDialog();
            }
        });
    }

    private void loadGameMenu() {
        checkInitGameViewModel();
        gameViewModel.getGameMenu();
    }

    private void loadHotGame() {
        checkInitGameViewModel();
        gameViewModel.getHotGameList();
    }

    private void onLoadGameMenu(List<GameMenu> gameMenus) {
        // A null or empty menu hides the whole pager section and leaves the old tabs in place.
        if (gameMenus == null || gameMenus.isEmpty()) {
            viewPagerContainer.setVisibility(View.GONE);
            return;
        }
        viewPagerContainer.setVisibility(View.VISIBLE);
        setUpViewPager(gameMenus);
    }

    private void setUpViewPager(List<GameMenu> gameMenuList) {
        List<TabInfo> tabInfoList = new ArrayList<>();
        // Old child fragments are dropped before the list is rebuilt from the new menu.
        gameChildFragments.clear();
        for (int i = 0, size = gameMenuList.size(); i < size; i++) {
            GameMenu gameMenu = gameMenuList.get(i);
            tabInfoList.add(new TabInfo(gameMenu.getType(), gameMenu.getName(), 2));
            // Each tab's child gets a freshly generated enter-room type plus the menu type it
            // lists.
            gameChildFragments.add(GameChildFragment.newInstance(CoreManager.getCore(IHomeCore.class).generateEnterRoomType(), gameMenu.getType()));
        }
        CommonImageIndicatorAdapter adapter = new CommonImageIndicatorAdapter(mContext, tabInfoList);
        adapter.setDefaultSize(15);
        adapter.setSelectSize(15);
        adapter.setTextTypeFace(true);
        adapter.setIndicatorState(true);
        adapter.setNormalColorId(R.color.colorWhite40);
        adapter.setSelectColorId(R.color.white);
        adapter.setOnItemSelectListener(this);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);

        com.ellevik.ybcomponent.base.adapter.pager.FragmentPagerAdapter pagerAdapter2 =
                new com.ellevik.ybcomponent.base.adapter.pager.FragmentPagerAdapter(getChildFragmentManager(), new ArrayList<>(gameChildFragments));
        viewPager.setAdapter(pagerAdapter2);
        // Links the indicator to the pager so swipes move the tab highlight; taps on tabs go the
        // other way through onItemSelect.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected String logTag() {
        return TAG;
    }

    @Override
    public void onItemSelect(int position) {
        viewPager.setCurrentItem(position, true);
    }

    private void setupHotViewContainer() {
        ViewGroup parent = viewContainerHot;
        // Slots are inflated only once per container; later calls keep the existing children.
        if (parent.getChildCount() > 0) return;
        @SuppressLint("InflateParams") View view;
        LinearLayout.LayoutParams params;
        int margin = Utils.dp2Px(getContext(), 8);
        for (int i = 0; i < HOT_MAX; i++) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_item_game, null, false);
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With an 8dp margin, the outer items get 4dp on each side and the middle one 2dp;
            // equal weights then split the remaining width evenly.
            if (i == 0) {
                params.leftMargin = params.rightMargin = margin / 2;
            } else if (i == 2) {
                params.rightMargin = params.leftMargin = margin / 2;
            } else {
                params.rightMargin = params.leftMargin = margin / 4;
            }
            params.weight = 1f;
            params.gravity = Gravity.CENTER_VERTICAL;

            view.setLayoutParams(params);
            view.setOnClickListener(v -> {
                Object tag = v.getTag();
                // Hidden slots have a null tag, so a click on them does nothing.
                HomeGame game = tag instanceof HomeGame ? (HomeGame) tag : null;
                if (game == null) return;
                onGameClick(game);
            });
            parent.addView(view);
        }
    }

    private void setupRecentlyViewContainer() {
        ViewGroup parent = viewContainerRecently;
        if (parent.getChildCount() > 0) return;
        // Falls back from the laid-out width to the measured width, then to the screen width minus
        // 28dp when the view has not been measured yet.
        int containerWidth = parent.getWidth();
        if (containerWidth <= 0) {
            containerWidth = parent.getMeasuredWidth();
            if (containerWidth <= 0)
                containerWidth = SysUtil.getScreenWidth(mContext) - Utils.dp2Px(mContext, 28);
        }
        int itemWidth = Utils.dp2Px(mContext, 56);
        // Spreads the leftover width evenly over five items with integer division; e.g. a 360px
        // container and 56px items give (360 - 280) / 5 = 16px per item.
        int margin = (containerWidth - itemWidth * RECENT_MAX) / RECENT_MAX;
        for (int i = 0; i < RECENT_MAX; i++) {
            parent.addView(newImageView(mContext, itemWidth, margin));
        }
    }

    private ShapeImageView newImageView(Context context, int itemWidth, int margin) {
        ShapeImageView imageView = new ShapeImageView(context);
        imageView.setRadius(Utils.dp2Px(context, 8));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        // Half the margin goes on each side, so two neighbours end up one full margin apart.
        params.leftMargin = params.rightMargin = margin / 2;
        params.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(params);
        imageView.setOnClickListener(v -> {
            Object tag = v.getTag();
            // Hidden slots carry a null tag, so clicking them only logs an error.
            if (tag != null && tag instanceof HomeGame)
                onGameClick((HomeGame) tag);
            else LogUtil.e("Invalid tag for GameItemView");
        });
        return imageView;
    }

    private void setHotData(List<HomeGame> gameList) {
        // Stored even when null or empty, before the section is hidden.
        hotGames = gameList;
        if (gameList == null || gameList.isEmpty()) {
            viewTotalContentHot.setVisibility(View.GONE);
            return;
        }
        viewTotalContentHot.setVisibility(View.VISIBLE);
        for (int i = 0; i < HOT_MAX; i++) {
            View childAt = viewContainerHot.getChildAt(i);
            // Unused slots become INVISIBLE rather than GONE, so they keep their weighted space
            // and the visible games do not stretch.
            if (i >= gameList.size()) {
                childAt.setTag(null);
                childAt.setVisibility(View.INVISIBLE);
                continue;
            }
            childAt.setVisibility(View.VISIBLE);
            HomeGame item = gameList.get(i);
            childAt.setTag(item);
            ShapeImageView imageIv = childAt.findViewById(R.id.iv_game_center_bg);
            TextView descTv = childAt.findViewById(R.id.tv_played);
            RecommendAdapter2.bindGame(imageIv, descTv, item);
        }
    }

    /**
     * 配置最近游戏数据
     *
     * @param gameList 最近玩过的游戏
     */
    private void setRecentData(List<HomeGame> gameList) {
        LogUtil.e(TAG, "setRecentData: " + (gameList == null ? "null" : gameList.size()));
        recentlyGames = gameList;
        // Fewer than three games hides the section; e.g. two games hide it, while four show four
        // slots with the fifth left invisible.
        if (gameList == null || gameList.size() < RECENT_MIN) {
            viewTotalContentRecently.setVisibility(View.GONE);
            return;
        }
        // Builds the slots if they were not built yet; otherwise the guard inside returns at once.
        setupRecentlyViewContainer();
        viewTotalContentRecently.setVisibility(View.VISIBLE);
        for (int i = 0; i < RECENT_MAX; i++) {
            // The cast relies on the container holding only the ShapeImageViews added by
            // setupRecentlyViewContainer.
            ImageView imageView = (ImageView) viewContainerRecently.getChildAt(i);
            if (i >= gameList.size()) {
                imageView.setTag(null);
                imageView.setVisibility(View.INVISIBLE);
                continue;
            }
            imageView.setVisibility(View.VISIBLE);
            HomeGame item = gameList.get(i);
            imageView.setTag(item);
            // The same default drawable is passed for both fallback image arguments.
            ImageLoadUtils.loadImage(mContext, item.getGameLinePic(), imageView, R.drawable.bg_default_room2, R.drawable.bg_default_room2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void multiClickEvent(ScrollTopEvent event) {
        // Only game events trigger a reload, and the recent list is not fetched again.
        if (event.getEventType() == ScrollTopEvent.Event.GAME) {
            // 重新拉取数据
            loadGameMenu();
            loadHotGame();
        }
    }

    @Override
    int getTypeEnterRoomFrom() {
        // Hot and recent clicks report the class-wide type, not a per-tab one.
        return TYPE_ENTER_ROOM_FROM_RECENT_OR_HOT;
    }

    @Override
    protected void refresh() {
        super.refresh();
        // After the base refresh only the hot list is fetched again; menu tabs stay as they are.
        loadHotGame();
    }
}
