/*
 * Loads paged play-game rooms for a game id through TeamPlayGameModel and passes each page's room
 * list to the ITeamPlayGameView, flagged as first page or not. refreshData asks for page 1 and
 * loadMoreData for currPage + 1. Failures call setupFailView with the same first-page flag, and a
 * missing view turns a successful reply into that failure path.
 */
package com.pelridor.selnerex.common.presenter.find;

import com.pelridor.selnerex.common.ui.find.model.TeamPlayGameModel;
import com.pelridor.selnerex.common.ui.find.view.ITeamPlayGameView;
import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.find.bean.ConvertPlayGameInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

public class TeamPlayGamePresenter extends AbstractMvpPresenter<ITeamPlayGameView> {

    private int currPage = 1;
    private TeamPlayGameModel teamPlayGameModel;

    public TeamPlayGamePresenter() {
        teamPlayGameModel = new TeamPlayGameModel();
    }

    public void loadMoreData(int gameId) {
        loadData(currPage + 1, gameId);
    }

    public void refreshData(int gameId) {
        loadData(1, gameId);
    }

    public void loadData(final int page, int gameId) {
        teamPlayGameModel.loadPlayGameData(page, gameId, new OkHttpManager.MyCallBack<ServiceResult<ConvertPlayGameInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().setupFailView(page == 1);
                }
            }

            @Override
            public void onResponse(ServiceResult<ConvertPlayGameInfo> response) {
                // Set on any reply before the success check, so only a transport error leaves it
                // as it was.
                currPage = page;
                if (response != null && response.isSuccess()) {
                    if (getMvpView() != null) {
                        // A successful reply must carry data, because getRoomList is called on it
                        // directly.
                        getMvpView().setupSuccessView(response.getData().getRoomList(), page == 1);
                    } else {
                        onError(new Exception());
                    }
                } else {
                    onError(new Exception());
                }
            }
        });
    }

}
