// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.NotificationExtraTypeEnum;

import java.io.Serializable;

/**
 * Stand-in for the NetEase NIM SDK's StatusBarNotificationConfig: how a received message is shown
 * in the status bar, and the screen a tap on it opens.
 */
public class StatusBarNotificationConfig implements Serializable {
    public Class<? extends Activity> notificationEntrance;
    public int ledARGB;
    public int ledOnMs;
    public int ledOffMs;
    public boolean showBadge;
    public String notificationSound;
    public NotificationExtraTypeEnum notificationExtraType;
}
