/*
 * Describes the notice shown when a user enters a room: who entered, their headwear, their car and
 * two display flags, layered on the medal base attachment. packData appends every field to the
 * base JSON and parseData reads the same keys back, so the key strings in both methods must stay
 * in step. The car animation value is stored as received and only turned into a plain URL on
 * demand through DesCipherUtil. toString relies on that decryption and on the base toString.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.selnerex.base_core.util.DesCipherUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

public class EnterRoomNoticeAttachment extends BaseMedalDtoAttachment {
    private long uid;
    private String nick;
    private String avatar;
    private String headwearUrl;
    private String headwearSvgaUrl;
    public String carId;
    private String carPicUrl;
    private String carName;
    private String carNameAr;
    /**
     * Kept in the form it arrives in. getPlainCarVggUrl decrypts it with the secondary key on each
     * call and caches nothing.
     */
    private String carVgg;
    private boolean showUserCar;
    private boolean showUserLevel;
    /**
     * Held as an int rather than a boolean and passed through unchanged: packData writes the
     * number as is and parseData reads it with getIntValue.
     */
    private int isNewcomer;

    public EnterRoomNoticeAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public String getCarName() {
        return carName;
    }

    public String getCarNameAr() {
        return carNameAr;
    }

    public String getCarPicUrl() {
        return carPicUrl;
    }

    public String getCarVgg() {
        return carVgg;
    }

    public String getHeadwearSvgaUrl() {
        return headwearSvgaUrl;
    }

    public String getHeadwearUrl() {
        return headwearUrl;
    }

    public int getIsNewcomer() {
        return isNewcomer;
    }

    @Override
    public String getNick() {
        return nick;
    }

    /**
     * Decryption runs on every call. toString calls this method too, so logging an instance also
     * decrypts the value.
     */
    public String getPlainCarVggUrl() {
        return DesCipherUtil.decryptWithSecondaryKey(carVgg);
    }

    @Override
    public long getUid() {
        return uid;
    }

    public boolean isShowUserCar() {
        return showUserCar;
    }

    public boolean isShowUserLevel() {
        return showUserLevel;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        // Superclass fields are written first. Every key added here must match the one parseData
        // reads.
        JSONObject jsonObject = super.packData();
        jsonObject.put("uid", uid);
        jsonObject.put("nick", nick);
        jsonObject.put("avatar", avatar);
        jsonObject.put("headwearUrl", headwearUrl);
        jsonObject.put("headwearSvgaUrl", headwearSvgaUrl);
        jsonObject.put("carId", carId);
        jsonObject.put("carPicUrl", carPicUrl);
        jsonObject.put("carName", carName);
        jsonObject.put("carNameAr", carNameAr);
        jsonObject.put("carVgg", carVgg);
        jsonObject.put("showUserCar", showUserCar);
        jsonObject.put("showUserLevel", showUserLevel);
        jsonObject.put("isNewcomer", isNewcomer);
        // Logs the whole payload at debug level, with carVgg still in its encrypted form.
        LogUtil.d("EnterRoomNoticeAttachment packData: " + jsonObject.toJSONString());
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        try {
            // A missing key leaves its field unchanged here. Parsing a partial payload into a
            // reused instance therefore keeps the older values, and on a fresh instance those
            // fields stay at the Java defaults of 0, null and false.
            if (data.containsKey("uid")) {
                uid = data.getLongValue("uid");
            }
            if (data.containsKey("nick")) {
                nick = data.getString("nick");
            }
            if (data.containsKey("avatar")) {
                avatar = data.getString("avatar");
            }
            if (data.containsKey("headwearUrl")) {
                headwearUrl = data.getString("headwearUrl");
            }
            if (data.containsKey("headwearSvgaUrl")) {
                headwearSvgaUrl = data.getString("headwearSvgaUrl");
            }
            if (data.containsKey("carId")) {
                carId = data.getString("carId");
            }
            if (data.containsKey("carPicUrl")) {
                carPicUrl = data.getString("carPicUrl");
            }
            if (data.containsKey("carName")) {
                carName = data.getString("carName");
            }
            if (data.containsKey("carNameAr")) {
                carNameAr = data.getString("carNameAr");
            }
            if (data.containsKey("carVgg")) {
                carVgg = data.getString("carVgg");
            }
            if (data.containsKey("showUserCar")) {
                // getBoolean returns a Boolean. If the key is present with a null value, unboxing
                // it throws, control jumps to the catch, and every field after it stays unparsed.
                showUserCar = data.getBoolean("showUserCar");
            }
            if (data.containsKey("showUserLevel")) {
                showUserLevel = data.getBoolean("showUserLevel");
            }
            if (data.containsKey("isNewcomer")) {
                isNewcomer = data.getIntValue("isNewcomer");
            }
        } catch (Exception e) {
            // The error is reported rather than propagated, so the caller gets back a partly
            // filled object and no exception.
            EventHelper.reportException(e, "EnterRoomNoticeAttachment parseData error!");
        }

        // Runs after the try whether parsing succeeded or not. The null check only protects the
        // log text.
        LogUtil.d("EnterRoomNoticeAttachment parseData: " + (data == null ? null : data.toJSONString()));
    }

    @Override
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarNameAr(String carNameAr) {
        this.carNameAr = carNameAr;
    }

    public void setCarPicUrl(String carPicUrl) {
        this.carPicUrl = carPicUrl;
    }

    public void setCarVgg(String carVgg) {
        this.carVgg = carVgg;
    }

    public void setHeadwearSvgaUrl(String headwearSvgaUrl) {
        this.headwearSvgaUrl = headwearSvgaUrl;
    }

    public void setHeadwearUrl(String headwearUrl) {
        this.headwearUrl = headwearUrl;
    }

    public void setIsNewcomer(int isNewcomer) {
        this.isNewcomer = isNewcomer;
    }

    @Override
    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setShowUserCar(boolean showUserCar) {
        this.showUserCar = showUserCar;
    }

    public void setShowUserLevel(boolean showUserLevel) {
        this.showUserLevel = showUserLevel;
    }

    @Override
    public void setUid(long uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // Calls getPlainCarVggUrl, so every toString decrypts carVgg, and it also appends the
        // superclass description at the end.
        return "EnterRoomNoticeAttachment{" +
                "uid=" + uid +
                ", nick='" + nick + '\'' +
                ", avatar='" + avatar + '\'' +
                ", headwearUrl='" + headwearUrl + '\'' +
                ", headwearSvgaUrl='" + headwearSvgaUrl + '\'' +
                ", carId='" + carId + '\'' +
                ", carPicUrl='" + carPicUrl + '\'' +
                ", carName='" + carName + '\'' +
                ", carNameAr='" + carNameAr + '\'' +
                ", carVgg='" + carVgg + '\'' +
                ", plainCarVgg='" + getPlainCarVggUrl() + '\'' +
                ", showUserCar=" + showUserCar +
                ", showUserLevel=" + showUserLevel +
                ", isNewcomer=" + isNewcomer +
                ", super.toString()=" + super.toString() +
                '}';
    }
}
