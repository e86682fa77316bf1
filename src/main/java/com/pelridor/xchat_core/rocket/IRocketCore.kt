package com.pelridor.xchat_core.rocket

import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData

import com.selnerex.base_core.coremanager.ICore
import com.pelridor.xchat_core.rocket.bean.RocketInfo
import com.pelridor.xchat_core.rocket.bean.RocketInfoDetail
import com.pelridor.xchat_core.rocket.bean.RocketMaterial
import com.pelridor.xchat_core.rocket.bean.RocketRankListBean
import com.pelridor.xchat_core.rocket.bean.RocketRewardListBean

/**
 * 火箭ICore
 */
interface IRocketCore : ICore {
    /**
     * 输出 - 火箭数据信息
     * @see getRoomRocketInfoDetail
     */
    fun callRoomRocketInfo(): MutableLiveData<RocketInfo?>

    /**
     * 输出 - 火箭信息信息
     * @see getRoomRocketInfoDetail
     */
    fun callRoomRocketInfoDetail(): MutableLiveData<RocketInfoDetail?>

    /**
     * 输出 - 火箭物料
     * @see getRocketMaterial
     */
    fun callRocketMaterial(): MutableLiveData<List<RocketMaterial>?>

    /**
     * 获取 - 房间火箭信息
     * @param roomUid   房间uid
     */
    fun getRoomRocketInfo(roomUid: Long?)

    /**
     * 获取 - 房间火箭信息
     * @param roomUid   房间uid
     */
    fun getRoomRocketInfoDetail(roomUid: Long?)

    /**
     * 获取 - 火箭物料
     */
    fun getRocketMaterial()

    /**
     * 获取 - 火箭奖励名单
     * @param roomUid   房间uid
     * @param call      回调
     */
    fun getRocketReward(roomUid: Long?, rocketLevel: Int?, call: Consumer<RocketRewardListBean?>?)

    /**
     * 获取 - 火箭中奖名单
     * @param roomUid   房间uid
     * @param pageNum   请求页码
     * @param call      回调
     */
    fun getRocketWinner(roomUid: Long?, rocketLevel: Int?, pageNum: Int, call: Consumer<RocketRankListBean?>?)
}
