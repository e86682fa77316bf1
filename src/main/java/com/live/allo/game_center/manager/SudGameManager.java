/*
 * Runs one embedded mini-game session for a room. It fetches a login code from the app server,
 * initializes the game SDK, loads the game view and turns the game's callbacks into LiveData
 * values that the UI observes. loginGame starts the chain getCode → initSdk → loadGame →
 * loadGameViewSetData. A failed code request, a failed SDK init or a null result from loadMG
 * schedules a five-second retry through delayLoadGame. After each asynchronous step the cached
 * currentGameId is checked again, so a reply for a game that is no longer current is dropped.
 * Commands to the game go out through sudFSTAPPDecorator, while game events come back through
 * sudFSMMGDecorator into the listener methods here, most of which pass straight on to
 * SudFSMMGDefaultHandler.
 */
package com.live.allo.game_center.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.MutableLiveData;

import com.selnerex.base_core.util.RequestParamsUtil;
import com.live.allo.game_center.bean.GameConfigModel;
import com.live.allo.game_center.bean.GameLoginBean;
import com.live.allo.game_center.bean.GameViewInfoModel;
import com.live.allo.game_center.bean.PlayInOrOutInfo;
import com.live.allo.game_center.bean.SudGameBean;
import com.live.allo.game_center.decorator.SudFSMMGDecorator;
import com.live.allo.game_center.decorator.SudFSTAPPDecorator;
import com.live.allo.game_center.interfaces.GameResultListener;
import com.live.allo.game_center.interfaces.GameStatusListener;
import com.live.allo.game_center.interfaces.SudFSMMGListener;
import com.live.allo.game_center.interfaces.SudFSMMGDefaultHandler;
import com.live.allo.game_center.state.MGStateResponse;
import com.live.allo.game_center.state.SudMGPAPPState;
import com.live.allo.game_center.state.SudMGPMGState;
import com.live.allo.game_center.utils.ISudFSMStateHandleUtils;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.selnerex.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_core.UriProvider;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.handler.Handler;
import com.ellevik.ybutils.utils.handler.HandlerManage;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tech.sud.mgp.core.ISudFSMStateHandle;
import tech.sud.mgp.core.ISudFSTAPP;
import tech.sud.mgp.core.ISudListenerInitSDK;
import tech.sud.mgp.core.SudMGP;

/**
 * The class is the listener that sudFSMMGDecorator forwards game events to once loadGame registers
 * it, and it is a singleton, so its fields hold the state of whichever game was requested last.
 */
public class SudGameManager implements SudFSMMGListener {
    /**
     * Used in two places: it is passed to SudMGP.initSDK together with appKey, and it is sent as
     * the appId parameter of the login-code request, so both must belong to the same app
     * registration.
     */
    private final String appId = "YOUR_SUD_APP_ID";
    private final String appKey = "YOUR_SUD_APP_KEY";

    /**
     * Serialized to JSON as it stands at the moment the game asks for its config in onGetGameCfg,
     * so flag changes from configAreaForGame only reach the game if they are made before that
     * request.
     */
    public GameConfigModel model = new GameConfigModel();
    /**
     * Set by loginGame and read later by loadGameViewSetData and onExpireCode; when it is empty,
     * onExpireCode returns without requesting a new code.
     */
    private String userId;
    /**
     * Outgoing side: holds the ISudFSTAPP returned by loadMG and carries every app-to-game
     * notification, pause/play/stop and destroy call made by this class.
     */
    public final SudFSTAPPDecorator sudFSTAPPDecorator = new SudFSTAPPDecorator();
    /**
     * Incoming side: receives the SDK's game callbacks, forwards them to this instance once
     * loadGame sets the listener, and keeps the player cache that playerIsGaming and getGamePlayer
     * read.
     */
    public final SudFSMMGDecorator sudFSMMGDecorator = new SudFSMMGDecorator();
    //当前进入的游戏id
    private long currentGameId;
    /**
     * Room id of the latest loginGame call; a queued retry and loadMG read it at the time they
     * run, not the value at the moment of the failed attempt.
     */
    private String currentRoomUid;
    /**
     * The view from the latest successful loadMG; onGetGameViewInfo measures it, and
     * removeGameView clears only the LiveData, not this field.
     */
    private View gameView;

    /**
     * Single slot: setStatusListener replaces any earlier listener, and
     * onGameStarted/onGameDestroyed skip the call when it is null.
     */
    private GameStatusListener statusListener;
    //游戏页面的尺寸信息
    public GameViewInfoModel.GameViewRectModel gameViewRectModel;
    //是否隐藏游戏背景
    private boolean isHideGameBg;
    //游戏初始化以及码
    private String gameCode;
    /**
     * 游戏界面
     */
    public final MutableLiveData<View> gameViewLiveData = new MutableLiveData<>();
    /**
     * 游戏是否开始
     */
    public final MutableLiveData<Boolean> gameIsOpened = new MutableLiveData<>(false);
    /**
     * 进出游戏通知
     */
    public final MutableLiveData<PlayInOrOutInfo> playerNum = new MutableLiveData<>();
    /**
     * Carries the latest seat change reported by the game; removeGameView resets it to null so
     * observers can tell that no game is showing.
     */
    public final MutableLiveData<SudMGPMGState.MGCommonPlayerChangeSeat> changeSeatNotify = new MutableLiveData<>();
    /**
     * 游戏加载完成
     */
    public final MutableLiveData<Boolean> gameLoaded = new MutableLiveData<>(false);

    /**
     * Created lazily by getInstance and never released, so the manager lives for the rest of the
     * process.
     */
    private static SudGameManager gameManager;

    /**
     * Bumped by destroyMG so that login retries queued before it do nothing when they fire.
     */
    private int loginGeneration;

    /**
     * Used both for the delayed login retries and for the two-step AI player conversion in
     * addAIPlayers.
     */
    protected final com.ellevik.ybutils.utils.handler.Handler handler = HandlerManage.create();

