/*
 * Drives a VideoMomentCommentDialog in Robolectric against a MockWebServer started for each test,
 * checking what the dialog shows, which requests it makes and which listener callbacks it raises.
 * setUp installs a dispatcher that records each request as its path and body joined by a space,
 * and answers every call with HTTP 500. The first test therefore sees only refused calls, while
 * the second swaps in a dispatcher where only the send call succeeds. Each test attaches a moment
 * parsed from JSON, shows the dialog and idles the main looper before reading views, and tearDown
 * idles again before stopping the server.
 */
package com.pelridor.selnerex.common.ui.moment.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.home.view.MomentCommentInputView;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.home.moment.MomentListInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A video moment's comments, opened as MomentVideoView does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoMomentCommentDialogTest {

    private MockWebServer server;
    /** "path body" of each request; every one is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Path and body are joined into one string, so sent() can match a path and a form
                // value in a single entry; reading the body consumes it, so it is read only here.
                sent.add(request.getPath() + " " + request.getBody().readUtf8());
                // Refusing everything means the comment list never loads, which is why the first
                // test expects the no-data layout to stay visible.
                return new MockResponse().setResponseCode(500);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Runs main-thread work still queued by the test before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * True once any recorded request contains every given part as a substring, wherever it sits in
     * path or body. CoreTestServer.await polls for this, since the dialog's requests are recorded
     * on the server's thread after the call that caused them. A short part such as "55" matches
     * anywhere those digits occur.
     */
    private boolean sent(String... parts) throws InterruptedException {
        return CoreTestServer.await(() -> sent.stream().anyMatch(s -> {
            for (String p : parts) if (!s.contains(p)) return false;
            return true;
        }));
    }

    @Test
    public void showsTheCountAsksForTheCommentsAndSendsOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Moment id 55 with 3 comments; the header count and the list request below are checked
        // against these two numbers.
        MomentListInfo moment = new Gson().fromJson("{\"momentInfo\":{\"id\":55,\"commentNum\":3}}", MomentListInfo.class);
        List<String> heard = new ArrayList<>();
        VideoMomentCommentDialog dialog = new VideoMomentCommentDialog(host);
        dialog.setListener(new VideoMomentCommentDialog.Listener() {
            @Override
            public void beforeShow(VideoMomentCommentDialog d) {
                heard.add("show");
            }

            @Override
            public void beforeDismiss(VideoMomentCommentDialog d) {
                heard.add("dismiss");
            }

            @Override
            public void onDismiss(VideoMomentCommentDialog d) {
            }

            @Override
            public void onSendClick(MomentCommentInputView view, Editable s) {
                heard.add("send " + s);
            }

            @Override
            public void onLikeClick(MomentCommentInputView view) {
            }
        });
        // The moment is attached before show, and the header and request assertions read its id
        // and count through the dialog.
        dialog.attachTo(moment);
        dialog.show();
        // Lets work the dialog posted while showing run before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected header is built from the same format resource with a long 3, so the check
        // does not depend on the string's wording.
        assertEquals(String.format(host.getString(R.string.comments_fmt), 3L),
                ((TextView) dialog.findViewById(R.id.tv_comment_count)).getText().toString());
        // The list request was refused, so the empty-state layout is what the dialog shows.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_no_data).getVisibility());
        assertTrue(sent("/moment/comment/list", "55"));

        ((EditText) dialog.findViewById(R.id.x_edittext)).setText("Nice");
        dialog.findViewById(R.id.btn_send).performClick();
        assertTrue(sent("/moment/comment/send", "Nice"));
        // The count on the moment object goes from 3 to 4 even though the server refuses every
        // call, and this holds as soon as the send request has been seen.
        assertEquals(4, moment.getMomentInfo().getCommentNum());

        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // One beforeShow, one send carrying the typed text, then beforeDismiss from the close
        // button, in that order; onDismiss and onLikeClick record nothing.
        assertEquals(List.of("show", "send Nice", "dismiss"), heard);
    }

    @Test
    public void showingItAgainWhileItShowsStillTakesTheSentComment() throws Exception {
        // Only the send path gets a successful body, which carries one comment; every other call,
        // including the list, still gets HTTP 500.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/moment/comment/send")) return new MockResponse().setResponseCode(500);
                return new MockResponse().setBody("{\"code\":200,\"data\":{\"uid\":7,\"nick\":\"Ann\",\"content\":\"Nice\"}}");
            }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoMomentCommentDialog dialog = new VideoMomentCommentDialog(host);
        dialog.attachTo(new Gson().fromJson("{\"momentInfo\":{\"id\":55,\"commentNum\":3}}", MomentListInfo.class));
        dialog.show();
        // A second show while the dialog is already showing must not break the send path checked
        // below.
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        EditText input = dialog.findViewById(R.id.x_edittext);
        input.setText("Nice");
        dialog.findViewById(R.id.btn_send).performClick();
        // The input empties once the send reply has been handled; await is needed because that
        // reply arrives from the server thread.
        assertTrue(CoreTestServer.await(() -> input.length() == 0));
        // The returned comment now fills the list, so the empty-state layout is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_no_data).getVisibility());
    }
}
