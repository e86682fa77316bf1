/*
 * Hosts an H5 game in a dialog, using a child CommonWebViewFragment for the game and a
 * GameLoadingView that covers it until the page reports it has finished loading. A static slot
 * holds the URL of the game now shown, so a second game cannot open while it is set. The usual
 * call order is loadGame to fill the game fields, then show(fm, tag, handler). On the first show
 * the dialog is created. On a later show, when the web fragment already exists, the hidden dialog
 * is shown again. onViewCreated builds the web fragment once per view and connects its load,
 * finish and resume callbacks to this dialog's hide, dismiss and window logic. Games whose source
 * is "4" skip the loading view, take half the screen height and are revealed after a one-second
 * delay.
 */
package com.pelridor.selnerex.common.room.avroom.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.selnerex.base_core.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragment;
import com.pelridor.selnerex.common.constant.BaseUrl;
import com.pelridor.selnerex.common.room.avroom.manager.JsToMicCtrlManager;
import com.pelridor.selnerex.common.room.widget.loading.GameLoadingView;
import com.pelridor.selnerex.common.room.widget.loading.OnLoadingChangedListener;
import com.pelridor.selnerex.common.ui.web.CommonWebViewFragment;
import com.pelridor.xchat_core.user.bean.GamePanelBean;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.log.LogUtil;
import com.ellevik.ybutils.utils.time.DateTime;

import java.lang.ref.WeakReference;

/**
 * 文件描述：游戏专用 可单例加载游戏 动态界面显示
 */
public class GameH5FragmentDialog extends BaseDialogFragment {
    private static final String TAG = "GameH5FragmentDialogTAG";
    /**
     * Static holder that every instance in the process shares; null means no game holds the slot.
     */
    private static final class SINGLE {
        /** 当前游戏对象地址 */
        private static String CURRENT_GAME_URL = null;

        /** 是否为当前游戏 */
        private static boolean isCurrentGame(String url) {
            LogUtil.d("-----CURRENT_GAME_URL-----" + CURRENT_GAME_URL + "-----\nurl--" + url);
            // Matches the exact URL built in loadGame. A null slot never matches, even when the
            // URL passed in is null.
            return CURRENT_GAME_URL != null && CURRENT_GAME_URL.equals(url);
        }
    }

    private GameLoadingView glvGameLoading;
    private CommonWebViewFragment fWebFragment;

    private Consumer<GameH5FragmentDialog> mOnDismissListener;
    private Consumer<Boolean> mOnLoadGameFinishCall;
    private Consumer<Boolean> mOnResumeListener;

    /**
     * Set when the web fragment is built and used only to log how long the page took to report
     * loading finished.
     */
    private long mGameStartTime;
    /**
     * Set at the end of onViewCreated; after a load finishes, the elapsed time is logged in whole
     * seconds and the value is reset to zero.
     */
    private long mTimeConsuming;

    private Handler mHandler;

    private String mGameId;
    private String mGameUrl;
    private String mLoadingUrl;
    private String mLoadingBgUrl;
    private String mProgressFgUrl;
    private String mProgressBgUrl;
    private String mGameFrom;

    /**
     * isShowing is set by show and overwritten by superClose, and dismiss checks it.
     * hasLastSuperShow is set after the first super.show and is only logged.
     */
    private boolean isShowing, hasLastSuperShow;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();

        glvGameLoading = view.findViewById(R.id.glv_game_loading);
        glvGameLoading.setVisibility(View.INVISIBLE);
        glvGameLoading.setGameWindowMode(1);
        // For games not from source "4", the loading view drives the page. It hides the web view
        // before loading mGameUrl, and it can ask for a reload of the current page.
        if (!isRY()){
            glvGameLoading.setOnLoadingChangedListener(new OnLoadingChangedListener() {
                @Override
                public void onWebViewLoad() {
                    View wv = fWebFragment == null ? null : fWebFragment.getWebView();
                    if (wv == null) return;
                    wv.setVisibility(View.INVISIBLE);
                    fWebFragment.ShowWebView(mGameUrl);
                }

                @Override
                public void onWebViewReload() {
                    WebView wv = fWebFragment == null ? null : fWebFragment.getWebView();
                    if (wv == null) return;
                    wv.reload();
                }
            });

            //开始加载菊花
            glvGameLoading.setLoadingLogoUrl(mLoadingUrl)
                    .setLoadingBackgroundUrl(mLoadingBgUrl)
                    .setLoadingProgressGroundUrl(mProgressFgUrl, mProgressBgUrl)
                    .startLoading(getActivity());
        }

