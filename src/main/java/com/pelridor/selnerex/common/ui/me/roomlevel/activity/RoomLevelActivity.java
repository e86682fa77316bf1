/*
 * Screen for room levels, showing a pager of level icons above a privilege fragment, plus a
 * daily-tasks dialog. onCreate binds the views, adds RoomLevelPrivilegeFragment under a tag and
 * shows a progress dialog. Each onResume asks IUserCore for the level privileges and the daily
 * tasks, and the replies arrive through the CoreEvent methods. A privileges success rebuilds the
 * pager with one icon per level and jumps to the requested position. After that, every page
 * selection pushes that level's RoomLevelInfo into the fragment. A privileges failure, a failed
 * pager build or an out-of-range position shows an error toast and finishes the screen.
 */
package com.pelridor.selnerex.common.ui.me.roomlevel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.me.roomlevel.LevelIconTransformer;
import com.pelridor.selnerex.common.ui.me.roomlevel.adapter.DailyTasksAdapter;
import com.pelridor.selnerex.common.ui.me.roomlevel.adapter.DailyTasksLimitAdapter;
import com.pelridor.selnerex.common.ui.me.roomlevel.fragment.RoomLevelPrivilegeFragment;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.room.bean.RoomLevel;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.DailyTasksInfo;
import com.pelridor.xchat_core.user.bean.RoomLevelInfo;
import com.ellevik.ybcomponent.base.adapter.OnViewPagerAdapterListener;
import com.ellevik.ybcomponent.base.adapter.pager.ViewPagerAdapter;
import com.ellevik.ybcomponent.widget.dialog.Dialog;
import com.ellevik.ybcomponent.widget.dialog.DialogOption;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class RoomLevelActivity extends BaseActivity {

    private final String TAG = "RoomLevelActivity";
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.view)
    View vView;
    @BindView(R.id.nsv_scroll_layout)
    NestedScrollView nsvScroll;
    @BindView(R.id.vp_level_icon)
    ViewPager vpLevelIcon;
    /**
     * Levels from the last privileges reply. Pager positions index straight into this list, so its
     * order decides which icon and which fragment data each page gets.
     */
    private final List<RoomLevelInfo> mRoomLevelInfoList = new ArrayList<>();
    /**
     * Tasks from the last daily-tasks reply. It stays empty until a reply arrives, and
     * showDailyTasksDialog refuses to open while it is empty.
     */
    private final List<DailyTasksInfo> mDailyTasksInfoList = new ArrayList<>();
    /**
     * 跳转后的位置
     */
    private int mSkipPos;

    /**
     * 每日任务弹窗
     */
    private DialogOption mDailyTasksDialog;

    /**
     * Kept so that initIconPager can remove the old listener before adding a new one. Every
     * privileges success, which happens after each resume, runs initIconPager again.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;


    public static void start(Context context) {
        start(context, 0);
    }

    public static void start(Context context, int level) {
        Intent intent = new Intent(context, RoomLevelActivity.class);
        // Levels count from 1 and pager positions from 0. Level 3 gives position 2, and level 0 or
        // below, including the default from start(context), clamps to 0.
        intent.putExtra("SKIP_POS", Math.max(0, level - 1));
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_level);
        // Binding has to follow setContentView, since the binding looks the views up in the
        // window's decor view. init and setListener then use the bound fields.
        ButterKnife.bind(this);

        init();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent again on every resume, so coming back to the screen refreshes the
        // pager and the task list.
        CoreManager.getCore(IUserCore.class).getRoomLevelPrivileges();
        CoreManager.getCore(IUserCore.class).getRoomLevelDailyTasks();
    }


    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomLevelPrivilegesSuc(@NonNull List<RoomLevelInfo> list) {
        try {
            // This dismisses the loading dialog that init shows. It is guarded so that a dialog
            // problem can't stop the pager from being built.
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing before adding replaces the old levels instead of adding to them when the data
        // is refreshed on resume.
        mRoomLevelInfoList.clear();
        mRoomLevelInfoList.addAll(list);
        List<View> viewList = new ArrayList<>();
        // One empty ImageView per level. Size, padding and picture are applied later, in the
        // adapter listener's instantiateItem.
        for (int i = 0; i < list.size(); i++) {
            ImageView ivView = new ImageView(this);
            ivView.setScaleType(ImageView.ScaleType.CENTER);
            viewList.add(ivView);
        }
        try {
            ViewPagerAdapter<View> adapter = new ViewPagerAdapter<>(viewList);
            // initIconPager runs before setAdapter, so the adapter listener that sizes and loads
            // each icon is already in place when the pager asks for pages.
            initIconPager(adapter);
            vpLevelIcon.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // setPage is called directly because setCurrentItem does not fire onPageSelected when
            // the target is already current, such as 0 on a fresh adapter. Each refresh goes back
            // to mSkipPos from the intent. An empty list or a too-large mSkipPos makes setPage
            // finish the screen.
            setPage(mSkipPos);
            vpLevelIcon.setCurrentItem(mSkipPos, true);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building the pager ends the screen with the error toast.
            finishError();
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomLevelPrivilegesFail(String error) {
        // Without privileges the screen has nothing to show, so it closes with the error toast.
        finishError();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomLevelDailyTasksSuc(@NonNull List<DailyTasksInfo> list) {
        // The list is only cached here. The dialog reads it each time it is opened.
        mDailyTasksInfoList.clear();
        mDailyTasksInfoList.addAll(list);
    }

    /**
     * A failure keeps the previous task list. If no list has ever arrived, the right button keeps
     * showing the loading toast.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoomLevelDailyTasksFail(String error) {

    }

    private void finishError() {
        toast(R.string.error);
        finish();
    }

    private void init() {
        // This is the zero-based pager index that start put in the intent. It defaults to 0 when
        // the extra is missing.
        mSkipPos = getIntent().getIntExtra("SKIP_POS", 0);

        // The same colour backs both the status-bar view and the title bar image. Both start at
        // alpha 0, and the scroll listener fades them in together.
        int bg = Color.parseColor("#150226");
        ImmersionBar.with(this)
                .statusBarView(findView(R.id.view))
                .init();
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setRightResource(R.drawable.ic_rank_rule_btn);

        vView.setAlpha(0f);
        vView.setBackgroundColor(bg);

        // The title bar background is made visible but fully transparent, so its alpha can be
        // animated without toggling visibility.
        mTitleBar.iv_bar_bg.setVisibility(View.VISIBLE);
        mTitleBar.iv_bar_bg.setAlpha(0f);
        mTitleBar.iv_bar_bg.setBackgroundColor(bg);

        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The tag "RoomLevelPrivilege" must match the one setPage uses in findFragmentByTag,
            // or the fragment never receives level data.
            fragmentTransaction.add(R.id.fl_privilege_layout,
                    new RoomLevelPrivilegeFragment(), "RoomLevelPrivilege");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This dialog stays up until the privileges success handler dismisses it.
            getDialogManager().showProgressDialog(this, R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // fade in the title bar background while scrolling down
        nsvScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            View titleBarBg = mTitleBar.iv_bar_bg;
            // The fade runs over the first 600 px of scroll and is clamped to 0..1. For example,
            // scrollY 300 gives 0.5, and 600 or more gives 1. vView then copies the clamped value
            // so both layers match.
            float alpha = (float) scrollY / 600;
            titleBarBg.setAlpha(alpha >= 1 ? 1 : Math.max(alpha, 0));
            vView.setAlpha(titleBarBg.getAlpha());
        });
    }

    private void initIconPager(ViewPagerAdapter<View> adapter) {
        // Horizontal padding of 40 dp on each side, applied inside every 160 dp icon in
        // instantiateItem.
        int padding = Utils.dp2Px(this, 40);
        // A negative 200 dp margin pulls the neighbouring pages under the current one so several
        // icons show at once. The offscreen limit keeps three pages alive on each side.
        vpLevelIcon.setPageMargin(-Utils.dp2Px(this, 200));
        vpLevelIcon.setOffscreenPageLimit(3);
        // With (1.4, 0.4), the centred icon is drawn at 1.4 times its size and full opacity,
        // shrinking and fading toward 0 as |pos| nears 1.
        vpLevelIcon.setPageTransformer(true, new
                LevelIconTransformer(1.4f, 0.4f));

        adapter.setOnViewPagerAdapterListener(new OnViewPagerAdapterListener() {
            final int iconSize = Utils.dp2Px(getContext(), 160);

            @Override
            public boolean destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                return false;
            }

            @Nullable
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The view list and this list come from the same reply, so indices line up. A null
                // entry leaves its page as an empty ImageView.
                RoomLevelInfo info = mRoomLevelInfoList.get(position);
                if (info == null) {
                    return null;
                }

                ImageView ivView = (ImageView) adapter.getItem(position);
                if (ivView == null) {
                    return null;
                }
                // Existing layout params are reused if there are any; either way the icon is
                // forced to a 160 dp square.
                ViewGroup.LayoutParams params = ivView.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(iconSize, iconSize);
                } else {
                    params.width = params.height = iconSize;
                }
                ivView.setLayoutParams(params);
                ivView.setPadding(padding, 0, padding, 0);
                ImageLoadUtils.loadImage(getContext(), info.getPicUrl(), ivView);
                return null;
            }
        });
        // Without this removal, each refresh would stack another listener, and setPage would run
        // once per stacked listener.
        if (mPageChangeListener != null) {
            vpLevelIcon.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Each newly selected page passes its level to the privilege fragment.
                setPage(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        vpLevelIcon.addOnPageChangeListener(mPageChangeListener);
    }

    private void setListener() {
        // Back closes the screen and logs an event with the current uid. The right button opens
        // the daily-tasks dialog.
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View v) {
                finish();
                AnalyticsTracker.getInstance().logNameOnlyEvent("Return_RoomLevelPage",
                        CoreManager.getCore(IAuthCore.class).getCurrentUid());
            }

            @Override
            public void ClickRight(View v) {
                showDailyTasksDialog();
            }
        });
    }


    private void setPage(int pos) {
        RoomLevelInfo info;
        try {
            // An index outside the list throws here, is caught, and is treated like a missing
            // entry.
            info = mRoomLevelInfoList.get(pos);
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        if (info == null) {
            // A missing level ends the screen, including the case where the list is empty.
            finishError();
            return;
        }
        RoomLevelPrivilegeFragment fragment = null;
        try {
            fragment = (RoomLevelPrivilegeFragment) getSupportFragmentManager().findFragmentByTag(
                    "RoomLevelPrivilege");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the fragment is not found by its tag yet, this update is skipped with no error.
        if (fragment != null) {
            fragment.setData(info);
        }
    }

    private void updateRoomLevel(RoomLevel level) {
        LogUtil.d("TAG", "updateRoomLevel -> " + level);
    }

    //设置的每日任务
    private void showDailyTasksDialog() {
        // While no task reply has arrived, only the loading toast appears, so the dialog never
        // opens empty.
        if (mDailyTasksInfoList.size() == 0) {
            toast(R.string.loading);
            return;
        }
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The dialog is built once, 478 dp high and sliding in from the bottom, then reused. Its
        // views and adapters carry over from one opening to the next.
        if (mDailyTasksDialog == null) {
            mDailyTasksDialog = Dialog.with(this)
                    .transparentBackground()
                    .defaultDimAmount()
                    .animOfBottomTranslate()
                    .createOfFree(R.layout.dialog_room_level_daily_tasks, -1,
                            Utils.dp2Px(getContext(), 478))
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
        }
        // The views are looked up on every opening, and each use is null-checked, so a layout
        // missing any of them still works.
        ImageView ivClose = mDailyTasksDialog.findViewById(R.id.daily_tasks_iv_close);
        RecyclerView rvTaskList = mDailyTasksDialog.findViewById(R.id.daily_tasks_rv_list_task);
        RecyclerView rvLimitList = mDailyTasksDialog.findViewById(R.id.daily_tasks_rv_list_limit);

        if (ivClose != null) {
            ivClose.setImageResource(R.drawable.ic_room_level_daily_tasks_close);
            // The close listener is set again on every opening and logs with the uid read at that
            // opening.
            ivClose.setOnClickListener(v -> {
                if (mDailyTasksDialog != null) {
                    mDailyTasksDialog.dismiss();
                }
                AnalyticsTracker.getInstance().logNameOnlyEvent(
                        "Close_RoomTaskDetailPopup", uid);
            });
        }
        if (rvTaskList != null) {
            rvTaskList.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseQuickAdapter mAdapterTask;
            // Adapters are created on the first opening only. Later openings reuse them and just
            // replace their data with setNewData.
            if (rvTaskList.getAdapter() == null) {
                mAdapterTask = new DailyTasksAdapter();
                rvTaskList.setAdapter(mAdapterTask);
            } else {
                mAdapterTask = (DailyTasksAdapter) rvTaskList.getAdapter();
            }
            mAdapterTask.setNewData(mDailyTasksInfoList);
        }
        if (rvLimitList != null) {
            rvLimitList.setLayoutManager(new LinearLayoutManager(getContext()));
            BaseQuickAdapter mAdapterLimit;
            if (rvLimitList.getAdapter() == null) {
                mAdapterLimit = new DailyTasksLimitAdapter();
                rvLimitList.setAdapter(mAdapterLimit);
            } else {
                mAdapterLimit = (DailyTasksLimitAdapter) rvLimitList.getAdapter();
            }
            // The limits section always shows the same two string resources, rebuilt on each
            // opening.
            List<String> limitList = new ArrayList<>();
            limitList.add(getResources().getString(R.string.room_level_daily_tasks_upgrade_limit_content_1));
            limitList.add(getResources().getString(R.string.room_level_daily_tasks_upgrade_limit_content_2));
            mAdapterLimit.setNewData(limitList);
        }
        // Dismissing a dialog that is already showing, before show, makes a repeat open restart it
        // instead of stacking.
        if (mDailyTasksDialog.isShowing()) {
            mDailyTasksDialog.dismiss();
        }
        mDailyTasksDialog.show();
        AnalyticsTracker.getInstance().logNameOnlyEvent("Help_RoomLevelPage", uid);
    }


    @Override
    public int onStatusBarIconColor() {
        // White status icons are used because the bar behind them fades in to the dark colour set
        // in init.
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }
}
