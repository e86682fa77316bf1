/*
 * Drives the profile edit form through the app's own launch helper and checks the new-user layout,
 * the country row and the save flow. The scripted server records each request into sent and
 * answers the /user/ route with a fixed profile for uid 7 named Ann. The save test signs in uid 7
 * and waits until that profile is cached before it opens the form. tearDown signs out again and
 * stops the server.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserInfoModifyActivity2Test {

    /**
     * Filled by the server with every request it receives, then matched through
     * CoreTestServer.sent.
     */
    private final List<String> sent = new ArrayList<>();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The single route returns uid 7 with nick Ann, the reply the save test waits for after
        // requesting uid 7.
        server = CoreTestServer.start(sent, Collections.singletonMap("/user/",
                "{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\",\"avatar\":\"http://a/7.png\"}}"));
        // ButterKnife's click guard is static; a click left unreleased by an earlier test would swallow ours
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // A null target works because the field is static; setting it true lets this test's first
        // performClick through.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() throws Exception {
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out again for the tests after this one
        CoreTestServer.stop(server);
    }

    /**
     * Launches through UIHelper.showUserInfoEdit from a throwaway activity and replays the started
     * intent, so the isNew extra comes from the real helper rather than being built here.
     */
    private static UserInfoModifyActivity2 open(boolean isNew) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showUserInfoEdit(from, isNew);
        return Robolectric.buildActivity(UserInfoModifyActivity2.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aNewUsersFormHidesTheCountryAndCountsTheNameLength() {
        UserInfoModifyActivity2 screen = open(true);
        // A new user sees the modify-data label on the confirm button and no country section.
        assertEquals(screen.getString(R.string.modify_user_data_btn),
                ((TextView) screen.findViewById(R.id.edit_my_info_tv_ok_btn)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_country).getVisibility());

        ((EditText) screen.findViewById(R.id.clear_edit_name)).setText("Ann");
        // The counter shows typed length over a limit of 24, so three letters give 3/24.
        assertEquals("3/24", ((TextView) screen.findViewById(R.id.tv_userName_len)).getText().toString());
    }

    @Test
    public void theCountryRowOpensTheCountryList() {
        UserInfoModifyActivity2 screen = open(false);
        // For an existing user the country section is shown and its row takes the click.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_country).getVisibility());
        screen.findViewById(R.id.rl_country_layout).performClick();
        assertEquals(CountryChooseActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksToSaveAndSendsTheNewName() throws Exception {
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        // Saving needs a signed-in uid with a cached profile; the wait lasts until the /user/
        // reply has been stored as the login user's info.
        DemoCache.saveCurrentAccountInfo(account);
        CoreManager.getCore(IUserCore.class).requestUserInfo(7);
        assertTrue(CoreTestServer.await(() -> CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null));
        UserInfoModifyActivity2 screen = open(false);
        ((EditText) screen.findViewById(R.id.clear_edit_name)).setText("Bo");

        // Confirm first opens a question dialog, and the test sends nothing until its OK button is
        // pressed.
        screen.findViewById(R.id.edit_my_info_tv_ok_btn).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Save your profile changes?", ((TextView) ask.findViewById(R.id.message)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        // The update must reach /user/v2/update carrying the edited nick Bo.
        assertTrue(CoreTestServer.sent(sent, "/user/v2/update", "nick=Bo"));
    }
}
