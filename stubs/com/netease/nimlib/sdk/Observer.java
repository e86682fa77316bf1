// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Stand-in for the NetEase NIM SDK's Observer: receives one kind of event from the IM. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
