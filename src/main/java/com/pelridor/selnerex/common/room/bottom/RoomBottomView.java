/*
 * Bottom bar of a room screen: it lays out the send, voice, mic, up-mic, face, more, message and
 * gift buttons and reacts to their clicks. Clicks are wired by the generated binding in
 * RoomBottomView_ViewBinding; handlers either post bus events, open dialogs or fragments on the
 * host activity, or delegate to RoomBottomPresenter. The presenter calls back through
 * IRoomBottomView, mostly via updateBottomView, which derives every button's visibility, enabled
 * state and icon from the presenter's room and master info. Handlers that open UI first check that
 * the host activity is alive.
 */
package com.pelridor.selnerex.common.room.bottom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnerex.ui.baseview.BaseFrameLayout;
import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.pelridor.selnerex.api.room.RoomEvent;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.room.RoomAction;
import com.pelridor.selnerex.common.room.bottom.operation.RoomBottomMoreDialog;
import com.pelridor.selnerex.common.room.chat.RoomPrivateMsgDialog;
import com.pelridor.selnerex.common.room.face.DynamicFaceDialog;
import com.pelridor.selnerex.common.room.gift.IGiftModuleSvr;
import com.pelridor.selnerex.common.room.widget.dialog.MicInListDialog;
import com.pelridor.selnerex.libcommon.utils.permission.EasyPerm;
import com.pelridor.xchat_core.im.message.IIMMessageCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

/**
 * @Description: 房间模块
 */
