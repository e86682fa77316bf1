/*
 * Maps numeric error codes from the prediction service to localized string resources. getErrorMsg
 * returns the resolved text, or the caller's default when a code has no entry.
 */
package com.pelridor.selnerex.common.prediction;

import com.selnerex.base_core.util.GlobalState;
import com.pelridor.selnerex.common.R;

import java.util.HashMap;
import java.util.Map;

public class PredictionErrorMsg {


    /**
     * Error code to string resource id. It is filled once in the static block and only read
     * afterwards.
     */
    private static Map<Integer, Integer> stringResMap = new HashMap<>();
    static {
        stringResMap.put(2300000, R.string.prediction_error_3);
        stringResMap.put(2300001, R.string.prediction_error_4);
        stringResMap.put(2300002, R.string.prediction_error_5);
        stringResMap.put(2300003, R.string.prediction_error_6);
        stringResMap.put(2300004, R.string.prediction_error_7);

        stringResMap.put(2300007, R.string.prediction_enter_tip);
        stringResMap.put(2300005, R.string.prediction_error_1);
        stringResMap.put(2300006, R.string.limit_1);
        stringResMap.put(2300008, R.string.prediction_error_2);

    }

    public static String getErrorMsg(int errCode, String defaultMsg) {
        Integer resId = stringResMap.get(errCode);
        // For example, 2300005 resolves to prediction_error_1 through the application context,
        // while a code with no entry returns defaultMsg unchanged.
        if (resId != null && resId >= 0) {
            return GlobalState.getAppContext().getString(resId);
        }
        return defaultMsg;

    }

}
