/*
 * Opens the shop on its head wear page, with a mock server answering the item list, the wallet
 * query and the buy request, then presses buy on the single listed item. With 50 gold the shop
 * offers the recharge dialog and sends no buy request. With 500 gold it shows the pay dialog, and
 * confirming sends a buy request for the item's id. The item costs 100 gold, so the two amounts
 * fall on either side of its price.
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ScreenWait;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.selnerex.common.ui.me.shopping.activity.NewShoppingMallActivity;
import com.pelridor.selnerex.common.ui.me.shopping.dialog.RechargeDialog;
import com.pelridor.selnerex.common.ui.me.shopping.dialog.SinglePayDialog;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockWebServer;

/** The shop's head wear page (NewShoppingMallActivity.startDefault) and its buy press. */
@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class HeadWearVehicleFragmentTest {

    private MockWebServer server;
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start(sent, answers);
        Clicks.allow();
        // One item, id 7, priced at 100 gold; pressBuy waits for exactly one item.
        answers.put("/headwear/listMall", "{\"code\":200,\"data\":[{\"headwearId\":\"7\",\"headwearName\":\"Crown\","
                + "\"goldPrice\":\"100\",\"allowPurse\":true,\"days\":7}]}");
        answers.put("/headwear/purse", "{\"code\":200}");
    }

    @After
    public void tearDown() throws Exception {
        // Runs pending UI work before the server goes away, so nothing posted by the test runs
        // against a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    private NewShoppingMallActivity openWithGold(int gold) throws Exception {
        // The amount goes into the wallet answer before the screen opens, so the first wallet
        // query already returns it.
        answers.put("/purse/query", "{\"code\":200,\"data\":{\"uid\":0,\"goldNum\":" + gold + ",\"diamondNum\":0}}");
        NewShoppingMallActivity screen = ScreenWait.open(NewShoppingMallActivity.class, NewShoppingMallActivity::startDefault);
        TextView shown = screen.findViewById(R.id.text_gold_coin_number);
        // Waiting until the label shows the amount makes sure the wallet has loaded before any buy
        // press.
        assertTrue(CoreTestServer.await(() -> String.valueOf(gold).equals(shown.getText().toString())));
        return screen;
    }

    /** Presses the buy button of the head wear page's first item. */
    private static void pressBuy(NewShoppingMallActivity screen) throws Exception {
        // A one-element array, because the lambda may only capture effectively final locals but
        // must hand the found page back out.
        HeadWearVehicleFragment[] page = new HeadWearVehicleFragment[1];
        assertTrue(CoreTestServer.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof HeadWearVehicleFragment && f.getView() != null
                        && f.getArguments() != null && f.getArguments().getInt("type", -1) <= 0) page[0] = (HeadWearVehicleFragment) f;
            }
            return page[0] != null;
        }));
        RecyclerView list = page[0].requireView().findViewById(R.id.recycler_view);
        assertTrue(CoreTestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // The list has no parent layout pass in this test, so measuring and laying it out at 800
        // by 1600 makes it bind its rows; without this findViewHolderForAdapterPosition(0) returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_buy).performClick();
        // Lets the buy click's dialog or request work run before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the last fragment of the given type found, or null once await gives up, since its
     * result is ignored; callers therefore assert it is not null.
     */
    private static <T extends Fragment> T shown(NewShoppingMallActivity screen, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        CoreTestServer.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void buyingWithTooLittleGoldOffersTheRechargeAndBuysNothing() throws Exception {
        NewShoppingMallActivity screen = openWithGold(50);
        pressBuy(screen);
        assertNotNull(shown(screen, RechargeDialog.class));
        // No recorded request may touch the buy path.
        assertTrue(sent.stream().noneMatch(s -> s.contains("/headwear/purse")));
    }

    @Test
    public void buyingWithEnoughGoldAsksAndThenSendsTheBuyRequest() throws Exception {
        NewShoppingMallActivity screen = openWithGold(500);
        pressBuy(screen);
        SinglePayDialog ask = shown(screen, SinglePayDialog.class);
        assertNotNull(ask);
        ask.requireView().findViewById(R.id.text_confirm).performClick();
        // The buy request must name headwearId=7, the id from the list answer.
        assertTrue(CoreTestServer.sent(sent, "/headwear/purse", "headwearId=7"));
    }
}
