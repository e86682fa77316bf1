package com.selnerex.ui.baseview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Framelayout 基类
 */
public abstract class BaseFrameLayout extends FrameLayout implements LifecycleDelegate {
    protected static final String TAG = BaseFrameLayout.class.getSimpleName();

    /**
     * Field initializers run before the constructor body, so init() always finds the delegate
     * already built.
     */
    private final ViewLifecycleDelegate mViewDelegate = new ViewLifecycleDelegate(this);
    /**
     * Posts to the main thread whichever thread constructs the view.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseFrameLayout(Context context) {
        super(context);
        init();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the delegate joins the activity's DelegateContainer, when
     * there is one, as soon as the view exists.
     */
    private void init() {
        mViewDelegate.init();
    }

    protected SupportActivity getActivity() {
        return ActivityFinder.findActivity(this);
    }

    public LifecycleDelegate getLifecycleDelegate() {
        return mViewDelegate;
    }

    /**
     * * Called when view is attached to window.
     * You SHOULD NOT override this method in your sub class.
     */
    @Override
    public final void onAttachedToWindow() {
        // Final so subclasses cannot bypass the delegate. Every attach replays onCreate,
        // onCreateView, onStart and onResume on this view.
        super.onAttachedToWindow();
        mViewDelegate.attach();
    }

    /**
     * Called when view is detached from window.
     * You SHOULD NOT override this method in your sub class.
     */
    @Override
    public final void onDetachedFromWindow() {
        // super runs first. The delegate's teardown then reaches the hooks once per attach.
        super.onDetachedFromWindow();
        mViewDelegate.detach();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        mViewDelegate.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Empty hooks that subclasses override as needed.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroyView() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Not declared by LifecycleDelegate, and nothing here calls them.
     */
    public void onSupportVisible() {

    }

    public void onSupportInvisible() {

    }
}
