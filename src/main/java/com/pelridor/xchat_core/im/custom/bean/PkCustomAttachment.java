/*
 * Carries a PK update: per-user score changes, progress entries, bilingual toast text, a handle
 * timestamp, an expire time, minutes and a mode id. packData writes every scalar, plus the two
 * lists when they are non-empty. parseData reads each key only when it is present and then logs
 * the result. Setters return this, so an attachment can be built in one chained expression.
 */
package com.pelridor.xchat_core.im.custom.bean;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelridor.xchat_core.pk.bean.PKUserScore;
import com.pelridor.xchat_core.pk.bean.PkProgressList;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

public class PkCustomAttachment extends CustomAttachment {
    private List<PKUserScore> changeUser;
    private List<PkProgressList> pkProgressList;
    private String toast;
    private String toastAr;
    private long handleTimestamp;
    private long expireTime;
    private int mins;
    private int modeId;

    public PkCustomAttachment(int type, int first) {
        super(type, first);
    }

    private JSONArray toJSONArray(Object object) {
        // Serializes to a JSON string and parses it back, so the array holds plain JSON objects
        // rather than the bean instances.
        return JSON.parseArray(JSON.toJSONString(object));
    }

    public List<PKUserScore> getChangeUser() {
        return changeUser;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getHandleTimestamp() {
        return handleTimestamp;
    }

    public int getMins() {
        return mins;
    }

    public int getModeId() {
        return modeId;
    }

    public List<PkProgressList> getPkProgressList() {
        return pkProgressList;
    }

    public String getToast() {
        return toast;
    }

    public String getToastAr() {
        return toastAr;
    }

    @NonNull
    @Override
    protected JSONObject packData() {
        JSONObject data = super.packData();
        // Null or empty lists are left out, so a parsed copy keeps its earlier list (null for a
        // new instance) instead of getting an empty one.
        if (changeUser != null && changeUser.size() > 0) {
            data.put("changeUser", toJSONArray(changeUser));
        }
        if (pkProgressList != null && pkProgressList.size() > 0) {
            data.put("pkProgressList", toJSONArray(pkProgressList));
        }
        // Scalars are always written, so the toast keys appear even with null values and the
        // numbers appear as 0 when unset.
        data.put("toast", toast);
        data.put("toastAr", toastAr);
        data.put("handleTimestamp", handleTimestamp);
        data.put("expireTime", expireTime);
        data.put("mins", mins);
        data.put("modeId", modeId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        if (data.containsKey("changeUser")) {
            JSONArray changeUserArray = data.getJSONArray("changeUser");
            if (changeUserArray != null) {
                // A key holding null leaves the list unchanged; otherwise toJavaList maps each
                // element onto PKUserScore.
                changeUser = changeUserArray.toJavaList(PKUserScore.class);
            }
        }

        if (data.containsKey("pkProgressList")) {
            JSONArray pkProgressListArray = data.getJSONArray("pkProgressList");
            if (pkProgressListArray != null) {
                pkProgressList = pkProgressListArray.toJavaList(PkProgressList.class);
            }
        }

        if (data.containsKey("toast")) {
            toast = data.getString("toast");
        }

        if (data.containsKey("toastAr")) {
            toastAr = data.getString("toastAr");
        }

        if (data.containsKey("handleTimestamp")) {
            // getLongValue yields 0 for a present but null value; for example "handleTimestamp":
            // null sets 0 here rather than keeping the earlier value.
            handleTimestamp = data.getLongValue("handleTimestamp");
        }

        if (data.containsKey("expireTime")) {
            expireTime = data.getLongValue("expireTime");
        }

        if (data.containsKey("mins")) {
            // Ints follow the same rule: a null mins or modeId becomes 0.
            mins = data.getIntValue("mins");
        }

        if (data.containsKey("modeId")) {
            modeId = data.getIntValue("modeId");
        }

        // Logged under the PkCustomTAG tag after every field is set, with first and second from
        // the base and the raw data.
        LogUtil.d("PkCustomTAG", "PkCustomAttachment -> first:%s, second:%s, data:%s",
                first, second, data);
    }

    public PkCustomAttachment setChangeUser(List<PKUserScore> changeUser) {
        this.changeUser = changeUser;
        return this;
    }

    public PkCustomAttachment setExpireTime(long expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public PkCustomAttachment setHandleTimestamp(long handleTimestamp) {
        this.handleTimestamp = handleTimestamp;
        return this;
    }

    public PkCustomAttachment setMins(int mins) {
        this.mins = mins;
        return this;
    }

    public PkCustomAttachment setModeId(int modeId) {
        this.modeId = modeId;
        return this;
    }

    public PkCustomAttachment setPkProgressList(List<PkProgressList> pkProgressList) {
        this.pkProgressList = pkProgressList;
        return this;
    }

    public PkCustomAttachment setToast(String toast) {
        this.toast = toast;
        return this;
    }

    public PkCustomAttachment setToastAr(String toastAr) {
        this.toastAr = toastAr;
        return this;
    }

    @NonNull
    @Override
    public String toString() {
        // The lists print through their own toString, so elements appear however PKUserScore and
        // PkProgressList format themselves.
        return "PkCustomAttachment{" +
                "changeUser=" + changeUser +
                ", pkProgressList=" + pkProgressList +
                ", toast='" + toast + '\'' +
                ", toastAr='" + toastAr + '\'' +
                ", handleTimestamp=" + handleTimestamp +
                ", expireTime=" + expireTime +
                ", mins=" + mins +
                ", modeId=" + modeId +
                '}';
    }
}
