package com.pelridor.xchat_core.prediction;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.ICore;

/**
 * 用户竞猜
 */
public interface IPredictionCore extends ICore {
    /**
     * 1.根据uid请求预测服务
     *
     * @param uid 用户id
     */
    void getPredictionUserInfo(String uid);


    /**
     * 2.我的竞猜服务
     *
     * @param roomId 房间id
     */
    void myPrediction(long roomId);

    /**
     * 3.发起竞猜服务
     *
     * @param duration int    竞猜时长
     * @param content string   竞猜内容
     * @param levelId long 竞猜购买的等级权限id
     * @param roomId   string  房间id
     */
    void initialPrediction(int duration, String content, long levelId, final String roomId, String ticket);


    /**
     * 4.下注服务
     *
     * @param resultType 选择的结果
     * @param content    竞猜的内容
     * @param roomId     房间id
     * @param gold       金币
     */
    void putPrediction(int resultType, String content, String roomId, long gold, String ticket);

    /**
     * 5.结算服务
     *
     * @param uid            设置某个人的uid 可以不传
     * @param resultType     int   yes or no
     */
    void settlePrediction(@Nullable String uid, int resultType, long settlementTime, @Nullable String roomId);

    /**
     * 6.购买权限
     */
    void buyPrediction(int type, long levelId, String ticket);

    /**
     * 7.获取筛选条件
     */
    void openPrediction(long roomUid);


    /**
     * 8.上报结算
     */
    void reportPrediction(String requestId, String roomId, String ticket);


    /**
     * 9.排行
     */
    void getPredictionRank(long uid);

}
