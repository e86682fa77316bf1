/*
 * Shows a bottom dialog that lists a user's CP pairings and, for the current user's own list, lets
 * each pairing be unbound. bindView wires the list and adapter, decides self mode, settles which
 * uid to query and then calls loadData. loadData shows the progress bar, builds the view model
 * with its observer, and only then sends the request. The observer hides the progress bar and
 * sends errors through toastError, which dismisses and toasts. An empty list also dismisses, and a
 * non-empty one is appended to the adapter. Item taps travel from CpItemView through MyAdapter's
 * WrapperListener to the dialog, and a confirmed unbind removes the matching row by uid.
 */
package com.pelridor.selnerex.common.cp

import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.util.ActivityUtil
import com.selnerex.base_core.util.GlobalState
import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.dialog.BaseBottomDialog
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.cp.CpInfoDetail
import com.pelridor.xchat_core.cp.CpListInfo
import com.pelridor.xchat_core.cp.CpViewModel
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The lateinit views, adapter and view model are assigned in bindView or initViewModel, and
 * reading them earlier throws.
 */
class CpListDialog : BaseBottomDialog() {
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    /**
     * Read from the arguments under KEY_UID and replaced by the current uid when empty before it
     * is passed to cpList.
     */
    private var queryUid: String? = null
    private lateinit var cpViewModel: CpViewModel
    private lateinit var adapter: MyAdapter
    override fun getLayoutRes(): Int {
        return R.layout.dialog_cp_list
    }

