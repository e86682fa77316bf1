/*
 * Runs a room blacklist panel inside a host activity's layout. onCreate keeps the activity weakly
 * and registers the helper as a core client, and onViewCreated binds the containers, back button,
 * empty text and list. loadData asks the room core for the blacklist, and the annotated callbacks
 * either fill the adapter or show the empty text. Tapping an item's submit view opens an OK/cancel
 * dialog whose OK asks the core to remove that uid. When the removal succeeds, the list is
 * reloaded. onDestroy unregisters the client and should be paired with onCreate.
 */
package com.pelridor.selnerex.common.room.widget.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ToastUtil
import com.dalvenix.core.util.TimeUtils
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.activity.BaseActivity
import com.pelridor.selnerex.common.base.activity.BaseMvpActivity
import com.pelridor.selnerex.common.room.AVRoomActivity
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.room.IRoomCoreClient
import com.pelridor.xchat_core.user.bean.RoomBlockUserInfo
import com.pelridor.xchat_core.user.bean.RoomBlockUserInfoList
import com.ellevik.ybutils.utils.log.LogUtil
import java.lang.ref.WeakReference

internal class BlackListHelp {
    /**
     * Weak so the helper does not keep the activity alive. After onDestroy nulls it, string() and
     * dialogManager both return null.
     */
    private var actRef: WeakReference<FragmentActivity>? = null
    private var backView: View? = null
    private var adapter: MyAdapter? = null
    private var recyclerView: RecyclerView? = null

    private var backConsumer: Consumer<Any>? = null
    /**
     * Set by loadData and cleared only by the success or failure callback, so repeated loadData
     * calls before a reply send a single request.
     */
    private var isLoading = false
    private var containerViews: List<View?>? = null
    private var emptyView: TextView? = null

    /**
     * Tries the activity as AVRoomActivity, then BaseActivity, then BaseMvpActivity, and keeps the
     * first non-null dialogManager. It is null when the activity is gone or matches none of them.
     */
    private val dialogManager: DialogManager?
        get() {
            var dialogManager : DialogManager? = null
            (actRef?.get() as? AVRoomActivity)?.let {
                dialogManager = it.dialogManager
            }
            if (dialogManager == null) {
                (actRef?.get() as? BaseActivity)?.let {
                    dialogManager = it.dialogManager
                }
            }
            if (dialogManager == null) {
                (actRef?.get() as? BaseMvpActivity<*, *>)?.let {
                    dialogManager = it.dialogManager
                }
            }
            return dialogManager
        }

    /**
     * The empty text and the list are always toggled opposite each other.
     */
    private fun hideEmpty() {
        emptyView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        emptyView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
    }

    private fun string(id: Int): String? = actRef?.get()?.getString(id)

    /**
     * Acts on the two containers found in onViewCreated. Before that call, containerViews is null
     * and nothing changes.
     */
    fun hide() {
        containerViews?.forEach {
            it?.visibility = View.GONE
        }
    }

    fun show() {
        containerViews?.forEach {
            it?.visibility = View.VISIBLE
        }
    }

    fun loadData() {
        if (isLoading) {
            return
        }
        isLoading = true
        CoreManager.getCore(IRoomCore::class.java).getBlackList()
    }

    fun onCreate(activity: FragmentActivity?) {
        actRef = WeakReference(activity)
        CoreManager.addClient(this)
    }

    fun onDestroy() {
        CoreManager.removeClient(this)
        actRef = null
    }


    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomBlackListFail(userCode: Int, error: String?) {
        isLoading = false
        if (LogUtil.isDebug()) {
            LogUtil.d("onGetRoomBlackListFail: $userCode, $error")
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onGetRoomBlackListSuc(info: RoomBlockUserInfoList?) {
        isLoading = false
        // A null info or a null or empty list shows the empty text. The adapter keeps whatever
        // data it already had.
        if (info?.list.isNullOrEmpty()) {
            showEmpty()
        } else {
            hideEmpty()
            adapter?.setNewData(info?.list)
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient::class)
    fun onRemoveRoomBlackListResult(userCode: Int, error: String?) {
        if (LogUtil.isDebug()) {
            LogUtil.d("onRemoveRoomBlackListResult: $userCode, $error")
        }
        // A userCode of 0 counts as success and triggers a reload so the removed user drops out of
        // the list. Both toasts prefer the server's error text and fall back to a local string.
        if (userCode == 0) {
            loadData()
            ToastUtil.show(error?:string(R.string.operate_suc))
        } else {
            ToastUtil.show(error?:string(R.string.error))
        }
    }

    fun onViewCreated(root: View) {
        containerViews = listOf(
            root.findViewById(R.id.black_list_container),
            root.findViewById(R.id.black_title_container)
        )
        backView = root.findViewById(R.id.iv_back)
        emptyView = root.findViewById(R.id.empty_text)
        recyclerView = root.findViewById(R.id.rv_room_list)
        recyclerView?.layoutManager = LinearLayoutManager(root.context)
        adapter = MyAdapter()
        recyclerView?.adapter = adapter
        // Receives the tapped item. The removal request is sent only on OK, and its outcome comes
        // back through onRemoveRoomBlackListResult.
        adapter?.submitConsumer = Consumer {
            dialogManager?.showOkCancelDialog(string(R.string.remove_block_title),
                true,
                object : DialogManager.OkCancelDialogListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        CoreManager.getCore(IRoomCore::class.java).removeBlackList(it.uid)
                    }
                })
        }
        // Notifies the host with a null argument first, then hides the panel's containers.
        backView?.setOnClickListener {
            backConsumer?.accept(null)
            hide()
        }
        // A no-op consumer, so avatar taps currently do nothing.
        adapter?.userConsumer = Consumer {  }
    }

    fun setBackConsumer(back: Consumer<Any>) {
        backConsumer = back
    }

    /**
     * Any view missing from the item layout leaves its field null, and convert skips that binding.
     */
    class VH(view: View) : BaseViewHolder(view) {
        var avatarView: ImageView? = view.findViewById(R.id.avatar)
        var nickView: TextView? = view.findViewById(R.id.nick)
        var timeView: TextView? = view.findViewById(R.id.time)
        var submitView: View? = view.findViewById(R.id.submit)
    }

    class MyAdapter : BaseQuickAdapter<RoomBlockUserInfo, VH> {
        var submitConsumer: Consumer<RoomBlockUserInfo>? = null
        var userConsumer: Consumer<RoomBlockUserInfo>? = null

        constructor() : super(R.layout.item_black_list)

        /**
         * Null items return early, which leaves the recycled holder's views as they were.
         */
        override fun convert(holder: VH, item: RoomBlockUserInfo?) {
            if (item == null) {
                return
            }
            holder.avatarView?.let {
                ImageLoadUtils.loadAvatar(it.context, item.avatar, it)
                // Listeners are set again on every bind so that they capture the current item
                // after views are recycled.
                it.setOnClickListener { userConsumer?.accept(item) }
            }
            holder.nickView?.let {
                it.text = item.nick
            }
            holder.submitView?.setOnClickListener {
                submitConsumer?.accept(item)
            }
            holder.timeView?.let {
                // An expireDate of zero or less shows the last entry of room_block_time. Any other
                // value is formatted with TimeUtils.FORMAT.
                if (item.expireDate <= 0) {
                    val array = it.resources.getStringArray(R.array.room_block_time)
                    it.text = array[array.size - 1]
                } else {
                    it.text = TimeUtils.format(item.expireDate, TimeUtils.FORMAT)
                }
            }
        }
    }
}
