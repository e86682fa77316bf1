package com.pelridor.selnerex.common.ui.me.shopping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// XChatApplication has no start test yet (SplashActivityTest)
@Config(application = android.app.Application.class)
public class NewShoppingMallActivityTest {

    private MockWebServer server;
    /** "path body" of each request the screen sent; those whose path holds no key of answers are refused (HTTP 500). */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                sent.add(request.getPath() + " " + request.getBody().readUtf8());
                for (Map.Entry<String, String> a : answers.entrySet()) {
                    if (request.getPath().contains(a.getKey())) return new MockResponse().setBody(a.getValue());
                }
                return new MockResponse().setResponseCode(500);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    private boolean sent(String... parts) throws InterruptedException {
        return CoreTestServer.await(() -> sent.stream().anyMatch(s -> {
            for (String p : parts) if (!s.contains(p)) return false;
            return true;
        }));
    }

    /** Starts the screen the way its caller does and opens the Intent it sent. */
    private static <T extends Activity> T open(Class<T> type, java.util.function.Consumer<Activity> start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }


    @Test
    public void showsTheWalletAndTheVehicleTabAndOpensRechargeAndBag() throws Exception {
        answers.put("/purse/query", "{\"code\":200,\"data\":{\"uid\":0,\"goldNum\":120,\"diamondNum\":3}}");
        NewShoppingMallActivity screen = open(NewShoppingMallActivity.class, NewShoppingMallActivity::startVehicle);
        TextView gold = screen.findViewById(R.id.text_gold_coin_number);
        assertTrue(CoreTestServer.await(() -> "120".equals(gold.getText().toString())));
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.view_pager);
        assertTrue(CoreTestServer.await(() -> pager.getAdapter() != null));
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        screen.findViewById(R.id.line_recharge).performClick();
        assertEquals(com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_switch_btn).performClick();
        assertEquals(com.pelridor.selnerex.common.ui.me.bag.activity.NewBagActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // butterknife turns its click listeners back on by a message on the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }
}
