/*
 * Serializable record that pairs a string tag with an OnBroadcastMessageCallable and a boolean
 * register flag. Its setters return the same instance so that the fields can be set in a chain,
 * and toString shows the callable through that object's own toString.
 */
package com.pelridor.selnerex.libcommon.manager.global.entity;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.libcommon.manager.global.interfaces.OnBroadcastMessageCallable;

import java.io.Serializable;

public class GlobalRegisterData implements Serializable {

    private String tag;
    private boolean register;
    /**
     * This field is not transient, so Java serialization of an instance succeeds only when the
     * stored callable is itself Serializable or null.
     */
    private OnBroadcastMessageCallable call;

    public GlobalRegisterData(String tag, OnBroadcastMessageCallable call, boolean register) {
        this.tag = tag;
        this.call = call;
        this.register = register;
    }

    public OnBroadcastMessageCallable getCall() {
        return call;
    }

    public String getTag() {
        return tag;
    }

    public boolean isRegister() {
        return register;
    }

    public GlobalRegisterData setCall(OnBroadcastMessageCallable call) {
        this.call = call;
        return this;
    }

    public GlobalRegisterData setRegister(boolean register) {
        this.register = register;
        return this;
    }

    public GlobalRegisterData setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        return "GlobalRegisterData{" +
                "tag='" + tag + '\'' +
                ", call=" + call +
                ", register=" + register +
                '}';
    }

    public GlobalRegisterData() {
    }
}
