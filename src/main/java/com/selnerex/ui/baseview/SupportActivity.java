package com.selnerex.ui.baseview;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity whose lifecycle also reaches the views inside it that registered as children
 * (the Base*Layout views): start, resume, pause, stop, destroy, results, new intents and window
 * focus. {@link #onRelease()} runs once when the activity is destroyed.
 */
public class SupportActivity extends AppCompatActivity implements DelegateContainer {
    private final LifecycleDispatcher mDispatcher = new LifecycleDispatcher();
    private boolean mReleased;

    @Override
    public void addChild(LifecycleDelegate delegate) {
        mDispatcher.addChild(delegate);
    }

    @Override
    public void removeChild(LifecycleDelegate delegate) {
        mDispatcher.removeChild(delegate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mDispatcher.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDispatcher.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDispatcher.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mDispatcher.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mDispatcher.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDispatcher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mDispatcher.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        if (!mReleased) {
            mReleased = true;
            onRelease();
        }
        mDispatcher.onDestroy();
        super.onDestroy();
    }

    /** Frees what the activity holds; called once, when it is destroyed. */
    protected void onRelease() {
    }
}
