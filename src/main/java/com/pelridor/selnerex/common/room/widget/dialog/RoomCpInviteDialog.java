/*
 * Shows a non-cancelable dialog that lets the current user accept or decline an invitation
 * described by a CpGiftReceiveInfo. instance packs the info into the arguments as a Serializable,
 * and onViewCreated reads it back, shows the inviter's avatar and description and wires the two
 * buttons. Each button dismisses the dialog, then sends the record id, current uid and auth ticket
 * to the refuse or agree endpoint. On a successful agree, the current user's info is refreshed and
 * a custom tip message is sent to the inviter over NIM.
 */
package com.pelridor.selnerex.common.room.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragment;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.gift.CpGiftReceiveInfo;
import com.pelridor.xchat_core.im.custom.bean.TipAttachment;
import com.pelridor.xchat_core.result.WalletInfoResult;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;

public class RoomCpInviteDialog extends BaseDialogFragment {

    private String TAG = "RoomCpInviteDialog";

    /**
     * Set in onViewCreated from the arguments and captured by both click listeners.
     */
    private CpGiftReceiveInfo giftRecieveInfo;

    private static String KEY_CP_RECEIVE_INFO = "CpGiftReceiveInfo";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        final Window window = getDialog().getWindow();
        View contentView = inflater.inflate(
                R.layout.dialog_room_cp_invite, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Back press and outside touches cannot close it, so the user must pick one of the two
        // buttons.
        setCancelable(false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The info reaches the dialog only when it is created through instance(CpGiftReceiveInfo);
        // the code below reads it without a null check.
        giftRecieveInfo = (CpGiftReceiveInfo) getArguments().getSerializable(KEY_CP_RECEIVE_INFO);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        TextView tvCpInvite = view.findViewById(R.id.tv_cp_invite);
        TextView tvRefuse = view.findViewById(R.id.tv_refuse);
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        // The avatar URL passes through UriProvider.replaceHostUrl before Glide loads it into the
        // view.
        Glide.with(getContext())
                .load(UriProvider.replaceHostUrl(giftRecieveInfo.getInviteAvatar()))
                .into(ivAvatar);
        tvCpInvite.setText(giftRecieveInfo.getDesc());

        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("拒绝CP邀请");
                // Dismissing before the request starts means its result arrives after the dialog
                // is gone; the callbacks only log, show toasts or send messages and never touch
                // this dialog's views.
                dismiss();
                refuseInvite(giftRecieveInfo);
            }
        });

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d("同意CP邀请");
                dismiss();
                agreeInvite(giftRecieveInfo);
            }
        });
    }

    public static RoomCpInviteDialog instance(CpGiftReceiveInfo cpGiftReceiveInfo) {
        Bundle bundle = new Bundle();
        // Bundle values must be Serializable or Parcelable, so the info is stored as Serializable
        // and read back with the matching getter and cast.
        bundle.putSerializable(KEY_CP_RECEIVE_INFO, cpGiftReceiveInfo);
        RoomCpInviteDialog dialog = new RoomCpInviteDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void refuseInvite(CpGiftReceiveInfo cpGiftReceiveInfo) {
        LogUtil.d(TAG, "refuseInvite");
        // Starts from the shared default parameters and adds the record being answered plus the
        // current user's uid and ticket from IAuthCore. Numbers become strings by concatenation;
        // for example, record id 42 is sent as "42".
        HashMap<String, String> params = CommonParams.getDefaultParams();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("recordId", cpGiftReceiveInfo.getRecordId() + "");
        params.put("uid", uid + "");
        params.put("ticket", ticket);
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.cpRefuse(), CommonParams.getDefaultHeaders(getContext()), params,
                new ResponseCallback<ServiceResult>() {
            @Override
                    public void onResponse(ServiceResult response) {
                        LogUtil.d(TAG, "refuseInvite response: %s", response);
                        // A null response is ignored silently; a non-success result shows its
                        // server message as a toast.
                        if (response != null) {
                            if (response.isSuccess()) {
                                LogUtil.d("拒绝了CP邀请");
                            } else {
                                ToastUtil.showToast(response.getMessage());
                            }
                        }
                    }
                },
                new ErrorCallback() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        // Network and parsing errors are only logged, so the user gets no feedback
                        // and the dialog is already closed.
                        LogUtil.d(TAG, "refuseInvite onErrorResponse: %s", error.getErrorStr());
                    }
                }, WalletInfoResult.class, 0);
    }

    private void agreeInvite(CpGiftReceiveInfo cpGiftReceiveInfo) {
        LogUtil.d(TAG, "agreeInvite");
        // Builds the same parameters as refuseInvite; only the endpoint and the success handling
        // differ.
        HashMap<String, String> params = CommonParams.getDefaultParams();
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        String ticket = CoreManager.getCore(IAuthCore.class).getTicket();
        params.put("recordId", cpGiftReceiveInfo.getRecordId() + "");
        params.put("uid", uid + "");
        params.put("ticket", ticket);
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.cpAgree(), CommonParams.getDefaultHeaders(getContext()), params,
                new ResponseCallback<ServiceResult>() {
            @Override
                    public void onResponse(ServiceResult response) {
                        LogUtil.d(TAG, "agreeInvite onResponse: %s", response);
                        if (response != null) {
                            if (response.isSuccess()) {
                                LogUtil.d("同意了CP邀请");
                                // Reloads the logged-in user's profile by the uid from the cached
                                // login info, so later reads of the current user reflect the
                                // server's state after the agreement.
                                CoreManager.getCore(IUserCore.class).updateCurrentUserInfo(CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getUid());
                                // The attachment is flagged as a successful invite and carries a
                                // fixed Chinese tip text, which the receiving side displays.
                                TipAttachment attachment = new TipAttachment(401, 401);
                                attachment.setCpInviteSuccess(true);
                                attachment.setTip("CP配对成功啦！快前往你的专属页");
                                // The message is addressed to the inviter's uid as a one-to-one
                                // (P2P) session and marked unread before it is sent.
                                IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(cpGiftReceiveInfo.getInviteUid()),
                                        SessionTypeEnum.P2P, attachment);
                                message.setStatus(MsgStatusEnum.unread);
                                NIMClient.getService(MsgService.class).sendMessage(message, true);
                            } else {
                                ToastUtil.showToast(response.getMessage());
                            }
                        }
                    }
                },
                new ErrorCallback() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        LogUtil.d(TAG, "agreeInvite onErrorResponse: %s", error.getErrorStr());
                    }
                }, WalletInfoResult.class, 0);
    }
}