    /**
     * Every call takes the class lock, so two threads calling at the same time still get one
     * instance; the field is returned after the lock is released.
     */
    public static SudGameManager getInstance() {
        synchronized (SudGameManager.class) {
            if (gameManager == null) {
                gameManager = new SudGameManager();
            }
        }
        return gameManager;
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private SudGameManager() {
    }

    /**
     * Maps the device language code from SystemUtils.getLanguage to the locale tag passed to
     * loadMG; for example "ar" gives "ar-SA", while a code that is missing here, such as "fr",
     * gives null and falls back to "en-US".
     */
    private Map<String, String> languageMap = new HashMap<>();

    {
        // Filled by an instance initializer, which runs inside the private constructor, so the map
        // is complete before getInstance returns.
        languageMap.put("ar", "ar-SA");
        languageMap.put("tr", "tr-TR");
        languageMap.put("ms", "ms-MY");
        languageMap.put("pt", "pt-BR");
        languageMap.put("ur", "ur-PK");
        languageMap.put("id", "id-ID");
        languageMap.put("en", "en-US");
    }

    //加载游戏
    public void loginGame(Activity activity, String roomUid, long gameId, String userUid) {
        // Invalid input returns silently and schedules no retry; userUid is not checked, so an
        // empty user id still goes on to the code request.
        if (activity == null || gameId <= 0 || TextUtils.isEmpty(roomUid)) {
            return;
        }
        // These fields are written before the asynchronous request so that its callbacks and any
        // retry compare against, or reload, the newest request. isHideGameBg has to come after
        // currentGameId because isLudoGame reads that field.
        currentGameId = gameId;
        currentRoomUid = roomUid;
        isHideGameBg = isLudoGame();
        userId = userUid;
        // The code is requested for the user id just stored, so a later retry that reads userId
        // sends the same user unless loginGame has been called again.
        getCode(activity, userId, appId, new GameResultListener() {
            @Override
            public void onSuccess(String code) {
                //返回时当前游戏已切换则忽略
                if (gameId != currentGameId) {
                    return;
                }
                LogUtil.d("----getCode成功--");
                // Keeps the latest code from a successful login request; initSdk and loadGame
                // receive it as a parameter rather than reading this field.
                gameCode = code;
                initSdk(activity, gameId, code);
            }

            @Override
            public void onFailed() {
                // A failed code request is retried after five seconds with no upper limit on
                // attempts, until destroyMG bumps loginGeneration or the activity is destroyed.
                LogUtil.d("----getCode失败，重新尝试--");
                delayLoadGame(activity);
            }
        });
    }

    private void delayLoadGame(Activity activity) {
        // The retry reads currentRoomUid, currentGameId and userId when it fires, not the values
        // from the failed attempt. A retry queued for one game therefore loads whatever game is
        // current five seconds later. Retries stop once destroyMG runs or the activity is destroyed.
        final int generation = loginGeneration;
        // The retry calls loginGame again, so a retried attempt runs the full chain: a new code
        // request, then SDK init, then loadMG.
        handler.postDelayed(() -> {
            if (generation != loginGeneration || activity.isDestroyed()) {
                return;
            }
            loginGame(activity, currentRoomUid, currentGameId, userId);
        }, 5000);
    }

    /**
     * The SDK is initialized again on every login attempt, including retries; isTest is true
     * whenever UriProvider reports a non-production server URL.
     */
    private void initSdk(Activity context, long gameId, final String code) {
        boolean isTest = !UriProvider.isProductUrl();
        LogUtil.d("----初始化环境 Test-->" + isTest);
        SudMGP.initSDK(context, appId, appKey, isTest, new ISudListenerInitSDK() {
            @Override
            public void onSuccess() {
                LogUtil.d("----初始化成功");
                // The code and game id from this attempt are passed on, so the check in loadGame
                // compares that gameId with whatever game is current by the time init finishes.
                loadGame(context, code, gameId);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.d("----初始化失败--" + errorCode + "---" + errorMsg);
                // SDK init failure uses the same five-second retry as a failed code request,
                // restarting from loginGame rather than from initSdk.
                delayLoadGame(context);
            }
        });
    }


    /**
     * Final preparation before loadMG. The listener is registered before loading so that callbacks
     * fired while the game loads reach this instance, and gameIsOpened is set to false until
     * onGameStarted sets it to true.
     */
    private void loadGame(Activity activity, String code, long gameId) {
        //第二次校验 对比缓存gameId 和 getcode的id 不一致就不用执行剩下的步骤
        if (activity.isDestroyed() || gameId != currentGameId) {
            return;
        }
        sudFSMMGDecorator.setSudFSMMGListener(this);
        //开启加载游戏背景图片
        SudMGP.getCfg().setShowLoadingGameBg(true);
        setGameMusic(true);
        gameIsOpened.setValue(false);
        loadGameViewSetData(activity, code, gameId);
    }

    /**
     * Compares the current game id with one fixed id, so the result follows currentGameId at the
     * time of the call; loginGame calls it only after storing the new id.
     */
    public boolean isLudoGame() {
        return currentGameId == 1468180338417074177L;
    }

    /**
     * Public entry that loads the game view directly; an empty code returns without a retry,
     * unlike a null result from loadMG. LiveData.setValue must be called on the main thread, so
     * callers are expected to run there.
     */
    public void loadGameViewSetData(Activity activity, String code, long gameId) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Only the language code is looked up, so regional variants of the same language all map
        // to the single tag listed for it.
        String deviceLanguage = SystemUtils.getLanguage();
        String language = languageMap.get(deviceLanguage);
        if (TextUtils.isEmpty(language)) {
            language = "en-US";
        }

        // User and room come from fields set by loginGame, while the code and game id come from
        // the parameters; sudFSMMGDecorator is the callback target for the game loaded here.
        ISudFSTAPP iSudFSTAPP = SudMGP.loadMG(activity, userId, currentRoomUid, code, gameId, language, sudFSMMGDecorator);
        if (iSudFSTAPP == null) {
            // A null app handle counts as a failure and restarts the whole login chain after five
            // seconds.
            delayLoadGame(activity);
            return;
        }
        // The decorator must hold the new handle before any notify call, because all later
        // app-to-game messages go through it.
        sudFSTAPPDecorator.setISudFSTAPP(iSudFSTAPP);
        gameView = iSudFSTAPP.getGameView();
        if (gameView != null) {
            // getId() is View.NO_ID (-1) for a view without an id, so this gives such a view a
            // generated positive id before observers attach it.
            if (gameView.getId() <= 0) {
                gameView.setId(View.generateViewId());
            }
            // Observers receive the view only when loadMG returned one; a null view leaves the
            // previous LiveData value in place.
            gameViewLiveData.setValue(gameView);
        }
    }

