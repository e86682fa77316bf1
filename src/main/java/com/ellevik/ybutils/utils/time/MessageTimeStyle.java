/*
 * Holds the five texts that toMessageTime uses for relative times. Two of them, recently and
 * yesterday, are used on their own; the minutes, hours and days texts are suffixes appended after
 * a count. Texts come from plain strings, from resource ids resolved at construction or set time,
 * or from the library defaults. Setters return this so calls can be chained.
 */
package com.ellevik.ybutils.utils.time;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.ellevik.ybutils.utils.R;

public class MessageTimeStyle {
    private String recently;
    private String minutesAgo;
    private String hoursAgo;
    private String yesterday;
    private String dayAgo;

    public MessageTimeStyle(String recently, String minutesAgo,
                            String hoursAgo, String yesterday, String dayAgo) {
        this.recently = recently;
        this.minutesAgo = minutesAgo;
        this.hoursAgo = hoursAgo;
        this.yesterday = yesterday;
        this.dayAgo = dayAgo;
    }

    /**
     * Every id is resolved immediately, and the resulting strings are what get stored.
     */
    public MessageTimeStyle(@NonNull Resources res, int recentlyID, int minutesAgoID,
                            int hoursAgoID, int yesterdayID, int dayAgoID) {
        this(res.getString(recentlyID), res.getString(minutesAgoID), res.getString(hoursAgoID),
                res.getString(yesterdayID), res.getString(dayAgoID));
    }

    /**
     * Reads the library's five default strings from the given Resources; three of them are the
     * suffixes that toMessageTime appends after a number.
     */
    public static MessageTimeStyle defaultStyle(@NonNull Resources res) {
        return new MessageTimeStyle(
                res.getString(R.string.stringMsgStyleOfRecently),
                res.getString(R.string.stringMsgStyleOfMinutesAgo),
                res.getString(R.string.stringMsgStyleOfHoursAgo),
                res.getString(R.string.stringMsgStyleOfYesterday),
                res.getString(R.string.stringMsgStyleOfDayAgo)
        );
    }

    /**
     * Every text starts as null. In toMessageTime, a null recently, minutes, hours or day text
     * sends that bucket to the yyyy/MM/dd fallback.
     */
    public MessageTimeStyle() {
    }

    public String getRecently() {
        return recently;
    }

    public String getMinutesAgo() {
        return minutesAgo;
    }

    public String getHoursAgo() {
        return hoursAgo;
    }

    public String getYesterday() {
        return yesterday;
    }

    public String getDayAgo() {
        return dayAgo;
    }

    public MessageTimeStyle setRecently(String recently) {
        this.recently = recently;
        return this;
    }

    public MessageTimeStyle setMinutesAgo(String minutesAgo) {
        this.minutesAgo = minutesAgo;
        return this;
    }

    public MessageTimeStyle setHoursAgo(String hoursAgo) {
        this.hoursAgo = hoursAgo;
        return this;
    }

    public MessageTimeStyle setYesterday(String yesterday) {
        this.yesterday = yesterday;
        return this;
    }

    public MessageTimeStyle setDayAgo(String dayAgo) {
        this.dayAgo = dayAgo;
        return this;
    }

    /**
     * Looks up the resource once, at call time, and stores the resulting string.
     */
    public MessageTimeStyle setRecently(@NonNull Resources resources, int id) {
        return setRecently(resources.getString(id));
    }

    public MessageTimeStyle setMinutesAgo(@NonNull Resources resources, int id) {
        return setMinutesAgo(resources.getString(id));
    }

    public MessageTimeStyle setHoursAgo(@NonNull Resources resources, int id) {
        return setHoursAgo(resources.getString(id));
    }

    public MessageTimeStyle setYesterday(@NonNull Resources resources, int id) {
        return setYesterday(resources.getString(id));
    }

    public MessageTimeStyle setDayAgo(@NonNull Resources resources, int id) {
        return setDayAgo(resources.getString(id));
    }
}
