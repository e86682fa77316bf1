/*
 * Throwable for errors, built from a detail message, a cause or both. It also holds the string
 * error code ROOM_INFO_NULL_ERROR.
 */
package com.pelridor.selnerex.libcommon.net.exception;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ErrorThrowable extends Throwable {
    /**
     * Because of SOURCE retention this marker annotation is dropped at compile time and is absent
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)// 定义注解的保留策略
    public @interface ErrorStr {

    }

    /**
     * 房间信息为空
     */
    public static final String ROOM_INFO_NULL_ERROR = "50012";

    public ErrorThrowable(String detailMessage) {
        super(detailMessage);
    }

    public ErrorThrowable(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ErrorThrowable(Throwable throwable) {
        super(throwable);
    }


}
