/*
 * Plays, pauses, resumes and stops a local song through the player core, checking its state,
 * current song and play list at each step. The app config, global context and cores are set up
 * inside the test itself rather than in a @Before method.
 */
package com.pelridor.xchat_core.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelridor.xchat_core.CoreContact;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class PlayerCoreImplTest {

    /** Later tests start without the cores made here. */
    @After
    public void tearDown() throws Exception {
        CoreTestServer.resetCores();
    }

    private static MusicLocalInfo song(String name, String uri) {
        MusicLocalInfo info = new MusicLocalInfo();
        info.setSongName(name);
        info.setSingerName("Singer");
        info.setLocalUri(uri);
        return info;
    }

    @Test
    public void aSongPlaysPausesResumesAndStopsAndOneWithoutAFileIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.init(app);
        GlobalState.setAppContext(app);
        CoreContact.initCore(app);
        IPlayerCore player = CoreManager.getCore(IPlayerCore.class);
        MusicLocalInfo song = song("Night", "/sdcard/Music/night.mp3");

        // An empty local uri is refused with -1; the player stays stopped with no current song.
        assertEquals(-1, player.play("test", song("Empty", "")));
        assertEquals(IPlayerCore.STATE_STOP, player.getState());
        assertNull(player.getCurrent());

        // A song with a path returns 0, becomes current and is the only entry in the list.
        assertEquals(0, player.play("test", song));
        assertEquals(IPlayerCore.STATE_PLAY, player.getState());
        assertEquals(song, player.getCurrent());
        assertEquals(1, player.getPlayerListMusicInfos().size());

        player.pause();
        assertEquals(IPlayerCore.STATE_PAUSE, player.getState());
        // playing the paused song again resumes it, without adding it twice
        assertEquals(0, player.play("test", song));
        assertEquals(IPlayerCore.STATE_PLAY, player.getState());
        assertEquals(1, player.getPlayerListMusicInfos().size());

        player.stop();
        assertEquals(IPlayerCore.STATE_STOP, player.getState());
        // Stopping resets the play position to 0.
        assertEquals(0, player.getCurrentDuration());
        player.clearPlayerListMusicInfos();
        // The clear is checked only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, player.getPlayerListMusicInfos().size());
        assertNull(player.getCurrent());
    }
}
