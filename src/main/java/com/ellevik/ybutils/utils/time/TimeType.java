package com.ellevik.ybutils.utils.time;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间类型常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TimeType {
    /** 刚刚: 仅显示：刚刚 */
    int TYPE_SECOND                     = 1;

    /** X分钟前：仅显示：几分钟前 */
    int TYPE_MINUTE                     = 2;

    /** X小时前: 如果是昨天则显示：昨天 */
    int TYPE_HOUR                       = 3;

    /** X天前：一个月内 */
    int TYPE_DAY                        = 4;

    /** X月前/后：在一年范围内 */
    int TYPE_MONTH                      = 5;

    /** X年前/后：1年以上 */
    int TYPE_YEAR                       = 6;
}
