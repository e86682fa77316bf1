/*
 * Checks the TRTC voice engine from RctEngineFactory. enterRoom returns -1000 before init and
 * again after exitRoom. An empty room field reports a room error, and a full entry reports success
 * through the listener. Callbacks arrive through the main looper, so each step pumps it before the
 * recorded events are read.
 */
package com.live.allo.rtc.trtc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.live.allo.rtc.RctEngineFactory;
import com.live.allo.rtc.RoomParams;
import com.live.allo.rtc.interfaces.IRtcEngine;
import com.live.allo.rtc.interfaces.TRTCEventListener;
import com.tencent.trtc.TRTCCloudDef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class TRTCEngineTest {

    /**
     * Events are appended in arrival order, so the expected strings also check that order.
     */
    private final StringBuilder events = new StringBuilder();

    /**
     * Only room entry and room errors are recorded, and the other callbacks stay empty.
     */
    private final TRTCEventListener listener = new TRTCEventListener() {
        @Override
        public void enterRoomSuc() {
            events.append("entered;");
        }

        @Override
        public void exitRoom(int errCode) {
        }

        @Override
        public void onRoomError(int errCode, String errMsg, Bundle extInfo) {
            events.append("error;");
        }

        @Override
        public void onUserAudioAvailable(String userID, boolean available) {
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality) {
        }

        @Override
        public void onRemoteUserEnterRoom(String userID) {
        }

        @Override
        public void onRemoteUserLeaveRoom(String userID, int reason) {
        }

        @Override
        public void onRecvCustomCommand(String userID, String command, String message) {
        }

        @Override
        public void onConnectionLost() {
        }
    };

    @Test
    public void aVoiceRoomIsEnteredOnlyAfterInitAndWithARoomAndAUser() throws Exception {
        IRtcEngine engine = RctEngineFactory.Companion.create();
        // Before init, entry is refused with -1000, and no listener is set yet.
        assertEquals(-1000, engine.enterRoom(new RoomParams("1001", "77", 20, "sig")));

        engine.init(RuntimeEnvironment.getApplication());
        engine.setRtcEventListener(listener);
        // The empty room field must surface as onRoomError once the main looper has run.
        engine.enterRoom(new RoomParams("", "77", 20, "sig"));
        idleMain();
        assertEquals("error;", events.toString());

        // With a room and a user, enterRoom returns 0, and the success callback is recorded after
        // the earlier error.
        assertEquals(0, engine.enterRoom(new RoomParams("1001", "77", 20, "sig")));
        idleMain();
        assertEquals("error;entered;", events.toString());

        // After exit the engine needs init again, so the same params are refused with -1000.
        engine.exitRoom();
        assertEquals("an exited engine needs init again", -1000,
                engine.enterRoom(new RoomParams("1001", "77", 20, "sig")));
    }

    /**
     * Pumps the main looper 20 times with 10 ms pauses, about 200 ms in all, so callbacks posted
     * from other threads during the wait also run.
     */
    private static void idleMain() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
