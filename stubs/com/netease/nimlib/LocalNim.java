// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.session.IMMessageImpl;

import java.util.ArrayList;

/**
 * Stand-in plumbing for the NetEase NIM SDK (no SDK counterpart): the state the local IM shares
 * across its services - the context, the account logged in in this process, its status, the
 * registered attachment parser, the status-bar settings - and the hand-off of callbacks to the
 * main thread.
 */
public final class LocalNim {

    private static Context context;
    private static volatile String account;
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static MsgAttachmentParser parser;
    private static Handler main;
    private static boolean notificationOn;
    private static StatusBarNotificationConfig notificationConfig;

    private LocalNim() {
    }

    public static Context context() {
        return context;
    }

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    /** The account logged in in this process, or null. */
    public static String account() {
        return account;
    }

    public static StatusCode status() {
        return status;
    }

    public static void setLogin(String acc, StatusCode code) {
        account = acc;
        status = code;
    }

    public static void setParser(MsgAttachmentParser p) {
        parser = p;
    }

    /**
     * The receiver's copy of an attachment: written with toJson(false) and read back through the
     * registered parser, as it would arrive from the wire. Without a parser (or when it cannot
     * read the text) the sender's object is shared.
     */
    public static MsgAttachment transfer(MsgAttachment attachment) {
        if (attachment == null || parser == null) {
            return attachment;
        }
        MsgAttachment parsed = parser.parse(attachment.toJson(false));
        return parsed != null ? parsed : attachment;
    }

    /** Runs on the main thread: at once when called there, else posted to it. */
    public static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
            return;
        }
        synchronized (LocalNim.class) {
            if (main == null) {
                main = new Handler(Looper.getMainLooper());
            }
        }
        main.post(r);
    }

    public static void setNotificationOn(boolean on) {
        notificationOn = on;
    }

    public static void setNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    /**
     * Puts a received message in the status bar while notifications are on; a tap opens the
     * config's entrance screen with the message list under "com.netease.nim.EXTRA.NOTIFY_CONTENT".
     */
    public static void showNotification(IMMessageImpl message) {
        StatusBarNotificationConfig config = notificationConfig;
        if (!notificationOn || config == null || config.notificationEntrance == null || context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        String channel = "nim_message";
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(channel, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, channel);
        } else {
            builder = new Notification.Builder(context);
        }
        ArrayList<IMMessageImpl> list = new ArrayList<>();
        list.add(message);
        Intent intent = new Intent(context, config.notificationEntrance)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", list)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = String.valueOf(message.getSessionId()).hashCode();
        PendingIntent pi = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String text = message.getPushContent() != null ? message.getPushContent() : message.getContent();
        Notification n = builder
                .setSmallIcon(android.R.drawable.sym_action_chat)
                .setContentTitle(message.getFromNick() != null ? message.getFromNick() : message.getFromAccount())
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pi)
                .build();
        nm.notify(id, n);
    }
}
