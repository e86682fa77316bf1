// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.util;

import java.io.Serializable;

/** Stand-in for the NetEase NIM SDK's Entry: one key and value, e.g. of a chat room queue. */
public class Entry<K, V> implements Serializable {
    public final K key;
    public final V value;

    public Entry(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
