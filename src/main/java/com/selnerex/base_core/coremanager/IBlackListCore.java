package com.selnerex.base_core.coremanager;

/**
 * Checks whether the current user and a target user have blocked each other; the result is posted
 * as an event.
 */
public interface IBlackListCore extends ICore {
    void checkIsBlack(String tgUid);
}
