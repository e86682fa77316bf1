/*
 * Lets the room owner choose whether ordinary users may take the mic, loading the current value
 * from the server before it listens for changes. onInitView inflates the layout and finds the
 * inner group, and onInitData marks the channel as loading and asks for the room's membership
 * data. The answer arrives through one of the two CoreEvent handlers, and either one ends the load
 * with channel.complete().
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioGroup
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.IRoomChildSettingChannel
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.MembershipInfo
import com.ellevik.ybutils.utils.log.LogUtil

/**
 * 房间聊天室-角色-上麦权限设置
 */
class RoomUpMicAuthView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
): RadioGroup(context, attrs), IRoomChildSettingChannel {
    private var channel = IRoomChildSettingChannel.RoomChildSettingChannel()
    private var rgGroup: RadioGroup? = null

    /**
     * Value loaded from the server, used as the baseline that each selection is compared against.
     */
    private var currentIsAuthUpMic = false
    /**
     * Value currently picked in the group, written by the change listener.
     */
    var isAuthUpMic = false

    private fun initListener(){
        rgGroup?.apply { 
            setOnCheckedChangeListener { _, checkedId ->
                isAuthUpMic = checkedId == R.id.rb_allow_mic
                // Passes true only when the pick differs from the loaded value. For example, if
                // false was loaded and "allow" is picked, it passes true; picking "no" again
                // passes false.
                channel.auth(isAuthUpMic != currentIsAuthUpMic)
                LogUtil.d(this@RoomUpMicAuthView.tag, "RoomUpMicAuth.OnCheckedChange -> tag:${this@RoomUpMicAuthView.tag}, isAuthUpMic:$isAuthUpMic, " +
                        "currentIsAuthUpMic:$currentIsAuthUpMic")
            }
        }
    }
    
    override fun onInitView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_room_up_mic_auth, this, true)
        rgGroup = findViewById(R.id.root_view)
    }
    
    override fun onInitData() {
        channel.loading()
        CoreManager.getCore(IUserCore::class.java)
            .getRoomMembershipFee(AvRoomDataManager.get().currentRoomUid.toString())
    }

    override fun onChannel(): IRoomChildSettingChannel.RoomChildSettingChannel = channel

    override fun onDestroyView() {
        // Both flags go back to false, so a later load starts from false rather than from the last
        // pick.
        currentIsAuthUpMic = false
        isAuthUpMic = false
    }
    
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGetMembershipFee(info: MembershipInfo?) {
        // Elvis binds tighter than ==, so a null info or a null field counts as 0 and gives false;
        // only 1 means allowed.
        currentIsAuthUpMic = info?.allowCommonUser?:0 == 1
        
        // The listener is attached before check(). If no button was checked yet, the check also
        // runs the listener, which sets isAuthUpMic to the loaded value and sends auth(false).
        initListener()
        rgGroup?.check(if (currentIsAuthUpMic) R.id.rb_allow_mic 
        else R.id.rb_no_allow_mic)

        channel.complete()
        LogUtil.d(tag, "RoomUpMicAuth.onGetMembershipFee.suc -> tag:$tag, isTakeMic:$currentIsAuthUpMic, " +
                "MembershipInfo:$info")
    }
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGetMembershipFeeFail(error: String) {
        channel.toastShort(error)
        channel.complete()
        LogUtil.e(tag, "RoomUpMicAuth.onGetMembershipFee.fail -> tag:$tag, isTakeMic:$currentIsAuthUpMic, " +
                "error:${error}")
    }

}
