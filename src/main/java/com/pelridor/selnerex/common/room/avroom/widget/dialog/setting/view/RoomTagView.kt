/*
 * Shows the room tag choices as a three-column grid and reports loading, selection state and
 * errors through the settings channel. onInitView must run first to create the adapter. onInitData
 * then records the room's tagId, requests all tags from IHomeCore and attaches the selection
 * listener. The tag list arrives through the onGetAllTag or onGetAllTagFail core events. These
 * fill the adapter, preselect the room's current tag and finish the channel with complete().
 * currentData exposes the first selected tag.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.view

import app.analytics.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.room.avroom.widget.dialog.setting.base.IRoomChildSettingChannel
import com.pelridor.selnerex.common.ui.home.adpater.CreateRoomTagAdapter
import com.pelridor.xchat_core.home.IHomeCore
import com.pelridor.xchat_core.home.IHomeCoreClient
import com.pelridor.xchat_core.home.bean.AllTagBean
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybcomponent.base.adapter.listener.OnMultiSelectChangeAdapter
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.ViewVisibility

/**
 * 房间设置 - 标签
 */
class RoomTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), IRoomChildSettingChannel {
    //init variable
    var roomInfo: RoomInfo? = null
    private var mUserInfo: UserInfo? = null
    private var mAdapter: CreateRoomTagAdapter? = null
    /**
     * The room's tag id at load time; 0 or below means the room has no tag and nothing is
     * preselected.
     */
    private var mTagId = 0

    private var channel =  IRoomChildSettingChannel.RoomChildSettingChannel()

    private fun initListener() {
        mAdapter?.setOnMultiSelectChangeListener(object: OnMultiSelectChangeAdapter<CreateRoomTagAdapter.VH>(){
            override fun onMultiSelectChange(
                adapter: Adapter<CreateRoomTagAdapter.VH>?,
                vh: CreateRoomTagAdapter.VH?,
                pos: Int,
                selected: Boolean,
                isMulti: Boolean
            ) {
                super.onMultiSelectChange(adapter, vh, pos, selected, isMulti)
                // Deselections are ignored entirely, with no analytics event and no change to
                // auth.
                if(!selected) return
                mUserInfo?.let{
                    AnalyticsTracker.getInstance().logClickEvent(
                        "RoomTopic_CreateRoomPage",
                        it.uid,
                        it.defUser,
                        "选择",
                        AnalyticsTracker.userNameStateType
                    )
                }

                // Auth follows selections only after a tag result has completed the channel; if
                // the item at pos is not an AllTagBean, auth is turned off.
                if (channel.isComplete) {
                    val data = mAdapter?.getItemData(pos) as? AllTagBean
                    channel.auth(data != null)
                    LogUtil.d(tag, "RoomTag.onMultiSelectChange -> " +
                            "tag:${tag}, " +
                            "tagId:${mTagId}, " +
                            "data:${data}")
                }
            }
        })
    }

    // 得到当前数据
    val currentData: AllTagBean?
        get() {
            // Returns null when there is no adapter, no selection list or an empty one; otherwise
            // it returns the first selected item, cast to AllTagBean.
            if(null == mAdapter?.multiSelectDataList
                || mAdapter!!.multiSelectDataList!!.size <= 0) return null
            return mAdapter!!.multiSelectDataList!![0] as AllTagBean
        }

    override fun onChannel() = channel

    override fun onDestroyView() {
        roomInfo = null
        mUserInfo = null
        mTagId = 0
    }

    override fun onInitData() {
        roomInfo = AvRoomDataManager.get().currentRoomInfo
        mUserInfo = CoreManager.getCore(IUserCore::class.java).getCacheLoginUserInfo(true)
        LogUtil.d(tag, "RoomTag.initData -> tag:${tag}, roomInfo:${roomInfo}")
        LogUtil.d(tag, "RoomTag.initData -> tag:${tag}, userInfo:${mUserInfo}")
        // Without room info, mTagId keeps its previous value, which is 0 initially and after
        // onDestroyView.
        roomInfo?.apply { mTagId = tagId }

        // The loading state is shown only when the adapter has no items yet.
        if((mAdapter?.itemCount?: 0) == 0) channel.loading()
        CoreManager.getCore(IHomeCore::class.java).getAllTag()

        initListener()
        // Auth is granted up front, before the tag list arrives.
        channel.auth(true)
    }

    override fun onInitView(context: Context) {
        layoutManager = GridLayoutManager(context, 3)
        mAdapter = CreateRoomTagAdapter()
        adapter = mAdapter
    }

    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onGetAllTag(list: List<AllTagBean>?){
        val hasData = !list.isNullOrEmpty()
        if (hasData) ViewVisibility.show(this) else ViewVisibility.hide(this)
        // A null or empty list hides this view and clears the adapter's data.
        mAdapter?.setNewData(if (hasData) list else null)

        val channel = this.channel
        // If the room has no tag, the channel completes at once without a preselection pass.
        if(mTagId <= 0){
            channel.complete()
            return
        }
        // Preselection and complete() both run inside channel.post, so complete() comes only after
        // the matching item is marked.
        channel.post {
            list?.forEachIndexed { pos, i ->
                try {
                    //检测是否有tagId
                    if(i?.id == mTagId){
                        mAdapter?.setMultiSelectStatus(pos, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            channel.complete()
        }
    }

    @CoreEvent(coreClientClass = IHomeCoreClient::class)
    fun onGetAllTagFail(error: String){
        // A failed request still completes the channel, after the error text is shown as a short
        // toast.
        channel.toastShort(error)
        channel.complete()
    }
}
