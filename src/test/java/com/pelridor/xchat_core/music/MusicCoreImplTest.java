/*
 * Checks that the music cache is the current user's own folder under the user storage path, and
 * that its reported size is the byte total of the files in it. The write helper fills a file with
 * a given number of zero bytes.
 */
package com.pelridor.xchat_core.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_core.CoreTestServer;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicCoreImplTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    private static void write(File file, int bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void theMusicCacheIsTheUsersOwnFolderAndItsSizeTheSumOfItsFiles() throws Exception {
        IMusicCore music = CoreManager.getCore(IMusicCore.class);
        File folder = new File(music.getUserStoragePath());
        assertTrue(folder.getPath().endsWith("/" + music.getCurrentUserFolderName()));
        // Before the folder exists, the size is 0.
        assertEquals(0, music.getMusicCacheSize());

        // mkdirs returns true only when it creates the folder, so this also shows the folder was
        // absent.
        assertTrue(folder.mkdirs());
        write(new File(folder, "a.mp3"), 300);
        write(new File(folder, "b.mp3"), 45);
        // 300 + 45 = 345 bytes.
        assertEquals(345, music.getMusicCacheSize());
    }
}
