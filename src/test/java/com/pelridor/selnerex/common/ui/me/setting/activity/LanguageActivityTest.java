/*
 * Opens the language screen and expects the English button checked at start. It then picks the
 * rb_in option, presses the title bar's right action and expects the stored language code to read
 * "id".
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanguageActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void englishIsPickedFirstAndTheChosenLanguageIsSaved() {
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // getCheckedRadioButtonId returns -1 when nothing is checked, so this fails both when no
        // language is selected and when another one is.
        assertEquals(R.id.rb_en, ((RadioGroup) screen.findViewById(R.id.rg_language)).getCheckedRadioButtonId());

        ((RadioButton) screen.findViewById(R.id.rb_in)).performClick();
        ((TitleBar) screen.findViewById(R.id.titlebar)).tv_right.performClick();
        // The stored value is a language code rather than a view id, read back after the right
        // action, not straight after the radio click.
        assertEquals("id", DemoCache.readLanguage());
    }
}
