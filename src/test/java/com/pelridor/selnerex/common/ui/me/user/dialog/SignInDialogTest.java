/*
 * Exercises two daily sign-in dialogs against a scripted server that serves a fixed week, accepts
 * the sign-in and returns level data, then checks the reward popup. Each request's path and body
 * is logged in sent before routing, and any other path gets HTTP 500. Dialogs are found by
 * fragment tag, sign for the sign dialog and signIn for the reward popup, and are waited on until
 * their Dialog is showing. The second test signs in uid 7 and resets the cores before building its
 * dialog. tearDown signs out, drains the main looper and stops the server.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.level.MyLevelV2Activity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.auth.AccountInfo;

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

/** The daily sign-in, opened as MyLevelAct does, then its reward popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignInDialogTest {

    /** A week whose Wednesday can be signed; its rewards are a 7-day goods (id 5) and experience. */
    private static final String WEEK;

    static {
        // Builds seven days: days 1 and 2 are signed, day 3 is the only one to sign, and days 4 to
        // 7 are neither; for example i = 3 yields isSign 0 and isToSign 1. Every day lists the
        // same three rewards: goods 5 for 7 days, experience 6, and goods 8 for 3 days.
        StringBuilder days = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            // A comma goes before every day except the first, which keeps the JSON array valid.
            if (i > 1) days.append(',');
            days.append("{\"dayId\":").append(i).append(",\"isSign\":").append(i < 3 ? 1 : 0)
                    .append(",\"isToSign\":").append(i == 3 ? 1 : 0).append(",\"day7Exp\":10,\"rewardList\":[")
                    .append("{\"id\":\"5\",\"rewardType\":\"GOODS\",\"goodsDay\":\"7\",\"goodsIcon\":\"\"},")
                    .append("{\"id\":\"6\",\"rewardType\":\"EXP\"},{\"id\":\"8\",\"rewardType\":\"GOODS\",\"goodsDay\":\"3\"}]}");
        }
        WEEK = "{\"code\":200,\"data\":{\"isSignIn\":0,\"list\":[" + days + "]}}";
    }

    private MockWebServer server;
    /**
     * Written from the server's thread and read by the test, hence a copy-on-write list.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Each entry is the path, a space, then the body, so sent(part) can match a
                // parameter in either place.
                sent.add(path + " " + request.getBody().readUtf8());
                if (path.startsWith("/user/sign/list")) return new MockResponse().setBody(WEEK);
                if (path.startsWith("/user/sign/in"))
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"giftId\":5,\"random_exp\":30,\"signNum\":4}}");
                if (path.startsWith("/level/exeperience/get"))
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":\"7\",\"level\":3,"
                            + "\"userExp\":\"30\",\"nextExp\":\"120\",\"levelExp\":\"0\"}}");
                return new MockResponse().setResponseCode(500);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        DemoCache.saveCurrentAccountInfo(new AccountInfo()); // signed out for the tests after this one
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * True once any logged request contains part before CoreTestServer.await gives up.
     */
    private boolean sent(String part) throws InterruptedException {
        return CoreTestServer.await(() -> sent.stream().anyMatch(s -> s.contains(part)));
    }

    /**
     * Polls until a fragment under tag is found with a showing Dialog. The one-element array
     * carries the last lookup out of the lambda, so if the wait runs out the result may be null or
     * not showing.
     */
    private static DialogFragment shown(FragmentActivity host, String tag) throws InterruptedException {
        DialogFragment[] found = new DialogFragment[1];
        CoreTestServer.await(() -> {
            found[0] = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
            return found[0] != null && found[0].getDialog() != null && found[0].getDialog().isShowing();
        });
        return found[0];
    }

    /** The reward popup lists the goods signed for and the experience, and opens the level page. */
    private static void checkReward(FragmentActivity host) throws InterruptedException {
        // The reward popup is looked up under the signIn tag.
        DialogFragment reward = shown(host, "signIn");
        assertNotNull(reward);
        View view = reward.getView();
        assertTrue(((TextView) view.findViewById(R.id.tv_reward_day)).getText().toString().contains("4"));
        ViewGroup awards = view.findViewById(R.id.sign_regular_award_layout);
        // Two award rows are expected even though each day lists three rewards.
        assertEquals(2, awards.getChildCount());
        // Level 3 from the experience reply is appended straight after the stringLv text.
        assertEquals(host.getString(R.string.stringLv) + 3,
                ((TextView) view.findViewById(R.id.sign_tv_current_level)).getText().toString());

        // The button must open MyLevelV2Activity, and the popup then closes.
        view.findViewById(R.id.mBtnSign).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyLevelV2Activity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CoreTestServer.await(() -> reward.getDialog() == null));
    }

    @Test
    public void loadsTheWeekSignsTheOpenDayAndShowsTheReward() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance gets null here, so the week has to come from /user/sign/list; the sign
        // button is therefore waited on until it is visible.
        SignInDialog.newInstance(null).show(host.getSupportFragmentManager(), "sign");
        SignInDialog dialog = (SignInDialog) shown(host, "sign");
        TextView sign = dialog.getView().findViewById(R.id.mBtnSign);
        assertTrue(CoreTestServer.await(() -> sign.getVisibility() == View.VISIBLE));
        // An open day makes the button read the claim label.
        assertEquals(host.getString(R.string.claim), sign.getText().toString());

        sign.performClick();
        // Day 3, the only isToSign day, is sent as sid=3.
        assertTrue(sent("sid=3"));
        checkReward(host);
        // After the reward flow the sign dialog itself has closed as well.
        assertTrue(CoreTestServer.await(() -> dialog.getDialog() == null));
    }

    @Test
    public void secondStyleSignsWithTheWeekItWasGiven() throws Exception {
        AccountInfo account = new AccountInfo();
        account.setUid(7);
        account.setAccess_token("token");
        DemoCache.saveCurrentAccountInfo(account);
        CoreTestServer.resetCores(); // the sign-in core reads the account when it is made
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only WEEK's data object is parsed into SignDataBean and handed to the dialog, and the
        // button is checked as visible straight away, with no wait.
        com.pelridor.xchat_core.sign.bean.SignDataBean week = new com.google.gson.Gson().fromJson(
                new com.google.gson.JsonParser().parse(WEEK).getAsJsonObject().get("data"),
                com.pelridor.xchat_core.sign.bean.SignDataBean.class);
        SignInDialog2.newInstance(week).show(host.getSupportFragmentManager(), "sign");
        SignInDialog2 dialog = (SignInDialog2) shown(host, "sign");
        TextView sign = dialog.getView().findViewById(R.id.mBtnSign);
        assertEquals(View.VISIBLE, sign.getVisibility());

        sign.performClick();
        // Signing sends the same day 3 and brings up the reward popup under signIn.
        assertTrue(sent("sid=3"));
        assertNotNull(shown(host, "signIn"));
    }
}
