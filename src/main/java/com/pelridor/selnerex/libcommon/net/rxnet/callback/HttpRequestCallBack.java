/*
 * Base for HTTP result callbacks. On construction it records the type argument T of the concrete
 * subclass, for example User for new HttpRequestCallBack<User>(){}. Callers can then use that Type
 * to convert responses. Results come back through onSuccess or onFailure, and then onFinish.
 */
package com.pelridor.selnerex.libcommon.net.rxnet.callback;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpRequestCallBack<T> {
    public Type mType;

    protected HttpRequestCallBack() {
        // getClass() is the runtime subclass, so this reads the type argument written in that
        // subclass's extends clause.
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * 结果返回成功的回调
     *
     * @param url  接口地址
     * @param t 返回实例对象
     */
    public abstract void onSuccess(String url, T t);

    /**
     * 失败的回调
     */
    public abstract void onFailure(int code, String msg);

    /**
     * 请求结束回调
     */
    public abstract void onFinish();

    /**
     * 取得带有泛型的Type
     */
    private static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A subclass that extends this class without a type argument has a plain Class as its
        // superclass, so it fails here with an exception.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        // Gson canonicalizes the first type argument into its own Type implementation.
        return parameterized != null ? $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]) : null;
    }
}
