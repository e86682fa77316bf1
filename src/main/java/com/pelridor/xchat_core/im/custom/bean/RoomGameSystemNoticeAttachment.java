/*
 * Holds a game result notice, with a game id, game url, result text and gold amount, on top of
 * BaseMedalDtoAttachment. packData appends the four keys to the parent's JSON, and parseData reads
 * them back once the parent has read its part.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

public class RoomGameSystemNoticeAttachment extends BaseMedalDtoAttachment {
    private long gameId;
    private String gameUrl;
    private int goldNum;
    private String result;

    public RoomGameSystemNoticeAttachment() {
    }

    public RoomGameSystemNoticeAttachment(int first, int second) {
        super(first, second);
    }

    public long getGameId() {
        return gameId;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public String getResult() {
        return result;
    }

    @Override
    @NonNull
    protected JSONObject packData() {
        JSONObject data = super.packData();
        data.put("gameId", gameId);
        data.put("gameUrl", gameUrl);
        data.put("result", result);
        data.put("goldNum", goldNum);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // All four reads share one try block, so a failure stops the rest. For example, if gameId
        // holds text like "x", getLongValue throws, and gameUrl, result and goldNum keep their
        // previous values. Absent keys give 0 or null.
        try {
            gameId = data.containsKey("gameId") ? data.getLongValue("gameId") : 0;
            gameUrl = data.containsKey("gameUrl") ? data.getString("gameUrl") : null;
            result = data.containsKey("result") ? data.getString("result") : null;
            goldNum = data.containsKey("goldNum") ? data.getIntValue("goldNum") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @NonNull
    @Override
    public String toString() {
        // Includes the inherited first and second fields for logging.
        return "RoomGameSystemNoticeAttachment{" +
                "gameId=" + gameId +
                ", gameUrl='" + gameUrl + '\'' +
                ", result='" + result + '\'' +
                ", goldNum=" + goldNum +
                ", first=" + first +
                ", second=" + second +
                '}';
    }
}
