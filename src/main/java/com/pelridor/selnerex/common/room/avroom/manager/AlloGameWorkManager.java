/*
 * Runs one in-room H5 game inside a child CommonWebViewFragment placed in a container view of a
 * parent BaseFragment, and switches the room between game and normal modes. onCreate must run
 * first: it takes weak references to the parent, the container and the loading view, creates the
 * web fragment and adds it. loadGame and loadThirdH5Game set currentGameDTO and mCurrentGameUrl,
 * show the container and load the page; closeGame undoes this and clears both fields. switchIndexZ
 * raises the game to full screen and pauses room effects such as dialogs, ribbons and
 * notifications through dealResumeEffect, and lowering it resumes them. Back presses are asked of
 * the page through JavaScript, with a 300 ms timeout.
 */
package com.pelridor.selnerex.common.room.avroom.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ActivityUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.live.allo.game_center.manager.SudGameManager;
import com.netease.nimlib.sdk.NIMClient;
import com.pelridor.selnerex.common.BaseApp;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseFragment;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.room.ribbon.EnterRibbonConfig;
import com.pelridor.selnerex.common.room.vmodel.GameViewModel;
import com.pelridor.selnerex.common.room.widget.loading.GameLoadingView;
import com.pelridor.selnerex.common.room.widget.loading.OnLoadingChangedListener;
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager;
import com.pelridor.selnerex.common.ui.me.wallet.activity.GoldToFunCoinActivity;
import com.pelridor.selnerex.common.ui.web.CommonWebViewFragment;
import com.pelridor.selnerex.common.utils.AppUtils;
import com.pelridor.xchat_core.game.H5GameEntranceInfo;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.user.bean.GamePanelBean;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.widget.dialog.DialogQueue;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * @Description AlloGame游戏功能管理类
 */
public class AlloGameWorkManager {
    private static final String TAG = "AlloGameWorkManager";

    /**
     * Holder singleton: the JVM creates the instance once, when getInstance first loads Holder.
     */
    private static final class Holder {
        private static final AlloGameWorkManager instance = new AlloGameWorkManager();
    }
    public static AlloGameWorkManager getInstance() {
        return AlloGameWorkManager.Holder.instance;
    }

    /**
     * Weak references keep the long-lived singleton from holding the parent fragment and its
     * views. Every getter can return null after clearing or collection, and each caller checks for
     * it.
     */
    private WeakReference<BaseFragment> wrParentFragment;
    private WeakReference<FrameLayout> wrContainer;
    private WeakReference<CommonWebViewFragment> wrCommonWebViewFragment;
    private WeakReference<GameLoadingView> wrGameLoading;
    /**
     * Held strongly, because the web fragment may keep only a weak hold on it. When triggered, it
     * closes the game by hiding the fragment, not removing it.
     */
    private CommonWebViewFragment.OperationListener operationListener;
    private Consumer<Boolean> mOnExitFullScreenListener;
    /**
     * A non-null currentGameDTO with a positive game number means a game is open. closeGame,
     * replaceRoomBg and onBackPressed all check it.
     */
    private GamePanelBean.GamesDTO currentGameDTO;
    /**
     * Full page URL of the open game. When it is empty, dealResumeEffect does nothing and back
     * presses pass straight through.
     */
    private String mCurrentGameUrl;
    private GameViewModel mGameViewModel;
    /**
     * Caller's back-press callback, waiting for the page's answer through dealBackPressed.
     */
    private Consumer<Boolean> mOnBackPressedCall;

    /**
     * Set to 50 dp in pixels in onCreate. It is the container's Y offset when the game is not on
     * top, and it is subtracted in setGameHeight.
     */
    private int offsetTop = 0;
    private boolean isZIndexTop;

    /**
     * True once the web fragment has been added to the child FragmentManager, so addFragment only
     * shows it afterwards. Adding an already-added fragment would throw.
     */
    private boolean isAddFragment;

