/*
 * Lets the user pick a room's mic layout from a set of option groups and reports the choice
 * through the settings channel. onInitView inflates the layout. onInitData must follow, because it
 * fills micMap and reads the room's current mode before it wires up and highlights the groups.
 * Each group's tag holds a mode id. A click or a radio check goes to the one-argument
 * selectMicMode, which unhighlights the group of currentModeId, reads the new id from the clicked
 * group's tag and highlights that group. lastModeId keeps the room's starting mode while
 * currentModeId follows the selection, and onDestroyView resets both to 0.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view

import app.analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.IRoomChildSettingChannel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.room.bean.ServerMicModeEm
import com.ellevik.ybcomponent.widget.shape.ShapeTextView
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 房间设置 - 麦位类型
 */
class RoomMicModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), IRoomChildSettingChannel {
    private var roomInfo: RoomInfo? = null
    /**
     * Returned by onChannel; this view only ever calls auth(true) on it, once after loading data
     * and again after each mode change.
     */
    private var channel = IRoomChildSettingChannel.RoomChildSettingChannel()
    /**
     * The mode the room had when data was loaded; it decides which group starts highlighted and
     * how the shared PK group is tagged.
     */
    var lastModeId = ServerMicModeEm.five.id    //上一个id
    var currentModeId = lastModeId //当前id
    /**
     * Maps a mode id to [group view id, name string res, image drawable res]; the two PK ids map
     * to the same group view, so selection works per view rather than per id.
     */
    private val micMap = hashMapOf<Int, Array<Int>>()

    private fun checkAuth() {
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        AnalyticsTracker.getInstance().logNameOnlyEvent("SetMic_EditRoomDataPage", uid)
        channel.auth(true)
    }

    private fun initListener() {
        micMap.forEach {
            it.value.let { idArr ->
                findViewById<ViewGroup>(idArr[0])?.apply group@{
                    // Both PK entries set the tag on their shared group; when the room is in a PK
                    // mode that group keeps the room's mode id, otherwise the last PK entry visited.
                    tag = if (isPKModeId(it.key) && isPKModeId(lastModeId)) lastModeId else it.key
                    findViewById<TextView>(R.id.tv_name)?.apply {
                        text = ResUtil.getString(this@RoomMicModeView.context, idArr[1])
                    }
                    findViewById<ImageView>(R.id.iv_img)?.apply {
                        setImageResource(idArr[2])
                    }
                    findViewById<RadioButton>(R.id.rb_check)?.apply {
                        // The listener is attached before the initial highlight below; checking
                        // the starting group fires it, but currentModeId still points at that same
                        // group, so the click handler returns at once.
                        setOnCheckedChangeListener { _, checked ->
                            if(checked){
                                selectMicMode(this@group)
                            }
                        }
                    }
                    setOnClickListener(::selectMicMode)
                    val isSelect = lastModeId == it.key
                    //两种PK模式共用同一视图，避免未选中的一项取消另一项的选中
                    if (!isPKModeId(lastModeId) || !isPKModeId(it.key) || isSelect) {
                        selectMicMode(this, isSelect)
                    }
                }
            }
        }
    }

    private fun isPKModeId(modeId: Int): Boolean {
        return modeId == ServerMicModeEm.ten_pk_no_boss.id || modeId == ServerMicModeEm.twelve_pk_boss.id
    }

    private fun selectMicMode(v: View, isSelect: Boolean) {
        v.findViewById<ShapeTextView>(R.id.stv_select).run {
            // A selected group gets the main-colour border over a dim background, and an
            // unselected one gets a translucent border and background.
            setBorderColor(ResUtil.getColorInt(context, if(isSelect) R.color.color_main else R.color.translucence))
            setBackgroundColor(ResUtil.getColorInt(context, if(isSelect) R.color.color_black_a35 else R.color.translucence))
        }
        v.findViewById<RadioButton>(R.id.rb_check).isChecked = isSelect
        LogUtil.d(tag, "RoomMicMode.selectMicMode -> " +
                "lastModeId:${lastModeId}, " +
                "curModeId:${currentModeId}, " +
                "tag:${v.tag}, " +
                "view:id:${v.id}, " +
                "isSelect:${isSelect}")
    }

    override fun onChannel(): IRoomChildSettingChannel.RoomChildSettingChannel = channel

    override fun onDestroyView() {
        roomInfo = null
        lastModeId = 0
        currentModeId = 0
        micMap.clear()
    }

    override fun onInitData() {
        micMap[ServerMicModeEm.five.id] = arrayOf(R.id.vg_inc_mics_5, R.string.micCount5,  R.drawable.ic_room_mic_mode_type_5_mics)
        micMap[ServerMicModeEm.ten.id] = arrayOf(R.id.vg_inc_mics_10, R.string.micCount10, R.drawable.ic_room_mic_mode_type_10_mics)
        micMap[ServerMicModeEm.fifteen.id] = arrayOf(R.id.vg_inc_mics_15, R.string.micCount15, R.drawable.ic_room_mic_mode_type_15_mics)
        micMap[ServerMicModeEm.ten_pk_no_boss.id] = arrayOf(R.id.vg_inc_mics_10_12_pk, R.string.micCountPK10_12, R.drawable.ic_room_mic_mode_type_10_12_mics_pk)
        micMap[ServerMicModeEm.twelve_pk_boss.id] = arrayOf(R.id.vg_inc_mics_10_12_pk, R.string.micCountPK10_12, R.drawable.ic_room_mic_mode_type_10_12_mics_pk)
        micMap[ServerMicModeEm.twelve_boss_no_pk.id] = arrayOf(R.id.vg_inc_mics_12_boss, R.string.micCountBoss12,  R.drawable.ic_room_mic_mode_type_12_mics)
        micMap[ServerMicModeEm.seventeen_boss_no_pk.id] = arrayOf(R.id.vg_inc_mics_17_boss, R.string.micCountBoss17,  R.drawable.ic_room_mic_mode_type_17_mics_boss)

        roomInfo = AvRoomDataManager.get().currentRoomInfo
        lastModeId = roomInfo?.modeId ?: 0
        // A null room, or a modeId of 0, falls back to the five-mic mode.
        if(lastModeId == 0) lastModeId = ServerMicModeEm.five.id
        currentModeId = lastModeId

        initListener()
        checkAuth()
    }

    override fun onInitView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_room_mic_mode, this, true)
    }

    private fun selectMicMode(v: View) {
        // When currentModeId has no entry, the lookup below uses id 0, and if no view is found the
        // click returns without changing anything.
        val lastViewId = micMap[currentModeId]?.get(0)
        LogUtil.d(tag, "RoomMicMode.onClick -> lastViewId:${lastViewId}, v1:${v.id}")
        val lastView = findViewById<View>(lastViewId?: 0) ?: return
        LogUtil.d(tag, "RoomMicMode.onClick -> lastView:${lastView}")
        // Clicking the group that is already selected, including the shared PK group while a PK
        // mode is current, changes nothing and skips checkAuth.
        if (lastView.id == v.id) return

        //取消选中上一个
        selectMicMode(lastView, false)
        //当前id
        currentModeId = v.tag?.toString()?.toInt() ?: 0
        //选中当前
        selectMicMode(v, true)

        // Every real change logs the analytics event and re-grants auth on the channel.
        checkAuth()
    }
}
