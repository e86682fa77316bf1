package com.pelridor.selnerex.common.room.avroom.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ellevik.ybutils.utils.DOM;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.room.avroom.manager.RocketWorkManager;
import com.pelridor.xchat_core.rocket.bean.RocketInfo;
import com.pelridor.xchat_core.rocket.bean.RocketInfoDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The room's rocket panel, opened from the rocket entrance of the room as RocketWorkManager does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class RocketPanelDialogTest {

    private FragmentActivity room;
    private View entrance;
    private RocketWorkManager rockets;
    private final List<Integer> results = new ArrayList<>();
    private final DOM.OnResultListener listener = (code, obj) -> results.add(code);

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        entrance = new FrameLayout(room);
        rockets = new RocketWorkManager();
        rockets.initParam(room, entrance, new ImageView(room), new ProgressBar(room));
        DOM.getInstance().registerResult(listener);
    }

    @After
    public void tearDown() {
        DOM.getInstance().unRegisterResult(listener);
        if (RocketPanelDialog.get().isShowing()) RocketPanelDialog.get().dismiss();
        rockets.onDestroyView();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void beforeTheRoomsRocketIsKnownTheEntranceOpensNothing() {
        entrance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RocketPanelDialog.get().isShowing());
    }

    @Test
    public void theRocketInFlightIsShownAndItsGiftButtonHandsOverToTheGiftPanel() {
        RocketInfo current = new RocketInfo();
        current.rocketLevel = 2;
        current.diamondVal = 40;
        current.endDiamondVal = 100;
        List<RocketInfoDetail.DetailItem> levels = new ArrayList<>();
        for (int level = 1; level <= 5; level++) {
            RocketInfoDetail.DetailItem item = new RocketInfoDetail.DetailItem();
            item.rocketLevel = level;
            item.diamondVal = level == 1 ? 100 : level == 2 ? 40 : 0;
            item.endDiamondVal = 100;
            levels.add(item);
        }
        rockets.setRocketInfo(current, levels);
        assertEquals(View.VISIBLE, entrance.getVisibility());

        entrance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RocketPanelDialog panel = RocketPanelDialog.get();
        assertTrue(panel.isShowing());
        assertEquals("40/100", ((TextView) panel.findViewById(R.id.tv_progress)).getText().toString());
        TextView sendGift = panel.findViewById(R.id.tv_send_gift);
        assertEquals(room.getString(R.string.rocket_try_ignite), sendGift.getText().toString());

        sendGift.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(panel.isShowing());
        assertTrue(results.toString(), results.contains(82348233));
    }
}
