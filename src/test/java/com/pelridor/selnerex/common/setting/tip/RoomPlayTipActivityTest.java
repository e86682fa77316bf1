/*
 * Checks that the play tip screen shows the current room's play info in its text field. The room
 * is set before the screen is built, and teardown clears the current room.
 */
package com.pelridor.selnerex.common.setting.tip;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomPlayTipActivityTest {

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
    }

    @After
    public void tearDown() {
        // Clears the current room so later tests do not open screens against room 77.
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
    }

    @Test
    public void showsTheCurrentRoomsPlayTip() {
        RoomInfo room = new RoomInfo();
        room.setRoomId(77);
        room.setPlayInfo("Guess the song");
        // Set before the screen is built, because the field is filled as the screen starts.
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
        RoomPlayTipActivity screen = Robolectric.buildActivity(RoomPlayTipActivity.class).setup().get();
        assertEquals("Guess the song", ((EditText) screen.findViewById(R.id.room_et_play_text)).getText().toString());
    }
}