    /**
     * Listener method, also called directly by loginGame and onExpireCode. It first delegates to
     * the default handler, then posts the common request parameters plus userId and appId to the
     * login endpoint. A success result gives the code to listener.onSuccess; an HTTP error or an
     * unsuccessful result calls listener.onFailed and sets gameIsOpened to false.
     */
    @Override
    public void getCode(Activity activity, String userId, String appId, GameResultListener listener) {
        SudFSMMGDefaultHandler.getCode(this, activity, userId, appId, listener);
        // RequestParamsUtil supplies the base parameters shared by app requests, and the two keys
        // added here are written into that map.
        Map params = RequestParamsUtil.getRequestParams();
        params.put("userId", userId);
        params.put("appId", appId);
        OkHttpManager.getInstance().doPostRequest(UriProvider.sudGameLogin(), params, new OkHttpManager.MyCallBack<SudGameBean<GameLoginBean>>() {
            @Override
            public void onError(Exception e) {
                // The listener is told of the failure before logging, so a retry is already
                // scheduled even if building the log message were to throw.
                listener.onFailed();
                LogUtil.d("----" + (e == null ? "error!" : e.getMessage()));
                gameIsOpened.setValue(false);
            }

            @Override
            public void onResponse(SudGameBean<GameLoginBean> bean) {
                if (bean.isSuccess()) {
                    // Only the code field of the response data is used; the rest of GameLoginBean
                    // is ignored here.
                    String code = bean.getData().getCode();
                    listener.onSuccess(code);
                } else {
                    listener.onFailed();
                    gameIsOpened.setValue(false);
                }
            }
        });
    }


    //游戏设置参数
    public void configAreaForGame(int top, int bottom) {
        GameViewInfoModel.GameViewRectModel gameViewRectModel = new GameViewInfoModel.GameViewRectModel();
        // The local object is stored in the field before its values are set, so the field ends up
        // holding the filled-in rect, and each call replaces the previous one.
        this.gameViewRectModel = gameViewRectModel;
        gameViewRectModel.left = 0;
        gameViewRectModel.right = 0;
        gameViewRectModel.top = top;
        gameViewRectModel.bottom = bottom;
        // The same fixed set of flags is written on every call; callers cannot change the UI setup
        // here except by editing model directly.
        model.ui.ping.hide = true;
        model.ui.version.hide = true;
        model.ui.lobby_help_btn.hide = false;
        model.ui.level.hide = true;
        model.ui.game_help_btn.hide = true;
        model.ui.game_players.hide = true;
        model.ui.lobby_player_captain_icon.hide = false;
        model.ui.lobby_game_setting.hide = true;
        model.ui.lobby_player_kickout_icon.hide = false;
        model.ui.game_bg.hide = false;
        model.ui.lobby_setting_btn.hide = false;
        model.ui.game_setting_btn.hide = true;
        model.ui.game_selected_tips.hide = true;
        model.ui.game_managed_image.hide = true;
    }

    //游戏声音开关
    public void setGameMusic(boolean isOpen) {
        // Forwards to the game through sudFSTAPPDecorator, so it has an effect only once that
        // decorator holds a loaded game.
        sudFSTAPPDecorator.notifyAPPCommonOpenSound(isOpen);
    }

    //退出游戏
    public void actionExitGame() {
        // Leaves the game as a player but keeps the game loaded. It clears the listener-side state
        // and the LiveData, but unlike destroyMG it does not destroy the app-side game or cancel
        // queued login retries.
        sudFSTAPPDecorator.notifyAPPCommonSelfPlaying(false, null, null);
        clearGamePlayerState();
    }

    /***
     * 准备游戏
     */
    public void readyGameState() {
        // Marks the local user as ready; it only sends the message and does not wait for the
        // game's answer.
        sudFSTAPPDecorator.notifyAPPCommonSelfReady(true);
    }

    //加入游戏
    public void changeGameState() {
        sudFSTAPPDecorator.notifyAPPCommonSelfIn(true, 0, true, 1);
    }

    /**
     * The lifecycle methods mirror the host screen: pause, resume and stop pass straight to the
     * game, while onDestroy runs the full teardown in destroyMG.
     */
    public void onPause() {
        sudFSTAPPDecorator.pauseMG();
    }

    public void onResume() {
        sudFSTAPPDecorator.playMG();
    }

    public void onStop() {
        sudFSTAPPDecorator.stopMG();
    }

    public void onDestroy() {
        destroyMG();
    }

    /**
     * Does nothing while no game was ever requested (currentGameId <= 0). currentGameId itself is
     * not reset, so a second call repeats the teardown.
     */
    public void destroyMG() {
        if (currentGameId <= 0) {
            return;
        }
        // Bumped before any teardown so that a retry already queued by delayLoadGame sees a
        // different generation and returns.
        loginGeneration++;

        // Order matters: the game is told the user ended and is no longer playing while the app
        // handle still exists, then both decorators are destroyed, and the UI state is cleared
        // last.
        sudFSTAPPDecorator.notifyAPPCommonSelfEnd();
        sudFSTAPPDecorator.notifyAPPCommonSelfPlaying(false, null, null);
        sudFSTAPPDecorator.destroyMG();
        sudFSMMGDecorator.destroyMG();
        removeGameView();
    }

    /**
     * Clears the listener-side game state and resets the observable UI state; the app-side handle
     * in sudFSTAPPDecorator stays as it was.
     */
    public void clearGamePlayerState() {
        sudFSMMGDecorator.destroyMG();
        removeGameView();
    }


    /**
     * 游戏 回调
     */

    @Override
    public boolean onPlayerStateChange(ISudFSMStateHandle handle, String userID, String state, String data) {
        // The boolean from the default handler is returned unchanged to the SDK, and this class
        // adds nothing for generic player or game state messages.
        return SudFSMMGDefaultHandler.onPlayerStateChange(this, handle, userID, state, data);
    }

    @Override
    public boolean onGameStateChange(ISudFSMStateHandle handle, String state, String data) {
        return SudFSMMGDefaultHandler.onGameStateChange(this, handle, state, data);
    }

