// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

/** Stand-in for the NetEase NIM SDK's SDKOptions: the settings passed to NIMClient.init. */
public class SDKOptions {
    public String appKey;
    public boolean asyncInitSDK;
    public boolean checkManifestConfig;
    public MixPushConfig mixPushConfig;
    public boolean disableAwake;
    public String sdkStorageRootPath;
    public boolean preloadAttach;
    public int thumbnailSize;
    public StatusBarNotificationConfig statusBarNotificationConfig;
}
