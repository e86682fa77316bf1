/*
 * Core client callback that receives a user id when a share-fans join happens.
 */
package com.netease.nim.uikit.session.module;

import com.selnerex.base_core.coremanager.CoreClient;

public interface IShareFansCoreClient extends CoreClient {
    /**
     * Spells the callback's method name exactly.
     */
    public static final String onShareFansJoin = "onShareFansJoin";

    void onShareFansJoin(long uid);
}
