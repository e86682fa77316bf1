/*
 * Launches activities through a Context and reports the outcome as a boolean, returning false when
 * the context is null. Every helper builds an Intent and ends in the two-argument startActivity.
 * That method calls Context.startActivity and lets ActivityNotFoundException reach the caller. The
 * generic overload turns a package, an action and a data value into an Intent, and the email,
 * page, messaging and store helpers build on it. The page helper falls back to a browser view and
 * then to the store listing, while the messaging helper falls back to the store listing alone.
 */
package com.ellevik.ybutils.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * 跳转工具类
 */
public class StartUtils {
    /**
     * Returns true once the launch is requested, and false only when the context is null. A
     * missing handler throws ActivityNotFoundException instead of returning false.
     */
    public static boolean startActivity(Context context, Intent intent){
        if (context != null){
            context.startActivity(intent);
            return true;
        }
        return false;
    }
    /**
     * The runtime type of data picks the Intent constructor, so one call can open a class, a URI
     * or a copy of an existing Intent.
     */
    public static <T> boolean startActivity(Context context,
                                            @Nullable String packageName,
                                            @Nullable String action,
                                            @Nullable T data){
        if (context == null) return false;
        Intent intent;
        // With no action and no data, the Intent carries nothing but the package set below, if
        // any.
        if (TextUtils.isEmpty(action) && data == null){
            intent = new Intent();
        }else {
            // A Class makes an explicit Intent for that component, and the action argument is
            // ignored in this branch.
            if (data instanceof Class){
                intent = new Intent(context,(Class<?>)data);
            }else if ((data instanceof Uri) || (data instanceof String)){
                // A String is converted with ObjUtils.parseString and parsed as a URI. The action
                // may still be empty or null here.
                intent = new Intent(action,data instanceof Uri ?
                        (Uri)data : Uri.parse(ObjUtils.parseString(data))
                );
            }else if (data instanceof Intent){
                // An Intent argument is copied, and the action argument is ignored.
                intent = new Intent((Intent)data);
            }else {
                // Any other data type, or null data with a non-empty action, gives an action-only
                // Intent, and the data value is dropped.
                intent = new Intent(action);
            }
        }
        // A null package keeps the intent's own package, if any. A non-null one limits it to that
        // package.
        if (packageName != null) intent.setPackage(packageName);
        return startActivity(context, intent);
    }
    /**
     * Passes no package, so any app that handles the action and data URI may open it.
     */
    public static boolean startActivity(Context context, @Nullable String action, String data){
        return startActivity(context, null, action, data);
    }
    public static boolean startActivity(Context context, @Nullable String action){
        return startActivity(context, null, action, null);
    }
    /**
     * Builds a SENDTO Intent with a mailto: URI and puts the same address in EXTRA_EMAIL. It
     * returns false without launching for a null context or an empty address.
     */
    public static boolean startEmail(Context context, String email,
                                     @Nullable String subject,
                                     @Nullable String content,
                                     @Nullable String chooserTitle){
        if (context == null || TextUtils.isEmpty(email)) return false;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        // An empty subject or body is left out rather than sent as an empty extra.
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        // A non-empty title wraps the Intent in a system chooser; otherwise the default mail
        // handler is launched directly.
        return startActivity(context,
                TextUtils.isEmpty(chooserTitle) ? intent : Intent.createChooser(intent, chooserTitle)
        );
    }
    public static boolean startEmail(Context context, String email,
                                     String subject,
                                     String content,
                                     int chooserTitleRes){
        // A null context returns false before the resource lookup. An unknown resource id throws
        // Resources.NotFoundException.
        return context != null &&
                startEmail(context, email, subject, content,
                        context.getResources().getString(chooserTitleRes));
    }
    public static boolean startEmail(Context context, String email, String subject, String content){
        return startEmail(context, email, subject, content,(String)null);
    }
    public static boolean startEmail(Context context, String email){
        return startEmail(context, email, null, null, null);
    }
    /**
     * Tries the page app first, then the page URL in any viewer, then, if useGooglePlay is set,
     * the store listing of that app. A null context or an empty URL returns false.
     */
    public static boolean startFacebookPage(Context context, String pageUrl, boolean useGooglePlay){
        if (context == null || TextUtils.isEmpty(pageUrl)) return false;
        try{
            // getPackageInfo throws NameNotFoundException when the app is absent, which jumps
            // straight to the fallbacks below.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            if (!startActivity(context, "android.intent.action.VIEW",
                    "fb://page/" + pageUrl.substring(pageUrl.lastIndexOf("-") + 1))){
                throw new ActivityNotFoundException(pageUrl);
            }
        }catch (Exception ex){
            // Only ActivityNotFoundException is caught here and leads on to the store step. Any
            // other exception from this launch leaves the method.
            try {
                if (startActivity(context, Intent.ACTION_VIEW, pageUrl)) return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return useGooglePlay && startGooglePlay(context,"com.facebook.katana");
        }
        return true;
    }
    public static boolean startFacebookPage(Context context, String pageUrl){
        return startFacebookPage(context, pageUrl, true);
    }
    /**
     * Limits a VIEW of the send URL to the messaging app's package. Any failure, including the
     * false returned for a null context, ends in the store fallback, which itself returns false
     * for a null context.
     */
    public static boolean startWhatsApp(Context context, String phone, boolean useGooglePlay){
        String url = "https://api.whatsapp.com/send?phone=" + phone;
        try {
            if (!startActivity(context, "com.whatsapp", Intent.ACTION_VIEW, url)){
                throw new ActivityNotFoundException(url);
            }
        }catch (Exception e){
            return useGooglePlay && startGooglePlay(context, "com.whatsapp");
        }
        return true;
    }
    public static boolean startWhatsApp(Context context, String phone){
        return startWhatsApp(context, phone, true);
    }
    /**
     * Returns false for a null context or when both launches fail. Every exception is caught and
     * printed.
     */
    public static boolean startGooglePlay(Context context, String pkgName){
        if (context == null)  return false;
        try {
            // The store app is tried first, then the web page in any handler. If the first attempt
            // fails or throws, the second is tried.
            try {
                if (startActivity(context, "com.android.vending", Intent.ACTION_VIEW, "market://details?id=" + pkgName)) return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return startActivity(context, Intent.ACTION_VIEW,"https://play.google.com/store/apps/details?id=" + pkgName);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    public static boolean startGooglePlay(Context context){
        return startGooglePlay(context, AppUtil.getPackageName(context));
    }
    /**
     * Unlike startGooglePlay, nothing is caught here, so a missing store app throws
     * ActivityNotFoundException to the caller.
     */
    public static boolean startMarketDetails(Context context){
        // No package is set, so the device's store app that handles market:// links opens it.
        return startActivity(context, null, Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + AppUtil.getPackageName(context)));
    }
    /*
     *  华为市场应用详情界面
     */
    public static boolean startMarketDetailsOfHW(Context context){
        if (context == null) return false;
        // Any exception, whether from JSON parsing or from either launch, is printed and gives
        // false.
        try {
            String pkgName = AppUtil.getPackageName(context);
            // A JSON object decoded from the embedded Base64 string supplies the target package
            // (key a), the action suffix (key b) and the web URL prefix (key c). A missing key
            // becomes an empty string.
            JSONObject json = new JSONObject(Base64Utils.decodeBase64String("eyJhIjoiY29tLmh1YXdlaS5hcHBtYXJrZXQiLCJiIjoiLmludGVudC5hY3Rpb24uQXBwRGV0YWlsIiwiYyI6Imh0dHBzOi8vYXBwZ2FsbGVyeS5jbG91ZC5odWF3ZWkuY29tL2FwcERldGFpbD9wa2dOYW1lPSJ9"));
            String targetPackage = json.has("a") ? json.getString("a") : "",
                   actionSuffix = json.has("b") ? json.getString("b") : "",
                   detailUrlPrefix = json.has("c") ? json.getString("c") : "";
            // The action is the package followed by the suffix, and setPackage limits the receiver
            // to that package. The app's own package goes in the APP_PACKAGENAME extra.
            Intent intent = new Intent(targetPackage + actionSuffix);
            intent.setPackage(targetPackage);
            intent.putExtra("APP_PACKAGENAME", pkgName);
            // The web URL is the fallback when the first launch returns false or throws.
            try {
                if (startActivity(context, intent)) return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return startActivity(context, Intent.ACTION_VIEW, detailUrlPrefix + pkgName);
        } catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
