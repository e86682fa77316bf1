/*
 * Immutable. Every field is final and is set only by the constructor; text is the shown label and
 * value holds the seconds.
 */
package com.pelridor.xchat_core.event;

/**
 * 活动时长选项：id、显示文字与秒数
 */
public class BaseDuration {

    private final int id;
    private final String text;
    private final long value;

    public BaseDuration(int id, String text, long value) {
        this.id = id;
        this.text = text;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    /**
     * 时长(秒)
     */
    public long getValue() {
        return value;
    }
}
