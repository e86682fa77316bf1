package com.pelridor.selnerex.common.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the network connection (registered once by the application) and tells its listeners
 * how it changed: to Wi-Fi, to mobile data, between the two, or to no connection.
 */
public class ConnectiveChangedReceiver extends BroadcastReceiver {

    public interface ConnectiveChangedListener {
        /** Wi-Fi came up after no connection. */
        void connectiveWifi();

        /** Mobile data came up after no connection. */
        void connectiveMobileData();

        /** The connection moved from mobile data to Wi-Fi. */
        void mobileDataChange2Wifi();

        /** The connection moved from Wi-Fi to mobile data. */
        void wifiChange2MobileData();

        /** The connection is gone. */
        void change2NoConnection();
    }

    static final int NONE = 0;
    static final int WIFI = 1;
    static final int MOBILE = 2;

    private static final ConnectiveChangedReceiver INSTANCE = new ConnectiveChangedReceiver();

    private final List<ConnectiveChangedListener> mListeners = new CopyOnWriteArrayList<>();
    private Context mContext;
    private int mState = NONE;

    public static ConnectiveChangedReceiver getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the current connection and starts listening for changes; a second call does nothing.
     */
    public synchronized void init(Context context) {
        if (mContext != null) {
            return;
        }
        mContext = context.getApplicationContext();
        mState = readState(mContext);
        mContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void registerConnectiveChange(ConnectiveChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterConnectiveChange(ConnectiveChangedListener listener) {
        mListeners.remove(listener);
    }

    public boolean isWifi() {
        return mState == WIFI;
    }

    public boolean isConnected() {
        return mState != NONE;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        onStateChanged(readState(context));
    }

    /**
     * Records the new state and tells every listener when it differs from the last one.
     */
    void onStateChanged(int state) {
        int old = mState;
        mState = state;
        if (old == state) {
            return;
        }
        for (ConnectiveChangedListener l : mListeners) {
            if (state == NONE) {
                l.change2NoConnection();
            } else if (state == WIFI) {
                if (old == MOBILE) l.mobileDataChange2Wifi();
                else l.connectiveWifi();
            } else {
                if (old == WIFI) l.wifiChange2MobileData();
                else l.connectiveMobileData();
            }
        }
    }

    private static int readState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }
}
