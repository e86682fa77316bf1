// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk.mixpush;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK's MixPushConfig: the vendors' push certificates. The local IM
 * has no push channel, so these are only kept.
 */
public class MixPushConfig implements Serializable {
    public String fcmCertificateName;
    public String hwAppId;
    public String hwCertificateName;
    public boolean autoSelectPushType;
}
