/*
 * Builds a five-tab bottom bar from an inflated layout and keeps one TabViewState per tab in a map
 * keyed by tab position. A click on a tab container goes through onClick to select. That call
 * repaints every tab's icon and title colour from its stored skin bean, records the new position
 * and notifies the listener. A repeat tap on the tab that is already selected goes to
 * handleMultiClick instead, which can report a scroll-to-top event. Skin beans come from the
 * shared ReplaceSkinConfig at construction and again through onInitReplaceSkin, but they reach the
 * views only when a later select repaints. The message badge is driven on its own by setMsgNum.
 */
package com.pelridor.selnerex.common.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.pelridor.selnerex.common.CommonAction;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.selnerex.libcommon.utils.replaceskin.ReplaceSkinConfig;
import com.pelridor.selnerex.libcommon.utils.replaceskin.TabChildBean;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.bean.ScrollTopEvent;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import app.event.helper.EventHelper;

public class MainTabNewLayout extends LinearLayout implements View.OnClickListener, ReplaceSkinConfig.OnReplaceSkinListener {


    /**
     * Indices are keys in mTabViewStates, not the order of this list: OVO is 1 and GAME is 2, and
     * init assigns the same literal numbers. MAIN_TAB_INDEX_MAX equals the ME index, 4.
     */
    public static final int MAIN_TAB_INDEX_HOME = 0;
    public static final int MAIN_TAB_INDEX_GAME = 2;
    public static final int MAIN_TAB_INDEX_OVO = 1;
    public static final int MAIN_TAB_INDEX_MSG = 3;
    public static final int MAIN_TAB_INDEX_ME = 4;
    public static final int MAIN_TAB_INDEX_MAX = 4;
    /**
     * Window in milliseconds, measured with SystemClock.uptimeMillis, within which a second repeat
     * tap on the current tab counts as a multi-click.
     */
    private static final long CLICK_INTERVAL_TIME = 300;

    /**
     * Per-tab bundle of the views found in init, the tab's position key and the skin bean last
     * stored by updateTabData.
     */
    static class TabViewState {
        /**
         * off or on，调用 setImageITem 方法后生效
         */
        ImageView iconView;
        TextView textView;
        // Lottie
        @Deprecated
        LottieAnimationView animationView;

        View container;
        int position;

        /**
         * Source of the icon names and title colours read by setImageItem and changeTvColor; only
         * updateTabData replaces it.
         */
        TabChildBean tabChildBean;
    }

    /**
     * onTabClick fires only when the selected position changes; multiClick fires for a quick
     * repeat tap on the current HOME, OVO or GAME tab.
     */
    public interface OnTabClickListener {
        void onTabClick(int position);

        void multiClick(ScrollTopEvent event);
    }

    private final Map<Integer, TabViewState> mTabViewStates = new HashMap<>();
    /**
     * -1 means nothing is selected yet, so the first select call always repaints and notifies,
     * whatever position it gets.
     */
    private int mLastPosition = -1;
    private OnTabClickListener mOnTabClickListener;

    private final ReplaceSkinConfig rsc = ReplaceSkinConfig.get();

    private TextView msg_number;

    public MainTabNewLayout(Context context) {
        this(context, null);
    }

    public MainTabNewLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabNewLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Per-position uptime of the last repeat tap that did not trigger a multi-click.
     */
    private Map<Integer, Long> lastClickTimeMap = new HashMap<>();
    /**
     * Only these three tabs produce a ScrollTopEvent; repeat taps on MSG or ME just update their
     * timestamps.
     */
    private static final Map<Integer, ScrollTopEvent.Event> tabToEventId = new HashMap<>();
    static {
        tabToEventId.put(MAIN_TAB_INDEX_HOME, ScrollTopEvent.Event.HOME);
        tabToEventId.put(MAIN_TAB_INDEX_GAME, ScrollTopEvent.Event.GAME);
        tabToEventId.put(MAIN_TAB_INDEX_OVO, ScrollTopEvent.Event.OVO);
    }
    /**
     * Reached only for a tap on the tab that is already selected. Example: a repeat tap at uptime
     * 10,000 ms stores 10,000. Another tap at 10,200 is 200 ms later, under 300, so multiClick
     * fires and the stored time stays 10,000. A tap at 10,400 is 400 ms after it, so its time is
     * stored and a new window starts. A missing entry counts as 0, so the first repeat tap
     * normally only records its time.
     */
    private void handleMultiClick(int newPosition) {
        Long lastClickTime = lastClickTimeMap.get(newPosition);
        long currentTime = SystemClock.uptimeMillis();
        if (currentTime - (lastClickTime == null ? 0 : lastClickTime) < CLICK_INTERVAL_TIME) {
            if (tabToEventId.containsKey(newPosition)) {
                mOnTabClickListener.multiClick(new ScrollTopEvent(tabToEventId.get(newPosition)));
                return;
            }
        }
        lastClickTimeMap.put(newPosition, currentTime);
    }

