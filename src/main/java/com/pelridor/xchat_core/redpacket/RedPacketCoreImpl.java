/*
 * Fetches red packet data from the server and turns incoming red packet chat messages into events
 * for registered IRedPacketCoreClient listeners. Each request method starts from the shared
 * default params, adds its own fields and submits a JSON query through RequestManager. A
 * successful reply fires the matching onGet... event with the response data, while a server-side
 * failure or a transport error fires the matching ...Error event with a message string. Calls are
 * asynchronous, so results reach callers only through these client events and never as return
 * values.
 */
package com.pelridor.xchat_core.redpacket;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.selnerex.libcommon.net.rxnet.RequestManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.RedPacketAttachment;
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient;
import com.pelridor.xchat_core.result.ActionDialogResult;
import com.pelridor.xchat_core.result.RedDrawListInfoResult;
import com.pelridor.xchat_core.result.RedPacketResult;
import com.pelridor.xchat_core.result.WithdrawRedListResult;
import com.pelridor.xchat_core.result.WithdrawRedSucceedResult;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.BaseCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseCallback;
import com.pelridor.xchat_framework.http_image.http.ErrorCallback;

import java.util.HashMap;
import java.util.List;

public class RedPacketCoreImpl extends BaseCore implements IRedPacketCore {

    public RedPacketCoreImpl() {
        // Registers this core with CoreManager so that @CoreEvent methods such as
        // onReceivePersonalMessages are called when IM message events are dispatched.
        CoreManager.addClient(this);
    }


    @Override
    public void getRedPacketInfo() {
        // The uid is read from IAuthCore at call time, so it reflects whichever user is logged in
        // when the request is made.
        HashMap<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // UriProvider supplies the endpoint and getContext() feeds the default headers; the reply
        // is parsed into RedPacketResult before either callback runs.
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRedPacket(), CommonParams.getDefaultHeaders(getContext()), params, new ResponseCallback<RedPacketResult>() {
            @Override
            public void onResponse(RedPacketResult response) {
                // A null parsed response fires neither the success nor the error event, so a
                // listener waiting for one of them gets no callback at all.
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedInfo", response.getData());
                    } else {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedInfoError", response.getMessage());
                    }
                }
            }

        }, new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                // Transport failures reuse the same error event as server-side failures, so
                // listeners receive a string either way and cannot tell the two apart.
                notifyClients(IRedPacketCoreClient.class, "onGetRedInfoError", error.getErrorStr());
            }
        }, RedPacketResult.class, 0);
    }

    @Override
    public void getRedWithdraw(long uid, int packetId) {
        HashMap<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("packetId", String.valueOf(packetId));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRedWithdraw(), CommonParams.getDefaultHeaders(getContext()), params, new ResponseCallback<WithdrawRedSucceedResult>() {
            @Override
            public void onResponse(WithdrawRedSucceedResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IRedPacketCoreClient.class, "onGetWithdraw", response.getData());
                    } else {
                        notifyClients(IRedPacketCoreClient.class, "onGetWithdrawError", response.getMessage());
                    }
                }
            }

        }, new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IRedPacketCoreClient.class, "onGetWithdrawError", error.getErrorStr());
            }
        }, WithdrawRedSucceedResult.class, 1);
    }

    @Override
    public void getRedList() {
        // Only the default params are sent; no uid or ticket is added for this list.
        HashMap<String, String> params = CommonParams.getDefaultParams();
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRedBagList(), CommonParams.getDefaultHeaders(getContext()), params, new ResponseCallback<WithdrawRedListResult>() {
            @Override
            public void onResponse(WithdrawRedListResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedList", response.getData());
                    } else {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedListError", response.getMessage());
                    }
                }
            }

        }, new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IRedPacketCoreClient.class, "onGetRedListError", error.getErrorStr());
            }
        }, WithdrawRedListResult.class, 0);
    }

    @Override
    public void getRedDrawList() {
        // Like getRedList, this sends only the default params; results arrive through
        // onGetRedDrawList or onGetRedDrawListError.
        HashMap<String, String> params = CommonParams.getDefaultParams();
        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRedDrawList(), CommonParams.getDefaultHeaders(getContext()), params, new ResponseCallback<RedDrawListInfoResult>() {
            @Override
            public void onResponse(RedDrawListInfoResult response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedDrawList", response.getData());
                    } else {
                        notifyClients(IRedPacketCoreClient.class, "onGetRedDrawListError", response.getMessage());
                    }
                }
            }

        }, new ErrorCallback() {
            @Override
            public void onErrorResponse(RequestError error) {
                notifyClients(IRedPacketCoreClient.class, "onGetRedDrawListError", error.getErrorStr());
            }
        }, RedDrawListInfoResult.class, 0);
    }

    @CoreEvent(coreClientClass = IIMMessageCoreClient.class)
    public void onReceivePersonalMessages(List<IMMessage> message) {
        // A null or empty batch is ignored, and messages that are not of the custom type are
        // skipped one by one.
        if (message != null && message.size() > 0) {
            for (IMMessage imMessage : message) {
                if (imMessage.getMsgType() == MsgTypeEnum.custom) {
                    // Both casts assume every custom message carries a CustomAttachment and that
                    // those whose first type is 11 hold a RedPacketAttachment; each matching
                    // message fires its own onReceiveNewPacket event, so a batch with three such
                    // messages fires three events.
                    final CustomAttachment attachment = (CustomAttachment) imMessage.getAttachment();
                    //红包消息
                    if (attachment.getFirst() == 11) {
                        notifyClients(IRedPacketCoreClient.class, "onReceiveNewPacket",
                                ((RedPacketAttachment) imMessage.getAttachment()).getRedPacketInfo());
                    }
                }
            }
        }
    }


    @Override
    public void getActionDialog(int dialogType) {
        HashMap<String, String> params = CommonParams.getDefaultParams();
        // dialogType is sent as the type param together with the current user's uid; results come
        // back through onGetActionDialog or onGetActionDialogError.
        params.put("type", String.valueOf(dialogType));
        params.put("uid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");

        RequestManager.instance().submitJsonResultQueryRequest(UriProvider.getRedBagDialogType(), CommonParams.getDefaultHeaders(getContext()),
                params, new ResponseCallback<ActionDialogResult>() {
                    @Override
                    public void onResponse(ActionDialogResult response) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                notifyClients(IRedPacketCoreClient.class, "onGetActionDialog", response.getData());
                            } else {
                                notifyClients(IRedPacketCoreClient.class, "onGetActionDialogError", response.getMessage());
                            }
                        }
                    }

                }, new ErrorCallback() {
                    @Override
                    public void onErrorResponse(RequestError error) {
                        notifyClients(IRedPacketCoreClient.class, "onGetActionDialogError", error.getErrorStr());
                    }
                }, ActionDialogResult.class, 0);
    }

}
