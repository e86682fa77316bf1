/*
 * Keeps process-wide static state: the application context, three lazily loaded typefaces, and two
 * independent throttle timestamps for rate-limiting repeated actions. setAppContext must run
 * before getAppContext or getContext return non-null, and initFonts must run before the font
 * getters do. It also opens the store app that matches BasicConfig.payType.
 */
package com.selnerex.base_core.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.BasicConfig;
import com.ellevik.ybutils.utils.StartUtils;

/** <p>
 * 全局状态控制类
 * </p>
 */
public class GlobalState {

    public static final boolean isDebugMode() {
        return false;
    }

    public static Context getAppContext() {
        // Returns null until setAppContext has run.
        if (null != appContext) {
            return appContext;
        }
        return null;
    }

    /** The same as getAppContext() (PlayerManager's name for it). */
    public static Context getContext() {
        return getAppContext();
    }

    private static Context appContext = null;


    private static Typeface arabicFont;
    private static Typeface latoItalicFont;
    private static Typeface dinBoldFont;

    public static Typeface getArabicFont() {
        return arabicFont;
    }

    public static Typeface getDinBoldFont() {
        return dinBoldFont;
    }

    public static Typeface getLatoItalicFont() {
        return latoItalicFont;
    }

    /**
     * 按支付渠道打开对应的应用市场：0 Google Play，1 华为
     */
    public static void startStoreByPayType(@Nullable Context context) {
        // A null context returns quietly, and launch failures for pay types 0 and 1 are swallowed.
        // Any other pay type throws NullPointerException.
        if(context == null) return;
        switch(BasicConfig.payType) {
            case 0:
                try {
                    StartUtils.startGooglePlay(context);
                } catch (Throwable throwable) {
                }
                break;
            case 1:
                try {
                    StartUtils.startMarketDetailsOfHW(context);
                } catch (Throwable throwable) {
                }
                break;
            default:throw new NullPointerException("pay type that does not exist.");
        }

    }

    /**
     * 设置applicationContext
     */
    public static void setAppContext(@NonNull Context context){
        // Stores the application context rather than the one passed, so passing an Activity does
        // not keep that Activity referenced here.
        appContext = context.getApplicationContext();
    }


    /******************** 防抖控制变量，用于各种接口防抖（统一控制） ********************/
    /**
     * 防抖控制变量，用于各种接口点击防抖（统一控制）
     */
    public static long lastThrottleTime = 0L;
    /**
     * 防抖控制变量，用于各种接口点击防抖（统一控制），点击频率高的接口
     */
    public static long lastThrottleTimeAlt = 0L;
    /**
     * Returns true and restarts the window when at least delay ms have passed since the last true
     * result; a delay of 0 means 1000 ms. E.g. with delay 500, calls at 0, 300 and 600 ms give
     * true, false, true. The first call passes because the stamp starts at 0, and a clock that
     * moved backwards also counts as elapsed.
     */
    public static boolean isIntervalElapsed(int delay) {
        boolean flag = false;
        try {
            if (delay == 0) {
                delay = 1000;
            }
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastThrottleTime >= delay || currentTimeMillis - lastThrottleTime < 0) {
                flag = true;
                lastThrottleTime = currentTimeMillis;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Same rule as isIntervalElapsed but with its own timestamp, so the two throttles never block
     * each other.
     */
    public static boolean isIntervalElapsedAlt(int delay) {
        boolean flag = false;
        try {
            if (delay == 0) {
                delay = 1000;
            }
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastThrottleTimeAlt >= delay || currentTimeMillis - lastThrottleTimeAlt < 0) {
                flag = true;
                lastThrottleTimeAlt = currentTimeMillis;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static boolean isAdmin(int defUser) {
        // Only the value 7 counts as admin.
        return defUser == 7;
    }

    public static void initFonts(Context context, Object... params) {
        AssetManager assets = context.getAssets();
        // Each font is loaded only while its field is null, so repeat calls reuse the loaded
        // typefaces.
        if (null == arabicFont) {
            arabicFont = Typeface.createFromAsset(assets, "fonts/asset_sf_arabic.ttf");
        }
        if (null == latoItalicFont) {
            latoItalicFont = Typeface.createFromAsset(assets, "fonts/asset_lato_blackItalic.ttf");
        }

        if (null == dinBoldFont) {
            dinBoldFont = Typeface.createFromAsset(assets, "fonts/din_bold.otf");
        }
    }

}
