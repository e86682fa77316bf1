package com.pelridor.xchat_core.im.state;

import com.selnerex.base_core.coremanager.ICore;

public interface IPhoneCallStateCore extends ICore{

    /**
     * Takes a phone number; the resulting state is read through getPhoneCallState.
     */
    void callStateChanged(String phoneNum);

    PhoneCallStateCoreImpl.PhoneCallStateEnum getPhoneCallState();
}
