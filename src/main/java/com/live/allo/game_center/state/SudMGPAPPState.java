package com.live.allo.game_center.state;

import java.util.List;

/**
 * The states the app sends a game (ISudFSTAPP.notifyStateChange), one class each for the JSON data.
 * The state name is the class name in lower case with underscores between the words, as for
 * SudMGPMGState: APPCommonSelfIn is "app_common_self_in".
 */
public final class SudMGPAPPState {

    private SudMGPAPPState() {
    }

    public static String stateName(Class<?> state) {
        return SudMGPMGState.stateName(state);
    }

    /** The user joins (isIn) or leaves the game, at a seat or a random one, in a team. */
    public static class APPCommonSelfIn {
        public boolean isIn;
        public int seatIndex;
        public boolean isSeatRandom;
        public int teamId;
    }

    public static class APPCommonSelfReady {
        public boolean isReady;
    }

    /** The user's round starts or ends; the report key and extras are handed back with the result. */
    public static class APPCommonSelfPlaying {
        public boolean isPlaying;
        public String reportGameInfoExtras;
        public String reportGameInfoKey;
    }

    /** The user ends the round for everyone. */
    public static class APPCommonSelfEnd {
    }

    public static class APPCommonOpenSound {
        public boolean isOpen;
    }

    public static class APPCommonOpenBgMusic {
        public boolean isOpen;
    }

    /** Robot players for the game; isReady 1 lets them join at once. */
    public static class APPCommonGameAddAIPlayers {
        public List<AIPlayers> aiPlayers;
        public int isReady;
    }

    public static class AIPlayers {
        public String userId;
        public String avatar;
        public String name;
        public String gender;
    }
}
