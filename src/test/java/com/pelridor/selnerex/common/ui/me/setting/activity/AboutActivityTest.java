/*
 * Drives the about screen under Robolectric, with a mock HTTP server started before each test and
 * stopped after it. It checks that the version label begins with the version string resource. It
 * then checks that tapping the terms row starts the shared web view screen.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AboutActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        // ButterKnife's click guard is static; a click left unreleased by an earlier test would swallow ours
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // setAccessible lets reflection write the field even if it is not public; the null target
        // works because the field belongs to the class, not to an instance.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void showsTheVersionAndOpensTheTermsPage() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String shown = ((TextView) screen.findViewById(R.id.versions)).getText().toString();
        // Only the prefix is compared, so whatever follows the version word may vary; the label's
        // text is the failure message, so a failing run prints what was shown.
        assertTrue(shown, shown.startsWith(screen.getString(R.string.version)));

        // Robolectric does not launch the started screen; it records the intent on the activity's
        // shadow, and getNextStartedActivity below takes it off.
        screen.findViewById(R.id.line_terms).performClick();
        assertEquals(CommonWebViewActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
