/*
 * A RelativeLayout base class that ties view attach and detach to activity-like hooks through a
 * ViewLifecycleDelegate. Construction registers the delegate with the hosting activity if that
 * activity is a DelegateContainer. Attaching runs the create, start and resume hooks; detaching
 * runs the teardown hooks through the delegate. The default hooks only log, so subclasses override
 * the ones they need, since the attach and detach methods themselves are final.
 */
package com.selnerex.ui.baseview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

public abstract class BaseRelativeLayout extends RelativeLayout implements LifecycleDelegate {
    /**
     * Built with this view as both the view and the host; the constructor casts it to
     * LifecycleDelegate, which this class implements.
     */
    private final ViewLifecycleDelegate lifecycleDelegate = new ViewLifecycleDelegate(this);
    /**
     * A per-instance handler made by HandlerManage for subclasses to use.
     */
    protected Handler handler = HandlerManage.create();

    public BaseRelativeLayout(Context context) {
        super(context);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after super(...), so getContext() is available when the delegate looks up the
        // activity to register with.
        lifecycleDelegate.init();
    }

    protected SupportActivity getActivity() {
        // Returns null when no SupportActivity is found, for example with an application context.
        return ActivityFinder.findActivity(this);
    }

    /**
     * 得到 {@link LifecycleDelegate} 对象
     *
     * @return {@link LifecycleDelegate}
     */
    public LifecycleDelegate getLifecycleDelegate() {
        // The delegate is the object a DelegateContainer holds, so activity callbacks reach this
        // view through it.
        return lifecycleDelegate;
    }

    /**
     * Called when view is attached to window.
     * You SHOULD NOT override this method in your sub class.
     */
    @Override
    @CallSuper
    public final void onAttachedToWindow() {
        LogUtil.v("onAttachedToWindow");
        super.onAttachedToWindow();
        // Every attach runs onCreate, onCreateView, onStart and onResume in that order;
        // re-attaching after a detach starts the whole sequence again.
        lifecycleDelegate.attach();
    }

    /**
     * Called when view is detached from window.
     * You SHOULD NOT override this method in your sub class.
     */
    @Override
    @CallSuper
    public final void onDetachedFromWindow() {
        LogUtil.v("onDetachedFromWindow");
        // Teardown reaches onPause, onStop, onDestroyView and onDestroy once per attach.
        super.onDetachedFromWindow();
        // Detaching without having been attached calls no hooks, because the delegate's teardown
        // checks its attached flag.
        lifecycleDelegate.detach();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus is tracked in the delegate only; no hook here receives it.
        lifecycleDelegate.onWindowFocusChanged(hasWindowFocus);
    }


    @Override
    public void onCreate() {
        LogUtil.v("onCreate");
    }

    @Override
    public void onCreateView() {
        LogUtil.v("onCreateView");
    }

    /**
     * No default action; forwarded results arrive here from the delegate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * No default action; forwarded intents arrive here from the delegate.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart() {
        LogUtil.v("onStart");
    }

    @Override
    public void onStop() {
        LogUtil.v("onStop");
    }

    @Override
    public void onResume() {
        LogUtil.v("onResume");
    }

    @Override
    public void onPause() {
        LogUtil.v("onPause");
    }

    /**
     * Runs during teardown between onStop and onDestroy.
     */
    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {
        LogUtil.v("onDestroy");
    }
}
