/*
 * Named int constants for prediction error codes, all between 2300000 and 2300008 and listed out
 * of numeric order, so an errorCode can be matched against a named case.
 */
package com.pelridor.xchat_core.prediction;

public interface ErrorCode {
    /**
     * 只有房主才可以购买数量
     */
    int BUY_ONLY_HOMEOWNER = 2300000;
    /**
     * 无法下注
     */
    int CAN_NOT_PUT = 2300002;
    /**
     * 竞猜未结束,无法结算
     */
    int CAN_NOT_SETTLEMENT = 2300004;
    /**
     * 竞猜结算后才可以发起竞猜
     */
    int LAUNCH_AFTER_SETTLEMENT = 2300005;
    /**
     * 当日已达竞猜发起数上限
     */
    int LAUNCH_MAXIMUM_TODAY = 2300006;
    /**
     * 该用户还未购买竞猜功能,请购买后发起
     */
    int NEED_BUY = 2300001;
    /**
     * 无结算权限
     */
    int NO_AUTHORITY_SETTLEMENT = 2300003;
    /**
     * 下注不能低于10金币
     */
    int PUT_LOWER_TEN = 2300007;
    /**
     * 下注金币总数超过当前下注限制
     */
    int PUT_TOTAL_IS_EXCEEDING = 2300008;


}
