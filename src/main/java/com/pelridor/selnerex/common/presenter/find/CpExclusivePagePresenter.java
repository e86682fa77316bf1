/*
 * Drives a CP page view: it loads a user's CP page data, dissolves the current CP pairing, and
 * relays sign-edit events from the event bus to the view. All network calls go through one
 * CpExclusivePageModel. Each network callback checks that the view still exists before reporting.
 * The presenter registers with EventHelper in onCreatePresenter and unregisters in
 * onDestroyPresenter, so events arrive only between those calls, on the main thread.
 */
package com.pelridor.selnerex.common.presenter.find;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.ui.find.model.CpExclusivePageModel;
import com.pelridor.selnerex.common.ui.find.view.ICpExclusivePageView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.cp.CpEditSignEvent;
import com.pelridor.xchat_core.find.bean.CpUserPageVo;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.GoldTransferResult;

import app.event.helper.EventHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CpExclusivePagePresenter extends AbstractMvpPresenter<ICpExclusivePageView> {

    private CpExclusivePageModel cpExclusivePageModel = new CpExclusivePageModel();

    public void loadData(long uid) {
        cpExclusivePageModel.getCpPageData(uid, new OkHttpManager.MyCallBack<ServiceResult<CpUserPageVo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().loadFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<CpUserPageVo> response) {
                // A null response, missing data or absent view goes to onError with a message-less
                // Exception. In that case loadFailure receives null from getMessage(), and nothing
                // is reported if the view is gone.
                if (getMvpView() != null && response != null && response.getData() != null) {
                    getMvpView().loadSucceed(response.getData());
                } else {
                    onError(new Exception());
                }
            }
        });
    }


    public void relieveCp() {
        cpExclusivePageModel.getRelieveCp(new OkHttpManager.MyCallBack<GoldTransferResult>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().relieveCpFailure();
                }
            }

            @Override
            public void onResponse(GoldTransferResult response) {
                if (response != null && getMvpView() != null) {
                    // Only code 200 counts as success. Before the view is told, the cached login
                    // user's info is refreshed by its uid. Any other code goes to relieveCpFailure
                    // via onError. A null response or absent view does nothing.
                    if (response.getInt("code") == 200) {
                        CoreManager.getCore(IUserCore.class).updateCurrentUserInfo(CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid());
                        getMvpView().relieveCpSucceed();
                    } else {
                        onError(new Exception());
                    }
                }
            }
        });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
        EventHelper.register(this);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
        EventHelper.unregister(this);
    }

    /**
     * Passes the edited sign text from the event to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCpSignSucceed(CpEditSignEvent.OnEditSuccess event) {
        getMvpView().onFreshSignFromEdit(event.getSign());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCpSigNeedCharge(CpEditSignEvent.OnEditNeedCharge event) {
        getMvpView().onNeedCharge();
    }

}
