/*
 * Turns a view's attach and detach into activity-style lifecycle calls on that view, which acts as
 * the host. Flags for attached, started, resumed and destroyed keep each hook from running twice
 * in a row: attach runs create, create-view, start and resume, and detach tears down in reverse.
 * The same delegate also registers with an activity that is a DelegateContainer, so forwarded
 * pause, stop, resume and destroy calls pass through the same guards.
 */
package com.selnerex.ui.baseview;

import android.content.Intent;
import android.view.View;

import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;

/**
 * {@link View} 的生命周期代理类
 */
public class ViewLifecycleDelegate implements LifecycleDelegate, ParentDelegateAware {
    protected Handler handler = HandlerManage.create();

    /**
     * 宿主 View
     */
    private final View view;
    /**
     * The view must implement LifecycleDelegate, or the constructor's cast throws
     * ClassCastException.
     */
    private final LifecycleDelegate host;
    /**
     * Set by the container when this delegate is added, and cleared on teardown.
     */
    private DelegateContainer parentDelegate;

    private boolean windowFocused = false;

    private boolean destroyed = false;

    private boolean attached = false;

    private boolean started = false;

    private boolean resumed = false;


    public ViewLifecycleDelegate(View view) {
        this.view = view;
        this.host = (LifecycleDelegate) view;
    }

    /**
     * 注册到父{@link DelegateContainer}
     */
    private void registerToParent() {
        // The activity is looked up twice; registering calls addChild, which in turn calls
        // setParentDelegate on this delegate.
        if (getActivity() instanceof DelegateContainer) {
            ((DelegateContainer) getActivity()).addChild(this);
        }
    }

    @Override
    public void setParentDelegate(DelegateContainer parentDelegate) {
        // Moving to a different container first leaves the old one, so only one container forwards
        // to this delegate. Setting the same container again changes nothing.
        if (this.parentDelegate != null && this.parentDelegate != parentDelegate) {
            this.parentDelegate.removeChild(this);
        }
        this.parentDelegate = parentDelegate;
    }

    protected SupportActivity getActivity() {
        return ActivityFinder.findActivity(this.view);
    }

    /**
     * Called from the host {@link View}'s constructor.
     */
    public void init() {
        registerToParent();
    }

    public void attach() {
        // destroyed is cleared so that the next detach can run teardown again.
        attached = true;
        destroyed = false;
        host.onCreate();
        host.onCreateView();
        // These go through the guarded methods, so a second attach without a detach does not start
        // or resume the host twice.
        onStart();
        onResume();
    }

    public void detach() {
        onDestroy();
        attached = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        host.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onDestroy() {
        // destroyed is cleared again on attach, so this sequence runs once per attach.
        if (attached && !destroyed) {
            // Marked before the hooks run, so a nested onDestroy call from a hook returns at once.
            destroyed = true;
            // Order is onPause, onStop, onDestroyView, onDestroy.
            if (resumed) {
                resumed = false;
                host.onPause();
            }
            if (started) {
                started = false;
                host.onStop();
            }
            host.onDestroyView();
            host.onDestroy();
            // Only the reference is dropped; the container's child list is not changed here.
            parentDelegate = null;
        }
    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        host.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        // Only reaches the host while resumed and before destruction.
        if (destroyed || !resumed) {
            // After destruction, a forwarded pause is ignored, because teardown already paused the
            // host.
            return;
        }
        resumed = false;
        host.onPause();
    }

    @Override
    public void onResume() {
        // A forwarded resume before attach, or after detach, does nothing.
        if (attached && !resumed) {
            resumed = true;
            host.onResume();
        }
    }

    @Override
    public void onStart() {
        if (attached && !started) {
            started = true;
            host.onStart();
        }
    }

    @Override
    public void onStop() {
        // Ignored after teardown, which has already stopped the host.
        if (started && !destroyed) {
            started = false;
            host.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Only gaining focus is recorded; losing focus leaves the flag set and nothing is passed
        // to the host.
        if (hasWindowFocus && !windowFocused) {
            windowFocused = true;
        }
    }
}
