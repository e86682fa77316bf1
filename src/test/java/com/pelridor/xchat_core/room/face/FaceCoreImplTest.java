/*
 * Tests the face core with encrypted face lists, run through CoreContact's cores and checked
 * through IFaceCore's lookups. The first test sends text that cannot be read, then a list naming a
 * zip on a mock HTTP server with the zip's MD5. It expects the play-together face at once, the
 * encrypted text cached in DemoCache, and, after polling, only the non-noble faces offered. The
 * second test saves a list and writes its zip to disk before any download, deletes the unpacked
 * pictures, and expects the next lookup to unpack them again. tearDown resets the cores after each
 * test.
 */
package com.pelridor.xchat_core.room.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelridor.xchat_core.CoreContact;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.DemoCache;
import com.selnerex.base_core.BasicConfig;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.DesCipherUtil;
import com.selnerex.base_core.util.GlobalState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class FaceCoreImplTest {

    /** Later tests start without the cores made here. */
    @After
    public void tearDown() throws Exception {
        // Without this reset, the next test would get the cores built here, along with any face
        // list and files they hold.
        CoreTestServer.resetCores();
    }

    /**
     * The bytes are not real images, since the tests only look at unpacking and file paths. The
     * try-with-resources closes the ZipOutputStream before toByteArray, which writes the zip's
     * central directory; reading the bytes before that would give an incomplete archive.
     */
    private static byte[] zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[]{"face/dice.png", "face/dice_1.png"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(new byte[]{1, 2, 3});
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void theFaceListFromTheServerIsKeptAndItsPicturesAreDownloadedAndUnpacked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The application goes to BasicConfig and GlobalState before CoreContact.initCore, and the
        // IFaceCore used below is fetched only after initCore.
        BasicConfig.INSTANCE.init(app);
        GlobalState.setAppContext(app);
        CoreContact.initCore(app);
        IFaceCore faces = CoreManager.getCore(IFaceCore.class);
        // Id 17 is unknown until a list has been accepted, and it stays unknown after the
        // unreadable text.
        assertNull(faces.findFaceInfoById(17));
        // what the server sends can't be read: nothing changes
        faces.onReceiveOnlineFaceJson("not a face list");
        assertNull(faces.findFaceInfoById(17));

        byte[] zip = zip();
        // Signum 1 makes BigInteger read the digest as positive, and %032x pads with leading
        // zeros. A digest whose first byte is 0x0a therefore still gives 32 hex digits, starting
        // "0a".
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip)));
        MockWebServer server = new MockWebServer();
        // One queued response, so the zip can be served once.
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip)));
        server.start();
        // The plain JSON gives version 3, the mock server's zip URL, its MD5 and two faces, the
        // second with nobleFace true. It is encrypted with DesCipherUtil before being handed in.
        String json = DesCipherUtil.encrypt("{\"version\":3,\"zipUrl\":\"" + server.url("/face.zip") + "\",\"zipMd5\":\""
                + md5 + "\",\"faces\":[{\"id\":17,\"name\":\"dice\"},{\"id\":18,\"name\":\"crown\",\"nobleFace\":true}]}");
        faces.onReceiveOnlineFaceJson(json);

        // These checks run right after the call, before any polling, so the face lookup and the
        // cached text do not wait for the download.
        assertEquals(17, faces.getPlayTogetherFace().getId());
        assertEquals(json, DemoCache.readFaceList());
        List<FaceInfo> ready = null;
        // Polls at most 500 times with a 10 ms sleep, about five seconds in all. Each pass idles
        // the main looper so posted work can run, and it stops as soon as getFaceInfos returns a
        // list.
        for (int i = 0; i < 500 && ready == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            ready = faces.getFaceInfos();
        }
        // The server is shut down before the assertions, so it stops even when one of them fails.
        server.shutdown();
        assertNotNull("zip not downloaded and unpacked", ready);
        // noble faces are not offered
        assertEquals(1, ready.size());
        assertEquals("dice", ready.get(0).getName());
    }

    @Test
    public void facePicturesMissingBesideAKeptZipAreUnpackedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.init(app);
        GlobalState.setAppContext(app);
        // Resetting before saving means the cores built by initCore below are new ones, made after
        // the list is stored.
        CoreTestServer.resetCores();
        byte[] zip = zip();
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip)));
        // Nothing answers at this URL, so the pictures checked below can come only from the zip
        // written to disk.
        String json = DesCipherUtil.encrypt("{\"version\":3,\"zipUrl\":\"http://localhost/face.zip\",\"zipMd5\":\""
                + md5 + "\",\"faces\":[{\"id\":17,\"name\":\"dice\",\"pinyin\":\"dice\"}]}");
        // an earlier start kept the list and its zip, but not the unpacked pictures
        DemoCache.saveFaceList(json);
        CoreContact.initCore(app);
        IFaceCore faces = CoreManager.getCore(IFaceCore.class);
        File root = new File(app.getFilesDir(), "faces");
        Files.write(new File(root, "face.zip").toPath(), zip);

        faces.onReceiveOnlineFaceJson(json);
        // The unpacked pictures are expected under faces/3, named after the list's version.
        assertTrue(new File(faces.findFaceInfoById(17).getFacePath(1)).exists());
        // Files go first, then face, then 3: File.delete removes a directory only when it is
        // empty.
        for (File f : new File(root, "3/face").listFiles()) f.delete();
        new File(root, "3/face").delete();
        new File(root, "3").delete();
        // The pictures are gone now, so this holds only if getFaceInfos unpacks the kept face.zip
        // again.
        assertTrue(new File(faces.getFaceInfos().get(0).getFacePath(1)).exists());
    }
}
