/*
 * Covers both directions of the message-settings screen. A ChatModeResultEvent posted on the event
 * bus selects the matching radio button. Choosing another option and pressing the title bar's
 * right action sends a request that carries chatMode. The mock server answers that request with
 * code 200, and the test scans the recorded requests until one mentions chatMode.
 */
package com.pelridor.selnerex.common.ui.me.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;

import com.netease.nim.uikit.bean.ChatMode;
import com.netease.nim.uikit.session.event.ChatModeResultEvent;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import app.event.helper.EventHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageSettingsActivityTest {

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
    public void showsTheLoadedModeAndSavesTheChosenOne() throws Exception {
        MessageSettingsActivity screen = Robolectric.buildActivity(MessageSettingsActivity.class).setup().get();
        // The event carries CHAT_MODE_ALL, which the screen is expected to show by checking
        // rb_all.
        EventHelper.post(new ChatModeResultEvent(new ChatMode("1", ChatMode.CHAT_MODE_ALL)));
        // Lets the event's handling and any UI work it posts run before the checked button is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup group = screen.findViewById(R.id.rg_setting);
        assertEquals(R.id.rb_all, group.getCheckedRadioButtonId());

        // Queued before the click so the save request finds an answer waiting instead of hanging.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        group.check(R.id.rb_friends);
        ((TitleBar) screen.findViewById(R.id.titlebar)).tv_right.performClick();
        String sent = "";
        RecordedRequest request;
        // Each takeRequest waits up to five seconds and returns null on timeout, which ends the
        // loop; earlier requests are skipped until one mentions chatMode. Path and body are joined
        // so the parameter is found whether it travels in the query or in a form body.
        while (!sent.contains("chatMode") && (request = server.takeRequest(5, TimeUnit.SECONDS)) != null) {
            sent = request.getPath() + request.getBody().readUtf8();
        }
        // Choosing rb_friends must send chatMode=1; the last recorded request text is the failure
        // message.
        assertTrue(sent, sent.contains("chatMode=1"));
    }
}
