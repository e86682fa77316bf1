/*
 * Tests CoreManager's core registry and client events. A core registered under IOtherCountCore is
 * created once and served for that interface and its parent ICountCore, which the rising count
 * shows. An unregistered interface gives null, and registering a class name that does not exist
 * throws IllegalArgumentException. notifyClients must reach only the @CoreEvent method whose
 * client class, name and argument types match, run it on the main looper even when called from
 * another thread, and stop once the client is removed.
 */
package com.selnerex.base_core.coremanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreManagerTest {

    public interface ICountCore extends ICore {
        int next();
    }

    public interface IOtherCountCore extends ICountCore {
    }

    public static class CountCoreImpl extends BaseCoreManager implements IOtherCountCore {
        /**
         * The count lives in the instance, so getting 1 and then 2 through two different
         * interfaces proves both lookups return the same object.
         */
        private int count;

        @Override
        public int next() {
            return ++count;
        }
    }

    public interface INoCore extends ICore {
    }

    public interface IDemoClient extends CoreClient {
    }

    public interface IOtherClient extends CoreClient {
    }

    /**
     * Two onScore overloads under different client classes make dispatch choose by client class
     * and arguments, not by name alone.
     */
    public static class Listener {
        final List<String> heard = new ArrayList<>();

        @CoreEvent(coreClientClass = IDemoClient.class)
        public void onScore(String who, int score) {
            // The text records whether the call ran on the main looper, e.g. "ann=3@true".
            heard.add(who + "=" + score + "@" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @CoreEvent(coreClientClass = IOtherClient.class)
        public void onScore(String who) {
            heard.add("other " + who);
        }
    }

    @Test
    public void registeredCoreIsCreatedOnceAndServesEachOfItsInterfaces() {
        CoreManager.registerCore(IOtherCountCore.class, CountCoreImpl.class);
        assertEquals(1, CoreManager.getCore(IOtherCountCore.class).next());
        assertSame(CoreManager.getCore(IOtherCountCore.class), CoreManager.getCore(ICountCore.class));
        assertEquals(2, CoreManager.getCore(ICountCore.class).next());
    }

    @Test
    public void unknownCoreIsNullAndBadRegistrationIsRefused() {
        assertNull(CoreManager.getCore(INoCore.class));
        try {
            CoreManager.register(INoCore.class, "com.example.Missing");
            throw new AssertionError("registered a missing class");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void notifyReachesTheMarkedMethodOfTheNamedClientOnTheMainThread() throws Exception {
        Listener l = new Listener();
        CoreManager.addClient(l);
        CoreManager.notifyClients(IDemoClient.class, "onScore", "ann", 3);
        // A string where the int is expected must match neither method, so nothing is recorded.
        CoreManager.notifyClients(IDemoClient.class, "onScore", "ann", "not a number");
        CoreManager.notifyClients(IOtherClient.class, "onScore", "bob");
        Thread t = new Thread(() -> CoreManager.notifyClients(IDemoClient.class, "onScore", "cy", 5));
        t.start();
        t.join();
        // The call from the background thread is expected to be posted to the main looper, so it
        // is idled before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
        CoreManager.removeClient(l);
        CoreManager.notifyClients(IDemoClient.class, "onScore", "dan", 1);
        // Only three entries: the mismatched call and the call made after removeClient recorded
        // nothing.
        assertEquals(List.of("ann=3@true", "other bob", "cy=5@true"), l.heard);
    }
}
