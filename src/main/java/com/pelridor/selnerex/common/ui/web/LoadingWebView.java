/*
 * Sets up a WebView for script-enabled pages with DOM storage and media playback without a user
 * gesture. It reports each page load to one LoadFinishedListener as a start event followed by a
 * finished event that says whether any error arrived in between. Two sources drive these events:
 * the WebViewClient installed during construction and, only after addProgressBar, a
 * WebChromeClient watching progress. Both share isStarted and isLoadFaild, so whichever reaches a
 * transition first reports it and the other stays silent. Scroll offsets are forwarded to an
 * optional ScrollInterface.
 */
package com.pelridor.selnerex.common.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LoadingWebView extends WebView {

    private LoadFinishedListener loadFinishedListener;
    private String cachePath = "";
    /**
     * Set by every error callback and cleared when a new load starts; its value at finish time
     * becomes the isFailed argument.
     */
    private boolean isLoadFaild = false;
    /**
     * True between a reported onStart and its onFinished; it keeps both clients from reporting the
     * same transition twice.
     */
    private boolean isStarted = false;

    private Context context;

    private LoadingWebView webView;

    public LoadingWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    public LoadingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public LoadingWebView(Context context) {
        super(context);
        initContext(context);
    }

    @SuppressLint("NewApi")
    private void initContext(Context context) {
        this.context = context;
        webView = this;
        this.requestFocus();
        this.setInitialScale(39);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //允许自动播放视频
        settings.setMediaPlaybackRequiresUserGesture(false);
        //本地缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置webViewClient
        setWebViewClient(webClient);
    }

    /**
     * Must be called to get progress-based events, and it replaces any WebChromeClient set
     * earlier. Example: progress 10 calls onStart and sets isStarted; progress 100 calls
     * onFinished(isLoadFaild) and clears it, so a later onPageFinished stays silent.
     */
    public void addProgressBar() {
        setWebChromeClient(new WebChromeClient() {
            //不拦截onJsAlert，交由默认处理
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return false;
            }

            //拦截onJsConfirm弹窗，不弹出
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Confirming and returning true marks the dialog handled, so the page always gets
                // a positive answer and nothing is shown.
                result.confirm();
                return true;
            }

            //监听网页加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {//加载完成
                    if (loadFinishedListener != null) {
                        if (isStarted) {
                            loadFinishedListener.onFinished(isLoadFaild);
                            isStarted = false;
                        }
                    }
                } else {
                    if (loadFinishedListener != null) {
                        // Unlike onPageStarted, this path clears the failure flag only when it is
                        // the one reporting the start.
                        if (!isStarted) {//加载开始
                            loadFinishedListener.onStart();
                            isStarted = true;
                            isLoadFaild = false;
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * Field initializers run after the WebView constructor returns but before initContext, so this
     * is already assigned when each constructor installs it.
     */
    private WebViewClient webClient = new WebViewClient() {
        //监听网站加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reports only if no finish has yet been reported for the current start, for example
            // by progress reaching 100.
            if (loadFinishedListener != null && isStarted) {
                loadFinishedListener.onFinished(isLoadFaild);
                isStarted = false;
            }
        }

        //监听网页开始加载
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (loadFinishedListener != null && !isStarted) {
                loadFinishedListener.onStart();
                isStarted = true;
            }
            // Cleared even when the start was already reported, so errors from before this page
            // began do not count toward its result.
            isLoadFaild = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isLoadFaild = true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            isLoadFaild = true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            isLoadFaild = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // The base implementation cancels the request by default, and the load is then
            // reported as failed.
            isLoadFaild = true;
        }
    };

    /**
     * 销毁WebView
     */
    public void destroyWebView() {
        // Cache, history and child views are cleared before destroy, because the WebView must not
        // be used once destroyed.
        clearCache(true);
        clearHistory();
        removeAllViews();
        destroy();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        try {
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        } catch (Exception ex) {

        }
    }

    /**
     * 缓存路径
     */
    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    /**
     * 设置加载网页完成监听
     */
    public void setLoadFinishedListener(LoadFinishedListener loadFinishedListener) {
        this.loadFinishedListener = loadFinishedListener;
    }

    /**
     * For each load, onStart and onFinished alternate while a listener is set; with a null
     * listener neither client changes isStarted.
     */
    public interface LoadFinishedListener {
        void onStart();

        void onFinished(boolean isFailed);
    }

    /**
     * 滚动监听
     */
    public ScrollInterface mScrollInterface;

    /**
     * Stores the receiver of scroll offsets, which gets the new left and top first, then the old
     * ones.
     */
    public void setOnScroolChangeListener(ScrollInterface scrollInterface) {
        mScrollInterface = scrollInterface;
    }

    public interface ScrollInterface {
        void onSChanged(int l, int t, int oldl, int oldt);
    }
}
