/*
 * Holds one option parsed from JSON, mapping the keys count, gold and total onto freeCount, price
 * and value, plus a selection flag that is never serialized.
 */
package com.pelridor.xchat_core.prediction;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PredictionGood implements Serializable {
    private int id;

    /**
     * Gson and fastjson both read the JSON key count into this field, so the field name itself
     * never appears in JSON.
     */
    @JSONField(name = "count")
    @SerializedName("count")
    private int freeCount;

    @JSONField(name = "gold")
    @SerializedName("gold")
    private String price;

    @JSONField(name = "total")
    @SerializedName("total")
    private String value;

    /**
     * transient, so Java serialization and Gson skip it, and it is false after deserialization.
     */
    private transient boolean isChecked;

    public int getFreeCount() {
        return freeCount;
    }

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * True only for a positive count; zero or a negative count both mean not free.
     */
    public boolean isFree() {
        return freeCount > 0;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
