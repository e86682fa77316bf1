/*
 * Drives the manage tab of HostManagementActivity. It searches for a user by number 5021, sees
 * them with an invite-again button, invites them, and checks that the button label changes. The
 * dispatcher answers searchInviteAnchor with a user whose anchorStatus is 3 and answers
 * inviteAnchor with success. Every other path is refused with code 500. Requests are logged as
 * path plus body, and asked waits until one of them contains all the given parts.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.agency.activity.HostManagementActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The agency's host management page in HostManagementActivity: finding a user by id and inviting them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostManageFragmentTest {

    private MockWebServer server;
    /**
     * Written by the server thread and read by the test thread, hence copy-on-write.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String call = request.getPath() + " " + request.getBody().readUtf8();
                sent.add(call);
                if (call.startsWith("/labor/inviteAnchor")) return new MockResponse().setBody("{\"code\":200}");
                // Every search gets the same user, whatever number was sent.
                if (call.startsWith("/labor/searchInviteAnchor")) {
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":21,\"nick\":\"Nia\","
                            + "\"selnerexNo\":5021,\"anchorStatus\":3}}");
                }
                return new MockResponse().setBody("{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * Returns what CoreTestServer.await reports for the condition that some logged request holds
     * every part.
     */
    private boolean asked(String... parts) throws InterruptedException {
        return CoreTestServer.await(() -> sent.stream().anyMatch(s -> {
            for (String p : parts) if (!s.contains(p)) return false;
            return true;
        }));
    }

    /**
     * Lays the list out at 1080x1920 first, since RecyclerView adds no item views before layout,
     * then returns the row's button, or null while no row exists.
     */
    private static TextView inviteButton(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewById(R.id.tv_expel_the_host);
    }

    @Test
    public void aUserFoundByIdCanBeInvitedAgain() throws Exception {
        HostManagementActivity screen = Robolectric.buildActivity(HostManagementActivity.class).setup().get();
        // Switches to the manage tab; the idle then runs the fragment change so the page can be
        // found.
        screen.findViewById(R.id.related_rb_manage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HostManageFragment).findFirst().get().getView();

        View search = page.findViewById(R.id.invite_search);
        ((EditText) search.findViewById(R.id.search_edit)).setText("5021");
        // The search is started by the view with id cancel in the search bar.
        search.findViewById(R.id.cancel).performClick();
        assertTrue(asked("/labor/searchInviteAnchor", "selnerexNo=5021"));
        RecyclerView found = page.findViewById(R.id.recycler_invite);
        // Polls with a fresh layout each time until the found user's row appears.
        assertTrue(CoreTestServer.await(() -> inviteButton(found) != null));
        // The reply's anchorStatus 3 yields the invite_again label.
        assertEquals(screen.getString(R.string.invite_again), inviteButton(found).getText().toString());

        inviteButton(found).performClick();
        // The invite sends the user's uid 21, not the number 5021.
        assertTrue(asked("/labor/inviteAnchor", "invitedUid=21"));
        // The dialog follows the invite reply, so the test waits for both the dialog and its
        // message view.
        assertTrue(CoreTestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null));
        assertEquals(screen.getString(R.string.invite_the_host),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        // After inviting, the same button reads invited_send_msg.
        assertEquals(screen.getString(R.string.invited_send_msg), inviteButton(found).getText().toString());
    }
}
