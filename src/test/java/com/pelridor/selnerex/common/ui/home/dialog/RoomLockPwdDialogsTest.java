/*
 * Exercises the room-lock password dialogs: PwdInputDialogManager with its RoomLockPwdInputDialog
 * for entering a password, RoomLockPwdSetDialog for choosing one, and RoomLockPwdShowDialog for
 * showing the current one. Each password has six characters with a counter such as "5/6", and
 * confirm hands the text to a listener. setUp queues one success response for the click event some
 * actions report, and clickEvent reads that request back. Two tests recreate the activity and
 * fetch the rebuilt dialog from the new fragment manager, checking that the password is restored
 * into it.
 */
package com.pelridor.selnerex.common.ui.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.Clicks;
import com.pelridor.xchat_core.CoreTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class RoomLockPwdDialogsTest {

    private MockWebServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = CoreTestServer.start();
        Clicks.allow();
        // Answers the first request; each test reads back at most one.
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        CoreTestServer.stop(server);
    }

    private String clickEvent() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Waits up to five seconds and gives null on timeout; path and body are joined so an event
        // id is found wherever it is sent.
        return request == null ? null : request.getPath() + " " + request.getBody().readUtf8();
    }

    @Test
    public void theEntryDialogHandsOverASixDigitPasswordAndTheErrorShowsInItsHint() throws Exception {
        PwdInputDialogManager manager = new PwdInputDialogManager(activity, activity.getSupportFragmentManager());
        // A one-element array lets the lambda write the result out.
        String[] entered = new String[1];
        manager.showPwdDialog(pwd -> entered[0] = pwd);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isShowDialog());
        // The input dialog is the only fragment added, so it sits at index 0.
        RoomLockPwdInputDialog dialog = (RoomLockPwdInputDialog) activity.getSupportFragmentManager().getFragments().get(0);
        EditText input = dialog.requireView().findViewById(R.id.mEdtPwd);
        TextView confirm = dialog.requireView().findViewById(R.id.mTvConfirm);

        input.setText("12345");
        // With five digits the counter shows 5/6 and confirm stays disabled; the sixth digit
        // enables it.
        assertEquals("5/6", ((TextView) dialog.requireView().findViewById(R.id.mTvTextNum)).getText().toString());
        assertFalse(confirm.isEnabled());
        input.setText("123456");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        assertEquals("123456", entered[0]);
        // Confirm leaves the dialog open; the caller closes it once the password is checked, as
        // showPwdError and dismissPwdDialog do below.
        assertTrue("confirm leaves the dialog up for the answer", manager.isShowDialog());
        // Confirm also reports click event 61.
        assertTrue(clickEvent().contains("eventId=61"));

        // A wrong password clears the field and shows the error as its hint, with the dialog still
        // open for another try.
        manager.showPwdError();
        assertEquals("", input.getText().toString());
        assertEquals(activity.getString(R.string.password_error), input.getHint().toString());
        manager.dismissPwdDialog();
        // Dismissal is posted, so the looper runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isShowDialog());
    }

    @Test
    public void theSetDialogStartsWithTheRoomPasswordAndCloseDismissesIt() throws Exception {
        // The constructor's password fills the field, giving 6/6.
        RoomLockPwdSetDialog dialog = new RoomLockPwdSetDialog("654321");
        String[] chosen = new String[1];
        dialog.setOnConfirmListener(pwd -> chosen[0] = pwd);
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6/6", ((TextView) dialog.requireView().findViewById(R.id.mTvTextNum)).getText().toString());
        // Confirm with the filled-in text hands it back unchanged.
        dialog.requireView().findViewById(R.id.mTvConfirm).performClick();
        assertEquals("654321", chosen[0]);

        dialog.requireView().findViewById(R.id.mSivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSetDialogIsBuiltAgainWithItsPasswordWhenTheScreenIsRecreated() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new RoomLockPwdSetDialog("654321").show(controller.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the activity and the fragment manager restores the dialog into the new
        // one, so the dialog is fetched again rather than reused.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        RoomLockPwdSetDialog again = (RoomLockPwdSetDialog) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(again.isShowing());
        // Field and counter come from the restored dialog, not from the constructor call above.
        assertEquals("654321", ((EditText) again.requireView().findViewById(R.id.mEdtPwd)).getText().toString());
        assertEquals("6/6", ((TextView) again.requireView().findViewById(R.id.mTvTextNum)).getText().toString());
    }

    @Test
    public void theShowDialogIsBuiltAgainWithItsPasswordWhenTheScreenIsRecreated() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The password passed to getInstance must come back after the activity is rebuilt.
        RoomLockPwdShowDialog.getInstance("112233").show(controller.get().getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        RoomLockPwdShowDialog again = (RoomLockPwdShowDialog) controller.get().getSupportFragmentManager().getFragments().get(0);
        assertTrue(again.isShowing());
        assertEquals("112233", ((TextView) again.requireView().findViewById(R.id.mTvPwd)).getText().toString());
    }

    @Test
    public void theShowDialogNamesThePasswordAndRemoveClosesItFirst() throws Exception {
        RoomLockPwdShowDialog dialog = RoomLockPwdShowDialog.getInstance("112233");
        boolean[] removed = new boolean[1];
        dialog.setOnPwdShowListener(new RoomLockPwdShowDialog.OnPwdShowListener() {
            @Override
            public void onChange() {
            }

            @Override
            public void onRemove() {
                removed[0] = true;
            }
        });
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("112233", ((TextView) dialog.requireView().findViewById(R.id.mTvPwd)).getText().toString());
        // Remove calls onRemove, closes the dialog and reports click event 59; onChange is left
        // empty because it is not exercised.
        dialog.requireView().findViewById(R.id.mTvRemove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(removed[0]);
        assertFalse(dialog.isShowing());
        assertTrue(clickEvent().contains("eventId=59"));
    }
}
