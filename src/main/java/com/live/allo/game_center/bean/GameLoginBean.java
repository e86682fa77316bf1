/*
 * Holds a code string and its expiry date as plain text, with no parsing or checks in either
 * accessor.
 */
package com.live.allo.game_center.bean;

public class GameLoginBean {

    private String code;

    private String expireDate;

    public String getCode() {
        return code;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
