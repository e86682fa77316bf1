/*
 * Checks the user profile page against a mock server that routes requests by path prefix. Each
 * test first loads users into the user core's cache with requestUserInfo and waits until the cache
 * holds them. Only then does it attach the page with that user id and read the page's text views.
 * The first test checks the fields that come from the profile and info responses. The second test
 * opens pages for two users, each with its own answers. It then posts a RefreshProfileEventBean
 * for one user on EventBus and checks that only that user's page takes the new bio.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.user.event.RefreshProfileEventBean;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.selnerex.base_core.coremanager.CoreManager;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A user's profile page of the user info pager, opened for a user the app has already loaded. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatumPageFragmentTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // "/user/center/getProfile" also starts with "/user/center/get". The longer prefix
                // is therefore checked first, so profile requests get the profile body and not the
                // info body.
                String path = request.getPath();
                if (path.startsWith("/user/center/getProfile")) {
                    // The test expects gender 2 to show as the female string, joinDays 12 as "12 "
                    // followed by the days string, and selnerexNo 5042 as the shown id.
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"nick\":\"Mia\",\"gender\":2,\"joinDays\":12,"
                            + "\"userLevel\":7,\"age\":\"25\",\"selnerexNo\":5042}}");
                }
                if (path.startsWith("/user/center/get")) {
                    // The bio comes from userDesc in this info body, not from the profile body.
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":42,\"nick\":\"Mia\",\"userDesc\":\"Hello there\"}}");
                }
                // Any other path is refused with code 500.
                return new MockResponse().setBody("{\"code\":500,\"message\":\"no\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUsersProfileFromTheServer() throws Exception {
        // The page is opened for a user the cache already holds, so the cache wait must pass
        // before open is called.
        IUserCore users = CoreManager.getCore(IUserCore.class);
        users.requestUserInfo(42);
        assertTrue(CoreTestServer.await(() -> users.getCacheUserInfoByUid(42, false) != null));

        FragmentActivity activity = open(42);
        shadowOf(Looper.getMainLooper()).idle();

        // The name arrives asynchronously, so the test waits for it. The other fields are then
        // read without waiting, so they are expected to be filled by the time the name is.
        assertTrue(CoreTestServer.await(() -> "Mia".equals(text(activity, R.id.tv_user_name_text))));
        assertEquals("5042", text(activity, R.id.tv_user_id_text));
        assertEquals(activity.getString(R.string.female), text(activity, R.id.tv_gender_text));
        assertEquals("12 " + activity.getString(R.string.days), text(activity, R.id.tv_join_days_text));
        // Neither response has a country, so the page shows the not_fill placeholder.
        assertEquals(activity.getString(R.string.not_fill), text(activity, R.id.tv_country_text));
        assertEquals("Hello there", text(activity, R.id.tv_bio_text));
    }

    /**
     * Attaches the page with the given user id under "userId" and returns at once, without idling.
     * Callers idle the looper or await before reading the page.
     */
    private static FragmentActivity open(long userId) {
        DatumPageFragment page = new DatumPageFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        page.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return activity;
    }

    @Test
    public void aPageKeepsItsUsersProfileAndBadgesWhenAnotherUsersPageGetsTheirs() throws Exception {
        // Replaces the setUp routing with answers that depend on the requested uid. User 42 is
        // "Mia" with two badges; any other uid is "Leo" with one badge.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/user/center/getProfile")) {
                    // If queryUid is missing, queryParameter returns null, the check is false, and
                    // the answer is "Leo".
                    boolean mia = "42".equals(request.getRequestUrl().queryParameter("queryUid"));
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"nick\":\"" + (mia ? "Mia" : "Leo") + "\"}}");
                }
                if (path.startsWith("/medal/use/list")) {
                    String badge = "{\"medalId\":\"1\",\"medalPicUrl\":\"\"}";
                    boolean mia = "42".equals(request.getRequestUrl().queryParameter("uid"));
                    // For uid=42 the list holds two copies of the badge, and for uid=43 it holds
                    // one.
                    return new MockResponse().setBody("{\"code\":200,\"data\":[" + badge + (mia ? "," + badge : "") + "]}");
                }
                if (path.startsWith("/user/center/get")) {
                    // The uid that was asked for is echoed back, so the cache entries for 42 and
                    // 43 each carry their own uid.
                    return new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":"
                            + request.getRequestUrl().queryParameter("queryUid") + "}}");
                }
                return new MockResponse().setBody("{\"code\":500,\"message\":\"no\"}");
            }
        });
        IUserCore users = CoreManager.getCore(IUserCore.class);
        users.requestUserInfo(42);
        users.requestUserInfo(43);
        assertTrue(CoreTestServer.await(() -> users.getCacheUserInfoByUid(42, false) != null
                && users.getCacheUserInfoByUid(43, false) != null));

        FragmentActivity mias = open(42);
        ViewGroup miasBadges = mias.findViewById(R.id.ll_image_list);
        // Mia's page must have two badge views and her name before Leo's page is opened.
        assertTrue(CoreTestServer.await(() -> miasBadges.getChildCount() == 2 && "Mia".equals(text(mias, R.id.tv_user_name_text))));
        FragmentActivity others = open(43);
        ViewGroup othersBadges = others.findViewById(R.id.ll_image_list);
        assertTrue(CoreTestServer.await(() -> othersBadges.getChildCount() == 1 && "Leo".equals(text(others, R.id.tv_user_name_text))));
        // These are read again after Leo's page has loaded, to show that his responses did not
        // change what Mia's page shows.
        assertEquals(2, miasBadges.getChildCount());
        assertEquals("Mia", text(mias, R.id.tv_user_name_text));

        // Leo saves his profile: his edit screen posts his info
        UserInfo leo = users.getCacheUserInfoByUid(43, false);
        // Sets the bio on the info taken from the cache for user 43, and that object is then
        // posted as the event.
        leo.setUserDesc("Leo here");
        EventBus.getDefault().post(new RefreshProfileEventBean(leo));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Leo here", text(others, R.id.tv_bio_text));
        // Mia's info response had no userDesc, so her bio staying not_fill shows that the event
        // for user 43 changed only Leo's page.
        assertEquals(mias.getString(R.string.not_fill), text(mias, R.id.tv_bio_text));
    }
}
