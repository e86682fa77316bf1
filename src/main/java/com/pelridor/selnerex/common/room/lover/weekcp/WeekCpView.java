/*
 * Shows the weekly CP widget in a room and opens its dialogs. It reads the heart value, the
 * partner id, whether the user is on mic and whether the user is the CP player from the presenter,
 * then decides which of two CP layouts is visible and which SVGA animation loops. Clicks either go
 * to the presenter's checkHasCp or open dialog fragments found by ARouter path. Every dialog uses
 * the support fragment manager of the hosting context cast to FragmentActivity, so this view must
 * live inside one. Stored tags let a dialog be found again later, and onDestroyView stops both
 * animations.
 */
package com.pelridor.selnerex.common.room.lover.weekcp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selnerex.ui.mvp.MVPBaseFrameLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.room.widget.dialog.CpRingDescriptionDialog;
import com.pelridor.selnerex.common.room.widget.dialog.RoomRemoveCurrentCpDialog;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.widget.dialog.shareDialog.NewShareDialog;
import com.pelridor.selnerex.common.utils.SvgaUtils;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import com.pelridor.xchat_core.share.ShareCallback;

public class WeekCpView extends MVPBaseFrameLayout<IWeekCpView, WeekCpPresenter> implements IWeekCpView,
        NewShareDialog.OnShareDialogItemClick {

    @BindView(R2.id.room_cp_heart_svga_view)
    SVGAImageView mRoomCpSvgaView;
    @BindView(R2.id.room_cp_topic)
    ImageView mRoomCpTopic;
    @BindView(R2.id.room_cp_test)
    ImageView mRoomCpTest;
    @BindView(R2.id.room_week_cp_svga_view)
    SVGAImageView mRoomWeekCpSvgaView;
    @BindView(R2.id.room_week_is_cp)
    LinearLayout mRoomWeekIsCp;
    @BindView(R2.id.room_week_is_cp_value)
    TextView mRoomWeekIsCpValue;
    @BindView(R2.id.room_week_to_cp)
    LinearLayout mRoomWeekToCp;
    @BindView(R2.id.room_week_to_cp_value)
    TextView mRoomWeekToCpValue;

    private String TAG = WeekCpView.class.getSimpleName();
    /**
     * The same tag is used to show the tacit dialog and to look it up in dismissTacitView, so
     * changing where it is shown breaks dismissal.
     */
    private String mTacitTag = "TacitTestDialogFragment";
    /**
     * Shared by onCpTestClicked and showReceiveView, so both open the receive dialog under one
     * tag.
     */
    private String mReceiveTag = "ReceiveTestDialogFragment";

    public WeekCpView(@NonNull Context context) {
        super(context);
    }

    public WeekCpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekCpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void findView() {
        ButterKnife.bind(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_week_cp_view;
    }

    @Override
    protected void setListener() {
        // Registers no listeners here. It renders the presenter's current heart value through
        // updateUI, which also re-applies the mic-dependent button state.
        updateUI(mPresenter.getWeekCpInfo().getHeartValue());
    }

    @Override
    protected void setView() {
        // Posting defers the on-mic check until the view's queue runs the task, instead of reading
        // it during this call.
        mRoomWeekToCp.post(new Runnable() {
            @Override
            public void run() {
                showView(mPresenter.isSelfOnMic());
            }
        });
        // Starts the looping week CP animation. resetUI restarts the same asset when the view
        // falls back to the not-paired state.
        SvgaUtils.getInstance(getContext()).cyclePlayAssetsAnim(mRoomWeekCpSvgaView, "room_lover_week_cp");
    }

    @OnClick(R2.id.room_week_is_cp)
    public void onCpHeartClicked() {
        // Both CP layouts call checkHasCp; updateUI and resetUI keep only one of them visible and
        // enabled at a time.
        mPresenter.checkHasCp();
    }

    @OnClick(R2.id.room_cp_topic)
    public void onCpTopicClicked() {
        // The topic dialog opens only for a user on mic; anyone else gets the invite prompt.
        if (mPresenter.isSelfOnMic()) {
            showDialogFragment("/selnerex_client/SoulTopicDialogFragment", "SoulTopicDialogFragment");
        } else {
            showNotCpOnMic();
        }
    }

    @OnClick(R2.id.room_cp_test)
    public void onCpTestClicked() {
        // A null or empty partner id sends the user to the invite prompt. Otherwise the receive
        // dialog opens with initiate true and the partner id as currentId.
        if (TextUtils.isEmpty(mPresenter.getCpPlayerId())) {
            showNotCpOnMic();
        } else {
            showDialogFragment("/selnerex_client/ReceiveTestDialogFragment", mReceiveTag, true, mPresenter.getCpPlayerId());
        }
    }

    @OnClick(R2.id.room_week_to_cp)
    public void onRoomCpClicked() {
        mPresenter.checkHasCp();
    }

    @Override
    public void resetUI() {
        LogUtil.d(TAG, "resetUI");
        // Switches to the not-paired state: the paired layout is hidden with GONE and disabled,
        // and the invite layout is shown.
        mRoomWeekIsCp.setEnabled(false);
        mRoomWeekToCp.setEnabled(true);
        mRoomWeekIsCp.setVisibility(GONE);
        mRoomWeekToCp.setVisibility(VISIBLE);
        SvgaUtils.getInstance(getContext()).cyclePlayAssetsAnim(mRoomWeekCpSvgaView, "room_lover_week_cp");
    }

    @Override
    public void showMeHasCp(String name) {
        // Builds the message by placing the name between two fixed pieces; a null name would
        // append the text "null".
        String info = "是否解除当前CP关系，与";
        info += name;
        info += "结成一周CP";

        RoomRemoveCurrentCpDialog.instance(info).show(((FragmentActivity) getContext()).getSupportFragmentManager(), "RoomRemoveCurrentCpDialog");
    }

    @Override
    @NonNull
    protected WeekCpPresenter createPresenter() {
        return new WeekCpPresenter();
    }

    @Override
    public void dismissTacitView() {
        // Returns null when no fragment with mTacitTag is in the manager, in which case nothing is
        // dismissed.
        DialogFragment dialogFragment = (DialogFragment) ((FragmentActivity) getContext())
                .getSupportFragmentManager()
                .findFragmentByTag(mTacitTag);

        LogUtil.d(TAG, "dismissTacitView dialogFragment: %s", dialogFragment);
        if (dialogFragment != null) {
            try {
                // Dismissing with state loss allowed still works after the activity saved its
                // state; any exception is reported instead of being thrown.
                dialogFragment.dismissAllowingStateLoss();
            } catch (Exception e) {
                EventHelper.reportException(e, "dismissTacitView exception");
            }
        }
    }


    @Override
    public void onSendBroadcastMsg() {

    }

    @Override
    public void onSharePlatformClick(ShareCallback platform) {
        // Called because showNotCpOnMic registers this view as the share dialog's item listener;
        // the chosen platform goes to the presenter.
        mPresenter.share(platform);
    }


    @Override
    public void showNotCpOnMic() {
        DialogManager manager = new DialogManager(getContext());
        // Tapping outside does not close the prompt; only OK or cancel do, and cancel does nothing
        // else.
        manager.setCanceledOnClickOutside(false);
        manager.showOkCancelDialog("另一半还没来哦~快邀请TA吧！",
                getResources().getString(R.string.cp_invite),
                getResources().getString(R.string.cancel), new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        NewShareDialog newShareDialog = new NewShareDialog(WeekCpView.this.getContext(), true);
                        newShareDialog.setHasBroadCast(true);
                        newShareDialog.setHasFriend(true);
                        // The notice-fans entry is added only for the room owner or an admin;
                        // broadcast and friend entries are always on.
                        if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                            newShareDialog.setHasNoticeFans(true);
                        }
                        newShareDialog.setOnShareDialogItemClick(WeekCpView.this);
                        newShareDialog.show();
                    }
                });
    }


    @Override
    public void showReceiveView(String someone) {
        // Opens the receive dialog as the non-initiating side (initiate false), with the given id
        // as currentId.
        showDialogFragment("/selnerex_client/ReceiveTestDialogFragment", mReceiveTag, someone);
    }

    @Override
    public void showResultTestView(String cpPlayerId) {
        showDialogFragment("/selnerex_client/TestResultDialogFragment", "TestResultDialogFragment", cpPlayerId);
    }

    @Override
    public void showTacitTestView() {
        showDialogFragment("/selnerex_client/TacitTestDialogFragment", mTacitTag);
    }

    @Override
    public void showTip() {
        ToastUtil.show(getContext().getString(R.string.room_lover_await_tacit_test));
    }

    @Override
    public void showView(boolean isOnMic) {
        LogUtil.d(TAG, "showView isOnMic: %b", isOnMic);
        if (isOnMic) {
            mRoomCpTopic.setVisibility(VISIBLE);
            mRoomCpTest.setVisibility(VISIBLE);

            mRoomCpTopic.setEnabled(true);
            mRoomCpTest.setEnabled(true);
        } else {
            mRoomCpTopic.setVisibility(INVISIBLE);
            mRoomCpTest.setVisibility(INVISIBLE);

            mRoomCpTopic.setEnabled(false);
            mRoomCpTest.setEnabled(false);
        }
    }

    @Override
    public void showWeekCpDes() {
        CpRingDescriptionDialog.instance("一周CP玩法", UriProvider.getWeekCpDesH5())
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "CpRingDescriptionDialog");
    }

    /**
     * Shorter overloads fill in defaults: initiate false, and "" for currentId.
     */
    private void showDialogFragment(String path, String tag) {
        showDialogFragment(path, tag, false);
    }

    private void showDialogFragment(String path, String tag, boolean initiate) {
        showDialogFragment(path, tag, initiate, "");
    }

    private void showDialogFragment(String path, String tag, String currentId) {
        showDialogFragment(path, tag, false, currentId);
    }

    private void showDialogFragment(String path, String tag, boolean initiate, String currentId) {
        // The route carries two extras, "initiate" and "currentId", and the result is cast to
        // DialogFragment, so every path used here must resolve to one.
        DialogFragment dialogFragment = (DialogFragment) ARouter.getInstance().build(path)
                .withBoolean("initiate", initiate)
                .withString("currentId", currentId)
                .navigation(getContext());
        // An instance that is already added is never shown twice. It is dismissed only when its
        // state is saved; otherwise it is left as it is.
        if (dialogFragment.isAdded()) {
            if (dialogFragment.isStateSaved()) {
                dialogFragment.dismissAllowingStateLoss();
            }
        } else {
            dialogFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void updateUI(int value) {
        // The string resource is a format pattern filled with the heart value; the text is used
        // only below 60.
        String maxHeart = getResources().getString(R.string.room_lover_week_cp_max_heart);
        String text = String.format(maxHeart, value);
        // Starts from the paired state, which resetUI then overrides when the user is off mic or
        // has no partner.
        mRoomWeekIsCp.setVisibility(VISIBLE);
        mRoomWeekIsCp.setEnabled(true);
        mRoomWeekToCp.setVisibility(GONE);
        mRoomWeekToCp.setEnabled(false);

        boolean isHasPlayer = !TextUtils.isEmpty(mPresenter.getCpPlayerId());
        boolean isMic = mPresenter.isSelfOnMic();
        LogUtil.d(TAG, "updateUI value: %d, isHasPlayer: %b, selfOnMic: %b, text: %s", value, !isHasPlayer, isMic, text);
        // Off mic, or on mic with an empty partner id, both fall back to resetUI.
        if (!isMic) {
            resetUI();
        } else {
            if (!isHasPlayer) {
                resetUI();
            } else {
                //心动值达到60及以上
                if (value >= 60) {
                    if (mPresenter.isCpPlayer())
                    {
                        mRoomWeekIsCpValue.setText(getResources().getString(R.string.room_lover_week_cp_get_heart));
                        SvgaUtils.getInstance(getContext()).cyclePlayAssetsAnim(mRoomCpSvgaView, "room_lover_add_week_cp_value" + ".svga");
                    }
                    else
                    {
                        mRoomWeekIsCpValue.setText(getResources().getString(R.string.room_lover_week_cp_merry_heart));
                        SvgaUtils.getInstance(getContext()).cyclePlayAssetsAnim(mRoomCpSvgaView, "room_lover_form_week_cp" + ".svga");
                    }

                } else {
                    SvgaUtils.getInstance(getContext()).cyclePlayAssetsAnim(mRoomCpSvgaView, "room_lover_week_cp_trigger" + ".svga");
                    mRoomWeekIsCpValue.setText(text);
                }
            }
        }
        // Re-reads mic state so the topic and test buttons match whichever branch ran above.
        showView(mPresenter.isSelfOnMic());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops both looping animations when the view is destroyed.
        SvgaUtils.closeSvga(mRoomCpSvgaView);
        SvgaUtils.closeSvga(mRoomWeekCpSvgaView);
    }
}
