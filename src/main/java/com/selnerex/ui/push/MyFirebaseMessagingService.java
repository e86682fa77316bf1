/*
 * Firebase Cloud Messaging service that lets the base class handle each event and then writes it
 * to the debug log. It logs each intent passed to handleIntent with its data and extras, each
 * received message's data payload and notification, and each newly issued registration token.
 */
package com.selnerex.ui.push;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ellevik.ybutils.utils.log.LogUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        LogUtil.d("PushHelper \u2192>", "-----handleIntent message---"+intent+","+intent.getData()+","+intent.getExtras());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtil.d("PushHelper \u2192>", "onMessageReceived:" + remoteMessage.getData()+"#"+remoteMessage.getNotification());
        remoteMessage.getNotification();
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        LogUtil.d("PushHelper \u2192>", "-----onNewToken token---"+s);
    }
}
