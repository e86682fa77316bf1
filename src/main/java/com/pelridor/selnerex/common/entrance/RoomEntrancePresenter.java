/*
 * Requests room banners for the current user and room, then forwards the results and week-CP
 * events, received on the main thread through EventBus, to the attached view. Each handler that
 * uses the view returns early when none is attached. The office handler never touches the view.
 */
package com.pelridor.selnerex.common.entrance;

import com.pelridor.selnerex.api.room.RoomEvent;
import com.pelridor.selnerex.api.room.weekcp.week.WeekCpEvent;
import com.pelridor.selnerex.common.room.RoomBasePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomEntrancePresenter extends RoomBasePresenter<IEntranceView> {

    public void loadRoomBannerData() {
        // Both ids go out as strings along with the auth ticket. The result arrives later as an
        // OnLoadBannerSuccess event, not as a return value.
        mRoomBasicMgr.getEntranceCtrl().loadRoomBannerData(String.valueOf(getUid()), String.valueOf(getRoomUid()),
                CoreManager.getCore(IAuthCore.class).getTicket());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBannerSuccess(RoomEvent.OnLoadBannerSuccess loadBannerSuccess) {
        if (getView() == null) {
            return;
        }
        getView().initBannerData(loadBannerSuccess.getInfos());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekCpMerry(WeekCpEvent.OnFromCpChange second) {
        if (getView() == null) {
            return;
        }
        int secondType = second.getWeekCpAttachment().getSecond();
        // Only second types 2 and 5 play the animation. Any other value falls through without
        // effect.
        switch (secondType) {
            case 2:
            case 5:
                getView().playFullScreenCpMerrySvga();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekCpOffice(WeekCpEvent.OnWeekCpOffice cpOffice) {
        // Second values 1 and 4 write a log line and call refreshMicQueueUsersInfo. All other
        // values are ignored.
        if (cpOffice.getSecond() == 1
                || cpOffice.getSecond() == 4) {
            LogUtil.d(TAG, "onWeekCpOffice() cpOffice.getSecond() = %d -> refreshMicQueueUsersInfo()", cpOffice.getSecond());
            refreshMicQueueUsersInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeekCpMerry(WeekCpEvent.OnWeekCpMerry second) {
        if (getView() == null) {
            return;
        }
        getView().playFullScreenCpMerrySvga();
    }

    public void refreshMicQueueUsersInfo() {

    }

}
