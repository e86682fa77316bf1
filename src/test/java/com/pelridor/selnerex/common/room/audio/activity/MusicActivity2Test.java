/*
 * Drives the room's music list screen, opened through its own start method from a host activity,
 * with a mock HTTP server started and stopped around each test. Tests cover the empty case, where
 * the screen launches the local music scanner by itself and again on add, a selection arriving on
 * the default event bus, and a saved track list whose entry the scanner finds and highlights as
 * the player's current index. songInTheLibrary reuses LocalMusicActivityTest's fake media provider
 * and the same resets of process-wide scanner and file-provider state, so it must run before the
 * screen opens.
 */
package com.pelridor.selnerex.common.room.audio.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.audio.event.SelectMusicEvent;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.pelridor.xchat_core.utils.MusicUtils;

import org.greenrobot.eventbus.EventBus;
import com.pelridor.selnerex.common.room.RoomTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class MusicActivity2Test {

    /**
     * Started fresh in setUp and stopped in tearDown for every test.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // Before anything touches the app: sets the contexts and clears state left by earlier
        // tests.
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        // nothing saved from an earlier visit
        PrefsConfig.getDefault(RuntimeEnvironment.getApplication()).putStringList("LOCAK_MUSIC", new ArrayList<>());
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /** Opened the way the room's music player dialog does. */
    private static MusicActivity2 open(int currentIndex) {
        // Robolectric records the launch intent rather than starting it, so it is read back and
        // used to build the real screen with the extras start put there.
        Activity app = RoomTestSupport.host();
        MusicActivity2.start(app, currentIndex);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MusicActivity2.class, intent).setup().get();
    }

    @Test
    public void withNothingSavedTheScannerOpensAndAddOpensItAgain() throws Exception {
        // Only this test grants the storage and media permissions before opening.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        // -1 as the current index, where the highlight test passes 0.
        MusicActivity2 screen = open(-1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.line_null).getVisibility());
        // The scanner was launched without any click; reading the intent consumes it, so the next
        // read sees only the one from add.
        assertEquals(LocalMusicActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.findViewById(R.id.line_add).performClick();
        assertEquals(LocalMusicActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tracksPickedInTheScannerAreListed() throws Exception {
        MusicActivity2 screen = open(-1);
        MusicLocalInfo track = new MusicLocalInfo();
        track.setLocalUri("content://media/1");
        track.setSongName("Song one");
        track.setSelected(true);
        // The same event type LocalMusicActivity posts on done, carrying one selected track.
        EventBus.getDefault().post(new SelectMusicEvent(Collections.singletonList(track)));
        // Idling delivers the event and lets the list update before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.findViewById(R.id.recycler_music);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.line_null).getVisibility());
        // With one track listed, the empty view hides and the player shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.music_player).getVisibility());
    }

    @Test
    public void theTrackCurrentInThePlayerIsHighlightedAmongTheSavedOnes() throws Exception {
        String song = songInTheLibrary();
        // Saved under the key setUp cleared, holding the library song's path, so the saved entry
        // matches the row the scanner finds.
        PrefsConfig.getDefault(RuntimeEnvironment.getApplication()).putStringList("LOCAK_MUSIC", Collections.singletonList(song));
        // Index 0 names that one saved track as current.
        MusicActivity2 screen = open(0);
        RecyclerView list = screen.findViewById(R.id.recycler_music);
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            // the library is read again a second after the scan starts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Fails if 200 rounds of 50 ms pass with the list still empty.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measures and lays out the list so row 0 exists as a child view.
        RoomTestSupport.laidOut(list);
        TextView name = list.getChildAt(0).findViewById(R.id.music_name);
        // The current track's name is drawn in colorMain.
        assertEquals(screen.getResources().getColor(R.color.colorMain), name.getCurrentTextColor());
    }

    /** One song file in the device's library (as LocalMusicActivityTest sets it up); its path. */
    private static String songInTheLibrary() throws Exception {
        // Same order as LocalMusicActivityTest.setUp: scanner state, storage root, file-provider
        // cache, then the song file and the provider.
        Field scanning = MusicUtils.class.getDeclaredField("isScanMusic");
        scanning.setAccessible(true);
        scanning.setBoolean(null, false);
        Field found = MusicUtils.class.getDeclaredField("mMusicMap");
        found.setAccessible(true);
        ((Map<?, ?>) found.get(null)).clear();
        File music = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        ShadowEnvironment.setExternalStorageDirectory(music.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        // Cleared after the storage root changes, so the provider rebuilds its roots from the new
        // one.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blue.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[20000]);
        }
        // The other class's provider fields are static, so this sets what its query returns; the
        // name is set too since those fields outlive that class's tests.
        LocalMusicActivityTest.Library.path = song.getAbsolutePath();
        LocalMusicActivityTest.Library.name = "Ada-Blue tune.mp3";
        Robolectric.setupContentProvider(LocalMusicActivityTest.Library.class, "media");
        // Returns the path, which the caller saves as the track list.
        return song.getAbsolutePath();
    }
}
