/*
 * Declares the callbacks a user-info dialog can fire, with string constants that spell out the two
 * method names.
 */
package com.pelridor.xchat_core.user;

import com.selnerex.base_core.coremanager.CoreClient;

public interface IUserInfoDialogCoreClient extends CoreClient {
    String METHOD_SHOW_GIFT_DIALOG = "showGiftDialogFromUserInfo";
    String METHOD_SHOW_MSG_CHAT_DIALOG = "showMsgChatDialog";

    void showGiftDialogFromUserInfo(String openId);

    void showMsgChatDialog(String openId);
}
