/*
 * Robolectric tests of the second area picker, which shows an AreaBean handed in through the
 * "areaBean" extra or, without one, fetches the lists from the mock server. On both paths hot
 * areas come before all areas in one RecyclerView. A tap finishes with the chosen AreaItemBean as
 * a Parcelable "area" result. A fresh server is started in setUp and stopped in tearDown for each
 * test.
 */
package com.pelridor.selnerex.common.ui.area_select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;
import com.pelridor.xchat_core.login.bean.AreaBean;
import com.pelridor.xchat_core.login.bean.AreaItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class AreaSelectV2ActivityTest {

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
     * Builds an AreaItemBean with only its code and name set, which is all the rows display.
     */
    private static AreaItemBean area(String code, String name) {
        AreaItemBean item = new AreaItemBean();
        item.setAreaCode(code);
        item.setAreaName(name);
        return item;
    }

    /**
     * Measuring with spec 0 and laying out at 1080 by 1920 turns the rows into child views; call
     * it again after the data changes to see the new rows.
     */
    private static RecyclerView laidOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The phone login screen hands over the list it loaded; a tapped row goes back as "area". */
    @Test
    public void theHandedListShowsHotAreasFirstAndATapReturnsTheArea() {
        AreaBean areas = new AreaBean();
        areas.setHot(new ArrayList<>(Collections.singletonList(area("966", "SA"))));
        areas.setAll(new ArrayList<>(Collections.singletonList(area("20", "EG"))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaSelectV2Activity.class).putExtra("areaBean", areas);
        // the list crosses to the picker's process side as a parcel, as startActivity sends it
        Parcel parcel = Parcel.obtain();
        // Writing the Intent to a parcel and reading it back means the activity sees the
        // unparcelled copy of the AreaBean rather than the same object, so a field that does not
        // survive parcelling fails here.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        AreaSelectV2Activity screen = Robolectric.buildActivity(AreaSelectV2Activity.class, intent).setup().get();

        RecyclerView list = laidOut(screen);
        // One hot plus one all area gives two rows, with SA's +966 first because hot areas lead.
        assertEquals(2, list.getChildCount());
        assertEquals("+966", ((TextView) list.getChildAt(0).findViewById(R.id.code_area)).getText().toString());
        assertEquals("EG", ((TextView) list.getChildAt(1).findViewById(R.id.name_area)).getText().toString());

        // Tapping row 1, EG, must return its code 20.
        list.getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("20", ((AreaItemBean) shadow.getResultIntent().getParcelableExtra("area")).getAreaCode());
    }

    /** Opened with nothing, it asks the server; empty lists fall back to China (+86). */
    @Test
    public void withoutAListItAsksTheServerAndEmptyListsFallBackToChina() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"hot\":[],\"all\":[]}}"));
        // With no extra the picker asks the server; the empty hot and all arrays are replaced by a
        // single +86 fallback row.
        AreaSelectV2Activity screen = Robolectric.buildActivity(AreaSelectV2Activity.class).setup().get();
        assertTrue(CoreTestServer.await(() -> laidOut(screen).getChildCount() == 1));
        assertEquals("+86", ((TextView) laidOut(screen).getChildAt(0).findViewById(R.id.code_area)).getText().toString());
        // takeRequest returns the recorded request, confirming the list came from the server.
        assertTrue(server.takeRequest().getPath().startsWith("/"));
    }
}
