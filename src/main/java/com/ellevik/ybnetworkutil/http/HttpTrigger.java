/*
 * Singleton that turns a list of trigger names into calls on one TriggerListener, fired either by
 * network events or by a request result. The caller sets the application, triggers and listener,
 * then calls start(), which maps the names to a listening mode and registers one network listener
 * with NetworkChangeManage; each event is routed through onNetworkChange by that mode.
 * triggerExistResponse() fires separately when EXIST_RESPONSE was among the triggers. release()
 * unregisters the service and clears the triggers, listener, flag and recorded network name, so
 * start() must run again afterwards.
 */
package com.ellevik.ybnetworkutil.http;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ellevik.ybnetworkutil.call.OnNetworkChangeListener;
import com.ellevik.ybnetworkutil.network.NetworkChangeManage;

import java.lang.ref.WeakReference;

class HttpTrigger {
    /** 触发 */
    public interface TriggerListener {
        void trigger();
    }

    /** 触发条件器 */
    private static class InstanceHolder{
        private static final HttpTrigger instance = new HttpTrigger();
    }
    private HttpTrigger(){}
    public static HttpTrigger getInstance(){ return InstanceHolder.instance; }

    private Application application;                //应用上下文

    private String[] triggers = null;               //全部触发条件
    private String lastType = null;                 //记录的网络名称
    private TriggerListener triggerListener = null; //触发条件接口
    private boolean existResponse = false;          //是否设置了接口有返回值时的触发条件

    private NetworkChangeManage networkManage;      //网络管理
    private OnNetworkChangeListener networkListener;//网络状态变化接口

    //网络触发回调
    private void onNetworkChange(String type, boolean network, String name){
        // Events that arrive after release() or while no listener is set are dropped.
        if (triggerListener == null) return;
        switch (type){
            case "SWITCH":
                //触发条件 - 网络切换时
                checkTypeChanged(name);
                break;
            case "AVAILABLE":
                //触发条件 - 网络可用时
                fireIfTrue(network);
                break;
            case "ALL":
                //触发条件 - 网络切换时和网络可用时
                if (!fireIfTrue(network)) {
                    checkTypeChanged(name);
                }
                break;
        }
    }

    private boolean fireIfTrue(boolean value){
        //触发条件 - 网络可用时
        if (value) triggerListener.trigger();
        return value;
    }

    private boolean checkTypeChanged(String name){
        //触发条件 - 网络切换时
        if (lastType == null || lastType.equals(name)) {
            lastType = name;
            return false;
        }
        lastType = name;
        triggerListener.trigger();
        return true;
    }

    //标记启用接口有返回值时的触发条件
    private void markExistResponse(){
        existResponse = true;
    }

    //开始监听
    private void startListening(String type) {
        // Once a manager exists, a NONE mode returns early; otherwise the listener is registered
        // only when none is held, so the mode captured by the lambda is the one from the first
        // start() after creation or release().
        if (networkManage != null && "NONE".equals(type)) return;

        networkManage = NetworkChangeManage.get().init(application);
        if (networkListener == null) {
            networkListener = (network, networkName) ->
                    onNetworkChange(type, network, networkName);
            networkManage.registerNetworkChange(networkListener);
            networkManage.registerService();
        }
    }

    //接口有返回值时触发（需启用该触发条件）
    public HttpTrigger triggerExistResponse(){
        // Fires only when a listener is set and start() saw EXIST_RESPONSE; release() clears that
        // flag again.
        if (triggerListener != null && existResponse) triggerListener.trigger();
        return this;
    }

    /**
     * 设置应用上下文
     * @param application 应用上下文
     * @return This
     */
    public HttpTrigger setApplication(Application application) {
        this.application = new WeakReference<>(application).get();
        return this;
    }

    public void release(){
        if (networkManage != null) networkManage.unregisterService();

        triggers = null;
        lastType = null;
        triggerListener = null;
        networkListener = null;

        existResponse = false;
    }


    /**
     * 设置触发条件
     * @param triggers 触发条件
     * @return This
     */
    public HttpTrigger setTriggers(@NonNull String... triggers){
        this.triggers = triggers;
        return this;
    }

    /**
     * 设置触发监听
     * @param triggerListener Listener
     * @return This
     */
    public HttpTrigger setTriggerListener(TriggerListener triggerListener) {
        this.triggerListener = triggerListener;
        return this;
    }

    /**
     * 开启监听
     */
    public void start(){
        // A null or empty trigger list is rejected before any listening starts.
        if (triggers == null || triggers.length == 0)
            throw new NullPointerException("Not set any triggers.");

        //上次触发的类型
        String curType = "NONE";
        //触发的所有类型（两次并存的逻辑）
        int llCount = 0;

        // Unknown names are ignored, curType keeps the last network trigger seen, and two or more
        // network triggers, even the same one twice, select ALL; e.g. {NETWORK_SWITCH,
        // EXIST_RESPONSE} counts one and listens in SWITCH mode.
        for (String type : triggers) {
            switch (type){
                case "NETWORK_AVAILABLE":
                    //触发条件 - 网络可用时
                    ++llCount;
                    curType = "AVAILABLE";
                    break;
                case "NETWORK_SWITCH":
                    //触发条件 - 网络切换时
                    ++llCount;
                    curType = "SWITCH";
                    break;
                case "EXIST_RESPONSE"://接口有返回值时
                    markExistResponse();
                    break;
            }
        }

        startListening(llCount >= 2 ? "ALL" : curType);
    }
}
