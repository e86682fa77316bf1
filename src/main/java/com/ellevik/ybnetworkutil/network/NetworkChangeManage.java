/*
 * Process-wide singleton that starts and stops NetworkChangeService and keeps the listener list
 * that the receiver's broadcasts reach. init must be given the Application first, or
 * registerService and unregisterService return without doing anything. registerService marks the
 * state as requested, and the service then marks it running or stopped from onCreate and
 * onDestroy.
 */
package com.ellevik.ybnetworkutil.network;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import com.ellevik.ybnetworkutil.call.OnNetworkChangeListener;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeManage {
    /**
     * Kept in insertion order with duplicates allowed, so a listener added twice is called twice
     * per change and one remove drops only one copy.
     */
    private final List<OnNetworkChangeListener> mNetworkChangeList =
            new ArrayList<>();
    //0：未运行，1：已请求启动服务，2：服务运行中
    private int mRunningState = 0;
    private Application mApp;
    private Intent mNetworkIntent;

    private NetworkChangeManage(){}
    /**
     * The holder class is loaded on the first get(), so the instance is created lazily and the
     * JVM's class loading makes that creation thread-safe.
     */
    private static class InstanceHolder{
        private static final NetworkChangeManage INSTANCE =
                new NetworkChangeManage();
    }

    public static NetworkChangeManage get(){
        return InstanceHolder.INSTANCE;
    }

    public NetworkChangeManage init(Application app){
        mApp = app;
        return this;
    }

    public int getRunningState() {
        return mRunningState;
    }

    public boolean isRunningService() {
        return mRunningState > 0;
    }

    /**
     * Only the service calls this: true maps to 2 and false to 0, while state 1 is set only by
     * registerService.
     */
    void setRunningService(boolean runningService) {
        mRunningState = runningService ? 2 : 0;
    }

    /**
     * Defaults to a 5000 ms delay; with a null handler the start runs at once on the calling
     * thread.
     */
    public void registerService(Handler handler){
        registerService(handler,5000);
    }

    public void registerService(){
        registerService(null);
    }

    public void registerServiceNoDelay(Handler handler){
        registerService(handler,0);
    }

    /**
     * A delay is used only when a handler is given and delayMillis is above 0, so
     * registerService(handler, 0) starts synchronously.
     */
    public void registerService(Handler handler,long delayMillis){
        if(mApp == null) return;
        final Runnable runnable = () -> {
            // Checked when the runnable runs, so a delayed start is skipped if a start happened
            // meanwhile; state 1 counts as running, so repeated requests before onCreate start
            // nothing more.
            if(isRunningService()) return;
            //启动服务
            mNetworkIntent = new Intent(mApp, NetworkChangeService.class);
            try{
                // A foreground start is used only on O and later with the foreground notification
                // enabled; the service's onCreate then calls startForeground.
                if(NetworkConfig.get().isEnableForegroundNotification() &&
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    mApp.startForegroundService(mNetworkIntent);
                }else{
                    mApp.startService(mNetworkIntent);
                }
                mRunningState = 1;
            }catch (Exception e){
                e.printStackTrace();
                // Resetting to 0 on failure lets a later registerService try again.
                mRunningState = 0;
            }
        };
        if(handler != null && delayMillis > 0){
            handler.postDelayed(runnable,delayMillis);
        }else{
            runnable.run();
        }
    }


    public void unregisterService(){
        //取消订阅获取网络变化接口
        Context app = mApp;
        // Does nothing unless registerService has built the intent at least once.
        if(app == null || mNetworkIntent == null) return;
        try{
            app.stopService(mNetworkIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The state becomes 0 even if stopService threw.
        mRunningState = 0;
    }

    public void registerNetworkChange(OnNetworkChangeListener l){
        mNetworkChangeList.add(l);
    }

    public void unregisterNetworkChange(OnNetworkChangeListener l){
        mNetworkChangeList.remove(l);
    }

    public void unregisterNetworkChangeAll(){
        mNetworkChangeList.clear();
    }

    void callbackNetworkChange(boolean isNetwork,String status){
        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException; null entries are skipped.
        for(OnNetworkChangeListener n : new ArrayList<>(mNetworkChangeList)){
            if(n != null) n.change(isNetwork,status);
        }
    }
}
