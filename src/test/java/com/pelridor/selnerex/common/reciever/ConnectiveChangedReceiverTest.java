/*
 * Feeds the shared ConnectiveChangedReceiver instance a sequence of connection states and records
 * which listener callbacks fire. A callback depends on the previous state as well as the new one:
 * the same state twice is silent, and a state reported before registering or after unregistering
 * is not heard. Because the instance is shared, the first NONE sets the previous state that the
 * first WIFI is compared with.
 */
package com.pelridor.selnerex.common.reciever;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class ConnectiveChangedReceiverTest {

    @Test
    public void listenersHearHowTheConnectionChangedAndNothingWhenItDidNot() {
        List<String> heard = new ArrayList<>();
        ConnectiveChangedReceiver.ConnectiveChangedListener l = new ConnectiveChangedReceiver.ConnectiveChangedListener() {
            public void connectiveWifi() { heard.add("wifi"); }
            public void connectiveMobileData() { heard.add("mobile"); }
            public void mobileDataChange2Wifi() { heard.add("mobile>wifi"); }
            public void wifiChange2MobileData() { heard.add("wifi>mobile"); }
            public void change2NoConnection() { heard.add("none"); }
        };
        ConnectiveChangedReceiver r = ConnectiveChangedReceiver.getInstance();
        // Sent before registering, so it is not heard; it only makes NONE the last known state.
        r.onStateChanged(ConnectiveChangedReceiver.NONE);
        r.registerConnectiveChange(l);
        // From NONE, WIFI calls connectiveWifi ("wifi").
        r.onStateChanged(ConnectiveChangedReceiver.WIFI);
        // WIFI again is no change and must add nothing.
        r.onStateChanged(ConnectiveChangedReceiver.WIFI);
        r.onStateChanged(ConnectiveChangedReceiver.MOBILE);
        r.onStateChanged(ConnectiveChangedReceiver.WIFI);
        r.onStateChanged(ConnectiveChangedReceiver.NONE);
        // From NONE, MOBILE calls connectiveMobileData ("mobile"), not a change callback.
        r.onStateChanged(ConnectiveChangedReceiver.MOBILE);
        r.unRegisterConnectiveChange(l);
        // After unregistering, the listener hears nothing more.
        r.onStateChanged(ConnectiveChangedReceiver.NONE);
        assertEquals(List.of("wifi", "wifi>mobile", "mobile>wifi", "none", "mobile"), heard);
    }
}
