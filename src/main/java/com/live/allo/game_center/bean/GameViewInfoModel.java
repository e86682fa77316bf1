package com.live.allo.game_center.bean;

/**
 * The app's answer when a game asks where it may draw: the size of its view, and the margins
 * (view_game_rect) the game keeps clear of the room's own controls.
 */
public class GameViewInfoModel {
    public int ret_code;
    public GameViewSizeModel view_size = new GameViewSizeModel();
    public GameViewRectModel view_game_rect;

    public static class GameViewSizeModel {
        public int width;
        public int height;
    }

    public static class GameViewRectModel {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
