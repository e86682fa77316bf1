/*
 * Shows each store dialog on one bare FragmentActivity through the show helper and checks what its
 * buttons do. The dialogs are the recharge prompt, the single-pay prompt, the give-goods dialog
 * and the wallpaper preview. The click helper drains the main looper after every click, so
 * dismissals and activity starts are done before the asserts, and tearDown drains it once more
 * after each test.
 */
package com.pelridor.selnerex.common.ui.me.shopping.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.ui.community.activity.FollowAboutActivity;
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The store's dialogs, each shown as its caller shows it (show(fragmentManager) on a host). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShoppingDialogsTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own freshly set up
     * host.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The looper is drained after show because the dialog is added through a fragment transaction;
     * the dialog's own view is returned so lookups search its layout, not the host's.
     */
    private View show(BaseCenterDialog dialog) {
        dialog.show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getDialog().isShowing());
        return dialog.getView();
    }

    /**
     * Draining after the click lets a dismissal finish, after which getDialog returns null.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The "not enough gold" prompt of NewShoppingMallActivity: confirm opens the recharge screen. */
    @Test
    public void rechargePromptOpensTheRechargeScreenAndCancelOnlyCloses() {
        RechargeDialog cancelled = new RechargeDialog();
        click(show(cancelled).findViewById(R.id.text_cancel));
        // A null dialog means cancel dismissed it; the next line shows that it started nothing.
        assertNull(cancelled.getDialog());
        assertNull(shadowOf(host).getNextStartedActivity());

        RechargeDialog dialog = new RechargeDialog();
        click(show(dialog).findViewById(R.id.text_confirm));
        assertNull(dialog.getDialog());
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The buy prompt names the kind of goods and hands the order back on confirm only. */
    @Test
    public void payPromptNamesTheGoodsAndConfirmPays() {
        List<String> paid = new ArrayList<>();
        // The callback receives the first three arguments; the fourth picks the message, and 104
        // gives the vehicle text while 7 below gives the plain buy text.
        SinglePayDialog dialog = new SinglePayDialog(300, "order-9", 2, 104);
        dialog.setCallBack((num, order, channel) -> paid.add(num + " " + order + " " + channel));
        View view = show(dialog);
        assertEquals(host.getString(R.string.sure_to_buy_vehicle),
                ((TextView) view.findViewById(R.id.tv_show_msg)).getText().toString());
        click(view.findViewById(R.id.text_confirm));
        // The callback gets num, order and channel in that order, and only once, on confirm.
        assertEquals(List.of("300 order-9 2"), paid);
        assertNull(dialog.getDialog());

        SinglePayDialog cancelled = new SinglePayDialog(300, "order-9", 2, 7);
        cancelled.setCallBack((num, order, channel) -> paid.add("again"));
        View other = show(cancelled);
        assertEquals(host.getString(R.string.sure_to_buy),
                ((TextView) other.findViewById(R.id.tv_show_msg)).getText().toString());
        click(other.findViewById(R.id.text_cancel));
        // Still one entry: cancel never called the second callback.
        assertEquals(1, paid.size());
    }

    /** Giving goods: confirm waits for a recipient id, which is handed on trimmed. */
    @Test
    public void giveAsksForARecipientAndHandsItOn() {
        List<String> given = new ArrayList<>();
        GiveGiftDialog dialog = new GiveGiftDialog();
        dialog.setListener(given::add);
        View view = show(dialog);
        EditText id = view.findViewById(R.id.recipient_id);
        // Typing a character and clearing it again tests the confirm state after an edit that ends
        // empty, not just the state at start.
        id.setText("x");
        id.setText("");
        assertFalse(view.findViewById(R.id.text_confirm).isEnabled());
        // Surrounding spaces are kept here; the id handed on below has them trimmed.
        id.setText(" 123456 ");
        assertTrue(view.findViewById(R.id.text_confirm).isEnabled());

        click(view.findViewById(R.id.choose_friend));
        assertEquals(FollowAboutActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        click(view.findViewById(R.id.text_confirm));
        // The listener gets "123456", the trimmed text.
        assertEquals(List.of("123456"), given);
        assertNull(dialog.getDialog());
    }

    /** The wallpaper preview of WallPaperFragment shows the room frame over the picture and closes. */
    @Test
    public void wallpaperPreviewShowsTheFrameAndCloses() {
        // The preview shows the room frame over the picture by default; passing true as the second
        // argument, as below, hides it.
        RoomBgPreviewDialog dialog = new RoomBgPreviewDialog("");
        View view = show(dialog);
        assertEquals(View.VISIBLE, view.findViewById(R.id.image_front).getVisibility());
        click(view.findViewById(R.id.line_close));
        assertNull(dialog.getDialog());

        View bare = show(new RoomBgPreviewDialog("", true));
        assertEquals(View.GONE, bare.findViewById(R.id.image_front).getVisibility());
    }
}
