/*
 * Mutable room membership settings: the room number, the fee and whether ordinary users may enter.
 * All three are Int fields that start at 0.
 */
package com.pelridor.xchat_core.user.bean

class MembershipInfo {

    /**
     * 房间号
     */
    var roomUid: Int = 0
    /**
     * 付费金额
     */
    var fee: Int = 0
    /**
     * 是否允许普通用户进房
     */
    var allowCommonUser: Int = 0

    /**
     * Only the three fields are printed, in declaration order.
     */
    override fun toString(): String {
        return "MembershipInfo{" +
                "roomUid=" + roomUid +
                ", fee=" + fee +
                ", allowCommonUser=" + allowCommonUser +
                '}'.toString()
    }
}
