/*
 * Creates ids for third-party songs as "third_" plus a UUID and recognizes them by that prefix;
 * null is never one.
 */
package com.pelridor.xchat_core.utils;

import com.selnerex.base_core.util.UuidUtil;

/**
 * 歌曲相关工具类
 */
public class SongUtils {
    public static final String PREFIX = "third_";

    public static String generateThirdPartyId(){
        return PREFIX.concat(UuidUtil.generateUuid());
    }

    public static boolean isThirdPartyId(String id){
        return id != null && id.startsWith(PREFIX);
    }
}
