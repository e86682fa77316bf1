/*
 * String modes choosing when a refresh fires, grouped by StringDef for lint checks. Because the
 * values are plain strings and retention is source-only, annotated parameters still accept any
 * String at run time, and only lint reports values outside these five.
 */
package com.ellevik.ybnetworkutil.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {
        TriggerNetworkType.ALL,
        TriggerNetworkType.AVAILABLE,
        TriggerNetworkType.EXIST_RESPONSE,
        TriggerNetworkType.SWITCH,
        TriggerNetworkType.NONE
})
@Retention(RetentionPolicy.SOURCE)
public @interface TriggerNetworkType {
    String ALL = "ALL";                     //在网络可用、有响应时、切换时触发刷新
    String AVAILABLE = "AVAILABLE";         //网络可用时触发刷新
    String EXIST_RESPONSE = "EXIST_RESPONSE"; //存在响应时触发刷新
    String SWITCH = "SWITCH";               //在不同网络类型下触发刷新
    String NONE = "NONE";                   //手动调用刷新
}
