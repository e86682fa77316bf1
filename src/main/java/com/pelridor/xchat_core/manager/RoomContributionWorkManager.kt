/*
 * Caches room ranking lists of two kinds (listType 1 and 2) per date type in one shared instance,
 * and hands each list that arrives to registered Consumer listeners. Callers query or
 * force-refresh; queryData serves a cached bean straight away when it was requested within the
 * last 10 seconds and holds a list, otherwise it stamps the request time into the cache and asks
 * IRoomCore for the current room's ranking. Results come back through the CoreEvent handlers,
 * which drop beans whose tag, date type or list type differ from the request, then store the rest
 * and notify listeners. A failure zeroes the stored request time so the next query is not held
 * back. onCreateByAVRoom registers the instance with CoreManager, and onDestroyByAVRoom
 * unregisters it and, unless the room is minimized, clears listeners and cache.
 */
package com.pelridor.xchat_core.manager

import androidx.core.util.Consumer

import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.xchat_core.home.bean.ContributionBean
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.ellevik.ybutils.utils.log.LogUtil
import com.ellevik.ybutils.utils.time.DateTime

import kotlin.jvm.JvmStatic

/**
 * 魅力榜、贡献榜的管理类
 * <pre>
 *     当前设计的数据结构<br></br>
 *     数据[ContributionBean]<br></br>
 *     数据队列[.dataArray]<br></br>
 *     当前房间贡献榜页面的[特定时间/类型][dateType]数据<br></br>
 *     listType：1-贡献榜，2-魅力榜<br></br>
 * </pre>
 */
class RoomContributionWorkManager {
    /**
     * Supplies the current room uid for requests and the minimize flag checked on destroy.
     */
    private val avRDM: AvRoomDataManager = AvRoomDataManager.get()

    //贡献数据数组
    private val dataArray: MutableMap<Int, ContributionBean?> = HashMap()

    /**
     * 数据变化监听列表
     */
    private var onDataChangedList: MutableList<Consumer<ContributionBean>> = ArrayList()

    //---- 获取数据 ----//
    /**
     * 查询魅力榜
     */
    fun queryByRoomCharm(
        tagId: String,
        dateType: Int
    ): RoomContributionWorkManager {
        // Sends a request only if no list is cached for this pair, because refresh is false.
        return queryData(
            tagId,
            2,
            dateType,
            false
        )
    }

    /**
     * 查询贡献榜
     */
    fun queryByRoomContribution(
        tagId: String,
        dateType: Int
    ): RoomContributionWorkManager {
        return queryData(
            tagId,
            1,
            dateType,
            false
        )
    }

    /**
     * 刷新魅力榜（强制刷新）
     */
    fun refreshByRoomCharm(
        tagId: String,
        dateType: Int
    ): RoomContributionWorkManager {
        // Even a forced refresh is skipped while a cached list is less than 10 seconds old.
        return queryData(
            tagId,
            2,
            dateType,
            true
        )
    }

    /**
     * 刷新贡献榜（强制刷新）
     */
    fun refreshByRoomContribution(
        tagId: String,
        dateType: Int
    ): RoomContributionWorkManager {
        return queryData(
            tagId,
            1,
            dateType,
            true
        )
    }
    /**
     * 获取缓存中的数据
     * @param listType 榜单类型
     * @param dateType 时间类型
     */
    private fun getData(listType: Int, dateType: Int): ContributionBean? {
        val key = getKey(listType, dateType)
        // A stored null value and a missing key both come back as null.
        return if (dataArray.containsKey(key)) dataArray.get(key) else null
    }

    private fun getKey(listType: Int, dateType: Int): Int {
        // Joins the two numbers as text before hashing, so listType 2 with dateType 1 hashes "21";
        // with listType only 1 or 2, the single-digit prefix keeps pairs apart.
        return (listType.toString() + "" + dateType).hashCode()
    }

    /**
     * Returns this so registration can be chained after get().
     */
    fun addOnDataChangedListener(listener: Consumer<ContributionBean>): RoomContributionWorkManager {
        onDataChangedList.add(listener)
        return this
    }

    fun removeOnDataChangedListener(listener: Consumer<ContributionBean>): RoomContributionWorkManager {
        onDataChangedList.remove(listener)
        return this
    }

    fun onCreateByAVRoom(): RoomContributionWorkManager {
        CoreManager.register(this)
        return this
    }

    /**
     * Unregistration always happens, but a minimized room keeps its listeners and cached lists for
     * when it is reopened.
     */
    fun onDestroyByAVRoom() {
        CoreManager.unregister(this)
        if (avRDM.isMinimize) return
        onDataChangedList.clear()
        dataArray.clear()
    }

