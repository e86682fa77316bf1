package com.pelridor.xchat_core.user;

import com.selnerex.base_core.coremanager.CoreClient;

/**
 * Listener type of the user core. UserCoreImpl reports each result with
 * notifyClients(IUserClient.class, "onXxx", args...), and every method annotated
 * {@code @CoreEvent(coreClientClass = IUserClient.class)} with that name and matching parameters
 * receives it (for example onRequestUserInfo(UserInfo), onCurrentUserInfoUpdate(UserInfo),
 * onRequestUserInfoError(int, String)).
 */
public interface IUserClient extends CoreClient {
}
