/*
 * Opens the room top card time screen with a card position extra, against a server that refuses
 * every request. It checks the title and waits until the screen has sent at least one request. It
 * then shows that confirm with no day picked leaves the screen open, while back finishes it.
 */
package com.pelridor.selnerex.common.ui.me.shopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class RoomTopCardTimeActTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; every one is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // An empty answers map means every request gets HTTP 500, so no day is ever loaded or
        // selected.
        server = CoreTestServer.start(sent, Collections.emptyMap());
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    @Test
    public void asksForTheCardsDaysAndConfirmWithoutADayKeepsTheScreen() throws Exception {
        // The starter is given a host activity h and starts the screen with EXTRA_CARD_POSITION
        // set to 2.
        RoomTopCardTimeAct screen = ScreenWait.open(RoomTopCardTimeAct.class, h -> h.startActivity(
                new Intent(h, RoomTopCardTimeAct.class).putExtra(RoomTopCardTimeAct.EXTRA_CARD_POSITION, 2)));
        assertEquals(screen.getString(R.string.room_select_time),
                ((TextView) screen.findViewById(R.id.mTvTitleName)).getText().toString());
        // At least one request must be recorded, even though each is refused.
        assertTrue(CoreTestServer.await(() -> !sent.isEmpty()));

        screen.findViewById(R.id.mTvConfirm).performClick();
        // With no day chosen, confirm does not finish the screen; only the back control below
        // does.
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.mLlBack).performClick();
        assertTrue(screen.isFinishing());
    }
}
