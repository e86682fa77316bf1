package com.ellevik.ybutils.utils.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 重要性（7种）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Importance {
    /** 未指明 */
    int UNSPECIFIED = -1000;
    /** 无 */
    int NONE = 0;
    /** 最小 */
    int MIN = 1;
    /** 较低 */
    int LOW = 2;
    /** 默认 */
    int DEFAULT = 3;
    /** 较高 */
    int HIGH = 4;
    /** 最高 */
    int MAX = 5;
}
