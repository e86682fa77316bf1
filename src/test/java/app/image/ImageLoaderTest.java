package app.image;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class ImageLoaderTest {

    @Test
    public void onlyGifUrlsAreAskedForInASmallSize() {
        assertEquals("https://h.test/a.png", ImageLoader.toResizedUrl("https://h.test/a.png"));
        assertEquals("https://h.test/a.gif?x-oss-process=image/resize,w_150", ImageLoader.toResizedUrl("https://h.test/A.GIF"));
        assertEquals("https://h.test/p?id=1.gif&x-oss-process=image/resize,w_150", ImageLoader.toResizedUrl("https://h.test/p?id=1.gif"));
        assertEquals(null, ImageLoader.toResizedUrl(null));
    }
}
