/*
 * Checks the suspend download of GiftResDownloadHelper from Java. A gift without an effect is
 * handed back as the same object with status 0. An effect gift without an animation URL fails with
 * a DownloadException of code -1000 and ends with status 2.
 */
package com.pelridor.xchat_core.gift.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Application;

import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.gift.download.internal.DownloadException;
import com.selnerex.base_core.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class GiftResDownloadHelperTest {

    /**
     * runBlocking runs the suspend call on the test thread, passing its continuation as the last
     * argument. It returns the call's value or throws its exception.
     */
    private static GiftInfo download(GiftInfo gift) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> GiftResDownloadHelper.Companion.download(gift, cont));
    }

    @Test
    public void aGiftWithoutEffectNeedsNoDownloadAndOneWithoutAnAnimationUrlFails() throws Exception {
        // The application is given to BasicConfig before any download runs.
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        GiftInfo plain = new GiftInfo();
        plain.setGiftId(31);
        plain.setHasEffect(false);
        // A URL is set and the status starts at 1, so the 0 afterwards shows that a gift without
        // an effect is settled without a download, URL or not.
        plain.setVggUrl("x");
        plain.status = 1;
        assertSame(plain, download(plain));
        assertEquals(0, plain.status);

        GiftInfo noUrl = new GiftInfo();
        noUrl.setGiftId(32);
        noUrl.setHasEffect(true);
        try {
            download(noUrl);
            fail("a gift without an animation url was downloaded");
        } catch (Exception e) {
            // The cast makes any exception other than a DownloadException fail the test with a
            // ClassCastException.
            assertEquals(-1000, ((DownloadException) e).getCode());
        }
        assertEquals(2, noUrl.status);
    }
}
