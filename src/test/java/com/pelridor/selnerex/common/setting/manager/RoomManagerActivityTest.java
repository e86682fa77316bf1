/*
 * Checks the room manager screen, which builds its view from AvRoomDataManager's shared manager
 * list as it starts. Setup and teardown empty that list so no test sees another's managers. The
 * test opens one screen with no managers and a second after adding one member, and checks the
 * panel shown in each case.
 */
package com.pelridor.selnerex.common.setting.manager;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomManagerActivityTest {

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        // mRoomManagerList is shared state; clearing it here gives the first screen an empty list.
        AvRoomDataManager.get().mRoomManagerList.clear();
    }

    @After
    public void tearDown() {
        AvRoomDataManager.get().mRoomManagerList.clear();
    }

    @Test
    public void listsTheRoomsManagersByNameOrSaysThereAreNone() {
        RoomManagerActivity empty = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        // With no managers, the empty-state panel shows and the list panel is hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.room_ll_no_manager).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.room_ll_have_manager).getVisibility());

        ChatRoomMember member = new ChatRoomMember();
        member.setAccount("12");
        member.setNick("Ann");
        // Added before the second screen is built, since the screen reads the list only as it
        // starts.
        AvRoomDataManager.get().mRoomManagerList.add(member);
        RoomManagerActivity screen = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        // The count line is the formatted string for 1 manager.
        assertEquals(screen.getString(R.string.room_manager_count_login2, 1),
                ((TextView) screen.findViewById(R.id.room_tb_manager_count)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.room_ll_have_manager).getVisibility());
        // The grid's adapter holds the members' nicks, so the first item is "Ann".
        assertEquals("Ann", ((GridView) screen.findViewById(R.id.room_tb_manager_gridview)).getAdapter().getItem(0));
    }
}
