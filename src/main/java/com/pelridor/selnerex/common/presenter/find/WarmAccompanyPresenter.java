/*
 * Loads pages of WarmAccompanyInfo for one gender through WarmAccompanyModel and passes them to
 * IWarmAccompanyView, with page == 1 marking the first page. currPage is set on every response,
 * which lets loadMoreData request the next page, while refreshData restarts at page 1.
 */
package com.pelridor.selnerex.common.presenter.find;

import com.pelridor.selnerex.common.ui.find.model.WarmAccompanyModel;
import com.pelridor.selnerex.common.ui.find.view.IWarmAccompanyView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.find.bean.WarmAccompanyInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public class WarmAccompanyPresenter extends AbstractMvpPresenter<IWarmAccompanyView> {

    private WarmAccompanyModel warmAccompanyModel;
    private int currPage = 1;

    public WarmAccompanyPresenter() {
        warmAccompanyModel = new WarmAccompanyModel();
    }

    public void loadData(final int page, int gender) {
        warmAccompanyModel.loadWarmAccompanyData(page, gender, new OkHttpManager.MyCallBack<ServiceResult<List<WarmAccompanyInfo>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().setupFailView(page == 1);
                }
            }

            @Override
            public void onResponse(ServiceResult<List<WarmAccompanyInfo>> response) {
                // Set before any check, so a null or unsuccessful response still advances the
                // page; only a request that fails straight into onError leaves it unchanged.
                currPage = page;
                if (response != null && response.isSuccess()) {
                    if (getMvpView() != null) {
                        getMvpView().setupSuccessView(response.getData(), page == 1);
                    } else {
                        // With no view attached this calls onError, and its own null check makes
                        // it do nothing.
                        onError(new Exception());
                    }
                } else {
                    onError(new Exception());
                }
            }
        });
    }

    public void loadMoreData(int gender) {
        loadData(currPage + 1, gender);
    }

    public void refreshData(int gender) {
        loadData(1, gender);
    }
}
