/*
 * Tests SharedDataPrefs files looked up by name through getInstance. An object and a value written
 * through one getInstance call must be read back through later calls for the same name, and stay
 * invisible under another name. Putting a null value removes the key. putObject with an object
 * that cannot be serialized stores nothing, so reads fall back to their default.
 */
package com.selnerex.base_core.util.pref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedDataPrefsTest {
    /**
     * Ticket is Serializable, and so is its ArrayList field, which putObject needs to store it.
     */
    static class Ticket implements Serializable {
        final String token;
        final ArrayList<Long> uids;

        Ticket(String token, ArrayList<Long> uids) {
            this.token = token;
            this.uids = uids;
        }
    }

    @Test
    public void objectsComeBackAsCopiesFromAFreshInstanceOfTheFile() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedDataPrefs.getInstance(ctx, "t1").putObject("ticket", new Ticket("abc", new ArrayList<>(Arrays.asList(1L, 2L))));
        SharedDataPrefs.getInstance(ctx, "t1").putValue("count", 3);
        // The fields are compared rather than object identity, since the object is read back from
        // the file through a fresh getInstance call.
        Ticket back = (Ticket) SharedDataPrefs.getInstance(ctx, "t1").getObject("ticket");
        assertEquals("abc", back.token);
        assertEquals(Arrays.asList(1L, 2L), back.uids);
        assertEquals(3, SharedDataPrefs.getInstance(ctx, "t1").get("count", 0));
        // The same key under the file name "other" gives the default 0.
        assertEquals(0, SharedDataPrefs.getInstance(ctx, "other").get("count", 0));
    }

    @Test
    public void nullRemovesAndUnserializableIsNotStored() {
        Context ctx = RuntimeEnvironment.getApplication();
        SharedDataPrefs p = SharedDataPrefs.getInstance(ctx, "t2");
        p.putValue("k", "v");
        p.putValue("k", null);
        assertNull(p.getObject("k"));
        // A plain Object is not Serializable, so nothing is stored under "view".
        p.putObject("view", new Object());
        assertEquals("none", p.getValue("view", "none"));
    }
}
