package com.pelridor.selnerex.common.room.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.avroom.fragment.OnlineUserFragment;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockWebServer;

/** The room's list panels (contribution list, online members), opened from the room's header as RoomWorkManager does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class ListDataDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        RoomInfo room = new RoomInfo();
        room.setUid(5);
        room.setRoomId(7707); // a chat room no other test has entered, as in a fresh process
        AvRoomDataManager.get().setCurrentRoomInfo("test", room);
    }

    @After
    public void tearDown() throws Exception {
        ListDataDialog.dismissAll();
        shadowOf(Looper.getMainLooper()).idle();
        AvRoomDataManager.get().setCurrentRoomInfo("test", null);
        CoreTestServer.stop(server);
    }

    @Test
    public void theContributionListOpensOnTheContributorsTabAndItsCloseButtonClosesIt() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListDataDialog dialog = ListDataDialog.newContributionlistInstance(room, false, 5);
        dialog.show(room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        View view = dialog.getView();
        // the list brings its own title bar
        assertEquals(View.GONE, view.findViewById(R.id.ll_title).getVisibility());
        RadioGroup tabs = view.findViewById(R.id.rg_title_group);
        assertEquals(R.id.rb_contribute, tabs.getCheckedRadioButtonId());

        view.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theOnlineListShowsTheRoomsMembersListUnderItsTitleAndClosesFromItsCloseButton() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // RoomWorkManager.showOnlineDialog
        ListDataDialog dialog = ListDataDialog.newOnlineUserListInstance(room);
        dialog.show(room.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_title).getVisibility());
        assertTrue(dialog.getChildFragmentManager().findFragmentByTag(ListDataDialog.TYPE_ONLINE_USER) instanceof OnlineUserFragment);
        assertEquals(room.getString(R.string.online_user),
                ((TextView) view.findViewById(R.id.tv_list_data_title)).getText().toString());

        view.findViewById(R.id.fl_list_data_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
