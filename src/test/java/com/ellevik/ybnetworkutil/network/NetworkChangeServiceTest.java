/*
 * Checks the network change manager together with its service. It covers starting the service,
 * passing connectivity broadcasts on to registered listeners, and stopping. The manager is inited
 * with the application and a listener is registered before the service is requested. Robolectric
 * records the start request, and the test turns it into a created service so its receiver is live.
 * Each broadcast carries a NetworkInfo of a given type and state and is delivered by idling the
 * main looper.
 */
package com.ellevik.ybnetworkutil.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ellevik.ybnetworkutil.call.OnNetworkChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class NetworkChangeServiceTest {

    private final StringBuilder changes = new StringBuilder();
    /**
     * Records each change as the connected flag, then the status, then a semicolon, for example
     * "trueWIFI;".
     */
    private final OnNetworkChangeListener listener = (isNetwork, status) -> changes.append(isNetwork).append(status).append(';');

    private static void broadcast(int type, NetworkInfo.DetailedState state) {
        // The info counts as connected only when the state is CONNECTED, and it is always marked
        // available.
        NetworkInfo info = ShadowNetworkInfo.newInstance(state, type, 0, true, state == NetworkInfo.DetailedState.CONNECTED);
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling runs the receiver before the helper returns, so an assertion right after a
        // broadcast sees the change.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRunningServiceTellsListenersOfEachNetworkChange() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkChangeManage manage = NetworkChangeManage.get().init(app);
        manage.registerNetworkChange(listener);
        manage.registerServiceNoDelay(null);
        // A state of 1 is read right after the start request, before the service exists.
        assertEquals(1, manage.getRunningState());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NetworkChangeService.class.getName(), started.getComponent().getClassName());

        ServiceController<NetworkChangeService> service = Robolectric.buildService(NetworkChangeService.class, started).create();
        // Creating the service moves the state to 2.
        assertEquals(2, manage.getRunningState());
        manage.registerServiceNoDelay(null);
        // A second request while the service runs must record no new start.
        assertEquals("a running service is not started twice", null, shadowOf(app).getNextStartedService());

        broadcast(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTED);
        broadcast(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.CONNECTED);
        broadcast(ConnectivityManager.TYPE_ETHERNET, NetworkInfo.DetailedState.CONNECTED);
        broadcast(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.DISCONNECTED);
        // Wi-Fi and mobile report their own names, Ethernet reports UNKNOWN, and a disconnect
        // reports false with NONE, which gives this exact sequence.
        assertEquals("trueWIFI;trueMOBILE;trueUNKNOWN;falseNONE;", changes.toString());

        // The service is unregistered and destroyed before the next broadcast, so that broadcast
        // must add nothing.
        manage.unregisterService();
        service.destroy();
        assertFalse(manage.isRunningService());
        broadcast(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTED);
        manage.unregisterNetworkChange(listener);
        assertTrue("no change reaches listeners once the service is gone", changes.toString().endsWith("falseNONE;"));
    }

    @Test
    public void aListenerThatUnregistersOnItsFirstChangeEndsTheBroadcastCleanly() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkChangeManage manage = NetworkChangeManage.get().init(app);
        OnNetworkChangeListener once = new OnNetworkChangeListener() {
            @Override
            public void change(boolean isNetwork, String status) {
                changes.append(status).append(';');
                // The listener removes itself while the broadcast is being delivered to it, and
                // delivery must still finish without error.
                manage.unregisterNetworkChange(this);
            }
        };
        manage.registerNetworkChange(once);
        manage.registerServiceNoDelay(null);
        ServiceController<NetworkChangeService> service = Robolectric.buildService(NetworkChangeService.class, shadowOf(app).getNextStartedService()).create();

        broadcast(ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTED);
        broadcast(ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.CONNECTED);
        // Only the first broadcast reaches the listener, so the mobile change is never recorded.
        assertEquals("WIFI;", changes.toString());
        manage.unregisterService();
        service.destroy();
    }
}
