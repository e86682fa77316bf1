/*
 * Small app helpers: a currency-code-to-symbol lookup backed by a lazily filled static map, a
 * current-process-name lookup, and text gradients. The process name is found by matching this pid
 * in ActivityManager's list of running processes. setGradient works out a LinearGradient's start
 * and end points from the TextView's size and the chosen direction, and installs it as the shader
 * on the view's Paint. setGradientColors, setReverseDiagonalGradient and setVerticalGradient only
 * pick the direction and delegate to it.
 */
package com.dalvenix.core.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@SuppressLint("DefaultLocale")
public class Utils {

    /**
     * Filled on the first call with a non-empty code and only read after that; getCurrencySymbol's
     * class lock covers both the filling and the reads.
     */
    private static final Map<String, String> CURRENCY_SYMBOLS = new HashMap<>();

    //货币，符号 map
    public static synchronized String getCurrencySymbol(String currencyCode) {
        // Null or empty codes return "" before the map is touched.
        if (TextUtils.isEmpty(currencyCode)) {
            return "";
        }
        //缓存
        if (CURRENCY_SYMBOLS.size() == 0) {
            CURRENCY_SYMBOLS.put("USD", "$");   //美元
            CURRENCY_SYMBOLS.put("CNY", "¥");  //人民币
            CURRENCY_SYMBOLS.put("EUR", "€");   //欧元
            CURRENCY_SYMBOLS.put("GBP", "£");   //英镑
            CURRENCY_SYMBOLS.put("JPY", "¥");   //日元
            CURRENCY_SYMBOLS.put("TRY", "₺");   //土耳其里拉
            CURRENCY_SYMBOLS.put("MYR", "RM");   //马来西亚
            CURRENCY_SYMBOLS.put("HUF", "Ft");   //匈牙利
            CURRENCY_SYMBOLS.put("BRL", "R$");   //巴西
            CURRENCY_SYMBOLS.put("ILS", "₪"); // 以色列
            CURRENCY_SYMBOLS.put("DKK", "kr"); //丹麦
            CURRENCY_SYMBOLS.put("RON", "lei"); //罗马尼亚
            CURRENCY_SYMBOLS.put("CZK", "Kč"); //捷克
            CURRENCY_SYMBOLS.put("BGN", "лв"); //保加利亚
            CURRENCY_SYMBOLS.put("ZAR", "R"); //南非
            CURRENCY_SYMBOLS.put("HRK", "kn"); //克罗地亚
            CURRENCY_SYMBOLS.put("NOK", "kr");//挪威
            CURRENCY_SYMBOLS.put("RUB", "₽");//俄罗斯卢布
            CURRENCY_SYMBOLS.put("IDR", "Rp");//印度尼西亚
            CURRENCY_SYMBOLS.put("PHP", "₱");//菲律宾
            CURRENCY_SYMBOLS.put("KRW", "₩");//韩国
            CURRENCY_SYMBOLS.put("INR", "₹");//印度
            CURRENCY_SYMBOLS.put("SEK", "kr");//瑞典
            CURRENCY_SYMBOLS.put("THB", "฿");//泰国
            CURRENCY_SYMBOLS.put("PLN", "zł");//波兰
            CURRENCY_SYMBOLS.put("CHF", "Fr.");//瑞士法郎

            CURRENCY_SYMBOLS.put("SAR", "S.A"); // 沙特
            CURRENCY_SYMBOLS.put("KWD", "K.D"); // 科威特
            CURRENCY_SYMBOLS.put("QAR", "QR"); // 卡塔尔
            CURRENCY_SYMBOLS.put("OMR", "RO"); // 阿曼
            CURRENCY_SYMBOLS.put("YDD", "YD");

            CURRENCY_SYMBOLS.put("AFA", "Af"); // 阿富汗
            CURRENCY_SYMBOLS.put("IRR", "RI"); // 伊朗
            CURRENCY_SYMBOLS.put("IQD", "YD"); // 伊拉克
            CURRENCY_SYMBOLS.put("SYP", "￡"); // 叙利亚
            CURRENCY_SYMBOLS.put("TRL", "￡"); // 土耳其
            CURRENCY_SYMBOLS.put("CYP", "￡"); // 塞浦路斯
        }

        // Lookup is case-sensitive, and unknown codes come back unchanged: "USD" gives "$", while
        // "usd" or "XYZ" are returned as given. Several codes share one symbol; for example, DKK,
        // NOK and SEK all give "kr".
        if (CURRENCY_SYMBOLS.containsKey(currencyCode)) {
            return CURRENCY_SYMBOLS.get(currencyCode);
        } else {
            return currencyCode;
        }
    }

