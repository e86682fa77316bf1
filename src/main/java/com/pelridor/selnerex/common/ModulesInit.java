/*
 * Singleton that registers module services with CoreManager. init logs at once and queues a
 * TaskManager task tagged "ModulesInit", whose run registers each interface-to-implementation pair
 * from getServicesMap that CoreManager does not already hold. Each pair is tried separately, so an
 * exception is logged and reported through EventHelper without stopping the other pairs.
 */
package com.pelridor.selnerex.common;

import androidx.annotation.NonNull;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.coremanager.ICore;
import com.pelridor.selnerex.common.room.api.IRoomModulesSvr;
import com.ellevik.ybutils.utils.log.LogUtil;

import com.pelridor.selnerex.common.task.Task;
import com.pelridor.selnerex.common.task.TaskManager;

import java.util.HashMap;
import java.util.Map;

import app.event.helper.EventHelper;

public class ModulesInit {
    private static final String TAG = "ModulesInit";
    private static ModulesInit mInstance;

    private ModulesInit() {
    }

    /**
     * Takes the lock only while the instance is still null; later calls return the same object
     * without locking.
     */
    public static ModulesInit getInstance() {
        if (mInstance == null) {
            synchronized (ModulesInit.class) {
                if (mInstance == null) {
                    mInstance = new ModulesInit();
                }
            }
        }
        return mInstance;
    }

    /**
     * Builds a new map on each call, pairing IRoomModulesSvr with its implementation's fully
     * qualified class name. That string is not checked at compile time, so it must match the real
     * class name.
     */
    private Map<Class<? extends ICore>, String> getServicesMap() {
        Map<Class<? extends ICore>, String> map = new HashMap<>();
        map.put(IRoomModulesSvr.class, "com.pelridor.selnerex.common.room.RoomModulesSvr");

        return map;
    }

    private void itemInit() {

    }

    private void onDelayInit() {
        LogUtil.i(TAG, "onDelayInit: ");

        registerModules();
        itemInit();
    }

    private void onMainInit() {
        LogUtil.i(TAG, "onMainInit: ");
    }

    /** 注册模块 */
    private void registerModules() {
        for (Map.Entry<Class<? extends ICore>, String> e : getServicesMap().entrySet()) {
            try {
                Class<? extends ICore> coreClass = e.getKey();
                String path = e.getValue();
                // Skipping interfaces that are already registered keeps a repeated run from
                // registering them again.
                boolean hasRegistered = CoreManager.isRegistered(coreClass);
                LogUtil.i(TAG, "registerModel hasRegistered: %b" + hasRegistered);
                if (!hasRegistered) {
                    CoreManager.register(coreClass, path);
                }
            } catch (Exception ex) {
                LogUtil.i(TAG, "registerCoreClass exception: ", ex);
                EventHelper.reportException(ex, "registerCoreClass exception");
            }
        }
    }

    /**
     * Calling init twice queues two tasks; the isRegistered check keeps the second one from
     * registering the same services again.
     */
    public void init() {
        onMainInit();
        TaskManager.getInstance().addTask(new Task() {
            @NonNull
            @Override
            public String getTag() {
                return TAG;
            }

            @Override
            public void run() {
                onDelayInit();
            }
        });
    }
}
