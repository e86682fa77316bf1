/*
 * Declares the activity-style lifecycle callbacks plus window focus. Views implement them as
 * hooks, and dispatchers and view delegates forward them to one another.
 */
package com.selnerex.ui.baseview;

import android.content.Intent;

/**
 * 本类封装 Android 的生命周期回调。
 */

public interface LifecycleDelegate {
    /**
     * 和 activity 生命周期对应的方法，作用相同
     */
    void onCreate();

    void onCreateView();

    /**
     * Forwarded as received; the meaning of the codes is left to implementers.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroyView();

    void onDestroy();

    /**
     * 与 {@link android.view.View#onWindowFocusChanged(boolean)} 方法意义相同
     */
    void onWindowFocusChanged(boolean hasWindowFocus);
}
