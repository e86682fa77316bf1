/*
 * Checks the Zego call engine from RctEngineFactory.createAVRTC. Entry is refused with -1000
 * before init, then returns 0 and is reported as entered. Leaving must report exitRoom with code
 * -3. Callbacks are recorded as text and read after the main looper has been pumped.
 */
package com.live.allo.rtc.zegortc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.live.allo.rtc.RctEngineFactory;
import com.live.allo.rtc.RoomParams;
import com.live.allo.rtc.interfaces.IAVRTCEngine;
import com.live.allo.rtc.interfaces.IRTCEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class ZegoRTCEngineTest {

    private final StringBuilder events = new StringBuilder();

    /**
     * Records only entry, and each exit as exit:<code>; so the record ends with the last exit
     * code.
     */
    private final IRTCEventListener listener = new IRTCEventListener() {
        @Override
        public void enterRoomSuc() {
            events.append("entered;");
        }

        @Override
        public void exitRoom(int errCode) {
            events.append("exit:").append(errCode).append(';');
        }

        @Override
        public void onRemoteUserEnterRoom(String userID) {
        }

        @Override
        public void onRemoteUserLeaveRoom(String userID, int reason) {
        }

        @Override
        public void onRoomError(int errCode, String errMsg, Bundle extInfo) {
        }

        @Override
        public void onRecvCustomCommand(String userID, String command, String message) {
        }

        @Override
        public void onConnectionLost() {
        }
    };

    @Test
    public void aCallRoomIsEnteredAndLeavingReportsALogout() throws Exception {
        IAVRTCEngine engine = RctEngineFactory.Companion.createAVRTC();
        assertEquals("not before init", -1000, engine.enterRoom(new RoomParams("ovo-7", "77", 20, "")));

        engine.init(RuntimeEnvironment.getApplication());
        engine.setRTCEventListener(listener);
        // After init the same params return 0, and startsWith allows other events to follow the
        // entry record.
        assertEquals(0, engine.enterRoom(new RoomParams("ovo-7", "77", 20, "")));
        idleMain();
        assertTrue(events.toString(), events.toString().startsWith("entered;"));

        engine.exitRoom();
        idleMain();
        // endsWith requires the last recorded event to be the exit with code -3, whatever came
        // between entry and exit.
        assertTrue(events.toString(), events.toString().endsWith("exit:-3;"));
    }

    /**
     * 20 rounds of idle plus a 10 ms sleep, about 200 ms, so callbacks posted by the engine's own
     * threads land before the asserts run.
     */
    private static void idleMain() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
