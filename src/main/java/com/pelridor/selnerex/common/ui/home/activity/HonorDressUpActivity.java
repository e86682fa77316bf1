/*
 * Lets the user pick one honor medal from a two-column grid, preview it in two image views, and
 * save it as the room medal. init requests the medal list through getMyRoomMedal, and the list
 * arrives in onGetMyRoomMedalSuc. Item clicks and one DOM result change the selection, mostly
 * through changeChooseItem, which keeps medalId and medalUrl in step with the selected row. Either
 * the dress-up button or a second DOM result sends medalId to setRoomMedalList. onSetRoomMedalSuc
 * then copies medalUrl into the current room info and closes the screen. medalId stays null until
 * a row is chosen, and both save paths do nothing while it is null.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.guide.GuideBaseHelper;
import com.pelridor.selnerex.common.ui.home.adpater.HonorDressUpAdapter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.room.bean.RoomMedalVO;
import com.pelridor.xchat_core.user.bean.RoomMeMedalBean;
import com.pelridor.xchat_framework.util.GlideRequestManagers;
import com.ellevik.ybutils.utils.DOM;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HonorDressUpActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecycler;
    @BindView(R.id.iv_medal_top)
    ImageView ivMedalTop;
    @BindView(R.id.iv_medal_bottom)
    ImageView ivMedalBottom;
    @BindView(R.id.ll_honor_no)
    LinearLayout llHonorNot;
    /**
     * Holds the medal rows and the selected position that the click handler compares against.
     */
    HonorDressUpAdapter mAdapter;
    private long uid;
    /**
     * Medal id sent on save; null means nothing has been chosen yet, and "-1" is written when the
     * user taps the already selected row.
     */
    private String medalId;
    /**
     * Picture URL of the chosen medal, copied into the room info after a successful save; it is
     * null after a deselect.
     */
    private String medalUrl;
    private int selectPos = -1;

    /**
     * Returns empty extras, so ViewModels built through the default factory receive no intent
     * extras or saved-state data from this activity.
     */
    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_dress_up);
        // Binding must follow setContentView and come before init, which uses mRecycler and the
        // preview image views.
        ButterKnife.bind(this);
        init();
        setLister();
    }

    private void init() {
        view = findViewById(R.id.view);
        // The placeholder view is sized to the status bar so the title bar is laid out below it.
        ImmersionBar.with(this).statusBarView(view).init();
        mTitleBar = findViewById(R.id.titlebar);
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setRightResource(R.drawable.ic_rank_rule_btn);
        mTitleBar.setTitleTextColor(R.color.colorWhite);
        mTitleBar.setTitleTextView(R.string.equip);
        mAdapter = new HonorDressUpAdapter();
        mRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        mRecycler.setAdapter(mAdapter);
        // Tapping the already selected row deselects it, and tapping any other row selects it
        // through changeChooseItem.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RequestManager requestManager = GlideRequestManagers.getRequestManager(this);
            // When no Glide manager is available, the deselect path is skipped and the tapped row
            // is selected again instead.
            if (requestManager != null && mAdapter.getSelectPos() == position) {
                // -100 matches no list position, so the next tap on any row takes the select
                // branch.
                mAdapter.setSelelctPos(-100);
                mAdapter.notifyDataSetChanged();
                // With "-1" a later save sends "[-1]", because Arrays.toString wraps the single
                // element in brackets.
                medalId = "-1";
                medalUrl = null;
                requestManager.load("").into(ivMedalTop);
                requestManager.load("").into(ivMedalBottom);
            } else {
                changeChooseItem(position);
            }
        });

        //抓换信息 来接收数据
        DOM.getInstance().registerResult((what, any) -> {
            // Only two result codes are handled; any other code is ignored.
            if (what == 914235635) {
                // -1 selects the first row and fills medalId and medalUrl, but changeChooseItem
                // skips loading the previews in that case.
                changeChooseItem(-1);
                // The guide's save step opens one second later on the activity handler.
                getHandler().postDelayed(()-> GuideBaseHelper.get().openDressUpSaveService(getActivity()), 1000);
            }else if(what == 914235636) {
                // Sends the same save request as the dress-up button, but without the analytics
                // event; it does nothing until a medal is chosen.
                if(medalId == null) return;
                String[] medal = new String[1];
                Arrays.fill(medal, "-1");//由于目前荣耀勋章只存在一项 默认下标为0 需要先维护集合中其他数据为-1值
                medal[0] = medalId;
                CoreManager.getCore(IRoomCore.class).setRoomMedalList(Arrays.toString(medal));
            }
        });

        Utils.setStatusBarBgUrl(view);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registerResult call in init.
        DOM.getInstance().unRegisterResult(this);
    }

    private void getData() {
        // uid is kept only for the analytics events logged on this screen.
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The reply arrives in onGetMyRoomMedalSuc or onGetMyRoomMedalFail.
        CoreManager.getCore(IRoomCore.class).getMyRoomMedal();
    }

    private void setLister() {
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View v) {
                finish();
                AnalyticsTracker.getInstance().logNameOnlyEvent("Return_HonorDressupPage", uid);
            }

            @Override
            public void ClickRight(View v) {
                DressUpInstructionsActivity.start(getContext());
                AnalyticsTracker.getInstance().logNameOnlyEvent("Help_HonorDressupPage", uid);
            }
        });
    }

    /**
     * position -1 stands for the first row, and an empty list changes nothing. Example: position 3
     * marks row 3, takes its medal id and picture, and loads that picture into both previews.
     */
    private void changeChooseItem(int position) {
        RoomMeMedalBean medalBean = null;
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            if (position == -1) {
                mAdapter.setSelelctPos(0);
                mAdapter.notifyDataSetChanged();
                medalBean = mAdapter.getData().get(0);
            } else {
                mAdapter.setSelelctPos(position);
                mAdapter.notifyDataSetChanged();
                medalBean = mAdapter.getData().get(position);
            }
            // A null row returns after the selection has already moved, so medalId and medalUrl
            // keep their previous values.
            if (medalBean == null) return;
            medalId = medalBean.getMedalId();
            medalUrl = medalBean.getPicUrl();

            RequestManager requestManager = GlideRequestManagers.getRequestManager(this);
            // Previews load only for a tapped row, not for the -1 case that comes from DOM.
            if (requestManager != null && position != -1) {
                if (ivMedalTop == null) return;
                if (ivMedalBottom == null) return;
                requestManager.load(medalBean.getPicUrl()).into(ivMedalTop);
                requestManager.load(medalBean.getPicUrl()).into(ivMedalBottom);
            }
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HonorDressUpActivity.class));
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetMyRoomMedalSuc(List<RoomMeMedalBean> medalBean) {
        // A non-empty list fills the grid and starts the dress-up guide. A null or empty list
        // shows the no-honor layout instead.
        if (medalBean != null && medalBean.size() != 0) {
            if (mAdapter != null) {
                mAdapter.setNewData(medalBean);
                GuideBaseHelper.get().openDressUpService(getActivity());
                return;
            }
            // Reached only when the list is non-empty but the adapter is missing.
            llHonorNot.setVisibility(View.VISIBLE);
            return;
        }
        llHonorNot.setVisibility(View.VISIBLE);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetMyRoomMedalFail(String msg) {
        toast(getString(R.string.error));
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onSetRoomMedalSuc() {
        // Copies the saved picture into the current room info, then closes the screen.
        toast(getString(R.string.success));
        updateRoomInfo();
        finish();
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onSetRoomMedalFail(String msg) {
        toast(getString(R.string.error));
    }

    @OnClick(R.id.tv_dress_up)
    public void setOnClick(View view) {
        if (view.getId() == R.id.tv_dress_up) {
            if (medalId == null) return;
            String[] medal = new String[1];
            Arrays.fill(medal, "-1");//由于目前荣耀勋章只存在一项 默认下标为0 需要先维护集合中其他数据为-1值
            medal[0] = medalId;
            // Example: medalId "12" is sent as "[12]".
            CoreManager.getCore(IRoomCore.class).setRoomMedalList(Arrays.toString(medal));
            AnalyticsTracker.getInstance().logNameOnlyEvent("Save_HonorDressupPage", uid);
        }
    }


    /**
     * 语音房顶部设置荣耀勋章
     */
    private void updateRoomInfo() {
        // Does nothing when no room is current. Otherwise the room's medal list is replaced by one
        // entry that carries medalUrl, which is null after a deselect.
        RoomInfo roomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
        if (roomInfo != null) {
            List<RoomMedalVO> list = new ArrayList<>();
            RoomMedalVO roomMedalVO = new RoomMedalVO();//新增动态变化的荣耀大字勋章
            roomMedalVO.setPirUrl(medalUrl);
            list.add(roomMedalVO);
            roomInfo.setRoomMedalVO(list);

            AvRoomDataManager.get().setCurrentRoomInfo("HonorDressUp.updateRoomInfo", roomInfo);
        }
    }

}