        // fWebFragment is null only on the first view, or after onDestroyView clears it, so the
        // fragment is built and its callbacks are connected once per view.
        if (fWebFragment == null) {
            mGameStartTime = DateTime.currentTimeMillis();
            fWebFragment = CommonWebViewFragment.newInstance(true);
            fWebFragment.setEnableGameSetting(true);
            fWebFragment.setInterceptLoadingDialog(true);
            fWebFragment.setTransparentWebView();
            // The page result goes to the loading view first. Only when the loading view calls
            // back does the web view become visible, the loader hide, and the load-finish listener
            // get true.
            fWebFragment.setOnLoadWebFinish(b -> {
                long curTime = DateTime.currentTimeMillis();
                LogUtil.d(TAG, "mGameStartTime -> time:%s, curTime:%s, diff:%s",
                        mGameStartTime, curTime, curTime - mGameStartTime);
                glvGameLoading.onLoadWebFinish(b,b1 -> {
                    View wv = fWebFragment == null ? null : fWebFragment.getWebView();
                    if (wv != null) wv.setVisibility(View.VISIBLE);
                    if (glvGameLoading != null) glvGameLoading.setVisibility(View.INVISIBLE);
                    //加载H5游戏成功
                    if (mOnLoadGameFinishCall != null)
                        mOnLoadGameFinishCall.accept(true);
                    LogUtil.d(TAG, "OnLoadWebFinish -> result:%s, timeConsuming:%ssec",
                            true, (System.currentTimeMillis() - mTimeConsuming) / 1000);
                    mTimeConsuming = 0;
                });
            });
            // b is passed to superClose as isHide, so true hides the dialog for reuse and false
            // dismisses it. The close is posted to the view so that it runs after the web
            // fragment's own finish call returns.
            fWebFragment.setOnFinishListener(b -> {
                if (getDialog() == null) {
                    dismiss();
                    LogUtil.d(TAG, "OnFinish -> dismiss for dialog is null");
                    return true;
                }
                view.post(() -> superClose(b,false));
                return true;
            });

            // On resume the window settings are applied again. The web fragment is then shown only
            // if the dialog is flagged as showing; otherwise the dialog is hidden, so a game
            // hidden in the background stays hidden.
            fWebFragment.setOnResumeListener(b -> {
                if (!isAdded()) return;
                updateWindow();

                if (b) {
                    if (isShowing) {
                        showWebFragment();
                    } else {
                        hide();
                    }
                }

                if (mOnResumeListener != null) mOnResumeListener.accept(b);
                LogUtil.d(TAG, "OnResume -> isResume:%s, isShowing:%s", b, isShowing);
            });

            if (getDialog() != null) {
                getDialog().setOnKeyListener((di, i, event) -> {
                    LogUtil.d(TAG, "OnKey -> code:" + i);
                    // The listener gets both key down and key up, and only the down of back is
                    // handled. The web fragment's own back handling runs first; if it does not
                    // consume the key, finish starts the close path through the finish listener.
                    // Returning false lets the event go on.
                    if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (fWebFragment.onBackPressed()) return true;
                        fWebFragment.finish("GameH5FragmentDialog",true);
                    }
                    return false;
                });
            }

