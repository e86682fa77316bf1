/*
 * Extends the paged member-list view with hooks to build int-keyed button items for a member, show
 * them in a dialog, and open a user info dialog.
 */
package com.pelridor.xchat_core.room.view;

import android.util.SparseArray;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.libcommon.widget.ButtonItem;

import java.util.List;

public interface ILightChatOnlineView extends IHomePartyUserListView {
    SparseArray<ButtonItem> getButtonItemList(ChatRoomMember chatRoomMember, int position);

    void showItemClickDialog(List<ButtonItem> buttonItems);

    void showUserInfoDialog(String account);
}
