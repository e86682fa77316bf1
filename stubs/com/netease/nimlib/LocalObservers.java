// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in plumbing for the NetEase NIM SDK (no SDK counterpart): the observers of one kind of
 * event. Each observer belongs to the account logged in when it registered; one registered
 * before any login follows whichever account is logged in when an event comes. Registering the
 * same observer again does nothing; register=false removes it.
 */
public final class LocalObservers<T> {

    private final Map<Observer<T>, String> owners = new LinkedHashMap<>();

    public synchronized void register(Observer<T> observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (!register) {
            owners.remove(observer);
        } else if (!owners.containsKey(observer)) {
            owners.put(observer, LocalNim.account());
        }
    }

    /** Delivers the event, on the main thread, to the observers of the given account. */
    public void notifyAccount(String account, T event) {
        List<Observer<T>> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Observer<T>, String> e : owners.entrySet()) {
                String owner = e.getValue() != null ? e.getValue() : LocalNim.account();
                if (owner != null && owner.equals(account)) {
                    targets.add(e.getKey());
                }
            }
        }
        for (Observer<T> o : targets) {
            LocalNim.onMain(() -> o.onEvent(event));
        }
    }

    /** Delivers the event to every observer, whoever it belongs to. */
    public void notifyAll(T event) {
        List<Observer<T>> targets;
        synchronized (this) {
            targets = new ArrayList<>(owners.keySet());
        }
        for (Observer<T> o : targets) {
            LocalNim.onMain(() -> o.onEvent(event));
        }
    }
}
