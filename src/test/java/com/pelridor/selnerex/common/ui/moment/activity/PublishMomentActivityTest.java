/*
 * Tests for the moment editor. open starts PublishMomentActivity from a bare host activity and
 * builds it from the captured intent. publishButton finds the visible text button on the title
 * bar's right. Text tests fill et_content, tap publish, and check that the screen finishes and the
 * /moment/post request carries the content, or that blank text sends nothing. The counter shows
 * only near the 1000-character limit. The media test grants permissions, opens the picker through
 * the add cell, hands a video straight to the selector's result listener, and taps it for its
 * preview.
 */
package com.pelridor.selnerex.common.ui.moment.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class PublishMomentActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    private static PublishMomentActivity open() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        PublishMomentActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PublishMomentActivity screen = Robolectric.buildActivity(PublishMomentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The title bar's visible text button on the right (the publish button). */
    private static TextView publishButton(PublishMomentActivity screen) {
        // The title bar is searched by position: its child at index 3 is taken as the right-hand
        // group, and the first visible TextView in it is the button. Reordering the title bar's
        // children breaks this lookup.
        ViewGroup right = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.titlebar)).getChildAt(3);
        for (int i = 0; i < right.getChildCount(); i++) {
            View child = right.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) return (TextView) child;
        }
        throw new AssertionError("no publish button shows");
    }

    @Test
    public void aTextPostIsSentToTheServerAndTheScreenCloses() throws Exception {
        // One queued 200 response with empty data answers the single post request.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{}}"));
        PublishMomentActivity screen = open();
        TextView publish = publishButton(screen);
        assertEquals(screen.getString(R.string.publish), publish.getText().toString());

        ((EditText) screen.findViewById(R.id.et_content)).setText("Hello moments");
        publish.performClick();
        assertTrue(screen.isFinishing());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Path and form body are joined with & and URL-decoded, so a parameter matches whichever
        // part carries it; the content is then compared with its space decoded.
        String sent = java.net.URLDecoder.decode(request.getPath() + "&" + request.getBody().readUtf8(), "UTF-8");
        // The decoded request is the failure message, so a failing run prints what was actually
        // sent.
        assertTrue(sent, sent.startsWith("/moment/post") && sent.contains("content=Hello moments") && sent.contains("momentType=1"));
    }

    @Test
    public void aBlankPostIsNotSentAndTheCounterShowsNearTheLimit() {
        PublishMomentActivity screen = open();
        EditText content = screen.findViewById(R.id.et_content);
        // Three spaces count as blank: the screen stays open and the server gets no request.
        content.setText("   ");
        publishButton(screen).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(0, server.getRequestCount());

        TextView counter = screen.findViewById(R.id.tv_edit_max_count);
        assertEquals(View.GONE, counter.getVisibility());
        // With 960 characters the hidden counter appears and reads 960/1000; it was GONE for the
        // blank text.
        content.setText(new String(new char[960]).replace('\0', 'a'));
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("960/1000", counter.getText().toString());
    }

    @Test
    public void aPostAtTheFullLengthIsSent() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{}}"));
        PublishMomentActivity screen = open();
        ((EditText) screen.findViewById(R.id.et_content)).setText(new String(new char[1000]).replace('\0', 'a'));
        publishButton(screen).performClick();
        assertTrue(screen.isFinishing());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath().startsWith("/moment/post"));
    }

    @Test
    public void aPickedVideoOpensItsPreviewWhenTapped() {
        PublishMomentActivity screen = open();
        // The camera and media-read permissions are granted before the add cell is tapped, so the
        // gallery can start.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        RecyclerView media = RoomTestSupport.laidOut(screen.findViewById(R.id.imu_images));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the gallery opens once per 800 ms
        // While no media is picked, position 0 is the add cell.
        media.findViewHolderForAdapterPosition(0).itemView.performClick(); // the add button
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(screen).getNextStartedActivity()); // the gallery
        // The pick is delivered by calling the selector config's onResultCallListener directly
        // with one video, as if the user had chosen it in the gallery.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(
                new ArrayList<>(Collections.singletonList(LocalMedia.generateLocalMedia("/sdcard/DCIM/clip.mp4", "video/mp4"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, media.getAdapter().getItemCount()); // the video alone: no room for more
        // The list is laid out again so the video's row is bound before its view holder is taken.
        RoomTestSupport.laidOut(media).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(screen).getNextStartedActivity()); // the preview
    }
}
