/*
 * The contract a share screen offers, so the friend list can read and toggle selection mode,
 * resolve chosen friends, set the share type and start sending.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import com.pelridor.xchat_core.user.bean.FriendsBean;

import java.util.List;

public interface IShareActivity {
    boolean isOpenSelect();

    void resetSelect();

    List<FriendsBean.Friend> getAllFriends();

    List<FriendsBean.Friend> getClickFriend(FriendsBean.Friend friend);

    void setShareType(int shareType);

    void startShare(List<FriendsBean.Friend> friendList);

    void setIsOpenSelect(boolean isOpen);
}
