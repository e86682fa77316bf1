/*
 * Renders an agency notice message as a row with an agree or confirm button and a reject button,
 * laid out according to the attachment's sub-type number. A tap records a pending status and the
 * message's server id, then calls confirmReject on the agency core with 1 or 0. The core answers
 * through onConfirmReject or onConfirmRejectFail. Only the row whose recorded server id matches
 * its bound message acts on the answer: it saves the status in DemoCache under that id and redraws
 * through refreshUI. On each bind the saved status is read back, so a row that was already handled
 * keeps its finished look after recycling.
 */
package com.pelridor.selnerex.common.im.holder;

import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.utils.BgUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.agency.activity.HostCollectInfoByH5Activity;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.agency.IAgencyClient;
import com.pelridor.xchat_core.agency.IAgencyCore;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.NotifyContentAttachment;
import com.ellevik.ybutils.utils.ObjUtils;

import app.analytics.AnalyticsTracker;

public class MsgViewHolderInvitedJoin extends MsgViewHolderBase {

    protected TextView bodyTextView;
    private NotifyContentAttachment attachment;
    private TextView btnReject, btnJoin;
    private LinearLayout llBg;
    /**
     * The current user's uid, read once at inflate and used only for analytics.
     */
    private long uid;
    /**
     * Outcome shown by refreshUI: a tap sets 1 for agree or 2 for reject before the server
     * replies, a handled failure sets 4, and bind replaces it with whatever DemoCache returns.
     */
    private int status;

    /**
     * Server id of the message whose button was last tapped, and 0 once a callback has consumed
     * it; the callbacks compare it with the bound message to decide whether a broadcast result
     * belongs to this row.
     */
    private long serviceId;