public class RoomBottomView extends MVPBaseFrameLayout<IRoomBottomView, RoomBottomPresenter>
        implements IRoomBottomView {
    /**
     * Bound by the generated binding after findView runs; each field stays null until then and is
     * nulled again by unbind.
     */
    @BindView(R2.id.room_iv_send)
    ImageView mIvSend;
    @BindView(R2.id.room_iv_voice)
    ImageView mIvVoice;
    @BindView(R2.id.room_iv_mic)
    ImageView mIvMic;
    @BindView(R2.id.room_iv_up_mic)
    ImageView mIvUpMic;
    @BindView(R2.id.room_iv_face)
    ImageView mIvFace;
    /**
     * Bound but never changed here; the unread mark handled by showMoreMark is mIvMsgMark.
     */
    @BindView(R2.id.room_iv_more_mark)
    ImageView mIvMoreMark;
    @BindView(R2.id.room_rl_more)
    RelativeLayout mRlMore;
    @BindView(R2.id.room_iv_msg_mark)
    ImageView mIvMsgMark;
    @BindView(R2.id.room_rl_msg)
    RelativeLayout mRlMsg;
    @BindView(R2.id.room_iv_gift)
    ImageView mIvGift;
    @BindView(R2.id.room_iv_gift_his)
    ImageView mIvGiftHis;

    public RoomBottomView(@NonNull Context context) {
        super(context);
    }

    public RoomBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    protected RoomBottomPresenter createPresenter() {
        return new RoomBottomPresenter();
    }

    /**
     * ButterKnife.bind locates the generated binding, which fills the fields and attaches every
     * click handler, so setListener has nothing to do.
     */
    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setView() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.room_bottom_view;
    }

    //=================================================[ 点击事件 ]======================================================

    @OnClick(R2.id.room_rl_msg)
    public void onChatMsgClicked() {
        // A null, finishing or destroyed activity ends the click, since its fragment manager must
        // not be used then.
        FragmentActivity activity = getActivity();
        if (isActivityDestroyed(activity)) return;
        FragmentManager fm = activity.getSupportFragmentManager();

        // The same tag is used for lookup and show, so a dialog already in the fragment manager is
        // reused instead of a second being stacked.
        RoomPrivateMsgDialog messageListDialog = (RoomPrivateMsgDialog) fm.findFragmentByTag("RoomPrivateMsgDialog");
        if (messageListDialog == null) {
            messageListDialog = RoomPrivateMsgDialog.newInstance();
        }
        // An added dialog is only dismissed when its state is already saved, using the state-loss
        // variant; an added dialog whose state is not saved is left as it is.
        if (messageListDialog.isAdded()) {
            if (messageListDialog.isStateSaved()) {
                messageListDialog.dismissAllowingStateLoss();
            }
        } else {
            messageListDialog.show(fm, "RoomPrivateMsgDialog");
        }
    }

    @OnClick(R2.id.room_iv_face)
    public void onFaceClicked() {
        if (isActivityDestroyed(getActivity())) return;

        // Only a user on a mic or the room owner may open the face dialog; anyone else gets a
        // toast.
        if (!mPresenter.isSelfOnMic() && !mPresenter.isRoomOwner()) {
            ToastUtil.showToast("上麦才能发表情哦!");
        } else {
            //显示动态表情
            final DynamicFaceDialog dialog = new DynamicFaceDialog(getContext());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @OnClick(R2.id.room_iv_gift)
    public void onGiftClicked() {
        // In a personal room the gift panel is aimed at the room owner's uid; elsewhere 0L is
        // sent, leaving the recipient to be picked later.
        if (mPresenter.isPersonalRoom()) {
            EventHelper.post(new RoomAction.OnShowGiftView(mPresenter.getRoomUid()));
        } else {
            EventHelper.post(new RoomAction.OnShowGiftView(0L));
        }
    }

    @OnClick(R2.id.room_iv_gift_his)
    public void onGiftHisClicked() {
        // Same liveness check as isActivityDestroyed, written inline.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        CoreManager.getCore(IGiftModuleSvr.class).showGiftRecordDialog(getActivity());
    }

    @OnClick(R2.id.room_iv_mic)
    public void onMicClicked() {
        // The mic button only acts for a user who is on a mic.
        if (!mPresenter.isSelfOnMic()) {
            ToastUtil.showToast("您不在麦上");
        } else {
            // A missing RECORD_AUDIO permission only posts a request event; the toggle below still
            // runs, and setMicBtnOpenAndEnable shows the closed icon until the permission is
            // granted.
            if (!EasyPerm.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                EventHelper.post(new RoomEvent.OnAudioPermissionRequest());
            }
            mPresenter.setMicState();
        }
    }

    @OnClick(R2.id.room_rl_more)
    public void onMoreClicked() {
        FragmentActivity activity = getActivity();
        if (isActivityDestroyed(activity)) return;
        FragmentManager fm = activity.getSupportFragmentManager();

        // Looks up the dialog by tag MyRoomBottomMoreDialog, creating one only if none exists.
        RoomBottomMoreDialog bottomFragment = (RoomBottomMoreDialog) fm.findFragmentByTag("MyRoomBottomMoreDialog");
        if (bottomFragment == null) {
            bottomFragment = RoomBottomMoreDialog.newInstance();
        }

        // Same reuse and dismiss rules as onChatMsgClicked, under this dialog's own tag.
        if (bottomFragment.isAdded()) {
            if (bottomFragment.isStateSaved()) {
                bottomFragment.dismissAllowingStateLoss();
            }
        } else {
            bottomFragment.show(fm, "MyRoomBottomMoreDialog");
        }
    }

    @OnClick(R2.id.room_iv_send)
    public void onSendMsgClicked() {
        EventHelper.post(new RoomAction.OnShowInputView());
    }

    @OnClick(R2.id.room_iv_up_mic)
    public void onUpMicClicked() {
        // Users already on a mic get a toast instead of a second seat request.
        if (mPresenter.isSelfOnMic()) {
            ToastUtil.showToast("您已经在麦上");
        } else {
            mPresenter.upMic();
        }
    }

    @OnClick(R2.id.room_iv_voice)
    public void onVoiceClicked() {
        mPresenter.remoteMute();
    }

    @Override
    public void setFaceViewVisible(boolean faceViewVisible) {
        if (faceViewVisible) {
            mIvFace.setVisibility(View.VISIBLE);
        } else {
            mIvFace.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGiftViewVisible(boolean giftViewVisible) {
        // The gift and gift-history buttons are shown one at a time: true shows gift, false shows
        // history.
        if (giftViewVisible) {
            mIvGift.setVisibility(View.VISIBLE);
            mIvGiftHis.setVisibility(View.GONE);
        } else {
            mIvGift.setVisibility(View.GONE);
            mIvGiftHis.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMicBtnOpenAndEnable(boolean isOpen, boolean enable) {
        LogUtil.i(BaseFrameLayout.TAG, "setMicBtnOpen isOpen = " + isOpen);
        // The second argument is the ban flag from updateBottomView and setMicState, so true
        // disables the button and forces the closed icon.
        if (enable) {
            mIvMic.setImageResource(R.drawable.icon_room_close_mic);
            mIvMic.setEnabled(false);
        } else {
            mIvMic.setEnabled(true);
            // The open icon needs all three: not banned, speaking on, and RECORD_AUDIO granted;
            // e.g. speaking on without the permission still shows the closed icon.
            if (isOpen) {
                if (!EasyPerm.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {
                    mIvMic.setImageResource(R.drawable.icon_room_close_mic);
                } else {
                    mIvMic.setImageResource(R.drawable.icon_room_open_mic);
                }
            } else {
                mIvMic.setImageResource(R.drawable.icon_room_close_mic);
            }
        }
    }

    @Override
    public void setMicUpVisible(boolean micUpVisible) {
        // The flag is the user's on-mic state, so true hides the up-mic button; lover and personal
        // rooms never show it.
        if (micUpVisible) {
            mIvUpMic.setVisibility(View.GONE);
        } else {
            if (mPresenter.isLoverRoom() || mPresenter.isPersonalRoom()) {
                mIvUpMic.setVisibility(View.GONE);
            } else {
                mIvUpMic.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setMicVisible(boolean micVisible) {
        if (micVisible) {
            mIvMic.setVisibility(View.VISIBLE);
        } else {
            mIvMic.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreViewVisible(boolean moreViewVisible) {
        if (moreViewVisible) {
            mRlMore.setVisibility(View.VISIBLE);
        } else {
            mRlMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRemoteMuteOpen(boolean remoteMuteOpen) {
        LogUtil.i(BaseFrameLayout.TAG, "setRemoteMuteOpen isMute = " + remoteMuteOpen);
        // true shows the open-mute icon, false the closed one.
        if (!remoteMuteOpen) {
            mIvVoice.setImageResource(R.drawable.icon_remote_mute_close);
        } else {
            mIvVoice.setImageResource(R.drawable.icon_remote_mute_open);
        }
    }

    @Override
    public void showMoreMark(boolean showMark) {
        // Drives the unread mark on the message button, not mIvMoreMark.
        mIvMsgMark.setVisibility(showMark ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRankMicDialog() {
        MicInListDialog dialog = new MicInListDialog(getContext());
        boolean isRoomOwner = mPresenter.isRoomOwner();
        // Room owners count as admins for the dialog even without the admin role.
        dialog.isAdmin = mPresenter.isSelfAdmin() || isRoomOwner;
        dialog.isRoomOwner = isRoomOwner;
        // The submit callback is empty, so submitting in this dialog triggers nothing here.
        dialog.iSubmitAction = new MicInListDialog.ISubmitAction() {
            @Override
            public void onSubmitClick() {
            }
        };
        dialog.show();
    }

    @Override
    public void updateBottomView() {
        // Only the owner of a personal room sees gift history instead of the gift button, e.g. a
        // visitor in a personal room still gets the gift button.
        if (mPresenter.isPersonalRoom()) {
            if (mPresenter.isRoomOwner()) {
                setGiftViewVisible(false);
            } else {
                setGiftViewVisible(true);
            }
        } else {
            setGiftViewVisible(true);
        }
        // A public chat switch of 0 enables the send button; any other value disables it.
        if (mPresenter.getBaseInfo().getPublicChatSwitch() == 0) {
            mIvSend.setEnabled(true);
        } else {
            mIvSend.setEnabled(false);
        }
        // The mic, up-mic and face buttons all follow the same on-mic flag, so a user leaving the
        // mic loses mic and face and regains up-mic in one pass.
        setMicVisible(mPresenter.isSelfOnMic());
        setMicUpVisible(mPresenter.isSelfOnMic());
        setFaceViewVisible(mPresenter.isSelfOnMic());
        setMicBtnOpenAndEnable(mPresenter.getMasterInfo().isSpeakOnOff(),
                mPresenter.getMasterInfo().isBanSpeak());
        setRemoteMuteOpen(mPresenter.getMasterInfo().isMuteVoice());
        // Runs last, so the unread mark reflects the message count even if a red-point event set
        // it earlier.
        checkMsgTip();
    }

    private void checkMsgTip() {
        boolean haveUnReadMsg = false;
        // Any unread count above zero shows the mark; zero hides it.
        if (CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg() > 0) {
            haveUnReadMsg = true;
        }
        showMoreMark(haveUnReadMsg);
    }

    /**
     * True for null as well, so callers can rely on it before dereferencing the activity.
     */
    private boolean isActivityDestroyed(Activity act) {
        return act == null || act.isFinishing() || act.isDestroyed();
    }
}
