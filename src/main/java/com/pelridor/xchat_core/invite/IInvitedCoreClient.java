/*
 * Listener contract for invite outcomes. It has success and failure callbacks for creating an
 * invite and for fetching inviter info, plus one callback for the reward result. Each String
 * constant equals its callback's method name.
 */
package com.pelridor.xchat_core.invite;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreClient;

public interface IInvitedCoreClient extends CoreClient {

    String createInviteSuc = "onCreateInviteSuc";

    String createInviteFail = "onCreateInviteFail";

    String getBeInvitedInfoSuc = "onGetBeInvitedInfoSuc";

    String getBeInvitedInfoFail = "onGetBeInvitedInfoFail";

    String getInvitedRewardResult = "onGetInvitedRewardResult";

    void onCreateInviteSuc(BaseInvite invite);

    void onCreateInviteFail(int errNo, @Nullable String message);

    void onGetBeInvitedInfoSuc(BeInvitedInfo beInvitedInfo);

    void onGetBeInvitedInfoFail(int errno, @Nullable String message);

    String onGetInvitedRewardResult(int i, @Nullable String message);
}
