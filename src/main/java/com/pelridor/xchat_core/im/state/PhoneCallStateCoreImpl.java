/*
 * Maps TelephonyManager's text call states onto PhoneCallStateEnum and keeps the last one.
 * IPhoneCallStateClient listeners are told only when that state changes. getPhoneCallState returns
 * the kept value, which is IDLE until the first change.
 */
package com.pelridor.xchat_core.im.state;

import android.telephony.TelephonyManager;

import com.selnerex.base_core.coremanager.BaseCoreManager;
import com.selnerex.base_core.coremanager.CoreManager;

/**
 * 系统电话状态：收到 TelephonyManager 的状态后记录，并通知 IPhoneCallStateClient
 */
public class PhoneCallStateCoreImpl extends BaseCoreManager implements IPhoneCallStateCore {

    public enum PhoneCallStateEnum {
        /** 空闲 */
        IDLE,
        /** 来电响铃 */
        INCOMING_CALL,
        /** 通话中 */
        DIALING_OUT
    }

    private PhoneCallStateEnum phoneCallState = PhoneCallStateEnum.IDLE;

    /**
     * @param phoneState TelephonyManager.EXTRA_STATE_IDLE / EXTRA_STATE_RINGING / EXTRA_STATE_OFFHOOK
     */
    @Override
    public void callStateChanged(String phoneState) {
        PhoneCallStateEnum state;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(phoneState)) {
            state = PhoneCallStateEnum.INCOMING_CALL;
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(phoneState)) {
            state = PhoneCallStateEnum.DIALING_OUT;
        } else {
            // Any other string maps to IDLE; null does too, because equals is called on the
            // constant.
            state = PhoneCallStateEnum.IDLE;
        }
        // Repeats are dropped. Two RINGING reports in a row notify once, and an IDLE report at
        // start notifies nobody because the state begins as IDLE.
        if (state == phoneCallState) {
            return;
        }
        phoneCallState = state;
        CoreManager.notifyClients(IPhoneCallStateClient.class, IPhoneCallStateClient.METHOD_ON_PHONE_STATE_CHANGED, state);
    }

    @Override
    public PhoneCallStateEnum getPhoneCallState() {
        return phoneCallState;
    }
}
