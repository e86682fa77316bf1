/*
 * Walks the host application flow of HostRegistActivity against a mock server whose replies each
 * test sets in answers, keyed by path prefix. The first test goes from the terms page through
 * agency search and the WhatsApp form to the pending-application page. The second starts with a
 * pending application and withdraws it back to the terms. Each request is logged as path plus body
 * in sent. The sent helper waits until some logged request contains all the given parts.
 */
package com.pelridor.selnerex.common.ui.me.agency.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevik.ybutils.utils.DOM;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.agency.activity.HostRegistActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The host application's pages in HostRegistActivity: agency search, WhatsApp form, withdraw page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostApplyPagesTest {

    private MockWebServer server;
    /** Answer by path prefix; anything else is refused. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Filled from the server thread and read from the test thread, hence copy-on-write.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // screens of earlier tests that were never destroyed still listen for results
        DOM.getInstance().clear();
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                sent.add(path + " " + request.getBody().readUtf8());
                // ConcurrentHashMap iterates in no fixed order, so keys should never be prefixes
                // of one another or the matching entry becomes arbitrary.
                for (Map.Entry<String, String> a : answers.entrySet()) {
                    if (path.startsWith(a.getKey())) return new MockResponse().setBody(a.getValue());
                }
                // Paths with no answer get code 500 with a message, so a test leaves an endpoint
                // refused simply by not putting it.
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
     * Returns whatever CoreTestServer.await reports for the condition that some logged request
     * holds every part.
     */
    private boolean sent(String... parts) throws InterruptedException {
        return CoreTestServer.await(() -> sent.stream().anyMatch(s -> {
            for (String p : parts) if (!s.contains(p)) return false;
            return true;
        }));
    }

    /**
     * Reads the title bar text, which changes as the activity switches pages.
     */
    private static String title(HostRegistActivity screen) {
        return ((TitleBar) screen.findViewById(R.id.titlebar)).getTitleView().getText().toString();
    }

    @Test
    public void agreedTermsLeadToTheSearchWhoseAgencyTakesAWhatsAppNumberAndThePendingApplication() throws Exception {
        // An apply record with no data sends the screen to the terms page rather than the withdraw
        // page.
        answers.put("/labor/getMyApplyLabor", "{\"code\":200}");
        answers.put("/labor/search", "{\"code\":200,\"data\":{\"laborId\":\"31\",\"laborNo\":\"77\",\"name\":\"Crew\"}}");
        answers.put("/labor/applyToJoin", "{\"code\":200,\"data\":{\"name\":\"Crew\",\"laborNo\":77,"
                + "\"laborUserApplicationId\":9,\"isInApplication\":true}}");
        HostRegistActivity screen = Robolectric.buildActivity(HostRegistActivity.class).setup().get();
        View terms = screen.findViewById(R.id.layout_web_tip);
        // The terms only become visible after getMyApplyLabor has answered.
        assertTrue(CoreTestServer.await(() -> terms.getVisibility() == View.VISIBLE));

        // Clicking apply before agreeing opens no dialog.
        screen.findViewById(R.id.btn_login_out).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
        screen.findViewById(R.id.rb_agreed_terms).performClick();
        screen.findViewById(R.id.btn_login_out).performClick();
        // The confirm dialog's OK moves on to the agency search page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(CoreTestServer.await(() -> screen.findViewById(R.id.agency_search) != null));
        assertEquals(View.GONE, terms.getVisibility());
        assertEquals(screen.getString(R.string.search_agency), title(screen));

        ((EditText) screen.findViewById(R.id.search_edit)).setText("77");
        // Typing alone starts the search; no button is pressed.
        assertTrue(sent("/labor/search", "laborNo=77"));
        RecyclerView list = screen.findViewById(R.id.mRecycler);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 1
                && list.findViewById(R.id.tv_agency_name) != null));
        // measure(0, 0) passes UNSPECIFIED specs, and layout then fixes the bounds to 1080x1920.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(screen.getString(R.string.agency_name_, "Crew"),
                ((TextView) list.findViewById(R.id.tv_agency_name)).getText().toString());

        // Joining opens the WhatsApp form, titled host_application.
        list.findViewById(R.id.tv_agency_join).performClick();
        assertTrue(CoreTestServer.await(() -> screen.findViewById(R.id.edit_enter_whatsapp) != null));
        assertEquals(screen.getString(R.string.host_application), title(screen));
        ((EditText) screen.findViewById(R.id.edit_enter_whatsapp)).setText(" 5550101 ");
        // The padded number " 5550101 " is entered; the check below only needs 5550101 somewhere
        // in the request.
        screen.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        // laborId 31 comes from the search result, even though the search returned it as a string.
        assertTrue(sent("/labor/applyToJoin", "laborId=31", "5550101"));
        // the application now waits for the agency: its page offers to withdraw it
        assertTrue(CoreTestServer.await(() -> screen.findViewById(R.id.tv_agency_name) != null));
        assertEquals(screen.getString(R.string.agency_name_, "Crew"),
                ((TextView) screen.findViewById(R.id.tv_agency_name)).getText().toString());
    }

    @Test
    public void aPendingApplicationShowsTheWithdrawPageAndWithdrawingReturnsToTheTerms() throws Exception {
        // isInApplication true with application id 9 opens the withdraw page directly.
        answers.put("/labor/getMyApplyLabor", "{\"code\":200,\"data\":{\"name\":\"Crew\",\"laborNo\":77,"
                + "\"laborUserApplicationId\":9,\"isInApplication\":true}}");
        answers.put("/labor/withdrawApply", "{\"code\":200}");
        HostRegistActivity screen = Robolectric.buildActivity(HostRegistActivity.class).setup().get();
        assertTrue(CoreTestServer.await(() -> screen.findViewById(R.id.tv_agency_name) != null));
        assertEquals(screen.getString(R.string.agency_name_, "Crew"),
                ((TextView) screen.findViewById(R.id.tv_agency_name)).getText().toString());

        // On the withdraw page, tv_submit asks for confirmation before anything is sent.
        screen.findViewById(R.id.tv_submit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.withdraw_apply_content),
                ((TextView) ask.findViewById(R.id.tv_common_content)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        // The id 9 from getMyApplyLabor is the one withdrawn.
        assertTrue(sent("/labor/withdrawApply", "laborUserApplicationId=9"));
        View terms = screen.findViewById(R.id.layout_web_tip);
        // A successful withdraw goes back to the terms page, and the title stays host_application.
        assertTrue(CoreTestServer.await(() -> terms.getVisibility() == View.VISIBLE));
        assertEquals(screen.getString(R.string.host_application), title(screen));
    }
}
