/*
 * Extends BaseBean only to hold two bet-amount constants and adds no fields.
 */
package com.pelridor.xchat_core.prediction;

public class PredictionPutBean extends BaseBean {
    /**
     * 最小下注值 10
     */
    public static final long MIN_VALUE = 10;
    /**
     * 全压时的值 -1
     */
    public static final long ALL_IN_VALUE = -1;
}
