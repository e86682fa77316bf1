/*
 * Opens three dialog fragments on one FragmentActivity against a server that logs each path and
 * answers every request with HTTP 500, so any network call in them fails. Each test shows a dialog
 * through the host's fragment manager and idles the main looper to run the transaction and each
 * click's effects. A null getDialog() is taken to mean the dialog closed. tearDown idles once more
 * before stopping the server.
 */
package com.pelridor.selnerex.common.ui.me.user.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.user.bean.BadgeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The profile's small dialogs: a badge's detail, unfollowing, and picking a badge to wear. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserDialogsTest {

    private MockWebServer server;
    /** Paths the dialogs asked for; every request is refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    /**
     * Built fresh in setUp for each test.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath());
                return new MockResponse().setResponseCode(500);
            }
        });
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    /**
     * Runs everything queued on the main looper; called after each show and each click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title bar's shrink button: the one image shown that takes clicks. */
    private static View closeButton(ViewGroup group) {
        // Walks the children depth-first in order and returns the first visible ImageView that has
        // a click listener, or null when the subtree has none.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ImageView && child.getVisibility() == View.VISIBLE && child.hasOnClickListeners()) return child;
            if (child instanceof ViewGroup) {
                View found = closeButton((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** UserBadgesListFragment's badge detail: an exp badge shows its progress; tapping the icon closes. */
    @Test
    public void badgeDetailShowsTheProgressAndClosesOnTheIcon() {
        // Exp 120 against levelExp 500 should appear as 120/500 in the content line.
        BadgeInfo info = new BadgeInfo();
        info.setName("Chatter");
        info.setMedalGroupId("1");
        info.setExp("120");
        info.setLevelExp("500");
        BadgesDialog dialog = new BadgesDialog(7, info);
        dialog.show(host.getSupportFragmentManager());
        idle();
        View view = dialog.getView();
        assertEquals("Chatter", ((TextView) view.findViewById(R.id.tv_badge_name)).getText().toString());
        // The content line is exp_can_be_obtained formatted with exp/levelExp, here 120/500.
        assertEquals(host.getString(R.string.exp_can_be_obtained, "120/500"),
                ((TextView) view.findViewById(R.id.tv_badge_content)).getText().toString());
        view.findViewById(R.id.image_badge_icon).performClick();
        idle();
        // A null Dialog means the fragment was dismissed.
        assertNull(dialog.getDialog());
    }

    /** The profile's unfollow question answers true on confirm and false on cancel. */
    @Test
    public void unfollowAsksFirst() {
        List<Boolean> answers = new ArrayList<>();
        UnFollowDialog dialog = new UnFollowDialog();
        // Each answer is appended, so the two dialogs leave an ordered record.
        dialog.setOnClickListener(answers::add);
        dialog.show(host.getSupportFragmentManager());
        idle();
        assertEquals(host.getString(R.string.unFollowTips),
                ((TextView) dialog.getView().findViewById(R.id.text_des1)).getText().toString());
        // Confirm must add true and close the first dialog.
        dialog.getView().findViewById(R.id.text_confirm).performClick();
        idle();
        assertNull(dialog.getDialog());

        // A second dialog is shown because the first has closed; cancel should add false, giving
        // [true, false].
        UnFollowDialog again = new UnFollowDialog();
        again.setOnClickListener(answers::add);
        again.show(host.getSupportFragmentManager());
        idle();
        again.getView().findViewById(R.id.text_cancel).performClick();
        idle();
        assertEquals(Arrays.asList(true, false), answers);
    }

    /** DressUpBadgeActivity's badge picker asks for the user's badges; with none it says so and closes. */
    @Test
    public void badgePickerAsksForTheBadgesAndShowsNoneOnFailure() throws Exception {
        // Built with the host and 1; the listener does nothing because no badge is clicked.
        BadgesDressUpDialog dialog = new BadgesDressUpDialog(host, 1);
        dialog.setOnBadgeClickListener((badge, type) -> { });
        dialog.show(host.getSupportFragmentManager());
        idle();
        // The bag-list request is answered with 500, so the adapter receives no badges.
        assertTrue(CoreTestServer.await(() -> sent.stream().anyMatch(p -> p.startsWith("/medal/bag/list"))));
        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(0, adapter.getData().size());
        // With no data, BaseQuickAdapter counts its empty view as the single item, of type
        // EMPTY_VIEW.
        assertEquals(1, adapter.getItemCount()); // the "no badges" view
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));

        // The close control is found by searching inside the titlebar rather than by an id.
        closeButton(dialog.getView().findViewById(R.id.titlebar)).performClick();
        idle();
        assertNull(dialog.getDialog());
    }
}
