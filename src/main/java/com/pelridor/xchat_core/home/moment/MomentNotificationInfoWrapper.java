/*
 * Gson decodes attachment JSON into this class, and its data member holds the notification.
 */
package com.pelridor.xchat_core.home.moment;

public class MomentNotificationInfoWrapper {

    public MomentNotificationInfo data;
}
