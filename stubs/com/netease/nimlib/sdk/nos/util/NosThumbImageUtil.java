// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.nos.util;

import com.netease.nimlib.sdk.nos.model.NosThumbParam;

/**
 * Stand-in for the NetEase NIM SDK's NosThumbImageUtil: thumbnail urls of NetEase's file store.
 * Pictures here are not kept by that store, so a picture is its own thumbnail.
 */
public class NosThumbImageUtil {

    private NosThumbImageUtil() {
    }

    public static String makeImageThumbUrl(String url, NosThumbParam.ThumbType type, int width, int height) {
        return url;
    }
}
