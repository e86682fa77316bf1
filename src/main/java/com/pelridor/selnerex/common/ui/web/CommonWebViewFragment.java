/*
 * Hosts a web page inside a fragment, exposes a JavaScript bridge to it, and passes page events to
 * a host screen through optional listeners. The usual path starts in initiate, which reads the URL
 * and position from the activity intent and calls ShowWebView. ShowWebView decorates the URL,
 * shows a progress dialog, configures the view once through initData and loads the page; the
 * WebViewClient dismisses the dialog when the page finishes. Lifecycle callbacks post page scripts
 * through the fragment handler, and the view itself is paused or resumed only when game setting is
 * on. A picked photo is compressed, uploaded through OssService, and its URL is handed back to the
 * page through the bridge.
 */
package com.pelridor.selnerex.common.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;


import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.selnerex.base_core.util.LongParseUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.callback.MeOnResultCallbackListener;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.room.RoomConstant;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.selnerex.common.utils.JumpUtil;
import com.pelridor.selnerex.common.utils.PictureSelectorUtil;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.common.ICommonClient;
import com.pelridor.xchat_core.file.service.OssService;
import com.pelridor.xchat_core.gift.IGiftCore;
import com.pelridor.xchat_core.redpacket.bean.WebViewInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.ellevik.ybutils.utils.IOUtil;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import androidx.arch.core.util.Function;

import java.io.File;
import java.util.ArrayList;

public class CommonWebViewFragment extends BaseFragment {
    /**
     * Intent extra key for the position that initiate reads.
     */
    private static final String POSITION = "position";
    /**
     * Holds the URL after BaseUrl.addBaseArgs. The HTTP error check compares against it to tell
     * the main page from sub-resources, and reload and title filtering also read it.
     */
    private String url;
    private boolean isEnableHeadWare;
    /**
     * Stays null until initData runs on the first load, so callers of getJsInterface must expect
     * null.
     */
    private JSInterface jsInterface;
    private WebViewInfo webViewInfo = null;
    /**
     * Stays true until the first posted resume runnable finishes, so the dailyPage refresh is
     * skipped on the first resume.
     */
    private boolean isFirstLoad = true;
    /**
     * Gates three things: pausing and resuming the WebView, and the refreshGameView script call.
     */
    private boolean mEnableGameSetting = false;
    /**
     * When true, ShowWebView shows no progress dialog, and page finish and SSL errors do not
     * dismiss it, which leaves the dialog to the host.
     */
    private boolean isInterceptLoadingDialog = false;
    private boolean isTransparentWebView = false;
    private ViewGroup rootLayout;

    private WebView webView;
    private static final String TAG = "CommonWebViewFragment";
    private int mPosition;
    private Consumer<String> mOnTitleListener;
    private OperationListener mOperationListener;
    private View operationView;
    private Consumer<Boolean> mOnResumeListener;
    private Consumer<Boolean> mOnLoadWebFinishCall;
    private Consumer<Boolean> mOnStartRechargeListener;
    /**
     * If apply returns true, finish treats the close as handled and leaves the activity running.
     */
    public Function<Boolean, Boolean> mOnFinishListener;
    /**
     * Guards initData, which ShowWebView calls on every load.
     */
    private boolean isInitData = false;

    /**
     * Stores the flag under "enableHeadWare", the same key onInitArguments reads back.
     */
    public static CommonWebViewFragment newInstance(boolean isEnableHeadWare) {
        Bundle args = new Bundle();
        args.putBoolean("enableHeadWare", isEnableHeadWare);
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void onFindViews() {
        View view = getView();
        // Returns with every view field left null; every later method null-checks webView or
        // operationView for this reason.
        if (view == null) return;
        rootLayout = view.findViewById(R.id.vg_root_layout);
        webView = view.findViewById(R.id.wv_web);
        operationView = view.findViewById(R.id.touch_bar);
        operationView.setOnClickListener(v -> {
            if (mOperationListener != null) {
                mOperationListener.onClose();
            }
        });
        // Places the touch bar after a one-second delay, 58dp in from the right edge and 48dp from
        // the top. For example, on a screen 1080px wide at density 3 the start margin is 1080 -
        // 174 = 906px. The context check drops the work if the screen is gone by then.
        operationView.postDelayed(() -> {
            Context context = getContext();
            if (!ActivityUtil.isContextAlive(context)) {
                return;
            }
            int px = SysUtil.getScreenWidth(context) - Utils.dp2Px(context, 58);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) operationView.getLayoutParams();
            params.setMarginStart(px);
            params.topMargin = Utils.dp2Px(context, 48);
            operationView.setLayoutParams(params);
        }, 1000L);
        // Applies the current transparency flag, so a setTransparentWebView call made before the
        // views existed still takes effect here.
        transparentWebView();
        WebViewTracker.getInstance().bindWebView(webView);
    }

