/*
 * Sends app analytics to both Firebase Analytics and the Facebook app events logger through one
 * process-wide instance. init must run first, because it creates the static Facebook logger that
 * most logging methods use, while the Firebase instance is created lazily from the stored
 * Application on first use. Payment helpers build one Bundle with user id, pay way and a debug or
 * release build type, send a Facebook standard event with it, then pass the same Bundle to the
 * two-sink logEvent. The numeric overloads send only to Firebase and clean event and parameter
 * names with validateKey.
 */
package com.pelridor.selnerex.common.view;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelridor.selnerex.common.utils.DateUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.BasicConfig;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.math.BigDecimal;
import java.util.Currency;

public class FireBase {
    private static AppEventsLogger logger;
    public static String KEY_PAY_CLICK = "key_pay_click";
    public static String KEY_PAY_FAILED = "pay_failed";
    public static String BUNDLE_KEY_PAY_ORDER_ID = "order_id";
    public static String BUNDLE_KEY_PAY_WAY = "pay_way";
    public static String BUNDLE_KEY_PAY_AMOUNT = "gold_amount";
    public static String BUNDLE_KEY_PAY_FAILED_REASON = "failed_reason";
    public static String BUNDLE_KEY_USER_ID = "user_id";
    public static String BUNDLE_KEY_BUILD_TYPE = "build_type";

    public interface getAppInstanceIdListener {
        void setAppInstanceId(String pAppInstanceId);
    }

    /**
     * Holder class: the JVM creates the instance only when getInstance first touches it, and class
     * initialization makes that creation happen once.
     */
    private static final class HANDLER {
        private static final FireBase instance = new FireBase();
    }

    public static FireBase getInstance() {
        return HANDLER.instance;
    }

    private Application mApp;
    private FirebaseAnalytics mFireInstance;

    /**
     * Keeps the Application for the lazy Firebase lookup and turns on Facebook automatic event
     * logging; if either Facebook call throws, the error is only printed and logger is not
     * assigned.
     */
    public void init(Application app) {
        mApp = app;
        try {
            FacebookSdk.setAutoLogAppEventsEnabled(true);
            logger = AppEventsLogger.newLogger(mApp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAppInstanceId(final getAppInstanceIdListener pAppInstanceIdListener) {
        // The listener runs when the Firebase task completes, not before this method returns; a
        // failed task makes getResult throw, so the listener gets an empty string instead.
        getFirebaseAnalytics().getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (pAppInstanceIdListener != null) {
                    try {
                        pAppInstanceIdListener.setAppInstanceId(task.getResult());
                    } catch (RuntimeExecutionException e) {
                        pAppInstanceIdListener.setAppInstanceId("");
                    }
                }
            }
        });
    }

    /**
     * @param eventName 长度不超过40个字符，也可以是字母或字符开头，并且必须只包含字母、数字或下划线，有些是关键字事件不可用如app_clear_data
     */
    public void logEvent(String eventName) {
        LogUtil.d("logEvent", "key= " + eventName);
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        // Every event from this overload carries the send time in milliseconds as a string under
        // time, and the same Bundle goes to Firebase and then to Facebook.
        bundle.putString("time", String.valueOf(System.currentTimeMillis()));
        firebaseAnalytics.logEvent(eventName, bundle);

        logger.logEvent(eventName, bundle);
    }

    public void logEvent(String eventName, Bundle params) {
        getFirebaseAnalytics().logEvent(eventName, params);
        logger.logEvent(eventName, params);
    }

    public void logEventPurchaseCanceled(String orderId, double price, String payWay, String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_id", orderId);
        bundle.putString("fb_content_title", "gold");
        bundle.putInt("fb_num_items", 1);
        bundle.putString("fb_currency", "USD");
        bundle.putString("fb_description", reason);
        bundle.putString("fb_transaction_date", DateUtil.today2yyyyMMddhhmmss());
        // Concatenation gives Double's text form, so 4.99 is sent as the string 4.99 and 5 as 5.0.
        bundle.putString("money", price + "");
        bundle.putLong("timestamp", System.currentTimeMillis());
        bundle.putLong(BUNDLE_KEY_USER_ID, CoreManager.getCore(IAuthCore.class).getCurrentUid());
        bundle.putString(BUNDLE_KEY_PAY_WAY, payWay);
        bundle.putString(BUNDLE_KEY_BUILD_TYPE, BasicConfig.INSTANCE.isDebuggable() ? "debug" : "release");
        logger.logEvent("fb_mobile_purchase_failed", bundle);

        // Facebook receives this Bundle a second time here, as pay_failed, while Firebase receives
        // it once.
        logEvent(KEY_PAY_FAILED, bundle);
    }


    public void logEventStandardRegister(String registerWay) {
        LogUtil.d("logEvent", "Register  registerWay= " + registerWay);
        Bundle bundle = new Bundle();
        bundle.putString("fb_registration_method", registerWay);
        // Registration is reported only to Facebook.
        logger.logEvent("fb_mobile_complete_registration", bundle);

    }