    /**
     * @return 当前进程名，获取失败时返回 "null_name"
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static String getProcessName(@NotNull Context context) {
        // Failures return "null_name" instead of throwing; a missing ActivityManager, a null
        // process list or any Throwable is also logged.
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (mActivityManager == null) {
                LogUtil.e("Utils", "ActivityManager got null!");
                return "null_name";
            }
            if (mActivityManager.getRunningAppProcesses() == null) {
                LogUtil.e("Utils", "getRunningAppProcesses got null!");
                return "null_name";
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return TextUtil.isEmpty(appProcess.processName) ? "null_name" : appProcess.processName;
                }
            }
            return "null_name";
        } catch (Throwable throwable) {
            LogUtil.e("Utils", throwable);
            return "null_name";
        }
    }

    /**
     * Direction constants for setGradient; any value other than 0, 2 or 3 is drawn horizontally.
     */
    public @interface GradientType {
        //渐变角度
        int VERTICAL = 0,       //↓
                HORIZONTAL = 1,   //→
                DIAGONAL = 2,     //↘
                REVERSE_DIAGONAL = 3; //↙
    }

    /**
     * 设置文本渐变
     *
     * @param textView      TextView，若宽度和高度均为0则先进行测量
     * @param colors        颜色组，若仅有两个则从 A 渐变到 B
     * @param positions     每个颜色的位置(长度必须与 colors 相同)。
     *                      若传递null，则每个色块位置将平均分配
     * @param gradientType  渐变角度，值设置在 {@link GradientType}
     */
    public static void setGradient(@NonNull TextView textView, @NonNull @ColorInt int[] colors, @Nullable float[] positions, @GradientType int gradientType) {
        // The shader goes on the view's own Paint, so it applies to all text the view draws until
        // it is replaced.
        Paint paint = textView.getPaint();
        int width = textView.getWidth(),
                height = textView.getHeight();
        // Only a view that is not laid out yet, with both sides 0, is measured. measure(0, 0)
        // passes unspecified specs, so the view reports the size it wants.
        if (width == 0 && height == 0) {
            textView.measure(0, 0);
            width = textView.getMeasuredWidth();
            height = textView.getMeasuredHeight();
        }

        //对角线长度
        int diagonal = ObjUtils.parseInt(Double.valueOf(Math.sqrt((width * width) + (height * height))));

        float x0, x1, y1;
        // The gradient runs from (x0, 0) to (x1, y1): vertical (0,0)-(0,height), diagonal
        // (0,0)-(d,d), reverse diagonal (d,0)-(0,d), horizontal (0,0)-(width,0). Here d is the
        // diagonal length, used on both axes.
        switch (gradientType) {
            case GradientType.VERTICAL:
                y1 = height;
                x0 = x1 = 0;
                break;
            case GradientType.DIAGONAL:
            case GradientType.REVERSE_DIAGONAL:
                if (gradientType == GradientType.DIAGONAL) {
                    x1 = y1 = diagonal;
                    x0 = 0;
                } else {
                    x0 = y1 = diagonal;
                    x1 = 0;
                }
                break;
            case GradientType.HORIZONTAL:
            default:
                x1 = width;
                x0 = y1 = 0;
                break;
        }

        // CLAMP repeats the edge colours past the end points; null positions spread the colours
        // evenly.
        Shader mShader = new LinearGradient(x0, 0.0F, x1, y1, colors, positions, Shader.TileMode.CLAMP);
        paint.setShader(mShader);
    }

    /**
     * @see #setGradient(TextView, int[], float[], int)
     */
    public static void setGradientColors(TextView tv, @NonNull @ColorInt int[] colors) {
        // Uses the reverse-diagonal direction with evenly spaced colours.
        setReverseDiagonalGradient(tv, colors, null);
    }

    /**
     * 具体详见 {@link #setGradient(TextView, int[], float[], int)}
     *
     * @see #setGradient(TextView, int[], float[], int)
     */
    public static void setReverseDiagonalGradient(TextView tv, @NonNull @ColorInt int[] colors, @Nullable float[] posArray) {
        setGradient(tv, colors, posArray, GradientType.REVERSE_DIAGONAL);
    }

    /**
     * 具体详见 {@link #setGradient(TextView, int[], float[], int)}
     *
     * @see #setGradient(TextView, int[], float[], int)
     */
    public static void setVerticalGradient(TextView tv, @NonNull @ColorInt int[] colors, @Nullable float[] posArray) {
        setGradient(tv, colors, posArray, GradientType.VERTICAL);
    }
}
