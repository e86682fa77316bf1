/*
 * Shows a user's gift wall as a four-column grid of PersonalCenterInfo.AllGiftDTO entries,
 * followed by two footers: an empty-state view whose text changes with the data, and a bottom
 * view. onFindViews creates the adapter and the first footer, onSetListener adds the second
 * footer, the span rule and item clicks, and refreshAdapter swaps in new data. The hosting
 * activity has to be a UserHomePageActivity.
 */
package com.pelridor.selnerex.common.ui.personal

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.xchat_core.user.bean.PersonalCenterInfo

class WallFragment : BaseFragment() {

    /**
     * 无数据显示
     */
    private var footView: View? = null
    //提示语
    private var empty_text: TextView? = null
    /**
     * 礼物墙的适配器
     */
    private var wallAdapter: GiftWallAdapter? = null

    override fun getRootLayoutId(): Int = R.layout.fragment_gift_wall

    override fun onFindViews() {
        wallAdapter = GiftWallAdapter(ArrayList())
        val recyclerView = getView()!!.findViewById<RecyclerView>(R.id.wall_recycler)
        recyclerView.adapter = wallAdapter
        recyclerView.layoutManager = GridLayoutManager(activity, 4)
        // This footer shows a message when there are no gifts to list, and refreshAdapter toggles
        // it and sets its text.
        footView = LayoutInflater.from(context).inflate(R.layout.recycler_no_data_foot_view, null, false)
        empty_text = footView?.findViewById<TextView>(R.id.empty_text)
        footView?.let { wallAdapter?.addFooterView(it) }
    }

    override fun initiate() {

    }

    override fun onSetListener() {
        val footbottomView = LayoutInflater.from(context).inflate(R.layout.recycler_foot_view, null, false)
        // isMine hides view_coll in the bottom footer for the owner and is also passed to the gift
        // dialog.
        val isMine = (activity as UserHomePageActivity).isMine()
        footbottomView.findViewById<View>(R.id.view_coll).visibility = if (isMine) View.GONE else View.VISIBLE
        // Added after the empty-state footer, so it sits below it.
        wallAdapter?.addFooterView(footbottomView)
        val layoutManager = getView()!!.findViewById<RecyclerView>(R.id.wall_recycler).layoutManager
        (layoutManager as GridLayoutManager).setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 底部的 footer 占满整行的 4 个 Span，其余 Item 各占 1 个
                val integer: Int? = wallAdapter?.getData()?.size
                // With 5 gifts, position 5 is the empty-state footer and gets 4 spans.
                return if (position == integer!!) {
                    4
                } else {
                    1
                }
            }
        })
        wallAdapter?.setOnItemClickListener { adapter, view, i ->
            if (adapter.data.size > i) {
                val record = adapter.data[i] as PersonalCenterInfo.AllGiftDTO
                dialogManager.showGiftWallDialog(activity, record, null, isMine)
            }
        }
    }

    fun refreshAdapter(centerInfo: PersonalCenterInfo) {
        // A closed wall is hidden only from other viewers: the list is emptied and the footer
        // shows the hidden message, while the owner still sees their gifts.
        if (centerInfo.isGiftWallClose && !centerInfo.isMe) {
            wallAdapter?.setNewData(ArrayList())
            footView?.setVisibility(View.VISIBLE)
            empty_text?.setText(R.string.hidden_giftwall)
            return
        }
        // A null or empty gift list falls through to the else branch and shows the no-data
        // message.
        if (null != wallAdapter && null != centerInfo.allGift && centerInfo.allGift.size > 0) {
            wallAdapter?.setNewData(centerInfo.allGift)
            footView?.setVisibility(View.GONE)
        } else {
            wallAdapter?.setNewData(ArrayList())
            footView?.setVisibility(View.VISIBLE)
            empty_text?.setText(R.string.home_gift_data_null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
