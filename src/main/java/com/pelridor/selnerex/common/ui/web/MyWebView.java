/*
 * Wraps WebView so that each load, reload and data-load request is written to the debug log with
 * its arguments and then passed unchanged to the platform implementation; when debug logging is
 * off, the calls go straight through.
 */
package com.pelridor.selnerex.common.ui.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Map;

public class MyWebView extends WebView {
    private static final String TAG = "CommonWebViewFragment#MyWebView";

    /**
     * The constructors only forward to WebView, so the view can be created in code or inflated
     * from XML layouts.
     */
    public MyWebView(@NonNull Context context) {
        super(context);
    }

    public MyWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Logs the full data string, not just its length, before delegating.
     */
    @Override
    public void loadData(@NonNull String data, @Nullable String mimeType, @Nullable String encoding) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "loadData: %s, %s, %s", data, mimeType, encoding);
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(@Nullable String baseUrl, @NonNull String data, @Nullable String mimeType, @Nullable String encoding, @Nullable String historyUrl) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "loadDataWithBaseURL: %s, %s, %s, %s, %s", baseUrl, data, mimeType, encoding, historyUrl);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * The header map is logged in full together with the URL.
     */
    @Override
    public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "loadUrl: %s, %s", url, additionalHttpHeaders);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(@NonNull String url) {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "loadUrl: %s", url);
        super.loadUrl(url);
    }

    /**
     * getUrl is read before super.reload, so the logged value is the page being reloaded.
     */
    @Override
    public void reload() {
        if (LogUtil.isDebug()) LogUtil.d(TAG, "reload: %s", getUrl());
        super.reload();
    }
}
