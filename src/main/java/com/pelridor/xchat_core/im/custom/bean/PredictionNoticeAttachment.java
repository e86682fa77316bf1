/*
 * Reports a change to a prediction in a room: the change type, the prediction, the user who acted,
 * the prediction id and the room id. Each is-predicate pairs the base second value 1 with one
 * change type. packData writes the objects only when they are set and the ids only when they are
 * non-empty. parseData guards each key with its own try, so one bad value does not stop the rest.
 */
package com.pelridor.xchat_core.im.custom.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.prediction.BasePrediction;
import com.pelridor.xchat_core.prediction.PredictionUser;

public class PredictionNoticeAttachment extends CustomAttachment {
    /**
     * 发布
     */
    public static final int TYPE_PUBLISH = 0;
    /**
     * 下注
     */
    public static final int TYPE_PUT = 1;
    /**
     * 结算
     */
    public static final int TYPE_SETTLE = 2;
    /**
     * 竞猜升级
     */
    public static final int TYPE_UPGRADE = 3;

    // 竞猜变更 类型(0.发布，1.下注，2.结算，3.竞猜升级)
    private int changeType;
    // 竞猜
    private BasePrediction prediction;
    // 操作用户信息
    private PredictionUser predictionUserInfo;
    // 竞猜ID
    private String predictionId;
    // 房间ID
    private String roomId;


    public PredictionNoticeAttachment(int first, int second) {
        super(first, second);
    }

    public int getChangeType() {
        return changeType;
    }

    @Nullable
    public BasePrediction getPrediction() {
        return prediction;
    }

    public String getPredictionId() {
        return predictionId;
    }

    @Nullable
    public PredictionUser getPredictionUserInfo() {
        return predictionUserInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * All four predicates require second to be 1; with any other second they all return false,
     * whatever changeType holds.
     */
    public boolean isPublish() {
        // changeType defaults to 0, which equals TYPE_PUBLISH, so an attachment with second 1 and
        // no "changeType" key reports isPublish as true.
        return second == 1
                && changeType == TYPE_PUBLISH;
    }

    public boolean isPut() {
        return second == 1
                && changeType == TYPE_PUT;
    }

    public boolean isSettle() {
        return second == 1
                && changeType == TYPE_SETTLE;
    }

    public boolean isUpgrade() {
        return second == 1
                && changeType == TYPE_UPGRADE;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        try {
            if (predictionUserInfo != null) {
                // The beans are put as objects rather than converted to JSONObject first; fastjson
                // serializes them when the data is turned into text.
                data.put("predictionUserInfo", predictionUserInfo);
            }
            if (prediction != null) {
                data.put("prediction", prediction);
            }
            data.put("changeType", changeType);
            // Null or empty ids are left out, so a parsed copy keeps its earlier value (null for a
            // new instance).
            if (!TextUtils.isEmpty(predictionId)) {
                data.put("predictionId", predictionId);
            }
            if (!TextUtils.isEmpty(roomId)) {
                data.put("roomId", roomId);
            }

        } catch (Throwable ignored) {
        }
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        try {
            // getObject maps the nested object onto BasePrediction; a failure here is swallowed,
            // prediction keeps its earlier value, and the later keys are still read.
            if (data.containsKey("prediction")) {
                prediction = data.getObject("prediction", BasePrediction.class);
            }
        } catch (Throwable ignored) {
        }
        try {
            if (data.containsKey("predictionUserInfo")) {
                predictionUserInfo = data.getObject("predictionUserInfo", PredictionUser.class);
            }
        } catch (Throwable ignored) {
        }
        try {
            if (data.containsKey("changeType")) {
                // A present but null changeType becomes 0 through getIntValue, which the
                // predicates then treat as TYPE_PUBLISH.
                changeType = data.getIntValue("changeType");
            }
        } catch (Throwable ignored) {
        }
        try {
            if (data.containsKey("predictionId")) {
                predictionId = data.getString("predictionId");
            }
        } catch (Throwable ignored) {
        }
        try {
            if (data.containsKey("roomId")) {
                roomId = data.getString("roomId");
            }
        } catch (Throwable ignored) {
        }
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setPrediction(@Nullable BasePrediction prediction) {
        this.prediction = prediction;
    }

    public void setPredictionId(String predictionId) {
        this.predictionId = predictionId;
    }

    public void setPredictionUserInfo(@Nullable PredictionUser predictionUserInfo) {
        this.predictionUserInfo = predictionUserInfo;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
