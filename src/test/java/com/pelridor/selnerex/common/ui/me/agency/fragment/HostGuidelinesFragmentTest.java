/*
 * Tests HostGuidelinesFragment alone in a bare FragmentActivity, with no server. It checks that
 * the terms WebView loads BaseUrl.getHostRegisterUrl. It also checks that the apply button posts a
 * result through DOM only once the agree box is ticked. The listener host records the result ids;
 * setUp registers it after clearing DOM and tearDown unregisters it.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.ellevik.ybutils.utils.DOM;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.constant.BaseUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The host terms page: it shows the terms and applies only once they are agreed (result 10020 to its host). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostGuidelinesFragmentTest {

    private final List<Integer> results = new ArrayList<>();
    /**
     * Keeps only the id; the data argument is ignored.
     */
    private final DOM.OnResultListener host = (id, data) -> results.add(id);

    @Before
    public void setUp() {
        // screens of earlier tests that were never destroyed still listen for results
        DOM.getInstance().clear();
        DOM.getInstance().registerResult(host);
    }

    @After
    public void tearDown() {
        DOM.getInstance().unRegisterResult(host);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTermsAreShownAndApplyingNeedsThemAgreed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for the lookup below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HostGuidelinesFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        WebView terms = activity.findViewById(R.id.webView_terms);
        // Robolectric's WebView shadow records the URL instead of loading it.
        assertEquals(BaseUrl.getHostRegisterUrl(), shadowOf(terms).getLastLoadedUrl());

        activity.findViewById(R.id.btn_login_out).performClick();
        // Without agreement the click posts nothing.
        assertTrue(results.isEmpty());
        activity.findViewById(R.id.rb_agreed_terms).performClick();
        activity.findViewById(R.id.btn_login_out).performClick();
        // Exactly one result after agreeing.
        assertEquals(List.of(10020), results);
    }
}
