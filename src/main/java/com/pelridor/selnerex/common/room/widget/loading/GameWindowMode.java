/*
 * Lists the window modes that decide how GameLoadingView scales its loading background.
 */
package com.pelridor.selnerex.common.room.widget.loading;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GameWindowMode {
    /** 对话框显示*/
    int DIALOG = 1;
    /** 全屏显示*/
    int FULL_SCREEN = 2;
}
