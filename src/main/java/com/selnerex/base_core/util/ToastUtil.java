/*
 * Shows centered toasts through the ToastUtils builder, with overloads for string resources, plain
 * strings, short or long durations, and the application context from BasicConfig. Every overload
 * ends in the string form of showToast, which suppresses text shown less than ten seconds earlier.
 */
package com.selnerex.base_core.util;

import android.content.Context;
import android.util.LruCache;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;
import com.selnerex.base_core.BasicConfig;
import com.ellevik.ybutils.utils.log.LogUtil;

public class ToastUtil {
    /**
     * Stores when each of up to ten recent texts was shown. An evicted text can reappear within
     * ten seconds.
     */
    private static final LruCache<String, Long> recentToasts = new LruCache<>(10);
    
    public static void showShortRes(@Nullable Context c, @StringRes int i){ showToastRes(c,i, Toast.LENGTH_SHORT);}

    public static void showShort(@Nullable Context c, String tip){ showToast(c, tip, Toast.LENGTH_SHORT);}

    public static void showShortDefault(String tip){ showShort(BasicConfig.INSTANCE.getAppContext(),tip);}

    public static void show(@Nullable Context c, @StringRes int i){ showShortRes(c, i);}

    public static void show(String tip){ showShortDefault(tip);}

    public static void showLongRes(@Nullable Context c, @StringRes int i){ showToastRes(c,i,Toast.LENGTH_LONG);}

    /**
     * The context is needed to resolve the resource id, so a null context shows nothing.
     */
    public static void showToastRes(@Nullable Context c, @StringRes int i, int dur){ if (c == null) return; showToast(c,c.getString(i),dur);}

    public static void showLong(@Nullable Context c, String tip){ showToast(c, tip, Toast.LENGTH_LONG);}

    public static void showToast(@Nullable Context c, @StringRes int i){ showShortRes(c, i);}

    /**
     * Toast提示（10秒内已提示过相同内容将不再提示）
     */
    public static void showToast(@Nullable Context c, String tip, int dur){
        if (c == null) return;
        Long time = recentToasts.get(tip);
        // The same text at 0 s and at 9 s shows once, and at 10 s it shows again.
        if (time != null && System.currentTimeMillis() - time < 10 * 1000L)
            return;
        // Only a shown toast refreshes the time, so suppressed repeats do not extend the window.
        recentToasts.put(tip, System.currentTimeMillis());
        // Any duration other than LENGTH_LONG is shown as short.
        if(dur != Toast.LENGTH_LONG) {
            ToastUtils.make().setGravity(Gravity.CENTER,0,0)
                    .setDurationIsLong(false).show(tip);
        }else{
            ToastUtils.make().setGravity(Gravity.CENTER,0,0)
                    .setDurationIsLong(true).show(tip);
        }
        LogUtil.d("ToastUtil", "showToast -> s:%s, dur:%s", tip, dur);
    }

    public static void showLongDefault(String tip){ showLong(BasicConfig.INSTANCE.getAppContext(),tip);}
}
