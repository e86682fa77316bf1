/*
 * Small popup anchored to one seat of the room's mic RecyclerView, offering leave or take mic,
 * lock seat, and mute or unmute. getInstance closes any previous popup and returns a new one. The
 * caller then calls one init overload, sets the listeners and calls show. Labels and visibility
 * are fixed from the flags at init time, and a click dismisses the popup and forwards the seat
 * position to a listener.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.ui.baseview.BasePopupWindow;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.callback.NullSeatListener;
import com.pelridor.selnerex.common.room.callback.RoomDialogLeaveMicListener;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.WeakReference;

import app.analytics.AnalyticsTracker;

public class RoomCustomDialog extends BasePopupWindow implements View.OnClickListener {
    /**
     * Holds at most one popup; getInstance dismisses the old one before creating a new one. Held
     * weakly, so a popup closed without a click (or left by a closed screen) does not keep its
     * views and activity alive.
     */
    private static WeakReference<RoomCustomDialog> mDialog;

    private RoomDialogLeaveMicListener leaveMicListener;
    private NullSeatListener nullSeatListener;
    private RecyclerView rvRootView;

    /**
     * Set only through init: the three-argument overload sets isSelf, the four-argument one sets
     * isLock and isMute, and skipped flags stay false.
     */
    private boolean isSelf;
    private boolean isLock;
    private boolean isMute;
    /**
     * Child index in rvRootView used to find the anchor in show and passed unchanged to every
     * listener call.
     */
    private int position;

    private UserInfo userInfo;

    /**
     * Never reuses a popup: a live one is dismissed and the reference cleared, so the recursive
     * call takes the null branch.
     */
    public static RoomCustomDialog getInstance() {
        RoomCustomDialog dialog = mDialog == null ? null : mDialog.get();
        if (dialog == null) {
            dialog = new RoomCustomDialog();
            mDialog = new WeakReference<>(dialog);
            return dialog;
        } else {
            dialog.dismiss();
            mDialog = null;
            return getInstance();
        }
    }

    /**
     * Lazily caches the logged-in user for click analytics, falling back to an empty UserInfo so
     * the getters always have an object.
     */
    private UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo == null) userInfo = new UserInfo();
        }
        return userInfo;
    }

    private final int[] mTmpXY = new int[2];

    public void init(RecyclerView rvRootView, int position, boolean isLock, boolean isMute) {
        this.rvRootView = rvRootView;
        this.position = position;
        this.isLock = isLock;
        this.isMute = isMute;
        // The flags must be assigned before this line because bindView reads them to choose
        // labels.
        init(rvRootView.getContext());
    }

    public void init(RecyclerView rvRootView, int position, boolean isSelf) {
        this.rvRootView = rvRootView;
        this.position = position;
        this.isSelf = isSelf;
        init(rvRootView.getContext());
    }

    /**
     * Each init call inflates and binds a fresh content view sized to wrap its content.
     */
    private void init(Context context){
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_room_custom, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        bindView(rootView);
        setContentView(rootView);
    }

    private void bindView(View rootView) {
        TextView leaveMic = rootView.findViewById(R.id.text_msg1);
        TextView lockMic = rootView.findViewById(R.id.text_msg2);
        TextView muteMic = rootView.findViewById(R.id.text_msg3);

        View div1 = rootView.findViewById(R.id.view_div_1);
        rootView.findViewById(R.id.view_div_2);

        leaveMic.setOnClickListener(this);
        lockMic.setOnClickListener(this);
        muteMic.setOnClickListener(this);

        // text_msg1 is leave-mic on one's own seat and take-mic on another; onClick branches on
        // the same isSelf.
        leaveMic.setText(isSelf ? R.string.leave_the_mic : R.string.on_mic);
        setViewIcon(leaveMic, isSelf ? R.drawable.ic_micro_leave_mic : R.drawable.ic_micro_on_mic);

        // 锁麦选项只在非本人且未锁定时显示
        int visible = !isSelf && !isLock ? View.VISIBLE : View.GONE;
        lockMic.setText(R.string.lock_mic);
        setViewIcon(lockMic, R.drawable.ic_micro_lock_mic);
        // The divider hides together with the lock option; e.g. isSelf true or isLock true makes
        // both GONE.
        lockMic.setVisibility(visible);
        div1.setVisibility(visible);

        // onClick reuses isMute, so the label matches the dispatched call: unLockMic when muted,
        // lockMic otherwise.
        muteMic.setText(isMute ? R.string.no_forbid_mic : R.string.forbid_mic);
    }

    private void setViewIcon(TextView view, @IdRes int drawable) {
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    public void setLeaveMicListener(RoomDialogLeaveMicListener listener) {
        this.leaveMicListener = listener;
    }

    public void setNullSeatListener(NullSeatListener listener) {
        this.nullSeatListener = listener;
    }


    @Override
    public void onClick(View v) {
        // Dismissing and clearing the shared reference first means a listener that calls
        // getInstance gets a new popup without this one being dismissed again.
        dismiss();
        mDialog = null;
        if (v.getId() == R.id.text_msg1) {
            if (isSelf) {
                if (leaveMicListener != null) {
                    leaveMicListener.leaveMic(position);
                }
            } else {
                // Without a NullSeatListener the take-mic tap does nothing and logs nothing.
                if (nullSeatListener != null) {
                    AnalyticsTracker.getInstance().logClickEvent(
                            "OnMicButton_EmptyMicPopup_RoomDetailPage",
                            getUserInfo().getUid(), getUserInfo().getDefUser(), null,
                            AnalyticsTracker.userPositionClickType);
                    nullSeatListener.upMic(position);
                }
            }
        } else if (v.getId() == R.id.text_msg2) {
            if (nullSeatListener != null) {
                AnalyticsTracker.getInstance().logClickEvent(
                        "LockMicButton_EmptyMicPopup_RoomDetailPage",
                        getUserInfo().getUid(), getUserInfo().getDefUser(), null,
                        AnalyticsTracker.userPositionClickType);
                nullSeatListener.lockSeat(position);
            }
        } else if (v.getId() == R.id.text_msg3) {
            // Mute and unmute log no analytics, unlike the other two options.
            if (isMute) {
                if (nullSeatListener != null) {
                    nullSeatListener.unLockMic(position);
                }
            } else {
                if (nullSeatListener != null) {
                    nullSeatListener.lockMic(position);
                }
            }
        }
    }

    public int getPosition() {
        return position;
    }

    /**
     * showAtLocation does nothing on a window that is already showing, so an open popup is
     * dismissed first to let it be repositioned.
     */
    public void show() {
        try {
            if (isShowing()) dismiss();

            View contentView = getContentView();
            // If there is no child at position, the null anchor throws and the catch below
            // swallows it, leaving the popup hidden.
            View lastView = rvRootView.getChildAt(position);

            int y = 0;
            // Anchors to the seat's micro_layout when it exists and adds a 14dp downward offset;
            // otherwise the whole child is the anchor.
            View microLayout = lastView.findViewById(R.id.micro_layout);
            if (microLayout != null){
                y = Utils.dp2Px(lastView.getContext(), 14);
                lastView = microLayout;
            }
            lastView.getLocationInWindow(mTmpXY);
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Centres the popup on the anchor, e.g. anchor left 100, width 80 and popup width 120
            // give x = 100 + 40 - 60 = 80.
            int x = mTmpXY[0] + lastView.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
            // Top edge sits 25dp above the anchor's bottom; at 3 px per dp with a micro_layout,
            // top 300 and height 100 give y = 42 + 300 + 100 - 75 = 367.
            y += mTmpXY[1] + lastView.getHeight() - Utils.dp2Px(lastView.getContext(), 25);
            lastView.requestFocus();
            showAtLocation(lastView, Gravity.START | Gravity.TOP, x, y);
            LogUtil.d("RoomCustomDialogTAG", "RoomCustomDialog -> show -> "
                    + "x:%s, y:%s, pos:%s, count:%s", x, y, position, rvRootView.getChildCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
