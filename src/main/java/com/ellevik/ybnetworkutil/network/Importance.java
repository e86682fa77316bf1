/*
 * Limits notification importance ints to the NotificationManager importance constants, which each
 * member aliases directly. NetworkConfig puts it on its importance field and setter, so tooling
 * can flag any other int passed there.
 */
package com.ellevik.ybnetworkutil.network;

import android.app.NotificationManager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept only in source, so the check is done by tooling at build time and nothing of the annotation
 * exists at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {
        Importance.UNSPECIFIED,
        Importance.NONE,
        Importance.MIN,
        Importance.LOW,
        Importance.DEFAULT,
        Importance.HIGH,
        Importance.MAX
})
public @interface Importance {
    /** 未指定 */
    int UNSPECIFIED = NotificationManager.IMPORTANCE_UNSPECIFIED;
    /** 完全禁用通知功能，任何情况下都基本上不会有通知提示。 */
    int NONE = NotificationManager.IMPORTANCE_NONE;
    /** 不发出声音，也不在状态栏显示图标，只能在通知栏中阅读通知内容。 */
    int MIN = NotificationManager.IMPORTANCE_MIN;
    /** 禁用声音，通告仍然可见。 */
    int LOW = NotificationManager.IMPORTANCE_LOW;
    /** 通知可见的，并且播放声音，但不会变成“御用通知/高警觉通知”（heads-up notification，即悬浮于当前显示的应用程序上显示，而不是状态栏）。 */
    int DEFAULT = NotificationManager.IMPORTANCE_DEFAULT;
    /** 通知可见，会播放声音，并会显示为高警戒提示（heads-up notification）。 */
    int HIGH = NotificationManager.IMPORTANCE_HIGH;
    /** 最高重要级别。 */
    int MAX = NotificationManager.IMPORTANCE_MAX;
}
