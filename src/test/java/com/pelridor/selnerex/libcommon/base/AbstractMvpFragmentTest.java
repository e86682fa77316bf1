/*
 * Checks that AbstractMvpFragment makes the presenter named by @CreatePresenter, attaches itself
 * as the view, and calls the create and resume steps in that order. It also checks that presenter
 * state saved through onSaveInstanceState reaches a new presenter when the activity is recreated,
 * while the old presenter is detached from its view.
 */
package com.pelridor.selnerex.libcommon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class AbstractMvpFragmentTest {

    /**
     * A test presenter whose page starts at 1 or comes from the saved "page" value, and whose
     * events string logs each lifecycle call.
     */
    public static class PagePresenter extends AbstractMvpPresenter<PageFragment> {
        int page;
        String events = "";

        @Override
        public void onCreatePresenter(@Nullable Bundle savedState) {
            // savedState is null on first creation, so page is 1; after a recreate it is the saved
            // value.
            page = savedState == null ? 1 : savedState.getInt("page");
            events += "create;";
        }

        @Override
        public void onResumePresenter() {
            events += "resume;";
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            // Saves the current page so the next presenter can read it in onCreatePresenter.
            outState.putInt("page", page);
        }
    }

    @CreatePresenter(PagePresenter.class)
    public static class PageFragment extends AbstractMvpFragment<PageFragment, PagePresenter> {
    }

    @Test
    public void theFragmentGetsItsPresenterWhichKeepsItsStateAcrossARecreate() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        PageFragment fragment = new PageFragment();
        // commitNow adds the fragment to an already resumed activity at once, so create and resume
        // have both run before the asserts.
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "page").commitNow();
        PagePresenter presenter = fragment.getMvpPresenter();
        assertSame(fragment, presenter.getMvpView());
        assertEquals("create;resume;", presenter.events);
        // 3 differs from the fresh default of 1, so finding it later proves it was restored.
        presenter.page = 3;

        // Recreate destroys and rebuilds the activity; the fragment comes back under the tag
        // "page" with a new presenter.
        controller.recreate();
        PageFragment again = (PageFragment) controller.get().getSupportFragmentManager().findFragmentByTag("page");
        assertEquals(3, again.getMvpPresenter().page);
        assertNull("the old presenter let go of its view", presenter.getMvpView());
    }
}
