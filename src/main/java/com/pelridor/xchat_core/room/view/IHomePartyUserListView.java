package com.pelridor.xchat_core.room.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.room.bean.OnlineChatMember;

import java.util.List;

/**
 * Paged member-list callbacks. Success and failure both carry a tag, so handling keyed on it must
 * cover both paths.
 */
public interface IHomePartyUserListView extends IMvpBaseView {

    /**
     * pageSize is passed back with the list, separate from the list's own size.
     */
    void onRequestChatMemberByPageSuccess(String tag, List<OnlineChatMember> chatMemberList, int pageSize);

    void onRequestChatMemberByPageFail(String tag, String msg, int code);

    /** A member was put on the room's black list. */
    default void addMemberBlack() {
    }
}
