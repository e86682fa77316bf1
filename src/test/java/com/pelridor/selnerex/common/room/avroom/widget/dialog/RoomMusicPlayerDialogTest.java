/*
 * Opens the room music player dialog through MusicWorkManager in a bare activity, and checks its
 * empty state, play and close, and the previous button against the player core's song list. Each
 * test fills the process-wide IPlayerCore list with replaceMusicList before open(). tearDown
 * clears that list, the last played song in Constant and MusicWorkManager's view, so the next test
 * starts with no songs. open() asserts that the latest dialog shown is a RoomMusicPlayerDialog and
 * is showing before returning it.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.audio.activity.MusicActivity2;
import com.pelridor.selnerex.common.room.avroom.manager.MusicWorkManager;
import com.pelridor.selnerex.common.utils.Constant;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.mockwebserver.MockWebServer;

/** The room's music player, opened from the room's more menu through MusicWorkManager. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class RoomMusicPlayerDialogTest {

    private MockWebServer server;
    private FragmentActivity room;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        // the last played song is kept process-wide; this room has played none yet
        Constant.info = null;
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        MusicWorkManager.getInstance().onDestroyView();
        CoreManager.getCore(IPlayerCore.class).clearPlayerListMusicInfos();
        Constant.info = null;
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private Dialog open() {
        MusicWorkManager.getInstance().showRoomMusicPlayerDialog(room);
        // Runs what showRoomMusicPlayerDialog posted, so the dialog is on screen before
        // ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RoomMusicPlayerDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void withoutSongsThePlayerOffersTheMusicList() {
        Dialog dialog = open();
        View empty = dialog.findViewById(R.id.tv_empty);
        // With an empty song list the empty view is visible and acts as the way into the music
        // list.
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        // The start is read from the activity's shadow, since the click happened in that
        // activity's dialog.
        Intent next = shadowOf(room).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MusicActivity2.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void playStartsTheListsSongAndCloseStopsIt() throws Exception {
        MusicLocalInfo song = new MusicLocalInfo();
        song.setSongName("Night.mp3");
        // No file is written for this path; the assertions read the player's state and its current
        // song, not any audio output.
        song.setLocalUri("/sdcard/Music/Night.mp3");
        IPlayerCore player = CoreManager.getCore(IPlayerCore.class);
        player.replaceMusicList(Collections.singletonList(song));
        Dialog dialog = open();

        Clicks.allow(); // the click guard of an earlier test's press may still be closed
        dialog.findViewById(R.id.image_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IPlayerCore.STATE_PLAY, player.getState());
        assertEquals("/sdcard/Music/Night.mp3", player.getCurrent().getLocalUri());
        // The name is shown without its extension, so "Night.mp3" reads "Night".
        assertEquals("Night", ((TextView) dialog.findViewById(R.id.text_music_name)).getText().toString());

        dialog.findViewById(R.id.image_close).performClick();
        // No looper idle comes before these checks, so the stop and the dismissal must happen
        // within the click itself.
        assertEquals(IPlayerCore.STATE_STOP, player.getState());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void previousPlaysTheSongBeforeTheCurrentOne() throws Exception {
        IPlayerCore player = CoreManager.getCore(IPlayerCore.class);
        MusicLocalInfo[] songs = new MusicLocalInfo[3];
        for (int i = 0; i < 3; i++) {
            songs[i] = new MusicLocalInfo();
            songs[i].setSongName("Song" + i + ".mp3");
            songs[i].setLocalUri("/sdcard/Music/Song" + i + ".mp3");
        }
        player.replaceMusicList(Arrays.asList(songs));
        Dialog dialog = open();
        // Play starts Song0, next moves to Song1, and previous goes back to Song0. The click guard
        // is reopened before each press so that no press is dropped.
        for (int button : new int[]{R.id.image_status, R.id.image_next, R.id.image_previous}) {
            Clicks.allow();
            dialog.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/sdcard/Music/Song0.mp3", player.getCurrent().getLocalUri());
    }
}
