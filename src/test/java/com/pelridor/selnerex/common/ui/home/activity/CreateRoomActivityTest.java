/*
 * Drives CreateRoomActivity against a mock server whose dispatcher logs every request as "path
 * body" into sent. It answers the area lookup with country Egypt and every other call with a
 * profile for uid 7 (nick Ann, avatar ann.png). signIn saves uid 7 and waits until the user core
 * caches that profile; open starts the screen the way callers do and builds it from the recorded
 * intent. The tests cover the create form for a user with no room, the home page's one-tap create,
 * and a screen opened while signed out.
 */
package com.pelridor.selnerex.common.ui.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.ui.home.fragment.RelatedFragment;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CreateRoomActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private Activity host;
    /**
     * The server's dispatcher threads write to this list while the test thread reads it, hence a
     * copy-on-write list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        BasicConfig.INSTANCE.init(app);
        // Clears any room left by another test, so the user starts without a current room.
        AvRoomDataManager.get().clearCurrentRoomInfo("test");
        server = CoreTestServer.start();
        // A dispatcher replaces the response queue, so any number of requests in any order get an
        // answer.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath() + " " + request.getBody().readUtf8());
                if (request.getPath().startsWith("/room/getArea4Create")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"id\":\"12\",\"name\":\"Egypt\"}}");
                }
                return new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\",\"avatar\":\"ann.png\"}}");
            }
        });
        Clicks.allow();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again for the tests after this one
        CoreTestServer.stop(server);
    }

    private CreateRoomActivity open() {
        // Builds the screen from the intent start produced, so it gets the extras real callers
        // pass.
        CreateRoomActivity.start(host, "room");
        return Robolectric.buildActivity(CreateRoomActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private void signIn() throws Exception {
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        DemoCache.saveCurrentAccountInfo(account);
        // The screen reads the cached profile, so the test waits for it before opening anything.
        CoreManager.getCore(IUserCore.class).requestUserInfo(7);
        assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null));
    }

    @Test
    public void aUserWithoutARoomGetsTheCreateFormWithTheServersCountryAndBackCloses() throws Exception {
        signIn();
        CreateRoomActivity screen = open();
        TextView country = screen.findViewById(R.id.text_country_name);
        // The country arrives from the server asynchronously, so the label is polled rather than
        // read once.
        assertTrue(CoreTestServer.await(() -> "Egypt".contentEquals(country.getText())));
        TitleBar title = screen.findViewById(R.id.title_bar);
        assertEquals(app.getString(R.string.create_room), title.getTitleView().getText().toString());
        assertEquals(app.getString(R.string.create), ((TextView) screen.findViewById(R.id.text_create)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_membership_free).getVisibility());
        // The name counter reads 3 of 24 characters.
        assertEquals("3/24", ((TextView) screen.findViewById(R.id.name_number)).getText().toString());
        // no cover picked yet, so the form cannot be sent
        assertFalse(screen.findViewById(R.id.text_create).isEnabled());

        // Back finishes the screen without sending the form.
        screen.findViewById(R.id.text_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oneTapOnTheHomePagesCreateEntryCreatesTheRoomWithTheUsersAvatarAsItsCover() throws Exception {
        signIn();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and its views synchronously, so its button can be
        // clicked on the next line.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RelatedFragment()).commitNow();
        home.findViewById(R.id.related_fl_my_room_btn).performClick();
        Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateRoomActivity.class.getName(), create.getComponent().getClassName());

        // Building the screen from the home entry's intent is enough: it sends /room/reopen with
        // tag 0, the cached avatar ann.png as cover and an empty notice.
        Robolectric.buildActivity(CreateRoomActivity.class, create).setup();
        assertTrue(CoreTestServer.sent(sent, "/room/reopen", "tagId=0", "avatar=ann.png", "roomNotice="));
    }

    @Test
    public void withNoSignedInUserTheScreenClosesAtOnce() throws Exception {
        // An empty account means no user is signed in.
        DemoCache.saveCurrentAccountInfo(new AccountInfo());
        CreateRoomActivity screen = open();
        assertTrue(screen.isFinishing());
    }
}
