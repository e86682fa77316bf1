/*
 * Robolectric test of the report/block sheet for user 9. setUp builds and shows the sheet on a
 * plain FragmentActivity with a DialogManager, and tearDown destroys it and stops the backend
 * stub. Report starts CommonWebViewActivity with a report page url and closes the sheet. Block
 * closes the sheet and opens a confirmation instead, and that confirmation's cancel closes it.
 */
package com.pelridor.selnerex.common.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.RoomTestSupport;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.web.CommonWebViewActivity;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;

/** The report/block sheet, opened from the room's user card as HouseToUserDialogV2.showReport does. */
@RunWith(RobolectricTestRunner.class)
// the real application is covered by the start test
@Config(application = Application.class)
public class ReportPopupWindowTest {

    private MockWebServer server;
    private FragmentActivity room;
    private ReportPopupWindow sheet;

    @Before
    public void setUp() throws Exception {
        RoomTestSupport.appStarted();
        server = CoreTestServer.start();
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        sheet = new ReportPopupWindow(room, new DialogManager(room));
        // User 9 is the one the sheet reports or blocks; posType 1 is passed to the sheet as it
        // stands.
        sheet.setBlockUser(9);
        sheet.setPosType(1);
        sheet.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        // The sheet is destroyed first, then the looper is drained and the server is stopped.
        sheet.onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        CoreTestServer.stop(server);
    }

    @Test
    public void reportOpensTheReportPageForTheUserAndCloses() {
        assertTrue(sheet.isShowing());
        TextView block = sheet.findViewById(R.id.popup_report_tv_block);
        assertEquals(room.getString(R.string.block), block.getText().toString());

        sheet.findViewById(R.id.popup_report_tv_report).performClick();
        // The started intent is read from the activity's shadow; its url extra must point at the
        // report page.
        Intent next = shadowOf(room).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("reportRoom.html"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void blockAsksForConfirmationFirst() {
        sheet.findViewById(R.id.popup_report_tv_block).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet hides itself before the confirmation appears, so only one of them is showing
        // at a time.
        assertFalse(sheet.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(room.getString(R.string.stringBlockTips),
                ((TextView) confirm.findViewById(R.id.text_content)).getText().toString());
        confirm.findViewById(R.id.text_cancel).performClick();
        assertFalse(confirm.isShowing());
    }
}
