package com.ellevik.ybutils.utils.time;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 时间状态常量
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TimeStateType {
    /** 与目标相同 */
    int TYPE_NONE                       = 0;

    /** 刚刚 */
    int TYPE_RECENTLY                   = 1;

    /** 昨天 */
    int TYPE_YESTERDAY                  = 2;

    /** 明天 */
    int TYPE_TOMORROW                   = 3;

    /** 上月 */
    int TYPE_LAST_MONTH                 = 4;

    /** 下月 */
    int TYPE_NEXT_MONTH                 = 5;

    /** 去年 */
    int TYPE_YESTERYEAR                 = 6;

    /** 来年 */
    int TYPE_NEXT_YEAR                  = 7;
}
