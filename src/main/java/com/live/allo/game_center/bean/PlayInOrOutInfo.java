/*
 * Carries a user id, a seat index and a playIn flag, all set together by the constructor and
 * changeable later through setters.
 */
package com.live.allo.game_center.bean;

public class PlayInOrOutInfo {

    boolean playIn;

    String userId;

    int seatIndex;

    /**
     * Nothing is validated, so a negative seatIndex or a null userId is stored as given.
     */
    public PlayInOrOutInfo(boolean playIn, String userId, int seatIndex){
        this.playIn = playIn;
        this.userId = userId;
        this.seatIndex = seatIndex;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isPlayIn() {
        return playIn;
    }

    public void setPlayIn(boolean playIn) {
        this.playIn = playIn;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
