/*
 * Bottom-sheet dialog offering two actions on one target user: report, which opens a web page, and
 * block or unblock, which edits the IM blacklist. The constructor registers the dialog on the
 * event bus. setBlockUser stores the target and starts a blacklist check, and the two event
 * handlers keep isBlockUser and the block button label in step with the results. posType only
 * selects which analytics codes are logged along the way. Only onDestroy unregisters from the bus,
 * so the owner must call it when finished.
 */
package com.pelridor.selnerex.common.room.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.selnerex.base_core.coremanager.AppInfoCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.friend.IIMFriendCore;
import com.ellevik.ybutils.utils.ObjUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics.AnalyticsTracker;

import com.pelridor.xchat_framework.friend.AddBlackEvent;
import com.pelridor.xchat_framework.friend.CheckBlackEvent;

import app.event.helper.EventHelper;

/**
 * 举报/拉黑用户的底部弹窗
 */
public class ReportPopupWindow extends Dialog {

    private TextView tvReport, tvBlock;
    private long mBlockUserUid;
    /**
     * False until an event for this target arrives; it sets the block button label and decides
     * whether a tap unblocks at once or asks to block.
     */
    private boolean isBlockUser;//是否已经拉黑
    /**
     * Values other than 0 and 1 still let report, block and unblock run, but skip every
     * posType-specific analytics event.
     */
    private int posType;//访问位置类型(0:用户卡页面,1:查看资料弹窗)
    private final DialogManager mDialogManager;

    public ReportPopupWindow(Context context,
                             DialogManager dialogManager) {
        super(context, R.style.RoomBottomSheetDialog);
        mDialogManager = dialogManager;
        // Registering here rather than in onCreate lets a check result that arrives before the
        // first show still set isBlockUser; updateData tolerates the view not existing yet.
        EventHelper.register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_report);

        // Full-width, content-height window pinned to the bottom edge, dimming what lies behind it
        // to 60%.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.alpha = 1f;
        params.dimAmount = 0.6f;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        tvReport = findViewById(R.id.popup_report_tv_report);
        tvBlock = findViewById(R.id.popup_report_tv_block);
        initView();
        initListener();
        // Applies any blacklist state that arrived before the views were inflated.
        updateData();
        translateAnimation();
    }

    private void initView() { }

    private void initListener() {
        // Both buttons dismiss right after starting their action; the blacklist outcome comes back
        // through the event handlers, not through these listeners.
        tvReport.setOnClickListener(v -> {
            reportUser(v.getContext());
            dismiss();
        });
        tvBlock.setOnClickListener(v -> {
            blockUser();
            dismiss();
        });
    }

    /**
     * This is not a Dialog lifecycle method, so nothing calls it automatically; without it the
     * instance stays subscribed after being dismissed.
     */
    public void onDestroy() {
        EventHelper.unregister(this);
    }

    private void reportUser(Context context) {
        // Only the view-profile popup position logs a report event; the web page opens for every
        // posType.
        if (posType == 1) {
            dataReport2("ReportButton_CheckUserDataPopup");
        }
        // The report page URL is built from the current user's uid and the target uid.
        CommonWebViewActivity.startAndTitleBagBg(context,
                BaseUrl.getReportUrl(
                        CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                        mBlockUserUid,
                        1));
    }

    private void blockUser() {
        // The IM friend core takes the account as a string; eqAccount converts the uid the same
        // way when matching events.
        String uid = ObjUtils.parseString(mBlockUserUid);
        // Unblocking needs no confirmation; blocking only happens after the user confirms in the
        // DialogManager block dialog, and cancelling just logs.
        if (isBlockUser) {
            CoreManager.getCore(IIMFriendCore.class).removeFromBlackList(uid, null);
            dataReport2("UnblockButton_UserDataPage");
        } else {
            if (posType == 0) {
                dataReport2("BlockButton_UserDataPage");
            } else if (posType == 1) {
                dataReport2("BlockButton_CheckUserDataPopup");
            }
            mDialogManager.showBlockDialog(getContext(), false, confirm -> {
                if (confirm) {
                    CoreManager.getCore(IIMFriendCore.class).addToBlackList(uid);
                    if (posType == 0) {
                        dataReport2("ConfirmButton_BlockPopup_UserDataPage");
                    } else if (posType == 1) {
                        dataReport2("ConfirmButton_FollowBlockPopup_Follow");
                    }
                } else {
                    if (posType == 0) {
                        dataReport2("CancelButton_BlockPopup_UserDataPage");
                    } else if (posType == 1) {
                        dataReport2("CancelButton_FollowBlockPopup_Follow");
                    }
                }
            });
        }
    }

    private void translateAnimation() {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        translateAnimation.setRepeatMode(Animation.REVERSE);
        translateAnimation.setDuration(1000);
    }

    private void updateData() {
            // The null guard matters because the event handlers can run before onCreate has found
            // the view.
            if (tvBlock != null) tvBlock.setText(isBlockUser ? R.string.removeBlock : R.string.block);
    }

    /**
     * Only a result for this target changes isBlockUser, but the label is refreshed on every
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckBlackSuccess(CheckBlackEvent event) {
        if (eqAccount(event.getAccount())) {
            isBlockUser = event.getBlackBean().isInBlacklist();
        }
        updateData();
    }

    /**
     * isBlack carries the new state; e.g. after addToBlackList for this uid it is true and the
     * button shows the remove-block text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBlackSuccess(AddBlackEvent event) {
        if (!eqAccount(event.getAccount())) return;
        if (event.isBlack()) {
            isBlockUser = true;
            updateData();
        } else {
            isBlockUser = false;
            updateData();
        }
    }

    public void setPosType(int type) {
        posType = type;
    }

    /**
     * Call before the dialog is used: it sets the target and starts the blacklist check whose
     * CheckBlackEvent onCheckBlackSuccess listens for.
     */
    public void setBlockUser(long userId) {
        mBlockUserUid = userId;
        CoreManager.getCore(AppInfoCore.class).checkIsBlack(ObjUtils.parseString(mBlockUserUid));
    }

    private void dataReport2(String eventCode) {
        AnalyticsTracker.getInstance().logAgencyEvent(eventCode,
                CoreManager.getCore(IAuthCore.class).getCurrentUid(),
                null, AnalyticsTracker.userIdType);
    }

    /**
     * Null-safe comparison with the uid's string form, e.g. target 123 matches account "123" only.
     */
    private boolean eqAccount(String account) {
        return account != null && account.equals(ObjUtils.parseString(mBlockUserUid));
    }
}
