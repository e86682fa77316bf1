/*
 * Hub screen for an agency leader with three entries: host management, host data and registration
 * info. On creation it reads the current uid and asks IAgencyCore for the user's labor info. The
 * result comes back through the CoreEvent callback onGetMyLaborInfo, which saves the labor ID,
 * number and name in DemoCache under that uid. The H5 screens opened from here read those cached
 * values when they start, so a tap made before the callback arrives uses whatever was cached
 * earlier. A failure only shows a toast.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity;
import com.pelridor.selnerex.common.presenter.launch.EmptyPresenter;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.agency.bean.HostMasterInfo;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.ellevik.ybutils.utils.SysUtil;

import app.analytics.AnalyticsTracker;

/**
 * 主播管理中心
 */
public class HostManageCenterActivity extends BaseMvpActivity<IMvpBaseView, EmptyPresenter> implements IMvpBaseView, View.OnClickListener {
    private TitleBar mTitleBar;
    private TextView tvHostManage;
    private TextView tvHostData;
    private TextView tvRegistrationInfo;
    /**
     * Current user id, set in initData and used as the DemoCache key and in every analytics event.
     */
    private long uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because its findViewById calls look up views in
        // this layout.
        setContentView(R.layout.activity_host_manager_center);
        initView();
        initData();
    }

    private void initView() {
        //沉浸式标题栏
        View view = this.findViewById(R.id.view);
        // ImmersionBar is given the placeholder view so the content can sit under a transparent
        // status bar.
        ImmersionBar.with(this).statusBarView(view).init();
        mTitleBar = findViewById(R.id.titlebar);
        mTitleBar.setLeftResource(R.drawable.icon_back_white);
        tvHostManage = findViewById(R.id.tv_host_manage);
        tvHostData = findViewById(R.id.tv_host_data);
        tvRegistrationInfo = findViewById(R.id.tv_registration_info);
        Utils.setStatusBarBgUrl(view);
    }

    private void initData() {
        // The uid is read before getAgencyInfo sends its request, so the callback saves the result
        // under the right user.
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        mTitleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View v) {
                finish();
            }

            @Override
            public void ClickRight(View v) {
            }
        });
        tvHostManage.setOnClickListener(this);
        tvHostData.setOnClickListener(this);
        tvRegistrationInfo.setOnClickListener(this);

        // The request is fired last, after the listeners are in place; its answer arrives
        // asynchronously through the IAgencyClient callbacks below.
        getAgencyInfo();
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetMyLaborInfo(HostMasterInfo hostMasterInfo) {
        // A null result is skipped, leaving any earlier cached labor info untouched.
        if (hostMasterInfo == null) return;
        // Laborld, labor number and name are stored together for this uid; HostDataByH5Activity
        // and HostCollectInfoByH5Activity read them back from DemoCache.
        DemoCache.saveAgencyLaberID(uid, hostMasterInfo.getLaborId()
                , hostMasterInfo.getLaborNo(), hostMasterInfo.getName());
    }

    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onGetMyLaborInfoFail(String msg) {
        // The failure message is shown as is, and the cache is left unchanged.
        toast(msg);
    }

    @Override
    public void onClick(View v) {
        // Each branch logs an analytics event with the uid and agencyLeaderType before it
        // navigates; a view id that matches no branch does nothing.
        int i = v.getId();
        if (i == R.id.tv_host_manage) {//主播管理
            AnalyticsTracker.getInstance().logAgencyEvent("HostManage_HostManagementCenter", uid, null, AnalyticsTracker.agencyLeaderType);
            startActivity(new Intent(HostManageCenterActivity.this, HostManagementActivity.class));
        } else if (i == R.id.tv_host_data) {//主播资料
            AnalyticsTracker.getInstance().logAgencyEvent("HostData_HostManagementCenter", uid, null, AnalyticsTracker.agencyLeaderType);
            HostDataByH5Activity.start(HostManageCenterActivity.this);
        } else if (i == R.id.tv_registration_info) {//申请注册信息
            AnalyticsTracker.getInstance().logAgencyEvent("registrationInformation_HostManagementCenter", uid, null, AnalyticsTracker.agencyLeaderType);
            AgencyRegistrationByH5Activity.start(HostManageCenterActivity.this);
        }
    }

    /**
     * 获取机构信息
     */
    private void getAgencyInfo() {
        // The result is delivered to onGetMyLaborInfo or onGetMyLaborInfoFail rather than returned
        // here.
        CoreManager.getCore(IAgencyCore.class).getMyLaborInfo();
    }

    @Override
    public int onStatusBarIconColor() {
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }
}
