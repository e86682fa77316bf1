package com.pelridor.xchat_core.im.state;

import com.selnerex.base_core.coremanager.ICore;

public interface IPhoneCallStateCore extends ICore{

    /**
     * Takes a TelephonyManager call state; the resulting state is read through getPhoneCallState.
     */
    void callStateChanged(String phoneState);

    PhoneCallStateCoreImpl.PhoneCallStateEnum getPhoneCallState();
}
