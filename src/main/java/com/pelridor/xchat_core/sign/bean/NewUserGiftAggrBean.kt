/*
 * Groups three optional response sections (sign-in, newcomer gold, newcomer package) into one
 * serializable object, with fastjson and Gson mapped to the same wire keys.
 */
package com.pelridor.xchat_core.sign.bean

import com.alibaba.fastjson.annotation.JSONField
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 总的优惠信息外部类
 */
class NewUserGiftAggrBean : Serializable {
    /**
     * Stays null when the payload lacks userSignVO.
     */
    @JSONField(name = "userSignVO")
    @SerializedName("userSignVO")
    var signData: SignDataBean? = null


    //新用户红包信息
    @JSONField(name = "newcomerGoldVO")
    @SerializedName("newcomerGoldVO")
    var newUserGold: NewUserGoldBean? = null

    //新用户礼包信息
    @JSONField(name = "newcomerPackageVO")
    @SerializedName("newcomerPackageVO")
    var newUserGift: NewUserGiftBean? = null
}
