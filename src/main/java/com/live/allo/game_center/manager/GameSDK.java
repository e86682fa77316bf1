/*
 * Logs a user in to the mini-game service, starts SudMGP and runs one game at a time, all through
 * a single shared instance. loginSDK posts the user id to the login endpoint, and a reply with
 * code 0 stores the returned code in mCode. It then either reports success at once or first runs
 * initGameSDK, which starts SudMGP and requests the game list before calling back. loadMG needs
 * that stored code and keeps the loaded game in mISudFSTAPP, which the lifecycle methods forward
 * to and onDestroyMG clears. SDK calls and login results are posted through the shared handler.
 */
package com.live.allo.game_center.manager;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.live.allo.game_center.bean.GameListBean;
import com.live.allo.game_center.bean.GameLoginBean;
import com.live.allo.game_center.bean.SudGameBean;
import com.live.allo.game_center.interfaces.GameListCall;
import com.live.allo.game_center.interfaces.OnLoginListener;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerInitSDK;
import tech.sud.mgp.core.SudMGP;

public class GameSDK {
    private static final String TAG = "GameSDK";
    /**
     * Credentials handed to SudMGP.initSDK, assigned once in the static block below.
     */
    private static final String APP_ID;
    private static final String APP_KEY;
    static{
        LogUtil.isDebug();
        APP_ID = "YOUR_SUD_APP_ID";
        LogUtil.isDebug();
        APP_KEY = "YOUR_SUD_APP_KEY";
    }

    /**
     * Passed as the listener to SudMGP.getMGList and read by getGameList; initGameSDK registers a
     * one-shot callback on it with addDistributeCall.
     */
    private final GameListCall mGameListCall = new GameListCall();

    private String mUserId;
    /**
     * Login code from the server, set only when a login reply has code 0; loadMG passes it to
     * SudMGP.loadMG, so a load should follow a successful login.
     */
    private String mCode;

    /**
     * The single loaded game; loadMG destroys any previous one before replacing it, and
     * onDestroyMG sets it back to null.
     */
    private ISudFSTAPP mISudFSTAPP;

    /**
     * Static handler shared by every postUITask call.
     */
    private static final Handler mHandler = HandlerManage.create();

    /**
     * The holder class is initialized on the first call here, so the JVM creates the one instance
     * lazily and only once.
     */
    public static GameSDK get(){ return InstanceHolder.instance; }

    public static final class InstanceHolder{
        private static final GameSDK instance = new GameSDK();
    }

    private GameSDK(){}

    /**
     * With a null context this returns without invoking call, so a login that asked for init never
     * reports back to its loginCall.
     */
    private void initGameSDK(Context context,
                             Consumer<Boolean> call){
        if (context == null){
            LogUtil.e(TAG, "initGameSDK -> context is null.");
            return;
        }

        // Removes itself from mGameListCall before forwarding, so a later list delivery does not
        // reach this login's callback again.
        final Consumer<Boolean> initSDKCall = new Consumer<Boolean>(){
            @Override
            public void accept(Boolean result) {
                mGameListCall.removeDistributeCall(this);
                if (call != null) call.accept(result);
            }
        };

        ISudListenerInitSDK listener = new ISudListenerInitSDK(){
            @Override public void onFailure(int retCode, String retMsg){
                initSDKCall.accept(false);
                LogUtil.e(TAG,"initGameSDK -> onFailure -> retCode:%s, retMsg:%s",retCode,retMsg);
            }
            @Override public void onSuccess() {
                // Registered before getMGList so the result of this very request can reach it; on
                // failure it is never registered and the result goes straight to the caller.
                mGameListCall.addDistributeCall(initSDKCall);
                SudMGP.getMGList(mGameListCall);
                SudMGP.getCfg().setShowLoadingGameBg(true);
                LogUtil.e(TAG, "initGameSDK -> onSuccess");
            }
        };

        // The last initSDK flag is the inverse of UriProvider.isProduct(), so it is true in
        // non-production builds.
        postUITask(() -> SudMGP.initSDK(context,APP_ID, APP_KEY, !UriProvider.isProduct(), listener));
    }

    public List<GameListBean.GameItem> getGameList(){ return mGameListCall.getGameList(); }

    public String getUserId(){ return mUserId; }

    /**
     * 加载游戏
     * @param activity Context
     * @param mgViewContainer 承载游戏view的容器
     */
    public void loadMG(@NonNull Activity activity,
                       @NonNull ViewGroup mgViewContainer,
                       String gameId, String gameMode,
                       long uiPlayer, String matchNo){

        // Order matters: the old game is destroyed first, sudFSMMG gets the activity and container
        // before loadMG so early callbacks can find them, and it receives the returned app
        // afterwards so onExpireCode can push a refreshed code.
        postUITask(()->{
            //游戏开始加载游戏
            GameSudFSMMG sudFSMMG = new GameSudFSMMG();
            if (mISudFSTAPP != null) mISudFSTAPP.destroyMG();
            sudFSMMG.init(activity,mgViewContainer);
            mISudFSTAPP = SudMGP.loadMG(activity,
                    gameId, gameMode, mCode,
                    uiPlayer, matchNo, sudFSMMG);
            sudFSMMG.setISudFSTAPP(mISudFSTAPP);

            // Fades the container from transparent to opaque over 500 ms as the game view is
            // inserted.
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(500);
            mgViewContainer.setAnimation(animation);

            //将游戏view添加到容器底层
            mgViewContainer.addView(mISudFSTAPP.getGameView(),0);
        });
    }

