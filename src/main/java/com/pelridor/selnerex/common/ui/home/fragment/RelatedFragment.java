/*
 * Shows the signed-in user's own room card above a paged list of rooms in three tabs, and turns
 * taps on either into an enter-room check. Tab changes, pull-to-refresh and load-more all go
 * through reqRoomList, which sets mPage and asks the home core for one page. The core answers
 * through the @CoreEvent methods, which lead into doReqRoomSuc or doReqRoomFail to fill roomsList
 * or step the page back. Room taps store the chosen bean and uid in roomInfoBean and clickUid,
 * then checkEnterRoom starts a check tagged with TYPE_ENTER_ROOM_FROM_1. onCheckEnterSuc opens the
 * room, while onCheckEnterFail handles passwords, retries and error dialogs.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.AssetBitmapLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dalvenix.core.util.ClickLimitUtils;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.presenter.home.IRelatedView;
import com.pelridor.selnerex.common.presenter.home.RelatedPresenter;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.ui.home.activity.CreateRoomActivity;
import com.pelridor.selnerex.common.ui.home.adpater.RecommendAdapter;
import com.pelridor.selnerex.common.ui.home.event.CreateRoomEvent;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.RoomLockUtil;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.selnerex.libcommon.utils.replaceskin.ReplaceSkinConfig;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.RefreshRoomInfo;
import com.pelridor.xchat_core.bean.UpdateRoomInfo;
import com.pelridor.xchat_core.find.ICreateRoomClient;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.home.bean.MineTypeEm;
import com.pelridor.xchat_core.home.bean.RoomInfoBean;
import com.pelridor.xchat_core.home.bean.RoomListBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMedalVO;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(RelatedPresenter.class)
public class RelatedFragment
        extends BaseMvpFragment<IRelatedView, RelatedPresenter>
        implements IRelatedView {

    /**
     * Number of rooms asked for per page; each reqRoomList call sends it with the current mPage.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Tag generated once for the class and passed to every checkEnterRoom request. onCheckEnterSuc
     * and onCheckEnterFail ignore any result whose type differs, so enter checks started elsewhere
     * do not open rooms or dialogs here.
     */
    private static final int TYPE_ENTER_ROOM_FROM_1 = CoreManager.getCore(IHomeCore.class).generateEnterRoomType();

    private ViewGroup vgMyRoom, vgMyRoomOfCurrentRoom, vgMyRoomOfCreateRoom;
    private ShapeImageView sivMyRoomPhoto;
    private ImageView ivMyCountry, ivMyRoomLock, ivMyRoomBadge;
    private ImageView room_iv_room_pk, room_iv_rocket, room_iv_room_sud_game;

    private TextView tvMyRoomName;
    private TextView tvMyRoomTag;
    private TextView tvMyRoomWelcomeText;
    private TextView tvMyRoomOnlineCount;
    private RecyclerView mRecyclerRoom;
    private SmartRefreshLayout smartRefreshLayout;
    private AppBarLayout app_bar;
    private TextView mEmptyTextView;
    /**
     * 1-based page of the list currently loaded. reqRoomList sets it before each request, and the
     * success and failure handlers read it to choose between finishing a refresh or a load-more
     * and to step it back after an empty or failed page.
     */
    private int mPage = 1;
    private LottieAnimationView lottieRoomCeateIcon;
    private RadioGroup rgTab;
    /**
     * Uid of the room being entered, as a string. It is set by an item tap or by startMyRoom and
     * read by checkEnterRoom, which does nothing while it is empty.
     */
    private String clickUid;
    private RecommendAdapter mAdapter;
    /**
     * Current account uid, refreshed in onResume. It is used for analytics, for entering the own
     * room and for the uid saved before starting a newly created room.
     */
    private long myUid;
    /**
     * Throttles taps that open the create-room flow, keyed by the string passed to isAllowed.
     */
    private final ClickLimitUtils mLimitClickUtils = new ClickLimitUtils();
    private HomeFragment homeFragment;
    /**
     * Last tapped list row. The enter-check callbacks use it to update the row's lock icon and to
     * store or clear that room's saved password.
     */
    private RoomInfoBean roomInfoBean = null;
    /**
     * Backing list handed to the adapter through setNewData. doReqRoomSuc edits it in place and
     * then calls notifyDataSetChanged.
     */
    private final List<RoomInfoBean> roomsList = new ArrayList<>();
    private final Handler mHandler = HandlerManage.create();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createRoomEvent(CreateRoomEvent event) {
        // The presenter's cached current room decides what the card shows. The has-room flag is
        // saved as true even when that cache is null, in which case the create layout stays
        // visible.
        RoomInfo roomInfo = getMvpPresenter().getCurrentRoomInfo();
        getMvpPresenter().saveHasRoom(true);
        switchMyRoomStatus(roomInfo != null, roomInfo);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_related;
    }

    @Override
    public void onFindViews() {
        // Cast to HomeFragment, so this fragment is expected to be hosted as a child of one.
        homeFragment = (HomeFragment) getParentFragment();
        vgMyRoom = mView.findViewById(R.id.related_fl_my_room_btn);
        vgMyRoomOfCurrentRoom = mView.findViewById(R.id.related_rl_current_room);
        vgMyRoomOfCreateRoom = mView.findViewById(R.id.layout_create);
        sivMyRoomPhoto = mView.findViewById(R.id.related_siv_room_photo);
        ivMyCountry = mView.findViewById(R.id.related_iv_country);
        ivMyRoomBadge = mView.findViewById(R.id.related_iv_room_badge);
        room_iv_room_pk = mView.findViewById(R.id.room_iv_room_pk);
        room_iv_room_sud_game = mView.findViewById(R.id.room_iv_room_sud_game);
        room_iv_rocket = mView.findViewById(R.id.room_iv_rocket);

        tvMyRoomName = mView.findViewById(R.id.related_tv_room_name);
        tvMyRoomTag = mView.findViewById(R.id.related_tv_room_tag);
        ivMyRoomLock = mView.findViewById(R.id.related_iv_room_lock);
        tvMyRoomWelcomeText = mView.findViewById(R.id.related_tv_room_welcome_text);
        tvMyRoomOnlineCount = mView.findViewById(R.id.related_tv_room_online_count);
        lottieRoomCeateIcon = mView.findViewById(R.id.icon_home_mine_create);
        rgTab = mView.findViewById(R.id.related_rg_tab);

        smartRefreshLayout = mView.findViewById(R.id.refresh_layout);
        mEmptyTextView = mView.findViewById(R.id.empty_text);
        // The refresh layout is drawn 10dp higher than its laid-out position while its top margin
        // below adds 10dp. The two cancel out visually but change where the layout's bounds begin.
        smartRefreshLayout.setTranslationY(Utils.dp2Px(getContext(),-10));

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) smartRefreshLayout.getLayoutParams();
        marginLayoutParams.topMargin =  Utils.dp2Px(getContext(),10);
        smartRefreshLayout.setLayoutParams(marginLayoutParams);

        marginLayoutParams = (ViewGroup.MarginLayoutParams) mEmptyTextView.getLayoutParams();
        // A 120dp bottom margin raises the empty-state text away from the bottom of its container.
        marginLayoutParams.bottomMargin = Utils.dp2Px(getContext(),120);
        mEmptyTextView.setLayoutParams(marginLayoutParams);




        mRecyclerRoom = mView.findViewById(R.id.rv_room_list);
        app_bar = mView.findViewById(R.id.app_bar);
        mAdapter = new RecommendAdapter();
        mAdapter.setMinePage(true);
        mRecyclerRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerRoom.setAdapter(mAdapter);
        // The adapter starts from the same list object that doReqRoomSuc later clears and fills.
        mAdapter.setNewData(roomsList);

        //更新皮肤
        ReplaceSkinConfig skinConfig = ReplaceSkinConfig.get();
        // Tab text colours come from the skin config as colour strings. Color.parseColor throws
        // IllegalArgumentException if a string is not a valid colour.
        int textColorNormal = Color.parseColor(skinConfig.getMainPageMineTableTextColorForNormal());
        int textColorSelect = Color.parseColor(skinConfig.getMainPageMineTableTextColorForSelect());
        // Every child of the tab group is cast to RadioButton and given a state list that shows
        // the select colour while checked and the normal colour otherwise.
        for (int i = 0; i < rgTab.getChildCount(); i++) {
            ((RadioButton) rgTab.getChildAt(i))
                    .setTextColor(com.pelridor.selnerex.libcommon.utils.Utils.createColorStateList(textColorNormal, textColorSelect, android.R.attr.state_checked));
        }
        com.pelridor.selnerex.libcommon.utils.Utils.setLottieAnimation(lottieRoomCeateIcon, skinConfig.getMainPageCreateRoomIcon());
    }

    @Override
    public void initiate() {
        // Without an attached context the presenter's room cache is not set up.
        Context context = getContext();
        if (context == null) {
            return;
        }
        getMvpPresenter().initRoomDataCache(context);
    }

    @Override
    public void onSetListener() {
        // Lets the host activity react to scrolling of the room list when it is a BaseMvpActivity.
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).onScrollStateChanged(mRecyclerRoom);
        }

        // Any tab change reloads from page 1 of the newly checked tab.
        rgTab.setOnCheckedChangeListener((group, checkedId) -> reqRoomList(-1));

        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A refreshType of 1 makes reqRoomList advance mPage by one instead of resetting
                // it.
                reqRoomList(1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reqRoomList(-1);
            }
        });

        // Taps on the own-room card go to startMyRoom, which enters the existing room or starts
        // room creation.
        vgMyRoom.setOnClickListener(v -> startMyRoom());
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check stops a stale position from reading past the adapter data. When it
            // fails, roomInfoBean keeps its earlier value.
            if (mAdapter.getData() != null && position < mAdapter.getData().size()) {
                roomInfoBean = (RoomInfoBean) mAdapter.getData().get(position);
            }
            if (roomInfoBean != null) {
                clickUid = roomInfoBean.getUid();
                // For a row flagged as locked, the password saved for that uid by RoomLockUtil is
                // sent with the check; unlocked rooms are checked with a null password.
                checkEnterRoom(getContext() != null && roomInfoBean.isLockStatus()
                        ? RoomLockUtil.getInstance().queryRoomLockState(getContext(), clickUid)
                        : null);
            }
        });
        // The change listener is already set, so this check fires reqRoomList when it changes the
        // selection. The explicit reqRoomList call below also requests page 1.
        rgTab.check(R.id.related_rb_recently);
        mPage = 1;
        reqRoomList(-1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the fragment lives, so registration is guarded to avoid
        // registering twice; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        myUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRecyclerData(RefreshRoomInfo refreshRoomInfo) {
        // A RefreshRoomInfo posted on the event bus reloads the current tab from page 1.
        LogUtil.d("RelatedFragment remain refresh");
        reqRoomList(-1);
    }

    /**
     * refreshType 0 or -1 resets mPage to 1 and any other value requests the next page. For
     * example, with mPage at 3 a call with 1 asks for page 4, while -1 asks for page 1. Only the
     * request is sent here; the rooms arrive later through the core callbacks.
     */
    public void reqRoomList(int refreshType) {

        int checkedId = rgTab.getCheckedRadioButtonId();
        // The presenter refreshes the current account info on mHandler before each list request.
        getMvpPresenter().initCurrentAccountInfo(mHandler);
        String stableRoomId;
        // The recently tab maps to MineTypeEm.RECENTLY and the joined tab to JOINED. Any other
        // checked id, including the following tab, falls to the last branch and requests FOLLOW
        // rooms.
        if (checkedId == R.id.related_rb_recently) {
            mPage = (refreshType == 0 || refreshType == -1) ? 1 : (mPage + 1);
            CoreManager.getCore(IHomeCore.class).getMineRooms(mPage, PAGE_SIZE, MineTypeEm.RECENTLY.getType());

            LogUtil.e("doReqRoomSuc -> page:" + mPage + " type:" + refreshType);
            stableRoomId = "Recently_Ralated";
            // Each tab logs its own fixed analytics id together with the current uid.
            AnalyticsTracker.getInstance().logRoomModerationEvent(stableRoomId, ObjUtils.parseLong(myUid), null, null, 0);
        } else if (checkedId == R.id.related_rb_Joined) {
            mPage = (refreshType == 0 || refreshType == -1) ? 1 : (mPage + 1);
            CoreManager.getCore(IHomeCore.class).getMineRooms(mPage, PAGE_SIZE, MineTypeEm.JOINED.getType());
            stableRoomId = "Joined_Ralated";
            AnalyticsTracker.getInstance().logRoomModerationEvent(stableRoomId, ObjUtils.parseLong(myUid), null, null, 0);
        } else {
            mPage = (refreshType == 0 || refreshType == -1) ? 1 : (mPage + 1);
            CoreManager.getCore(IHomeCore.class).getMineRooms(mPage, PAGE_SIZE, MineTypeEm.FOLLOW.getType());
            stableRoomId = "Following_Ralated";
            AnalyticsTracker.getInstance().logRoomModerationEvent(stableRoomId, ObjUtils.parseLong(myUid), null, null, 0);
        }
    }

    @Override
    public void loadDataFailure(String message) {
        // The dialog manager may throw when the view is gone, so a failed dismiss is only printed
        // and the toast still shows.
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast(message);
    }

    @Override
    public void requestRoomInfoFailView(String message) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        toast(message);
    }

    private void startMyRoom() {
        if (mLimitClickUtils.isAllowed("CreateRoomActivity")) {

            // The account and cached user info feed only the analytics event; with no cached user
            // the level is logged as 0.
            AccountInfo curentAccountInfo = DemoCache.readCurrentAccountInfo();
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (curentAccountInfo != null) {
                AnalyticsTracker.getInstance().logUserEvent("CreateRoom_HomePage", false, ObjUtils.parseString(userInfo == null ? 0 : userInfo.getUserLevel()), AnalyticsTracker.userGradeType, curentAccountInfo.getUid(), curentAccountInfo.getNick(), curentAccountInfo.getAreaName());

            }
            return;
        }

        // Without a logged-in uid above zero nothing is entered or created.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (uid <= 0) {
            return;
        }

        // With a room, the own uid becomes clickUid and the room is checked without a password.
        // Without one, the create-room screen opens in auto-create mode with the source "related".
        if (getMvpPresenter().isHasRoom()) {
            clickUid = ObjUtils.parseString(myUid);
            checkEnterRoom(null);
        } else {
            CreateRoomActivity.startAutoCreateRoom(getActivity(), "related");
        }
    }

    @CoreEvent(coreClientClass = ICreateRoomClient.class)
    public void createDefaultRoomSucceed(int code, int errno, RoomInfo roomInfo, int key) {
        // Only events carrying key 101 are handled; any other key returns without touching the UI.
        if (key != 101) {
            return;
        }

        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The new room is stored as the presenter's current room before the card is redrawn. The
        // room is then opened under myUid, with its background picture when roomInfo is present.
        getMvpPresenter().saveHasRoom(true);
        getMvpPresenter().saveCurrentRoomInfo(roomInfo);
        switchMyRoomStatus(roomInfo != null, roomInfo);
        if (this.getActivity() != null) {
            // The uid is written to the default prefs under "uid" before the room activity starts,
            // as onCheckEnterSuc also does.
            PrefsConfig.getDefault(getContext()).putLong("uid", myUid);
            RoomConstant.start(mContext, myUid, roomInfo == null ? null : roomInfo.getBackPic());
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void getMineRoomsSuc(RoomListBean roomListBean) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null bean or null list is dropped here, so doReqRoomSuc always receives a non-null
        // list from this path.
        if (roomListBean != null && roomListBean.getListRoom() != null) {
            doReqRoomSuc(roomListBean.getListRoom());
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void getMineRoomsFail(String error) {
        doReqRoomFail(error);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int type, RoomInfo roomInfo) {
        if (type != TYPE_ENTER_ROOM_FROM_1) {
            return;
        }

        // A missing room info is treated as uid 0 so it fails the check below.
        long roomUid = roomInfo == null ? 0 : roomInfo.getUid();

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
        // A zero room uid is sent to onCheckEnterFail with errno 0. That reaches the final branch,
        // which toasts the generic error and closes any password dialog.
        if (roomUid == 0) {
            onCheckEnterFail(type, 0, getString(R.string.error));
            return;
        }
        // The tapped row's lock icon is updated to match the room's current lock state before the
        // room opens.
        RoomListFragmentHelper.updateLockStatus(roomInfoBean, mAdapter, roomInfo.isLockStatus());

        PrefsConfig.getDefault(getContext()).putLong("uid", roomUid);
        RoomConstant.start(getActivity(), roomUid, roomInfo.getBackPic());
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int type, int errno, String error) {
        if (type != TYPE_ENTER_ROOM_FROM_1) {
            return;
        }

        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each recognised errno below takes its own path; any other value falls to the final
        // branch, which toasts and closes the password dialog.
        if (errno == 1202001) {
            try {
                getDialogManager().showOkDialog(getString(R.string.remove_room_check), true, () -> {
                    // Do nothing.
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (errno == 1503) {
            // This branch marks the row as locked, then retries at once with a password saved for
            // that room if one exists, or else asks for one in the password dialog.
            RoomListFragmentHelper.updateLockStatus(roomInfoBean, mAdapter, true);
            if (getContext() != null && roomInfoBean != null && !TextUtils.isEmpty(RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfoBean.getUid()))) {
                checkEnterRoom(RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfoBean.getUid()));
            } else {
                try {
                    // The typed password is checked first and then saved for the room uid through
                    // handlerRoomLock, so later taps can send it without prompting.
                    getPwdInputDialogManager().showPwdDialog(pwd -> {
                        if (roomInfoBean == null || pwd == null) {
                            return;
                        }
                        try {
                            checkEnterRoom(pwd);
                            RoomLockUtil.getInstance()
                                    .handlerRoomLock(Objects.requireNonNull(getContext()), roomInfoBean.getUid(), pwd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (errno == 461) {
            // Here the saved password for the room is replaced with an empty string.
            if (roomInfoBean != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            }
            try {
                // With the password dialog open, the dialog shows its error state. Otherwise the
                // method calls itself with errno 1503, which reuses a saved password if one is
                // still found or else opens the password dialog.
                if (getPwdInputDialogManager().isShowDialog()) {
                    getPwdInputDialogManager().showPwdError();
                } else {
                    onCheckEnterFail(type, 1503, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (errno == 460) {
            LogUtil.d("房主取消了密码");
            // The saved password is cleared and entry is retried once with no password.
            if (roomInfoBean != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            }
            checkEnterRoom(null);
        } else if (errno == 200051) {
            getDialogManager().showUpdateDialog();
        } else {
            // errno 1500000 shows the logged-out message; every other unmatched errno shows the
            // generic error.
            toast(errno == 1500000 ? R.string.userLoggedOut : R.string.error);
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetJoinedRoomsFail(String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mPage only chooses which indicator to close here; unlike doReqRoomFail, this path leaves
        // mPage as it is.
        if (mPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        toast(error);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetRecentlyRooms(RoomListBean roomListBean) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Recently-room results go through the same doReqRoomSuc path as mine-room results.
        if (roomListBean != null && roomListBean.getListRoom() != null) {
            doReqRoomSuc(roomListBean.getListRoom());
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetRecentlyRoomsFail(String error) {
        doReqRoomFail(error);
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetAttentionRooms(RoomListBean roomListBean) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attention-room results also go through doReqRoomSuc, so every list source shares one
        // paging rule.
        if (roomListBean != null && roomListBean.getListRoom() != null) {
            doReqRoomSuc(roomListBean.getListRoom());
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onGetAttentionRoomsFail(String error) {
        doReqRoomFail(error);
    }

    private void checkEnterRoom(String pwd) {
        // An empty clickUid means no room was chosen, so no dialog is shown and no request is
        // sent.
        if (TextUtils.isEmpty(clickUid)) {
            return;
        }

        // The progress dialog is shown only if no dialog is already open, so a retry from inside
        // the password flow does not stack another one.
        if (!getDialogManager().isDialogShowing()) {
            getDialogManager().showProgressDialog(getContext(), R.string.loading);
        }
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(clickUid, pwd, TYPE_ENTER_ROOM_FROM_1);

        // The room password is masked so it never reaches the log
        LogUtil.d("TAG", "Related.checkEnterRoom -> myUid:%s, clickUid:%s, roomPwd:%s", myUid, clickUid,
                TextUtils.isEmpty(pwd) ? pwd : "***");
    }

    private void doReqRoomSuc(final List<RoomInfoBean> roomsData) {
        // A size of -1 in the log marks a null result list.
        LogUtil.e("TAG", "doReqRoomSuc -> page:%s, size:%s", mPage, roomsData == null ? -1 : roomsData.size());

        if (mAdapter == null) {
            LogUtil.e("RelatedFragment -> adapter is null!");
            return;
        }

        // Page 1 replaces the list and closes the pull-to-refresh indicator; later pages append
        // and close the load-more indicator.
        if (mPage == 1) {
            roomsList.clear();
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        if (roomsData == null || roomsData.size() == 0) {
            // An empty page after the first steps mPage back, so the next load-more asks for the
            // same page again. For example, mPage 3 with no rooms becomes 2, and the next call
            // with 1 requests page 3 again.
            if (mPage > 1) {
                mPage--;
            }
        } else {
            //去重添加
            Util.addUnique(roomsList, roomsData);
        }

        mAdapter.notifyDataSetChanged();
        // The list is hidden but keeps its space when the adapter has no items.
        mRecyclerRoom.setVisibility(mAdapter.getItemCount() <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void doReqRoomFail(String error) {
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The indicator to close is chosen before the page is stepped back, so a failed page 2
        // closes load-more and leaves mPage at 1.
        if (mPage == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        if (mPage > 1) {
            mPage--;
        }

        if (mAdapter.getItemCount() > 0) {
            mRecyclerRoom.setVisibility(View.VISIBLE);
        } else {
            mRecyclerRoom.setVisibility(View.INVISIBLE);
        }

        toast(error);
    }

    @Override
    public void switchMyRoomStatus(boolean hasRoom, RoomInfo roomInfo) {
        LogUtil.e("switchMyRoomStatus.start -> hasRoom:" + hasRoom
                + " | roomInfo:" + roomInfo);

        // Without a context no views are touched, and the card keeps whatever it showed before.
        if (mContext == null) {
            return;
        }

        // Exactly one of the create layout and the current-room layout is visible. When hasRoom is
        // true but roomInfo is null, the room layout shows without its contents being refreshed.
        vgMyRoomOfCreateRoom.setVisibility(!hasRoom ? View.VISIBLE : View.GONE);
        vgMyRoomOfCurrentRoom.setVisibility(hasRoom ? View.VISIBLE : View.GONE);

        if (hasRoom && roomInfo != null) {
            ImageLoadUtils.loadAvatar(getContext(), roomInfo.getAvatar(),sivMyRoomPhoto, R.drawable.icon_home_mine_default, false, true);
            tvMyRoomName.setText(roomInfo.getTitle());


            String roomTag = roomInfo.getRoomTag();
            tvMyRoomTag.setText(roomTag);
            tvMyRoomTag.setVisibility(TextUtils.isEmpty(roomTag) ? View.GONE : View.VISIBLE);

            ivMyRoomLock.setVisibility(roomInfo.isLockStatus() ? View.VISIBLE : View.GONE);
            tvMyRoomWelcomeText.setText(roomInfo.getRoomNotice());
            tvMyRoomOnlineCount.setText(ObjUtils.parseString(roomInfo.getOnlineNum()));

            // The area flag URL wins and the flag URL is the fallback. If both are empty, a
            // bundled image at country/<two-letter code>.png is tried; for example the code "AB"
            // loads country/AB.png. If that is also missing, the icon is hidden.
            String flagUrl = roomInfo.getAreaFlag();
            if(TextUtils.isEmpty(flagUrl)){
                flagUrl = roomInfo.getFlag();
            }
            if(!TextUtils.isEmpty(flagUrl)){
                ImageLoadUtils.loadImage(mContext, flagUrl, ivMyCountry);
                ivMyCountry.setVisibility(View.VISIBLE);
            }else if(!TextUtils.isEmpty(roomInfo.getAreaTwoCode())){
                Bitmap bitmap = AssetBitmapLoader.loadFromAssets(mContext,"country/"+roomInfo.getAreaTwoCode()+".png");
                if(bitmap != null){
                    ivMyCountry.setImageBitmap(bitmap);
                }
                // The icon is hidden when the asset could not be decoded, so a missing file leaves
                // no blank space.
                ivMyCountry.setVisibility(bitmap != null ? View.VISIBLE : View.GONE);
            }else{
                ivMyCountry.setVisibility(View.GONE);
            }

            // Only the first medal is drawn. With no medals the badge becomes INVISIBLE rather
            // than GONE, so it still takes up layout space.
            List<RoomMedalVO> roomMedalVOs = roomInfo.getRoomMedalVO();
            if(roomMedalVOs != null && roomMedalVOs.size() > 0) {
                // Glide is called only while the context is alive; the badge is made visible
                // either way.
                if(ActivityUtil.isContextAlive(mContext)) {
                    Glide.with(mContext).load(roomMedalVOs.get(0).getPirUrl()).into(ivMyRoomBadge);
                }
                ivMyRoomBadge.setVisibility(View.VISIBLE);
            }else{
                ivMyRoomBadge.setVisibility(View.INVISIBLE);
            }


            // The custom, game and rocket tags are image URLs; each icon is shown and loaded only
            // when its tag is non-empty.
            room_iv_room_pk.setVisibility(TextUtils.isEmpty(roomInfo.getCustomTag()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(roomInfo.getCustomTag())) {
                ImageLoadUtils.loadImage(getContext(), roomInfo.getCustomTag(), room_iv_room_pk);
            }

            room_iv_room_sud_game.setVisibility(TextUtils.isEmpty(roomInfo.getGameTag()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(roomInfo.getGameTag())) {
                ImageLoadUtils.loadImage(getContext(), roomInfo.getGameTag(), room_iv_room_sud_game);
            }

            if (TextUtils.isEmpty(roomInfo.getRocketTag())) {
                room_iv_rocket.setVisibility(View.GONE);
            } else {
                room_iv_rocket.setVisibility(View.VISIBLE);
                ImageLoadUtils.loadImage(getContext(), roomInfo.getRocketTag(), room_iv_rocket);
            }
        }

        LogUtil.e("switchMyRoomStatus.end -> hasRoom:" + hasRoom
                + " | roomInfo:" + roomInfo);
    }

    /**
     * Delegates to RoomListFragmentHelper, which receives the app bar, refresh layout, adapter and
     * list together.
     */
    public void refreshRecycleData() {
        RoomListFragmentHelper.refreshRecycleData(app_bar, smartRefreshLayout, mAdapter, mRecyclerRoom);
    }

    /**
     * Updates the online count of the matching row through RoomListFragmentHelper, without
     * reloading the list.
     */
    public void refreshOnlineForPos(UpdateRoomInfo updateRoomInfo) {
        RoomListFragmentHelper.refreshOnlineForPos(updateRoomInfo, mAdapter);
    }

}