    /**
     * 获取tab里面的图片和文字的数据
     */
    private void updateTabData(int newPosition) {
        // Copies the skin bean for this tab from ReplaceSkinConfig onto its state without touching
        // the views. Positions with no state are ignored. A position outside the five known ones
        // keeps its current bean.
        TabViewState viewState = mTabViewStates.get(newPosition);
        if (viewState == null) return;

        TabChildBean tabChildBean;
        switch (newPosition) {
            case MAIN_TAB_INDEX_HOME:
                tabChildBean = rsc.getTableOfHome();
                break;
            case MAIN_TAB_INDEX_GAME:
                tabChildBean = rsc.getTableOfGame();
                break;
            case MAIN_TAB_INDEX_OVO:
                tabChildBean = rsc.getTableOfOvo();
                break;
            case MAIN_TAB_INDEX_MSG:
                tabChildBean = rsc.getTableOfMessage();
                break;
            case MAIN_TAB_INDEX_ME:
                tabChildBean = rsc.getTableOfMe();
                break;
            default:
                tabChildBean = viewState.tabChildBean;
        }
        viewState.tabChildBean = tabChildBean;
    }

    /**
     * The same position with smoothScroll false counts as a repeat tap and repaints nothing.
     * Otherwise every tab is repainted, the one whose position equals newPosition in its selected
     * look. The listener hears onTabClick only if the position really changed, so smoothScroll
     * true on the current tab repaints silently. The public select always passes false.
     */
    private void select(int newPosition, boolean smoothScroll) {
        if (mLastPosition == newPosition && !smoothScroll) {
            handleMultiClick(newPosition);
            return;
        }

        for (int position : mTabViewStates.keySet()) {
            TabViewState viewState = mTabViewStates.get(position);

            if (viewState == null) continue;
            // 调用 Image Item
            setImageItem(viewState.iconView, getTabChildBean(viewState, newPosition), viewState.position == newPosition);
        }
        // 变色
        changeTvColor(newPosition);

        if (mLastPosition != newPosition) {
            mLastPosition = newPosition;
            if (mOnTabClickListener != null) {
                mOnTabClickListener.onTabClick(newPosition);
            }
        }
    }