    override fun bindView(view: View?) {
        // Close at once when there is no view or the ActivityUtil.isActivityAlive check fails, so nothing
        // below runs against a missing layout.
        if (view == null || !ActivityUtil.isActivityAlive(activity)) {
            dismiss()
            return
        }
        progressBar = view.findViewById(R.id.progress)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = MyAdapter()
        recyclerView.adapter = adapter
        queryUid = arguments?.getString(KEY_UID)
        val selfUid = CoreManager.getCore<IAuthCore>(IAuthCore::class.java).currentUid.toString()
        // Computed before the fallback below, so an empty argument counts as self; for example an
        // argument of "42" with a current uid of 42 gives true and turns on modify mode.
        adapter.isSelf = (TextUtils.isEmpty(queryUid) || queryUid == selfUid)
        adapter.actionListener = object :MyAdapter.WrapperListener{
            // onMeAvatar is not overridden here, so that tap hits WrapperListener's empty default.
            override fun onOtherAvatar(view: CpItemView, detail: CpInfoDetail?) {
                detail?.otherUserInfo?.let {userInfo->
                    UIHelper.showUserInfoAct(view.context, userInfo.uid,true)
                }
            }

            // The row is later removed by matching the other user's uid, not by the position
            // passed in.
            override fun onUnbind(view: CpItemView, detail: CpInfoDetail?, pos: Int) {
                detail?.otherUserInfo?.let {userInfo->
                    val context = context
                    val text = context?.getString(R.string.cp_cancel_tip, userInfo.nick)
                    // With the safe call, nothing is shown when dialogManager is null.
                    dialogManager?.showOkCancelDialog(text, true, object : DialogManager.OkCancelDialogListener {
                        override fun onCancel() {}
                        override fun onOk() {
                            // On failure toastError dismisses the dialog, so the row is removed
                            // and the success toast shown only on a successful result.
                            cpViewModel.unbindCp(userInfo.uid.toString()) { result: ServiceResult<Any>? ->
                                if (toastError(result)) return@unbindCp

                                remove(userInfo.uid)
                                val appContext = GlobalState.getAppContext()
                                ToastUtil.showShortDefault(appContext.getString(R.string.cp_cancel_suc))
                            }
                        }
                    })
                }
            }
        }
        // Without an explicit uid the current user's own list is shown
        if (TextUtils.isEmpty(queryUid)) {
            queryUid = selfUid
        }
        loadData()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    private fun initViewModel() {
        val application = activity!!.application
        // The view model is created straight from the factory rather than through a
        // ViewModelProvider, so no ViewModelStore keeps it.
        cpViewModel = ViewModelProvider.AndroidViewModelFactory(application).create(CpViewModel::class.java)
        // The factory builds a fresh view model on each call, and it is observed against the
        // dialog's own lifecycle.
        cpViewModel.cpListInfo.observe(this) { result: ServiceResult<*>? ->
            progressBar.visibility = View.GONE
            if (toastError(result)) return@observe
            // toastError has ruled out null and failure here, and the cast throws if data is not a
            // CpListInfo.
            val cpInfo: CpListInfo = result!!.data as CpListInfo
            val list = cpInfo.list
            if (list.isNullOrEmpty()) {
                //没有cp信息
                dismiss()
                val context = GlobalState.getAppContext()
                ToastUtil.showShortRes(context, R.string.empty_list)
            } else {
                // addData appends rather than replaces the data, and loadData runs only once, from
                // bindView.
                adapter.addData(list)
            }
        }
    }

    private fun loadData() {
        progressBar.visibility = View.VISIBLE
        initViewModel()
        // This runs after initViewModel, so the observer is already registered when the result is
        // posted.
        cpViewModel.cpList(queryUid, 1, 100)
    }

    /**
     * Returns true when it has handled the result: null gives the load_fail toast and a failed
     * result toasts its message, and both close the dialog. Returns false only when the caller may
     * read result.data.
     */
    private fun toastError(result: ServiceResult<*>?): Boolean {
        if (result == null) {
            dismiss()
            val context = GlobalState.getAppContext()
            ToastUtil.showShortRes(context, R.string.load_fail)
            return true
        }
        if (!result.isSuccess) {
            dismiss()
            val context = GlobalState.getAppContext()
            ToastUtil.showShort(context, result.message)
            return true
        }
        return false
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Removes only the first row whose other user matches, and returns at once, so the list is
     * never indexed after it shrinks. For uids [7, 9, 12] and uid 9, index 1 is removed and
     * notified. With no match nothing changes.
     */
    private fun remove(uid: Long) {
        val data = adapter.data
        for (i in data.indices) {
            val info = data[i]
            val otherUid = info?.otherUserInfo?.uid
            if (otherUid == uid) {
                adapter.data.removeAt(i)
                adapter.notifyItemRemoved(i)
                return
            }
        }
    }

    private class MyAdapter : BaseQuickAdapter<CpInfoDetail, MyAdapter.VH>(R.layout.item_cp_list) {
        var isSelf = false
        var actionListener: WrapperListener? = null
        /**
         * Views are recycled, so the listener is rebound on every bind. If the item root is not a
         * CpItemView, the row is left unbound.
         */
        override fun convert(helper: VH, item: CpInfoDetail?) {
            if (item == null) return
            val container: View = helper.itemView
            val itemView: CpItemView? = container as? CpItemView
            if (null != itemView) {
                itemView.setData(item)
                itemView.actionListener = (object : CpItemView.OnActionListener {
                    override fun onMeAvatar(view: CpItemView, detail: CpInfoDetail?) {
                        actionListener?.onMeAvatar(view, detail)
                    }

                    override fun onOtherAvatar(view: CpItemView, detail: CpInfoDetail?) {
                        actionListener?.onOtherAvatar(view, detail)
                    }

                    override fun onUnbind(view: CpItemView, detail: CpInfoDetail?) {
                        // Passes the item captured at bind time and the holder's position at tap
                        // time.
                        actionListener?.onUnbind(view, item, helper.adapterPosition)
                    }
                })
                // isSelf is set in bindView before any data arrives, so every row binds with the
                // final value.
                itemView.setModifyMode(isSelf)
            }
        }

        internal class VH(view: View) : BaseViewHolder(view)

        /**
         * Gives every callback an empty default so the dialog overrides only what it uses, and
         * adds an unbind overload that carries the row position.
         */
        interface WrapperListener : CpItemView.OnActionListener {
            override fun onMeAvatar(view: CpItemView, detail: CpInfoDetail?) {}
            override fun onOtherAvatar(view: CpItemView, detail: CpInfoDetail?) {}
            override fun onUnbind(view: CpItemView, detail: CpInfoDetail?) {}
            fun onUnbind(view: CpItemView, detail: CpInfoDetail?, pos: Int) {}
        }
    }

    companion object {
        const val TAG = "CpListDialog"
        /**
         * The argument key that bindView reads the queried uid from, as a string.
         */
        const val KEY_UID = "uid"
    }
}
