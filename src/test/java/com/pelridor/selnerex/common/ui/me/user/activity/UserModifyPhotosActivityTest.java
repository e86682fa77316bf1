/*
 * Exercises the private-photo grid when viewing another user's profile and when viewing one's own,
 * against a scripted server. open builds the activity straight from an intent with userId and
 * isSelf. Each test then waits until the grid holds the photos from the profile reply. The grid is
 * measured and laid out by hand before any cell is clicked, and again after a delete changes its
 * data. tearDown drains the main looper before stopping the server, so queued callbacks run while
 * the server still answers.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserModifyPhotosActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        // Runs main-thread work the activity left queued before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * Builds the intent directly, so only the userId and isSelf extras reach the activity.
     */
    private static UserModifyPhotosActivity open(long userId, boolean isSelf) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserModifyPhotosActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isSelf", isSelf);
        return Robolectric.buildActivity(UserModifyPhotosActivity.class, intent).setup().get();
    }

    @Test
    public void anotherUsersPhotosAreFetchedAndATapShowsThePhoto() throws Exception {
        // The one queued reply is the profile with two photos: pid 7 (a.jpg) and pid 8 (b.jpg).
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":42,\"nick\":\"Bo\",\"privatePhoto\":["
                + "{\"pid\":7,\"photoUrl\":\"http://127.0.0.1/a.jpg\"},{\"pid\":8,\"photoUrl\":\"http://127.0.0.1/b.jpg\"}]}}"));
        UserModifyPhotosActivity screen = open(42, false);
        // Viewing someone else's photos hides the edit control.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_edit).getVisibility());
        BGASortableNinePhotoLayout grid = screen.findViewById(R.id.snpl_moment_add_photos);
        assertTrue(CoreTestServer.await(() -> grid.getData().size() == 2));
        // RoomTestSupport.request looks up a received request by path; a non-null result shows the
        // profile came from /user/center/get.
        assertNotNull(RoomTestSupport.request(server, "/user/center/get"));

        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Tapping the first cell must open the photo viewer at position 0, with the photo list
        // carried in photoJsonData, so a.jpg must appear there.
        grid.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("position", -1));
        assertTrue(next.getStringExtra("photoJsonData"), next.getStringExtra("photoJsonData").contains("a.jpg"));
    }

    @Test
    public void theOwnerTogglesEditingAndLeavingItWithoutAMoveSendsNoOrder() throws Exception {
        // The owner has no photos, so only the edit toggle and its hint are exercised.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":43,\"privatePhoto\":[]}}"));
        UserModifyPhotosActivity screen = open(43, true);
        BGASortableNinePhotoLayout grid = screen.findViewById(R.id.snpl_moment_add_photos);
        View edit = screen.findViewById(R.id.tv_edit);
        View hint = screen.findViewById(R.id.tv_show_hint);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // Two taps turn editing on and back off whatever the starting state, so each tap must flip
        // isEditable.
        for (int tap = 0; tap < 2; tap++) {
            boolean editing = grid.isEditable();
            edit.performClick();
            assertEquals(!editing, grid.isEditable());
            // the hint shows exactly while the grid can be edited
            assertEquals(grid.isEditable() ? View.VISIBLE : View.GONE, hint.getVisibility());
        }
        // Draining the looper lets work queued by leaving edit mode run; with no move made, no
        // /photo/sortPhoto request may appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(RoomTestSupport.request(server, "/photo/sortPhoto"));
    }

    @Test
    public void theOwnerDeletesTheVeryPhotoTappedAfterAnEarlierDelete() throws Exception {
        String photos = "{\"code\":200,\"data\":{\"uid\":44,\"privatePhoto\":[{\"pid\":7,\"photoUrl\":\"http://127.0.0.1/a.jpg\"},"
                + "{\"pid\":8,\"photoUrl\":\"http://127.0.0.1/b.jpg\"},{\"pid\":9,\"photoUrl\":\"http://127.0.0.1/c.jpg\"}]}}";
        // Copy-on-write because the dispatcher adds from the server's thread while the test thread
        // reads.
        List<String> deletes = new CopyOnWriteArrayList<>();
        CountDownLatch reloadLate = new CountDownLatch(1);
        // Answers every delete with success and every other request with the three-photo profile,
        // counting those profile requests.
        server.setDispatcher(new Dispatcher() {
            private int profiles;

            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().startsWith("/photo/delPhoto")) {
                    deletes.add(request.getPath() + " " + request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"code\":200}");
                }
                // the profile reloaded after the first delete comes back only after the second tap
                if (profiles++ > 0) reloadLate.await(10, TimeUnit.SECONDS);
                // Because profiles++ tests the old count, the first profile reply (count 0)
                // returns at once, while each later one waits up to ten seconds on reloadLate.
                return new MockResponse().setBody(photos);
            }
        });
        UserModifyPhotosActivity screen = open(44, true);
        BGASortableNinePhotoLayout grid = screen.findViewById(R.id.snpl_moment_add_photos);
        assertTrue(CoreTestServer.await(() -> grid.getData().size() == 3));
        // Editing is switched on only if it is off, since a click toggles it.
        if (!grid.isEditable()) screen.findViewById(R.id.tv_edit).performClick();

        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(1).performClick(); // a's delete button
        // After the first delete the grid drops to b and c while the reload stays held, so the
        // stale three-photo list cannot land before the second tap.
        assertTrue(CoreTestServer.await(() -> grid.getData().size() == 2));
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(1).performClick(); // c's delete button, second cell now
        // Both deletes must reach the server before the held reload is released; the second must
        // name pid 9, the photo now in cell 1, not pid 8, which sat there before.
        assertTrue(CoreTestServer.await(() -> deletes.size() == 2));
        // Releasing the latch lets the held profile reply finish before tearDown.
        reloadLate.countDown();
        assertTrue(deletes.get(0), deletes.get(0).contains("pid=7"));
        assertTrue(deletes.get(1), deletes.get(1).contains("pid=9"));
    }
}
