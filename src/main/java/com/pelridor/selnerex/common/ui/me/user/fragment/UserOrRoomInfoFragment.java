/*
 * Shows a profile screen for either a user (type 0) or a room (type 1): a four-tab ViewPager plus
 * a bottom bar of follow, chat and join buttons. onFindViews reads the current uid and room and
 * asks for the follow state. It then builds the pages at once from the given UserInfo, or builds
 * them later in onGetUserIno2 once the user info reply arrives. Replies from the core managers
 * come in through @CoreEvent callbacks and EventBus subscriptions. Those callbacks keep the shared
 * fields isAttention, isJoinMember and myRole up to date and redraw the buttons through
 * setChecked. Entering a room runs checkEnterRoom, then onCheckEnterSuc or onCheckEnterFail, and
 * both ignore replies that do not carry this class's from tag.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.RequestParamsUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.avroom.fragment.FinsListFragment;
import com.pelridor.selnerex.common.room.avroom.fragment.MemberListFragment;
import com.pelridor.selnerex.common.room.avroom.manager.RoomWorkManager;
import com.pelridor.selnerex.common.room.dialog.RoomJoinSetDialog;
import com.pelridor.selnerex.common.room.widget.dialog.ListDataDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.find.adapter.ViewPagerAdapter;
import com.pelridor.selnerex.common.ui.home.event.AttentionEvent;
import com.pelridor.selnerex.common.ui.me.shopping.dialog.RechargeDialog;
import com.pelridor.selnerex.common.ui.me.user.activity.DressUpBadgeActivity;
import com.pelridor.selnerex.common.ui.me.user.dialog.UnFollowDialog;
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity;
import com.pelridor.selnerex.common.ui.widget.CheckIsTourstor;
import com.pelridor.selnerex.common.utils.UserFollow;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.em.EventIDEm;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.praise.IPraiseClient;
import com.pelridor.xchat_core.praise.IPraiseCore;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.user.IUserClient;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.Badge;
import com.pelridor.xchat_core.user.bean.RoomRoleInfo;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.user.bean.UserRoomRole;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsTracker;

import com.pelridor.xchat_framework.friend.AddBlackEvent;
import com.pelridor.xchat_framework.friend.CheckBlackEvent;

import app.event.helper.EventHelper;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserOrRoomInfoFragment
    extends BaseFragment
    implements UserFollow.OnFollowCall
{
    /**
     * Generated once when the class loads and passed as the from argument of checkEnterRoom, so
     * that onCheckEnterSuc and onCheckEnterFail can drop results requested by other screens.
     */
    private static final int TYPE_ENTER_ROOM_FROM_11 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

    /**
     * Static, so every instance shares it; the follow-room HTTP callbacks post their toasts and
     * state changes through it instead of touching the fragment directly from the callback.
     */
    private static final Handler mHandler = HandlerManage.create();

    @BindView(R.id.iv_follow_start)
    ImageView iv_follow_start;
    @BindView(R.id.iv_chat_start)
    ImageView iv_chat_start;
    @BindView(R.id.iv_join_start)
    ImageView iv_join_start;

    @BindView(R.id.tv_follow_txt)
    TextView tv_follow_txt;
    @BindView(R.id.tv_chat_txt)
    TextView tv_chat_txt;
    @BindView(R.id.tv_join_txt)
    TextView tv_join_txt;

    @BindView(R.id.layout_follow)
    RelativeLayout layout_follow;
    @BindView(R.id.layout_chat)
    RelativeLayout layout_chat;
    @BindView(R.id.layout_join)
    RelativeLayout layout_join;

    /**
     * Handles user (type 0) follows; initiate starts it and registers this fragment as its
     * OnFollowCall, and onDestroy stops it.
     */
    private final UserFollow mUserFollow = new UserFollow();
    /**
     * Whether the current account follows the shown user or room. It is set from the follow-state
     * callbacks, set by onPraise and onCanceledPraise, and flipped ahead of the server reply in
     * clickAttention.
     */
    private boolean isAttention = false;
    @BindView(R.id.image_badge_one)
    ImageView imageBadgeOne;
    @BindView(R.id.image_badge_two)
    ImageView imageBadgeTwo;
    @BindView(R.id.image_badge_three)
    ImageView imageBadgeThree;
    @BindView(R.id.tv_dress_up)
    TextView tvDressUp;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_bottom_badges)
    LinearLayout llBottomBadges;
    @BindView(R.id.slid_tap)
    SlidingTabRTLLayout mSlidTap;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Always four titles; their indexes must line up with the fragment list from
     * createViewPagerFragmentList, because both are handed to the same adapter.
     */
    private String[] mTitles;
    /**
     * The profile page at index 0: RoomDatumPageFragment for rooms, DatumPageFragment for users;
     * refreshUserData only reaches the latter.
     */
    private Fragment fDatumPage;
    /**
     * Derived from myRole with the rule myRole >= 2, e.g. role 2 or 3 counts as joined and role 1
     * does not.
     */
    private boolean isJoinMember = false;
    private int myRole;
    private int mType;
    private boolean isSelf;
    /**
     * roomUid is the room owned by the shown user, taken from mUserInfo in initPage; 0 means no
     * room, and the join button then shows the not-in-room toast.
     */
    private long myUid, mUserId, roomUid;
    private int joinFee;
    private UserInfo mUserInfo;
    private RoomInfo roomInfo;
    /**
     * Chat room entry of the current uid, captured just before the follow-room request so the
     * response can fill its analytics room context.
     */
    private ChatRoomMember member;
    private UnFollowDialog mUnFollowDialog;
    private String mFrom;

    /**
     * Holds the arguments in fields for onFindViews; a null userInfo makes onFindViews request it
     * from the server before any page is built.
     */
    public UserOrRoomInfoFragment(int type, long userId, @Nullable UserInfo userInfo, boolean isSelf, String from, int myRole) {
        this.mType = type;
        this.mUserId = userId;
        this.mUserInfo = userInfo;
        this.isSelf = isSelf;
        this.mFrom = from;
        this.myRole = myRole;
    }

    /**
     * Android recreates fragments through the public no-argument constructor; fields then keep
     * their defaults, so mType is 0 (user), mUserId is 0 and mUserInfo is null.
     */
    public UserOrRoomInfoFragment() {
    }

    /**
     * Runs once mUserInfo is known, from onFindViews or onGetUserIno2. It also registers for
     * events here, which is why onDetach checks registration before unregistering.
     */
    private void initPage() {
        EventHelper.register(this);
        // Profile, then member/follower for rooms or badges/gifts for users, then event; the
        // middle two differ by type exactly as the middle two fragments do.
        mTitles = new String[4];
        mTitles[0] = getString(R.string.profile);
        if (mType == 1) {
            mTitles[1] = getString(R.string.member);
            mTitles[2] = getString(R.string.follower);
        } else {
            mTitles[1] = getString(R.string.badges);
            mTitles[2] = getString(R.string.gifs);
        }
        mTitles[3] = getString(R.string.event);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), createViewPagerFragmentList(mType), mTitles);
        viewPager.setAdapter(pagerAdapter);
        if (mType == 1) {
            // Keeps two pages on each side alive, so the member and follower lists, already loaded
            // by firstLoad, are not torn down when swiping between tabs.
            viewPager.setOffscreenPageLimit(2);
        }
        mSlidTap.setViewPager(viewPager, mTitles);
        mSlidTap.setCurrentTab(0);
        viewPager.setCurrentItem(0);
        // Passing true still hides the bar on the user's own profile, because showBottom also
        // requires !isSelf.
        showBottom(true);
        isJoinMember = myRole >= 2;

        // Set only after the pager is built above, so createViewPagerFragmentList still sees the
        // previous value (0 on the first build) and falls back to other sources.
        roomUid = (mUserInfo != null) ? mUserInfo.getRoomUid() : 0;
        // For user profiles the chat button gets the selected background; for rooms it is hidden
        // just below anyway.
        setChecked(1, mType == 0);//chat
        if (mType == 0) {
            // The join button becomes a go-to-room button only when the user owns a room; with
            // roomUid 0 it is not restyled here.
            setChecked(3, roomUid > 0);//join room
        } else {
            // Rooms show the joined or join state derived from myRole.
            setChecked(2, isJoinMember);//join member
        }
        layout_chat.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the pages shown in the view pager.
     */
    private List<Fragment> createViewPagerFragmentList(int type) {
        // The resulting order is profile, then members or badges, then followers or gifts, then
        // events; this matches mTitles.
        List<Fragment> fragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        // One bundle carrying userId is shared by the badge page and the profile page.
        bundle.putLong("userId", mUserId);

        if (type == 1) {// index=0,DatumPageFragment
            fDatumPage = new RoomDatumPageFragment();
            //member list
            MemberListFragment memberFragment = MemberListFragment.newInstance(0, true);
            // Both room lists are created with refresh disabled and loaded at once, before the
            // pager attaches them.
            memberFragment.setEnableRefresh(false);
            memberFragment.firstLoad();
            fragmentList.add(memberFragment);
            //follower list
            FinsListFragment finsListFragment = FinsListFragment.newInstance(0, true);
            finsListFragment.setEnableRefresh(false);
            finsListFragment.firstLoad();
            fragmentList.add(finsListFragment);
        } else {
            fDatumPage = new DatumPageFragment();
            //badge wall
            Fragment badgeFragment = new BadgesPageFragment();
            badgeFragment.setArguments(bundle);
            fragmentList.add(badgeFragment);
            //gift wall
            fragmentList.add(UserGiftListFragment.getInstance(mUserId, 0));
        }

        fDatumPage.setArguments(bundle);
        // Inserted last but at index 0, so the profile page ends up first whatever was added
        // before.
        fragmentList.add(0, fDatumPage);//Always at 0

        // Looks for a room id in this order: roomUid, then the current room's uid, then
        // mUserInfo's room uid. Example: roomUid 0, no current room and a user room uid of 555
        // gives 555.
        long roomId = roomUid;
        if (roomId == 0) {
            roomId = roomInfo != null ? roomInfo.getUid() : 0;
        }
        if (roomId == 0) {
            roomId = mUserInfo != null ? mUserInfo.getRoomUid() : 0;
        }
        //RoomEvent
        fragmentList.add(RoomEventListFragment.newInstance(roomId,
                roomId != CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return fragmentList;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_user_or_room_info;
    }

    @Override
    public void initiate() {
        mUserFollow.onStart();
        mUserFollow.setOnFollowCall(this);
    }

    @Override
    public void onFindViews() {
        // A snapshot taken once: the current uid and the room the app is in right now. Join,
        // membership and role requests later use this roomInfo field.
        myUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (mType == 0) {//User
            // Asks for the follow state of the user or room. The answer sets isAttention through
            // the follow-state callbacks further down.
            CoreManager.getCore(IUserCore.class).getCheckAttention(mUserId);
        } else {//Room
            CoreManager.getCore(IRoomCore.class).isFollowRoom(myUid, ObjUtils.parseString(mUserId));
        }
        //Get user data
        if (mUserInfo != null) {
            initPage();
        } else {
            // Pages are not built yet; they are built when the reply reaches onGetUserIno2.
            CoreManager.getCore(IUserCore.class).getUserCenterInfo(
                    CoreManager.getCore(IAuthCore.class).getCurrentUid(), mUserId, 2);
        }
    }

    /**
     * Loads a badge picture cropped to the view; a null or failing url ends in the icon_badge
     * error drawable.
     */
    private void refreshImage(String url, ImageView image) {
        Glide.with(this)
                .load(url)
                .centerCrop()
                .error(R.drawable.icon_badge)
                .into(image);
    }

    /**
     * Fills the three badge slots from the first three entries. A list with fewer than three
     * entries changes nothing, and extra entries are ignored.
     */
    private void refreshUI(List<Badge> data) {
        if (data == null || data.size() < 3) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                // A null entry still clears its slot to the default badge icon instead of keeping
                // the old picture.
                if (data.get(i) == null) {
                    refreshImage(null, imageBadgeOne);
                } else {
                    refreshImage(data.get(i).getMedalPicUrl(), imageBadgeOne);
                }
            } else if (i == 1) {
                if (data.get(i) == null) {
                    refreshImage(null, imageBadgeTwo);
                } else {
                    refreshImage(data.get(i).getMedalPicUrl(), imageBadgeTwo);
                }
            } else {
                if (data.get(i) == null) {
                    refreshImage(null, imageBadgeThree);
                } else {
                    refreshImage(data.get(i).getMedalPicUrl(), imageBadgeThree);
                }
            }
        }
    }

    @Override
    public void onSetListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any tab except the profile tab logs an achievement click, split by own or other
                // profile, plus a fans event when a current account is cached.
                if (position != 0) {
                    if (isSelf) {
                        AnalyticsTracker.getInstance().logClickEvent(
                                "Achievement_MyDataPage",
                                mUserInfo.getUid(),
                                mUserInfo.getDefUser(),
                                null,
                                AnalyticsTracker.userPositionClickType
                        );
                    } else {
                        //other people
                        AnalyticsTracker.getInstance().logClickEvent(
                                "Achievement_UserDataPage",
                                mUserInfo.getUid(),
                                mUserInfo.getDefUser(),
                                null,
                                AnalyticsTracker.userPositionClickType
                        );
                    }

                    //fans
                    AccountInfo me = DemoCache.readCurrentAccountInfo();
                    if (me != null) {
                        AnalyticsTracker.getInstance().logUserEvent(
                                "FansButton_RoomDataPage",
                                false,
                                null,
                                AnalyticsTracker.userIdType,
                                me.getUid(),
                                me.getNick(),
                                me.getAreaName()
                        );
                    }
                }
                // The action bar shows only on the profile tab of someone else's page.
                showBottom(position == 0 && !isSelf);
                // The badge bar shows only on the badges tab of one's own user profile; showing it
                // also refetches the badge list.
                showBottomBadges(position == 1 && isSelf && mType == 0);

                // Per-tab analytics only for user profiles; tab 3 (events) logs nothing.
                if (mType == 0) {
                    switch (position) {
                        case 0: {
                            AnalyticsTracker.getInstance().logNameOnlyEvent(
                                    "Data_MyInformationPage",
                                    myUid
                            );
                        }
                        break;
                        case 1: {
                            AnalyticsTracker.getInstance().logNameOnlyEvent(
                                    "Badge_MyInformationPage",
                                    myUid
                            );
                        }
                        break;
                        case 2: {
                            AnalyticsTracker.getInstance().logNameOnlyEvent(
                                    "Gift_MyInformationPage",
                                    myUid
                            );
                        }
                        break;
                    }
                }

                LogUtil.d(
                        "TAG",
                        "UserOrRoomInfo -> page -> pos:%s, type:%s, isSelf:%s",
                        position, mType, isSelf
                );
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Visible only when the argument is true and the profile is not the current user's, so callers
     * cannot force it on for self.
     */
    private void showBottom(boolean isOtherSide) {
        llBottom.setVisibility(isOtherSide && !isSelf ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call with true requests the current user's badge list; onGetUseBadgeListSuc then fills
     * the three slots.
     */
    private void showBottomBadges(boolean isOtherSide) {
        llBottomBadges.setVisibility(isOtherSide ? View.VISIBLE : View.GONE);
        if (isOtherSide) {
            CoreManager.getCore(IUserCore.class).getUseBadgeList(myUid);
        }
    }

    /**
     * click event
     */
    @OnClick({
            R.id.layout_follow,
            R.id.layout_chat,
            R.id.layout_join,
            R.id.tv_dress_up
    })
    public void onEditUserInfoClicked(View view) {
        FragmentManager fm = getChildFragmentManager();
        int id = view.getId();
        if (id == R.id.layout_follow) {//follow
            if (!CheckIsTourstor.isTourstor(fm)) {
                if (mType == 1) {//room
                    // Redraws the follow button with the state from before the click;
                    // clickAttention then flips isAttention and redraws it again.
                    setChecked(0, isAttention);//follow
                    clickAttention();
                } else {//user
                    if (isAttention) {
                        // The unfollow dialog is created once and reused. Confirming unfollows
                        // through clickAttention, and cancelling only logs.
                        if (mUnFollowDialog == null) {
                            mUnFollowDialog = new UnFollowDialog();
                            mUnFollowDialog.setOnClickListener(followUser -> {
                                if (followUser) {
                                    clickAttention();
                                } else {
                                    AnalyticsTracker.getInstance().logClickEvent(
                                            "CancelButton_UnfollowedPopup_UserDataPage",
                                            mUserInfo.getUid(),
                                            mUserInfo.getDefUser(),
                                            null,
                                            AnalyticsTracker.userPositionClickType
                                    );
                                }
                            });
                        }
                        // Dismissed first so that calling show again does not stack a second copy.
                        if (mUnFollowDialog.isShowing()) {
                            mUnFollowDialog.dismiss();
                        }
                        mUnFollowDialog.show(fm);
                    } else {
                        // Not yet following: the follow goes through UserFollow, whose outcome
                        // arrives at onPraiseSuccess or onPraiseFail.
                        mUserFollow.praiseUser(getContext(), mUserId, getDialogManager());
                    }
                }
            }
        } else if (id == R.id.layout_chat) {//chat
            // Needs both the tourist check to pass and loaded user info; either failing shows the
            // generic error toast.
            if (!CheckIsTourstor.isTourstor(fm) && mUserInfo != null) {
                AnalyticsTracker.getInstance().logClickEvent(
                        "ChatButton_UserDataPage",
                        mUserInfo.getUid(),
                        mUserInfo.getDefUser(),
                        null,
                        AnalyticsTracker.userPositionClickType
                );
                String contactId = ObjUtils.parseString(mUserId);
                P2PMessageCommActivity.start(getActivity(), contactId);
            } else {
                toast(R.string.error);
            }
        } else if (id == R.id.layout_join) {//join(member/room)
            // If the shown user's room is the one the app is already in, closing the activity
            // returns there; otherwise the entry check starts without a password.
            if (mType == 0) {//user: enter the user's room
                long rid = (roomInfo == null ? 0 : roomInfo.getUid());
                LogUtil.d("TAG", "inRoom -> roomUid:%s, curRoomUid:%s",
                        roomUid, rid);
                if (getActivity() != null && roomUid > 0) {
                    if (roomUid == rid) {
                        finish();
                    } else {
                        checkEnterRoom(null);
                    }
                    AnalyticsTracker.getInstance().logNameOnlyEvent(
                            "InRoom_MyInformationPage",
                            rid
                    );
                } else {
                    toast(R.string.not_in_room);
                }
            } else {//room: join as member
                // Rooms toggle membership only while the host activity is alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    clickJoinMember();
                }
            }
        } else if (id == R.id.tv_dress_up) {
            DressUpBadgeActivity.start(getContext());
        }
    }

    /**
     * Only room pages post AttentionEvent, carrying the new follow state; user pages post nothing.
     */
    private void sendAttentionMsg(boolean isAttention) {
        if (mType != 0) {
            AttentionEvent event = new AttentionEvent();
            event.setAttention(isAttention);
            EventHelper.post(event);
        }
    }

    /**
     * click attention
     */
    private void clickAttention() {
        Activity activity = getActivity();
        if (activity != null && mUserInfo != null && !(activity.isDestroyed() || activity.isFinishing())) {
            if (mType == 0) {
                if (isAttention) {
                    CoreManager.getCore(IPraiseCore.class).cancelPraise(mUserInfo.getUid());
                } else {
                    // Users are followed or unfollowed by the shown user's uid through the praise
                    // core.
                    CoreManager.getCore(IPraiseCore.class).praise(mUserInfo.getUid());
                }
            } else {
                //click room
                RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                if (roomInfo == null) {
                    toast(R.string.error);
                    return;
                }
                // Action 1 follows when not yet following; action 2 unfollows.
                followOrUnFollowRoom(
                        !isAttention ? 1 : 2,
                        ObjUtils.parseString(roomInfo.getRoomId()),
                        ObjUtils.parseString(roomInfo.getUid())
                );
            }
            // Flipped before the server answers. For rooms, the response sets it again through
            // onPraise or onCanceledPraise.
            isAttention = !isAttention;
            setAttentionStatus(isAttention);
        }
    }

    /**
     * click join(member)
     */
    private void clickJoinMember() {
        Context activity = getActivity();
        if (activity == null || roomInfo == null) {
            return;
        }
        if (isJoinMember) {
            // The dialog text depends on role: role 2 gets the forfeit-membership text, role 3 the
            // admin text, and any other role null. E.g. myRole 3 gives roomName as the admin text,
            // which memberName then takes.
            String roomName = (myRole == 3) ? activity.getString(R.string.admin_to_forfeid) : null;
            String memberName = (myRole == 2) ? activity.getString(R.string.forfeit_membership) : roomName;
            getDialogManager().showOkCancelDialog(memberName, true, new DialogManager.OkCancelDialogListener() {

                @Override
                public void onCancel() {
                    if (roomInfo == null) return;
                    AnalyticsTracker.getInstance().logRoomModerationEvent(
                            "CancelButton_UnjoinedPopup_RoomDataPage",
                            mUserId,
                            new AnalyticsTracker.RoomContext(roomInfo.getRoomId(), myRole),
                            null,
                            AnalyticsTracker.registerResultType
                    );
                }

                @Override
                public void onOk() {
                    if (roomInfo == null) return;
                    // Status "0" leaves the room; the reply reaches onChangeJoinStatus, which
                    // flips isJoinMember.
                    CoreManager.getCore(IUserCore.class).changeJoinStatus(
                            ObjUtils.parseString(roomInfo.getUid()),
                            ObjUtils.parseString(myUid),
                            "0"
                    );
                    AnalyticsTracker.getInstance().logRoomModerationEvent(
                            "ConfirmButton_UnjoinedPopup_RoomDataPage",
                            mUserId,
                            new AnalyticsTracker.RoomContext(roomInfo.getRoomId(), myRole),
                            null,
                            AnalyticsTracker.registerResultType
                    );
                }
            });
            if (mUserInfo != null && roomInfo != null) {
                AnalyticsTracker.getInstance().logRoomModerationEvent(
                        "Joined_RoomDataPage",
                        mUserInfo.getUid(),
                        new AnalyticsTracker.RoomContext(roomInfo.getRoomId(), myRole),
                        null,
                        AnalyticsTracker.userRoleType
                );
            }
        } else {
            // The dialog is opened with the room's member fee. Its callback requests join status
            // "1" for the current uid and dismisses itself.
            RoomJoinSetDialog dialog = new RoomJoinSetDialog(0, roomInfo.getMemberFee());
            dialog.iSendAction = (status, fee) -> {
                if (roomInfo != null) {
                    CoreManager.getCore(IUserCore.class).changeJoinStatus(
                            ObjUtils.parseString(roomInfo.getUid()),
                            ObjUtils.parseString(myUid),
                            "1"
                    );
                }
                dialog.dismiss();
            };
            dialog.show(getChildFragmentManager());

            if (mUserInfo != null && roomInfo != null) {
                AnalyticsTracker.getInstance().logRoomModerationEvent(
                        "Join_RoomDataPage",
                        mUserInfo.getUid(),
                        new AnalyticsTracker.RoomContext(roomInfo.getRoomId(), myRole),
                        null,
                        AnalyticsTracker.userRoleType
                );
            }
        }
    }

    /**
     * Follows or unfollows a room
     */
    public void followOrUnFollowRoom(int action, String roomId, String roomOwnerUid) {
        Map params = RequestParamsUtil.getRequestParams();
        params.put("action", ObjUtils.parseString(action));
        params.put("roomId", roomId);
        params.put("roomUid", roomOwnerUid);
        String uid = CoreManager.getCore(IAuthCore.class).getCurrentUid() + "";
        params.put("uid", uid);
        params.put("ticket", ObjUtils.parseString(CoreManager.getCore(IAuthCore.class).getTicket()));
        // Captured before the request so the response lambda can read the member's room, account
        // and role.
        member = AvRoomDataManager.get().getChatRoomMember(uid);

        OkHttpManager.MyCallBack basicParamWithUidCallBack = new OkHttpManager.MyCallBack<ServiceResult>() {

            @Override
            public void onError(Exception e) {
                mHandler.post(() -> toast(R.string.error));
            }

            @Override
            public void onResponse(ServiceResult result) {
                // Success is decided by the result code. Any other code, or an error callback,
                // only shows the error toast.
                mHandler.post(() -> {
                    if (result.getCode() == ServiceResult.SC_SUCCESS) {
                        // Role may change with following, so it is requested again; the answer
                        // lands in onGetRoleInRoom.
                        refreshRoomRole();
                        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo(true);
                        AnalyticsTracker.RoomContext roomContext = new AnalyticsTracker.RoomContext();
                        // Any exception while filling the context is printed, and the event is
                        // still logged with whatever was filled.
                        try {
                            roomContext.setRoomId(member.getRoomId());
                            roomContext.setTargetUserId(member.getAccount());
                            if (member.getMemberType() != null)
                                roomContext.setRole(member.getMemberType().getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Without a cached login user the action maps to -1, so even a successful
                        // reply shows the error toast.
                        switch (userInfo == null ? -1 : action) {
                            case 1://follow
                                // Publishes the new follow state under REFRESH_FOLLOW for other
                                // listeners of DOM.
                                DOM.getInstance().setResult(EventIDEm.REFRESH_FOLLOW.getEventId(), true);
                                try {
                                    // Calls the praise callback directly, which sets isAttention
                                    // to true, redraws and posts AttentionEvent.
                                    onPraise(0L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AnalyticsTracker.getInstance().logGiftEvent(
                                        "FollowButton_UserDataPage",
                                        userInfo.getUid(),
                                        userInfo.getDefUser(),
                                        roomContext,
                                        AnalyticsTracker.giftStateType,
                                        "关注"
                                );
                                toast(R.string.following);
                                break;
                            case 2://unfollow
                                DOM.getInstance().setResult(EventIDEm.REFRESH_FOLLOW.getEventId(), false);
                                try {
                                    // Same path for unfollow: onCanceledPraise sets isAttention to
                                    // false and posts it.
                                    onCanceledPraise(0L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                AnalyticsTracker.getInstance().logGiftEvent(
                                        "FollowButton_UserDataPage",
                                        userInfo.getUid(),
                                        userInfo.getDefUser(),
                                        roomContext,
                                        AnalyticsTracker.giftStateType,
                                        "取关"
                                );
                                toast(R.string.unfollow);
                                break;
                            default:
                                toast(R.string.error);
                                break;
                        }
                    } else {
                        toast(R.string.error);
                    }
                });
            }
        };
        String roomUrl = UriProvider.followRoom();
        OkHttpManager.getInstance().doPostRequest(roomUrl, params, basicParamWithUidCallBack);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckBlackSuccess(CheckBlackEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackSuccess(AddBlackEvent event) {
        // After a block succeeds, the follow state is asked for again because the button may now
        // be out of date.
        CoreManager.getCore(IUserCore.class).getCheckAttention(mUserId);
    }

    /**
     * Shows a progress dialog and asks the home core whether the room can be entered; pwd is null
     * on the first try and the typed password on a retry.
     */
    private void checkEnterRoom(String pwd) {
        getDialogManager().showProgressDialog(getContext(), R.string.loading);
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(ObjUtils.parseString(roomUid), pwd, TYPE_ENTER_ROOM_FROM_11);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int from, int errno, String message) {
        // Replies tagged for other callers are ignored before any dialog is touched.
        if (from != TYPE_ENTER_ROOM_FROM_11) return;
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each known error code gets its own dialog or toast, and unknown codes get the generic
        // error. The password dialog is closed on every branch except the two that show or mark
        // it.
        if (errno == 1202001) {
            getDialogManager().showOkDialog(
                    getString(R.string.remove_room_check),
                    true,
                    () -> {
                    }
            );
            getPwdInputDialogManager().dismissPwdDialog();
        } else if (errno == 1503) {
            // Prompts for a password and retries checkEnterRoom with it, so this fail/retry loop
            // can repeat.
            getPwdInputDialogManager().showPwdDialog(pwd -> checkEnterRoom(pwd));
        } else if (errno == 461) {
            getPwdInputDialogManager().showPwdError();
        } else if (errno == 200051) {
            getDialogManager().showUpdateDialog();
        } else if (errno == 1500000) {
            toast(R.string.userLoggedOut);
            getPwdInputDialogManager().dismissPwdDialog();
        } else {
            toast(R.string.error);
            getPwdInputDialogManager().dismissPwdDialog();
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int from, RoomInfo roomInfo) {
        if (from != TYPE_ENTER_ROOM_FROM_11) return;

        // A null room or a uid of 0 is handled as a failure with errno 0, which falls into the
        // generic error branch.
        long uid = roomInfo == null ? 0 : roomInfo.getUid();
        if (uid == 0) {
            onCheckEnterFail(from, 0, getString(R.string.error));
            return;
        }

        try {
            getPwdInputDialogManager().dismissPwdDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uid != -1) {
            // Entering needs microphone permission. Once granted, it stores the room uid in prefs,
            // opens the room with its background and closes this screen.
            checkPermission(() -> {
                        PrefsConfig.getDefault(getContext())
                                .putLong("uid", uid);
                        RoomConstant.start(
                                getActivity(),
                                uid,
                                roomInfo == null ? null : roomInfo.getBackPic()
                        );
                        finish();
                    },
                    R.string.ask_again,
                    Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    public void onPraiseSuccess(long roomId) {
        LogUtil.d("TAG", "UserOrRoomInfo.UserFollow.onPraise.success -> uid:%s", roomId);
    }

    /**
     * Error code 1800000 shows followError; otherwise the server message is shown, or the generic
     * error if it is empty.
     */
    @Override
    public void onPraiseFail(int errorCode, String error) {
        if (errorCode == 1800000) {
            toast(R.string.followError);
        } else {
            if (TextUtils.isEmpty(error)) {
                toast(R.string.error);
            } else {
                toast(error);
            }
        }
        LogUtil.e("TAG", "UserOrRoomInfo.UserFollow.onPraise.fail -> errorCode:%s", errorCode);
    }

    @Override
    public void onStartPraise(long roomId) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUserFollow.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters from the same holder that EventHelper registered on in initPage. The
        // check avoids unregistering when initPage never ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Code 2103 also opens the recharge dialog; the message is toasted in every case.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onChangeJoinStatusFail(int type, String msg) {
        if (type == 2103) {
            RechargeDialog dialog = new RechargeDialog();
            dialog.show(getChildFragmentManager());
        }
        toast(msg);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onChangeJoinStatus(RoomRoleInfo roomRoleInfo) {
        // Toggles instead of reading roomRoleInfo, so it relies on each reply answering exactly
        // one request from clickJoinMember.
        isJoinMember = !isJoinMember;

        // Joining a room it does not yet follow also follows it through clickAttention.
        if (isJoinMember && !isAttention) {
            clickAttention();
        }

        setChecked(2, isJoinMember);
        refreshRoomRole();
        //read wallet
        CoreManager.getCore(IPayCore.class).getWalletInfo(myUid);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUserIno2(UserInfo userInfo) {
        // Rooms build their pages from this reply. A user profile started without userInfo
        // builds them from the first reply.
        if (mType == 1 || mUserInfo == null) {
            mUserInfo = userInfo;
            initPage();
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onIsLiked(Boolean isLiked, long uid) {
        LogUtil.d("setAttentionStatus -> isAttention: islike");
        // Answers for other uids are ignored so a shared callback cannot overwrite this page's
        // state.
        if (uid != mUserId) {
            return;
        }
        isAttention = isLiked;
        setAttentionStatus(isLiked);
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onIsLikedFail(String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the button falls back to the not-following look; isAttention itself is left
        // unchanged.
        setAttentionStatus(false);
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid) {
        LogUtil.d("setAttentionStatus -> isAttention: onCanceledPraise");
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isAttention = false;
        setAttentionStatus(isAttention);
        sendAttentionMsg(isAttention);
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        LogUtil.d("setAttentionStatus -> isAttention: onPraise");
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isAttention = true;
        setAttentionStatus(isAttention);
        //Sync message
        sendAttentionMsg(isAttention);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfoError(int code, String message) {
        // 1500000 asks for the user dialog to be dismissed and, after 500 ms, toasts the
        // logged-out text; any other code toasts the server message.
        if (code == 1500000) {
            DOM.getInstance().setResult(EventIDEm.DISMISS_USER_DIALOG.getEventId());
        }
        getHandler().postDelayed(() -> {
            toast(code == 1500000 ? getResources().getString(R.string.userLoggedOut) : message);
        }, 500);
    }

    /**
     * Restyles one button. checkY 0 is follow, 1 is chat, 2 is join-member and 3 is go-to-room.
     * isCheck changes only cases 0 to 2, and chat borrows the follow background. Other values
     * restyle nothing.
     */
    private void setChecked(int checkY, boolean isCheck) {
        int colorGrayA9 = getResources().getColor(R.color.color_BBBBBB);

        int followY = isCheck ? R.drawable.icon_follow_drawy : R.drawable.icon_follow_drawstart;
        int followTV = isCheck ? R.string.room_followed : R.string.following;
        int joinY = isCheck ? R.drawable.icon_joined : R.drawable.icon_join;
        int joinTV = isCheck ? R.string.joined : R.string.join;
        int join2Y = R.drawable.ic_user_to_room_btn;
        int joinTV2 = R.string.room;
        int followBG = isCheck ? R.drawable.bg_personal_follow_selected : R.drawable.bg_personal_follow;
        int bgJIon = isCheck ? R.drawable.bg_personal_follow_selected : R.drawable.bg_personal_chat;
        int chatY = R.drawable.icon_chat_drawstart;
        int chatTV = R.string.chat;
        int bgJ2 = R.drawable.bg_personal_chat;

        // Example: setChecked(2, true) sets icon_joined, the selected background and the joined
        // text on layout_join, and makes it visible.
        switch (checkY) {
            case 0: //follow&unfollow
                iv_follow_start.setImageResource(followY);
                layout_follow.setBackgroundResource(followBG);
                tv_follow_txt.setText(getString(followTV));
                layout_follow.setVisibility(View.VISIBLE);
                break;
            case 1: //chat-user
                iv_chat_start.setImageResource(chatY);
                layout_chat.setBackgroundResource(followBG);
                tv_chat_txt.setText(getString(chatTV));
                layout_chat.setVisibility(View.VISIBLE);
                break;
            case 2: //join-member
                iv_join_start.setImageResource(joinY);
                layout_join.setBackgroundResource(bgJIon);
                tv_join_txt.setText(getString(joinTV));
                layout_join.setVisibility(View.VISIBLE);
                break;
            case 3://room
                iv_join_start.setImageResource(join2Y);
                layout_join.setBackgroundResource(bgJ2);
                tv_join_txt.setText(getString(joinTV2));
                layout_join.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Closes the host activity and every open ListDataDialog.
     */
    private void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
        ListDataDialog.dismissAll();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUseBadgeListSuc(List<Badge> list, long uid) {
        // Only the list asked for in showBottomBadges (the own badges) fills the bar.
        if (uid != myUid) return;
        refreshUI(list);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetUseBadgeListFail(String error) {
        toast(error);
    }

    /**
     * Redraws the badge slots, then after 500 ms pushes the role type with the current mic
     * position to the IM manager.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onSetBadgeSuc(List<Badge> list) {
        refreshUI(list);
        getHandler().postDelayed(() -> {
            IMNetEaseManager.get().refreshRoleType("UserOrRoomInfo.onSetBadgeSuc", myRole,
                    ObjUtils.parseInt(myUid), AvRoomDataManager.get().getMicPosition(myUid));
        }, 500);
        toast(R.string.dress_up_suc);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onSetBadgeFail(String error) {
        toast(error);
    }

    /**
     * Stores the new role, recomputes isJoinMember with the same >= 2 rule and passes the role to
     * RoomWorkManager and the IM manager; the join button is not redrawn here.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onGetRoleInRoom(UserRoomRole role) {
        myRole = role.getUserRoomRole();
        isJoinMember = myRole >= 2;
        //set role type
        RoomWorkManager.getInstance().setMyRoleType(myRole);
        //refresh
        IMNetEaseManager.get().refreshRoleType(
                "UserOrRoomInfo.onGetRoleInRoom",
                myRole, ObjUtils.parseInt(myUid),
                AvRoomDataManager.get().getMicPosition(myUid)
        );
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onIsFollowRoomSuc(boolean isFollow) {
        LogUtil.d("setAttentionStatus -> isAttention: onIsFollowRoomSuc");
        isAttention = isFollow;
        setAttentionStatus(isAttention);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onIsFollowRoomFail(String error) {
        toast(error);
    }

    /**
     * On user profiles the chat button follows the same checked state as the follow button.
     */
    private void setAttentionStatus(boolean isAttention) {
        setChecked(0, isAttention);
        if (mType == 0) {
            setChecked(1, isAttention);//chat start
        }
        LogUtil.d("setAttentionStatus -> isAttention:" + isAttention);
    }

    /**
     * Needs the roomInfo snapshot; without one no role request is made.
     */
    private void refreshRoomRole() {
        if (roomInfo == null) return;
        CoreManager.getCore(IUserCore.class).getMyRoleInRoom(ObjUtils.parseString(roomInfo.getUid()), ObjUtils.parseString(myUid));
    }

    /**
     * Only user profiles refresh, since room pages hold a RoomDatumPageFragment at index 0.
     */
    public void refreshUserData() {
        if (fDatumPage instanceof DatumPageFragment) {
            ((DatumPageFragment) fDatumPage).refreshData();
        }
    }
}
