/*
 * Pairs one prediction with a user participation record, either of which may be null, and answers
 * questions that need both: whether the logged-in user created the prediction, and whether a
 * settlement left a user on the winning side with no winnings.
 */
package com.pelridor.xchat_core.prediction;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.selnerex.base_core.coremanager.CoreManager;
import com.google.gson.annotations.SerializedName;
import com.pelridor.xchat_core.auth.IAuthCore;

import java.io.Serializable;

public class PredictionAndUser implements Serializable {

	@JSONField(name = "prediction")
	@SerializedName("prediction")
	private BasePrediction prediction;
	@JSONField(name = "predictionUserInfo")
	@SerializedName("predictionUserInfo")
	private PredictionUser predictionUserInfo;

	public BasePrediction getPrediction() {
		return prediction;
	}

	public void setPrediction(BasePrediction prediction) {
		this.prediction = prediction;
	}

	public PredictionUser getPredictionUserInfo() {
		return predictionUserInfo;
	}

	public void setPredictionUserInfo(PredictionUser predictionUserInfo) {
		this.predictionUserInfo = predictionUserInfo;
	}

	/**
	 * 是否本人创建的预测
	 */
	public boolean isInitiator() {
		long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
		// Stays 0 when prediction is null or its uid is null or not a number, so the method then
		// returns true only if the current uid is also 0.
		long predictionCreateUid = 0;
		if (prediction != null) {
			try {
				predictionCreateUid = Long.parseLong(prediction.getUid());
			} catch (Throwable e) {
				//JUST IGNORE
			}
		}
		return predictionCreateUid == currentUid;
	}

	/**
	 * 判断结算结果是否是不满意的
	 *
	 * @return true 结算结果不满意, else false
	 */
	public boolean isNotSatisfyWithSettle() {
		return isNotSatisfyWithSettleNo() || isNotSatisfyWithSettleYes();
	}

	public boolean isNotSatisfyWithSettleNo() {
		// Example: status 2, resultType 1 (no), a put on no, and winGold exactly "0" give true;
		// TextUtils.equals is null-safe, and other text such as "0.00" gives false.
		return prediction != null && predictionUserInfo != null && prediction.isSettled() && prediction.isResultTypeNo() && predictionUserInfo.hasPutNo() && TextUtils.equals(predictionUserInfo.getWinGold(), "0");
	}


	public boolean isNotSatisfyWithSettleYes() {
		return prediction != null && predictionUserInfo != null && prediction.isSettled() && prediction.isResultTypeYes() && predictionUserInfo.hasPutYes() && TextUtils.equals(predictionUserInfo.getWinGold(), "0");
	}
}
