/*
 * Implements the Queue contract by handing every call to one ConcurrentHashMap keyed by request
 * ID, so several threads can add, look up and remove requests without extra locking; HttpQueue
 * owns an instance and drives it.
 */
package com.ellevik.ybnetworkutil.queue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybnetworkutil.request.Request;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentQueue implements Queue {
    /**
     * ConcurrentHashMap rejects null values, so put with a null request or containsValue(null)
     * throws NullPointerException.
     */
    private Map<Long, Request> mQueueMap;

    /**
     * Package-private, so only classes in this package, such as HttpQueue, can create one.
     */
    ConcurrentQueue(){
        mQueueMap = new ConcurrentHashMap<>();
    }

    @Override
    public void clear() {
        mQueueMap.clear();
    }

    @Override
    public boolean containsKey(long key) {
        return mQueueMap.containsKey(key);
    }

    @Override
    public boolean containsValue(@Nullable Request value) {
        return mQueueMap.containsValue(value);
    }

    @Nullable
    @Override
    public Request get(long key) {
        return mQueueMap.get(key);
    }

    @Override
    public boolean isEmpty() {
        return mQueueMap.isEmpty();
    }

    @NonNull
    @Override
    public Set<Long> keySet() {
        // Returns the map's live view: removing through it changes the queue, and it reflects
        // later puts.
        return mQueueMap.keySet();
    }

    @Nullable
    @Override
    public Request put(long key, @NonNull Request value) {
        return mQueueMap.put(key, value);
    }

    @Nullable
    @Override
    public Request remove(long key) {
        return mQueueMap.remove(key);
    }

    @Override
    public int size() {
        return mQueueMap.size();
    }

    @NonNull
    @Override
    public Collection<Request> values() {
        return mQueueMap.values();
    }
}
