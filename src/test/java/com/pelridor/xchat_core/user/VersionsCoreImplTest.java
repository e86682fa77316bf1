/*
 * Tests VersionsCore against three answers queued in the order of its three requests: a
 * sensitive-word list, a config, then a server error. The word list arrives as "bad|ugly". Each
 * listed word found in the text is replaced by one asterisk per character. A config refresh that
 * fails with 500 keeps the last config.
 */
package com.pelridor.xchat_core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_core.CoreTestServer;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VersionsCoreImplTest {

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
    public void serverWordsAreMaskedInChatAndConfigIsKept() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":\"bad|ugly\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"micInListOption\":1}}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        VersionsCore versions = CoreManager.getCore(VersionsCore.class);
        // No words have been loaded yet, so the text comes back unchanged.
        assertEquals("bad day", versions.checkSensitiveWord("bad day"));

        versions.requestSensitiveWord();
        assertTrue(CoreTestServer.await(() -> "bad|ugly".equals(versions.getSensitiveWordData())));
        // "bad" becomes "***" and "ugly" becomes "****", while "and" and "day" are not listed and
        // stay as they are.
        assertEquals("*** and **** day", versions.checkSensitiveWord("bad and ugly day"));

        versions.getConfig();
        assertTrue(CoreTestServer.await(() -> versions.getConfigData().getIntSafe("micInListOption") == 1));
        versions.getConfig(); // a failed refresh keeps the last config
        // The wait lasts until the third request, the one answered with 500, has reached the
        // server, and only then is the value checked again.
        assertTrue(CoreTestServer.await(() -> server.getRequestCount() == 3));
        assertEquals(1, versions.getConfigData().getIntSafe("micInListOption"));
    }
}
