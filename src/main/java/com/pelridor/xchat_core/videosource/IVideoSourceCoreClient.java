/*
 * Listener contract for video-source results, with each String constant holding the name of one
 * callback method.
 */
package com.pelridor.xchat_core.videosource;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreClient;

import java.util.List;

public interface IVideoSourceCoreClient extends CoreClient {
    /**
     * Each constant spells the method name it is paired with, and VideoSourceCoreImpl passes these
     * to notifyClients, so a method and its constant must be renamed together.
     */
    String getVideoSourceSuccess = "onGetVideoSourceSuccess";
    String getVideoSourceFailed = "onGetVideoSourceFailed";
    String openVideoSourceResult = "onOpenVideoSourceResult";
    String closeVideoSourceResult = "onCloseVideoSourceResult";

    void onGetVideoSourceSuccess(@Nullable List<BaseVideoSource> list);

    void onGetVideoSourceFailed(int code, @Nullable String error);

    void onOpenVideoSourceResult(int code, @Nullable String error);

    void onCloseVideoSourceResult(int code, @Nullable String error);
}
