// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.mixpush;

/**
 * Stand-in for the NetEase NIM SDK's NIMPushClient: vendor push setup. No vendor push reaches
 * this process, so the handler is kept and never called.
 */
public class NIMPushClient {

    private static MixPushMessageHandler handler;

    private NIMPushClient() {
    }

    public static void registerMixPushMessageHandler(MixPushMessageHandler h) {
        handler = h;
    }
}
