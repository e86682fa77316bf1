/*
 * Keeps a fixed list of three preset durations and looks one up either by its id or by its value,
 * returning null when nothing matches.
 */
package com.pelridor.xchat_core.event;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DurationList {

    public static final BaseDuration ONE_HOUR = new BaseDuration(1, "1H", 3600L);
    public static final BaseDuration TWO_HOUR = new BaseDuration(2, "2H", 7200L);
    public static final BaseDuration THREE_HOUR = new BaseDuration(3, "3H", 10800L);

    public static final List<BaseDuration> DEFAULT = new ArrayList<>();

    static {
        DEFAULT.add(ONE_HOUR);
        DEFAULT.add(TWO_HOUR);
        DEFAULT.add(THREE_HOUR);
    }

    /**
     * Overloads resolve by argument type: find(2) calls this id lookup, while find(7200L) calls
     * the value lookup below; each returns the first match in list order.
     */
    @Nullable
    public static BaseDuration find(int id) {
        for (BaseDuration duration : DEFAULT) {
            if (duration.getId() == id) {
                return duration;
            }
        }
        return null;
    }

    @Nullable
    public static BaseDuration find(long value) {
        for (BaseDuration duration : DEFAULT) {
            if (duration.getValue() == value) {
                return duration;
            }
        }
        return null;
    }
}
