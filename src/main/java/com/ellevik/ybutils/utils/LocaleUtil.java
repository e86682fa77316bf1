/*
 * Reads the device's preferred Locale, formats its language code, reports its text direction and
 * switches the app's resources to another language. getLocale feeds the no-argument overloads and
 * prefers the first LocaleList entry on API 24 and later. changeAppLanguage updates the Resources
 * configuration, then aligns an Activity's DecorView layout direction with it.
 */
package com.ellevik.ybutils.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Locale;

/**
 * 本地化语言工具类
 */
public class LocaleUtil {
    /** 获取当前默认语言 */
    public static Locale getLocale(){
        // On API 24 and later, the first entry of the locale list is the primary preference. Older
        // versions, or an empty list, fall back to Locale.getDefault().
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            LocaleList locales = LocaleList.getDefault();
            if(locales != null && locales.size() > 0){
                return locales.get(0);
            }
        }
        return Locale.getDefault();
    }
    /** 获取语言 */
    public static String getLanguage(Locale locale, boolean appendCountry){
        // For example, new Locale("zh", "CN") gives "zh-CN", while a locale with an empty country
        // gives "zh-", because the hyphen is always inserted.
        return appendCountry ? String.format(
                                       "%s-%s",
                                       locale.getLanguage(), locale.getCountry()
                               ) : locale.getLanguage();
    }
    public static String getLanguage(boolean appendCountry){
        return getLanguage(getLocale(), appendCountry);
    }
    public static String getLanguage(){
        return getLanguage(false);
    }

    /**
     * 布局方向是否从左往右
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isLtrLayout(Locale locale){
        // Maps the locale to a View layout direction constant; isRtlLayout tests the other value.
        return TextUtils.getLayoutDirectionFromLocale(locale) ==
               View.LAYOUT_DIRECTION_LTR;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isLtrLayout(){
        return isLtrLayout(getLocale());
    }

    /**
     * 布局方向是否从右往左
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isRtlLayout(Locale locale){
        return TextUtils.getLayoutDirectionFromLocale(locale) ==
               View.LAYOUT_DIRECTION_RTL;
    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isRtlLayout(){
        return isRtlLayout(getLocale());
    }

    /**
     * 修改APP的语言
     * @param context 当前用于修改语言的上下文信息
     * @param language 需要修改的语言
     */
    public static boolean changeAppLanguage(
            Context context,
            @NonNull String language
    ){
        // TextUtils.isEmpty treats null as empty, so a null language is rejected here despite the
        // @NonNull mark.
        if(context == null || TextUtils.isEmpty(language)){
            LogUtil.d(
                    "ChangeAppLanguage",
                    "The language arg passed in is null."
            );
            return false;
        }
        try{
            final Resources r = context.getResources();
            final Configuration c = r.getConfiguration();

            // Built from the language code alone, so the applied locale carries no country or
            // variant.
            final Locale l = new Locale(language);
            Locale locale = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                try{
                    // Kept in its own try, so a failure reading the locale list falls back to the
                    // deprecated locale field instead of aborting.
                    locale = c.getLocales().get(0);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            if(locale == null)locale = c.locale;
            // Only language codes are compared. Requesting "en" while the configuration is en_US
            // skips the update and keeps the country.
            if(locale != null && language.equals(locale.getLanguage())){
                LogUtil.d("ChangeAppLanguage", "The skip change language.");
            }else{
                c.setLocale(l);
                c.setLayoutDirection(l);
                // Applies the new locale and its layout direction to these Resources.
                r.updateConfiguration(c, r.getDisplayMetrics());
                LogUtil.d(
                        "ChangeAppLanguage",
                        "The language has been changed to '%s'", language
                );
            }
            //如果是Activity需要额外修改DecorView的布局方向才能生效
            if(context instanceof Activity) {
                // Runs even when the language update was skipped, so an unchanged locale can still
                // correct a mismatched DecorView direction.
                View decorView = ((Activity) context).getWindow().getDecorView();
                // Read from the configuration, which reflects the requested locale only when the
                // update above ran.
                int layoutDirection =  c.getLayoutDirection();
                if(decorView == null || decorView.getLayoutDirection() == layoutDirection){
                    LogUtil.d(
                            "ChangeAppLanguage",
                            "The skip change layout direction of DecorView."
                    );
                }else {  //当前布局方向不一致，倒转
                    decorView.setLayoutDirection(layoutDirection);
                    LogUtil.d(
                            "ChangeAppLanguage",
                            "The layout direction of DecorView been changed."
                    );
                }
            }
            // true means no exception was thrown, whether or not anything changed.
            return true;
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.d(
                    "ChangeAppLanguage",
                    "Failed to change the '%s' locale. Procedure", language
            );
        }
        return false;
    }
}