    @Override
    protected void onInitArguments(Bundle arguments) {
        isEnableHeadWare = arguments.getBoolean("enableHeadWare");
    }

    @Override
    public void onSetListener() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData() {
        // Without this guard, every ShowWebView call would create a new JSInterface and new
        // clients.
        if (isInitData) {
            return;
        }
        isInitData = true;

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // File access is on, but the next two settings stop file URLs from reading other files or
        // other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportMultipleWindows(false);

        /**
         * 添加js交互接口类，并起别名 androidJsObj
         */
        jsInterface = new JSInterface(this, webView, this);
        // The position from initiate is copied in before the bridge is registered, so pages see it
        // from the first call.
        jsInterface.setPosition(mPosition);
        // Page scripts reach native code through the global name androidJsObj, so renaming it
        // breaks those pages.
        webView.addJavascriptInterface(jsInterface, "androidJsObj");

        // Remote inspection of page contents is on only while LogUtil reports a debug build.
        WebView.setWebContentsDebuggingEnabled(LogUtil.isDebug());
        LogUtil.d(TAG, "CommonWebViewFragment -> isHardwareAccelerated:%s", webView.isHardwareAccelerated());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String urlValue) {
                super.onPageFinished(view, urlValue);
                // Dismissal failures are only printed, so a callback that arrives late cannot
                // crash the screen.
                if (!isInterceptLoadingDialog) {
                    try {
                        getDialogManager().dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "onReceivedHttpError->" + errorResponse.getStatusCode() + "@" + request.getUrl() + ":" + url);
                }
                // Only a 404 on exactly the current top-level url closes the screen, with isHide
                // false. Other status codes, and 404s on images or scripts, are only logged.
                if (TextUtils.equals(request.getUrl().toString(), url) && errorResponse.getStatusCode() == 404) {
                    finish("onReceivedHttpError", false);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (LogUtil.isDebug()) {
                    LogUtil.d(TAG, "onReceivedSslError->" + error.toString());
                }
                // Cancelling stops the load on any certificate error, and the dialog is dismissed
                // here as well.
                handler.cancel();
                if (!isInterceptLoadingDialog) {
                    try {
                        getDialogManager().dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                try {
                    LogUtil.d("shouldOverrideUrlLoading -> uri:" + request.getUrl());
                    // Only the "fapp" scheme is handled natively, and returning true keeps the
                    // WebView from loading it. With no activity it returns false, so the view
                    // tries to load the URL itself. Every other scheme, and any exception, falls
                    // through to super.
                    if (request.getUrl() != null && TextUtils.equals(request.getUrl().getScheme(), "fapp")) {
                        if(getActivity() == null) return false;
                        FragmentManager manager = getActivity().getSupportFragmentManager();
                        // Intents from the jump handler launch only after RECORD_AUDIO is granted.
                        // A room id string is converted with parseLongSafe before the room opens.
                        JumpUtil.dealUriJump(getActivity(), manager, request.getUrl().toString(), intent -> {
                            checkPermission(() -> startActivity(intent), R.string.ask_again, Manifest.permission.RECORD_AUDIO);
                        }, roomId -> {
                            RoomConstant.start(getActivity(), LongParseUtil.parseLongSafe(roomId), (String) null);
                        });
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
                LogUtil.d(TAG, "WebView.onReceivedTitle -> title:%s， url:%s", title, url);
                if (title.contains("/alloH5/")) return;
                String name = title.startsWith("http") ? "" : title;
                name = name.contains("app.example") ? "" : name;
                if (url != null && url.contains("weekList")) return;
                if (mOnTitleListener != null) mOnTitleListener.accept(name);
            }
        };

        webView.setWebChromeClient(chromeClient);
        String userAgentString = webView.getSettings().getUserAgentString();
        // Appends " AlloForAndroid" to the default agent string, which page scripts can read from
        // navigator.userAgent.
        webView.getSettings().setUserAgentString(userAgentString + " AlloForAndroid");
        // Compatibility mode allows some insecure sub-resources on secure pages.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The script runs in a posted runnable, and webView is checked again inside because
            // the view may be destroyed before the runnable runs.
            getHandler().post(() -> {
                if (webView != null) {
                    webView.evaluateJavascript("onStart()", null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener receives false on pause and true on resume, both from posted runnables.
        getHandler().post(() -> {
            onPauseOfWebView();
            if (mOnResumeListener != null) {
                mOnResumeListener.accept(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getHandler().post(() -> {
            onResumeOfWebView();
            refreshGameView();
            try {
                // On resumes after the first, a dailyPage URL is reloaded fully through
                // ShowWebView. That reload shows the progress dialog again unless it is
                // intercepted.
                if (!isFirstLoad && !TextUtils.isEmpty(url) && url.contains("dailyPage/index.html")) {
                    onRecieveNeedRefreshWebView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isFirstLoad = false;
            if (mOnResumeListener != null) {
                mOnResumeListener.accept(true);
            }
        });
    }

    /**
     * 开启游戏设置时暂停WebView
     */
    public void onPauseOfWebView() {
        // Without game setting this does nothing, and the WebView keeps running in the background.
        if (!mEnableGameSetting)
            return;

        if (webView != null) webView.onPause();
        LogUtil.d(TAG, "onPauseOfWebView");
    }

    public void onResumeOfWebView() {
        if (!mEnableGameSetting)
            return;

        if (webView != null) webView.onResume();
        LogUtil.d(TAG, "onResumeOfWebView");
    }

    /**
     * 刷新游戏页面
     */
    private void refreshGameView() {
        if (webView != null && mEnableGameSetting) {
            webView.evaluateJavascript("refreshGameView()", null);
        }
    }

    /** Runs a script in the page on the main thread (the web view must be called there). */
    public void callJs(String js) {
        // Skips the call when either the view or the handler is gone. The view is checked again
        // inside the posted runnable.
        if (webView != null && getHandler() != null) {
            getHandler().post(() -> {
                if (webView != null) webView.evaluateJavascript(js, null);
            });
        }
    }

    /**
     * Passes the load result to the host listener, if one is set.
     */
    public void onLoadWebFinish(boolean success) {
        if (mOnLoadWebFinishCall != null) {
            mOnLoadWebFinishCall.accept(success);
        }
    }

    /**
     * 分享给第三方, 回调
     */
    public void onShareRes(String jsonRes) {
        if (webView != null) {
            // Runs the page function onShareResponse, with the JSON text passed as its
            // single-quoted string argument.
            webView.loadUrl(String.format("javascript:onShareResponse('%s')", jsonRes));
        }
    }

    /**
     * 加载Web网页
     */
    public void ShowWebView(String shareUrl) {
        // A null URL does nothing and keeps the previous url.
        if (shareUrl == null) {
            return;
        }
        url = BaseUrl.addBaseArgs(shareUrl);
        LogUtil.i(TAG, "url:" + url);
        if (!isInterceptLoadingDialog) {
            try {
                getDialogManager().showProgressDialog(getContext(), R.string.loading);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Before onFindViews has run, the URL is stored and the dialog shown, but nothing loads
        // until a later call.
        if (webView != null) {
            initData();
            webView.loadUrl(this.url);
        }
        // Relative paths starting with "/" report success at once, without waiting for the page.
        if (shareUrl.startsWith("/")) {
            onLoadWebFinish(true);
        }
        LogUtil.d("CommonWebViewFragment", "ShowWebView url = " + url);
    }

    @Override
    public void onDestroy() {
        // Before teardown, gift data and the current user's info are refreshed.
        long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        CoreManager.getCore(IGiftCore.class).refreshGiftAll();
        CoreManager.getCore(IUserCore.class).requestUserInfo(uid);
        if (getHandler() != null) {
            // Clears pending posts, such as the onStart script and resume work, so they cannot run
            // on a destroyed fragment.
            getHandler().removeCallbacksAndMessages(null);
        }
        // The page is cleared only when the bridge asks for it.
        if (jsInterface != null && jsInterface.isAfterFinishWebClearCache()) {
            reset();
        }
        super.onDestroy();
    }

    private void addPictureFromPhotoAlbum() {
        // Opens the picker for a single image. The user core decides whether GIFs are allowed.
        boolean isGif = CoreManager.getCore(IUserCore.class).hasUpdateGifPhoto();
        PictureSelectorUtil.getInstance().selectorPic(getContext(), 1, isGif, new MeOnResultCallbackListener() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                super.onResult(result);
                // An empty selection does nothing, and no dialog is shown.
                if (result.size() > 0) {
                    getDialogManager().showProgressDialog(getActivity(), R.string.loading);
                    String path = AppUtils.getPhotoLocalPath(result).get(0);
                    if (!TextUtils.isEmpty(path)) {
                        photoPath(path);
                    } else {
                        getDialogManager().dismissDialog();
                        toast(R.string.error);
                    }
                }
            }
        });
    }

    @Nullable
    private File compressedImg(Context context, String path) {
        // A null context falls back to BaseApp.gContext. The image is decoded and re-saved at
        // quality 80 into a timestamped file; null is returned if saving fails.
        if (context == null) context = BaseApp.gContext;
        File file = IOUtil.createPicturesFile(context, "tmp_feedback_" + System.currentTimeMillis() + ".jpg");
        if (!IOUtil.saveBitmap(context, BitmapFactory.decodeFile(path), file, 80)) return null;
        return file;
    }

    private void photoPath(String path) {
        // A dot is required because the upload key reuses the text from the last dot as its
        // extension.
        if (TextUtils.isEmpty(path) || path.indexOf(".") == -1) {
            getDialogManager().dismissDialog();
            return;
        }
        File compressedFile = compressedImg(getContext(), path);
        String key = "feedback/" + System.currentTimeMillis();
        // Width and height come from the compressed copy, or from the original if compression
        // failed.
        File sizeFile = compressedFile == null ? new File(path) : compressedFile;
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(sizeFile.getAbsolutePath(), options);
        // The key joins the time, width, height and extension with no separator after the time.
        // For example, a 1080x1920 ".png" gives "feedback/<time>1080_1920.png".
        key = key + options.outWidth + "_" + options.outHeight + path.substring(path.lastIndexOf("."));
        // The upload is given the original path; the compressed copy only supplies the dimensions
        // and is deleted afterwards.
        OssService.get().upImage(new OssService.OssUpCallback() {
            @Override
            public void successImg(String url) {
                // A success callback with an empty URL is handled as a failure.
                if (webView != null && !TextUtils.isEmpty(url)) {
                    clearTmpFile();
                    // The bridge call and dialog dismissal are posted to the web view's thread.
                    webView.post(() -> {
                        jsInterface.onImageChooserResult(url);
                        try {
                            getDialogManager().dismissDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    failureImg();
                }
            }

            @Override
            public void failureImg() {
                clearTmpFile();
                try {
                    toast(R.string.network_error_reload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void inProgress(long currentSize, long totalSize) {

            }

            // Deletes only the compressed temporary file, never the user's original photo.
            private void clearTmpFile() {
                if (compressedFile == null)
                    return;
                if (getContext() == null)
                    return;
                IOUtil.deleteFile(getContext(), compressedFile.getAbsolutePath());
            }
        }, key, path);
    }

    public void showImageChooser() {
        if (getActivity() == null) {
            return;
        }
        // The album opens only after camera and both storage permissions are granted.
        checkPermission(this::addPictureFromPhotoAlbum, R.string.ask_again,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    /**
     * Reports the fragment's detached state.
     */
    public boolean isFinishing() {
        return isDetached();
    }

    @Override
    public void initiate() {
        if (getActivity() == null) {
            return;
        }
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            // The position is shifted by one: an extra of 0, or no extra at all, gives 1.
            mPosition = intent.getIntExtra(POSITION, 0) + 1;
        }

        // If the intent had no url, ShowWebView returns at once.
        ShowWebView(url);
    }

    public void reload(String url) {
        ShowWebView(url);
    }

    public void reload() {
        // Reloads the stored url, which has already been decorated, through ShowWebView again.
        ShowWebView(this.url);
    }

    public void finish(String tag, boolean isHide) {
        if (mOnFinishListener != null) {
            // When the host consumes the close, the method returns early, so neither the activity
            // finish nor the log line runs.
            if (mOnFinishListener.apply(isHide)) return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        LogUtil.d(TAG, "CommonWebView -> tag:%s, isHide:%s", tag, isHide);
    }

    public void finish() {
        finish(TAG, false);
    }

    public void setEnableGameSetting(boolean enableGameSetting) {
        mEnableGameSetting = enableGameSetting;
    }

    /**
     * Runs as a handler for ICommonClient core events, and also on later resumes of dailyPage. It
     * reloads the current url when it is not empty.
     */
    @CoreEvent(coreClientClass = ICommonClient.class)
    public void onRecieveNeedRefreshWebView() {
        if (!StringUtil.isEmpty(url)) {
            ShowWebView(url);
        }
    }

    public void setOnTitleListener(Consumer<String> onTitleListener) {
        mOnTitleListener = onTitleListener;
    }

    public void setOnLoadWebFinish(Consumer<Boolean> onLoadWebFinishCall) {
        this.mOnLoadWebFinishCall = onLoadWebFinishCall;
    }

    public void setOnResumeListener(Consumer<Boolean> onResumeListener) {
        mOnResumeListener = onResumeListener;
    }

    public void setOnStartRechargeListener(Consumer<Boolean> onStartRechargeListener) {
        mOnStartRechargeListener = onStartRechargeListener;
    }

    /**
     * Called to tell the host that a recharge is starting.
     */
    public void onStartRecharge() {
        if (mOnStartRechargeListener != null) {
            mOnStartRechargeListener.accept(true);
        }
    }

    public void disableTouchClose() {
        // Clears click handling on the fragment's root view, so taps on it no longer act.
        View contentView = getView();
        if (contentView == null) return;
        contentView.setFocusable(false);
        contentView.setClickable(false);
        contentView.setOnClickListener(null);
    }

    public void setOnFinishListener(Function<Boolean, Boolean> onFinishListener) {
        mOnFinishListener = onFinishListener;
    }

    /**
     * 充值成功后刷新H5游戏里的余额
     */
    public void refreshRecBalanceView() {
        // Calls two page functions in order, first paySuccess and then updateBalance.
        if (webView != null) {
            webView.loadUrl("javascript:paySuccess()");
        }
        // 更新游戏余额
        if (webView != null) {
            webView.loadUrl("javascript:updateBalance()");
        }
    }

    /**
     * 充值后刷新首充界面
     */
    public void refreshFirsrRechangView() {
        if (webView != null) {
            webView.loadUrl("javascript:refreshFirsrRechangView()");
        }
    }

    /**
     * 通用充值后刷新充值页面
     */
    public void refreshQuickRechangView() {
        if (webView != null) {
            webView.loadUrl("javascript:refreshQuickRechangView()");
        }
    }

    public JSInterface getJsInterface() {
        return jsInterface;
    }

    private void transparentWebView() {
        View view = getView();
        // The root layout, the fragment view and the WebView all take the same transparent or
        // white background.
        int color = isTransparentWebView ? R.color.transparent : R.color.colorWhite;
        if (rootLayout != null) rootLayout.setBackgroundResource(color);
        if (view != null) view.setBackgroundResource(color);
        if (webView != null) {
            webView.setBackgroundColor(isTransparentWebView ? Color.TRANSPARENT : Color.WHITE);
            Drawable drawable = webView.getBackground();
            if (drawable != null) drawable.setAlpha(isTransparentWebView ? 0 : 1);
        }
    }

    /**
     * The flag persists, so onFindViews applies it again if the views are created later.
     */
    public void setTransparentWebView() {
        isTransparentWebView = true;
        transparentWebView();
    }

    public void setInterceptLoadingDialog(boolean close) {
        this.isInterceptLoadingDialog = close;
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    public interface OperationListener {
        void onClose();
    }

    public void hideOperationBar() {
        if (operationView != null) {
            operationView.setVisibility(View.GONE);
        }
    }

    public void showOperationBar() {
        if (operationView != null) {
            operationView.setVisibility(View.VISIBLE);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    public void onDestroyOfWebView() {
        LogUtil.d(TAG, "onDestroyOfWebView");
        WebView webView = this.webView;
        // Everything after this needs a live view, so a second call does nothing.
        if (webView == null) return;
        webView.getContext();
        // Each teardown step is caught on its own, so one failure does not skip the rest. The view
        // is detached, cleared and destroyed in that order.
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            webView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With the field null, later calls that check for the view do nothing.
        this.webView = null;
        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns true only when page history was used; on false the host handles the back press
     * itself.
     */
    public boolean onBackPressed() {
        WebView webView = this.webView;
        boolean canWebViewBack = webView != null && webView.canGoBack();
        LogUtil.d(TAG, "onBackPressed -> canGoBack:" + canWebViewBack);
        if (canWebViewBack) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void reset() {
        if (webView != null) {
            try {
                // Loads an empty document, then clears history and the cache, including disk
                // files.
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                webView.clearCache(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public String toString() {
        // Adds the fragment manager, hidden state and added state, for log output.
        return super.toString() + "#MGR:" + getFragmentManager() + "#HIDE:" + isHidden() + "#ADDED:" + isAdded();
    }
}
