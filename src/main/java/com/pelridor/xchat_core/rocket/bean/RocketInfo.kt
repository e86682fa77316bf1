/*
 * Holds one rocket's id, level, diamond progress and its image and detail links, and moves it to
 * and from fastjson JSONObjects, while Gson can fill the same fields through the SerializedName
 * names. fromJson and putIn use the same six keys, so packing and then parsing gives back those
 * six values. loadRefresh is carried by neither of them.
 */
package com.pelridor.xchat_core.rocket.bean

import com.alibaba.fastjson.JSONObject
import com.google.gson.annotations.SerializedName
import com.ellevik.ybutils.utils.log.LogUtil
import java.io.Serializable

/**
 * 火箭信息
 */
open class RocketInfo : Serializable {
    var rocketId = 0        //火箭id
    @JvmField
    var rocketLevel = 0     //火箭等级
    @JvmField
    var diamondVal = 0      //当前钻石值
    @JvmField
    @SerializedName(value = "endDiamondVal", alternate = ["diamondsMax"])
    var endDiamondVal = 0   //结束钻石值
    @JvmField
    @SerializedName(value = "rocketPicUrl", alternate = ["enterPicUrl"])
    var rocketPicUrl: String? = null //入场地址
    var detailUrl: String? = null   //详情地址
    var loadRefresh = false

    override fun toString(): String {
        return "RocketInfo(" +
                "rocketId=" + rocketId + ", " +
                "rocketLevel=" + rocketLevel + ", " +
                "diamondVal=" + diamondVal + ", " +
                "endDiamondVal=" + endDiamondVal + ", " +
                "rocketPicUrl=" + rocketPicUrl + ", " +
                "detailUrl=" + detailUrl + ")"
    }

    companion object {
        /** RocketInfo解析 */
        @JvmStatic
        fun fromJson(data: JSONObject): RocketInfo {
            return RocketInfo().also {
                // Each key is read in its own runCatching, so a missing or unconvertible value
                // leaves only that field at its default of 0 or null, and the other fields still
                // parse.
                runCatching { it.rocketId = data.getIntValue("rocketId") }
                runCatching { it.rocketLevel = data.getIntValue("rocketLevel") }
                runCatching { it.diamondVal = data.getIntValue("diamondVal") }
                runCatching { it.endDiamondVal = data.getIntValue("endDiamondVal") }
                runCatching { it.rocketPicUrl = data.getString("rocketPicUrl") }
                runCatching { it.detailUrl = data.getString("detailUrl") }
                LogUtil.d("TAG", "RocketInfo.fromJson -> json:%s, \nbean:%s", data, it)
            }
        }

        /** RocketInfo打包 */
        @JvmStatic
        fun putIn(data: JSONObject, bean: RocketInfo) {
            data.put("rocketId", bean.rocketId)
            data.put("rocketLevel", bean.rocketLevel)
            data.put("diamondVal", bean.diamondVal)
            data.put("endDiamondVal", bean.endDiamondVal)
            data.put("rocketPicUrl", bean.rocketPicUrl)
            data.put("detailUrl", bean.detailUrl)
        }
    }
}
