/*
 * Builds one Android NotificationChannel, available from API 26, and exposes it with its id. The
 * main constructor fills in defaults, and the shorter constructors chain into it with the name
 * "Notification", default importance and, in the single-argument form, no badge.
 */
package com.ellevik.ybutils.utils.notification.channel;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.O)
public class Channel {
    private final NotificationChannel channel;
    /**
     * An empty or null name falls back to "Notification", and an importance of -1000 falls back to
     * IMPORTANCE_DEFAULT. The channel is created once here, and only its badge flag is set
     * afterwards.
     */
    @SuppressLint("WrongConstant")
    public Channel(@NonNull String channelId, CharSequence channelName,
                   int importance, boolean showBadge) {
        channelName = TextUtils.isEmpty(channelName) ?
                "Notification" : channelName;
        importance = importance == -1000 ?
                NotificationManager.IMPORTANCE_DEFAULT : importance;

        channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(showBadge);
    }

    public String getChannelId(){
        return channel.getId();
    }
    public NotificationChannel getNotificationChannel() {
        return channel;
    }

    public Channel(@NonNull String channelId, CharSequence channelName, boolean showBadge) {
        this(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT, showBadge);
    }

    public Channel(@NonNull String channelId, boolean showBadge) {
        this(channelId, "Notification", showBadge);
    }

    public Channel(@NonNull String channelId) {
        this(channelId, "Notification", false);
    }
}
