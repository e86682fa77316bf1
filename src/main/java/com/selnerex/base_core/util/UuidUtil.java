/*
 * Produces a random UUID as 32 hex characters with the hyphens removed.
 */
package com.selnerex.base_core.util;

import java.util.UUID;

/**
 * UUID 工具类
 *
 */
public class UuidUtil {

    /**
     * 生成去掉"-"的UUID字符串
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

}