    //防止拦截返回时，没有合理的回调处理，时间一长就直接调用返回处理
    private boolean hasDealBackPressed = false;

    /**
     * Posts work for post() when the caller is off the main thread, and runs the delayed
     * back-press timeout and operation-bar tasks.
     */
    private final Handler mHandler = HandlerManage.create();

    private AlloGameWorkManager(){}

    /**
     * Call once the parent's view exists. If getView is null, the container and loading references
     * are not set, and addFragment returns null. Each call makes a fresh web fragment and a new
     * GameViewModel straight from the factory, not from a ViewModelStore.
     */
    public AlloGameWorkManager onCreate(@NonNull BaseFragment fragment){
        offsetTop = Utils.dp2Px(fragment.getContext(), 50);
        wrParentFragment = new WeakReference<>(fragment);

        View v = fragment.getView();
        if(v != null){
            wrContainer = new WeakReference<>(v.findViewById(R.id.allo_game_container));
            wrGameLoading = new WeakReference<>(v.findViewById(R.id.glv_game_loading));
        }

        CommonWebViewFragment defFragment = CommonWebViewFragment.newInstance(true);
        wrCommonWebViewFragment = new WeakReference<>(defFragment);

        mGameViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.gContext)
                .create(GameViewModel.class);
        addFragment();

