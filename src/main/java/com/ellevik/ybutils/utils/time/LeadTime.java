/*
 * Carries the result of DateTime.toLeadTime: a gap value, a TimeType unit code and a TimeStateType
 * code. The gap is stored already scaled, so getDiffTime's division by 1000 yields the count in
 * the chosen unit. Setters return this so toLeadTime can chain setLeadTime and setTimeState.
 */
package com.ellevik.ybutils.utils.time;

import androidx.annotation.NonNull;

/**
 * 距离时间，与 {@link DateTime#toLeadTime(long)} 方法返回对应
 */
@SuppressWarnings("unused")
public class LeadTime {
    //两个时间差，单位为毫秒
    private long diffTime;
    //具体对应的TimeType
    private int timeType;
    //具体对应的TimeStateType
    private int timeState;

    /** 获取两时间的差值时间（毫秒，ms） */
    public long getDiffOfMillisecond(){
        // Returns the stored value unscaled. It is real milliseconds only for TYPE_SECOND, because
        // toLeadTime stores scaled values for the other units.
        return diffTime;
    }

    /** 获取两时间的差值时间（秒，s） */
    public long getDiffTime() {
        // Integer division by 1000 turns the stored value into a count in timeType's unit, so a
        // stored 5000 for TYPE_MINUTE reads as 5. A gap under one second reads as 0.
        return diffTime / 1000;
    }


    /** 获取时间类型（{@link TimeType#TYPE_SECOND}~{@link TimeType#TYPE_YEAR}） */
    public int getTimeType(){
        return timeType;
    }

    /** 获取时间状态类型
     * @see TimeStateType
     * */
    public int getTimeState() {
        return timeState;
    }

    /**
     * 设置具体的时间
     * <pre>
     *     单位（timeUnit）参考{@link #getTimeType()}
     *     时间状态请参考{@link #getTimeState()}
     * </pre>
     * @see #setLeadTime(LeadTime)
     */
    public LeadTime setLeadTime(long diffOfMillisecond, int timeType){
        this.diffTime = diffOfMillisecond;
        this.timeType = timeType;
        return this;
    }

    /** 设置时间状态 */
    public LeadTime setTimeState(int timeState) {
        this.timeState = timeState;
        return this;
    }

    /**
     * 设置具体的时间 <br>
     * 如：仅需要{@link #getDiffTime()}与{@link #getTimeType()}
     * <pre>
     *     请参考{@link #getDiffTime()}与{@link #getTimeType()}
     * </pre>
     * @see #setLeadTime(long, int)
     */
    public LeadTime setLeadTime(LeadTime leadTime){
        // A null source leaves this instance unchanged. Only the gap and unit are copied; the
        // state is not.
        if(leadTime == null) return this;
        return setLeadTime(leadTime.diffTime, leadTime.timeType);
    }

    @NonNull
    @Override
    public String toString() {
        String typeStr = null;
        switch (timeType){
            case TimeType.TYPE_SECOND: typeStr = "SECOND"; break;
            case TimeType.TYPE_MINUTE: typeStr = "MINUTE"; break;
            case TimeType.TYPE_HOUR: typeStr = "HOUR"; break;
            case TimeType.TYPE_DAY: typeStr = "DAY"; break;
            case TimeType.TYPE_MONTH: typeStr = "MONTH"; break;
            case TimeType.TYPE_YEAR: typeStr = "YEAR"; break;
        }
        String stateStr = null;
        switch (timeState) {
            case TimeStateType.TYPE_NONE:           stateStr = "NONE"; break;
            case TimeStateType.TYPE_RECENTLY:       stateStr = "RECENTLY"; break;
            case TimeStateType.TYPE_YESTERDAY:      stateStr = "YESTERDAY"; break;
            case TimeStateType.TYPE_TOMORROW:       stateStr = "TOMORROW"; break;
            case TimeStateType.TYPE_LAST_MONTH:     stateStr = "LAST_MONTH"; break;
            case TimeStateType.TYPE_NEXT_MONTH:     stateStr = "NEXT_MONTH"; break;
            case TimeStateType.TYPE_YESTERYEAR:     stateStr = "YESTERYEAR"; break;
            case TimeStateType.TYPE_NEXT_YEAR:      stateStr = "NEXT_YEAR"; break;
        }
        // Type or state codes outside the known constants print as null.
        return String.format("LeadTime{diffTime=%ss, diffOfMillisecond=%sms, timeType=%s, " +
                        "timeState=%s}",
                getDiffTime(), getDiffOfMillisecond(), typeStr, stateStr);
    }
}
