package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Stand-in for the NetEase NIM SDK's Observer: receives one kind of event from the IM. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
