/*
 * Integer constants name the screens of the prediction feature, with a source-retained Val
 * annotation declared beside them.
 */
package com.pelridor.selnerex.common.prediction;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface State {
    @Retention(RetentionPolicy.SOURCE)
    @interface Val {
    }

    int MAIN = 0;
    /**
     * 发起竞猜
     */
    int INITIATE = 1;
    /**
     * 规则说明
     */
    int RULE = 2;
    /**
     * 我的竞猜列表
     */
    int MINE = 3;
    /**
     * 排行榜
     */
    int RANKING = 4;
    /**
     * 竞猜交易
     */
    int PUT = 5;
    /**
     * 竞猜战报
     */
    int REPORT = 6;
}
