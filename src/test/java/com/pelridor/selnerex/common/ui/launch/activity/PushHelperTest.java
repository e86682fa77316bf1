/*
 * Tests PushHelper.parseIntent, which reads a tapped push in one of two forms. One is a JSON
 * payload string. The other is a list of IM messages under the SDK's notify-content key, whose
 * push payload is used. The skiptype in it picks the screen that is started from the host
 * activity. tap() wraps a payload, dispatches it, drains the main looper and returns the intent
 * that was started, or null. setUp forces MainActivity's static isCreate flag to false to model a
 * cold start, and tearDown restores it. The main page opens only while that flag is false.
 */
package com.pelridor.selnerex.common.ui.launch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.IMMessageImpl;
import com.pelridor.selnerex.common.ovo.OvoVideoActivity;
import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.ui.MainActivity;
import com.pelridor.selnerex.common.ui.me.follow.FollowingActivity;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.selnerex.base_core.BasicConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

/** A tapped push (offline payload or online IM message) opens the screen its skiptype names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushHelperTest {

    private MockWebServer server;
    private Activity host;
    /**
     * The flag's value before the test, put back in tearDown so other tests in the JVM see it
     * unchanged.
     */
    private boolean mainWasCreated;

    @Before
    public void setUp() throws Exception {
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        AvRoomDataManager.get().clearCurrentRoomInfo("test");
        server = CoreTestServer.start();
        mainWasCreated = MainActivity.isCreate();
        setMainCreated(false); // no main page yet, as at a cold start from the notification
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        setMainCreated(mainWasCreated);
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private static void setMainCreated(boolean created) throws ReflectiveOperationException {
        // isCreate is a static field set through reflection; the null receiver in setBoolean works
        // because the field is static.
        Field f = MainActivity.class.getDeclaredField("isCreate");
        f.setAccessible(true);
        f.setBoolean(null, created);
    }

    private Intent tap(String payload) {
        Intent push = new Intent();
        push.putExtra("payload", payload);
        PushHelper.parseIntent(host, push);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns. Several taps in one test therefore
        // each see only what their own dispatch started, or null.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void eachSkipTypeOpensItsScreen() {
        // Here data is a JSON string nested inside the payload, with its own escaped quotes. Its
        // roomUid 1539 comes back as a long extra. The other skiptypes below send data as an
        // object.
        Intent room = tap("{\"skiptype\":2,\"data\":\"{\\\"roomUid\\\":\\\"1539\\\"}\"}");
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1539L, room.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));

        Intent web = tap("{\"skiptype\":3,\"data\":{\"url\":\"https://h5.example/event\"}}");
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.example/event", web.getStringExtra("url"));

        // The top-level senderID "acc9", not the one inside data, becomes the chat's account
        // extra.
        Intent chat = tap("{\"skiptype\":4,\"senderID\":\"acc9\",\"data\":{\"senderID\":\"other\"}}");
        assertEquals("com.netease.nim.uikit.session.activity.P2PMessageActivity", chat.getComponent().getClassName());
        assertEquals("acc9", chat.getStringExtra("account"));

        // Skiptypes 5 and 6 both open FollowingActivity, with a type extra of 2 and 1.
        Intent fans = tap("{\"skiptype\":5}");
        assertEquals(FollowingActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(2, fans.getIntExtra("type", 0));
        assertEquals(1, tap("{\"skiptype\":6}").getIntExtra("type", 0));

        Intent call = tap("{\"skiptype\":8,\"data\":{\"initiateId\":\"55\"}}");
        assertEquals(OvoVideoActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("55", call.getStringExtra("initiateId"));
    }

    @Test
    public void mainUnknownAndEmptyPayloadsOpenTheMainPageOnlyWhenItIsNotThere() throws Exception {
        // Skiptype 1, an unknown 99 and an empty payload all fall back to the main page while it
        // is not created.
        assertEquals(MainActivity.class.getName(), tap("{\"skiptype\":1}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), tap("{\"skiptype\":99}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), tap("").getComponent().getClassName());

        setMainCreated(true);
        // Once the main page is flagged as created, skiptype 1 starts nothing.
        assertNull(tap("{\"skiptype\":1}"));
    }

    @Test
    public void aTapWhileTheMainPageIsThereIsDispatchedInPlace() throws Exception {
        setMainCreated(true);
        // With the main page flagged as created, the payload goes through NimMiddleActivity
        // instead of the splash. The following screen is started from the middle screen itself,
        // which then finishes.
        Intent tap = new Intent(host, NimMiddleActivity.class).putExtra("payload", "{\"skiptype\":5}");
        NimMiddleActivity middle = Robolectric.buildActivity(NimMiddleActivity.class, tap).setup().get();
        Intent next = shadowOf(middle).getNextStartedActivity();
        assertEquals(FollowingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(middle.isFinishing());
    }

    @Test
    public void aPushMissingWhatItNeedsOpensNothing() {
        // Each of these starts nothing: a blank url, a call without initiateId, text that is not
        // JSON, and an intent with no payload at all.
        assertNull(tap("{\"skiptype\":3,\"data\":{\"url\":\" \"}}"));
        assertNull(tap("{\"skiptype\":8,\"data\":{}}"));
        assertNull(tap("not json"));
        PushHelper.parseIntent(host, new Intent());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void anOnlinePushUsesTheFirstMessagesPayload() {
        IMMessageImpl msg = new IMMessageImpl("acc9", SessionTypeEnum.P2P, MsgTypeEnum.text);
        // The message's payload map holds skiptype 5, so the expected result matches the fans case
        // above.
        msg.setPushPayload(Collections.singletonMap("skiptype", 5));
        ArrayList<IMMessageImpl> messages = new ArrayList<>(Collections.singletonList(msg));
        // The message list is added as a serializable extra under the key the SDK uses for
        // notification content.
        Intent push = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        // No looper idling follows, so this dispatch starts the screen synchronously.
        PushHelper.parseIntent(host, push);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FollowingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }
}
