/*
 * Exposes LogUtil's fastjson serialization for ILogPrintJson objects.
 */
package com.ellevik.ybutils.utils.log;

/**
 * 输出日志序列化接口辅助类
 */
public final class LogJsonHelper {
    public static String toJson(ILogPrintJson obj) {
        return LogUtil.toJSONString(obj);
    }
}
