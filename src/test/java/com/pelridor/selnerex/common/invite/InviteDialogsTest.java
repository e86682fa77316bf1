/*
 * Tests the invite dialogs as fragments on a BaseActivity against a mock server whose dispatcher
 * logs every path. A test shows a fragment, idles the main looper and finds it again by tag, then
 * acts on its views and waits until the expected path appears in the log. Teardown saves an empty
 * account, so the user signed in by one test does not carry over to the next.
 */
package com.pelridor.selnerex.common.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.invite.BeInvitedInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Inviting friends: the choice of link or code, the invite with coins, one's code, and the invitation received. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InviteDialogsTest {

    private MockWebServer server;
    /** Paths asked for; the invite service refuses (HTTP 500), the user service answers user 7. */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath());
                // Any path under /user/invite, including create and receiveInvitedReward, gets
                // HTTP 500.
                if (request.getPath().startsWith("/user/invite")) return new MockResponse().setResponseCode(500);
                // Every other path gets the same body, so any user lookup yields uid 7 with invite
                // code AB12CD.
                return new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\",\"avatar\":\"a.png\","
                        + "\"userInviteCode\":\"AB12CD\"}}");
            }
        });
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out for the tests after this one
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls until a logged path begins with the given prefix, so query strings do not matter;
     * returns CoreTestServer.await's result.
     */
    private boolean sent(String path) throws InterruptedException {
        return CoreTestServer.await(() -> sent.stream().anyMatch(p -> p.startsWith(path)));
    }

    /**
     * Idles first so the pending show transaction is committed before the fragment is looked up by
     * its tag.
     */
    private DialogFragment shown(String tag) {
        idle();
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** MineManager's invite: more coins than the purse holds can't be given; a refused invite keeps it open. */
    @Test
    public void inviteWithCoinsChecksThePurseAndStaysOpenWhenRefused() throws Exception {
        new InviteFriendFragment().show(host.getSupportFragmentManager(), "InviteFriendFragment");
        View view = shown("InviteFriendFragment").requireView();
        // No purse has been loaded, so the balance line shows 0.
        assertTrue(((TextView) view.findViewById(R.id.title1_sub)).getText().toString()
                .startsWith(host.getString(R.string.balance_prefix) + " 0"));
        EditText coins = view.findViewById(R.id.x_edittext);
        // 150 coins exceeds the balance of 0, so submit is disabled; 0 coins is within it and
        // enables submit.
        coins.setText("150");
        assertFalse(view.findViewById(R.id.submit).isEnabled());
        coins.setText("0");
        assertTrue(view.findViewById(R.id.submit).isEnabled());
        ((EditText) view.findViewById(R.id.x_edittext_2)).setText("Join us");
        // "Join us" is 7 characters, so the counter reads 7 over the maximum length.
        assertEquals("7/" + InviteFriendFragment.MAX_LENGTH, ((TextView) view.findViewById(R.id.limit)).getText().toString());

        view.findViewById(R.id.submit).performClick();
        // The create request is refused with HTTP 500.
        assertTrue(sent("/user/invite/create"));
        idle();
        // After the refusal the invite dialog stays open, so the user can try again.
        assertTrue(shown("InviteFriendFragment").getDialog().isShowing());
    }

    /** The choice sheet opens the code dialog, which shows the signed-in user's code and copies it. */
    @Test
    public void codeChoiceShowsTheOwnCodeAndCopiesIt() throws Exception {
        // Signs in as uid 7 and loads that user from the mock server, then waits for the user
        // info, which carries the code AB12CD shown by the code dialog.
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        DemoCache.saveCurrentAccountInfo(account);
        CoreManager.getCore(IUserCore.class).updateCurrentUserInfo(7);
        assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IUserCore.class).getCurrentUserInfo() != null));

        new InviteSelectionFragment().show(host.getSupportFragmentManager(), InviteSelectionFragment.TAG);
        DialogFragment selection = shown(InviteSelectionFragment.TAG);
        // Tapping the code choice opens InviteCodeFragment and dismisses the choice sheet.
        selection.requireView().findViewById(R.id.code).performClick();
        DialogFragment code = shown(InviteCodeFragment.TAG);
        assertNull(selection.getDialog());
        TextView text = code.requireView().findViewById(R.id.invite_code);
        assertEquals("AB12CD", text.getText().toString());

        // Copying puts the code on the clipboard and closes the code dialog.
        code.requireView().findViewById(R.id.copy).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AB12CD", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(code.getDialog());
    }

    /** MainActivity's notice of an invitation: who invited and the coins; accepting claims them. */
    @Test
    public void invitationShowsTheInviterAndAcceptingClaimsTheCoins() throws Exception {
        // The inviter's fields arrive as JSON strings: a nick, an id number 889 and 100 coins.
        BeInvitedInfo info = new Gson().fromJson("{\"nick\":\"Bo\",\"selnerexNo\":\"889\",\"goldNum\":\"100\"}",
                BeInvitedInfo.class);
        BeInvitedFragment.Companion.newInstance(info).show(host.getSupportFragmentManager(), "BeInvitedFragment");
        DialogFragment dialog = shown("BeInvitedFragment");
        View view = dialog.requireView();
        assertEquals("Bo", ((TextView) view.findViewById(R.id.nick)).getText().toString());
        assertEquals(host.getString(R.string.id_is, "889"), ((TextView) view.findViewById(R.id.id)).getText().toString());
        assertEquals(host.getString(R.string.invite_get_coin, "100"),
                ((TextView) view.findViewById(R.id.content)).getText().toString());

        view.findViewById(R.id.submit).performClick();
        // The claim path falls under /user/invite, so the server refuses it with HTTP 500.
        assertTrue(sent("/user/invite/receiveInvitedReward"));
        idle();
        // The notice closes after accepting even though the claim was refused.
        assertNull(dialog.getDialog());
    }
}
