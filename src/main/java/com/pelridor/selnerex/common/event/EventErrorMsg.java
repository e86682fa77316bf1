/*
 * Turns numeric error codes from event operations into localized messages, and falls back to the
 * caller's text for codes not in the table.
 */
package com.pelridor.selnerex.common.event;

import com.selnerex.base_core.util.GlobalState;
import com.pelridor.selnerex.common.R;

import java.util.HashMap;
import java.util.Map;

public class EventErrorMsg {
    /**
     * Filled once in the static block; two codes share event_create_limit.
     */
    private static Map<Integer, Integer> stringResMap = new HashMap<>();

    static {
        stringResMap.put(2200000, R.string.event_create_limit);
        stringResMap.put(2200001, R.string.event_create_limit);
        stringResMap.put(2000002, R.string.event_update_fail_2);
        stringResMap.put(2000004, R.string.event_operate_fail_1);
        stringResMap.put(2000005, R.string.event_operate_fail_2);
        stringResMap.put(2200006, R.string.event_update_fail_1);
        stringResMap.put(2200007, R.string.event_operate_fail_3);
    }

    public static String getErrorMsg(int errorNo, String defaultMsg) {
        Integer id = stringResMap.get(errorNo);
        // Example: an unlisted code gives null here, so defaultMsg is returned unchanged; a listed
        // code reads its string through the application context.
        if (id != null && id >= 0) {
            return GlobalState.getAppContext().getString(id);
        } else {
            return defaultMsg;
        }
    }
}
