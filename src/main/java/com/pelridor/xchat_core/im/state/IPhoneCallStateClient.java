/*
 * Listener contract told of phone call state changes; the constant equals the callback method's
 * name.
 */
package com.pelridor.xchat_core.im.state;

import com.selnerex.base_core.coremanager.CoreClient;

public interface IPhoneCallStateClient extends CoreClient {
    public static final String METHOD_ON_PHONE_STATE_CHANGED = "onPhoneStateChanged";

    void onPhoneStateChanged(PhoneCallStateCoreImpl.PhoneCallStateEnum stateEnum);
}
