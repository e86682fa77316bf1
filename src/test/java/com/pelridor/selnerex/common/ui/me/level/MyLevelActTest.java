/*
 * Robolectric tests of MyLevelAct, with a local server that answers only the paths put in answers
 * and refuses every other request with HTTP 500. They check the screen's fixed parts and its back
 * button, the microphone permissions asked for when the user presses a room-creation task, and the
 * toast that shows a refused level fetch's message.
 */
package com.pelridor.selnerex.common.ui.me.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class MyLevelActTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; any not in answers is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Concurrent, because the server reads it from its own threads.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void showsTheLevelTitleAndTheFourPrivilegesAndBackCloses() {
        // Opened with a plain intent, so no extras are involved.
        MyLevelAct screen = ScreenWait.open(MyLevelAct.class, h -> h.startActivity(new Intent(h, MyLevelAct.class)));
        assertEquals(screen.getString(R.string.level), ((TextView) screen.findViewById(R.id.mTvTitleName)).getText().toString());
        androidx.recyclerview.widget.RecyclerView privileges = screen.findViewById(R.id.mRecyclerPrivileges);
        // Nothing is put in answers for this test, so every request is refused; the four privilege
        // rows are therefore there even without any reply.
        assertEquals(4, privileges.getAdapter().getItemCount());

        screen.findViewById(R.id.mLlBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCreateRoomTaskAsksForTheMicrophoneOnly() throws Exception {
        // One daily task that is not done yet (missionStatus 0), whose scheme leads to room
        // creation.
        answers.put("/task/daily/list", "{\"code\":200,\"data\":[{\"missionName\":\"Open a room\",\"exp\":5,"
                + "\"missionStatus\":0,\"limitType\":1,\"androidScheme\":\"fapp://room/create\"}]}");
        MyLevelAct screen = ScreenWait.open(MyLevelAct.class, h -> h.startActivity(new Intent(h, MyLevelAct.class)));
        RecyclerView tasks = screen.findViewById(R.id.mRecyclerTasks);
        // Waits for the row to be laid out, since the task list arrives from the server after the
        // screen opens.
        assertTrue(ScreenWait.until(() -> tasks.getChildCount() == 1));

        tasks.getChildAt(0).findViewById(R.id.tvTaskStatus).performClick();
        // Compared as sets, so the order in which the two permissions are asked does not matter,
        // but any extra or missing permission fails the check.
        assertEquals(new HashSet<>(Arrays.asList("android.permission.READ_MEDIA_AUDIO", "android.permission.RECORD_AUDIO")),
                new HashSet<>(Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions)));
    }

    @Test
    public void aRefusedLevelFetchShowsTheServersMessage() throws Exception {
        // A refusal with code 1401: the toast must show the server's message text exactly as sent.
        answers.put("/level/exeperience/get", "{\"code\":1401,\"message\":\"Level is not available\"}");
        ScreenWait.open(MyLevelAct.class, h -> h.startActivity(new Intent(h, MyLevelAct.class)));
        assertTrue(ScreenWait.until(() -> ShadowToast.showedToast("Level is not available")));
    }
}
