package app.download;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class DownloadUtilTest {

    private static String read(DataSource.Factory factory, String url) throws Exception {
        DataSource source = factory.createDataSource();
        source.open(new DataSpec(Uri.parse(url)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        for (int n; (n = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT; ) {
            out.write(buffer, 0, n);
        }
        source.close();
        return out.toString("UTF-8");
    }

    @Test
    public void recordedVideoIsFetchedOnceThenReadFromTheCacheButLiveStreamsAlwaysFromTheNetwork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        try (MockWebServer server = new MockWebServer()) {
            for (int i = 0; i < 4; i++) server.enqueue(new MockResponse().setBody("segment-bytes"));
            server.start();

            String video = server.url("/moment/1.ts").toString();
            assertEquals("segment-bytes", read(DownloadUtil.createDataSourceFactory(context), video));
            assertEquals("segment-bytes", read(DownloadUtil.createDataSourceFactory(context), video));
            assertEquals(1, server.getRequestCount());

            String live = server.url("/live/1.ts").toString();
            read(DownloadUtil.createLiveStreamDataSourceFactory(context), live);
            read(DownloadUtil.createLiveStreamDataSourceFactory(context), live);
            assertEquals(3, server.getRequestCount());
        }
    }
}
