/*
 * Checks under Robolectric that the download queue moves past an address that keeps failing. A
 * local mock server answers 404 for any path starting with /missing and the body svga for every
 * other path. The shared DownloadManage is initialised with the test application, given the
 * failing address first and a good one second, and started. The test then polls for the second
 * file under the obb folder's download directory and fails if that file never appears.
 */
package com.pelridor.selnerex.common.room.avroom;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ellevik.ybutils.utils.SysUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = DownloadManageTest.ObbApplication.class)
public class DownloadManageTest {

    /** Robolectric has no obb folder; a device has one. */
    public static class ObbApplication extends Application {
        @Override
        public File[] getObbDirs() {
            // Returns one folder, under the application's files directory, as the only obb folder.
            return new File[]{new File(getFilesDir(), "obb")};
        }
    }

    @Test
    public void aDownloadThatKeepsFailingDoesNotHoldUpTheNextOne() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().startsWith("/missing")
                        ? new MockResponse().setResponseCode(404) : new MockResponse().setBody("svga");
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            DownloadManage.get().init(app);
            // The failing address is queued first, so the second file can only appear if that
            // failure does not block the rest of the queue.
            DownloadManage.get()
                    .addDownload(server.url("/missing.svga").toString())
                    .addDownload(server.url("/gift.svga").toString())
                    .start();
            // This is where the test expects the second download to land: the download folder
            // under the obb folder, named by the address's last path segment.
            File gift = new File(new File(SysUtil.getObbDir(app), "download"), "gift.svga");
            // Polls up to 100 times at 100 ms each, about ten seconds, because start() returns
            // before the file is written. The loop stops early once the file exists.
            for (int i = 0; i < 100 && !gift.exists(); i++) Thread.sleep(100);
            assertTrue(gift.exists());
        } finally {
            server.shutdown();
        }
    }
}
