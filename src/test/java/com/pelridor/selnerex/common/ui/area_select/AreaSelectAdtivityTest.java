/*
 * Robolectric tests of the area picker, which loads its hot and all lists from a mock server,
 * filters them from the search box and returns the tapped area. Each test gets a fresh server from
 * setUp and stops it in tearDown, so a response enqueued in one test never reaches another. Rows
 * are read only after laidOut has run a layout pass. The tests lay the list out again after every
 * search-text change, because a changed adapter shows its new rows only after the next layout.
 */
package com.pelridor.selnerex.common.ui.area_select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.login.bean.AreaBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The area picker the exchange verification dialog opens. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class AreaSelectAdtivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    /**
     * Measuring with spec 0 (unspecified, size 0) and then laying out over a 1080 by 1920 box
     * creates child views for the rows that fit, so getChildCount and getChildAt reflect the
     * adapter; it returns the same RecyclerView each time.
     */
    private static RecyclerView laidOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theServerListShowsHotThenAllAndASearchPickReturnsItsCode() throws Exception {
        // One hot and two all areas, so the flattened list has three rows: the hot area first,
        // then the all section in server order.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{"
                + "\"hot\":[{\"areaCode\":\"966\",\"areaName\":\"Saudi Arabia\"}],"
                + "\"all\":[{\"areaCode\":\"20\",\"areaName\":\"Egypt\"},{\"areaCode\":\"971\",\"areaName\":\"United Arab Emirates\"}]}}"));
        AreaSelectAdtivity screen = Robolectric.buildActivity(AreaSelectAdtivity.class).setup().get();
        assertTrue(CoreTestServer.await(() -> laidOut(screen).getChildCount() == 3));

        RecyclerView list = laidOut(screen);
        // Only the first row of each section shows its title: row 0 carries the hot title, row 1
        // opens the all section, and row 2, still in the all section, hides its header.
        assertEquals("+966", text(list.getChildAt(0), R.id.code_area));
        assertEquals(screen.getString(R.string.hot), text(list.getChildAt(0), R.id.header_text));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.stick_header).getVisibility());
        assertEquals(screen.getString(R.string.all), text(list.getChildAt(1), R.id.header_text));
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.stick_header).getVisibility());

        ((EditText) screen.findViewById(R.id.edit_clear)).setText("EGY");
        // Typing "EGY" must leave only Egypt, so the search matches the name "Egypt" despite the
        // case difference.
        list = laidOut(screen);
        assertEquals(1, list.getChildCount());
        assertEquals("Egypt", text(list.getChildAt(0), R.id.name_area));
        // Tapping the single result finishes the picker with RESULT_OK and the chosen area as a
        // serializable AreaBean.AllBean under "area", carrying Egypt's code 20.
        list.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("20", ((AreaBean.AllBean) shadowOf(screen).getResultIntent().getSerializableExtra("area")).getAreaCode());
    }

    @Test
    public void searchingWhileTheListLoadsThenClearingItShowsTheSectionsAgain() throws Exception {
        // The activity is built before anything is enqueued, and the mock server holds the request
        // until a response is queued, so both text changes below land while the list is still
        // loading.
        AreaSelectAdtivity screen = Robolectric.buildActivity(AreaSelectAdtivity.class).setup().get();
        EditText search = screen.findViewById(R.id.edit_clear);
        search.setText("EGY"); // the server has not answered yet
        search.setText("");
        // Enqueuing only now releases the held request; the list must then show both sections, two
        // rows, rather than a filtered view left over from the earlier search.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{"
                + "\"hot\":[{\"areaCode\":\"966\",\"areaName\":\"Saudi Arabia\"}],"
                + "\"all\":[{\"areaCode\":\"20\",\"areaName\":\"Egypt\"}]}}"));
        assertTrue(CoreTestServer.await(() -> laidOut(screen).getChildCount() == 2));

        View floating = ((android.view.ViewGroup) laidOut(screen).getParent()).getChildAt(1); // the floating section header
        // While a search is active the floating section header is hidden; clearing the text brings
        // back the hot-first sectioned list with its header on row 0.
        search.setText("EGY");
        assertEquals(1, laidOut(screen).getChildCount());
        assertEquals(View.GONE, floating.getVisibility()); // no section title over search results
        search.setText("");
        RecyclerView list = laidOut(screen);
        assertEquals(2, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.stick_header).getVisibility());
        assertEquals(screen.getString(R.string.hot), text(list.getChildAt(0), R.id.header_text));
    }
}
