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
     * page is the number of the page the list answers.
     */
    void onRequestChatMemberByPageSuccess(String tag, List<OnlineChatMember> chatMemberList, int page);

    void onRequestChatMemberByPageFail(String tag, String msg, int code);

    /** A member was put on the room's black list. */
    default void addMemberBlack() {
    }
}
