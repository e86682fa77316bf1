// Stand-in for the SUD mini-game SDK (tech.sud.mgp) core.SudMGP: the SDK's entry points. The stand-in has no game
// service, no game engine and no native code: initSDK keeps the app's settings, getMGList reports the games the
// stand-in has (none), and loadMG gives a game handle with a plain view that runs the game's start-up exchange with
// the app (it asks for its view info and config through ISudFSMMG and starts once the app has answered both), keeps
// its lifecycle state and the states the app sends it, and reports its end.
package tech.sud.mgp.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class SudMGP {
    private static final int ERR_INVALID_ARGUMENT = -1;
    private static final int ERR_NOT_INITIALIZED = -2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final SudCfg CFG = new SudCfg();
    private static boolean initialized;
    private static String appId;
    private static boolean testEnv;
    private static Game current;

    public static SudCfg getCfg() {
        return CFG;
    }

    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv,
                               ISudListenerInitSDK listener) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            MAIN.post(() -> {
                if (listener != null) listener.onFailure(ERR_INVALID_ARGUMENT, "initSDK needs a context, app id and key");
            });
            return;
        }
        SudMGP.appId = appId;
        testEnv = isTestEnv;
        initialized = true;
        MAIN.post(() -> {
            if (listener != null) listener.onSuccess();
        });
    }

    /** Ends the game that is loaded, if any, and forgets the settings. */
    public static void uninitSDK(ISudListenerUninitSDK listener) {
        if (current != null) current.destroyMG();
        initialized = false;
        MAIN.post(() -> {
            if (listener != null) listener.onSuccess();
        });
    }

    /** Reports the games on offer: the stand-in has none, so the list is empty. */
    public static void getMGList(ISudListenerGetMGList listener) {
        final boolean ok = initialized;
        MAIN.post(() -> {
            if (listener == null) return;
            if (ok) listener.onSuccess("{\"ret_code\":0,\"ret_msg\":\"success\",\"data\":{\"mg_info_list\":[]}}");
            else listener.onFailure(ERR_NOT_INITIALIZED, "initSDK has not succeeded");
        });
    }

    /** Loads a game into a new handle (the one loaded before ends); null before initSDK has succeeded. */
    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long mgId,
                                    String language, ISudFSMMG fsmMG) {
        if (!initialized || activity == null || fsmMG == null) return null;
        if (current != null) current.destroyMG();
        current = new Game(activity, code, mgId, fsmMG);
        current.load();
        return current;
    }

    private static final class Game implements ISudFSTAPP {
        private final ISudFSMMG fsmMG;
        private final View view;
        private final long mgId;
        private String code;
        private boolean viewInfoAnswered;
        private boolean cfgAnswered;
        private boolean started;
        private boolean running;
        private boolean destroyed;
        private final Map<String, String> appStates = new HashMap<>();

        Game(Activity activity, String code, long mgId, ISudFSMMG fsmMG) {
            this.fsmMG = fsmMG;
            this.code = code;
            this.mgId = mgId;
            this.view = new FrameLayout(activity);
        }

        void load() {
            MAIN.post(() -> {
                if (destroyed) return;
                fsmMG.onGameLoadingProgress(1, 0, 0);
                fsmMG.onGetGameViewInfo(new Answer(true), "{}");
                fsmMG.onGetGameCfg(new Answer(false), "{}");
            });
        }

        /** The app's answer to one of the game's start-up requests. */
        private final class Answer implements ISudFSMStateHandle {
            private final boolean viewInfo;

            Answer(boolean viewInfo) {
                this.viewInfo = viewInfo;
            }

            @Override
            public void success(String dataJson) {
                if (viewInfo) viewInfoAnswered = true;
                else cfgAnswered = true;
                startIfReady();
            }

            @Override
            public void failure(String dataJson) {
                if (!destroyed) fsmMG.onGameLog("start-up request failed: " + dataJson);
            }
        }

        private void startIfReady() {
            if (destroyed || started || !viewInfoAnswered || !cfgAnswered) return;
            started = true;
            running = true;
            MAIN.post(() -> {
                if (destroyed) return;
                fsmMG.onGameLoadingProgress(3, 0, 100);
                fsmMG.onGameStarted();
            });
        }

        @Override
        public View getGameView() {
            return view;
        }

        @Override
        public boolean startMG() {
            return !destroyed;
        }

        @Override
        public boolean playMG() {
            if (destroyed) return false;
            running = started;
            return true;
        }

        @Override
        public boolean pauseMG() {
            if (destroyed) return false;
            running = false;
            return true;
        }

        @Override
        public boolean stopMG() {
            if (destroyed) return false;
            running = false;
            return true;
        }

        @Override
        public boolean destroyMG() {
            if (destroyed) return false;
            destroyed = true;
            running = false;
            if (current == this) current = null;
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            MAIN.post(fsmMG::onGameDestroyed);
            return true;
        }

        @Override
        public void updateCode(String newCode, ISudListenerNotifyStateChange listener) {
            if (!destroyed && !TextUtils.isEmpty(newCode)) code = newCode;
            answer(listener, !destroyed && !TextUtils.isEmpty(newCode));
        }

        @Override
        public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            boolean ok = !destroyed && !TextUtils.isEmpty(state);
            if (ok) appStates.put(state, dataJson);
            answer(listener, ok);
        }

        private void answer(ISudListenerNotifyStateChange listener, boolean ok) {
            if (listener == null) return;
            MAIN.post(() -> {
                if (ok) listener.onSuccess("{}");
                else listener.onFailure(ERR_INVALID_ARGUMENT, destroyed ? "the game has ended" : "empty value");
            });
        }
    }
}
