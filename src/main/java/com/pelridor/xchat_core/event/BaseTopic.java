/*
 * Describes one topic attached to an event, parsed by Gson or fastjson, and picks a localized
 * label for display.
 */
package com.pelridor.xchat_core.event;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.utils.SystemUtils;

import java.io.Serializable;

public class BaseTopic implements Serializable {
    @SerializedName(alternate = "id", value = "topicId")
    @JSONField(alternateNames = "id", name = "topicId")
    protected int id;
    @SerializedName(alternate = "name", value = "topicName")
    @JSONField(alternateNames = "name", name = "topicName")
    protected String name;
    /**
     * The primary key is nameAr, with topicNameAr accepted on read when nameAr is absent.
     */
    @SerializedName(alternate = "topicNameAr", value = "nameAr")
    @JSONField(alternateNames = "topicNameAr", name = "nameAr")
    protected String nameAr;
    @SerializedName("seq")
    @JSONField(name = "seq")
    protected int seq;
    /**
     * Unlike the other fields, the Gson annotation lists no alternate here, so only fastjson also
     * reads the key topicType.
     */
    @SerializedName("type")
    @JSONField(alternateNames = "topicType", name = "type")
    protected int type;

    /**
     * Returns nameAr when SystemUtils reports a right-to-left layout and nameAr is non-empty,
     * otherwise name if non-empty, and otherwise the empty string; the result is never null, and
     * an RTL layout with an empty nameAr still shows name.
     */
    public String getDisplayName() {
        String ret = "";
        if (SystemUtils.isRtlLayout() && !TextUtils.isEmpty(nameAr)) {
            ret = nameAr;
        } else if (!TextUtils.isEmpty(name)) {
            ret = name;
        }
        return ret;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameAr() {
        return nameAr;
    }

    public int getSeq() {
        return seq;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(String nameAr) {
        this.nameAr = nameAr;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setType(int type) {
        this.type = type;
    }
}
