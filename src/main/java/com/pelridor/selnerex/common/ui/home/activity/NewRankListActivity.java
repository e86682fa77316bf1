/*
 * Shows eight ranking pages in a tabbed ViewPager, with a bottom bar under them that holds one
 * ranking entry (rank, avatar, name, count) for the selected page. onCreate builds the fragment
 * list through getHandler().postAsync and attaches it in the callback. It then draws the bottom
 * bar, the top SVGA background and the data for the start page. After that, page changes,
 * scroll-state changes and keyed results arriving in onResult redraw the bar, swap backgrounds,
 * and play or pause the SVGA and headwear animations. mCurrentPos is the shared state: it picks
 * which fragment is refreshed, which bar is drawn and which help page opens.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.room.avroom.widget.svga.SuperSVGAImageView;
import com.pelridor.selnerex.common.room.widget.SuperViewPager;
import com.pelridor.selnerex.common.ui.home.dialog.RankPopUp;
import com.pelridor.selnerex.common.ui.home.fragment.NewRoomRankListFragment;
import com.pelridor.selnerex.common.ui.home.fragment.RankListFragmentFactory;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.selnerex.common.ui.web.event.RankRewardEvent;
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.home.bean.RankVoListBean;
import com.pelridor.xchat_core.medal.MedalDto;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.base.adapter.pager.FragmentPagerAdapter;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.AnimUtil;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NewRankListActivity extends BaseActivity {

    @BindView(R2.id.mTabLayout)
    SlidingTabRTLLayout mTabLayout;
    @BindView(R2.id.mViewPager)
    SuperViewPager mViewPager;
    @BindView(R2.id.svgaImageview)
    SuperSVGAImageView svgaImageview;
    @BindView(R2.id.vsBottomCP)
    ViewStub vsBottomCP;
    @BindView(R2.id.vs_bottom_step)
    ViewStub vsBottomStep;

    @BindView(R2.id.vg_layout)
    ViewGroup vgLayout;

    @BindView(R2.id.iv_step_bg)
    ImageView ivStepBg;

    /**
     * Stays null until the postAsync callback in init has run; refreshData, which onResume can
     * reach before then, wraps its use in a try/catch.
     */
    FragmentPagerAdapter mAdapter;

    /**
     * Index of the selected page, 0 to 7. init reads it from the "rankType" extra and every
     * switchBottomLayout call rewrites it, so it follows page selection. onResume, the 75467641
     * result, avatar clicks and the help button all read it.
     */
    private int mCurrentPos;

    /**
     * A single instance, so the removeCallbacks call in postRun can cancel a pending post before a
     * new one is made.
     */
    private final PageRunnable mPageRunnable = new PageRunnable();

    private final int[] mTipsTitle = {
            R.string.rank_popularity,
            R.string.rank_room_love,
            R.string.rank_room_luck,
            R.string.rank_room_hall_of_fame,
            R.string.rank_wealthy_list,
            R.string.rank_room_room,
            R.string.rank_gift_sent,
            R.string.rank_gift_received
    };

    /**
     * Root views inflated from vsBottomCP and vsBottomStep; each stays null until its stub is
     * first needed, which is why onResult and onDestroy null-check them.
     */
    private View
            vBottomCP, //CP
            vBottomStep; //阶梯

    /**
     * Created on the first tap of the rule button and reused after that.
     */
    private RankPopUp rankPopUp;

    /**
     * Opens the list on its default page: -1 adds no extra, so init falls back to index 0.
     */
    public static void start(Context context) {
        start(context, -1);
    }

    /**
     * rankType is used directly as the starting page index; for example start(ctx, 4) opens the
     * fifth tab.
     */
    public static void start(Context context, int rankType) {
        Intent intent = new Intent(context, NewRankListActivity.class);
        if (rankType != -1) {
            intent.putExtra("rankType", rankType);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_rank_list);
        // Binding must follow setContentView so the @BindView fields are set before init and
        // setLister use them.
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.view))
                .init();
        init();
        setLister();
        // The isRegistered guard keeps a second register call from being made for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the selected page each time the activity comes back to the foreground; on the
        // first resume mAdapter can still be null, and refreshData's try/catch absorbs that.
        refreshData(mCurrentPos);
    }

    private void init() {
        Intent intent = getIntent();
        // A missing intent and a missing extra both give page 0.
        mCurrentPos = intent == null
                ? 0
                : intent.getIntExtra("rankType", 0);

        Resources rsc = getResources();
        // Tab titles; their order must match the pos array below so each tab labels the fragment
        // at the same index.
        String[] tips = {
                rsc.getString(R.string.rank_popularity),
                rsc.getString(R.string.rank_room_love),
                rsc.getString(R.string.rank_room_luck),
                rsc.getString(R.string.rank_room_hall_of_fame),
                rsc.getString(R.string.rank_wealthy_list),
                rsc.getString(R.string.rank_room_room),
                rsc.getString(R.string.rank_gift_sent),
                rsc.getString(R.string.rank_gift_received)
        };

        // The first lambda builds and returns the fragment list; the second receives that list and
        // does all the view work.
        getHandler().postAsync(() -> {
            int[] pos = {0,1,2,3,4,5,6,7};
            List<Fragment> fragments = new ArrayList<>();
            for (int i=0;i<pos.length;i++) {
                // Each fragment gets the same value for both arguments here, since pos[i] equals
                // i.
                fragments.add(RankListFragmentFactory.getInstance(pos[i],i));
            }
            return fragments;
        }, fragments -> {
            mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setEnableScroll(false);
            mViewPager.setAdapter(mAdapter);
            mTabLayout.setViewPager(mViewPager, tips);

            // The start page is drawn directly here because setting an adapter does not report a
            // page selection. data is null, so the bar first shows the empty state: "--" and
            // placeholder icons.
            switchBottomLayout(mCurrentPos, null);
            drawRankBgSVGA(mCurrentPos);
            refreshData(mCurrentPos);

            // Selecting the tab is posted 100 ms after the adapter is attached, rather than done
            // at once.
            getHandler().post(() -> mTabLayout.setCurrentTab(mCurrentPos), 100);
        });
    }

    private void setLister() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Redraws in this order: bottom bar (which also stores the new index in
                // mCurrentPos), top SVGA, a reset of the step background, the page background,
                // then the data refresh.
                switchBottomLayout(position, null);
                drawRankBgSVGA(position);
                // Sends key 133143245 with 0, the key onResult handles for the step background;
                // with id 0, unless 0 is already stored in the tag, that branch sets ivStepBg
                // GONE.
                DOM.getInstance().setResult(133143245, 0);
                // Page backgrounds are looked up by name with a 1-based suffix: position 0 uses
                // bg_rank_bg_1 and position 7 uses bg_rank_bg_8.
                vgLayout.setBackgroundResource(ResUtil.getDrawableId(getContext(),
                        "bg_rank_bg_" + (position + 1)));
                refreshData(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                doPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Asks the page's fragment to reload after 100 ms. The cast expects every page to be a
     * NewRoomRankListFragment; another type, an out-of-range index or a null mAdapter throws
     * inside the try and is only printed.
     */
    private void refreshData(int pos) {
        getHandler().postDelayed(() -> {
            LogUtil.d("TAG", "refreshData -> pos:" + pos);
            try {
                ((NewRoomRankListFragment) mAdapter.getItem(pos)).refreshData("NewRankListActivity.post", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 100L);
    }

    /**
     * Returns null instead of throwing when the page is not a NewRoomRankListFragment.
     */
    public NewRoomRankListFragment getFragment(int pos) {
        Fragment f = mAdapter.getItem(pos);
        return f instanceof NewRoomRankListFragment
                ? (NewRoomRankListFragment) f
                : null;
    }

    /**
     * Runs on the main thread, so the page switch can touch views directly; the event's rid is
     * used as a page index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankReward(RankRewardEvent event) {
        int rid = event.getRid();
        if (mViewPager != null) {
            mViewPager.setCurrentItem(rid);
        }
    }

    public void doPageScrollStateChanged(int state) {
        // isScroll is true only in the idle state, and false while the pager is dragging or
        // settling.
        boolean isScroll = state == ViewPager.SCROLL_STATE_IDLE; //0-停止 1-开始
        // The idle state is posted through the handler with a 50 ms delay, while any other state
        // passes a null handler and runs at once. So animations pause as soon as a scroll starts
        // and resume 50 ms after it stops, and a newer idle report replaces a pending one.
        mPageRunnable.postRun(isScroll ? getHandler() : null, isScroll);
    }

    @Override
    public void onResult(int key, Object obj) {
        super.onResult(key, obj);
        switch (key) {
            case 75467640://滚动状态：播放或暂停动画
                // true (idle) plays the top SVGA and headwear animations; false pauses them.
                boolean isScroll = ObjUtils.parseBoolean(obj);

                playRankBgSVGA(isScroll);

                // Both headwear views in the CP bar, start user and end user, are handled; each
                // call has its own try, so one failure does not skip the other.
                if (vBottomCP != null) {
                    try {
                        setHeadWearBottom(vBottomCP.findViewById(R.id.user_headwear), isScroll);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        setHeadWearBottom(vBottomCP.findViewById(R.id.user_headwear_end), isScroll);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (vBottomStep != null) {
                    try {
                        setHeadWearBottom(vBottomStep.findViewById(R.id.user_headwear), isScroll);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 75467641://刷新底布局
                // The bar is drawn for the page in mCurrentPos with the bean carried in obj. obj
                // must be a RankVoListBean or null, otherwise the cast throws inside the posted
                // task.
                getHandler().post(() -> switchBottomLayout(mCurrentPos, (RankVoListBean)obj));
                LogUtil.d("TAG", "switchBottomLayout.75467641 -> pos:%s, data:%s", mCurrentPos, obj);
                break;
            case 133143245://阶梯背景
                int resId = ObjUtils.parseInt(obj);
                // A repeat of the resource id already stored in the tag is ignored, so the fade-in
                // does not restart for the same image.
                if (resId == ObjUtils.parseInt(ivStepBg.getTag())) {
                    break;
                }
                ivStepBg.setTag(resId);
                //从第三页起才显示背景
                ivStepBg.setVisibility(mViewPager.getCurrentItem() >= 2 && resId != 0
                        ? View.VISIBLE : View.GONE);
                ivStepBg.setImageResource(resId);
                // Alpha starts at 0 and a 300 ms ValueAnimator raises it to 1, giving a fade-in
                // each time the image changes.
                ivStepBg.setAlpha(0);
                ValueAnimator animator = ValueAnimator.ofFloat(0F, 1F);
                animator.setDuration(300);
                animator.addUpdateListener(animation -> ivStepBg.setAlpha(
                        (float) animator.getAnimatedValue()));
                animator.start();
                LogUtil.d("TAG", "switchBottomLayout.133143245 -> pos:%s, resId:%s", mCurrentPos, resId);
                break;
            default:break;
        }
    }

    /** 切换底布局 **/
    private void switchBottomLayout(int pos, @Nullable RankVoListBean data) {
        // Draws the bottom bar for page pos with optional data; null data gives the empty state.
        // Storing pos first makes mCurrentPos follow every redraw, including the one from
        // onPageSelected.
        mCurrentPos = pos;

        int rankType = getRankType(pos);
        boolean isGift = rankType == 1; //是否为CP榜
        boolean isRoom = rankType == 5; //是否为房间榜
        // Rank text: 0 or no data shows "--", above 30 shows "30+", otherwise the number; for
        // example 7 gives "7" and 31 gives "30+".
        int rawRank = data == null ? 0 : ObjUtils.parseInt(data.getRank());
        String rank = rawRank == 0
                ? "--" :
                rawRank > 30
                        ? "30+" :
                        ObjUtils.parseString(rawRank);

        // Only one bar is visible at a time: the CP bar for rank type 1, and the step bar (92 dp
        // high) for every other type. The other bar, if already inflated, is set GONE.
        if (isGift) {
            vBottomCP = initBottomLayout(vsBottomCP, vBottomCP, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (vBottomStep != null) vBottomStep.setVisibility(View.GONE);
        }else {
            vBottomStep = initBottomLayout(vsBottomStep, vBottomStep, Utils.dp2Px(this, 92));
            if (vBottomCP != null) vBottomCP.setVisibility(View.GONE);
        }

        View viewTarget = isGift ? vBottomCP : vBottomStep;
        if (viewTarget == null) {
            return;
        }

        TextView
                tvRank = viewTarget.findViewById(R.id.rank_list_tv_serial_number);
        ShapeImageView ivImg = viewTarget.findViewById(R.id.rank_list_siv_avatar);
        HeadWearView headWear = viewTarget.findViewById(R.id.user_headwear);
        TextView tvName = viewTarget.findViewById(R.id.rank_list_tv_name);
        AgeLevelNobleBadgeLabelView badgeLabelView = viewTarget.findViewById(R.id.common_label_view);
        TextView tvCount = viewTarget.findViewById(R.id.rank_list_tv_gold_count);
        int rankTypeIndex = getRankTypeIndex(pos);

        // The type icon name uses rankTypeIndex plus one, so page 1 uses
        // rank_list_item_bottom_2_icon.
        if (isGift) {
            ImageView ivTipIcon = viewTarget.findViewById(R.id.rank_list_iv_type);
            if (ivTipIcon != null) {
                String rankTipIconName = String.format(
                        "rank_list_item_bottom_%s_icon", rankTypeIndex+1
                );
                ivTipIcon.setImageResource(ResUtil.getDrawableId(this, rankTipIconName));
            }
        }

        // The start slot is filled for every page; the CP branch below also fills the end slot
        // from the target user.
        updateBottomLayoutUser(data, isRoom, false, pos, ivImg, headWear, tvName, badgeLabelView);
        clickAvatarForBottomLayout(ivImg, data, false);

        tvRank.setText(rank);
        // The count is 0.0 when no data is passed, otherwise the bean's long total, formatted by
        // ObjUtils.toNumberSize with Locale.US.
        tvCount.setText(ObjUtils.toNumberSize(null, Locale.US, data == null
                ? 0.0
                : data.getTotalNumOfLong(), 2, true));
        // Pages 0 and 3 show the count without an icon; every other page puts
        // R.drawable.ic_rank_gold at its start.
        tvCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                (rankType == 0 || rankType == 3) ? 0 : R.drawable.ic_rank_gold,
                0,0,0
        );

        //房间榜
        if (isRoom) {
            // Runs after updateBottomLayoutUser, so these overrides win over the avatar and name
            // it set.
            AccountInfo accountInfo = DemoCache.readCurrentAccountInfo();
            tvRank.setText(rank);
            // The create-room prompt replaces avatar and name when there is no rank and no stored
            // account, or when the account reports no room; a ranked entry without an account
            // keeps the room data.
            if ((rawRank == 0 && accountInfo == null) || (accountInfo != null && !accountInfo.isHasRoom())) {
                ivImg.setImageResource(R.drawable.rank_list_create_room_icon);
                tvName.setText(R.string.create_room);
            }
        }

        //CP榜
        if (isGift) {
            ShapeImageView ivEndImg = viewTarget.findViewById(R.id.rank_list_siv_avatar_end);
            HeadWearView headWearEnd = viewTarget.findViewById(R.id.user_headwear_end);
            TextView tvEndName = viewTarget.findViewById(R.id.rank_list_tv_name_end);
            AgeLevelNobleBadgeLabelView endBadgeLabelView = viewTarget.findViewById(R.id.common_label_view_end);
            TextView itemContentTv = viewTarget.findViewById(R.id.item_content_des_tv);
            try {
                // The description line is picked from rankPointsArr by page index; a missing array
                // resource is caught and printed.
                String[] arr = getResources().getStringArray(R.array.rankPointsArr);
                itemContentTv.setText(arr[mCurrentPos]);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // The end slot shows data.getTargetUser(); isRoom is passed as false because this
            // branch only runs for rank type 1, not the room type 5.
            updateBottomLayoutUser(data, false, true, pos, ivEndImg, headWearEnd, tvEndName, endBadgeLabelView);
            clickAvatarForBottomLayout(ivEndImg, data, true);
        }else {
            if (isRoom) {//房间头像
                // The border width depends on whether a current room exists: 2 dp with one, 0
                // without.
                RoomInfo roomInfo = CoreManager.getCore(IRoomCore.class).getCurRoomInfo();
                ivImg.setShape(1);
                ivImg.setRadius(Utils.dp2Px(this, 12));
                ivImg.setBorderColor(ResUtil.getColorInt(this, R.color.color_black_a20));
                ivImg.setBorderSize(Utils.dp2Px(this, roomInfo == null ? 0 : 2));
            }else {
                // Non-room pages reset shape, radius and border, because the step bar is shared
                // with the room page and may still carry its styling.
                ivImg.setShape(2);
                ivImg.setRadius(0f);
                ivImg.setBorderColor(0);
                ivImg.setBorderSize(0);
            }
        }

        // Bar background by 1-based page suffix: page 0 uses rank_list_bottom_1_bg.
        viewTarget.setBackgroundResource(ResUtil.getDrawableId(this,
                String.format("rank_list_bottom_%s_bg", pos+1)));
    }

    /**
     * Maps a page index to its rank type. 1 to 7 map to themselves, and 0 or anything outside
     * 1..7, such as -1 or 8, gives 0, so an out-of-range index gets page 0's type.
     */
    private int getRankType(int pos) {
        switch (pos) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            case 6: return 6;
            case 7: return 7;
            default: return 0;
        }
    }

    /**
     * Runs getRankType through the same table, so the result always equals getRankType(pos); for
     * example pos 5 gives 5 and pos 9 gives 0.
     */
    private int getRankTypeIndex(int pos) {
        switch (getRankType(pos)) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            case 6: return 6;
            case 7: return 7;
            default: return 0;
        }
    }

    /** 初始化底部 **/
    private View initBottomLayout(ViewStub viewStub, View view, int height) {
        // Inflates the stub on first use and sets the height: WRAP_CONTENT for the CP bar, 92 dp
        // for the step bar. A newly created LayoutParams gets MATCH_PARENT width. Later calls keep
        // the existing view and make it visible through the stub, which after inflation passes the
        // visibility on to the inflated view.
        if (view == null) {
            view = viewStub.inflate();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }else {
                params.height = height;
            }
            view.setLayoutParams(params);
        }else {
            viewStub.setVisibility(View.VISIBLE);
        }
        viewStub.setBackgroundColor(Color.TRANSPARENT);

        return view;
    }

    /**
     * Binds the avatar click to the bean captured now; a later redraw replaces the listener with
     * one that holds the new bean. The end slot uses the bean's target user, and a missing user
     * makes the click do nothing.
     */
    private void clickAvatarForBottomLayout(ImageView view, RankVoListBean data, boolean isEnd) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> {
            RankVoListBean targetUser = data;
            if (isEnd) {
                if (targetUser == null || targetUser.getTargetUser() == null) return;
                targetUser = targetUser.getTargetUser();
            }

            if (targetUser == null) {
                return;
            }

            // The click goes to the fragment of the page selected at click time, looked up through
            // mCurrentPos.
            NewRoomRankListFragment f = getFragment(mCurrentPos);
            LogUtil.d(
                    "TAG",
                    "clickAvatarForBottomLayout.click -> pos:%s, f:%s, clickBean:%s",
                    mCurrentPos, f != null, targetUser);
            if (f != null) {
                f.adapterTouchItem(targetUser);
            }
        });
    }

    private void updateBottomLayoutUser(
            RankVoListBean data,
            boolean isRoom,
            boolean isEnd,
            int pos,
            ShapeImageView ivImg,
            HeadWearView headWear,
            TextView tvName,
            AgeLevelNobleBadgeLabelView badgeLabel) {

        // isEnd picks the paired target user rather than the bean itself; null data leaves every
        // field in its empty state.
        RankVoListBean user = data == null
                ? null
                : isEnd
                ? data.getTargetUser()
                : data;
        int rankType = getRankType(pos);
        LogUtil.d("TAG", "updateBottomLayoutUser -> rankType:%s, isRoom:%s, isEnd:%s, bean:%s",
                rankType, isRoom, isEnd, user);

        //图标
        if (ivImg != null) {
            // Placeholder by 1-based page suffix, for example rank_list_no_user_3_icon for page 2.
            // It is set before any load and its id is also passed to loadAvatar, so the previous
            // user's image is always replaced first.
            String resName = String.format("rank_list_no_user_%s_icon", pos + 1);
            int resId = ResUtil.getDrawableId(this, resName);
            ivImg.setImageResource(resId);
            if (user != null) {
                ImageLoadUtils.loadAvatar(this,
                        isRoom ? user.getRoomAvatar() : user.getAvatar(),
                        ivImg,
                        resId);
            }
        }
        //头饰
        if (headWear != null) {
            // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift when
            // no headwear is shown; room pages never show it.
            if (user == null || isRoom) {
                headWear.setVisibility(View.INVISIBLE);
            }else {
                headWear.setHeadWearUrl(user.getHeadwearUrl(), user.getHeadwearSvgaUrl());
                // Starts the headwear animation at once; onResult pauses it again when a scroll
                // begins.
                setHeadWearBottom(headWear, true);
                headWear.setVisibility(View.VISIBLE);
            }
        }
        //名字
        if (tvName != null) {
            // Room pages show the room title and others the nick; with no user the text is
            // cleared.
            tvName.setText(user == null
                    ? null
                    : isRoom
                        ? user.getRoomTitle()
                        : user.getNick());

            // Gender icon goes at the end: 1 gives the male icon, 2 the female icon, any other
            // value no icon.
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    user == null ? 0 : getGenderResId(user.getGender()),
                    0
            );
        }

        //勋章
        if (badgeLabel != null) {
            // Badges show only for a present user on pages other than rank type 5; otherwise the
            // label is INVISIBLE and keeps its space.
            boolean isVisibility = user != null && rankType != 5;

            if (isVisibility){
                badgeLabel.setUserLevel(user.getUserLevel());
                badgeLabel.setWealthLevel(user.getWealthLevel());
                badgeLabel.setCharismaLevel(user.getCharismaLevel());
                badgeLabel.setUserVipLevel(user.vipLevel);

                //多勋章展示
                badgeLabel.removeAppendedItem();
                MedalDto medalDto = user.getMedalDto();
                if (medalDto != null) {
                    badgeLabel.setUserBadge(medalDto.badgeId);
                    badgeLabel.setSingleLine(Boolean.TRUE);
                    badgeLabel.appendItem(medalDto.getBadgeIds());
                }
            }
            badgeLabel.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Plays or pauses one headwear view; null is ignored, so callers may pass a findViewById
     * result directly.
     */
    private void setHeadWearBottom(HeadWearView headWear, boolean isPlay) {
        if (headWear == null) {
            return;
        }
        if (isPlay) {
            //低端机只显示静态图
            if (AppUtils.isHighPhone(this)) {
                headWear.playAuto();
            } else {
                headWear.showImage();
            }
        } else {
            // Every pause request uses pause(true).
            headWear.pause(true);
        }
    }

    private int getGenderResId(int gender) {
        switch (gender) {
            case 1: return R.drawable.ic_rank_male;
            case 2: return R.drawable.ic_rank_female;
            default: return 0;
        }
    }

    /** 顶部背景SVGA **/
    private void drawRankBgSVGA(int pos) {
        // Asset names use a 1-based suffix: page 0 loads svga/asset_rank_top_bg_1.svga.
        String asset = String.format("svga/asset_rank_top_bg_%s.svga", pos+1);
        if (TextUtils.isEmpty(asset) || svgaImageview == null) {
            LogUtil.e("TAG", "drawRankBgSVGA -> error!");
            return;
        }
        //淡出
        AnimUtil.setAlphaAnimator(
                0, 200,
                animation -> svgaImageview.setVisibility(View.INVISIBLE),
                svgaImageview);

        try {
            SVGAParser.Companion.shareParser().decodeFromAssets(
                    asset,
                    new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                            // Each decoded entity gets a new SVGADrawable, and playback starts
                            // before the fade-in.
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaImageview.setImageDrawable(drawable);
                            playRankBgSVGA(true);
                            //淡入
                            AnimUtil.setAlphaAnimator(
                                    1, 200,
                                    animation -> svgaImageview.setVisibility(View.VISIBLE),
                                    svgaImageview);
                            LogUtil.d("TAG", "drawRankBgSVGA -> onComplete. asset:"+ asset);
                        }

                        @Override
                        public void onError() {
                            // A failed decode leaves the top area hidden rather than showing the
                            // previous page's animation.
                            svgaImageview.setVisibility(View.INVISIBLE);
                            LogUtil.e("TAG", "drawRankBgSVGA -> onError. asset:"+ asset);
                        }
                    },
                    null);
            LogUtil.d("TAG", "drawRankBgSVGA -> parser. asset:"+ asset);
        } catch (Exception e) {
            // Exceptions thrown synchronously by the parser hide the view the same way onError
            // does.
            e.printStackTrace();
            svgaImageview.setVisibility(View.INVISIBLE);
            LogUtil.e("TAG", "drawRankBgSVGA -> error! asset:"+ asset);
        }
    }

    /**
     * false pauses; true plays the full animation on high-end devices, or calls startAnimation(0,
     * 1) on others.
     */
    private void playRankBgSVGA(boolean isPlay) {
        if (svgaImageview == null) {
            return;
        }
        if (!isPlay) {
            svgaImageview.pauseAnimation();
            return;
        }
        //低端机只播放部分动画
        if (AppUtils.isHighPhone(getContext())) {
            svgaImageview.startAnimation();
        } else {
            svgaImageview.startAnimation(0, 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop the top SVGA, release each inflated headwear view, unregister from
        // EventBus, then call super.onDestroy. Each release has its own try, so one failure does
        // not skip the rest.
        try {
            if (svgaImageview != null) {
                svgaImageview.clearAnimation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (vBottomCP != null) {
            try {
                HeadWearView view = vBottomCP.findViewById(R.id.user_headwear);
                if (view != null) view.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                HeadWearView view = vBottomCP.findViewById(R.id.user_headwear_end);
                if (view != null) view.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (vBottomStep != null) {
            try {
                HeadWearView view = vBottomStep.findViewById(R.id.user_headwear);
                if (view != null) view.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Matches the register in onCreate, so the bus keeps no reference to the finished
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @OnClick({R2.id.line_back, R2.id.rank_list_iv_rule_btn_new, R2.id.rank_list_iv_rule_btn})
    public void setOnClick(View view) {
        int id = view.getId();
        if (id == R.id.line_back) {
            //返回按钮
            AccountInfo accountInfo = DemoCache.readCurrentAccountInfo();
            if (accountInfo == null) {
                accountInfo = new AccountInfo();
            }
            AnalyticsTracker.getInstance().logUserEvent(
                    "ReturnButton_RankList",
                    false,
                    null,
                    AnalyticsTracker.nameOnlyType,
                    accountInfo.getUid(),
                    accountInfo.getNick(),
                    accountInfo.getAreaName());
            finish();
        }else if (id == R.id.rank_list_iv_rule_btn_new) {
            // The help page follows mCurrentPos, while the rule popup below uses the ViewPager's
            // current item.
            int currentItem = mCurrentPos;
            CommonWebViewActivity.start(this, BaseUrl.getRankHelp(currentItem));
            // Only the page at index 4 logs an extra analytics event.
            if (currentItem == 4) {
                //帮助 wealthiest
                AnalyticsTracker.getInstance().logNameOnlyEvent(
                        "Help_WealthList_RrankingList",
                        CoreManager.getCore(IAuthCore.class).getCurrentUid());
            }
        }else if (id == R.id.rank_list_iv_rule_btn) {
            if (rankPopUp == null){
                rankPopUp = new RankPopUp(this);
            }
            int currentItem = mViewPager.getCurrentItem();
            rankPopUp.show(view, getRankRule(currentItem));
        }
    }


    /**
     * Returns the rule text for a page via getRankType; 0 and any unmapped index give the
     * popularity rule.
     */
    private String getRankRule(int position){
        switch (getRankType(position)){
            case 0:
                return getString(R.string.rank_popularity_rule);
            case 1:
                return getString(R.string.rank_room_love_rule);
            case 2:
                return getString(R.string.rank_room_luck_rule);
            case 3:
                return getString(R.string.rank_room_hall_of_fame_rule);
            case 4:
                return getString(R.string.rank_wealthy_list_rule);
            case 5:
                return getString(R.string.rank_room_room_rule);
            case 6:
                return getString(R.string.rank_gift_sent_rule);
            case 7:
                return getString(R.string.rank_gift_received_rule);
            default:
                return getString(R.string.rank_popularity_rule);
        }
    }

    /** 切换滚动 **/
    private static class PageRunnable implements Runnable {
        /**
         * Latest flag, written by postRun and read when run executes; the class is static, so it
         * holds no reference to the activity.
         */
        private boolean isScroll;

        /**
         * With a null handler it runs at once. Otherwise it removes any pending post of itself and
         * reposts with a 50 ms delay, so several idle reports within 50 ms produce one result
         * carrying the last flag.
         */
        public void postRun(Handler mHandler, boolean isScroll) {
            this.isScroll = isScroll;
            if (mHandler == null) {
                run();
            }else {
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, 50);
            }
        }

        @Override
        public void run() {
            // Sends key 75467640 with the flag, the key onResult handles to play or pause the
            // animations.
            DOM.getInstance().setResult(75467640, isScroll);
            LogUtil.d("TAG", "onScrollStateChanged.75467640 -> isScroll:%s", isScroll);
        }
    }
}
