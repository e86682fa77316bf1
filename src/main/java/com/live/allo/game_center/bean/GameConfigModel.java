/*
 * Holds a tree of hide flags, one HideConfig per game control. Every node is created up front, so
 * a caller can set any flag without null checks. Because hide is a primitive that defaults to
 * false, a new model hides nothing until flags are set.
 */
package com.live.allo.game_center.bean;

/**
 * The configuration the app gives a game when it asks (onGetGameCfg): which of the game's own
 * controls it hides.
 */
public class GameConfigModel {
    /**
     * Created with the model, so ui and every field under it are non-null from the start.
     */
    public GameUi ui = new GameUi();

    public static class GameUi {
        public HideConfig game_bg = new HideConfig();
        public HideConfig game_help_btn = new HideConfig();
        public HideConfig game_managed_image = new HideConfig();
        public HideConfig game_players = new HideConfig();
        public HideConfig game_selected_tips = new HideConfig();
        public HideConfig game_setting_btn = new HideConfig();
        public HideConfig level = new HideConfig();
        public HideConfig lobby_game_setting = new HideConfig();
        public HideConfig lobby_help_btn = new HideConfig();
        public HideConfig lobby_player_captain_icon = new HideConfig();
        public HideConfig lobby_player_kickout_icon = new HideConfig();
        public HideConfig lobby_setting_btn = new HideConfig();
        public HideConfig ping = new HideConfig();
        public HideConfig version = new HideConfig();
    }

    public static class HideConfig {
        /**
         * Defaults to false, so the control stays visible unless this flag is set to true.
         */
        public boolean hide;
    }
}
