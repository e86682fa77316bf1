/*
 * Callback through which the presenter pushes the current list of seated room members to its view.
 */
package com.pelridor.selnerex.common.pk.micuser;

import com.pelridor.xchat_core.newim.IMChatRoomMember;

import java.util.List;

public interface IMicUserView {
    void refreshView(List<IMChatRoomMember> mList);
}
