/*
 * Plays a song from a fake device music library through MusicWorkManager's player dialog, and
 * checks that the voice engine's audio effect manager starts and stops mixing a track. A nested
 * ContentProvider, registered under the "media" authority, answers every query with at most one
 * row, built from a static path that the test sets and tearDown clears. setUp uses reflection to
 * reset process-wide state: MusicUtils' scan flag, the last played song in Constant, the external
 * storage root and FileProvider's cached roots. The test then scans the library, loads the result
 * into the player core, opens the dialog, and counts the effect manager's track map before play,
 * after play and after close.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.avroom.manager.MusicWorkManager;
import com.pelridor.selnerex.common.utils.Constant;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.pelridor.xchat_core.player.bean.MusicLocalInfo;
import com.pelridor.xchat_core.utils.MusicUtils;
import com.selnerex.base_core.coremanager.CoreManager;
import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockWebServer;

/** A seated user's music player plays a song of the device's library through the voice engine's audio mixing. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class RoomMusicMixingTest {

    /** The device's music library: one song file, as LocalMusicActivityTest has it. */
    public static class Library extends ContentProvider {
        /**
         * Static so the test can set it before the scan without holding the provider instance;
         * while it is null every query returns an empty cursor.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The uri, projection, selection and sort order are ignored, so every query gets these
            // same five columns.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE});
            // 185000 ms of duration and 20000 bytes of size, matching the metadata and the file
            // the test writes.
            if (path != null) cursor.addRow(new Object[]{path, "Someone", "Ada-Blue tune.mp3", 185000, 20000L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The library is read-only: getType, insert, delete and update return null or 0 and
            // change nothing.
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

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        // The last played song is kept process-wide; it is cleared so the player starts with no
        // song.
        Constant.info = null;
        // the device's music library, as LocalMusicActivityTest lays it out
        Field scanning = MusicUtils.class.getDeclaredField("isScanMusic");
        scanning.setAccessible(true);
        scanning.setBoolean(null, false);
        Application app = RuntimeEnvironment.getApplication();
        File music = app.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // Climbs four directories up from the app's external Music directory and makes that the
        // external storage directory for this test.
        ShadowEnvironment.setExternalStorageDirectory(music.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Registered under the authority that MediaStore content URIs use, so the library scan's
        // queries reach Library.
        Robolectric.setupContentProvider(Library.class, "media");
    }

    @After
    public void tearDown() throws Exception {
        MusicWorkManager.getInstance().onDestroyView();
        CoreManager.getCore(IPlayerCore.class).clearPlayerListMusicInfos();
        Constant.info = null;
        Library.path = null;
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /** The music tracks the voice engine stand-in is mixing in now. */
    private static Map<?, ?> mixing() throws ReflectiveOperationException {
        // Reads the private tracks map by reflection; its size is the number of music tracks being
        // mixed at that moment.
        TXAudioEffectManager effects = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).getAudioEffectManager();
        Field tracks = TXAudioEffectManager.class.getDeclaredField("tracks");
        tracks.setAccessible(true);
        return (Map<?, ?>) tracks.get(effects);
    }

    @Test
    public void playMixesTheLibrarysSongIntoTheVoiceAndCloseStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File song = new File(app.getCacheDir(), "blue.mp3");
        try (FileOutputStream out = new FileOutputStream(song)) {
            // 20000 zero bytes, the size the library row reports.
            out.write(new byte[20000]);
        }
        Library.path = song.getAbsolutePath();
        // The metadata retriever reports 185000 ms for this path, the same duration as the library
        // row.
        ShadowMediaMetadataRetriever.addMetadata(song.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "185000");
        AtomicReference<List<MusicLocalInfo>> found = new AtomicReference<>();
        // The list arrives through the callback, not as a return value.
        MusicUtils.getMusicData(app, found::set);
        // Up to 200 rounds of 50 ms looper time plus a 10 ms real sleep, about 2 s of real time.
        // If the scan never reports, found stays null and the size check below throws.
        for (int i = 0; i < 200 && found.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals(1, found.get().size());
        IPlayerCore player = CoreManager.getCore(IPlayerCore.class);
        player.replaceMusicList(found.get());

        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MusicWorkManager.getInstance().showRoomMusicPlayerDialog(room);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RoomMusicPlayerDialog);
        // The engine comes from sharedInstance and may already hold tracks, so the counts are
        // compared with this baseline rather than with zero.
        int before = mixing().size();

        Clicks.allow(); // the click guard of an earlier test's press may still be closed
        dialog.findViewById(R.id.image_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IPlayerCore.STATE_PLAY, player.getState());
        assertEquals(before + 1, mixing().size());
        assertEquals(185000, player.getTotalDuration());
        // 185000 ms is 3 minutes 5 seconds, shown as "3:05".
        assertTrue(((TextView) dialog.findViewById(R.id.text_music_time)).getText().toString().contains("3:05"));

        dialog.findViewById(R.id.image_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the dialog removes the track that play added.
        assertEquals(before, mixing().size());
        assertEquals(IPlayerCore.STATE_STOP, player.getState());
        assertFalse(dialog.isShowing());
    }
}