    /**
     * Called when the game reports that its login code has expired. A new code is fetched with a
     * null activity; on success the game gets the new code through updateCode and then a ret_code
     * 0 reply, and on failure a ret_code -1 reply. With an empty userId it returns without
     * replying on the handle.
     */
    @Override
    public void onExpireCode(ISudFSMStateHandle handle, String dataJson) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        getCode(null, userId, appId, new GameResultListener() {
            @Override
            public void onSuccess(String code) {
                MGStateResponse json = new MGStateResponse();
                json.ret_code = 0;
                // The new code is handed to the game before the success reply is sent on the
                // handle.
                sudFSTAPPDecorator.updateCode(code, null);
                handle.success(JsonParserUtil.toJson(json));
            }

            @Override
            public void onFailed() {
                MGStateResponse response = new MGStateResponse();
                response.ret_code = -1;
                handle.failure(JsonParserUtil.toJson(response));
            }
        });
    }

    @Override
    public void onGameLog(String logStr) {
        // Game log lines are only passed to the default handler.
        SudFSMMGDefaultHandler.onGameLog(this, logStr);
    }

    /**
     * Called when the game reports that it has started: sets gameIsOpened to true, notifies the
     * status listener and then turns the game's background music off.
     */
    @Override
    public void onGameStarted() {
        LogUtil.d("-----游戏已经开始");
        //游戏已经开始
        gameIsOpened.setValue(true);
        if (statusListener != null) {
            statusListener.gameState(true);
        }
        sudFSTAPPDecorator.notifyAPPCommonOpenBgMusic(false);
    }

    /**
     * Reverses onGameStarted for observers; unlike destroyMG it tears down nothing and does not
     * reset gameLoaded or the player LiveData.
     */
    @Override
    public void onGameDestroyed() {
        LogUtil.d("-----游戏已经销毁");
        gameIsOpened.setValue(false);
        if (statusListener != null) {
            statusListener.gameState(false);
        }
    }

    /**
     * Replies with the whole model serialized to JSON, as configAreaForGame last set it.
     */
    @Override
    public void onGetGameCfg(ISudFSMStateHandle handle, String value) {
        handle.success(JsonParserUtil.toJson(model));
    }

    /**
     * Resets every LiveData this class exposes to null or false; the gameView and
     * gameViewRectModel fields keep their values.
     */
    public void removeGameView() {
        gameViewLiveData.setValue(null);
        gameIsOpened.setValue(false);
        playerNum.setValue(null);
        changeSeatNotify.setValue(null);
        gameLoaded.setValue(false);
    }

    /**
     * Passing null removes the listener, because both notify points check for null.
     */
    public void setStatusListener(GameStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /***
     * 获取当前的房间未 游戏中的人数
     * @return
     */
    public int getGamePlayer() {
        // Reads the count kept by sudFSMMGDecorator, so it reflects only the player-in events that
        // decorator has recorded.
        return sudFSMMGDecorator.getPlayerInNumber();
    }

    /**
     * Answers the game's request for view size. If the view is already measured it replies at
     * once; if either dimension is still 0, for example a view attached but not yet laid out, it
     * waits for the next global layout, removes its own listener and replies with the measured
     * size. With no loaded view it returns without replying on the handle.
     */
    @Override
    public void onGetGameViewInfo(ISudFSMStateHandle handle, String value) {
        if (gameView == null) {
            return;
        }
        int measuredWidth = gameView.getMeasuredWidth();
        int measuredHeight = gameView.getMeasuredHeight();
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            gameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        // The observer is fetched again rather than reused, because a
                        // ViewTreeObserver can stop being alive; removing the listener keeps the
                        // reply to one per request.
                        ViewTreeObserver obs = gameView.getViewTreeObserver();
                        if (obs.isAlive()) {
                            obs.removeOnGlobalLayoutListener(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If removing the listener throws, the method returns without sending a
                        // reply for this request.
                        return;
                    }
                    // gameView is read when the layout callback runs, so the size sent is that of
                    // whichever view the field holds at that time.
                    int width = gameView.getMeasuredWidth();
                    int height = gameView.getMeasuredHeight();
                    notifyGameViewInfo(handle, width, height);
                }
            });
        } else {
            notifyGameViewInfo(handle, measuredWidth, measuredHeight);
        }
    }

    /**
     * Builds the success reply from the measured size plus the rect from configAreaForGame;
     * without that rect, view_game_rect stays as GameViewInfoModel created it.
     */
    private void notifyGameViewInfo(ISudFSMStateHandle handle, int width, int height) {
        GameViewInfoModel gameViewInfoModel = new GameViewInfoModel();
        gameViewInfoModel.ret_code = 0;
        gameViewInfoModel.view_size.width = width;
        gameViewInfoModel.view_size.height = height;
        if (gameViewRectModel != null) {
            gameViewInfoModel.view_game_rect = gameViewRectModel;
        }
        // The reply is sent as JSON through the handle the game supplied.
        handle.success(JsonParserUtil.toJson(gameViewInfoModel));
    }

    /***
     * 代表游戏是否在开局后
     * @return true 游戏开局后
     * false 代表游戏还未开局
     */
    public boolean playerIsGaming() {
        Map<String, SudMGPMGState.MGCommonPlayerPlaying> playerPlayingMap = sudFSMMGDecorator.getSudFSMMGCache().getPlayerPlayingMap();
        for (Map.Entry<String, SudMGPMGState.MGCommonPlayerPlaying> stringMGCommonPlayerPlayingEntry : playerPlayingMap.entrySet()) {
            if (stringMGCommonPlayerPlayingEntry.getValue().isPlaying) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onGameMGCommonSelfClickReadyBtn(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfClickReadyBtn mgCommonSelfClickReadyBtn) {
        // Ready, join and start button clicks from the game are passed to the default handler and
        // change no state here.
        SudFSMMGDefaultHandler.onGameMGCommonSelfClickReadyBtn(this, handle, mgCommonSelfClickReadyBtn);
    }

    @Override
    public void onGameMGCommonSelfClickCancelReadyBtn(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfClickCancelReadyBtn mgCommonSelfClickCancelReadyBtn) {
        SudFSMMGDefaultHandler.onGameMGCommonSelfClickCancelReadyBtn(this, handle, mgCommonSelfClickCancelReadyBtn);
    }

    @Override
    public void onPlayerMGCommonPlayerReady(ISudFSMStateHandle handle, String userId, SudMGPMGState.MGCommonPlayerReady mgCommonPlayerReady) {
        SudFSMMGDefaultHandler.onPlayerMGCommonPlayerReady(this, handle, userId, mgCommonPlayerReady);
    }


    @Override
    public void onPlayerMGCommonPlayerIn(ISudFSMStateHandle handle, String userId, SudMGPMGState.MGCommonPlayerIn mgCommonPlayerIn) {
        // The default handler runs first. A non-null event is then posted to playerNum only while
        // a game id is set, and the handle is answered with success in every case.
        SudFSMMGDefaultHandler.onPlayerMGCommonPlayerIn(this, handle, userId, mgCommonPlayerIn);
        if (mgCommonPlayerIn != null && currentGameId > 0) {
            // Keeps the in/out flag, user and seat index so that observers can update seats
            // without querying the cache.
            PlayInOrOutInfo info = new PlayInOrOutInfo(mgCommonPlayerIn.isIn, userId, mgCommonPlayerIn.seatIndex);
            playerNum.setValue(info);
            LogUtil.d("------状态-" + mgCommonPlayerIn.isIn + "----" + mgCommonPlayerIn.seatIndex);
        }
        ISudFSMStateHandleUtils.handleSuccess(handle);
    }

    @Override
    public void onPlayerMGCommonPlayerOnline(ISudFSMStateHandle handle, String userId, SudMGPMGState.MGCommonPlayerOnline mgCommonPlayerOnline) {
        SudFSMMGDefaultHandler.onPlayerMGCommonPlayerOnline(this, handle, userId, mgCommonPlayerOnline);
    }

    @Override
    public void onPlayerMGCommonPlayerChangeSeat(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGCommonPlayerChangeSeat mgCommonPlayerChangeSeat) {
        // Non-null seat changes are also posted to changeSeatNotify after the default handler has
        // run.
        SudFSMMGDefaultHandler.onPlayerMGCommonPlayerChangeSeat(this, iSudFSMStateHandle, userId, mgCommonPlayerChangeSeat);
        if (mgCommonPlayerChangeSeat != null) {
            LogUtil.d("------状态 换位前-" + mgCommonPlayerChangeSeat.preSeatIndex + "---换位后-" + mgCommonPlayerChangeSeat.currentSeatIndex);
            changeSeatNotify.setValue(mgCommonPlayerChangeSeat);
        }
    }

    @Override
    public void onPlayerMGCommonSelfDieStatus(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGCommonSelfDieStatus mgCommonSelfDieStatus) {
        SudFSMMGDefaultHandler.onPlayerMGCommonSelfDieStatus(this, iSudFSMStateHandle, userId, mgCommonSelfDieStatus);
    }

    /**
     * Baseball and custom rocket events, like the other game-specific callbacks below, go
     * unchanged to SudFSMMGDefaultHandler with this instance, so any reply on the handle is made
     * there.
     */
    @Override
    public void onGameMGBaseballPrepareFinish(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGBaseballPrepareFinish mgBaseballPrepareFinish) {
        SudFSMMGDefaultHandler.onGameMGBaseballPrepareFinish(this, iSudFSMStateHandle, mgBaseballPrepareFinish);
    }

    @Override
    public void onGameMGCustomRocketPrepareFinish(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketPrepareFinish mgCustomRocketPrepareFinish) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketPrepareFinish(this, iSudFSMStateHandle, mgCustomRocketPrepareFinish);
    }

    @Override
    public void onGameMGCommonGameBgMusicState(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameBgMusicState mgCommonGameBgMusicState) {
        // Background music and sound state reported by the game are only passed on; the app's own
        // sound setting is changed through setGameMusic.
        SudFSMMGDefaultHandler.onGameMGCommonGameBgMusicState(this, iSudFSMStateHandle, mgCommonGameBgMusicState);
    }

    @Override
    public void onGameMGCommonGameSoundState(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameSoundState mgCommonGameSoundState) {
        SudFSMMGDefaultHandler.onGameMGCommonGameSoundState(this, iSudFSMStateHandle, mgCommonGameSoundState);
    }

    @Override
    public void onGameMGCommonSelfMicrophone(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonSelfMicrophone mgCommonSelfMicrophone) {
        SudFSMMGDefaultHandler.onGameMGCommonSelfMicrophone(this, iSudFSMStateHandle, mgCommonSelfMicrophone);
    }

    @Override
    public void onGameMGCommonSelfHeadphone(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonSelfHeadphone mgCommonSelfHeadphone) {
        SudFSMMGDefaultHandler.onGameMGCommonSelfHeadphone(this, iSudFSMStateHandle, mgCommonSelfHeadphone);
    }

    @Override
    public void onGameMGCommonAPPCommonSelfXResp(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonAPPCommonSelfXResp mgCommonAPPCommonSelfXResp) {
        SudFSMMGDefaultHandler.onGameMGCommonAPPCommonSelfXResp(this, iSudFSMStateHandle, mgCommonAPPCommonSelfXResp);
    }

    @Override
    public void onGameMGCommonSelfClickStartBtn(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonSelfClickStartBtn mgCommonSelfClickStartBtn) {
        SudFSMMGDefaultHandler.onGameMGCommonSelfClickStartBtn(this, iSudFSMStateHandle, mgCommonSelfClickStartBtn);
    }

    @Override
    public void onGameMGCommonGameCreateOrder(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameCreateOrder mgCommonGameCreateOrder) {
        // Order, score and settlement events are passed on without any local bookkeeping.
        SudFSMMGDefaultHandler.onGameMGCommonGameCreateOrder(this, iSudFSMStateHandle, mgCommonGameCreateOrder);
    }

    @Override
    public void onGameMGCommonGameSetScore(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameSetScore mgCommonGameSetScore) {
        SudFSMMGDefaultHandler.onGameMGCommonGameSetScore(this, iSudFSMStateHandle, mgCommonGameSetScore);
    }

    @Override
    public void onGameMGCommonGameGetScore(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameGetScore mgCommonGameGetScore) {
        SudFSMMGDefaultHandler.onGameMGCommonGameGetScore(this, iSudFSMStateHandle, mgCommonGameGetScore);
    }

    @Override
    public void onGameMGCommonGameAddAIPlayers(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameAddAIPlayers mgCommonGameAddAIPlayers) {
        // Mirrors addAIPlayers: the game's response to an add-AI request is handled by the default
        // handler.
        SudFSMMGDefaultHandler.onGameMGCommonGameAddAIPlayers(this, iSudFSMStateHandle, mgCommonGameAddAIPlayers);
    }

    @Override
    public void onGameMGCommonGameSettle(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameSettle mgCommonGameSettle) {
        SudFSMMGDefaultHandler.onGameMGCommonGameSettle(this, iSudFSMStateHandle, mgCommonGameSettle);
    }

    @Override
    public void onGameMGCommonSelfClickGameSettleAgainBtn(ISudFSMStateHandle handle, SudMGPMGState.MGCommonSelfClickGameSettleAgainBtn mgCommonSelfClickGameSettleAgainBtn) {
        SudFSMMGDefaultHandler.onGameMGCommonSelfClickGameSettleAgainBtn(this, handle, mgCommonSelfClickGameSettleAgainBtn);
    }

    @Override
    public void onGameMGCommonSelfClickGameSettleCloseBtn(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonSelfClickGameSettleCloseBtn mgCommonSelfClickGameSettleCloseBtn) {
        SudFSMMGDefaultHandler.onGameMGCommonSelfClickGameSettleCloseBtn(this, iSudFSMStateHandle, mgCommonSelfClickGameSettleCloseBtn);
    }

    @Override
    public void onGameMGCustomRocketBuyComponent(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketBuyComponent mgCustomRocketBuyComponent) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketBuyComponent(this, iSudFSMStateHandle, mgCustomRocketBuyComponent);
    }

    @Override
    public void onGameMGCustomRocketComponentList(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketComponentList mgCustomRocketComponentList) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketComponentList(this, iSudFSMStateHandle, mgCustomRocketComponentList);
    }

    @Override
    public void onGameMGCustomRocketReplaceComponent(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketReplaceComponent mgCustomRocketReplaceComponent) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketReplaceComponent(this, iSudFSMStateHandle, mgCustomRocketReplaceComponent);
    }

    @Override
    public void onGameMGCustomRocketCreateModel(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketCreateModel mgCustomRocketCreateModel) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketCreateModel(this, iSudFSMStateHandle, mgCustomRocketCreateModel);
    }

    @Override
    public void onGameMGCustomRocketVerifySign(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketVerifySign mgCustomRocketVerifySign) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketVerifySign(this, iSudFSMStateHandle, mgCustomRocketVerifySign);
    }

    @Override
    public void onGameMGCustomRocketUploadModelIcon(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketUploadModelIcon mgCustomRocketUploadModelIcon) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketUploadModelIcon(this, iSudFSMStateHandle, mgCustomRocketUploadModelIcon);
    }

    @Override
    public void onGameMGCustomRocketModelList(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketModelList mgCustomRocketModelList) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketModelList(this, iSudFSMStateHandle, mgCustomRocketModelList);
    }

    @Override
    public void onGameMGCustomRocketUserRecordList(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketUserRecordList mgCustomRocketUserRecordList) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketUserRecordList(this, iSudFSMStateHandle, mgCustomRocketUserRecordList);
    }

    @Override
    public void onGameMGCustomRocketRoomRecordList(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketRoomRecordList mgCustomRocketRoomRecordList) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketRoomRecordList(this, iSudFSMStateHandle, mgCustomRocketRoomRecordList);
    }

    @Override
    public void onGameMGCommonKeyWordToHit(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonKeyWordToHit mgCommonKeyWordToHit) {
        // Keyword, public message and disco events are passed to the default handler alone.
        SudFSMMGDefaultHandler.onGameMGCommonKeyWordToHit(this, iSudFSMStateHandle, mgCommonKeyWordToHit);
    }

    @Override
    public void onGameMGCommonPublicMessage(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonPublicMessage mgCommonPublicMessage) {
        SudFSMMGDefaultHandler.onGameMGCommonPublicMessage(this, iSudFSMStateHandle, mgCommonPublicMessage);
    }

    @Override
    public void onGameMGCommonGameDiscoAction(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameDiscoAction mgCommonGameDiscoAction) {
        SudFSMMGDefaultHandler.onGameMGCommonGameDiscoAction(this, iSudFSMStateHandle, mgCommonGameDiscoAction);
    }

    @Override
    public void onGameMGCommonGameDiscoActionEnd(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameDiscoActionEnd mgCommonGameDiscoActionEnd) {
        SudFSMMGDefaultHandler.onGameMGCommonGameDiscoActionEnd(this, iSudFSMStateHandle, mgCommonGameDiscoActionEnd);
    }

    @Override
    public void onGameMGCommonPlayerRoleId(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonPlayerRoleId mgCommonPlayerRoleId) {
        SudFSMMGDefaultHandler.onGameMGCommonPlayerRoleId(this, iSudFSMStateHandle, mgCommonPlayerRoleId);
    }

    @Override
    public void onGameMGCommonSelfClickShareBtn(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonSelfClickShareBtn mgCommonSelfClickShareBtn) {
        SudFSMMGDefaultHandler.onGameMGCommonSelfClickShareBtn(this, iSudFSMStateHandle, mgCommonSelfClickShareBtn);
    }

    @Override
    public void onGameMGCommonGameSoundList(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameSoundList mgCommonGameSoundList) {
        SudFSMMGDefaultHandler.onGameMGCommonGameSoundList(this, iSudFSMStateHandle, mgCommonGameSoundList);
    }

    @Override
    public void onGameMGCommonGameSound(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameSound mgCommonGameSound) {
        SudFSMMGDefaultHandler.onGameMGCommonGameSound(this, iSudFSMStateHandle, mgCommonGameSound);
    }

    @Override
    public void onGameMGCommonGameASR(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameASR mgCommonGameASR) {
        SudFSMMGDefaultHandler.onGameMGCommonGameASR(this, iSudFSMStateHandle, mgCommonGameASR);
    }

    @Override
    public void onGameMGCommonGameNetworkState(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameNetworkState mgCommonGameNetworkState) {
        // Network and game state events are not turned into LiveData here; observers use
        // gameIsOpened and gameLoaded instead.
        SudFSMMGDefaultHandler.onGameMGCommonGameNetworkState(this, iSudFSMStateHandle, mgCommonGameNetworkState);
    }

    @Override
    public void onGameMGCommonGameState(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonGameState mgCommonGameState) {
        SudFSMMGDefaultHandler.onGameMGCommonGameState(this, iSudFSMStateHandle, mgCommonGameState);
    }

    @Override
    public void onGameMGCommonSelfClickCancelJoinBtn(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonSelfClickCancelJoinBtn mgCommonSelfClickCancelJoinBtn) {
        SudFSMMGDefaultHandler.onGameMGCommonSelfClickCancelJoinBtn(this, iSudFSMStateHandle, mgCommonSelfClickCancelJoinBtn);
    }

    @Override
    public void onGameMGCommonSelfClickJoinBtn(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCommonSelfClickJoinBtn mgCommonSelfClickJoinBtn) {
        SudFSMMGDefaultHandler.onGameMGCommonSelfClickJoinBtn(this, iSudFSMStateHandle, mgCommonSelfClickJoinBtn);
    }

    @Override
    public void onPlayerMGCommonGameCountdownTime(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGCommonGameCountdownTime mgCommonGameCountdownTime) {
        // Per-player turn, selection and scoring events below are passed to the default handler
        // with the player's user id.
        SudFSMMGDefaultHandler.onPlayerMGCommonGameCountdownTime(this, iSudFSMStateHandle, userId, mgCommonGameCountdownTime);
    }

    @Override
    public void onPlayerMGCommonSelfSelectStatus(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGCommonSelfSelectStatus mgCommonSelfSelectStatus) {
        SudFSMMGDefaultHandler.onPlayerMGCommonSelfSelectStatus(this, iSudFSMStateHandle, userId, mgCommonSelfSelectStatus);
    }

    @Override
    public void onPlayerMGDGScore(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGDGScore mgdgScore) {
        SudFSMMGDefaultHandler.onPlayerMGDGScore(this, iSudFSMStateHandle, userId, mgdgScore);
    }

    @Override
    public void onPlayerMGDGPainting(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGDGPainting mgdgPainting) {
        SudFSMMGDefaultHandler.onPlayerMGDGPainting(this, iSudFSMStateHandle, userId, mgdgPainting);
    }

    @Override
    public void onPlayerMGCommonSelfTurnStatus(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGCommonSelfTurnStatus mgCommonSelfTurnStatus) {
        SudFSMMGDefaultHandler.onPlayerMGCommonSelfTurnStatus(this, iSudFSMStateHandle, userId, mgCommonSelfTurnStatus);
    }

    @Override
    public void onPlayerMGDGSelecting(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGDGSelecting mgdgSelecting) {
        SudFSMMGDefaultHandler.onPlayerMGDGSelecting(this, iSudFSMStateHandle, userId, mgdgSelecting);
    }

    @Override
    public void onPlayerMGDGTotalscore(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGDGTotalscore mgdgTotalscore) {
        SudFSMMGDefaultHandler.onPlayerMGDGTotalscore(this, iSudFSMStateHandle, userId, mgdgTotalscore);
    }

    @Override
    public void onPlayerMGCommonPlayerPlaying(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGCommonPlayerPlaying mgCommonPlayerPlaying) {
        // Playing state is recorded by the decorator's cache that playerIsGaming scans; this
        // method itself stores nothing.
        SudFSMMGDefaultHandler.onPlayerMGCommonPlayerPlaying(this, iSudFSMStateHandle, userId, mgCommonPlayerPlaying);
    }

    @Override
    public void onPlayerMGCommonSelfObStatus(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGCommonSelfObStatus mgCommonSelfObStatus) {
        SudFSMMGDefaultHandler.onPlayerMGCommonSelfObStatus(this, iSudFSMStateHandle, userId, mgCommonSelfObStatus);
    }

    @Override
    public void onPlayerMGDGErroranswer(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGDGErroranswer mgdgErroranswer) {
        SudFSMMGDefaultHandler.onPlayerMGDGErroranswer(this, iSudFSMStateHandle, userId, mgdgErroranswer);
    }

    @Override
    public void onPlayerMGCommonPlayerCaptain(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGCommonPlayerCaptain mgCommonPlayerCaptain) {
        SudFSMMGDefaultHandler.onPlayerMGCommonPlayerCaptain(this, iSudFSMStateHandle, userId, mgCommonPlayerCaptain);
    }

    @Override
    public void onPlayerMGCommonSelfClickGamePlayerIcon(ISudFSMStateHandle iSudFSMStateHandle, String userId, SudMGPMGState.MGCommonSelfClickGamePlayerIcon mgCommonSelfClickGamePlayerIcon) {
        SudFSMMGDefaultHandler.onPlayerMGCommonSelfClickGamePlayerIcon(this, iSudFSMStateHandle, userId, mgCommonSelfClickGamePlayerIcon);
    }

    @Override
    public void onGameLoadingProgress(int stage, int retCode, int progress) {
        // gameLoaded is true only when progress is exactly 100; any other value, for example 99 or
        // a later report below 100, sets it back to false.
        SudFSMMGDefaultHandler.onGameLoadingProgress(this, stage, retCode, progress);
        gameLoaded.setValue(progress == 100);
    }

    @Override
    public void onGameMGBaseballRanking(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGBaseballRanking mgBaseballRanking) {
        // The remaining baseball and rocket scene, click-area and effect callbacks are passed on
        // unchanged, like those above.
        SudFSMMGDefaultHandler.onGameMGBaseballRanking(this, iSudFSMStateHandle, mgBaseballRanking);
    }

    @Override
    public void onGameMGBaseballHideGameScene(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGBaseballHideGameScene mgBaseballHideGameScene) {
        SudFSMMGDefaultHandler.onGameMGBaseballHideGameScene(this, iSudFSMStateHandle, mgBaseballHideGameScene);
    }

    @Override
    public void onGameMGBaseballShowGameScene(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGBaseballShowGameScene mgBaseballShowGameScene) {
        SudFSMMGDefaultHandler.onGameMGBaseballShowGameScene(this, iSudFSMStateHandle, mgBaseballShowGameScene);
    }

    @Override
    public void onGameMGBaseballSetClickRect(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGBaseballSetClickRect mgBaseballSetClickRect) {
        SudFSMMGDefaultHandler.onGameMGBaseballSetClickRect(this, iSudFSMStateHandle, mgBaseballSetClickRect);
    }

    @Override
    public void onGameMGBaseballMyRanking(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGBaseballMyRanking mgBaseballMyRanking) {
        SudFSMMGDefaultHandler.onGameMGBaseballMyRanking(this, iSudFSMStateHandle, mgBaseballMyRanking);
    }

    @Override
    public void onGameMGBaseballTextConfig(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGBaseballTextConfig mgBaseballTextConfig) {
        SudFSMMGDefaultHandler.onGameMGBaseballTextConfig(this, iSudFSMStateHandle, mgBaseballTextConfig);
    }

    @Override
    public void onGameMGBaseballRangeInfo(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGBaseballRangeInfo mgBaseballRangeInfo) {
        SudFSMMGDefaultHandler.onGameMGBaseballRangeInfo(this, iSudFSMStateHandle, mgBaseballRangeInfo);
    }

    @Override
    public void onGameMGCustomRocketShowGameScene(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketShowGameScene mgCustomRocketShowGameScene) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketShowGameScene(this, iSudFSMStateHandle, mgCustomRocketShowGameScene);
    }

    @Override
    public void onGameMGCustomRocketHideGameScene(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketHideGameScene mgCustomRocketHideGameScene) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketHideGameScene(this, iSudFSMStateHandle, mgCustomRocketHideGameScene);
    }

    @Override
    public void onGameMGCustomRocketUserInfo(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketUserInfo mgCustomRocketUserInfo) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketUserInfo(this, iSudFSMStateHandle, mgCustomRocketUserInfo);
    }

    @Override
    public void onGameMGCustomRocketConfig(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketConfig mgCustomRocketConfig) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketConfig(this, iSudFSMStateHandle, mgCustomRocketConfig);
    }

    @Override
    public void onGameMGCustomRocketSetClickRect(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketSetClickRect mgCustomRocketSetClickRect) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketSetClickRect(this, iSudFSMStateHandle, mgCustomRocketSetClickRect);
    }

    @Override
    public void onGameMGCustomRocketDynamicFirePrice(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketDynamicFirePrice mgCustomRocketDynamicFirePrice) {
        // Price, fly and effect events for the custom rocket game are passed to the default
        // handler and do not touch the LiveData here.
        SudFSMMGDefaultHandler.onGameMGCustomRocketDynamicFirePrice(this, iSudFSMStateHandle, mgCustomRocketDynamicFirePrice);
    }

    @Override
    public void onGameMGCustomRocketFlyClick(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketFlyClick mgCustomRocketFlyClick) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketFlyClick(this, iSudFSMStateHandle, mgCustomRocketFlyClick);
    }

    @Override
    public void onGameMGCustomRocketFlyEnd(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketFlyEnd mgCustomRocketFlyEnd) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketFlyEnd(this, iSudFSMStateHandle, mgCustomRocketFlyEnd);
    }

    @Override
    public void onGameMGCustomRocketPlayEffectStart(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketPlayEffectStart mgCustomRocketPlayEffectStart) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketPlayEffectStart(this, iSudFSMStateHandle, mgCustomRocketPlayEffectStart);
    }

    @Override
    public void onGameMGCustomRocketPlayEffectFinish(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketPlayEffectFinish mgCustomRocketPlayEffectFinish) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketPlayEffectFinish(this, iSudFSMStateHandle, mgCustomRocketPlayEffectFinish);
    }

    @Override
    public void onGameMGCustomRocketOrderRecordList(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketOrderRecordList mgCustomRocketOrderRecordList) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketOrderRecordList(this, iSudFSMStateHandle, mgCustomRocketOrderRecordList);
    }

    @Override
    public void onGameMGCustomRocketClickLockComponent(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketClickLockComponent mgCustomRocketClickLockComponent) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketClickLockComponent(this, iSudFSMStateHandle, mgCustomRocketClickLockComponent);
    }

    @Override
    public void onGameMGCustomRocketSetDefaultModel(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketSetDefaultModel mgCustomRocketSetDefaultModel) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketSetDefaultModel(this, iSudFSMStateHandle, mgCustomRocketSetDefaultModel);
    }

    @Override
    public void onGameMGCustomRocketFireModel(ISudFSMStateHandle iSudFSMStateHandle, SudMGPMGState.MGCustomRocketFireModel mgCustomRocketFireModel) {
        SudFSMMGDefaultHandler.onGameMGCustomRocketFireModel(this, iSudFSMStateHandle, mgCustomRocketFireModel);
    }

    /**
     * 添加 ai到房间 默认添加后加入游戏
     *
     * @param players 用户列表
     */
    public void addAIPlayers(List<UserInfo> players) {
        // Same as the two-argument form with isJoin true.
        addAIPlayers(players, true);
    }

    /**
     * 添加 ai到房间
     *
     * @param players 用户列表
     * @param isJoin  是否 默认添加进游戏
     */
    public void addAIPlayers(List<UserInfo> players, boolean isJoin) {
        // The first lambda converts the list and the second sends the result, so the game gets one
        // message with every converted player. Null entries are skipped, and an empty list still
        // sends an empty message.
        handler.postAsync(() -> {
                    //列表数据转换
                    List<SudMGPAPPState.AIPlayers> aiPlayers = new ArrayList<>();
                    for (UserInfo player : players) {
                        if (player == null) {
                            continue;
                        }

                        SudMGPAPPState.AIPlayers ai = new SudMGPAPPState.AIPlayers();
                        ai.userId = ObjUtils.parseString(player.getUid());
                        ai.name = player.getNick();
                        ai.avatar = player.getAvatar();
                        // Only gender 1 becomes "male"; every other value, including 0 or unknown,
                        // becomes "female".
                        ai.gender = player.getGender() == 1 ? "male" : "female";
                        aiPlayers.add(ai);
                    }
                    return aiPlayers;
                },
                aiPlayers -> sudFSTAPPDecorator.notifyAPPCommonGameAddAIPlayers(aiPlayers, isJoin ? 1 : 0));
    }
}
