/*
 * Exposes an analytics bridge to web pages: bindWebView registers a new Bridge on the WebView
 * under the script name AnalyticsWebInterface, and the page calls logEvent with an event name and
 * a JSON text of parameters. The bridge turns that JSON into a Bundle and forwards the name and
 * the Bundle to the shared AnalyticsTracker.
 */
package com.pelridor.selnerex.common.ui.web;

import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.analytics.AnalyticsTracker;

/**
 * Lets a web page log analytics events: a bound WebView gets the script object
 * {@code AnalyticsWebInterface} whose {@code logEvent(name, jsonParams)} is passed to
 * {@link AnalyticsTracker}.
 */
public final class WebViewTracker {
    private static final String TAG = "WebViewTracker";
    private static final WebViewTracker INSTANCE = new WebViewTracker();

    private WebViewTracker() {
    }

    public static WebViewTracker getInstance() {
        return INSTANCE;
    }

    public void bindWebView(WebView webView) {
        // A null WebView is ignored.
        if (webView == null) return;
        webView.addJavascriptInterface(new Bridge(), "AnalyticsWebInterface");
    }

    /**
     * Holds no state, so each bound WebView gets its own instance without sharing anything.
     */
    private static final class Bridge {
        /** jsonParams is a flat JSON object; numbers stay numbers, other values become text. */
        @JavascriptInterface
        public void logEvent(String name, String jsonParams) {
            Bundle bundle = new Bundle();
            // Null or empty params, and params that fail to parse, still log the event, with an
            // empty Bundle.
            if (jsonParams != null && !jsonParams.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(jsonParams);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = json.get(key);
                        // Example: {"level":3,"score":2.5,"ok":true} gives level as the long 3,
                        // score as the double 2.5 and ok as the string "true".
                        if (value instanceof Integer || value instanceof Long) {
                            bundle.putLong(key, ((Number) value).longValue());
                        } else if (value instanceof Number) {
                            bundle.putDouble(key, ((Number) value).doubleValue());
                        } else {
                            bundle.putString(key, String.valueOf(value));
                        }
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "logEvent " + name + ": bad params", e);
                }
            }
            AnalyticsTracker.getInstance().logEvent(name, bundle);
        }
    }
}