            // Source "4" has no loading view, so after 1000 ms the page is marked loaded and
            // mGameUrl is shown. This needs mHandler, which the handler overload of show sets
            // before the dialog is created.
            if (isRY()){
                mHandler.postDelayed(()->{
                    if (fWebFragment != null){
                        fWebFragment.onLoadWebFinish(true);
                        fWebFragment.ShowWebView(mGameUrl);
                    }
                },1000);
            }
        }

        // Added without an explicit show. The decor view stays hidden by updateWindow until
        // showWebFragment makes it visible again, which normally happens through the resume
        // callback.
        addWebFragment(false);

        mTimeConsuming = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateWindow();
    }

    @Override
    public void onDestroyView() {
        removeWebFragment();
        fWebFragment = null;
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_center, null, false);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        SINGLE.CURRENT_GAME_URL = null;
    }

    @Override
    public void dismiss() {
        // Does nothing unless the dialog was shown through show or the game is from source "4".
        // Otherwise it also frees the slot and reports true to the load-finish listener.
        if (!isShowing && !isRY()) return;

        super.dismiss();

        SINGLE.CURRENT_GAME_URL = null;
        if (mOnLoadGameFinishCall != null)
            mOnLoadGameFinishCall.accept(true);
    }

    /**
     * 真正的调用onDismiss
     */
    public void superDismiss() {
        // Removes the web fragment, destroys its web view and dismisses the underlying Dialog
        // directly rather than through DialogFragment.dismiss. Exceptions are swallowed, so the
        // dismiss listener is still told.
        removeWebFragment();
        try {
            if (fWebFragment != null)
                fWebFragment.onDestroyOfWebView();
            Dialog dialog = getDialog();
            if(dialog!=null){
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mOnDismissListener != null)
            mOnDismissListener.accept(this);
    }

    @Override
    @Deprecated
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    @Nullable
    public GameH5FragmentDialog loadGame(GamePanelBean.GamesDTO data) {
        // Null data shows an error toast and returns null, so a chained show on the result cannot
        // run.
        if (data == null) {
            ToastUtil.showLongRes(getContext(), R.string.error);
            return null;
        }

        final String url = data.getUrl();

        mGameId = data.getGameNo();
        mLoadingUrl = data.getLoadingUrl();
        mLoadingBgUrl = data.getLoadingBgUrl();
        mProgressFgUrl = data.getProgressFgUrl();
        mProgressBgUrl = data.getProgressBgUrl();
        mGameFrom = data.getGameFrom();
        // This built URL is what the static slot stores and compares.
        mGameUrl = BaseUrl.getGameUrl(url, mGameId);

        if (LogUtil.isDebug())
            LogUtil.d(TAG, "loadGame -> baseUrl:%s, gid:%s, from: %s, url: %s",
                    url, mGameId, mGameFrom, mGameUrl);

        //监听游戏给语音房发送的请求，并对请求进行相应的处理
        final WeakReference<GameH5FragmentDialog> selfRef = new WeakReference<>(this);
        // Each script string from the manager is loaded into this dialog's web view. The weak
        // reference means the manager's callback does not keep the dialog reachable, and scripts
        // are dropped once the dialog or web view is gone.
        JsToMicCtrlManager.getInstance().setJsToMicCtrlCall(js -> {
            GameH5FragmentDialog self = selfRef.get();
            CommonWebViewFragment webFragment = self == null ? null : self.fWebFragment;
            WebView web = webFragment == null ? null : webFragment.getWebView();
            if (web != null)
                web.loadUrl(js);
        });

        return this;
    }

    //更新界面
    private void updateWindow() {
        // The dialog takes full width, sits at the bottom and has no dim. Its height is full
        // screen, or half the screen for source "4", so a 2400 px screen gives 1200 px. It is made
        // non-cancelable, so back is handled only by the key listener.
        if (getDialog() == null || getContext() == null) return;
        Window win = getDialog().getWindow();
        if (win == null) return;

        android.view.WindowManager.LayoutParams params = win.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isRY()) {
            params.height = ScreenUtils.getScreenHeight() / 2;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.dimAmount = 0f;
        win.setAttributes(params);

        win.setBackgroundDrawableResource(R.color.transparent);
        win.setWindowAnimations(R.style.dialogAnimOfBottomTranslate);
        // Hides the decor view on every call, including from onStart and resume. showWebFragment
        // or addWebFragment(true) makes it visible again.
        updateDecorView(false);
        setCancelable(false);

        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this).fullScreen(false)
                    .navigationBarColor(R.color.black).init();
        }
    }

    private void addWebFragment(boolean isShow) {
        try {
            FragmentManager fm = getChildFragmentManager();
            // Returns without action when there is no web fragment. Any exception from the
            // transaction is printed and swallowed.
            if (fWebFragment == null) return;

            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fl_game_center_layout, fWebFragment);
            if (isShow) {
                updateDecorView(true);
                ft.show(fWebFragment);
            }
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeWebFragment() {
        try {
            FragmentManager fm = getChildFragmentManager();
            if (fWebFragment == null) return;

            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fWebFragment);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void show(FragmentManager fm,@Nullable String tag,@NonNull Handler mHandler) {

        if (fm == null) return;

        // An empty slot is claimed with this game's URL. If the slot holds the same URL, showing
        // goes ahead; if it holds a different one, the call is refused.
        if (SINGLE.CURRENT_GAME_URL == null) {
            SINGLE.CURRENT_GAME_URL = this.mGameUrl;
        } else if (!isCurrentGame()) {
            LogUtil.e(TAG, "There are already games running.");
            return;
        }

        this.mHandler = mHandler;

        // An existing web fragment means the view was built before and the dialog was only hidden.
        // The fragment is shown again, and the Dialog's show is posted to the handler.
        if (fWebFragment != null) {
            if (isAdded()) {
                showWebFragment();
            } else {
                addWebFragment(true);
            }

            mHandler.post(() -> {
                try {
                    LogUtil.d(TAG, "show -> isAdd:%s, hasExistDialog:%s",
                            isAdded(), getDialog() != null);

                    if (getDialog() == null) return;

                    getDialog().show();
                    isShowing = true;

                    LogUtil.d(TAG, "show for isAdded suc");
                } catch (Exception e) {
                    e.printStackTrace();

                    LogUtil.e(TAG, "show for isAdded fail");
                }
            });
        } else {
            // First show. The dialog and view are created by super.show, and onViewCreated then
            // builds the web fragment.
            try {
                super.show(fm,tag);
                isShowing = true;
                hasLastSuperShow = true;

                LogUtil.e(TAG, "show for super suc");
            } catch (Exception e) {
                e.printStackTrace();

                LogUtil.e(TAG, "show for super fail");
            }
            LogUtil.e(TAG, "show -> hasLastSuperShow:%s, haveView:%s, haveDialog:%s, url:%s",
                    hasLastSuperShow, getView() != null, getDialog() != null, SINGLE.CURRENT_GAME_URL);
        }
    }

    /**
     * Hides the window without dismissing it, so the web fragment and game stay alive. isShowing
     * is left unchanged here.
     */
    public void hide() {
        try {
            hideWebFragment();
            if (getDialog() != null) getDialog().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showWebFragment() {
        updateDecorView(true);
        try {
            FragmentManager fm = getChildFragmentManager();
            // Acts only on a fragment that is currently hidden.
            if (fWebFragment == null || !fWebFragment.isHidden()) return;

            FragmentTransaction ft = fm.beginTransaction();
            ft.show(fWebFragment);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideWebFragment() {
        updateDecorView(false);
        try {
            FragmentManager fm = getChildFragmentManager();
            if (fWebFragment == null || fWebFragment.isHidden()) return;

            FragmentTransaction ft = fm.beginTransaction();
            ft.hide(fWebFragment);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDecorView(boolean visibility) {
        if (getDialog() == null) return;
        Window win = getDialog().getWindow();
        if (win == null) return;
        View view = win.getDecorView();
        if (view == null) return;
        view.setPadding(0, 0, 0, 0);
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void superClose(boolean isHide,boolean isShowing) {
        // dismiss reports true only when its guard passes, so this is worked out before dismiss
        // runs and before the field changes. The listener then hears true exactly once. For
        // example, isHide false with the field true lets dismiss report, while isHide true makes
        // superClose report.
        boolean reportedByDismiss = !isHide && (this.isShowing || isRY());
        // Freed even when only hiding, so another game can claim the slot while this dialog is
        // hidden.
        SINGLE.CURRENT_GAME_URL = null;
        if (!isHide) {
            dismiss();
            LogUtil.d(TAG, "OnFinish -> dismiss:"+isShowing);
        } else {
            hide();
            LogUtil.d(TAG, "OnFinish -> hide:"+isShowing);
        }
        this.isShowing = isShowing;
        if (!reportedByDismiss && mOnLoadGameFinishCall != null)
            mOnLoadGameFinishCall.accept(true);
    }

    private boolean isRY() {
        // TextUtils.equals tolerates a null mGameFrom, which counts as not "4".
        return TextUtils.equals("4", mGameFrom);
    }

    public static GameH5FragmentDialog create(){
        return new GameH5FragmentDialog();
    }

    public boolean isShowing() {
        return this.isShowing;
    }

    public boolean isCurrentGame() {
        return  SINGLE.isCurrentGame(mGameUrl);
    }
    public String getGameId() {
        return mGameId;
    }
    public void setOnLoadGameFinish(Consumer<Boolean> onLoadGameFinish) {
        mOnLoadGameFinishCall = onLoadGameFinish;
    }
    public void setOnResumeListener(Consumer<Boolean> onResumeListener) {
        this.mOnResumeListener = onResumeListener;
    }
    public void setOnDismissListener(Consumer<GameH5FragmentDialog> onDismissListener) {
        mOnDismissListener = onDismissListener;
    }
}
