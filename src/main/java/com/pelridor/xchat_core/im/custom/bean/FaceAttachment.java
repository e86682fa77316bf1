/*
 * Carries a room face message: the faces sent, plus the sender's uid, levels and avatar. packData
 * writes them as one JSON object with the faces under "data", and parseData reads the same keys
 * back, so the two methods must keep their key names in step.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间表情消息(first 9)：表情列表和发送者的 uid、等级、头像
 */
public class FaceAttachment extends CustomAttachment {

    private List<FaceReceiveInfo> faceReceiveInfos;

    private long uid;
    private int userLevel;
    private int experLevel;
    private int charmLevel;
    private String avatar;

    public FaceAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Overrides the parent's level accessors, so code holding any CustomAttachment reads the
     * levels stored here; setCharmLevel and setExperLevel do the same.
     */
    @Override
    public int getCharmLevel() {
        return charmLevel;
    }

    @Override
    public int getExperLevel() {
        return experLevel;
    }

    public List<FaceReceiveInfo> getFaceReceiveInfos() {
        return faceReceiveInfos;
    }

    public long getUid() {
        return uid;
    }

    public int getUserLevel() {
        return userLevel;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Round-trips the list through a JSON string, so each FaceReceiveInfo becomes a plain JSON
        // object in the payload.
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(faceReceiveInfos));
        // Starts a new object instead of calling super.packData(), so only the keys put here are
        // written.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("data", jsonArray);
        jsonObject.put("uid", uid);
        jsonObject.put("userLevel", userLevel);
        jsonObject.put("experLevel", experLevel);
        jsonObject.put("charmLevel", charmLevel);
        jsonObject.put("avatar", avatar);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        // uid, userLevel, experLevel and charmLevel are unboxed to primitives, so a payload
        // missing any of them throws a NullPointerException.
        this.uid = data.getLong("uid");
        this.faceReceiveInfos = new ArrayList<>();
        // The TypeReference makes fastjson build FaceReceiveInfo elements rather than generic JSON
        // objects.
        this.faceReceiveInfos = JSON.parseObject(data.getJSONArray("data").toJSONString(), new
                TypeReference<List<FaceReceiveInfo>>() {
                });
        this.userLevel = data.getInteger("userLevel");
        this.experLevel = data.getInteger("experLevel");
        this.charmLevel = data.getInteger("charmLevel");
        this.avatar = data.getString("avatar");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    @Override
    public void setExperLevel(int experLevel) {
        this.experLevel = experLevel;
    }

    public void setFaceReceiveInfos(List<FaceReceiveInfo> faceReceiveInfos) {
        this.faceReceiveInfos = faceReceiveInfos;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
}
