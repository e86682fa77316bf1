package com.dalvenix.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefsConfigTest {

    @Test
    public void valuesRoundTripAndFilesAreKeptApart() {
        Context ctx = RuntimeEnvironment.getApplication();
        PrefsConfig room = PrefsConfig.getInstance(ctx, "room");
        assertTrue(room.putStringList("recent", Arrays.asList("a", "b")));
        room.putInt("mic", 3);
        room.putBoolean("muted", true);
        assertEquals(Arrays.asList("a", "b"), PrefsConfig.getInstance(ctx, "room").getStringList("recent"));
        assertEquals(3, room.getInt("mic", 0));
        assertTrue(room.getBoolean("muted", false));
        assertNull(PrefsConfig.getInstance(ctx, "other").getStringList("recent"));
        assertFalse(PrefsConfig.getInstance(ctx, "other").getBoolean("muted", false));
    }
}