    /**
     * Full overload; passing isInitGameSDK false only refreshes mCode, as onExpireCode does.
     * mUserId is stored before the request, so it changes even if the login then fails.
     */
    void loginSDK(Context context, String userId, boolean isInitGameSDK,
                  Consumer<String> loginCall){

        mUserId = userId;

        Map<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        OnLoginListener listener = new OnLoginListener() {
            @Override
            public void onLoginFailure(String error) {
                // Both outcomes are posted through the handler, so loginCall runs there and not on
                // the network callback.
                postUITask(()->{
                    if (loginCall != null) loginCall.accept(null);
                    LogUtil.e(TAG, "loginSDK -> error:" + error);
                });
            }

            @Override
            public void onLoginSuccess(int retCode, String newCode, String expireDate) {
                postUITask(()->{
                    // On true the caller receives mCode, the code just stored. On false,
                    // onLoginFailure posts the null to loginCall.
                    Consumer<Boolean> loginResultCall = result -> {
                        if (result && loginCall != null) loginCall.accept(mCode);
                        if (!result) onLoginFailure("SudMGP init error.");
                    };
                    LogUtil.d(TAG, "loginSDK -> retCode:%s, newCode:%s, expireDate:%s",
                            retCode, newCode, expireDate);
                    // A non-zero retCode is reported through onLoginFailure.
                    if (retCode == 0){
                        mCode = newCode;
                        if (isInitGameSDK) { //游戏列表
                            initGameSDK(context, loginResultCall);
                        }else{
                            loginResultCall.accept(true);
                        }
                    } else {
                        onLoginFailure("loginSDK -> retCode:" + retCode);
                    }
                });
            }
        };
        //请求 get登陆Code 接口
        OkHttpManager.getInstance()
                .doPostRequest(UriProvider.sudGameLogin(), params,
                new OkHttpManager.MyCallBack<SudGameBean<GameLoginBean>>() {
                    @Override
                    public void onError(Exception e) {
                        // A null exception becomes the message "error!".
                        String errorMsg = (e == null ? "error!" : e.getMessage());
                        listener.onLoginFailure(errorMsg);
                    }

                    @Override
                    public void onResponse(SudGameBean<GameLoginBean> response) {
                        // A missing data object is treated as failure whatever the response code;
                        // otherwise the code and new login code go to onLoginSuccess, which checks
                        // the code.
                        GameLoginBean data = response.getData();
                        if (data == null) {
                            listener.onLoginFailure("retCode:" + response.getCode() + ", data is null.");
                            return;
                        }
                        int retCode = response.getCode();
                        String newCode = data.getCode();
                        String expireDate = data.getExpireDate();
                        listener.onLoginSuccess(retCode,newCode,expireDate);
                    }
                });
    }

    public void loginSDK(Context context,
                         String userId,
                         Consumer<String> loginCall){
        // The public overload always also starts SudMGP, so the callback gets the code only after
        // init and the list request succeed.
        loginSDK(context, userId, true, loginCall);
    }

    /**
     * 退出登录游戏sdk
     */
    public void logoutSDK() {
        // Passes a null listener, so the result of uninit is not observed; the loaded game and
        // mCode are left as they are.
        SudMGP.uninitSDK(null);
    }

    /**
     * 调用方请务必在 游戏退出时调用
     */
    public void onDestroyMG() {
        // Repeated calls are no-ops because the field is cleared after the first destroy.
        if (mISudFSTAPP == null) return;
        boolean result = mISudFSTAPP.destroyMG();
        mISudFSTAPP = null;
        LogUtil.d("GameSDK", "onDestroyMG -> result:" + result);
    }

    /**
     * 调用方请务必在 onPause 调用
     */
    public void onPauseMG() {
        if(mISudFSTAPP != null) mISudFSTAPP.pauseMG();
    }

    /**
     * 调用方请务必在 onResume 调用
     */
    public void onResume() {
        if(mISudFSTAPP != null) mISudFSTAPP.playMG();
    }

    /**
     * 调用方请务必在 onStart 调用
     */
    public void onStart() {
        if(mISudFSTAPP != null) mISudFSTAPP.startMG();
    }

    /**
     * 调用方请务必在 onStop 调用
     */
    public void onStop() {
        if(mISudFSTAPP != null) mISudFSTAPP.stopMG();
    }

    public void postUITask(Runnable runnable,long delayed){
        mHandler.post(runnable,delayed);
    }

    public void postUITask(Runnable runnable){
        postUITask(runnable,0);
    }
}