    /**
     * @param tagId 区分当前的实例
     * @param listType 榜单类型，1-贡献榜，2-魅力榜
     * @param dateType 时间类型
     * @param refresh 是否强制刷新
     */
    private fun queryData(
        tagId: String,
        listType: Int,
        dateType: Int,
        refresh: Boolean
    ): RoomContributionWorkManager {
        // Rejects non-positive types with a log only; listeners get no callback.
        if (dateType <= 0 || listType <= 0) {
            LogUtil.e(
                TAG,
                "queryData -> Error: invalid dateType(" + dateType + "). tagId:" + tagId + ", listType:" +
                        listType + ", dateType:" + dateType + ", refresh:" + refresh
            )
            return this
        }
        //当前毫秒时间
        val curTimeMillis = DateTime.currentTimeMillis()
        val itemKey=getKey(listType, dateType)
        /* 判断缓存内是否有相关数据 */
        // A cached bean of another tag counts as no cache, so this tag's query is sent.
        val itemData=getData(listType, dateType)?.takeIf { it.tagIdByLocal == tagId } ?: ContributionBean(tagId,dateType, listType)
        // Zero means no request stamp, either on a fresh bean or after onDataFailure reset it.
        val refreshTime = itemData.getRefreshIntervalTimeByLocal()
        // Example: stamped at 100000 ms, now 108000 ms, so the gap of 8000 is at most 10000 and
        // the cached list is returned without a request, whatever refresh says.
        if (refreshTime != 0L //刷新时间不为0时才进行时间判断
            && curTimeMillis - refreshTime <= REFRESH_INTERVAL && itemData.getRankVoList() != null
        ) {
            //距上次刷新不足10秒且已有列表时直接使用缓存
            onDataSuccess(tagId, listType, dateType, itemData)
            LogUtil.d(
                TAG, "queryData -> (" + itemKey + ") Skip refresh. tagId:" + tagId +
                        ", listType:" + listType + ", dateType:" + dateType + ", refresh:" + refresh +
                        ", total: " + itemData.getTotalGold() + ", data:" + (if (itemData.getRankVoList() != null) itemData.getRankVoList().size else "null")
            )
            return this
        }
        // This local copy shadows the field of the same name.
        val avRDM = avRDM
        val currentRoomInfo = avRDM.currentRoomInfo
        // A missing room info maps to -1, which ends the query with a log and no listener
        // callback.
        val roomUid = currentRoomInfo?.uid ?: -1L
        if (roomUid == -1L) {
            //房间无效时不进行本次请求
            val errorMsg = ( "queryData -> (" + itemKey + ") Error: invalid roomUid(" + roomUid + "). tagId:"
            + tagId + ", listType:" + listType + ", dateType:" + dateType + ", refresh:" + refresh
            + ", total: " + itemData.getTotalGold() + ", data:"
            + if (itemData.getRankVoList() != null) itemData.getRankVoList().size else "null")
            LogUtil.e(TAG, errorMsg)
            return this
        }
        // When a list is already cached, listeners get it at once, before any new request; a fresh
        // bean has no list, so it skips this.
        if (!dataArray.isEmpty() && itemData.getRankVoList() != null) {
            onDataSuccess(tagId, listType, dateType, itemData)
            val errorMsg = ("queryData -> (" + itemKey + ") Call cache. tagId:" + tagId + ", listType:" + listType +
                ", dateType:" + dateType + ", refresh:" + refresh + ", total: " +
                itemData.getTotalGold() + ", time:" + refreshTime + ", curTime:" +
                curTimeMillis + ", data:" + itemData.getRankVoList().size)
            LogUtil.d(TAG, errorMsg)
        }
        // These copies are captured by the lambdas below for logging.
        val oldItemData=itemData
        val oldRefreshTime=refreshTime
        val oldCurTimeMillis=curTimeMillis
        // The transform stamps the current time onto itemData and updateData stores it under its
        // key before the request goes out, so even an empty placeholder bean enters the cache.
        updateData(listType, dateType,itemData,{ bean: ContributionBean? ->
            bean?.setRefreshIntervalTimeByLocal(oldCurTimeMillis)
            //log: 输出最新修改后的数据的刷新时间
            run({
                val errMsg = ("queryData -> (" + itemKey + ") updateData. refreshTime: "
                            + (bean?.getRefreshIntervalTimeByLocal() ?: -1L) + ", tagId:" + tagId
                            + ", listType:" + listType + ", dateType:" + dateType + ", refresh:" + refresh
                            + ", total: " + oldItemData.getTotalGold() + ", time:" + oldRefreshTime
                            + ", curTime:" + oldCurTimeMillis)
                LogUtil.d(TAG, errMsg)
            })
            bean
        }) {
            //强制刷新或缓存列表为空时才请求数据
            if (refresh || (itemData.getRankVoList()?.size ?: 0) == 0) {
                // Answers for listType 2 are handled by onGetRoomCharmRankSuc/Fail and those for 1
                // by onGetRoomRankSuc/Fail.
                when (listType) {
                    2 -> {
                        //魅力榜数据
                        CoreManager.getCore(IRoomCore::class.java)
                            .getRoomCharmRank(tagId, dateType, roomUid, 200)
                    }
                    1 -> {
                        //贡献榜数据
                        CoreManager.getCore(IRoomCore::class.java)
                            .getRoomRank(tagId, dateType, roomUid, 200)
                    }
                    else -> {}
                }
                val errMsg = ("queryData -> (" + itemKey + ") query(roomUid:" + roomUid + "). tagId:"
                        + tagId + ", listType:" + listType + ", dateType:" + dateType + ", refresh:" + refresh
                        + ", total: " + oldItemData.getTotalGold() + ", time:" + oldRefreshTime +
                        ", curTime:" + oldCurTimeMillis)
                LogUtil.d(TAG, errMsg)
            }
        }
        return this
    }

