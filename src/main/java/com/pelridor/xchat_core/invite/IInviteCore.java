/*
 * Invite operations: create an invite with optional gold and content, fetch inviter info, claim
 * the reward.
 */
package com.pelridor.xchat_core.invite;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.ICore;

public interface IInviteCore extends ICore {
    void createInvite(@Nullable String goldNum, @Nullable String content);
    void getBeInvitedInfo();
    void getInvitedReward();
}
