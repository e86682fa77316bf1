/*
 * Checks the couple page for a signed-in user with uid 7. The page owner appears in the first name
 * slot even though that user arrives as recUser, and the intimacy level is shown in ten thousands.
 * Setup signs in uid 7 and routes every request through one dispatcher. It also waits until the
 * user info for uid 7 is cached, so the page opens only after the logged-in user is known.
 */
package com.pelridor.selnerex.common.ui.cpexclusive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CpExclusivePageActivityTest {

    /**
     * Uid 7 is the receiving user and uid 9 the inviter, so Ann in the first slot shows ordering
     * by owner rather than by role. closeLevel 123456 divided by ten thousand gives 12, which the
     * screen shows as 12w.
     */
    private static final String PAGE = "{\"code\":200,\"data\":{\"closeLevel\":123456,\"cpType\":1,\"create_date\":3,"
            + "\"inviteUser\":{\"uid\":9,\"nick\":\"Bo\"},\"recUser\":{\"uid\":7,\"nick\":\"Ann\"}}}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.init(app);
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        DemoCache.saveCurrentAccountInfo(account);
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path other than the page endpoint gets the user info body for uid 7, which
                // is the body requestUserInfo receives below.
                boolean page = request.getPath().startsWith("/user/cp/page");
                return new MockResponse().setBody(page ? PAGE : "{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\"}}");
            }
        });
        CoreManager.getCore(IUserCore.class).requestUserInfo(7);
        assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null));
    }

    @After
    public void tearDown() throws Exception {
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again for the tests after this one
        CoreTestServer.stop(server);
    }

    @Test
    public void showsThePageOwnerFirstAndTheIntimacyInTenThousands() throws Exception {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is started for uid 7, the same user as the signed-in account, which puts that
        // user first.
        CpExclusivePageActivity.start(profile, 7);
        CpExclusivePageActivity screen = Robolectric.buildActivity(CpExclusivePageActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        TextView first = screen.findViewById(R.id.tv_name_one);
        // The names arrive with the page response, so the first one is awaited before the second
        // name and the intimacy are read directly.
        assertTrue(CoreTestServer.await(() -> "Ann".contentEquals(first.getText())));
        assertEquals("Bo", ((TextView) screen.findViewById(R.id.tv_name_two)).getText().toString());
        assertEquals("12w", ((TextView) screen.findViewById(R.id.tv_intimacy)).getText().toString());
    }
}