    /**
     * @param listType 榜单类型，1-贡献榜，2-魅力榜
     * @param dateType 时间类型
     * @param itemData 要更新的数据，为null时使用缓存数据
     * @param transform 对数据进行处理，返回结果不为null时存入缓存
     * @param runnable 更新完成后执行
     */
    private fun updateData(
        listType: Int,
        dateType: Int,
        itemData: ContributionBean?,
        transform: (ContributionBean?) -> ContributionBean?,
        runnable: Runnable? = null,
    ) {
        // A null itemData, as passed by onDataFailure, means the cached bean is transformed
        // instead.
        val data = if (itemData == null) getData(listType, dateType) else itemData
        // The transform may change the bean in place; a null result leaves the cache unchanged,
        // but the runnable still runs.
        var newItemData=transform.invoke(data)
        newItemData?.let{
            val itemKey=getKey(listType, dateType)
            //更新当前item数据
            dataArray.put(itemKey, it)
            LogUtil.d(TAG, "queryData -> ("+itemKey+") updateData. listType:"+listType+", dateType:"+dateType+", refreshTime:"+
                  it.getRefreshIntervalTimeByLocal()+", total: "+it.getTotalGold()+
                  "listType:"+it.getListTypeByLocal()+", dateType:"+it.getDateTypeByLocal())
        }
        //执行刷新
        runnable?.run()
    }

    /**
     * 魅力榜单信息
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomCharmRankSuc(tagId: String, dateType: Int, item: ContributionBean?) {
        // Maps the charm-rank answer to listType 2.
        onDataSuccess(tagId, 2, dateType, item)
    }

    /**
     * 获取魅力列表失败
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomCharmRankFail(tagId: String, dateType: Int, error: String?) {
        onDataFailure(tagId, 2, dateType, error)
    }

    /**
     * 贡献榜信息
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomRankSuc(tagId: String, dateType: Int, item: ContributionBean?) {
        // Maps the rank answer to listType 1.
        onDataSuccess(tagId, 1, dateType, item)
    }

    /**
     * 获取贡献列表失败
     */
    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomRankFail(tagId: String, dateType: Int, error: String?) {
        onDataFailure(tagId, 1, dateType, error)
    }

    /**
     * 数据获取成功时更新缓存并通知监听
     */
    private fun onDataSuccess(
        tagId: String, listType: Int, dateType: Int,
        item: ContributionBean?
    ) {
        // These three checks drop an answer whose local tag, date type or list type differ from
        // the request, such as one for a page that has switched tabs; a null item passes all of
        // them.
        if (item != null && tagId != item.tagIdByLocal) return
        if (item != null && dateType != item.dateTypeByLocal) return
        if (item != null && listType != item.listTypeByLocal) return
        val itemData = getData(listType, dateType)
        // With no new bean, listeners get the cached bean when one exists; the error log runs in
        // both cases.
        if (item == null) {
            //没有新数据时使用缓存数据通知监听
            if (itemData != null) {
                for (v in onDataChangedList) {
                    v.accept(itemData)
                }
            }
            LogUtil.e(
                TAG, "onDataResult.success -> no cache. tagId: " + tagId +
                        ", dateType: " + dateType + ", data: " + itemData
            )
        } else {
            //更新数据
            updateData(listType, dateType, item, { item })
            // Listeners are called after the cache is updated, so a query made from a listener
            // already sees the new bean.
            for (v in onDataChangedList) {
                v.accept(item)
            }
        }
        LogUtil.d(
            TAG,
            "onDataResult.success -> tagId: " + tagId + ", dateType: " + dateType + ", data: " + item
        )
    }

    /**
     * 数据获取失败时重置缓存的刷新时间
     */
    private fun onDataFailure(tagId: String?, listType: Int, dateType: Int, error: String?) {
        // Only the request stamp is zeroed, so the cached list stays and the next query sends
        // again; tagId is not checked, so a failure for any tag resets the pair's bean.
        updateData(listType, dateType,null,{ v: ContributionBean? ->
            v?.refreshIntervalTimeByLocal=0L
            v
        },null)
        LogUtil.e(
            TAG, "onDataResult.failure -> tagId: " + tagId + ", listType: " + listType +
                    ", dateType: " + dateType + ", error: " + error
        )
    }

    companion object {
        private const val TAG = "RoomContributionWorkManagerTAG"

        /**
         * 刷新时间最小间隔时间
         */
        private const val REFRESH_INTERVAL = 10 * 1000

        /**
         * Kotlin's default lazy is synchronized, so one instance is built even if get() is first
         * called from several threads.
         */
        private val instance: RoomContributionWorkManager by lazy { RoomContributionWorkManager() }

        /**
         * JvmStatic lets Java callers write RoomContributionWorkManager.get().
         */
        @JvmStatic
        fun get(): RoomContributionWorkManager {
            return instance
        }
    }
}
