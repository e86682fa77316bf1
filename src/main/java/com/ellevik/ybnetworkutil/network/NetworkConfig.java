/*
 * Process-wide singleton holding the settings NetworkChangeService reads at start: whether to run
 * in the foreground, the notification ID, the channel id, name and importance, the icons, and the
 * title and text. Setters return this for chaining, except setEnableForegroundNotification, which
 * returns void. Changes apply on the next service start, and the fields have no synchronization.
 */
package com.ellevik.ybnetworkutil.network;

import com.ellevik.ybnetworkutil.R;

public class NetworkConfig {
    /**
     * Off by default, so NetworkChangeManage uses startService and the service runs without a
     * notification.
     */
    private boolean enableForegroundNotification = false;
    /**
     * When null, the title and content are left out of the notification.
     */
    private String foregroundTitle;
    private String foregroundContent;

    /**
     * Passed to startForeground, which needs a non-zero ID, so 0 is not a valid setting.
     */
    private int mForegroundId = 1;
    private String notificationChannelId = "network_foreground";
    private String notificationChannelName = "Network Foreground";
    @Importance
    private int notificationImportance = Importance.MIN;
    /**
     * Setting -1 makes the service fall back to the library's default small icon.
     */
    private int smallIcon = R.drawable.ic_def_notify_small_icon;
    /**
     * Defaults to 0; the service skips decoding only when this is -1, so set -1 for no large icon.
     */
    private int largeIcon;

    private NetworkConfig(){}
    private static final class InstanceHolder {
        private static final NetworkConfig INSTANCE = new NetworkConfig();
    }
    public static NetworkConfig get() { return InstanceHolder.INSTANCE; }

    public boolean isEnableForegroundNotification() {
        return enableForegroundNotification;
    }

    public void setEnableForegroundNotification(boolean enableForegroundNotification) {
        this.enableForegroundNotification = enableForegroundNotification;
    }

    public NetworkConfig setForegroundTitle(String foregroundTitle) {
        this.foregroundTitle = foregroundTitle;
        return this;
    }

    public NetworkConfig setForegroundContent(String foregroundContent) {
        this.foregroundContent = foregroundContent;
        return this;
    }

    public NetworkConfig setForegroundId(int foregroundId) {
        mForegroundId = foregroundId;
        return this;
    }

    public int getForegroundId() {
        return mForegroundId;
    }

    public NetworkConfig setNotificationChannelId(String notificationChannelId) {
        this.notificationChannelId = notificationChannelId;
        return this;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public NetworkConfig setNotificationChannelName(String notificationChannelName) {
        this.notificationChannelName = notificationChannelName;
        return this;
    }

    public String getNotificationChannelName() {
        return notificationChannelName;
    }

    public NetworkConfig setNotificationImportance(@Importance int notificationImportance) {
        this.notificationImportance = notificationImportance;
        return this;
    }

    public int getNotificationImportance() {
        return notificationImportance;
    }

    public NetworkConfig setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public NetworkConfig setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public int getLargeIcon() {
        return largeIcon;
    }

    public String getForegroundTitle() {
        return foregroundTitle;
    }

    public String getForegroundContent() {
        return foregroundContent;
    }
}
