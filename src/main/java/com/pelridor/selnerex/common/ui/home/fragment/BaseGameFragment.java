/*
 * Takes the user from a game tile into the room hosting that game. onGameClick asks GameViewModel
 * which room hosts the game, checkEnterRoom asks IHomeCore whether entry is allowed, and the
 * result returns through the two @CoreEvent callbacks. Each callback acts only when its type
 * matches getTypeEnterRoomFrom, so several subclasses can listen at once without handling each
 * other's results. isCheckEnterRooming blocks overlapping checks and is cleared by both callbacks,
 * while roomInfoBean keeps the target room across password retries. On success the game id is
 * parked in GameManager and the room screen is started.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.game.GameManager;
import com.pelridor.selnerex.common.game.RecentGameManager;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.room.vmodel.GameViewModel;
import com.pelridor.selnerex.common.utils.RoomLockUtil;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.game.HomeGame;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.home.bean.RoomInfoBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.pelridor.xchat_core.stat.IStatCore;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public abstract class BaseGameFragment extends BaseFragment {

    private static final String TAG = "BaseGameFragment";

    /**
     * Game last picked in onGameClick; on success its id is handed to the room and it may be added
     * to recent games.
     */
    protected HomeGame homeGame;
    /**
     * Room being checked; checkEnterRoom sends its uid and does nothing while it is null or has an
     * empty uid.
     */
    protected RoomInfoBean roomInfoBean;

    /**
     * Set just before the core request and reset by both callbacks; while true, further
     * checkEnterRoom calls return without sending anything.
     */
    protected boolean isCheckEnterRooming = false;

    protected String logTag() {
        return TAG;
    }

    protected String logEventKey() {
        return "EnterRoom_GamePage";
    }


    protected void refresh() {

    }

    /**
     * Tag sent with every entry check and compared in both callbacks to filter out results meant
     * for other screens.
     */
    abstract int getTypeEnterRoomFrom();

    /**
     * Hook called with true when a password is required, and with the room's own lock flag on
     * success.
     */
    protected void updateLockStatus(boolean lockStatus) {

    }

    /**
     * Stores the game, shows a loading dialog, then asks for the game's room; the observer turns
     * the reply into a RoomInfoBean and starts a password-less entry check.
     */
    protected void onGameClick(HomeGame homeGame) {
        this.homeGame = homeGame;
        if (getActivity() == null) {
            return;
        }
        // A failure while showing the dialog is only logged, so the request still goes out.
        try {
            getDialogManager().showProgressDialog(getActivity(), R.string.loading);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new GameViewModel comes from the application factory on every click, and its observer
        // is tied to this fragment's lifecycle.
        GameViewModel mGameVM = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext)
                .create(GameViewModel.class);
        mGameVM.getEnterGameInfo().observe(this, data -> {
            try {
                getDialogManager().dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null reply is treated as room uid 0.
            long mRoomUid = data == null ? 0 : data.getRoomUid();
            String uid = ObjUtils.parseString(mRoomUid);
            // A fresh bean replaces the previous room, so password lookups and retries use the new
            // uid; the first attempt sends no password.
            roomInfoBean = new RoomInfoBean();
            roomInfoBean.setUid(uid);
            checkEnterRoom(null);
        });
        mGameVM.enterGame(ObjUtils.parseString(this.homeGame.getGameId()));
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int type, int errCode, String errMsg) {
        // Results tagged for another entry source are ignored, and isCheckEnterRooming is left
        // unchanged.
        if (type != getTypeEnterRoomFrom()) return;
        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isCheckEnterRooming = false;
        // Shows an OK dialog with the room-check message and closes any open password dialog.
        if (errCode == 1202001) {
            try {
                getDialogManager().showOkDialog(getString(R.string.remove_room_check), true, () -> {

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (errCode == 1503) {//需要密码
            updateLockStatus(true);
            String roomPassword = null;
            // A password saved earlier for this room is tried automatically; if there is none, the
            // user is prompted.
            if (getContext() != null && roomInfoBean != null) {
                roomPassword = RoomLockUtil.getInstance().queryRoomLockState(getContext(),
                        roomInfoBean.getUid());
            }
            if (!TextUtils.isEmpty(roomPassword)) {
                checkEnterRoom(RoomLockUtil.getInstance().queryRoomLockState(getContext(),
                        roomInfoBean.getUid()));
            } else {
                try {
                    getPwdInputDialogManager().showPwdDialog(pwd -> {
                        if (roomInfoBean == null || pwd == null) {
                            return;
                        }
                        checkEnterRoom(pwd);
                        // The typed password is saved after the request is sent, whatever its
                        // result; a later 460 or 461 clears it again.
                        RoomLockUtil.getInstance().handlerRoomLock(
                                getContext(), roomInfoBean.getUid(), pwd);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (errCode == 460) {
            LogUtil.d(logTag(), "房主取消了密码");
            // Clears the saved password and retries without one.
            if (roomInfoBean != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            }
            checkEnterRoom(null);
        } else if (errCode == 461) {
            // Clears the saved password. If the password dialog is open it shows an error there;
            // otherwise it re-enters the 1503 branch, which now finds no saved password and opens
            // the dialog.
            if (roomInfoBean != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(),
                        roomInfoBean.getUid(), "");
            }
            try {
                if (getPwdInputDialogManager().isShowDialog()) {
                    getPwdInputDialogManager().showPwdError();
                } else {
                    onCheckEnterFail(getTypeEnterRoomFrom(), 1503, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (errCode == 200051) {
            getDialogManager().showUpdateDialog();
        } else {
            // Error 1500000 shows the logged-out message; every other unmatched code shows the
            // generic error and closes the password dialog.
            toast(errCode == 1500000 ? R.string.userLoggedOut : R.string.error);
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int type, RoomInfo roomInfo) {
          if (type != getTypeEnterRoomFrom()) return;
          // When entry started without onGameClick, the bean is built from roomInfo through a Gson
          // round trip.
          if (roomInfoBean == null) {
              roomInfoBean = BaseApp.gson.fromJson(BaseApp.gson.toJson(roomInfo), RoomInfoBean.class);
          }
          isCheckEnterRooming = false;
          HomeGame game = roomInfo == null ? null : roomInfo.getGameInfo();
          long roomUid = roomInfo == null ? 0 : roomInfo.getUid();
          try {
              getPwdInputDialogManager().dismissPwdDialog();
          } catch (Exception e) {
              e.printStackTrace();
          }
          try {
              getDialogManager().dismissDialog();
          } catch (Exception e) {
              e.printStackTrace();
          }
          // A missing room or uid 0 is routed into onCheckEnterFail with errCode 0, which falls
          // through to the generic error toast.
          if (roomUid == 0) {
              onCheckEnterFail(type, 0, getString(R.string.error));
              return;
          }

          AccountInfo account = DemoCache.readCurrentAccountInfo();
          try {
              // The analytics event uses a RoomInfoBean copy of roomInfo; any failure here is only
              // logged and does not stop entry.
              RoomInfoBean eventBean = BaseApp.gson.fromJson(BaseApp.gson.toJson(roomInfo), RoomInfoBean.class);
              AnalyticsTracker.getInstance().logRoomEvent(logEventKey(), account.getUid(), account.getNick(), account.getAreaName(), new AnalyticsTracker.RoomContext
                      (eventBean.getRoomId(), eventBean.getTitle(), eventBean.getTagId()));
          } catch (Exception e) {
              e.printStackTrace();
          }

          updateLockStatus(roomInfo.isLockStatus());
          FragmentActivity activity = getActivity();
          // Uid -1 or a detached fragment ends here, without launching the room.
          if (roomUid != -1 && activity != null) {
              PrefsConfig.getDefault(activity).putLong("uid", roomUid);
              // Integer.MIN_VALUE marks that no game was picked in this fragment.
              int gameId = homeGame == null ? Integer.MIN_VALUE : homeGame.getGameId();
              // Recent games are recorded only when the room reports a game that has a game
              // number.
              if (game != null && game.getGameNo() != null) {
                  recordGame(homeGame);
              }
              // The pending game id is set before the room screen starts.
              GameManager.getInstance()
                      .setPendingGameId("GameFragment.onCheckEnterSuc", gameId);
              RoomConstant.start(activity, roomUid, roomInfo.getBackPic(), gameId);
          }
    }

    /**
     * Order matters: the guard and the uid check come first, then the busy flag is set, and a
     * loading dialog is shown only if no dialog is already up before the core request goes out.
     */
    private void checkEnterRoom(String pwd) {
        if (isCheckEnterRooming) {
            return;
        }
        if (roomInfoBean == null || roomInfoBean.isEmptyUid()) {
            return;
        }
        isCheckEnterRooming = true;
        if (!getDialogManager().isDialogShowing()) {
            getDialogManager().showProgressDialog(getContext(), R.string.loading);
        }
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(roomInfoBean.getUid(),
                pwd, getTypeEnterRoomFrom());
    }

    /**
     * Sends click statistic 9 with the game number and adds the game to the recent-games list.
     */
    private void recordGame(HomeGame homeGame) {
        CoreManager.getCore(IStatCore.class).eventStatisticsOfClick(9, homeGame.getGameNo());
        RecentGameManager.getInstance().put(homeGame);
    }
}
