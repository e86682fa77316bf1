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
     * @param predictionId 竞猜id
     */
    void getPredictionUserInfo(String predictionId);


    /**
     * 2.我的竞猜服务
     *
     * @param roomUid 房间id
     */
    void myPrediction(long roomUid);

    /**
     * 3.发起竞猜服务
     *
     * @param durationId int    竞猜时长id
     * @param content string   竞猜内容
     * @param roomUid long 房间uid
     * @param roomNo   string  房间号
     */
    void initialPrediction(int durationId, String content, long roomUid, final String roomNo, String videoSourceId);


    /**
     * 4.下注服务
     *
     * @param putType 选择的结果
     * @param putGold    金币
     * @param predictionId     竞猜id
     * @param roomUid       房间uid
     */
    void putPrediction(int putType, String putGold, String predictionId, long roomUid, String roomNo);

    /**
     * 5.结算服务
     *
     * @param predictionId            竞猜id 可以不传
     * @param resultType     int   yes or no
     */
    void settlePrediction(@Nullable String predictionId, int resultType, long roomUid, @Nullable String roomNo);

    /**
     * 6.购买权限
     */
    void buyPrediction(int levelId, long roomUid, String roomNo);

    /**
     * 7.获取筛选条件
     */
    void openPrediction(long roomUid);


    /**
     * 8.上报结算
     */
    void reportPrediction(String type, String content, String predictionId);


    /**
     * 9.排行
     */
    void getPredictionRank(long roomUid);

}
