/*
 * Fetches a ranking list through RankingListModel and hands the outcome to the attached
 * IRankingListView. refreshData picks the request by type: type 2 asks the model for the lucky
 * ranking and reports through setLuckySuccessView, and every other type asks for the general
 * ranking and reports through setupSuccessView. Both paths report failures through setupFailView
 * with the exception message.
 */
package com.pelridor.selnerex.common.presenter.rankinglist;

import com.pelridor.selnerex.common.model.RankingListModel;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.bean.LuckyInfo;
import com.pelridor.xchat_core.bean.RankingInfo;

/**
 * 功  能: 排行榜的presenter操作类
 */

public class RankingListPresenter extends AbstractMvpPresenter<IRankingListView> {

    /**
     * One model instance per presenter; every request started by refreshData goes through it.
     */
    private RankingListModel dataSource = new RankingListModel();

    /**
     * 更换数据
     *
     * @param num  榜单周期
     * @param type 榜单，2 为幸运榜
     */
    public void refreshData(int type, int num) {
        // Only the exact value 2 takes the lucky path; type 1 or 3, for example, both fall through
        // to getData with the same num.
        if (type == 2) {
            getLuckyData(num);
        } else {
            getData(type, num);
        }
    }


    private void getLuckyData(int num) {
        dataSource.getLuckyRankingList(num, new OkHttpManager.MyCallBack<LuckyInfo>() {
            @Override
            public void onError(Exception e) {
                // The view may have been detached while the request was in flight, so each
                // callback re-reads getMvpView and drops the result when it is null.
                if (getMvpView() != null) {
                    getMvpView().setupFailView(e.getMessage());
                }
            }

            @Override
            public void onResponse(LuckyInfo response) {
                if (getMvpView() != null) {
                    getMvpView().setLuckySuccessView(response);
                }
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(int type, int dateId) {
        // The period argument is passed through as the model's dateId.
        dataSource.getRankingList(type, dateId, new OkHttpManager.MyCallBack<RankingInfo>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().setupFailView(e.getMessage());
                }
            }

            @Override
            public void onResponse(RankingInfo response) {
                if (getMvpView() != null) {
                    getMvpView().setupSuccessView(response);
                }
            }
        });
    }


}
