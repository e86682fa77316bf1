/*
 * Drives the local music scanner screen under Robolectric against a fake media library: a content
 * provider registered under the media authority answers the screen's query with no rows or one
 * song row, depending on a static path each test sets before building the screen. Setup clears
 * process-wide scanner, preference and file-provider state so each screen starts from nothing, and
 * registers a subscriber that records the selection the screen posts on the default event bus.
 * Because the scan reads the library again later, tests poll with await, advancing the main
 * looper's clock, before asserting on the list or the empty view.
 */
package com.pelridor.selnerex.common.room.audio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.util.PrefsConfig;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.audio.adapter.LocalMusicAdapter;
import com.pelridor.selnerex.common.room.audio.event.SelectMusicEvent;
import com.pelridor.xchat_core.utils.MusicUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Runs with a plain Application, so RoomTestSupport.appStarted supplies the contexts the screens
 * expect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalMusicActivityTest {

    /** The device's music library: one song file of 20 kB. */
    public static class Library extends ContentProvider {
        /**
         * Absolute path put in the DATA column; null makes every query return an empty cursor,
         * which is how a device with no music is set up.
         */
        static String path;
        /**
         * Display name for the row; the done test expects "Ada-Blue tune.mp3" to come back as the
         * song name "Blue tune".
         */
        static String name;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns carry the MediaStore audio names, so lookups by column name succeed whatever
            // projection the screen passes; projection, selection and sort are all ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE});
            // At most one row per query, with DURATION 185000 and SIZE 20000, the latter matching
            // the 20000 bytes songOnTheDevice writes.
            if (path != null) cursor.addRow(new Object[]{path, "Someone", name, 185000, 20000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** What the music screen gets back. */
    public static class Picked {
        /**
         * Last event received; stays null until the screen posts a selection, which the
         * done-button tests check.
         */
        SelectMusicEvent event;

        @Subscribe
        public void onPicked(SelectMusicEvent e) {
            event = e;
        }
    }

    /**
     * One subscriber per test instance, registered in setUp and unregistered in tearDown so an
     * earlier test's instance gets no later events.
     */
    private final Picked picked = new Picked();

    @Before
    public void setUp() throws Exception {
        // Must run first, since the screen needs the application contexts it sets.
        RoomTestSupport.appStarted();
        // the scanner's state is process-wide: an earlier screen's scan may still be half done
        Field scanning = MusicUtils.class.getDeclaredField("isScanMusic");
        scanning.setAccessible(true);
        // Resetting the flag and emptying the map leaves no scan state behind from an earlier
        // test's screen.
        scanning.setBoolean(null, false);
        Field found = MusicUtils.class.getDeclaredField("mMusicMap");
        found.setAccessible(true);
        ((Map<?, ?>) found.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // An empty list under the "LOCAK_MUSIC" key, so nothing saved by an earlier test carries
        // over.
        PrefsConfig.getDefault(app).putStringList("LOCAK_MUSIC", new ArrayList<>());
        // as on a device, the app's own music folder lies inside the shared storage that the app's
        // file provider shares (external-path "."); the provider keeps its roots process-wide
        File music = app.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // Four levels up from the app's music folder becomes the shared storage root, so that
        // folder lies beneath it.
        ShadowEnvironment.setExternalStorageDirectory(music.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // No song by default; tests needing one call songOnTheDevice before building the screen,
        // and the name is restored because one test changes it.
        Library.path = null;
        Library.name = "Ada-Blue tune.mp3";
        // Registered under the media authority, so the screen's queries on MediaStore URIs reach
        // Library.
        Robolectric.setupContentProvider(Library.class, "media");
        EventBus.getDefault().register(picked);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(picked);
        // Runs tasks still queued on the main looper so they do not spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moving (the scan reads again a second later) until done holds. */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds, each advancing the looper clock by 50 ms and sleeping 10 ms of real
        // time, so up to 10 s of looper time before giving up.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Returns the final check so the caller's assertTrue reports a timeout as a failure.
        return done.getAsBoolean();
    }

    @Test
    public void withNoMusicOnTheDeviceTheEmptyViewShows() throws Exception {
        LocalMusicActivity screen = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        // With Library.path left null the query has no rows, so the empty view must appear and the
        // scan line stays hidden.
        assertTrue(await(() -> screen.findViewById(R.id.line_null).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, screen.findViewById(R.id.line_scan).getVisibility());
    }

    @Test
    public void aFoundSongIsListedAndDoneHandsTheSelectionBack() throws Exception {
        // Written before the screen is built, so the first query already has its row.
        File song = songOnTheDevice();
        LocalMusicActivity screen = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        // With a song found the scan line is visible, the opposite of the empty case.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.line_scan).getVisibility());

        screen.findViewById(R.id.line_select_all).performClick();
        // Idling lets work posted by the select-all click finish before done is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.text_done).performClick();
        // Done finishes the screen and posts the selection Picked records; the name loses its
        // "Ada-" prefix and ".mp3", and the local uri is the file path from the DATA column.
        assertTrue(screen.isFinishing());
        assertNotNull(picked.event);
        assertEquals(1, picked.event.getList().size());
        assertEquals("Blue tune", picked.event.getList().get(0).getSongName());
        assertEquals(song.getAbsolutePath(), picked.event.getList().get(0).getLocalUri());
    }

    @Test
    public void afterARescanSelectAllPicksTheSongsAgain() throws Exception {
        songOnTheDevice();
        LocalMusicActivity screen = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        LocalMusicAdapter adapter = (LocalMusicAdapter) list.getAdapter();
        assertTrue(await(() -> adapter.getItemCount() == 1));
        screen.findViewById(R.id.line_select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getMultiSelectDataList().size());

        // the rescan lists the songs afresh, none picked; select all then picks them all again
        screen.findViewById(R.id.line_scan).performClick();
        // Both conditions are needed: the count is already 1 before the rescan, so only the
        // emptied selection shows the list was rebuilt.
        assertTrue(await(() -> adapter.getItemCount() == 1 && adapter.getMultiSelectDataList().isEmpty()));
        screen.findViewById(R.id.line_select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.text_done).performClick();
        assertNotNull(picked.event);
        assertEquals(1, picked.event.getList().size());
    }

    @Test
    public void aSongWhoseNameEndsInADashIsListed() throws Exception {
        songOnTheDevice();
        // Set after songOnTheDevice, which leaves the name alone, so the row's display name has
        // nothing after its dash.
        Library.name = "Ada-";
        LocalMusicActivity screen = Robolectric.buildActivity(LocalMusicActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Only the listing is checked: such a name must not cost the row.
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
    }

    /** One song file in the device's library. */
    private static File songOnTheDevice() throws Exception {
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blue.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[20000]);
        }
        // Setting path is what makes Library return the row from now on.
        Library.path = song.getAbsolutePath();
        return song;
    }
}
