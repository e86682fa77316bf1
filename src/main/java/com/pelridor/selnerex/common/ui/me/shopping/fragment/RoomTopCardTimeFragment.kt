/*
 * Lists the time slots for one room top card on one day. Arguments carry the 1-based card position
 * and the fragment's page position, which also selects the day through TimeUtils.getDayByPosition.
 * The result callbacks carry the page position, and each instance drops replies tagged for another
 * page. Tapping a selectable slot marks it selected and posts that bean through EventHelper. A
 * host can also read the selection through getCurrentSelectedItemBean.
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.ui.me.shopping.adapter.RoomTopCardTimeAdapter
import com.pelridor.selnerex.common.ui.widget.CheckIsTourstor
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.RoomTopCardTimeBean
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.TimeUtils
import app.event.helper.EventHelper

class RoomTopCardTimeFragment : BaseFragment() {

    /**
     * Defaults used when no arguments are set: card 1, page 0.
     */
    private var mCardPosition: Int = 1
    private var mFragPosition: Int = 0
    private lateinit var mAdapter: RoomTopCardTimeAdapter
    private val mRecycler: RecyclerView get() = mView.findViewById(R.id.mRecycler)

    companion object {
        private const val EXTRA_FRAG_POSITION = "extra_frag_position"
        fun getInstance(cardPosition: Int, fragPosition: Int): RoomTopCardTimeFragment {
            val bundle = Bundle()
            bundle.putInt("extra_card_position", cardPosition)
            bundle.putInt(EXTRA_FRAG_POSITION, fragPosition)
            val f = RoomTopCardTimeFragment()
            f.arguments = bundle
            return f
        }
    }

    /**
     * Returns null when nothing is selected; throws if called before onFindViews, because mAdapter
     * is lateinit.
     */
    fun getCurrentSelectedItemBean(): RoomTopCardTimeBean? {
        return mAdapter.getSelectedItem()
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_room_top_time
    }

    override fun initiate() {
        // Without arguments no request is sent and the defaults stay unused.
        if (arguments != null) {
            mCardPosition = requireArguments().getInt("extra_card_position")
            mFragPosition = requireArguments().getInt(EXTRA_FRAG_POSITION)

            // mFragPosition is sent with the request so that the reply can be matched to this
            // page.
            CoreManager.getCore(IUserCore::class.java).getRoomTopCards(TimeUtils.getDayByPosition(mFragPosition), mCardPosition, mFragPosition)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFindViews() {
        mRecycler.layoutManager = GridLayoutManager(context, 2)
        mAdapter = RoomTopCardTimeAdapter()
        mRecycler.adapter = mAdapter
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGetRoomTopCards(beans: List<RoomTopCardTimeBean>, fragPosition: Int) {
        // A fragment at page 0 ignores a reply tagged with page 1.
        if (fragPosition != mFragPosition) return
        mAdapter.setNewData(beans)
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGetRoomTopCardsFail(error: String?, fragPosition: Int) {
        if (fragPosition != mFragPosition) return
        toast(error)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onSetListener() {
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            if (CheckIsTourstor.isTourstor(childFragmentManager)) return@OnItemClickListener
            val item = mAdapter.getItem(position)!!
            // Tapping a slot that cannot be selected leaves the current selection unchanged.
            if (!item.isCanSelect) {
                return@OnItemClickListener
            }
            mAdapter.setSelectedItem(position)
            // After setSelectedItem this is the bean at the tapped position, so the !! below
            // holds.
            val selectedItem = mAdapter.getSelectedItem()
            // Posts the bean itself as the event.
            EventHelper.post(selectedItem!!)

        }
    }

}
