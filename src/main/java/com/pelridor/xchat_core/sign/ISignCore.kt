package com.pelridor.xchat_core.sign

import com.selnerex.base_core.coremanager.ICore
import com.pelridor.xchat_core.sign.bean.NewUserGiftAggrBean
import com.pelridor.xchat_core.sign.bean.NewUserGiftBean
import com.pelridor.xchat_core.sign.bean.SignDataBean

/**
 * Results are not returned; implementations report them to ISignClient listeners, and the two
 * cache properties hold the last successful data.
 */
interface ISignCore : ICore {

    /**
     * 获取签到数据列表
     *
     * @param date 日期
     * @param from 从哪来处理
     */
    fun getSignList(date: String?, from: String?)

    /** 获取签到数据列表数据 */
    val signListCache: SignDataBean?

    /** 获取新用户礼物配置信息 */
    val newUserGiftListCache: NewUserGiftBean?

    /** 领取一个新用户礼物*/
    fun postNewUserGift()

    /** Last aggregated newcomer info (sign data, newcomer gold, newcomer package), filled with the sign list. */
    val newUserGiftV2Cache: NewUserGiftAggrBean?

    /** Claims the newcomer gold of newUserGiftV2Cache. */
    fun postNewUserGold()

    /** 签到|领取礼物 */
    fun postSignIn(sid: Int, signTime: String?)

}
