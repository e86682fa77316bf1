/*
 * Holds blue and red scores for one uid and converts them to and from a fastjson JSONObject under
 * the keys blue, red and uid. fromJson and toJson use the same three keys, so a round trip keeps
 * every value.
 */
package com.pelridor.xchat_core.pk.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PKUserScore implements Serializable {

    private long blue;
    private long red;
    private long uid;

    @Nullable
    public static PKUserScore fromJson(@Nullable JSONObject jsonObject) {

        // A null object maps to null rather than to an empty score, so callers must check the
        // result.
        if (jsonObject == null) {
            return null;
        }
        PKUserScore pkUserScore = new PKUserScore();
        // getLongValue yields 0 for a missing or null key, so the JSON {"uid":7} gives blue 0 and
        // red 0, the same as explicit zeros.
        pkUserScore.setBlue(jsonObject.getLongValue("blue"));
        pkUserScore.setRed(jsonObject.getLongValue("red"));
        pkUserScore.setUid(jsonObject.getLongValue("uid"));

        return pkUserScore;
    }

    @Nullable
    public static JSONObject toJson(@Nullable PKUserScore pkUserScore) {

        if (pkUserScore == null) {
            return null;
        }
        // Writes all three fields even when they are 0, so the output always has the three keys.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("blue", pkUserScore.getBlue());
        jsonObject.put("red", pkUserScore.getRed());
        jsonObject.put("uid", pkUserScore.getUid());

        return jsonObject;
    }

    public long getBlue() {
        return blue;
    }

    public long getRed() {
        return red;
    }

    public long getUid() {
        return uid;
    }

    public void setBlue(long blue) {
        this.blue = blue;
    }

    public void setRed(long red) {
        this.red = red;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        return "PKUserScore{" +
                "blue=" + blue +
                ", red=" + red +
                ", uid=" + uid +
                '}';
    }
}
