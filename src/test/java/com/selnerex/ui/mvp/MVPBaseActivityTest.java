/*
 * Checks that an MVP activity carries its presenter and any added child dispatchers through its
 * lifecycle. A test activity logs findView, and its presenter logs create, resume and destroy,
 * into one shared list. The test builds the activity up to resumed and adds an anonymous
 * LifecycleDispatcher child. It then delivers a new Intent and pauses, stops and destroys the
 * activity. It expects the presenter to hold the activity as its view at first and null at the
 * end, with the events in exactly the listed order.
 */
package com.selnerex.ui.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import com.selnerex.ui.baseview.LifecycleDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MVPBaseActivityTest {
    /**
     * The list is static because the nested activity and presenter classes have no handle on the
     * test instance, so it outlives each run and is cleared at the start of the test.
     */
    static final List<String> events = new ArrayList<>();

    public static class ScreenPresenter extends MvpPresenter<ScreenActivity> {
        @Override
        public void onCreate() {
            // The expected list holds "presenter create true", so the presenter must already have
            // its view when this callback runs.
            events.add("presenter create " + (getView() != null));
        }

        @Override
        public void onResume() {
            events.add("presenter resume");
        }

        @Override
        public void onDestroy() {
            events.add("presenter destroy");
        }
    }

    public static class ScreenActivity extends MVPBaseActivity<ScreenActivity, ScreenPresenter> {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it is in effect when the base class
            // sets up the screen.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected int getContentViewId() {
            return 0;
        }

        @Override
        public void findView() {
            events.add("findView");
        }

        @Override
        public void setListener() {
        }

        @Override
        public void setView() {
        }

        @Override
        protected ScreenPresenter createPresenter() {
            return new ScreenPresenter();
        }
    }

    @Test
    public void presenterAndChildViewsFollowTheActivity() {
        events.clear();
        // setup() takes the activity through create, start and resume, which gives the first three
        // expected events.
        ActivityController<ScreenActivity> c = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity a = c.get();
        ScreenPresenter p = a.presenter;
        assertSame(a, p.getView());
        LifecycleDispatcher child = new LifecycleDispatcher() {
            @Override
            public void onNewIntent(Intent intent) {
                events.add("child intent " + intent.getAction());
            }
        };
        // The child is added only after setup, so it can see only the later callbacks, and its one
        // override logs only the intent.
        a.addChild(child);
        c.newIntent(new Intent("open"));
        c.pause().stop().destroy();
        assertNull(p.getView());
        // Pause and stop leave no entry because ScreenPresenter overrides only create, resume and
        // destroy.
        assertEquals(List.of("findView", "presenter create true", "presenter resume",
                "child intent open", "presenter destroy"), events);
    }
}
