/*
 * Hosts the blacklist FriendBlackFragment under the title bar. In onCreate, the layout is set and
 * views are bound before initView runs, because initView uses the bound status-bar view and title
 * bar. The back button logs an analytics event with the current uid and then closes the screen.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AnalyticsTracker;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.message.fragment.FriendBlackFragment;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.auth.IAuthCore;

public class BlackListActivity extends BaseActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    private void initView() {
        ImmersionBar.with(this)
                .statusBarView(view)
                .init();
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        mTitleBar.setTitleTypeBold(true);
        //获取FragmentManager对象
        FragmentManager supportFManager = getSupportFragmentManager();
        //获取已添加的Fragment
        FriendBlackFragment audioMatchFragment =
                (FriendBlackFragment) supportFManager.findFragmentByTag(FriendBlackFragment.TAG);
        if (audioMatchFragment == null) {
            audioMatchFragment = new FriendBlackFragment();
        }
        //对FragmentManager做一个事务
        FragmentTransaction fTransaction = supportFManager.beginTransaction();
        // Replace removes whatever else is in the container, so only this fragment is shown there.
        fTransaction.replace(R.id.audio_match_container,
                audioMatchFragment, FriendBlackFragment.TAG);
        fTransaction.show(audioMatchFragment);
        // commitAllowingStateLoss does not throw if the state has already been saved, but such a
        // commit can be lost when the activity is restored.
        fTransaction.commitAllowingStateLoss();
        Utils.setStatusBarBgUrl(view);
    }

    @OnClick(value = {R.id.text_back
    })
    public void setClick(View v) {
        // The uid comes from IAuthCore at click time rather than from a cached user.
        AnalyticsTracker.getInstance().logAgencyEvent("ReturnButton_BlackList_SetPage",
                CoreManager.getCore(IAuthCore.class).getCurrentUid(), null, AnalyticsTracker.userIdType);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_black_list);
        ButterKnife.bind(this);
        initView();
    }

}
