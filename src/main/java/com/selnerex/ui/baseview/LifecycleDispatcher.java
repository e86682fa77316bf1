/*
 * Fans activity lifecycle callbacks out to registered child delegates. Adding a child that can be
 * told its parent first sets this dispatcher as that parent, which detaches the child from any
 * earlier container. Create, create-view and destroy-view are not forwarded; every other callback
 * goes to each child in the order they were added.
 */
package com.selnerex.ui.baseview;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本类主要作用是把生命周期方法分发给子代理
 */
public class LifecycleDispatcher implements LifecycleDelegate, DelegateContainer {
    /**
     * A copy-on-write list lets a child remove itself, or be removed, during a dispatch loop
     * without breaking the iteration, which runs over a snapshot.
     */
    private List<LifecycleDelegate> children = new CopyOnWriteArrayList<>();

    @Override
    public void addChild(LifecycleDelegate delegate) {
        // Adding the same delegate twice does nothing, so each child gets each callback once.
        if (!children.contains(delegate)) {
            // The parent is set before the add, so a previous container is told to drop the child
            // before this one starts forwarding to it.
            if (delegate instanceof ParentDelegateAware) {
                ((ParentDelegateAware) delegate).setParentDelegate(this);
            }
            children.add(delegate);
        }
    }

    @Override
    public void removeChild(LifecycleDelegate delegate) {
        // Removing a delegate that is not a child has no effect.
        children.remove(delegate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleDelegate d : children) {
            d.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Not forwarded; view delegates run their own create hooks on attach.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onDestroy() {
        // A child that is a ViewLifecycleDelegate ignores this unless it is attached and not yet
        // destroyed.
        for (LifecycleDelegate d : children) {
            d.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        for (LifecycleDelegate d : children) {
            d.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        for (LifecycleDelegate d : children) {
            d.onPause();
        }
    }

    @Override
    public void onResume() {
        for (LifecycleDelegate d : children) {
            d.onResume();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleDelegate d : children) {
            d.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleDelegate d : children) {
            d.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        for (LifecycleDelegate d : children) {
            d.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
