/*
 * Opens the public chat hall and checks that its title bar is visible and that no wait counter
 * shows at first. Sending a line must clear the input, show the counter at the manager's waiting
 * time and disable the send button. The main looper is idled after setup and again in tearDown, so
 * queued work runs before the views are read and before the server stops.
 */
package com.pelridor.selnerex.common.ui.find.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.room.publicchatroom.PublicChatRoomManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatHallActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    @Test
    public void theHallShowsItsTitleAndASentLineStartsTheWait() {
        ActivityController<ChatHallActivity> controller = Robolectric.buildActivity(ChatHallActivity.class).setup();
        ChatHallActivity screen = controller.get();
        // Idling runs what setup posted to the main thread before any visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_bar).getVisibility());
        TextView countDown = screen.findViewById(R.id.tv_count_down);
        assertEquals(View.GONE, countDown.getVisibility());

        EditText input = screen.findViewById(R.id.input_edit);
        input.setText("hello hall");
        screen.findViewById(R.id.input_send).performClick();
        // Nothing is idled between the click and these checks, so clearing the input, showing the
        // counter and disabling the button all happen within the click itself.
        assertEquals("", input.getText().toString());
        assertEquals(View.VISIBLE, countDown.getVisibility());
        assertEquals(String.valueOf(PublicChatRoomManager.WAITING_TIME), countDown.getText().toString());
        assertFalse(screen.findViewById(R.id.input_send).isEnabled());
        // The activity is destroyed inside the test, so its lifecycle ends before tearDown idles
        // the looper and stops the server.
        controller.destroy();
    }
}