    /**
     * Uses the selected or the normal string from the bean. A string that TabChildBean.isHttpRes
     * accepts is loaded as a remote image. Any other string is resolved as a drawable resource
     * name through ResUtil. An exception from setting that resource is caught and its trace
     * printed only in debug builds.
     */
    public void setImageItem(ImageView item, TabChildBean tabChildBean, boolean isSelected) {
        String res;
        if (isSelected) {
            res = tabChildBean.getSelected();
        } else {
            res = tabChildBean.getNormal();
        }

        // 设置图片
        boolean resIsHttp = TabChildBean.isHttpRes(res);
        Context context = item.getContext();
        if (resIsHttp) {
            ImageLoadUtils.loadImage(context, res, item);
        } else {
            int drawableIdOfDefault = ResUtil.getDrawableId(context, res);
            try {
                item.setImageResource(drawableIdOfDefault);
            } catch (Throwable e) {
                if (LogUtil.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 变色
     *
     * @param newPosition newPosition
     */
    private void changeTvColor(int newPosition) {
        // The tab at newPosition takes the bean's selected title colour and the other tabs take
        // the normal one. The fallbacks #ffffff and #999999 apply when the bean gives an empty or
        // null string. A non-empty string that Color.parseColor cannot read makes it throw
        // IllegalArgumentException.
        for (int position : mTabViewStates.keySet()) {
            TabViewState viewState = mTabViewStates.get(position);
            if (viewState == null) continue;

            String color;
            if (viewState.position == newPosition) {
                color = getTabChildBean(viewState, newPosition).getTitleSelectedColor();
                if (TextUtils.isEmpty(color)) {
                    color = "#ffffff";
                }
            } else {
                color = getTabChildBean(viewState, newPosition).getTitleNormalColor();
                if (TextUtils.isEmpty(color)) {
                    color = "#999999";
                }
            }
            viewState.textView.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Returns the tab's stored bean; newPosition plays no part in the result.
     */
    private TabChildBean getTabChildBean(TabViewState viewState, int newPosition) {
        return viewState.tabChildBean;
    }

    /**
     * Only the base View state is saved and restored; the selected position and click times are
     * not part of it.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    /**
     * Builds the five tab states in one fixed sequence. It inflates the layout into this view,
     * then for each tab finds the container, icon and title, sets this as the click listener,
     * stores the state under its position and fills its bean. The state must be in the map before
     * updateTabData runs, because that method skips positions it can't find. No tab is drawn as
     * selected here; that waits for the first select.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View.inflate(context, R.layout.view_main_bottom_menus, this);

        TabViewState tabHome = new TabViewState();
        tabHome.container = findViewById(R.id.layout_home);
        tabHome.container.setOnClickListener(this);
        tabHome.iconView = findViewById(R.id.main_home_tab);
        tabHome.textView = findViewById(R.id.tv_home_tab);
        tabHome.position = 0;
        mTabViewStates.put(tabHome.position, tabHome);

        // 获取数据
        updateTabData(tabHome.position);


        TabViewState tabGame = new TabViewState();
        tabGame.container = findViewById(R.id.layout_game);
        tabGame.container.setOnClickListener(this);
        tabGame.iconView = findViewById(R.id.main_game_tab);
        tabGame.textView = findViewById(R.id.tv_game_tab);
        tabGame.position = 2;
        mTabViewStates.put(tabGame.position, tabGame);

        // 获取数据
        updateTabData(tabGame.position);


        TabViewState tabOvo = new TabViewState();
        tabOvo.container = findViewById(R.id.layout_ovo);
        tabOvo.container.setOnClickListener(this);
        tabOvo.iconView = findViewById(R.id.main_ovo_tab);
        tabOvo.textView = findViewById(R.id.tv_ovo_tab);
        tabOvo.position = 1;
        mTabViewStates.put(tabOvo.position, tabOvo);
        // 获取数据
        updateTabData(tabOvo.position);


        TabViewState tabMsg = new TabViewState();
        tabMsg.container = findViewById(R.id.layout_msg);
        tabMsg.container.setOnClickListener(this);
        tabMsg.iconView = findViewById(R.id.main_msg_tab);
        tabMsg.textView = findViewById(R.id.tv_msg_tab);
        tabMsg.position = 3;
        mTabViewStates.put(tabMsg.position, tabMsg);
        // 获取数据
        updateTabData(tabMsg.position);


        TabViewState tabMe = new TabViewState();
        tabMe.container = findViewById(R.id.layout_mine);
        tabMe.iconView = findViewById(R.id.main_me_tab);
        tabMe.textView = findViewById(R.id.tv_me_tab);
        tabMe.container.setOnClickListener(this);
        tabMe.position = 4;
        mTabViewStates.put(tabMe.position, tabMe);
        // 获取数据
        updateTabData(tabMe.position);

        msg_number = findViewById(R.id.msg_number);
        Utils.getTableBgUrl(findViewById(R.id.root_layout));


        // Registers for skin initialisation callbacks; onDetachedFromWindow removes the
        // registration.
        rsc.addOnInitListener(this);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ReplaceSkinConfig.get().removeOnInitListener(this);
    }

    public void select(int position) {
        select(position, false);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // A fresh AccountInfo is used when none is stored, so the getters below have an object to
        // read.
        AccountInfo currentAccountInfo = DemoCache.readCurrentAccountInfo();
        if (currentAccountInfo == null) {
            currentAccountInfo = new AccountInfo();
        }

        // Each branch selects first and then logs its page event, so the event is logged on every
        // tap, including a repeat tap on the current tab.
        if (i == R.id.layout_home) {
            select(MAIN_TAB_INDEX_HOME);
            AnalyticsTracker.getInstance().logUserEvent("Room_HomePage", false, null, -1,
                    currentAccountInfo.getUid(), currentAccountInfo.getNick(), currentAccountInfo.getAreaName());

        } else if (i == R.id.layout_msg) {
            select(MAIN_TAB_INDEX_MSG);
            AnalyticsTracker.getInstance().logUserEvent("Message_HomePage", false, null, -1,
                    currentAccountInfo.getUid(), currentAccountInfo.getNick(), currentAccountInfo.getAreaName());

        } else if (i == R.id.layout_mine) {
            select(MAIN_TAB_INDEX_ME);
            AnalyticsTracker.getInstance().logUserEvent("Me_HomePage", false, null, -1,
                    currentAccountInfo.getUid(), currentAccountInfo.getNick(), currentAccountInfo.getAreaName());

        } else if (i == R.id.layout_game) {
            select(MAIN_TAB_INDEX_GAME);
            AnalyticsTracker.getInstance().logUserEvent("Game_HomePage", false, null, -1,
                    currentAccountInfo.getUid(), currentAccountInfo.getNick(), currentAccountInfo.getAreaName());
        } else if (i == R.id.layout_ovo) {
            select(MAIN_TAB_INDEX_OVO);
            AnalyticsTracker.getInstance().logUserEvent("Ovo_HomePage", false, null, -1,
                    currentAccountInfo.getUid(), currentAccountInfo.getNick(), currentAccountInfo.getAreaName());
        }
    }

    public void setVoiceGroupRedPointVisible() {
    }


    /**
     * Shows the badge only for a positive count and caps its text at 99+: 150 shows 99+, 5 shows
     * 5, and 0 hides the badge. The red-point event carries num > 0 and is posted on every call,
     * even when the count has not changed.
     */
    public void setMsgNum(int num) {
        msg_number.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
        if (num > 99) {
            msg_number.setText("99+");
        } else {
            msg_number.setText(ObjUtils.parseString(num));
        }

        EventHelper.post(new CommonAction.OnShowRedPoint(num > 0));

    }


    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.mOnTabClickListener = onTabClickListener;
    }

    /**
     * Refreshes the stored bean of every tab from the new skin configuration; the views keep their
     * current look until select repaints them.
     */
    @Override
    public void onInitReplaceSkin(@NonNull ReplaceSkinConfig rsc) {

        for (int key : mTabViewStates.keySet()) {
            updateTabData(key);
        }
    }
}