        defFragment.setOperationListener(operationListener = () -> closeGame(false));
        return this;
    }

    /**
     * Destroys the WebView, then removes the fragment through closeGame(true). It resets
     * isAddFragment so a later onCreate adds the new fragment again.
     */
    public void onDestroyView(){
        CommonWebViewFragment webViewFragment = getFragment();
        if(webViewFragment != null){
            webViewFragment.onDestroyOfWebView();
        }
        closeGame(true);
        isAddFragment = false;

        if(wrParentFragment != null) wrParentFragment.clear();
        if(wrContainer != null) wrContainer.clear();
        if(wrCommonWebViewFragment != null) wrCommonWebViewFragment.clear();
    }

    /**
     * Runs at once on the main thread, or else queues on mHandler.
     */
    public void post(Runnable runnable){
        if(Looper.myLooper() == Looper.getMainLooper()){
            runnable.run();
            return;
        }
        mHandler.post(runnable);
    }

    /**
     * 处理Fragment页面销毁
     * @param enableDestroyView 是否销毁视图
     */
    public void closeGame(boolean enableDestroyView){
        // A non-positive number means no game is open, so nothing is torn down. For example, a
        // null currentGameDTO gives 0 and the method returns.
        long gameNo = currentGameDTO != null ? ObjUtils.parseLong(currentGameDTO.getGameNo()) : 0;
        LogUtil.d(TAG, "AlloGame -> closeGame: isDestroy:%s, gameId:%s", enableDestroyView, gameNo);
        if(gameNo <= 0){
            return;
        }

        // Lowering the game also resumes room effects, because mCurrentGameUrl is still set here.
        // That is why the fields are cleared only at the end.
        switchIndexZ(false);
        // MATCH_PARENT makes setGameHeight send -1 as the talk-view position.
        setGameHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A null URL restores the room background. This must run before currentGameDTO is cleared,
        // because replaceRoomBg matches on its game number.
        replaceRoomBg(gameNo, null);
        setVisibility(getContainer(), View.GONE);

        FragmentManager fragmentManager = getFragmentManager();
        CommonWebViewFragment webViewFragment= getFragment();
        if(fragmentManager == null || webViewFragment == null){
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Blanks the page so the game stops running while the fragment is hidden or removed.
        webViewFragment.ShowWebView("about:blank");// 清空webview页面
        if(enableDestroyView){
            transaction.remove(webViewFragment);
        }else{
            transaction.hide(webViewFragment);
        }
        transaction.commit();

        // With the game state cleared, later back presses and effect calls fall through to their
        // no-game paths.
        currentGameDTO = null;
        mCurrentGameUrl = null;
    }

    public void setOnExitFullScreenListener(Consumer<Boolean> listener){
        mOnExitFullScreenListener = listener;
    }

    /**
     * 拦截返回键，游戏中先询问H5是否可返回，超时则不返回
     * @param call 回调是否允许返回
     */
    public void onBackPressed(@NonNull Consumer<Boolean> call){
        post(() -> {
            if(currentGameDTO != null && !TextUtils.isEmpty(mCurrentGameUrl)){
                mOnBackPressedCall = call;
                hasDealBackPressed = true;
                sendJsToWebView("webviewCanBackCtrlRespond");
                mHandler.postDelayed(() -> {
                    if(hasDealBackPressed) {
                        hasDealBackPressed = false;
                        call.accept(false);
                    }
                }, 300);
                return;
            }
            call.accept(true);
        });
    }

    /**
     * Ignored when no request is pending or the timeout has already answered. ret is passed on as
     * the back-press permission.
     */
    public void dealBackPressed(boolean ret){
        post(() -> {
            if(mOnBackPressedCall == null || !hasDealBackPressed) return;
            mOnBackPressedCall.accept(ret);
            hasDealBackPressed = false;
        });
    }

    /**
     * 处理音频效果
     * @param enable 是否启用
     * @param isWebResult 需要发送给webView
     */
    public void dealResumeEffect(boolean enable, boolean isWebResult) {
        if(TextUtils.isEmpty(mCurrentGameUrl)){
            return;
        }

        if(mOnExitFullScreenListener != null){
            mOnExitFullScreenListener.accept(enable);
        }
        resumeEffect(enable);

        if(isWebResult) sendJsToWebView("openCloseEffectRespond", toH5ParamByResult(SUCCEED, enable));
    }

    /**
     * Each subsystem is resumed or paused as one group, so the room and game states stay in step:
     * dialog queue, forced high-phone mode, entry ribbons, NIM notifications, Sud games and the
     * talk-view layout.
     */
    private void resumeEffect(boolean enable){
        if(enable){
            DialogQueue.get().resumeQueue();
            AppUtils.cancelHighPhoneByForce();
            EnterRibbonConfig.getInstance().setEnableRibbon(true);
            NIMClient.toggleNotification(true);
            SudGameManager.getInstance().onResume();
            GameAdvWorkManager.getInstance().switchTalkViewLayout(true);
            return;
        }
        DialogQueue.get().pauseQueue();
        AppUtils.setHighPhoneByForce(false);
        EnterRibbonConfig.getInstance().setEnableRibbon(false);
        NIMClient.toggleNotification(false);
        SudGameManager.getInstance().onPause();
        GameAdvWorkManager.getInstance().switchTalkViewLayout(false);
    }

    /**
     * Reports the last value passed to switchIndexZ.
     */
    public boolean isFullScreen(){
        return isZIndexTop;
    }

    /**
     * A gameFrom of "3" goes down the third-party path, which first fetches the entrance URL.
     * Otherwise currentGameDTO is set before the URL check, so initLoading below can read the
     * loading images from it.
     */
    public void loadGame(GamePanelBean.GamesDTO mData) {
        if(mData == null) return;

        if(TextUtils.equals(mData.getGameFrom(), "3")) {//第三方H5游戏
            loadThirdH5Game(mData);
            return;
        }

        this.currentGameDTO = mData;
        String url = mData.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mCurrentGameUrl = BaseUrl.getGameUrl(url, mData.getGameNo());
        // Hides the operation bar after a 3 s delay.
        setOperationBarVisibility(false);
        initLoading();
        LogUtil.d(TAG, "AlloGame -> loadGame: %s", mData);
        Fragment fragment = addFragment();
        View container = getContainer();
        if(container != null) container.setVisibility(View.VISIBLE);
        GameLoadingView gameLoadingView = getGameLoadingView();
        if(gameLoadingView != null && fragment != null){
            gameLoadingView.startLoading(fragment.getActivity());
        }

        // Lets the mic-control side run a URL in the game WebView. The fragment is looked up at
        // call time, so the callback follows whichever fragment is current.
        JsToMicCtrlManager.getInstance().setJsToMicCtrlCall(url1 -> {
            CommonWebViewFragment currentWebViewFragment = getFragment();
            WebView webView = currentWebViewFragment == null ? null : currentWebViewFragment.getWebView();
            // 调用 JavaScript 函数
            if (webView != null) {
                webView.loadUrl(url1);
            }
        });
    }

    /**
     * Shows a progress dialog, asks the view model for the entrance info, and loads the game when
     * it arrives.
     */
    public void loadThirdH5Game(GamePanelBean.GamesDTO mData) {
        if(mData == null) return;
        this.currentGameDTO = mData;

        BaseFragment fragment = getParentFragment();
        if(fragment == null) return;
        // Removes earlier observers so repeated calls do not stack and load the game more than
        // once.
        mGameViewModel.getFunGameEntranceLiveData().removeObservers(fragment);
        // LiveData replays its last value to a new observer. Comparing by identity with this
        // snapshot skips that replay, so only the fresh response loads the game.
        final H5GameEntranceInfo staleInfo = mGameViewModel.getFunGameEntranceLiveData().getValue();
        mGameViewModel.getFunGameEntranceLiveData().observe(fragment, h5GameEntranceInfo -> {
            fragment.getDialogManager().dismissDialog();
            if(staleInfo != null && h5GameEntranceInfo == staleInfo){
                return;
            }
            if(!ActivityUtil.isContextAlive(fragment.getActivity())){
                return;
            }
            if(h5GameEntranceInfo == null){
                return;
            }
            // Stores the returned fun-coin balance. If showTip is set, a dialog offers conversion,
            // but the game still loads below.
            CoreManager.getCore(IPayCore.class).setCurrentFunCoin(h5GameEntranceInfo.getFunCoin());
            if(h5GameEntranceInfo.isShowTip()){
                String unBind = fragment.getString(R.string.get_fun_coins);
                String cancelStr = fragment.getString(R.string.room_ignore);
                String message = fragment.getString(R.string.fun_coin_insufficient);
                DialogManager dialogManager = fragment.getDialogManager();
                dialogManager.showOkCancelDialog(message, unBind, cancelStr, false, new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onOk() {
                        GoldToFunCoinActivity.start(fragment.getContext(), 0, h5GameEntranceInfo.getFunCoin());
                    }
                }, R.drawable.bg_custom_dialog2);
            }
            // Replaces the panel URL with the one from the entrance response.
            mData.setUrl(h5GameEntranceInfo.getGameUrl());
            doLoadThirdH5Game(mData);
        });
        fragment.getDialogManager().showProgressDialog(fragment.getContext(), R.string.loading);
        mGameViewModel.getH5GameEntrance(mData.getGameNo());
    }

    /**
     * Unlike loadGame, no loading view is used: the page is shown and loaded at once.
     * mCurrentGameUrl is set before switchIndexZ(true), so dealResumeEffect is not skipped and
     * room effects pause.
     */
    private void doLoadThirdH5Game(GamePanelBean.GamesDTO mData){
        mCurrentGameUrl = mData.getUrl();
        View container = getContainer();
        if(container != null) container.setVisibility(View.VISIBLE);

        addFragment();
        showWebView(View.VISIBLE, true);
        setOperationBarVisibility(true);

        // 设置游戏页面的显示模式
        switchIndexZ(true);
    }

    private static final int SUCCEED = 1;

    /**
     * Builds a single-quoted JSON string argument with "type" inverted: for example, succeed=1 and
     * status=true give '{"isSucced":"1","type":"0"}'.
     */
    private String toH5ParamByResult(int succeed, boolean status){// 是否成功和状态转成H5方法
        return String.format("'{\"isSucced\":\"%s\",\"type\":\"%s\"}'", succeed, !status ? 1 : 0);
    }

    /**
     * Calls a page function as "javascript:method(args)". Parameters must already be JavaScript
     * literals, and several are joined with commas: for example, ("f","a","b") becomes f(a,b).
     */
    private void sendJsToWebView(String method, String... param) {
        CommonWebViewFragment fragment = getFragment();
        if(fragment == null) return;
        WebView webView = fragment.getWebView();
        String mData = method + "(%s)";
        if(param != null && param.length > 0) {
            StringBuilder s = new StringBuilder();
            if(param.length == 1){
                s = new StringBuilder(param[0]);
            }else {
                for (int i = 0; i < param.length; i++){
                    s.append(param[i]);
                    if(i < param.length - 1) s.append(",");
                }
            }
            mData = String.format(mData, s);
        }
        if (webView != null) {
            try {
                // 调用 JavaScript 函数
                webView.loadUrl("javascript:" + mData);
            }catch (Exception e) {
                // 处理异常
                e.printStackTrace();
            }
        }
        LogUtil.d(TAG, "sendJsToWebView -> method:%s, param:%s, s:%s", method, Arrays.toString(param), mData);
    }

    /**
     * Sets the WebView visibility, and when load is true, also loads mCurrentGameUrl.
     */
    private void showWebView(int visibility, boolean load){
        View webView = null;
        CommonWebViewFragment fragment = getFragment();
        if(fragment != null){
            webView = fragment.getWebView();
        }
        if(webView == null){
            return;
        }
        webView.setVisibility(visibility);
        if(load) fragment.ShowWebView(mCurrentGameUrl);
    }

    /**
     * Waits 3 s and looks the fragment up again when the task runs, since the fragment may be gone
     * by then.
     */
    private void setOperationBarVisibility(boolean visible){
        mHandler.postDelayed(() -> {
            CommonWebViewFragment fragment = getFragment();
            if(fragment == null) {
                return;
            }
            if(visible){
                fragment.showOperationBar();
            }else{
                fragment.hideOperationBar();
            }
        }, 3000);
    }

    /**
     * 替换房间背景
     * @param gid 游戏id
     * @param bgUrl 背景url，为空则复原替换，反之替换背景
     */
    public void replaceRoomBg(long gid, String bgUrl){
        if(currentGameDTO == null
                ||  ObjUtils.parseLong(currentGameDTO.getGameNo()) != gid){
            return;
        }
        DOM.getInstance().setResult(10012, bgUrl);
    }

    /**
     * 游戏高度变化处理
     * @param h 游戏高度
     */
    public void setGameHeight(int h){
        View container = getContainer();
        Context context = container == null ? null : container.getContext();
        if(h == 0 || container == null || context == null) {
            return;
        }
        int sh = SysUtil.getScreenHeight(context);
        int siteH = -1;
        if(h != ViewGroup.LayoutParams.MATCH_PARENT) {
            siteH = ObjUtils.parseInt(sh / 2D) - h - offsetTop;
        }
        GameAdvWorkManager.getInstance().switchTalkViewSite(siteH);
        LogUtil.d(TAG, "setGameHeight -> sh:%s, height:%s, siteH:%s", sh, h, siteH);
    }

    /**
     * 切换z轴样式
     * isShow：true 显示在上面，false 显示在下面
     */
    public void switchIndexZ(boolean isShow) {
        Fragment fragment = getParentFragment();
        if(fragment == null) {
            return;
        }
        View container = getContainer();
        Activity activity = fragment.getActivity();
        if(container == null || activity == null)
            return;
        container.setElevation(isShow ? 1F : 0F);
        container.setTranslationY(isShow ? 0 : offsetTop);
        isZIndexTop = isShow;
        // 处理音频问题
        dealResumeEffect(!isShow, false);
        // ImmersionBar needs the window, so the bar styling is skipped without one.
        if(activity.getWindow() == null){
            return;
        }
        ImmersionBar.with(activity)
                .fullScreen(isShow)
                .hideBar(isShow ? BarHide.FLAG_HIDE_STATUS_BAR : BarHide.FLAG_SHOW_BAR)
                .transparentStatusBar()
                .navigationBarColorInt(Color.BLACK)
                .init();
    }

    @Nullable
    private GameLoadingView getGameLoadingView(){
        return wrGameLoading == null ? null : wrGameLoading.get();
    }

    @Nullable
    private FrameLayout getContainer(){
        return wrContainer == null ? null : wrContainer.get();
    }

    @Nullable
    private FragmentManager getFragmentManager(){
        Fragment fragment = getParentFragment();
        return fragment == null ? null : fragment.getChildFragmentManager();
    }

    @Nullable
    private BaseFragment getParentFragment(){
        return wrParentFragment == null ? null : wrParentFragment.get();
    }

    @Nullable
    private CommonWebViewFragment getFragment(){
        return wrCommonWebViewFragment == null ? null : wrCommonWebViewFragment.get();
    }

    private void setVisibility(View view, int visibility){
        if(view != null){
            view.setVisibility(visibility);
        }
    }

    /**
     * Returns null when the manager, container or fragment is missing. A transaction needs a
     * container view id, so one is generated if the container has none.
     */
    private CommonWebViewFragment addFragment(){
        FragmentManager fragmentManager = getFragmentManager();
        View container = getContainer();
        if(fragmentManager == null || container == null){
            return null;
        }

        CommonWebViewFragment fragment = getFragment();
        if(fragment == null){
            return null;
        }

        int containerId = container.getId();
        if(containerId == View.NO_ID){
            container.setId(containerId = View.generateViewId());
        }

        fragment.setTransparentWebView();
        fragment.setInterceptLoadingDialog(true);

        // Set on every call. When the page finishes, the loading view decides when to show the
        // WebView and hide itself.
        fragment.setOnLoadWebFinish(is -> {
            GameLoadingView gameLoadingView = getGameLoadingView();
            if(gameLoadingView != null){
                gameLoadingView.onLoadWebFinish(is, b -> {
                    showWebView(View.VISIBLE, false);
                    setVisibility(gameLoadingView, View.GONE);
                });
            }
        });

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adds the fragment only the first time, then just shows it. commit schedules the
        // transaction rather than running it at once.
        if(!isAddFragment){
            transaction.add(containerId, fragment);
        }
        transaction.show(fragment);
        transaction.commit();
        isAddFragment = true;
        LogUtil.d(TAG, "AlloGame -> addFragment: id:%s", containerId);
        return fragment;
    }

    /**
     * The loading view is always hidden first, and the rest needs currentGameDTO. onWebViewLoad
     * loads the URL into a WebView still set to GONE, so the loading view stays on screen until
     * the finish callback from addFragment shows the page.
     */
    private void initLoading(){
        GameLoadingView gameLoadingView = getGameLoadingView();
        if(gameLoadingView == null){
            return;
        }

        gameLoadingView.setVisibility(View.GONE);

        if(currentGameDTO == null) {
            return;
        }

        gameLoadingView.setGameWindowMode(2);
        gameLoadingView.setOnLoadingChangedListener(new OnLoadingChangedListener() {
            @Override
            public void onWebViewLoad() {
                showWebView(View.GONE, true);
            }

            @Override
            public void onWebViewReload() {
                CommonWebViewFragment fragment = getFragment();
                WebView webView = fragment == null ? null : fragment.getWebView();
                if(webView != null) {
                    webView.reload();
                }
            }
        });

        CommonWebViewFragment fragment = getFragment();
        if(fragment == null) {
            return;
        }

        gameLoadingView.setLoadingLogoUrl(currentGameDTO.getLoadingUrl())
                .setLoadingBackgroundUrl(currentGameDTO.getLoadingBgUrl())
                .setLoadingProgressGroundUrl(currentGameDTO.getProgressFgUrl(),
                        currentGameDTO.getProgressBgUrl());
    }
}
