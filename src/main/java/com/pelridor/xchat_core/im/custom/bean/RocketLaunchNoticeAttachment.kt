/*
 * Carries rocket data in a custom message, choosing the payload by the second type code: 3 means a
 * RocketInfo, any other value a RocketLaunchBean. packData adds the chosen object's fields to the
 * JSON the parent builds, and parseData takes the same branch when reading it back.
 */
package com.pelridor.xchat_core.im.custom.bean

import com.alibaba.fastjson.JSONObject
import com.pelridor.xchat_core.rocket.bean.RocketInfo
import com.pelridor.xchat_core.room.RocketLaunchBean

class RocketLaunchNoticeAttachment(first: Int, second: Int) : CustomAttachment(first, second) {

    @JvmField
    var rocketInfoVO: RocketInfo? = null
    @JvmField
    var rocketLaunch: RocketLaunchBean? = null

    override fun packData(): JSONObject {
        val data = super.packData()
        // second type 3 carries rocket info, the others carry launch data
        if (second == 3) {
            // A null payload is skipped, so the JSON then holds only the parent's fields.
            rocketInfoVO?.let {
                RocketInfo.putIn(data, it)
            }
        } else {
            rocketLaunch?.let {
                RocketLaunchBean.putIn(data, it)
            }
        }
        return data
    }

    override fun parseData(data: JSONObject) {
        super.parseData(data)
        if (second == 3) {
            // Only the field that matches the code is set; the other one keeps its previous value.
            rocketInfoVO = RocketInfo.fromJson(data)
        } else {
            rocketLaunch = RocketLaunchBean.fromJson(data)
        }
    }
}
