/*
 * Unbound service whose lifetime spans the ConnectivityReceiver registration, optionally running
 * in the foreground with a notification built from NetworkConfig. onCreate enters the foreground
 * if enabled, registers the receiver and marks NetworkChangeManage as running; onDestroy leaves
 * the foreground, marks it stopped and unregisters the receiver. The enable flag is read again at
 * each step, so changing it while the service runs changes whether stopForeground is called.
 */
package com.ellevik.ybnetworkutil.network;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ellevik.ybnetworkutil.R;

public class NetworkChangeService extends Service {
    private final NetworkChangeManage mNCM = NetworkChangeManage.get();
    private final NetworkConfig mConfig = NetworkConfig.get();
    private int mNotificationId;
    private ConnectivityReceiver mReceiver = null;

    private void registerReceiver(){
        // The null guard here and the reset in unregisterReceiver make repeated calls to either
        // method no-ops.
        if(mReceiver != null) return;
        mReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The two-argument call resolves to Context.registerReceiver, not to this no-argument
        // private method.
        registerReceiver(mReceiver,intentFilter);
    }

    private void unregisterReceiver() {
        if(mReceiver == null) return;
        unregisterReceiver(mReceiver);
        mReceiver = null;
    }

    /**
     * Returning null refuses binding, so the service is only started through startService or
     * startForegroundService.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) { return null; }

    //START
    @Override
    public void onCreate() {
        super.onCreate();
        // Any exception is only logged; if it comes before setRunningService, the manager's state
        // stays at 1 (requested).
        try{
            //启动前台服务
            if(mConfig.isEnableForegroundNotification()){
                mNotificationId = startForeground();
            }
            registerReceiver();
            mNCM.setRunningService(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //STOP
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            if(mConfig.isEnableForegroundNotification()){
                // Both branches remove the notification along with leaving the foreground; the int
                // flag form exists from N on.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    stopForeground(STOP_FOREGROUND_REMOVE);
                }else{
                    stopForeground(true);
                }
            }
            // The state is cleared before the receiver is unregistered.
            mNCM.setRunningService(false);
            unregisterReceiver();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 开启前台服务
     * @return 服务ID
     */
    private int startForeground(){
        // Builds a notification from NetworkConfig values, enters the foreground with it and
        // returns the configured ID.
        Context context = getApplicationContext();
        NotificationManager mNM = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        NetworkConfig con = NetworkConfig.get();
        //服务ID
        int notificationId = con.getForegroundId();
        //Channel
        String channelId = con.getNotificationChannelId();
        String channelName = con.getNotificationChannelName();
        int importance = con.getNotificationImportance();
        //Notification Data
        int smallIcon = con.getSmallIcon();
        // -1 means no large icon; any other value is decoded as a drawable resource.
        Bitmap largeIcon = con.getLargeIcon()==-1 ? null :
                BitmapFactory.decodeResource(context.getResources(),con.getLargeIcon());
        long currentTime = System.currentTimeMillis();
        String foregroundTitle = con.getForegroundTitle();
        String foregroundContent = con.getForegroundContent();
        Notification notification;
        // Without a NotificationManager only a bare Notification is made, carrying the icons and
        // timestamp but no channel, title or text.
        if(mNM == null){
            notification = new Notification();
            if(smallIcon != -1){
                notification.icon = smallIcon;
            }
            if(largeIcon != null){
                notification.largeIcon = largeIcon;
            }
            notification.when = currentTime;
        } else {
            NotificationCompat.Builder mNB;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and later the channel is created on every start from the configured id,
                // name and importance, with badges and, from Q on, bubbles turned off.
                NotificationChannel mNC = new NotificationChannel(
                        channelId,
                        channelName,
                        importance
                );
                mNC.setShowBadge(false);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    mNC.setAllowBubbles(false);
                }
                mNM.createNotificationChannel(mNC);
                mNB = new NotificationCompat.Builder(context, channelId);
            } else {
                // Before O, notifications have no channel, so the builder is made without a
                // channel id.
                mNB = new NotificationCompat.Builder(context);
            }
            // A null or empty title or content is left out of the notification.
            if(!TextUtils.isEmpty(foregroundTitle)){
                mNB.setContentTitle(foregroundTitle);
            }
            if(!TextUtils.isEmpty(foregroundContent)){
                mNB.setContentText(foregroundContent);
            }
            // -1 falls back to the library's default small icon.
            mNB.setSmallIcon(smallIcon==-1? R.drawable.ic_def_notify_small_icon :smallIcon);
            if(largeIcon != null){
                mNB.setLargeIcon(largeIcon);
            }
            mNB.setWhen(currentTime);
            notification = mNB.build();
        }
        // A failure to enter the foreground is only logged, and the ID is still returned.
        try {
            startForeground(notificationId,notification);
        }catch (Exception e){
            e.printStackTrace();
        }
        return notificationId;
    }
}
