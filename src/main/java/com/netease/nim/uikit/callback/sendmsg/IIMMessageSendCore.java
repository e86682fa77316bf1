/*
 * Core contract MsgSendCallBack calls with the app context and both uids after a private send.
 */
package com.netease.nim.uikit.callback.sendmsg;

import android.content.Context;

import com.selnerex.base_core.coremanager.ICore;

public interface IIMMessageSendCore extends ICore {
    void reportMsgSentToServer(Context appContext, String myUid, String reUid);
}
