/*
 * Integer message codes for app-level actions, each a consecutive offset from one base value, so
 * no two share a number.
 */
package com.ellevik.ybutils.utils;

public class DOMConstant {
    private static final int INIT_VAL = 0x7FFE_FFFF;

    public static final int DOM_EXIT_APP            = INIT_VAL;
    public static final int DOM_RESTART_APP         = INIT_VAL + 0x01;  //重启App
    public static final int DOM_BACK_PRESSED_HOME   = INIT_VAL + 0x02;  //返回键请求返回到桌面
    public static final int DOM_DOUBLE_BACK_EXIT_START  = INIT_VAL + 0x03;  //双击退出开始
    public static final int DOM_DOUBLE_BACK_EXIT_END    = INIT_VAL + 0x04;  //双击退出结束
}
