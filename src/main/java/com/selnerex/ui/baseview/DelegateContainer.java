/*
 * Lets lifecycle delegates join or leave a container that forwards callbacks.
 */
package com.selnerex.ui.baseview;

/**
 * {@link LifecycleDelegate} 添加与删除
 */
public interface DelegateContainer {
    void addChild(LifecycleDelegate delegate);

    void removeChild(LifecycleDelegate delegate);
}
