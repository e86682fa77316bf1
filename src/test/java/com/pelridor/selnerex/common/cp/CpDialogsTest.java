/*
 * Robolectric tests for the CP invitation dialog and the CP list dialog, run against a
 * MockWebServer whose dispatcher answers by path prefix. A purse query reports 100 gold. The
 * invite info has two users and one gift priced 500. The CP list answers with whatever `cpList`
 * holds at that moment, and every other path gets a 500. Each request path is appended to `sent`,
 * so a test can snapshot its size and inspect only the calls made after that point. `setUp` starts
 * the server and a host activity; `tearDown` clears the shared CP info, drains the main looper,
 * then stops the server.
 */
package com.pelridor.selnerex.common.cp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.cp.CpViewModel;
import com.pelridor.xchat_core.cp.SharedCpInfoLiveData;
import com.pelridor.xchat_core.pay.IPayCore;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The CP invitation (a gift offered to the other user) and the CP list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CpDialogsTest {

    private MockWebServer server;
    /**
     * Filled on the server's dispatch thread and read on the test thread, hence a copy-on-write
     * list that can be streamed while requests still arrive.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /** What the CP list request answers. */
    private volatile String cpList = "{\"code\":200,\"data\":{\"list\":[]}}";
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                sent.add(path);
                // The balance of 100 is below the only gift's price of 500, which sets up the
                // too-dear case in the invite test.
                if (path.startsWith("/purse/query")) return new MockResponse().setBody("{\"code\":200,\"data\":{\"goldNum\":100}}");
                if (path.startsWith("/user/cp/invite/info"))
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"leUser\":{\"uid\":7,\"nick\":\"Ann\"},"
                            + "\"riUser\":{\"uid\":9,\"nick\":\"Bo\"},\"cpGifts\":[{\"giftId\":3,\"goldPrice\":500}]}}");
                if (path.startsWith("/user/cp/list")) return new MockResponse().setBody(cpList);
                // Any path not matched above fails with a 500 instead of returning a body the code
                // might parse.
                return new MockResponse().setResponseCode(500);
            }
        });
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        SharedCpInfoLiveData.getInstance().data.setValue(null); // the shared page info outlives the test
        // Runs main-looper work still queued by the dialogs before the server they may call is
        // stopped.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /** The other user's name is asked; a gift dearer than the purse opens the recharge panel, nothing is sent. */
    @Test
    public void inviteNamesTheOtherUserAndAGiftTooDearOpensRecharge() throws Exception {
        // The wallet must be loaded before the dialog opens, so that submit has a balance to
        // compare the gift price against.
        IPayCore pay = CoreManager.getCore(IPayCore.class);
        pay.getWalletInfoOfSelf();
        assertTrue(CoreTestServer.await(() -> pay.getCurrentWalletInfo() != null));
        // Invites uid 9; the answer lands in the shared CP info, and the dialog is shown only once
        // that holds a value.
        new CpViewModel(RuntimeEnvironment.getApplication()).inviteCpInfo("9");
        assertTrue(CoreTestServer.await(() -> SharedCpInfoLiveData.getInstance().data.getValue() != null));

        CpInviteDialog dialog = new CpInviteDialog();
        dialog.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        assertEquals(host.getString(R.string.cp_invite_to_be, "Bo"), ((TextView) view.findViewById(R.id.title)).getText().toString());
        // One entry in `cpGifts` gives exactly one gift row.
        assertEquals(1, ((RecyclerView) view.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // Snapshots the topmost dialog and the request count, so the checks below see only what
        // the submit click caused.
        Dialog before = ShadowDialog.getLatestDialog();
        int requests = sent.size();
        view.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertNotSame(before, recharge);
        // the recharge panel (whether it stays open then depends on the store connection and the server's list)
        assertNotNull(recharge.findViewById(R.id.mRecycler));
        // Price 500 against 100 gold: no request whose path mentions a gift may follow the click.
        assertTrue(sent.subList(requests, sent.size()).stream().noneMatch(p -> p.contains("gift")));
        recharge.dismiss();
    }

    /**
     * Opens the list for uid 9 through the `KEY_UID` argument and idles, so the dialog's view
     * exists when this returns.
     */
    private CpListDialog openList() {
        CpListDialog dialog = new CpListDialog();
        Bundle args = new Bundle();
        args.putString(CpListDialog.KEY_UID, "9");
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void listShowsTheUsersCpsAndClosesWhenThereAreNone() throws Exception {
        cpList = "{\"code\":200,\"data\":{\"list\":[{\"leUser\":{\"uid\":9,\"nick\":\"Bo\"},\"riUser\":{\"uid\":5,\"nick\":\"Cy\"}}]}}";
        CpListDialog dialog = openList();
        RecyclerView list = dialog.getView().findViewById(R.id.recyclerView);
        assertTrue(CoreTestServer.await(() -> list.getAdapter().getItemCount() == 1));
        // The uid from the arguments must reach the server as `queryUid=9`.
        assertTrue(sent.stream().anyMatch(p -> p.startsWith("/user/cp/list") && p.contains("queryUid=9")));
        // Dismissing and idling first lets the second list open on a fragment manager with no
        // earlier dialog left.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        cpList = "{\"code\":200,\"data\":{\"list\":[]}}";
        CpListDialog empty = openList();
        // With an empty list, the dialog dismisses itself, which leaves `getDialog()` null.
        assertTrue(CoreTestServer.await(() -> empty.getDialog() == null));
    }
}
