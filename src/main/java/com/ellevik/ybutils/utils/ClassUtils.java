/*
 * Reflection helpers that find a field or method by name on an object or class, climbing
 * superclasses, and then read, write or invoke it. getField and getMethod accept either a Class or
 * an instance, whose runtime class is used; getFieldValue, setFieldValue and invokeMethod build on
 * them, make the member accessible, and for reads and invocation fall back to a null receiver so
 * static members also work when the given instance does not fit. Failures are logged or printed
 * and reported as null or false rather than thrown.
 */
package com.ellevik.ybutils.utils;

import android.text.TextUtils;

import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings({"unused", "UnusedReturnValue"})
public class ClassUtils {
    /**
     * 获取Field对象，未找到就通过父级递归找
     */
    public static Field getField(Object obj, String fieldName) {
        if (null == obj || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        // A Class argument is searched directly; anything else is searched from its runtime class,
        // so passing a Class never searches java.lang.Class itself.
        Class<?> tempClass = obj instanceof Class ? (Class<?>) obj : obj.getClass();
        try {
            // getField finds public fields including inherited ones; getDeclaredField then covers
            // non-public fields of this class, and only then does the search recurse into the
            // superclass, ending with a log once the top of the hierarchy has been passed.
            return tempClass.getField(fieldName);
        } catch (NoSuchFieldException e) {
            try {
                return tempClass.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e1) {
                tempClass = tempClass.getSuperclass();
                if (null != tempClass) {
                    return getField(tempClass, fieldName);
                }
                LogUtil.e("UtilsTAG", "Field [%s] not found.", fieldName);
            }
        }
        return null;
    }

    /**
     * 获取Method对象，未找到就通过父级递归找
     */
    public static Method getMethod(Object obj, String methodName, Class<?>... parameterTypes) {
        if (null == obj || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Class<?> tempClass = obj instanceof Class ? (Class<?>) obj : obj.getClass();
        try {
            // Lookup uses the exact parameter types; a null array asks for a public method with no
            // parameters.
            return null == parameterTypes ?
                    tempClass.getMethod(methodName) : tempClass.getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            try {
                return tempClass.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException e1) {
                tempClass = tempClass.getSuperclass();
                if (null != tempClass) {
                    return getMethod(tempClass, methodName, parameterTypes);
                }
                LogUtil.e("UtilsTAG", "Method [%s] not found.", methodName);
            }
        }
        return null;
    }

    /**
     * 通过反射调用类的方法
     * @param obj 类
     * @param methodName 方法名
     * @param args 参数
     * @param parameterTypes 参数类型
     * @return Object
     */
    public static Object invokeMethod(Object obj, Object instance,
                                      String methodName, Object[] args, Class<?>[] parameterTypes,
                                      Class<?>... methodParameterTypes) {
        if (null == obj || null == methodName || "".equals(methodName)) {
            return null;
        }
        // The method is found by methodParameterTypes, while parameterTypes is used only to check
        // that args has the same length.
        Method method = ClassUtils.getMethod(obj, methodName, methodParameterTypes);
        if (null == method) {
            return null;
        }
        method.setAccessible(true); //防止访问权限
        try {
            // Missing args, missing parameterTypes or a length mismatch all fall back to invoking
            // with no arguments; e.g. args of length 2 with parameterTypes of length 1 calls the
            // method with none.
            if (null == args || args.length == 0 ||
                    parameterTypes == null || (args.length != parameterTypes.length)) {
                try {
                    return method.invoke(instance);
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from a receiver of the wrong type is retried
                    // with a null receiver, which works for static methods.
                    return method.invoke(null);
                }
            } else {
                try {
                    return method.invoke(instance, args);
                } catch (IllegalArgumentException e) {
                    return method.invoke(null, args);
                }
            }
        } catch (IllegalAccessException |
                 InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取字段的值
     * @param obj Object
     * @param fieldName field变量的名字
     * @param orInstance 实例
     * @return Object
     */
    public static Object getFieldValue(Object obj, Object orInstance, String fieldName) {
        try {
            Field field = ClassUtils.getField(obj, fieldName);
            if (null == field) {
                return null;
            }
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(orInstance);
            } catch (Exception e1) {
                // Any failure reading with orInstance is retried as a static read with a null
                // receiver.
                value = field.get(null);
            }
            field.setAccessible(false);
            return value;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取字段的值
     * @param obj Object类型，
     * @param fieldName field变量的名字
     */
    public static Object getFieldValue(Object obj, String fieldName) {
        // Using obj as both class source and receiver suits instance fields of obj, and static
        // fields through the null retry when obj is a Class.
        return getFieldValue(obj, obj, fieldName);
    }

    /**
     * 设置类的值
     * @param obj 要设置值的类
     * @param fieldName 变量名
     * @param value 值
     * @return 成功失败
     */
    public static boolean setFieldValue(Object obj, Object instance, String fieldName, Object value) {
        try {
            Field field = ClassUtils.getField(obj, fieldName);
            if (null == field) {
                return false;
            }
            field.setAccessible(true);
            // Unlike getFieldValue there is no static fallback, so a receiver of the wrong type
            // throws IllegalArgumentException out of this method.
            field.set(instance, value);
            field.setAccessible(false);
            return true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置类的值
     * @param obj 要设置值的类
     * @param fieldName 变量名
     * @param value 值
     * @return 成功失败
     */
    public static boolean setFieldValue(Object obj, String fieldName, Object value) {
        return setFieldValue(obj, obj, fieldName, value);
    }


    //快捷方式

    /**
     * 通过反射调用类的方法
     * @param obj 类
     * @param methodName 方法名
     * @param args 参数
     * @param parameterTypes 参数类型
     * @return Object
     */
    public static Object invokeMethod(Object obj,
                                      String methodName, Object[] args, Class<?>[] parameterTypes,
                                      Class<?>... methodParameterTypes) {
        return invokeMethod(obj, obj, methodName, args, parameterTypes, methodParameterTypes);
    }
    public static Object invokeMethod(Object obj,
                                      String methodName, Class<?>... parameterTypes) {
        // args is null here, so this overload always invokes with no arguments, whatever
        // parameterTypes describes for the lookup.
        return invokeMethod(obj, methodName, null, null, parameterTypes);
    }
    public static Object invokeMethod(Object obj, String methodName) {
        // An empty type array looks up a method taking no parameters.
        return invokeMethod(obj, methodName, new Class<?>[0]);
    }
}
