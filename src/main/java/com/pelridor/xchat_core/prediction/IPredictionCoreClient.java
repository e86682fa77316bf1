/*
 * Callback contract for the prediction requests: each String constant holds the exact name of one
 * method declared below, so renaming a method without its constant breaks the pairing. Fetch-style
 * operations get separate success and failure methods, while initial, put, settle, buy and report
 * each get a single result method carrying errorCode and an optional message.
 */
package com.pelridor.xchat_core.prediction;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreClient;

import java.util.List;

/**
 * 用户竞猜 回调
 */
public interface IPredictionCoreClient extends CoreClient {
    String getPredictionUserInfoSuccess = "onGetPredictionUserInfoSuccess";
    String getPredictionUserInfoFail = "onGetPredictionUserInfoFail";
    String getMyPredictionSuccess = "onGetMyPredictionSuccess";
    String getMyPredictionFail = "onGetMyPredictionFail";
    String initialPredictionResult = "onInitialPredictionResult";
    String putPredictionResult = "onPutPredictionResult";
    String settlePredictionResult = "onSettlePredictionResult";
    String buyPredictionResult = "onBuyPredictionResult";
    String openPredictionSuccess = "onOpenPredictionSuccess";
    String openPredictionFailed = "onOpenPredictionFailed";
    String reportPredictionResult = "onReportPredictionResult";
    String getPredictionRankSuccess = "onGetPredictionRankSuccess";
    String getPredictionRankFail = "onGetPredictionRankFail";

    void onGetPredictionUserInfoSuccess(PredictionUser predictionUserInfo);

    void onGetPredictionUserInfoFail(int errorCode, @Nullable String errorMsg);

    void onGetMyPredictionSuccess(List<PredictionAndUser> predictionAndUsers);

    void onGetMyPredictionFail(int errorCode, @Nullable String errorMsg);

    /**
     * One callback serves both success and failure, so the outcome must be read from errorCode;
     * errorMsg may be null.
     */
    void onInitialPredictionResult(int errorCode, @Nullable String errorMsg);

    void onPutPredictionResult(int errorCode, @Nullable String errorMsg);

    void onSettlePredictionResult(int errorCode, @Nullable String errorMsg);

    void onBuyPredictionResult(int errorCode, @Nullable String errorMsg);

    /**
     * Even the success callback may deliver a null PredictionBean, so handlers need a null check.
     */
    void onOpenPredictionSuccess(@Nullable PredictionBean predictionBean);

    void onOpenPredictionFailed(int errorCode, @Nullable String errorMsg);

    void onReportPredictionResult(int errorCode, @Nullable String errorMsg);

    void onGetPredictionRankSuccess(PredictionRankBean predictionRankBean);

    void onGetPredictionRankFail(int errorCode, @Nullable String errorMsg);

}