    public void logEventStandardPurchase(String payWay, double amount) {
        LogUtil.d("logEvent", "Purchase  payway= " + payWay + ", amount= " + amount);
        Bundle bundle = new Bundle();
        bundle.putString("fb_currency", "USD");
        bundle.putString(BUNDLE_KEY_PAY_WAY, payWay);
        bundle.putString(BUNDLE_KEY_BUILD_TYPE, BasicConfig.INSTANCE.isDebuggable() ? "debug" : "release");
        bundle.putLong(BUNDLE_KEY_USER_ID, CoreManager.getCore(IAuthCore.class).getCurrentUid());

        // Both sends share one try, so if pay_success throws, the Facebook purchase with the
        // amount as a BigDecimal in USD is skipped.
        try {
            logEvent("pay_success", bundle);
            logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 参数长度不超过40个字符，必须是字母或字符(_)开始，只包含字母、数字或字符（_），不能是保留关键字
     */
    public void logEvent(String key, double value) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        // The value goes under Firebase's standard value parameter and the key is cleaned first;
        // only Firebase receives these numeric events.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
        firebaseAnalytics.logEvent(validateKey(key), bundle);
    }

    public void logEvent(String key, long value) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
        firebaseAnalytics.logEvent(validateKey(key), bundle);
    }

    /**
     * 当某事件发生时，如果想传递数据
     */
    public void logEvent(String key, String paramName, double value) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        // Both the parameter name and the event name pass through validateKey.
        bundle.putDouble(validateKey(paramName), value);
        firebaseAnalytics.logEvent(validateKey(key), bundle);
    }

    public void logEvent(String key, String paramName, long value) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putLong(validateKey(paramName), value);
        firebaseAnalytics.logEvent(validateKey(key), bundle);
    }

    public void setUserId(String userId) {
        FirebaseAnalytics firebaseAnalytics = getFirebaseAnalytics();
        // The null check covers getFirebaseAnalytics returning null when
        // FirebaseAnalytics.getInstance threw.
        if (firebaseAnalytics != null) firebaseAnalytics.setUserId(userId);
    }

    public void setUserProperty(String name, String value) {
        getFirebaseAnalytics().setUserProperty(name, value);
    }

    public void setSessionTimeoutDuration(long milliseconds) {
        getFirebaseAnalytics().setSessionTimeoutDuration(milliseconds);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        getFirebaseAnalytics().setAnalyticsCollectionEnabled(enabled);
    }

    /**
     * Rewrites a name into letters, digits and underscores: a leading non-letter gets a K prefix,
     * the result is cut to 40 characters, then each other character is replaced by an underscore.
     * replace swaps every occurrence of that character at once, so later positions find nothing
     * left to change. For example 1-day pass becomes K1-day pass, then K1_day pass, then
     * K1_day_pass. Null or empty input is returned unchanged.
     */
    private String validateKey(String key) {
        String k = key;
        if (!TextUtils.isEmpty(k)) {
            if (!Character.isLetter(k.charAt(0))) {
                k = "K" + k;
            }
            k = k.length() > 40 ? k.substring(0, 40) : k;

            for (int i = 0; i < k.length(); i++) {
                if (!Character.isLetterOrDigit(k.charAt(i))) {
                    if (k.charAt(i) == '_') {
                        //ignore
                    } else {
                        k = k.replace(k.charAt(i), '_');
                    }
                }
            }
        }
        return k;
    }

    private String cutStringIfNecessary(String str) {
        String result;
        // Keeps at most the first 100 characters; null, empty and shorter strings are returned as
        // given.
        if (!TextUtils.isEmpty(str) && (str.length() > 100)) {
            result = str.substring(0, 100);
        } else {
            result = str;
        }
        return result;
    }

    private FirebaseAnalytics getFirebaseAnalytics() {
        // Created on first use from mApp, so init must already have stored the Application; if
        // getInstance throws, the field stays null and the next call tries again.
        if (mFireInstance == null) {
            try {
                mFireInstance = FirebaseAnalytics.getInstance(mApp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mFireInstance;
    }

    public void logInitiateCheckout(String product, String subProduct, double amount,String payWay) {
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", subProduct);
        bundle.putString("fb_content_id", product);
        bundle.putString("fb_content_type", "gold");
        bundle.putInt("fb_num_items", 1);
        bundle.putInt("fb_payment_info_available", 1);
        bundle.putString("fb_currency", "USD");
        bundle.putLong(BUNDLE_KEY_USER_ID, CoreManager.getCore(IAuthCore.class).getCurrentUid());
        bundle.putString(BUNDLE_KEY_PAY_WAY, payWay);
        bundle.putString(BUNDLE_KEY_BUILD_TYPE, BasicConfig.INSTANCE.isDebuggable() ? "debug" : "release");
        // amount is passed as the event's value to sum, and the same Bundle is then sent as
        // key_pay_click to Firebase and again to Facebook.
        logger.logEvent("fb_mobile_initiated_checkout", amount, bundle);

        logEvent(KEY_PAY_CLICK, bundle);
    }
}
