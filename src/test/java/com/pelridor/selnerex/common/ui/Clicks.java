package com.pelridor.selnerex.common.ui;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import com.ellevik.ybutils.utils.Utils;
import com.pelridor.selnerex.common.utils.FastClickUtils;

/**
 * Bound click listeners let one click through until a task they post to the main looper runs; a looper
 * reset between tests can drop that task, so a test starts with clicks let through again. The same holds for
 * Utils.clickIntervalDelay, whose flag a timer of an earlier test may not have reset yet, and for
 * FastClickUtils, which lets one press a second through and may still count an earlier test's.
 */
public final class Clicks {

    private Clicks() {
    }

    public static void allow() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field click = Utils.class.getDeclaredField("isClick");
        click.setAccessible(true);
        click.setBoolean(null, true);
        Field last = FastClickUtils.class.getDeclaredField("sLastClickTime");
        last.setAccessible(true);
        last.setLong(null, System.currentTimeMillis() - 1000);
    }
}
