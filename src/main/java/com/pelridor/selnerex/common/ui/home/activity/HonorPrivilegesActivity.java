/*
 * Shows all room honor medals in two two-column grids: one for medals whose group id is 1 and one
 * for every other group. getData requests the list, and onGetRoomMedalListSuc splits it between
 * the two adapters. The dress-up button opens HonorDressUpActivity, and the right title button
 * opens the dress-up instructions.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.home.adpater.HonorAdapter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.room.IRoomCore;
import com.pelridor.xchat_core.room.IRoomCoreClient;
import com.pelridor.xchat_core.user.bean.RoomMedalBean;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public class HonorPrivilegesActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_honors_ranking)
    RecyclerView rankRecycler;
    @BindView(R.id.recycler_honors_level)
    RecyclerView levelRecycler;

    private HonorAdapter mRankAdapter;
    private HonorAdapter mLevelAdapter;
    private long uid;

    /**
     * Empty extras mean ViewModels from the default factory get no intent or saved-state data.
     */
    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_privileges);
        // Bind before init, which configures both recyclers.
        ButterKnife.bind(this);
        init();
        setLister();
    }

    private void init() {
        ImmersionBar.with(this).statusBarView(view).init();
        mTitleBar = findViewById(R.id.titlebar);
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setRightResource(R.drawable.ic_rank_rule_btn);
        mTitleBar.setTitleTextColor(R.color.colorWhite);
        mRankAdapter = new HonorAdapter();
        rankRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        rankRecycler.setAdapter(mRankAdapter);
        mLevelAdapter = new HonorAdapter();
        levelRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        levelRecycler.setAdapter(mLevelAdapter);
        Utils.setStatusBarBgUrl(view);
        getData();
    }

    private void getData(){
        // uid is used only for the analytics event logged when the dress-up button is tapped.
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        // The reply arrives in onGetRoomMedalListSuc or onGetRoomMedalListFail.
        CoreManager.getCore(IRoomCore.class).getRoomMedalList();
    }

    private void setLister(){
        mTitleBar.setTitleInterface(new TitleInterface() {

            @Override
            public void ClickBack(View v) {
                // Back only closes the screen; unlike the dress-up screen, it logs no analytics
                // event.
                finish();
            }

            @Override
            public void ClickRight(View v) {
                // Opens the same instructions screen as the help button on HonorDressUpActivity.
                DressUpInstructionsActivity.start(getContext());
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HonorPrivilegesActivity.class));
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomMedalListSuc(List<RoomMedalBean> roomMedalBeans) {
        if (roomMedalBeans != null) {
            if (roomMedalBeans.size() != 0) {
                List<RoomMedalBean> rankList = new ArrayList<>();
                List<RoomMedalBean> levelList = new ArrayList<>();
                for (int i = 0; i < roomMedalBeans.size(); i++) {
                    // Any group id other than 1, including 0, goes to the level grid.
                    if (roomMedalBeans.get(i).getGroupId() == 1) {
                        rankList.add(roomMedalBeans.get(i));
                    }else {
                        levelList.add(roomMedalBeans.get(i));
                    }
                }
                if (mRankAdapter != null) {
                    mRankAdapter.setNewData(rankList);
                }
                if (mLevelAdapter != null) {
                    mLevelAdapter.setNewData(levelList);
                }
            }
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomMedalListFail(String s) {
        // Shows the failure message exactly as received.
        toast(s);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onSetRoomMedalSuc() {
        finish();
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onSetRoomMedalFail(String s) {
    }

    @OnClick(R.id.tv_dress_up)
    public void setOnClick(View v){
        if (v.getId() == R.id.tv_dress_up) {
            HonorDressUpActivity.start(this);
            // Logged after the dress-up screen starts, with the uid read in getData.
            AnalyticsTracker.getInstance().logNameOnlyEvent("MyDressup_HonorDressupPage", uid);
        }
    }

}
