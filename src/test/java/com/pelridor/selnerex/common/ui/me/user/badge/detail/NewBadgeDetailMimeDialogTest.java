/*
 * Shows the own-badge detail dialog on a bare FragmentActivity with data parsed from JSON. It then
 * checks the owner's name, the empty top-five area and the shown badge's text and status.
 * BasicConfig is initialised and the cores reset before the data is built. The main looper is
 * idled after show, so the fragment's view exists when requireView is called. tearDown idles once
 * more for work left behind.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeDetailDataBean;
import com.pelridor.xchat_core.CoreTestServer;
import com.selnerex.base_core.BasicConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A badge's detail on one's own badge list, opened as NewBadgeListActivity does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewBadgeDetailMimeDialogTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheOwnerAndTheSelectedBadge() throws Exception {
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        CoreTestServer.resetCores();
        // Two badges in group 1: badge 11 is owned and not in use, badge 12 is not owned and
        // carries a notice. The empty badgeTopUsers list leaves nobody for the top-five area.
        NewBadgeDetailDataBean data = new Gson().fromJson("{\"uid\":\"7\",\"nick\":\"Ann\",\"badgeTopUsers\":[],"
                + "\"badges\":[{\"badgeMainId\":\"1\",\"badgeId\":\"11\",\"isOwn\":1,\"isUse\":0,\"desc\":\"Talked a lot\"},"
                + "{\"badgeMainId\":\"1\",\"badgeId\":\"12\",\"isOwn\":0,\"desc\":\"Talk more\",\"notice\":\"Not yet\"}]}",
                NewBadgeDetailDataBean.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // newInstance gets the data and true; the checks below expect the owned badge 11 to be the
        // one shown.
        NewBadgeDetailMimeDialog dialog = NewBadgeDetailMimeDialog.Companion.newInstance(data, true);
        dialog.show(host);
        // Idling runs the fragment transaction; without it requireView would throw, because the
        // view does not exist yet.
        shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.requireView();
        assertEquals("Ann", ((TextView) view.findViewById(R.id.tv_badge_user_name)).getText().toString());
        // An empty top-user list gives the be-the-first text and a hidden avatar stack.
        assertEquals(host.getString(R.string.badge_detail_be_the_first),
                ((TextView) view.findViewById(R.id.tv_badge_top_five)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.avatar_stack_layout).getVisibility());
        TextView desc = view.findViewById(R.id.tv_badge_desc);
        // Polled until it reads Talked a lot, badge 11's desc.
        assertTrue(CoreTestServer.await(() -> "Talked a lot".contentEquals(desc.getText())));
        // The shown badge has isOwn 1, so the availability field reads the obtained label.
        assertEquals(host.getString(R.string.badge_detail_obtained),
                ((TextView) view.findViewById(R.id.tv_badge_not_yet_available)).getText().toString());
    }
}
