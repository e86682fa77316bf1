/*
 * Base for controllers arranged as a tree. A parent keeps at most one sub-controller per concrete
 * class. Enter-room, leave-room and handler updates are forwarded to each registered child, and
 * each child forwards them on to its own children. The child map is created on the first add, so
 * every forwarding method does nothing until a child exists.
 */
package com.pelridor.xchat_core.base;

import com.dalvenix.core.util.CoreHandler;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCtrl {

    private Map<Class<? extends BaseCtrl>, BaseCtrl> mSubCtrls;
    private CoreHandler mHandler;

    public CoreHandler getHandler() {
        return null;
    }

    /**
     * Keys by the runtime class, so adding a second instance of the same class replaces the first
     * one.
     */
    public synchronized void addSubCtrl(BaseCtrl baseCtrl) {
        if (mSubCtrls == null) {
            mSubCtrls = new HashMap<>();
        }

        mSubCtrls.put(baseCtrl.getClass(), baseCtrl);
    }

    public void onLeaveRoom() {
        if (mSubCtrls == null) {
            return;
        }

        for (Map.Entry<Class<? extends BaseCtrl>, BaseCtrl> item : mSubCtrls.entrySet()) {
            item.getValue().onLeaveRoom();
        }
    }

    public void onEnterRoom(Object object) {
        if (mSubCtrls == null) {
            return;
        }

        for (Map.Entry<Class<? extends BaseCtrl>, BaseCtrl> item : mSubCtrls.entrySet()) {
            item.getValue().onEnterRoom(object);
        }
    }

    public void setHandler(CoreHandler handler) {
        if (mSubCtrls == null) {
            return;
        }

        for (Map.Entry<Class<? extends BaseCtrl>, BaseCtrl> item : mSubCtrls.entrySet()) {
            item.getValue().setHandler(handler);
        }
    }

    /**
     * Matches the exact class key, so a child registered under a subclass is not found; returns
     * null when no child was ever added.
     */
    public <T extends BaseCtrl> T getSubCtrl(Class<T> clazz) {
        if (mSubCtrls == null) {
            return null;
        }

        return (T) mSubCtrls.get(clazz);
    }
}
