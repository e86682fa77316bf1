/*
 * Presenter for the room bottom bar: it turns room events into view refreshes and turns button
 * actions into chair-control calls. A successful join, a chair change and a room-info update each
 * make the view re-read all state through updateBottomView, while the red-point event only toggles
 * the mark. remoteMute and setMicState flip the current master-info flag through the chair control
 * and then push the resulting value back to the view. Every view call checks getView() for null
 * first, so an event arriving with no attached view does nothing.
 */
package com.pelridor.selnerex.common.room.bottom;

import com.pelridor.selnerex.api.room.RoomEvent;
import com.pelridor.selnerex.api.room.info.MasterInfo;
import com.pelridor.selnerex.common.CommonAction;
import com.pelridor.selnerex.common.room.RoomBasePresenter;
import com.ellevik.ybutils.utils.log.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBottomPresenter extends RoomBasePresenter<IRoomBottomView> {
    public MasterInfo getMasterInfo() {
        return mRoomSession.getMasterInfo();
    }

    /**
     * Runs the base join handling first, then redraws the whole bar.
     */
    @Override
    protected void joinRoomSuccess() {
        super.joinRoomSuccess();
        if (getView() != null) {
            getView().updateBottomView();
        }
    }

    /**
     * Delivered on the main thread, so the view can be touched directly from this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomEvent.OnChairChange onChairChange) {
        LogUtil.d(TAG, "onChairChange");
        if (getView() == null) {
            return;
        }
        getView().updateBottomView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate onRoomInfoUpdate) {
        LogUtil.d(TAG, "onChairChange");

        if (getView() == null) {
            return;
        }
        getView().updateBottomView();
    }

    /**
     * Only the mark changes here; a later updateBottomView recomputes it from the unread count and
     * can overwrite this value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRedPoint(CommonAction.OnShowRedPoint ev) {
        LogUtil.d(TAG, "onChairChange");
        if (getView() == null) {
            return;
        }
        getView().showMoreMark(ev.isShow());
    }

    /**
     * Requests the opposite of the current isMuteVoice flag, then sets the icon from whatever
     * getMasterInfo reports after the call, so if the flag has not changed yet the icon keeps its
     * old state.
     */
    public void remoteMute() {
        mRoomBasicMgr.getChairCtrl().remoteMute(!mRoomSession.getMasterInfo().isMuteVoice());

        if (getView() != null) {
            getView().setRemoteMuteOpen(mRoomSession.getMasterInfo().isMuteVoice());
        }
    }

    /**
     * Same toggle pattern for speaking: asks for the negation of isSpeakOnOff, then passes the
     * re-read flag plus isBanSpeak, which the view treats as its disable switch.
     */
    public void setMicState() {
        mRoomBasicMgr.getChairCtrl().setChairSpeakOnOff(!mRoomSession.getMasterInfo().isSpeakOnOff());

        if (getView() != null) {
            getView().setMicBtnOpenAndEnable(mRoomSession.getMasterInfo().isSpeakOnOff(),
                    mRoomSession.getMasterInfo().isBanSpeak());
        }
    }

    public void upMic() {
        int index = mRoomBasicMgr.getChairCtrl().findEmptyChairPosition();
        // A non-negative index is a free seat, e.g. 2 seats the user on chair 2; a negative result
        // means no seat was found, so the mic-queue dialog opens instead.
        if (index >= 0) {
            mRoomBasicMgr.getChairCtrl().sitChair(getUid(), index);
        } else {
            if (getView() != null) {
                getView().showRankMicDialog();
            }
        }
    }
}
