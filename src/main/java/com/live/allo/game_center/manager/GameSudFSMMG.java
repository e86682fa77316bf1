/*
 * Receives callbacks from SudMGP for one loaded game and answers its queries with JSON through
 * handle.success. GameSDK.loadMG creates one per load, calls init with the activity and container
 * before SudMGP.loadMG, then hands over the returned app with setISudFSTAPP. The activity and
 * container are held weakly, and the callbacks check for null before using them. Replies cover the
 * view size and insets, a config hiding three UI elements, and a plain success for state changes.
 * An expired code triggers a fresh login through GameSDK, whose new code is pushed back into the
 * game.
 */
package com.live.allo.game_center.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.lang.ref.WeakReference;

import tech.sud.mgp.core.ISudFSMMG;
import tech.sud.mgp.core.ISudFSMStateHandle;
import tech.sud.mgp.core.ISudFSTAPP;

public class GameSudFSMMG implements ISudFSMMG {
    private static final String TAG = "GameSDK-GameSudFSMMG";

    /**
     * Weak references so this callback does not keep a closed screen alive; getActivity returns
     * null once the activity is collected.
     */
    private WeakReference<Activity> mWrActivity;
    private WeakReference<ViewGroup> mWrGameLayout;
    /**
     * Null until GameSDK calls setISudFSTAPP after loadMG returns, so code refreshes arriving
     * before that are dropped.
     */
    private ISudFSTAPP mISudFSTAPP;

    @Nullable
    private Activity getActivity(){
        if (mWrActivity != null){
            Activity activity = mWrActivity.get();
            if (activity != null) return activity;
        }
        return null;
    }


    /**
     * 加载游戏时获取到游戏所在view的w,h
     *
     * @param handle 回调句柄;
     * @param dataJson 参数;
     */
    @Override
    public void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson) {
        ViewGroup gameLayout = mWrGameLayout.get();
        if (gameLayout == null){
            LogUtil.e(TAG, "onGetGameViewInfo -> game view is null.");
            return;
        }
        // Before the container's first layout both sizes read 0, so the else branch measures it
        // with UNSPECIFIED to get the size its content asks for; a laid-out container such as
        // 1080x2000 is reported as is.
        int w = gameLayout.getMeasuredWidth();
        int h = gameLayout.getMeasuredHeight();
        if (w > 0 && h > 0){
            LogUtil.d(TAG, "onGetGameViewInfo 1 -> w:%s, h:%s",w,h);
        }else{
            gameLayout.measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            w = gameLayout.getMeasuredWidth();
            h = gameLayout.getMeasuredHeight();
            LogUtil.d(TAG, "onGetGameViewInfo 2 -> w:%s, h:%s", w, h);
        }
        notifyGameViewInfo(handle, w, h);
    }

    /**
     * 玩家状态改变时回调
     * @param handle 回调句柄;
     * @param userId 用户id;
     * @param state 状态;
     * @param dataJson 参数;
     */
    @Override
    public void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson) {
        LogUtil.d(TAG,"onPlayerStateChange userId:" + userId + "--state:" + state + "--dataJson:" + dataJson);
        // Only logs the change and acknowledges it with a fixed success reply; no state is kept.
        handle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}");
    }

    /**
     * 游戏状态改变时回调
     * @param handle 回调句柄;
     * @param state 状态;
     * @param dataJson 参数;
     */
    @Override
    public void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson) {
        LogUtil.d(TAG,"onGameStateChange state:" + state + "--dataJson:" + dataJson);
        handle.success("{\"ret_code\": 0, \"ret_msg\": \"success\"}");
    }

    @Override
    public void onGetGameCfg(ISudFSMStateHandle handle, String dataJson) {
        JSONObject jsonObject = new JSONObject();
        JSONObject uiCfg = new JSONObject();

        // Each of the three keys gets its own copy of one object, giving
        // {"ui":{"version":{"hide":true},"ping":{"hide":true},"level":{"hide":true}}}.
        JSONObject hideCfg = new JSONObject();
        hideCfg.put("hide",true);
        uiCfg.put("version", hideCfg);
        uiCfg.put("ping", hideCfg.clone());
        uiCfg.put("level", hideCfg.clone());
        jsonObject.put("ui", uiCfg);
        LogUtil.d(TAG,"onGetGameCfg -> " + jsonObject);
        handle.success(jsonObject.toString());
    }

    @Override
    public void onGameStarted() {
        // Returns quietly when the activity is gone or has no window.
        Activity a = getActivity();
        Window window = (a == null ? null : a.getWindow());
        if (window == null) return;
        // 设置软键盘模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |   // 初始隐藏
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);    // 键盘弹出时压缩窗口
    }

    @Override
    public void onGameDestroyed() {

    }

    @Override
    public void onGameLoadingProgress(int stage, int retCode, int progress) {
        // 加载游戏进度
        LogUtil.d("-----游戏进度" + stage + "---" + retCode + "----" + progress);
    }

    /**
     * Logs in again without re-initializing SudMGP; handle.success is sent right away, before the
     * new code arrives, and the code reaches the game later in the callback. A failed login passes
     * null, which the empty check ignores.
     */
    @Override
    public void onExpireCode(ISudFSMStateHandle handle, String dataJson) {
        // code 过期时重新登录获取新的 code 并更新
        GameSDK.get().loginSDK(getActivity(),
                GameSDK.get().getUserId(),
                false,
                newCode -> {
                    if (TextUtils.isEmpty(newCode)) return;
                    LogUtil.i(TAG, "UpdateCode: Code:%s", newCode);
                    if (mISudFSTAPP == null) return;
                    mISudFSTAPP.updateCode(newCode, null);
                });
        handle.success("{}");
    }

    @Override
    public void onGameLog(String dataJson) {
        LogUtil.w(TAG, dataJson);
    }

    private void notifyGameViewInfo(ISudFSMStateHandle handle, int width, int height){
        // Insets come from Utils.dp2Px of 90 for the top and 85 for the bottom, and fall back to 0
        // when the activity is gone. The reply holds view_size with the measured width and height,
        // and view_game_rect with those insets and left and right set to 0.
        int marginTop = (getActivity() == null ? 0 : Utils.dp2Px(getActivity(), 90));
        int marginBottom = (getActivity() == null ? 0 : Utils.dp2Px(getActivity(), 85));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ret_code", 0);
            jsonObject.put("ret_msg", "success");
            JSONObject viewSize = new JSONObject();
            viewSize.put("width", width);
            viewSize.put("height", height);
            jsonObject.put("view_size", viewSize);
            JSONObject viewGameRect = new JSONObject();
            viewGameRect.put("left", 0);
            viewGameRect.put("top", marginTop);
            viewGameRect.put("right", 0);
            viewGameRect.put("bottom", marginBottom);
            jsonObject.put("view_game_rect", viewGameRect);
            String str = jsonObject.toString();
            LogUtil.d(TAG, "notifyGameViewInfo:" + str);
            handle.success(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before SudMGP.loadMG, because onGetGameViewInfo dereferences mWrGameLayout.
     */
    public void init(Activity activity, ViewGroup mgViewContainer) {
        mWrActivity = new WeakReference<>(activity);
        mWrGameLayout = new WeakReference<>(mgViewContainer);
    }

    public void setISudFSTAPP(ISudFSTAPP sudFSTAPP) { mISudFSTAPP = sudFSTAPP; }
}
