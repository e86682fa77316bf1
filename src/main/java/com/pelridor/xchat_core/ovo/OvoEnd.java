/*
 * Holds the body returned by the close request, which listeners receive on a successful close: the
 * room id, the uid of the side that ended the call, and the call duration. Each field is mapped to
 * the same JSON key for both Gson and fastjson, and toString prints all three.
 */
package com.pelridor.xchat_core.ovo;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能说明：对应结束接口返回内容
 */
public class OvoEnd implements Serializable {
    @SerializedName("rtcRoomId")
    @JSONField(name = "rtcRoomId")
    private String rtcRoomId;

    @SerializedName("optUid")
    @JSONField(name = "optUid")
    private String optUid;

    /**
     * Read as a long under duration. The unit is whatever the server sends, since nothing here
     * converts it.
     */
    @SerializedName("duration")
    @JSONField(name = "duration")
    private long duration;

    public long getDuration() {
        return duration;
    }

    public String getOptUid() {
        return optUid;
    }

    public String getRtcRoomId() {
        return rtcRoomId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOptUid(String optUid) {
        this.optUid = optUid;
    }

    public void setRtcRoomId(String rtcRoomId) {
        this.rtcRoomId = rtcRoomId;
    }

    @Override
    @NonNull
    public String toString() {
        return "OvoEnd{"
                +
                "rtcRoomId='"
                + rtcRoomId
                + '\''
                +
                ", optUid='"
                + optUid
                + '\''
                +
                ", duration="
                + duration
                +
                '}';
    }

}
