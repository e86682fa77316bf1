package com.live.allo.game_center.state;

/**
 * The app's answer to a state the game sent (the JSON given to the state's handle).
 */
public class MGStateResponse {
    public static final int SUCCESS = 0;

    public int ret_code;
    public String ret_msg;
}
