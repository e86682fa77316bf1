package com.selnerex.base_core.coremanager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the app's cores and dispatcher of client events.
 * <p>
 * Cores: an implementation class is registered for a core interface ({@link #registerCore},
 * {@link #register(Class, String)}) and created on the first {@link #getCore} call; one instance
 * serves every core interface it implements. A core may also hand itself in with {@link #addCore}.
 * <p>
 * Clients: any object added with {@link #addClient} receives, on the main thread, the events of
 * {@link #notifyClients} through its methods marked {@code @CoreEvent(coreClientClass = X.class)},
 * where the method name is the event name and the parameters match the event's arguments.
 */
public final class CoreManager {
    private static final String TAG = "CoreManager";

    private static final Map<Class<?>, Class<?>> sImplClasses = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Object> sCores = new ConcurrentHashMap<>();
    /** Client interface -> objects with an event method for it. */
    private static final Map<Class<?>, CopyOnWriteArrayList<Object>> sClients = new ConcurrentHashMap<>();
    /** Object class -> (client interface -> its event methods). */
    private static final Map<Class<?>, Map<Class<?>, List<Method>>> sEventMethods = new ConcurrentHashMap<>();
    private static volatile Handler sMainHandler;

    private CoreManager() {
    }

    // ---- cores ----

    public static <T> void registerCore(Class<T> coreClass, Class<? extends T> implClass) {
        if (coreClass == null || implClass == null) {
            throw new IllegalArgumentException("core and implementation class must not be null");
        }
        sImplClasses.put(coreClass, implClass);
    }

    /** Registers the implementation named by its class name; throws when it is missing or does not implement coreClass. */
    public static void register(Class<?> coreClass, String implClassName) {
        Class<?> impl;
        try {
            impl = Class.forName(implClassName);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no core implementation " + implClassName, e);
        }
        if (!coreClass.isAssignableFrom(impl)) {
            throw new IllegalArgumentException(implClassName + " does not implement " + coreClass.getName());
        }
        sImplClasses.put(coreClass, impl);
    }

    public static boolean isRegistered(Class<?> coreClass) {
        return sImplClasses.containsKey(coreClass) || sCores.containsKey(coreClass);
    }

    /** Makes an existing core instance the one returned for each core interface it implements. */
    public static void addCore(Object core) {
        if (core == null) return;
        for (Class<?> itf : coreInterfaces(core.getClass())) {
            sCores.putIfAbsent(itf, core);
        }
    }

    /** Returns the core for the interface, creating it on first use; null when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T> T getCore(Class<T> coreClass) {
        Object core = sCores.get(coreClass);
        if (core != null) return (T) core;
        synchronized (CoreManager.class) {
            core = sCores.get(coreClass);
            if (core != null) return (T) core;
            Class<?> impl = sImplClasses.get(coreClass);
            if (impl == null) {
                for (Object c : sCores.values()) {
                    if (coreClass.isInstance(c)) return (T) c;
                }
                for (Class<?> c : sImplClasses.values()) {
                    if (coreClass.isAssignableFrom(c)) {
                        impl = c;
                        break;
                    }
                }
            }
            if (impl == null) {
                Log.e(TAG, "getCore: no core registered for " + coreClass.getName());
                return null;
            }
            core = sCores.get(coreClass); // the implementation may already be in use for another interface
            if (core == null) {
                for (Object c : sCores.values()) {
                    if (c.getClass() == impl) core = c;
                }
            }
            if (core == null) {
                try {
                    java.lang.reflect.Constructor<?> ctor = impl.getDeclaredConstructor();
                    ctor.setAccessible(true);
                    core = ctor.newInstance();
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("creating " + impl.getName() + " failed", e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create " + impl.getName(), e);
                }
            }
            sCores.put(coreClass, core);
            addCore(core);
            return (T) core;
        }
    }

    public static <T> T i(Class<T> coreClass) {
        return getCore(coreClass);
    }

    public static <T> T get(Class<T> coreClass) {
        return getCore(coreClass);
    }

    public static <T> T getCoreM(Class<T> coreClass) {
        return getCore(coreClass);
    }

    public static <T> T getService(Class<T> coreClass) {
        return getCore(coreClass);
    }

    private static Set<Class<?>> coreInterfaces(Class<?> cls) {
        Set<Class<?>> out = new HashSet<>();
        List<Class<?>> todo = new ArrayList<>();
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Collections.addAll(todo, c.getInterfaces());
        }
        while (!todo.isEmpty()) {
            Class<?> itf = todo.remove(todo.size() - 1);
            if (itf != ICore.class && ICore.class.isAssignableFrom(itf) && out.add(itf)) {
                Collections.addAll(todo, itf.getInterfaces());
            }
        }
        return out;
    }

    // ---- clients ----

    public static void addClient(Object client) {
        if (client == null) return;
        for (Class<?> itf : eventMethods(client.getClass()).keySet()) {
            CopyOnWriteArrayList<Object> list = sClients.get(itf);
            if (list == null) {
                sClients.putIfAbsent(itf, new CopyOnWriteArrayList<>());
                list = sClients.get(itf);
            }
            list.addIfAbsent(client);
        }
    }

    public static void removeClient(Object client) {
        if (client == null) return;
        for (CopyOnWriteArrayList<Object> list : sClients.values()) {
            list.remove(client);
        }
    }

    public static void register(Object client) {
        addClient(client);
    }

    public static void unregister(Object client) {
        removeClient(client);
    }

    public static void addListener(Object client) {
        addClient(client);
    }

    public static void removeListener(Object client) {
        removeClient(client);
    }

    public static void addCoreClient(Object client) {
        addClient(client);
    }

    /**
     * Calls methodName with args on every registered client that marks such a method for
     * clientClass. Runs at once on the main thread, else is posted to it.
     */
    public static void notifyClients(final Class<?> clientClass, final String methodName, final Object... args) {
        if (clientClass == null || methodName == null) return;
        final Object[] a = args == null ? new Object[0] : args;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(clientClass, methodName, a);
        } else {
            mainHandler().post(() -> dispatch(clientClass, methodName, a));
        }
    }

    public static void notifyClient(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    public static void callClient(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    public static void callMethod(Class<?> clientClass, String methodName, Object... args) {
        notifyClients(clientClass, methodName, args);
    }

    private static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (CoreManager.class) {
                if (sMainHandler == null) sMainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return sMainHandler;
    }

    private static void dispatch(Class<?> clientClass, String methodName, Object[] args) {
        List<Object> clients = sClients.get(clientClass);
        if (clients == null) return;
        for (Object client : clients) {
            List<Method> methods = eventMethods(client.getClass()).get(clientClass);
            if (methods == null) continue;
            for (Method m : methods) {
                if (!m.getName().equals(methodName) || !accepts(m.getParameterTypes(), args)) continue;
                try {
                    m.invoke(client, args);
                } catch (InvocationTargetException e) {
                    Log.e(TAG, "event " + methodName + " failed in " + client.getClass().getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    Log.e(TAG, "event " + methodName + " not accessible in " + client.getClass().getName(), e);
                }
                break;
            }
        }
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) return false;
        for (int k = 0; k < types.length; k++) {
            Class<?> t = types[k].isPrimitive() ? boxed(types[k]) : types[k];
            if (args[k] == null ? types[k].isPrimitive() : !t.isInstance(args[k])) return false;
        }
        return true;
    }

    private static Class<?> boxed(Class<?> p) {
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == boolean.class) return Boolean.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        return Character.class;
    }

    private static Map<Class<?>, List<Method>> eventMethods(Class<?> cls) {
        Map<Class<?>, List<Method>> found = sEventMethods.get(cls);
        if (found != null) return found;
        found = new HashMap<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Method[] declared;
            try {
                declared = c.getDeclaredMethods();
            } catch (Throwable t) { // a framework class whose members can't be loaded here
                continue;
            }
            for (Method m : declared) {
                CoreEvent ev = m.getAnnotation(CoreEvent.class);
                if (ev == null || m.isBridge()) continue;
                // an overriding method is called once, in its most derived form
                String sig = m.getName() + java.util.Arrays.toString(m.getParameterTypes());
                if (!seen.add(ev.coreClientClass().getName() + sig)) continue;
                m.setAccessible(true);
                List<Method> list = found.get(ev.coreClientClass());
                if (list == null) found.put(ev.coreClientClass(), list = new ArrayList<>());
                list.add(m);
            }
        }
        sEventMethods.put(cls, found);
        return found;
    }
}
