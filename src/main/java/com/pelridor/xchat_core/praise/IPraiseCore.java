package com.pelridor.xchat_core.praise;

import com.selnerex.base_core.coremanager.ICore;

/**
 * Following other users ("praise"). Results reach IPraiseClient listeners (onPraise,
 * onCanceledPraise, onIsLiked, onRecommendModulePraise and their ...Fail forms) and PraiseEvent
 * subscribers.
 */
public interface IPraiseCore extends ICore {

    /** Follows likedUid. */
    void praise(long likedUid);

    /** Stops following likedUid. */
    void cancelPraise(long likedUid);

    /** Follows a user shown in a recommendation module. */
    void recommendFriends(long likedUid);

    /** Asks whether uid follows isLikeUid. */
    void isPraised(long uid, long isLikeUid);

    /** Whether the user follows uid, by the list of followed uids last fetched. */
    boolean checkIsPraised(long uid);

    /** Fetches the uids the user follows. */
    void requestLikeUidList();
}
