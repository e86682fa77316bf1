/*
 * Shows an invite-to-mic settings panel with three choices, keyed 0, 1 and 2, each a view group in
 * the inflated layout. onInitData fills micMap, then updateData binds each group's label, icon and
 * listeners and marks it as occupied or selectable. Selecting a group checks it, unchecks the
 * previous one, records currentPosition and authorizes the channel only if the choice is free.
 * Refresh results from DOM lock touch and rebind all groups after a delay, and onDestroyView
 * unregisters and resets the state.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.IRoomChildSettingChannel
import com.pelridor.xchat_core.bean.em.EventIDEm
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.ellevik.ybcomponent.widget.shape.ShapeTextView
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.ViewVisibility

class RoomInviteUpMicView : LinearLayout,
    IRoomChildSettingChannel,
    DOM.OnResultListener {
    /**
     * Gates clicks in clickSelectMicMode: it is false while a refresh is pending and after
     * destroy, and updateData sets it back to true.
     */
    private var isAuthTouch = true
    /**
     * Key (0, 1 or 2) of the selected group, or -1 when nothing is selected.
     */
    var currentPosition = -1

    private var channel = IRoomChildSettingChannel.RoomChildSettingChannel()
    /**
     * Maps each key to an array of [view group id, label string resource, icon drawable resource];
     * updateData and selectMicMode read it by these indexes.
     */
    private var micMap = hashMapOf<Int, Array<Int>>()

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
    }

    /**
     * 改变麦的样式（子视图）
     * @param view View view视图
     * @param isSelect Boolean 正在选中，用于处理旧的样式
     * @param isOccupied Boolean 正在被人坐麦
     */
    private fun changeMicStyle(view: View, isSelect: Boolean, isOccupied: Boolean) {
        // An occupied group can never be checked: it shows the stv_select badge and hides its
        // radio button instead.
        var isCheck = isSelect && !isOccupied
        val select = view.findViewById<ShapeTextView>(R.id.stv_select)
        if (isOccupied) ViewVisibility.visible(select) else ViewVisibility.gone(select)
        val check = view.findViewById<RadioButton>(R.id.rb_check)
        if (isOccupied) ViewVisibility.gone(check) else ViewVisibility.visible(check)
        view.findViewById<RadioButton>(R.id.rb_check).isChecked = isCheck
        LogUtil.d(
            tag,
            "RoomInviteUpMic.changeMicStyle -> " +
                    "currentPosition:$currentPosition, " +
                    "tag:${view.tag}, " +
                    "view:" +
                    "id:${view.id}, " +
                    "isSelect:$isSelect, " +
                    "isCheck:$isCheck, " +
                    "isOccupied:$isOccupied"

        )
    }

    private fun clickSelectMicMode(view: View) {
        if (!isAuthTouch) return
        // The group's tag is the key set by updateData, so parsing it yields 0, 1 or 2.
        selectMicMode(view, isOccupied(view.tag.toString().toInt()))
    }

    private fun initListener() {
    }

    private fun isMicAvailableByBoss() : Boolean {
        return AvRoomDataManager.get().isMicAnyoneUser(0)
    }

    private fun isMicAvailableBySuper() : Boolean {
        return AvRoomDataManager.get().isMicAnyoneUser(1)
    }

    private fun isMicAvailableByOther() : Boolean {
        // A result equal to Integer.MIN_VALUE counts as no free position.
        return AvRoomDataManager.get().findFreePosition(true, true) !=
                Integer.MIN_VALUE
    }

    /**
     * 根据邀请类型判断该麦是否被占用：按照次序查找坑位，有坑：false，无坑：true
     *
     * @param key 关键字（类型）
     * @return Boolean true：被占用，false：可用
     */
    private fun isOccupied(key : Int) : Boolean {
        // Keys 0 and 1 check that specific mic position, and a locked mic counts as occupied
        // before the other check runs. Every other key asks for any free position; for example,
        // key 0 with a locked mic gives true.
        val result = when (key) {
            0, 1 -> {
                val current = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(key)
                val isLock = current?.mRoomMicInfo?.isMicLock?:false
                if(isLock) true
                else when(key) {
                    0 -> !isMicAvailableByBoss()
                    else -> !isMicAvailableBySuper()
                }
            }
            else -> !isMicAvailableByOther()
        }
        LogUtil.d(
            tag,
            "RoomInviteUpMic.isOccupied -> " +
                    "key:$key, " +
                    "result:$result"
        )
        return result
    }

    /**
     * 选择麦的样式
     * @param view View view视图
     * @param isOccupied Boolean 是否正在被占用
     */
    private fun selectMicMode(view: View, isOccupied: Boolean) {
        //点的位置
        val pos = view.tag?.toString()?.toInt()?:0
        // With no earlier selection, currentPosition is -1, so lastViewId falls back to 0.
        val lastViewId = if(micMap.containsKey(currentPosition)) micMap[currentPosition]?.get(0)?:0 else 0 //记录上次选中的位置
        LogUtil.d(tag, "RoomInviteUpMic.clickSelectMicMode -> pos:$pos, lastViewId:$lastViewId, v1:${view.id}")
        findViewById<View>(lastViewId).let {
            LogUtil.d(tag, "RoomInviteUpMic.clickSelectMicMode -> lastView:$it")
            // Clicking the group that is already selected does nothing, so the radio listener
            // firing again on an already checked button causes no re-selection.
            if (it == null ||
                it.id != view.id
            ) {
                // The previous group is reset to unchecked only if it is still free; an occupied
                // one keeps its badge.
                if (it != null && !isOccupied(it.tag.toString().toInt())) {
                    changeMicStyle(it, false, false)
                }
                changeMicStyle(view, true, isOccupied)
                currentPosition = pos
                // Choosing an occupied option still records currentPosition but keeps the channel
                // unauthorized.
                channel.auth(!isOccupied)
            }
        }
    }

    private fun updateData() {
        isAuthTouch = true
        currentPosition = -1
        // Iterates every entry; a key whose group is missing from the layout is skipped.
        micMap.mapKeys {
            val pos = it.key
            val group = findViewById<ViewGroup>(it.value[0]) ?: return@mapKeys
            group.tag = pos
            group.findViewById<TextView?>(R.id.tv_name)?.text = ResUtil.getString(context, it.value[1])
            group.findViewById<ImageView?>(R.id.iv_img)?.setImageResource(it.value[2])
            // Checking a radio button takes the same path as tapping its group.
            group.findViewById<RadioButton?>(R.id.rb_check)?.setOnCheckedChangeListener { _, isChecked ->
                if(isChecked) {
                    clickSelectMicMode(group)
                }
            }
            group.setOnClickListener { _ -> clickSelectMicMode(group) }
            // Every rebind starts each group unchecked, with its occupancy re-evaluated.
            changeMicStyle(group, false, isOccupied(pos))
        }
    }

    override fun onChannel() = channel

    override fun onDestroyView() {
        DOM.instance.unRegisterResult(this)
        micMap.clear()
        currentPosition = -1
        isAuthTouch = false
    }

    override fun onInitData() {
        // The channel stays blocked until the user picks a free option.
        channel.auth(false)
        micMap[0] = arrayOf(
            R.id.vg_inc_mic_by_boss,
            R.string.mic_invite_by_boss,
            R.drawable.ic_room_invite_mic_by_boss
        )
        micMap[1] = arrayOf(
            R.id.vg_inc_mic_by_super,
            R.string.mic_invite_by_super,
            R.drawable.ic_room_invite_mic_by_super
        )
        micMap[2] = arrayOf(
            R.id.vg_inc_mic_by_other,
            R.string.mic_invite_by_other,
            R.drawable.ic_room_invite_mic_by_other
        )
        updateData()
        initListener()
        currentPosition = -1
        // Registration happens only after the groups are bound; onDestroyView removes it.
        DOM.instance.registerResult(this)
    }

    override fun onInitView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_room_invite_up_mic, this, true)
    }

    override fun onResult(dataType: Int, data: Any?) {
        LogUtil.d(
            tag,
            "RoomInviteUpMic.onResult -> " +
                    "id:$dataType, " +
                    "data:$data"
        )
        // These result ids lock touch and refresh the mic list after a delay
        when(dataType) {
            EventIDEm.REFRESH_MIC1.eventId,
            EventIDEm.REFRESH_MIC.eventId -> {
                // For either refresh id, touch and the channel are locked; after 1000 ms
                // updateData restores touch and rebinds every group. The earlier selection is
                // cleared, so the channel stays blocked until a new free choice is made.
                isAuthTouch = false
                channel.auth(false)
                postDelayed({
                    updateData()
                }, 1000)
            }
            else -> {}
        }
    }
}
