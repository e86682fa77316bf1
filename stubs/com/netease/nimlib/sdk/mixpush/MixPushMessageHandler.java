// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

/** Stand-in for the NetEase NIM SDK's MixPushMessageHandler: the app's say on vendor pushes. */
public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> data);

    boolean cleanMixPushNotifications(int pushType);
}
