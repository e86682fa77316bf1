/*
 * A centered dialog that lets the user pick a block duration from a collapsible list and then
 * submit it. bindView finds the views, sets the click listeners and fills the list from two
 * parallel resource arrays. Tapping the time row expands the list. Picking an item folds the list,
 * stores it in curItem, shows its text and enables submit. Submit dismisses the dialog. Only when
 * the caller has set a user through setUserInfo and an item is chosen does it hand the item to the
 * confirm consumer and call addBlackList with the user's uid and the item's value.
 */
package com.pelridor.selnerex.common.room.dialog

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog
import com.pelridor.xchat_core.room.IRoomCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.ellevik.ybcomponent.Utils

class BlockTimeDialog : BaseCenterDialog(), View.OnClickListener {
    private var confirmConsumer: Consumer<Any>? = null
    private var userInfo: UserInfo? = null
    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    private var submitView: View? = null
    private var timeText: TextView? = null
    private var navImage: ImageView? = null
    private var timeContainer: View? = null

    /**
     * True while the list is visible. expand and fold check it first, so repeated calls do
     * nothing, and onClick reads it to choose between folding and dismissing.
     */
    private var isExpanded: Boolean = false
    /**
     * Null until an item is picked, which leaves submit able only to dismiss.
     */
    private var curItem: ItemData? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_block_time
    }

    /**
     * If view is null, every field stays null and the safe calls below make later steps no-ops.
     */
    override fun bindView(view: View?) {
        rootView = view?.findViewById(R.id.root)
        recyclerView = view?.findViewById(R.id.recyclerView)
        submitView = view?.findViewById(R.id.submit)
        timeText = view?.findViewById(R.id.time)
        navImage = view?.findViewById(R.id.nav)
        timeContainer = view?.findViewById(R.id.time_container)
        rootView?.setOnClickListener(this)
        submitView?.setOnClickListener(this)
        timeContainer?.setOnClickListener(this)
        initRecyclerView()
    }

    override fun onClick(view: View?) {
        // With the list open, an outside tap closes only the list. A second tap dismisses the
        // dialog.
        if (view === rootView) {
            if (isExpanded) {
                fold()
            } else {
                dismiss()
            }
        } else if (view === submitView) {
            // Submit stays disabled until setTimeText receives a non-null item, so taps before a
            // choice are ignored here.
            if (submitView != null && !submitView!!.isEnabled) return
            submit()
        } else if (view === timeContainer) {
            expand()
        }
    }

    class VH(v: View) : BaseViewHolder(v) {
        var itemText: TextView = v.findViewById(R.id.text)

    }

    /**
     * Pairs the label shown in the list with the integer later passed to addBlackList.
     */
    private data class ItemData(val text: String, val value: Int)

    /**
     * Pairs the two arrays by index. If either is missing or their lengths differ, it returns an
     * empty list rather than misaligned pairs. For example, 3 texts and 3 values give 3 items,
     * while 3 texts and 2 values give none.
     */
    private fun getData(): List<ItemData> {
        val texts = context?.resources?.getStringArray(R.array.room_block_time)
        val values = context?.resources?.getIntArray(R.array.room_block_time_value)
        if (texts == null || values == null || texts.size != values.size) return emptyList<ItemData>()
        val list: MutableList<ItemData> = mutableListOf()
        for (i in texts.indices) {
            val text = texts[i]
            val value = values[i]
            val item = ItemData(text, value)
            list.add(item)
        }
        return list
    }

    private fun initRecyclerView() {
        val adapter = MyAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val dp15 = com.ellevik.ybcomponent.Utils.dp2Px(context, 15)
        val dp8 = com.ellevik.ybcomponent.Utils.dp2Px(context, 8)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                // The first item gets 15dp on top, the last gets 8dp on top and 15dp below, and
                // the rest get 8dp on top. With one item, position 0 matches the first branch, so
                // it gets no bottom space.
                when (parent.getChildAdapterPosition(view)) {
                    0 -> {
                        outRect.set(0, dp15, 0, 0)
                    }
                    parent.adapter!!.itemCount - 1 -> {
                        outRect.set(0, dp8, 0, dp15)
                    }
                    else -> {
                        outRect.set(0, dp8, 0, 0)
                    }
                }
            }
        })
        val data = getData()
        // Indexes the same list given to setNewData, so click positions line up with the rows.
        adapter.setOnItemClickListener { _, _, position ->
            val item = data[position]
            setTimeText(item)
        }
        recyclerView?.adapter = adapter
        adapter.setNewData(data)
    }

    /**
     * Folds the list before storing the choice. Null clears the text and disables submit with its
     * disabled background. Otherwise the text is shown and submit is enabled with the enabled
     * background.
     */
    private fun setTimeText(value: ItemData?) {
        fold()
        curItem = value
        if (value == null) {
            timeText?.text = null
            submitView?.isEnabled = false
            submitView?.setBackgroundResource(R.drawable.bg_button_submit_disable)
        } else {
            timeText?.text = curItem?.text
            submitView?.isEnabled = true
            submitView?.setBackgroundResource(R.drawable.bg_button_submit_enable)
        }
    }

    private fun expand() {
        if (isExpanded) return
        isExpanded = true
        navImage?.setImageResource(R.drawable.ic_room_block_next_expand)
        recyclerView?.visibility = View.VISIBLE
    }

    private fun fold() {
        if (!isExpanded) return
        isExpanded = false
        navImage?.setImageResource(R.drawable.ic_room_block_next)
        recyclerView?.visibility = View.GONE
    }

    fun setConfirmConsumer(value: Consumer<Any>?) {
        this.confirmConsumer = value
    }

    /**
     * Dismisses first, so the dialog closes even when userInfo or curItem is missing and nothing
     * else runs. The consumer receives the ItemData itself as Any.
     */
    private fun submit() {
        dismiss()
        if (userInfo == null || curItem == null) return
        confirmConsumer?.accept(curItem)
        CoreManager.getCore(IRoomCore::class.java)
            .addBlackList(userInfo!!.uid, curItem!!.value)
    }

    fun setUserInfo(value: UserInfo?) {
        userInfo = value
    }

    /**
     * Binds each row's label and shows an empty string for a null item.
     */
    private class MyAdapter() :
        BaseQuickAdapter<ItemData, VH>(R.layout.item_block_time) {
        override fun convert(holder: VH, item: ItemData?) {
            holder.itemText.text = item?.text ?: ""
        }
    }

}
