/*
 * Builds and shows the entries of the room's "more" panel. Two static tables hold rows of the form
 * [default icon, alternate icon, name string]. createDataList and createDataListByLocal filter
 * these rows by the user's role from AvRoomDataManager and by room state, and turn the kept rows
 * into LoadMoreInfo items in table order. convert then binds each item's icon and name.
 */
package com.pelridor.selnerex.common.room.avroom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.MicMode
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.RoomLevel
import com.pelridor.xchat_core.user.bean.LoadMoreInfo
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 房间更多功能页数据
 */
class LoadMoreAdapter :
    BaseQuickAdapter<LoadMoreInfo, BaseViewHolder>(R.layout.adapter_load_more) {

    companion object {

        /**
         * Each row is matched by its string id at index 2, so changing a row's string changes how
         * it is filtered. Only the room lock row has a different alternate icon at index 1.
         */
        val LOAD_MORE_DATA_ID = arrayOf(
            intArrayOf(R.drawable.load_more_prediction, R.drawable.load_more_prediction, R.string.prediction), //预测
            intArrayOf(R.drawable.load_more_video, R.drawable.load_more_video, R.string.video), //视频
            intArrayOf(R.drawable.load_more_mics_mode, R.drawable.load_more_mics_mode, R.string.mic_mode_title),//麦位模式
            intArrayOf(R.drawable.load_more_mics_charm_value, R.drawable.load_more_mics_charm_value, R.string.mic_charm_value),//麦位魅力值
            intArrayOf(R.drawable.load_more_room_tags, R.drawable.load_more_room_tags, R.string.room_tags),//房间标签
            intArrayOf(R.drawable.load_more_mics_manager, R.drawable.load_more_mics_manager, R.string.mic_manager),//麦位管理
            intArrayOf(R.drawable.load_more_room_honor, R.drawable.load_more_room_honor, R.string.honor_dress_up),//房间荣耀装扮
            intArrayOf(R.drawable.load_more_room_theme, R.drawable.load_more_room_theme, R.string.room_theme),//房间主题
            intArrayOf(R.drawable.load_more_room_lock, R.drawable.load_more_room_lock_un_select, R.string.room_pay_lock),//房间密码
            intArrayOf(R.drawable.load_more_room_clear_talk,R.drawable.load_more_room_clear_talk,R.string.clear_screen)
            )

        /**
         * createDataListByLocal never reads index 1 of these rows.
         */
        val LOAD_MORE_DATA_ID_BY_LOCAL = arrayOf(
            intArrayOf(R.drawable.load_more_room_music,R.drawable.load_more_room_music,R.string.music), //音乐
            intArrayOf(R.drawable.load_more_room_photo,R.drawable.load_more_room_photo,R.string.photo), //照片
            intArrayOf(R.drawable.load_more_room_lighthouse,R.drawable.load_more_room_lighthouse,R.string.props) //灯塔道具

        )
    }

    override fun convert(h: BaseViewHolder, info: LoadMoreInfo) {
        // picId is already either row[0] or row[1], depending on whether the lock state was active
        // when the list was built.
        h.setImageResource(R.id.image_more_pic, info.picId)
        h.setText(R.id.tv_more_name, info.nameId)
    }

    fun createDataList(roomInfo: RoomInfo)
            : MutableList<LoadMoreInfo> {
        val list = ArrayList<LoadMoreInfo>()
        val isHasRoomLock = roomInfo.isHasRoomLock
        val isLock = roomInfo.isLockStatus

        val isOpenVideo = roomInfo.isOpenVideoSource
        val isOpenPrediction = roomInfo.isOpenPrediction

        val roomManager = AvRoomDataManager.get()

        //是否为房主或房管
        val isRoomPeople = roomManager.isRoomOwner || roomManager.isRoomAdmin

        LogUtil.d(
            BaseQuickAdapter.TAG,
            "createDataList -> isHasRoomLock:$isHasRoomLock, isLock:$isLock"
        )

        // Users who are neither owner nor admin get at most the prediction entry, and it is added
        // without checking isOpenPrediction.
        if (!isRoomPeople) {
            LOAD_MORE_DATA_ID
                .filter { it[2] == R.string.prediction }
                .run {
                    if (isEmpty()) return list
                    val info = this[0]
                    list.add(LoadMoreInfo(info[0], info[2], false))
                    return list
                }
        }
        LOAD_MORE_DATA_ID.forEach {
            var isShow = true
            // Only the owner sees the theme entry; admins do not.
            if (it[2] == R.string.room_theme) {
                //房主才有主题
                isShow = roomManager.isRoomOwner
            }else if (it[2] == R.string.mic_charm_value) {
                //没有pk模式 要出 魅力值
                val currentRoomInfo = roomManager.currentRoomInfo
                // Reads the manager's current room, not the roomInfo argument. If there is no
                // current room or mic mode, null is passed to MicMode.isPkMode.
                val modelEm = currentRoomInfo?.micMode?.micType
                isShow = !MicMode.isPkMode(modelEm)
            } else {
                // Video and prediction follow the roomInfo flags; every other row is shown.
                isShow = when (it[2]) {
                    R.string.video -> isOpenVideo
                    R.string.prediction -> isOpenPrediction
                    else -> true
                }
            }
            if (isShow) {
                // For the pay lock row, isHasRoomLock true and isLock false give the default icon
                // and a false lock flag. When both are true, the row gets
                // load_more_room_lock_un_select and a true lock flag.
                val isLockTemp = it[2] == R.string.room_pay_lock && isHasRoomLock && isLock
                list.add(LoadMoreInfo(if (isLockTemp) it[1] else it[0], it[2], isLockTemp))
            }
        }
        return list
    }


    fun createDataListByLocal(roomInfo: RoomInfo)
            : MutableList<LoadMoreInfo> {
        val list = ArrayList<LoadMoreInfo>()
        val roomManager = AvRoomDataManager.get()

        // A null level info hides the props entry.
        val roomLevelInfo: RoomLevel? = roomInfo.roomLevelInfo

        //是否为房主或房管
        val isRoomPeople = roomManager.isRoomOwner || roomManager.isRoomAdmin

        LOAD_MORE_DATA_ID_BY_LOCAL.forEach {
            var isShow = true
            // The photo row has no branch here, so it is shown to every user.
            when (it[2]) {
                R.string.props -> {
                    //房主、房管且房间等级大于0
                    isShow = isRoomPeople && roomLevelInfo != null && roomLevelInfo.level > 0

                }
                R.string.music -> {
                    //房主、房管且在麦上
                    isShow =
                        (isRoomPeople && roomManager.isSelfOnMic)
                }
            }
            if (isShow) {
                // Always uses the default icon and a false lock flag.
                list.add(LoadMoreInfo(it[0], it[2], false))
            }
        }
        return list
    }

}