    // Keeps this holder a core client only while its row is in a window, so a closed chat lets
    // it go.
    private final View.OnAttachStateChangeListener clientLifecycle = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            CoreManager.addClient(MsgViewHolderInvitedJoin.this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            CoreManager.removeClient(MsgViewHolderInvitedJoin.this);
        }
    };

    public MsgViewHolderInvitedJoin(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_invite_join;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = findViewById(R.id.tv_title);
        btnJoin = findViewById(R.id.btn_agree);
        btnReject = findViewById(R.id.btn_reject);
        llBg = findViewById(R.id.ll_bg);
        // Registers this holder so that onConfirmReject and onConfirmRejectFail are delivered to
        // it, until its row leaves the window.
        CoreManager.addClient(this);
        // The listener is removed before it is added, so running inflate again on the same view
        // never attaches it twice.
        view.removeOnAttachStateChangeListener(clientLifecycle);
        view.addOnAttachStateChangeListener(clientLifecycle);
        uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /* second: 7 join agency request, 9 leave agency request, 11 agency invite, 16 host info collection
     */
    @Override
    protected void bindContentView() {
        attachment = (NotifyContentAttachment) message.getAttachment();
        if (attachment == null) return;

        final int second = attachment.getSecond();
        // Only sub-type 16 gets the inviter look: a wrap-content join button at the start, using
        // the confirm drawable and text, while other types get a full-width, centred agree button.
        final boolean isInviter = (second == 16) ? true : false;

        // Received messages get black text and sent ones white text.
        bodyTextView.setTextColor(isReceivedMessage() ? 0xFF000000 : 0xFFFFFFFF);
        // Lets links inside the notice text respond to taps.
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The cast assumes the button sits in a LinearLayout, and the width and gravity change
        // only when layout params are present.
        final LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) btnJoin.getLayoutParams();
        if (linearParams != null) {
            linearParams.width = isInviter ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            linearParams.gravity = isInviter ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER;
            btnJoin.setLayoutParams(linearParams);
        }
        // Backgrounds, texts and colours are reset on every bind because a recycled holder may
        // still carry the greyed state that refreshUI drew for another message.
        btnJoin.setBackgroundResource(isInviter ? R.drawable.ic_invitend_join_confirm_btn : R.drawable.shape_f6f6f6_radius_5dp);
        btnReject.setBackgroundResource(R.drawable.shape_f6f6f6_radius_5dp);
        btnJoin.setText(context.getString(isInviter ? R.string.fillInOrConfirm : R.string.agree));
        btnReject.setText(context.getString(R.string.reject));
        btnJoin.setTextColor(context.getResources().getColor(isInviter ? R.color.colorWhite : R.color.color_main));
        btnReject.setTextColor(context.getResources().getColor(R.color.color_EB4343));
        //确认信息
        btnJoin.setOnClickListener(v -> {
            if (attachment == null) return;
            switch (second) {
                // Types 7, 9 and 11 set status 1 before sending the agree flag, and
                // onConfirmReject later persists it; types 7 and 9 report the uid as the numeric
                // id, while type 11 sends 0 and the uid as a string.
                case 7:
                    status = 1;
                    CoreManager.getCore(IAgencyCore.class).confirmReject(attachment.getLaborUserId(), 1);
                    dataReport("AgreeButton_JoinAgencyApply_MessengeCenter", uid, null);
                    break;
                case 9:
                    status = 1;
                    CoreManager.getCore(IAgencyCore.class).confirmReject(attachment.getLaborUserId(), 1);
                    dataReport("AgreeButton_LeaveAgencyApply_MessengeCenter", uid, null);
                    break;
                case 11:
                    status = 1;
                    CoreManager.getCore(IAgencyCore.class).confirmReject(attachment.getLaborUserId(), 1);
                    dataReport("AgreeButton_JoinAgencyInvite_MessengeCenter", 0, ObjUtils.parseString(uid));

                    break;
                case 16:
                    HostCollectInfoByH5Activity.start(context);
                    break;
                default:
                    break;
            }
            // Recorded after any tap, including type 16 and unknown types, so the next result
            // callback is claimed by this row.
            serviceId = message.getServerId();
        });

        // Mirrors the join button with flag 0 and status 2; any other type only records the server
        // id.
        btnReject.setOnClickListener(v -> {
            if (attachment == null) return;

            if (second == 7) {
                status = 2;
                CoreManager.getCore(IAgencyCore.class).confirmReject(attachment.getLaborUserId(), 0);
                dataReport("RejectButton_JoinAgencyApply_MessengeCenter", uid, null);
            } else if (second == 9) {
                status = 2;
                CoreManager.getCore(IAgencyCore.class).confirmReject(attachment.getLaborUserId(), 0);
                dataReport("RejectButton_LeaveAgencyApply_MessengeCenter", uid, null);
            } else if (second == 11) {
                status = 2;
                CoreManager.getCore(IAgencyCore.class).confirmReject(attachment.getLaborUserId(), 0);
                dataReport("RejectButton_JoinAgencyInvite_MessengeCenter", 0, ObjUtils.parseString(uid));
            }
            serviceId = message.getServerId();
        });

        if (attachment == null) return;

        // Each request type shows both buttons, then takes the saved status. For example, a type
        // 11 message saved with 1 rebinds as a grey, unclickable "joined" button with reject
        // hidden.
        if (second == 7 || second == 9 || second == 11) {
            btnJoin.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
            status = DemoCache.readMsgStatusBefore(message.getServerId());
            refreshUI();
        } else {
            // Other types hide reject and show join only for the inviter type.
            btnJoin.setVisibility(isInviter ? View.VISIBLE : View.GONE);
            btnReject.setVisibility(View.GONE);
        }
        // In a right-to-left language the Arabic text and the mirrored background are used;
        // otherwise the English text is used.
        if (BgUtils.isRtlLanguage(context)) {
            bodyTextView.setText(attachment.getContent().getAr());
            llBg.setBackgroundResource(R.drawable.bg_message_item_left2);
        } else {
            bodyTextView.setText(attachment.getContent().getEn());
            llBg.setBackgroundResource(R.drawable.bg_message_item_left);
        }
    }

    /**
     * Status 1 and 2 hide reject and show a grey, unclickable result label on join; 3 greys out
     * and disables both buttons, keeping their texts; 4 shows the repeated-operation label. Any
     * other value, including the 0 default, leaves the look set in bindContentView.
     */
    private void refreshUI() {
        if (status == 1) {
            btnJoin.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.GONE);
            if (attachment.getSecond() == 11) {
                btnJoin.setText(context.getString(R.string.joined));
            } else {
                btnJoin.setText(context.getString(R.string.agreed));
            }
            btnJoin.setBackgroundResource(R.drawable.shape_cdcdcd_radius_5dp);
            btnJoin.setTextColor(context.getResources().getColor(R.color.white));
            btnJoin.setClickable(false);
        } else if (status == 2) {
            btnJoin.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.GONE);
            btnJoin.setText(context.getString(R.string.rejected));
            btnJoin.setBackgroundResource(R.drawable.shape_cdcdcd_radius_5dp);
            btnJoin.setTextColor(context.getResources().getColor(R.color.white));
            btnJoin.setClickable(false);

        } else if (status == 3) {
            btnJoin.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
            btnJoin.setBackgroundResource(R.drawable.shape_cdcdcd_radius_5dp);
            btnReject.setBackgroundResource(R.drawable.shape_cdcdcd_radius_5dp);
            btnJoin.setTextColor(context.getResources().getColor(R.color.white));
            btnReject.setTextColor(context.getResources().getColor(R.color.white));
            btnJoin.setClickable(false);
            btnReject.setClickable(false);
        } else if (status == 4) {
            btnJoin.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.GONE);
            btnJoin.setText(context.getString(R.string.repeated_operation));
            btnJoin.setBackgroundResource(R.drawable.shape_cdcdcd_radius_5dp);
            btnJoin.setTextColor(context.getResources().getColor(R.color.white));
            btnJoin.setClickable(false);

        }
    }

    @Override
    protected int leftBackground() {
        // Both sides return 0; the row's background comes from llBg, set in bindContentView.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * Sends the event with the fixed leader-host type; callers put the uid either in the numeric
     * id or in the string argument.
     */
    private void dataReport(String btnName, long inviteId, String uid) {
        AnalyticsTracker.getInstance().logAgencyEvent(btnName, inviteId, uid, AnalyticsTracker.agencyLeaderHostType);
    }


    /**
     * Stores the status this holder last set under its own message's server id, then redraws. Only
     * the holder whose tapped message is still bound reacts.
     */
    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onConfirmReject() {
        // Every registered holder receives this broadcast, so rows that did not make the request
        // return here.
        if (serviceId != message.getServerId()) return;
        serviceId = 0;
        // Saves the status set at tap time (1 or 2), so later binds show the finished state.
        DemoCache.saveMsgStatusBefore(message.getServerId(), status);
        refreshUI();
    }


    @CoreEvent(coreClientClass = IAgencyClient.class)
    public void onConfirmRejectFail(String error) {
        // A result is owned only when the tapped server id still matches the bound message.
        boolean mine = serviceId == message.getServerId();
        if (mine) serviceId = 0;
        // For either listed code on the owning row, the tap's status is saved before status
        // becomes 4. So this row now shows "repeated operation", while a later rebind shows agreed
        // or rejected from the cache.
        if (("3100001".equals(error)
                || "3100002".equals(error)) && mine) {
            DemoCache.saveMsgStatusBefore(message.getServerId(), status);
            status = 4;
            refreshUI();
        }
        // The first code shows no toast. Any other error, including the second code, is shown as
        // its raw string by the tapped holder only.
        if (!"3100001".equals(error) && mine) {
            ToastUtil.showLongDefault(error);
        }
    }
}
