/*
 * Filters batches of personal IM messages and forwards one-to-one call-state attachments to
 * listeners. The constructor registers the instance with CoreManager so the @CoreEvent handler can
 * receive IIMMessageCoreClient events. The handler passes each OvoCallStateAttachment to
 * IPersonalMessageCoreClient listeners by method name.
 */
package com.pelridor.xchat_core.activity;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.pelridor.xchat_core.im.bean.UserMessage;
import com.pelridor.xchat_core.im.custom.bean.CustomAttachment;
import com.pelridor.xchat_core.im.custom.bean.OvoCallStateAttachment;
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

/**
 * 个人私信消息 核心实现类
 */
public class PersonalMessageCoreImpl extends BaseCoreManager implements IPersonalMessageCore {

    private static final String TAG = "PersonalMessageCoreImpl";

    public PersonalMessageCoreImpl() {
        CoreManager.register(this);
    }

    /**
     * 当收到个人消息的时候回调
     */
    @CoreEvent(coreClientClass = IIMMessageCoreClient.class)
    public void onReceivePersonalMessages(List<UserMessage> messages) {
        // Null or empty batches return without notifying anyone.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (UserMessage message : messages) {
            // Skipping non-custom messages limits the cast below to custom-type messages.
            if (message.getMsgType() != MsgTypeEnum.custom) {
                continue;
            }
            // A null attachment casts without error and then fails the instanceof check.
            CustomAttachment attachment = (CustomAttachment) message.getAttachment();
            if (LogUtil.isDebug()) LogUtil.d(TAG, "onReceivePersonalMessages attachment: " + attachment);
            if (attachment instanceof OvoCallStateAttachment) {
                // Each matching message gives its own notification, so two call-state messages in
                // one batch notify twice.
                notifyClients(IPersonalMessageCoreClient.class, IPersonalMessageCoreClient.METHOD_ON_RECEIVE_OVO_MSG, attachment);
            }
        }
    }
}
