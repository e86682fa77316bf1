/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging. Each message has its
 * sender and payloads logged, and then, only while the auth core reports a logged-in user, its
 * notification part is turned into a system notification. A tap on that notification opens
 * whatever JumpUtil builds from a URL found in the data map. A message with no notification
 * payload never produces a notification, because sendNotification returns at once when that
 * payload is null. When the user is logged out, the message is only logged.
 */
package com.pelridor.selnerex.common.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.JumpUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Used as the tag for every log line written by this service.
     */
    private static final String TAG = "firebase_tag_service";

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        LogUtil.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            LogUtil.d(TAG, "Message data payload: " + remoteMessage.getData() + ", data.size= " + remoteMessage.getData().size());
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            LogUtil.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // The login check runs after logging, so messages are still logged when the user is logged
        // out, but no notification is shown.
        if (CoreManager.getCore(IAuthCore.class).isLogin()) {
            sendNotification(remoteMessage.getNotification(), remoteMessage.getData());
        } else {
            LogUtil.d(TAG, "You haven't login, do not send notification.");
        }
    }

    /**
     * Called when the FCM registration token is refreshed.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Only the refresh event is logged, not the token value.
        LogUtil.d(TAG, "Refreshed token");

        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
    }

    private void handleNow() {
        LogUtil.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
    }


    /**
     * This runs before every notification, so the channel exists before the builder refers to its
     * id. High importance lets the system show the notification as a heads-up alert on API 26 and
     * later.
     */
    private void createNotificationChannel(NotificationManager notificationManager) {
        // Notification channels exist only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getChannelId();
            String channelName = "Message";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private String getChannelId() {
        return getString(R.string.default_notification_channel_id);
    }

    /**
     * Prefers "weburl" and falls back to "androidUrl" only when "weburl" is absent. For example,
     * {androidUrl=a} gives "a", {weburl=w, androidUrl=a} gives "w", and a map with neither key
     * gives null.
     */
    private String getValidJumpUrl(Map<String, String> data) {
        if (data == null) {
            return null;
        }
        String weburl = data.get("weburl");
        if (weburl == null) {
            weburl = data.get("androidUrl");
        }
        return weburl;
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param notification FCM message body received.
     * @param data         data map received
     */
    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        // Data-only messages stop here even for logged-in users.
        if (notification == null) {
            return;
        }

        // Get an instance of NotificationManager
        NotificationManager mNotificationManager = (NotificationManager) this.
                getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel(mNotificationManager);

        // pendingIntent stays null when there is no data map or JumpUtil returns no intent, and
        // the notification then has no tap action.
        PendingIntent pendingIntent = null;
        if (data != null) {
            String url = getValidJumpUrl(data);
            Intent jumpIntent = JumpUtil.getJumpIntent(this, url);
            if (jumpIntent != null) {
                // If the target activity is already in the task, the activities above it are
                // closed and it comes to the front instead of a second copy being stacked.
                jumpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
                // does not rewrite the target of an earlier notification. FLAG_IMMUTABLE is required when
                // targeting Android 12 or later.
                pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(),
                        jumpIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
        }

        // This is the same string resource as getChannelId, so it matches the channel created
        // above.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.icon_logo);
        notificationBuilder.setContentTitle(notification.getTitle());
        notificationBuilder.setContentText(notification.getBody());
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        // The fixed id 0 makes each new notification replace the previous one, so at most one
        // notification from this service is shown at a time.
        mNotificationManager.notify(0, notificationBuilder.build());
    }

}
