/*
 * Shows a four-column grid of lit gifts on a user home page. onFindViews creates the adapter and
 * adds an empty-state footer. onSetListener then adds a second footer, the span rule and the item
 * click. refreshAdapter later replaces the data from a PersonalCenterInfo and sets the empty
 * footer's message and visibility. onSetListener and the span rule need lightAdapter, so they
 * depend on onFindViews having run first.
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

class LightGiftFragment : BaseFragment() {

    private var lightAdapter: GiftLightAdapter?=null

    private var emptyFootView: View? = null
    private var empty_text: TextView? = null

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_gift_wall
    }

    override fun onFindViews() {
        lightAdapter = GiftLightAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.wall_recycler).apply {
            adapter = lightAdapter
            layoutManager = GridLayoutManager(activity, 4)
        }

        // Inflated without a parent and added as the first footer, so it sits straight after the
        // gift items.
        emptyFootView = LayoutInflater.from(context).inflate(R.layout.recycler_no_data_foot_view, null, false)
        empty_text = emptyFootView?.findViewById<TextView>(R.id.empty_text)

        if (emptyFootView != null && lightAdapter != null) {
            lightAdapter?.addFooterView(emptyFootView!!)
        }
    }

    override fun onSetListener() {
        val footView = LayoutInflater.from(context)
            .inflate(R.layout.recycler_foot_view, null, false)
        // The hosting activity must be a UserHomePageActivity or this cast throws; on the user's
        // own page view_coll is hidden.
        val isMine = (activity as UserHomePageActivity).isMine()
        footView.findViewById<View>(R.id.view_coll).visibility = if (isMine) View.GONE else View.VISIBLE

        if (lightAdapter != null) {
            lightAdapter?.addFooterView(footView)
        }

        // the footer row after the gift items spans the whole grid width
        (requireView().findViewById<RecyclerView>(R.id.wall_recycler).layoutManager
                as GridLayoutManager).setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The !! requires lightAdapter to be set. With 6 gifts, position 6 is the empty
                // footer and takes all 4 columns, and every other position takes 1.
                return if (position == (lightAdapter?.getData()?.size)!!) 4 else 1
            }
        })

        lightAdapter?.setOnItemClickListener { adapter, view, position ->
            if (adapter.data.size > position) {
                dialogManager.showGiftWallDialog(
                    activity,
                    null,
                    adapter.data[position] as PersonalCenterInfo.LightGiftDTO,
                    isMine
                )
            }
        }
    }

    override fun initiate() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

     fun refreshAdapter(centerInfo: PersonalCenterInfo) {
        // When another user's wall is closed, the hidden message is shown and the adapter data is
        // cleared.
        if (centerInfo.isGiftWallClose && !centerInfo.isMe) {
            lightAdapter?.setNewData(ArrayList())
            emptyFootView?.visibility = View.VISIBLE
            empty_text?.setText(R.string.hidden_giftwall)
            return
        }
        // For a null or empty list, the adapter data is cleared and the no-data message is shown.
        if (lightAdapter != null && centerInfo.lightGift != null && centerInfo.lightGift!!.size > 0) {
            lightAdapter?.setNewData(centerInfo.lightGift)
            emptyFootView?.visibility = View.GONE
        } else {
            lightAdapter?.setNewData(ArrayList())
            emptyFootView?.visibility = View.VISIBLE
            empty_text?.setText(R.string.home_gift_data_null)
        }
    }

}
