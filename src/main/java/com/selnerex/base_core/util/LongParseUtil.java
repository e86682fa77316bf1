package com.selnerex.base_core.util;

import android.text.TextUtils;

import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

public class LongParseUtil {
    public static long parseLongSafe(String l) {
        long l2 = 0;
        if (!TextUtils.isEmpty(l)) {
            try {
                l2 = ObjUtils.parseLong(l);
            } catch (Exception e) {
                LogUtil.e("JavaUtil", "parseLong错误");
            }
        }
        return l2;
    }
}
