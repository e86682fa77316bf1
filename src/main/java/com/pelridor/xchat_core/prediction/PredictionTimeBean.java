/*
 * Describes a duration option whose value in seconds comes from JSON key duration, with a label
 * computed from the value when no display text is set.
 */
package com.pelridor.xchat_core.prediction;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

public class PredictionTimeBean extends BaseBean {

    @JSONField(name = "duration")
    @SerializedName("duration")
    private long value;
    private String display;

    /**
     * id is the field inherited from BaseBean; display may be null or empty to request a computed
     * label.
     */
    public PredictionTimeBean(String id, long value, String display) {
        super();
        this.id = id;
        this.value = value;
        this.display = display;
    }

    /**
     * 按钮显示样式： 1min3s
     * 10秒 时： 10s
     */
    private String convert() {
        // Under a minute the label is seconds alone, for example 45 gives 45s; a negative value
        // such as -5 also lands here and gives -5s.
        if (value < 60) {
            return this.value + "s";
        }
        // Whole minutes drop the seconds part: 120 gives 2min, while 125 gives 2min5s.
        String timeStr = value % 60 != 0 ? value % 60 + "s" : "";
        return value / 60 + "min" + timeStr;
    }

    public String getDisplay() {
        // An empty display counts as unset; the computed label is then cached through setDisplay,
        // so a later setValue does not change it.
        if (!TextUtils.isEmpty(display)) {
            return display;
        }
        setDisplay(convert());
        return display;
    }

    public long getValue() {
        return value;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setValue(long value) {
        this.value = value;
    }
}
