/*
 * Holds the shared flow for fragments that let the user enter a room by uid. checkEnterRoom sends
 * the request to the home core, and the result comes back through the two CoreEvent callbacks.
 * Each subclass supplies an enter-from type, and callbacks with any other type are ignored, so
 * several fragments can listen at once. isCheckEnterRooming blocks a second request until a
 * callback clears it, and roomInfoBean supplies the uid used for retries. On failure the error
 * code picks a retry, the password dialog, an ok dialog, an update dialog or a toast; on success
 * the uid is saved to preferences and the room screen starts.
 */
package com.pelridor.selnerex.common.event;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.utils.RoomLockUtil;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.home.IHomeCore;
import com.pelridor.xchat_core.home.IHomeCoreClient;
import com.pelridor.xchat_core.home.bean.RoomInfoBean;
import com.pelridor.xchat_core.room.bean.RoomInfo;

public abstract class BaseEnterRoomFragment extends BaseFragment {
    private static final String TAG = "BaseEnterRoomFragment";
    /**
     * Set when a check starts and cleared in both callbacks; while it is true, checkEnterRoom
     * returns at once.
     */
    protected boolean isCheckEnterRooming;
    /**
     * Uid of the room to enter; it must be non-empty for checkEnterRoom to send anything, and
     * retries replace it with roomInfoBean's uid when that is set.
     */
    public String roomUid;
    protected RoomInfoBean roomInfoBean;
    /**
     * Key passed to the analytics room event after a successful enter.
     */
    protected abstract String logEventKey();
    @Override
    public void initiate() {
    }

    protected abstract int getTypeEnterRoomFrom();

    protected String logTag() {
        return TAG;
    }

    /**
     * Hook with no body here; it is called with true on code 1503 and with the room's lock status
     * on success.
     */
    protected void updateLockStatus(boolean isLotStatus) {
    }

    /**
     * 进入房间
     */
    public void checkEnterRoom(String password) {
        if (isCheckEnterRooming) {
            return;
        }

        if (TextUtils.isEmpty(roomUid)) return;

        isCheckEnterRooming = true;
        // The progress dialog is shown only when the dialog manager reports no dialog showing.
        if (!getDialogManager().isDialogShowing()) {
            getDialogManager().showProgressDialog(getContext(), R.string.loading);
        }
        CoreManager.getCore(IHomeCore.class).checkEnterRoom(roomUid, password, getTypeEnterRoomFrom());
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterFail(int type, int code, String error) {
        // Callbacks carry the enter-from type of the requester, and any other type belongs to
        // another listener.
        if (type != getTypeEnterRoomFrom()) {
            return;
        }

        try {
            getDialogManager().dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared before the branches because several of them call checkEnterRoom again, and that
        // call would return early while the flag is still set.
        isCheckEnterRooming = false;
        if (code == 1202001) {
            try {
                // Shows an ok dialog with the remove_room_check text and closes any open password
                // dialog.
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
        } else if (code == 1503) {
            // If RoomLockUtil returns a non-empty stored value for this room, it retries with that
            // value as the password. Otherwise it shows the password dialog, and on input it
            // retries and stores the entered password for the room.
            updateLockStatus(true);
            if (getContext() != null && roomInfoBean != null && !TextUtils.isEmpty(RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfoBean.getUid()))) {
                roomUid = roomInfoBean != null ? roomInfoBean.getUid() : roomUid;
                checkEnterRoom(RoomLockUtil.getInstance().queryRoomLockState(getContext(), roomInfoBean.getUid()));
            } else {
                try {
                    getPwdInputDialogManager().showPwdDialog(pwd -> {
                        if (roomInfoBean != null && pwd != null) {
                            roomUid = roomInfoBean.getUid();
                            checkEnterRoom(pwd);
                            RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), pwd);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (code == 460) {
            if (roomInfoBean != null) {
                // Stores an empty value for the room, then retries with no password.
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            }
            roomUid = roomInfoBean != null ? roomInfoBean.getUid() : roomUid;
            checkEnterRoom(null);
        } else if (code == 461) {
            if (roomInfoBean != null) {
                RoomLockUtil.getInstance().handlerRoomLock(getContext(), roomInfoBean.getUid(), "");
            }
            try {
                // With the password dialog open it shows the password error; otherwise it re-runs
                // this handler as code 1503, which checks the stored value and then falls back to
                // the password dialog.
                if (getPwdInputDialogManager().isShowDialog()) {
                    getPwdInputDialogManager().showPwdError();
                } else {
                    onCheckEnterFail(getTypeEnterRoomFrom(), 1503, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == 200051) {
            getDialogManager().showUpdateDialog();

        } else {
            // Code 1500000 toasts the logged-out text, and every other code not listed toasts the
            // generic error; both close the password dialog.
            toast(code == 1500000 ? R.string.userLoggedOut : R.string.error);
            try {
                getPwdInputDialogManager().dismissPwdDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient.class)
    public void onCheckEnterSuc(int type, RoomInfo roomInfo) {
        if (type != getTypeEnterRoomFrom()) {
            return;
        }
        if (roomInfoBean == null) {
            // When no list item supplied roomInfoBean, it is built by a Gson round trip of the
            // RoomInfo, so fields with matching JSON names carry over.
            roomInfoBean = BaseApp.gson.fromJson(BaseApp.gson.toJson(roomInfo), RoomInfoBean.class);
        }
        isCheckEnterRooming = false;
        // A null roomInfo gives uid 0, which below becomes a failure with code 0 and ends in the
        // generic error toast.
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

        if (roomUid == 0) {
            onCheckEnterFail(type, 0, getString(R.string.error));
            return;
        }

        AccountInfo account = DemoCache.readCurrentAccountInfo();
        // Analytics errors are caught so they do not stop the room from opening.
        try {
            AnalyticsTracker.getInstance().logRoomEvent(logEventKey(), account.getUid(), account.getNick(), account.getAreaName(),
                    new AnalyticsTracker.RoomContext(roomInfoBean.getRoomId(), roomInfoBean.getTitle(), roomInfoBean.getTagId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        updateLockStatus(roomInfo.isLockStatus());
        FragmentActivity activity = getActivity();
        // The uid is saved under the key uid in the default preferences before the room screen
        // starts with the room's background picture.
        if (roomUid != -1 && activity != null) {
            PrefsConfig.getDefault(activity).putLong("uid", roomUid);
            RoomConstant.start(activity, roomUid, roomInfo.getBackPic(),-1);
        }
    }

}
