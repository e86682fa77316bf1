package com.selnerex.base_core.coremanager;

import androidx.core.util.Consumer;

import com.selnerex.base_core.util.SafeJsonObject;

/**
 * App-wide info core: black-list checks between users, the skin config, sensitive words and the
 * map of banned content types.
 */
public interface AppInfoCore extends IBlackListCore {

    /** The callback gets the relation status of the current user towards tgUid (-1 on failure). */
    void checkIsBlackOfThis(String tgUid, Consumer<Integer> call);

    String checkSensitiveWord(String s);

    void getReplaceSkin();

    SafeJsonObject getBannedMap();
}
