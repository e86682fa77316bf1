/*
 * Parses text as a long. Null or empty text returns 0, and so does text that ObjUtils.parseLong
 * rejects with an exception, after a log line.
 */
package com.selnerex.base_core.util;

import android.text.TextUtils;

import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class LongParseUtil {
    public static long parseLongSafe(String text) {
        long result = 0;
        if (!TextUtils.isEmpty(text)) {
            try {
                result = ObjUtils.parseLong(text);
            } catch (Exception e) {
                LogUtil.e("JavaUtil", "parseLong错误");
            }
        }
        return result;
    }
}
