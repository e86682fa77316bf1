/*
 * Turns each connectivity broadcast into a connected flag and a network label, then hands both to
 * the shared NetworkChangeManage instance, which passes them on to its listeners.
 * NetworkChangeService registers this receiver while it runs.
 */
package com.ellevik.ybnetworkutil.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            //获取联网状态的NetworkInfo对象
            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // A broadcast without the network info extra is dropped, so listeners get no call for
            // it.
            if(info == null) return;
            //获取的State对象则代表着连接成功与否等状态
            NetworkInfo.State state = info.getState();
            //判断网络是否已经接通
            boolean isNetwork = (state == NetworkInfo.State.CONNECTED && info.isAvailable());
            //按当前网络类型通知变化
            notifyNetworkChange(info.getType(),isNetwork);
        }
    }

    /**
     * Any disconnected state yields "NONE" whatever the type; when connected, TYPE_MOBILE gives
     * "MOBILE", TYPE_WIFI gives "WIFI" and every other type gives "UNKNOWN".
     */
    private void notifyNetworkChange(int type,boolean isNetwork) {
        NetworkChangeManage.get()
                .callbackNetworkChange(isNetwork, (!isNetwork) ? "NONE" :
                        type == ConnectivityManager.TYPE_MOBILE ? "MOBILE" :
                                type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "UNKNOWN");
    }
}
