// Stand-in for the NetEase NIM SDK (com.netease.nimlib); the class comment below says what this piece does.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase NIM SDK's NIMClient: the entry point of the local IM. It hands out
 * one working instance per service class; all state stays in this process.
 */
public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();

    private NIMClient() {
    }

    /** Keeps the context and the notification config, and logs the saved account back in. */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        LocalNim.setContext(context);
        if (options != null && options.statusBarNotificationConfig != null) {
            LocalNim.setNotificationConfig(options.statusBarNotificationConfig);
        }
        if (info != null && info.getAccount() != null && !info.getAccount().isEmpty()) {
            getService(AuthService.class).login(info);
        }
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                Constructor<T> c = clazz.getDeclaredConstructor();
                c.setAccessible(true);
                service = c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no NIM service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    /** The answer of a request, for callers already off the main thread. */
    public static <T> RequestResult<T> syncRequest(InvocationFuture<T> future) {
        return future.result();
    }

    public static StatusCode getStatus() {
        return LocalNim.status();
    }

    public static void toggleNotification(boolean on) {
        LocalNim.setNotificationOn(on);
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        LocalNim.setNotificationConfig(config);
    }
}
