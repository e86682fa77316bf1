/*
 * Caches the latest like, comment and fan values that callers report, behind one lazily created
 * instance from get(). Records are kept in two maps, one keyed by moment id and one by author uid.
 * setLike, setComment and setFans either mutate the record already found or create a new one.
 * updateAll feeds one or many list items through all three setters. A field value of -1 means that
 * field was never reported for that record.
 */
package com.pelridor.selnerex.common.ui.moment

import com.pelridor.xchat_core.home.moment.MomentListInfo
import com.ellevik.ybutils.utils.log.LogUtil

class GlobalMomentChangedManage {
    /**
     * Keyed by moment id; records created through setLike or setComment carry uid 0.
     */
    private val mMap: MutableMap<Long, MomentChanged> = mutableMapOf()
    /**
     * Keyed by author uid; records created through setFans carry momentId 0, so fan state never
     * shares a record with a moment's counts.
     */
    private val mFansMap: MutableMap<Long, MomentChanged> = mutableMapOf()

    fun getChangedMomentByMomentId(momentId: Long) : MomentChanged?{
        if(!mMap.containsKey(momentId)) return null
        return mMap[momentId]
    }
    fun getChangedMomentByUid(uid: Long) : MomentChanged?{
        if(!mFansMap.containsKey(uid)) return null
        return mFansMap[uid]
    }

    /**
     * Returns the map's live key set, so removing a key from it also drops that entry from the
     * cache.
     */
    fun getChangeMomentIdSet(): MutableSet<Long> = mMap.keys
    fun getChangeUidSet(): MutableSet<Long> = mFansMap.keys

    private fun addChangedMoment(
        momentId: Long,
        uid: Long,
        like: Long,
        isLike: Int,
        comment: Long,
        isFans: Int
    ) = addChangedMoment(
        MomentChanged.create(
            momentId,
            uid,
            like,
            isLike,
            comment,
            isFans
        )
    )

    /**
     * An id of zero or below is skipped, so a record with both ids at 0 is logged but stored
     * nowhere. Re-adding an existing record only reassigns the same key.
     */
    private fun addChangedMoment(data: MomentChanged?){
        if(data == null) return
        if(data.momentId> 0){
            mMap[data.momentId] = data
        }
        if(data.uid> 0){
            mFansMap[data.uid] = data
        }
        LogUtil.d("TAG", "GMCManage.addChangedMoment -> data: $data")
    }

    fun removeChangedMoment(momentId: Long) {
        // Only flags a record that already exists; an unknown id is ignored and nothing is taken
        // out of the map.
        mMap[momentId]?.let { it.isRemoveComment = true }
    }

    /**
     * @param momentId Long 动态id
     * @param like Long 点赞数
     * @param isLike Boolean 是否点赞
     */
    fun setLike(momentId: Long, like: Long, isLike: Boolean){
        val data = getChangedMomentByMomentId(momentId)
        if(data == null) {
            // A new record leaves comment and fans at -1; e.g. setLike(42, 10, true) stores
            // like=10, isLike=1, comment=-1.
            addChangedMoment(
                momentId,
                0,
                like,
                if(isLike) 1 else 0,
                -1,
                -1
            ) ; return
        }
        data.like = like
        data.setLike(if(isLike) 1 else 0)
        addChangedMoment(data)
    }

    /**
     * @param momentId Long 动态id
     * @param comment Long 评论数
     */
    fun setComment(momentId: Long, comment: Long){
        val data = getChangedMomentByMomentId(momentId)
        if(data == null) {
            // A new record leaves like and isLike at -1 until setLike fills them in.
            addChangedMoment(
                momentId,
                0,
                -1,
                -1,
                comment,
                -1
            ) ; return
        }
        data.comment = comment
        addChangedMoment(data)
    }

    fun setFans(uid: Long, isFans: Boolean){
        val data = getChangedMomentByUid(uid)
        if(data == null) {
            addChangedMoment(
                0,
                uid,
                -1,
                -1,
                -1,
                if(isFans) 1 else 0
            ) ; return
        }
        data.uid = uid
        data.fans = if(isFans) 1 else 0
        addChangedMoment(data)
    }

    /**
     * 单个更新
     * @param info MomentListInfo? 动态列表数据
     */
    fun updateAll(info: MomentListInfo? = null){
        if(info == null) return
        // Returning here also skips the fan update, even when userInfo is present.
        if(info.momentInfo == null) return
        info.userInfo?.let { setFans(it.uid, info.isFans) }
        // setComment runs first, so a fresh moment record is created with the comment count, and
        // setLike then finds it and fills in the like fields.
        setComment(info.momentInfo!!.id, info.momentInfo!!.commentNum)
        setLike(info.momentInfo!!.id, info.momentInfo!!.likeNum, info.isLike)
    }

    /**
     * 批量更新
     * @param info MomentListInfo? 动态列表数据
     */
    fun updateAll(info: List<MomentListInfo>? = null){
        if(info == null) return
        info.forEach { updateAll(it) }
    }

    /**
     * The constructor is private, so records are only built through create.
     */
    class MomentChanged private constructor(
        var momentId: Long,
        var uid: Long,
        var like: Long = -1,
        private var isLike: Int = -1,
        var comment: Long = -1,
        var fans: Int = -1,
        var isRemoveComment: Boolean = false
    ){
        companion object{
            @JvmStatic
            fun create(
                momentId: Long,
                uid: Long,
                like: Long,
                isLike: Int,
                comment: Long,
                fans: Int,
            ) = MomentChanged(
                momentId,
                uid,
                like,
                isLike,
                comment,
                fans,
            )
        }
        fun isLike() = isLike
        fun setLike(isLike: Int){ this.isLike = isLike }

        override fun toString(): String {
            return "MomentChanged(momentId=$momentId, uid=$uid, like=$like, isLike=$isLike, comment=$comment, fans=$fans)"
        }
    }
    companion object {
        /**
         * by lazy defaults to synchronized initialization, so only one instance is ever built,
         * even across threads.
         */
        private val instance by lazy { GlobalMomentChangedManage() }
        @JvmStatic
        fun get() = instance
    }
}
