/*
 * Checks that a notification click reopens the current room through EmptyActivity, and does
 * nothing when no room is current. In the first test the click starts EmptyActivity. Building that
 * screen from the same intent makes it start AVRoomActivity with the room's uid and finish itself.
 * tearDown clears the current room, because AvRoomDataManager is shared between tests.
 */
package com.pelridor.selnerex.common.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pelridor.selnerex.common.room.AVRoomActivity;
import com.pelridor.selnerex.common.ui.EmptyActivity;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class NotificationClickReceiverTest {

    @After
    public void tearDown() {
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
    }

    @Test
    public void aClickReopensTheCurrentRoomThroughTheEmptyScreen() {
        Application app = RuntimeEnvironment.getApplication();
        RoomInfo room = new RoomInfo();
        room.setUid(4242L);
        // The uid 4242 is what must reach AVRoomActivity's EXTRA_ROOM_UID two screens later.
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);

        // The intent carries nothing; the room comes only from AvRoomDataManager.
        new NotificationClickReceiver().onReceive(app, new Intent());
        Intent empty = shadowOf(app).getNextStartedActivity();
        assertEquals(EmptyActivity.class.getName(), empty.getComponent().getClassName());

        // Building EmptyActivity from the intent the receiver started runs its start-up, which
        // must forward to the room and finish.
        EmptyActivity screen = Robolectric.buildActivity(EmptyActivity.class, empty).setup().get();
        Intent room2 = shadowOf(screen).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room2.getComponent().getClassName());
        assertEquals(4242L, room2.getLongExtra(AVRoomActivity.EXTRA_ROOM_UID, 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutACurrentRoomAClickOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        new NotificationClickReceiver().onReceive(app, new Intent());
        // The push receiver is also expected to start no screen while no room is current.
        new MyMessageReceiver().onReceive(app, new Intent("push"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
