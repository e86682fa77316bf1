/*
 * Shows room top card pictures in a two-column grid. It asks IUserCore for the list in initiate
 * and receives the result through the CoreEvent callbacks, which either fill the adapter or show a
 * toast. Tapping a child view either previews the picture or opens RoomTopCardTimeAct to buy or
 * give a slot. onActivityResult then turns the returned RoomTopCardTimeBean into a
 * ShopGoodsClickEvent. onFindViews must run before onSetListener and the callbacks, since they
 * dereference mAdapter with !!.
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseFragment
import com.pelridor.selnerex.common.event.user.ShopFragVisibilityChangeEvent
import com.pelridor.selnerex.common.event.user.ShopGoodsClickEvent
import com.pelridor.selnerex.common.ui.me.shopping.activity.RoomTopCardTimeAct
import com.pelridor.selnerex.common.ui.me.shopping.adapter.RoomTopCardPicAdapter
import com.pelridor.selnerex.common.ui.me.shopping.dialog.RoomBgPreviewDialog
import com.pelridor.selnerex.common.ui.widget.CheckIsTourstor
import com.pelridor.selnerex.common.view.FireBase
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.RoomTopCardPicBean
import com.pelridor.xchat_core.user.bean.RoomTopCardTimeBean
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import app.event.helper.EventHelper
import org.greenrobot.eventbus.EventBus

class RoomTopCardFragment : BaseFragment(), ShopPageChangeStatusFrag {

    private var mAdapter: RoomTopCardPicAdapter? = null;
    /**
     * Looks the view up in mView on every access rather than caching it.
     */
    private val recyclerview: RecyclerView? get() = mView.findViewById(R.id.recyclerview)

    companion object {
        @JvmStatic
        fun getInstance(): RoomTopCardFragment {
            // The bundle is empty; no arguments are read back by this fragment.
            val bundle = Bundle()
            val f = RoomTopCardFragment()
            f.arguments = bundle
            return f
        }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_wallpaper
    }

    override fun initiate() {
        CoreManager.getCore(IUserCore::class.java).getRoomTopCardsPics()
    }

    override fun notifyPageVisibleChangedEvent(isVisibleToUser: Boolean) {
        // Only becoming visible posts an event; becoming hidden posts nothing.
        if (isVisibleToUser) {
            EventBus.getDefault().post(ShopFragVisibilityChangeEvent(1, isVisibleToUser))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the activity comes back without a "data" extra, nothing is logged or posted.
        if (data == null || data.getSerializableExtra("data") == null) return

        // The cast assumes the extra is a RoomTopCardTimeBean.
        val dataBean = data.getSerializableExtra("data") as RoomTopCardTimeBean
        // Request codes 11 and 12 are the buy and give launches from onSetListener; other codes
        // are ignored.
        if (requestCode == 11 || requestCode == 12) {
            if (requestCode == 11) {
                FireBase.getInstance().logEvent("Store_purchase")
            } else {
                FireBase.getInstance().logEvent("Store_send")
            }
            // Maps buy (11) to function 1 and give (12) to function 2.
            val function = if (requestCode == 11) 1 else 2
            val price = dataBean.goldPrice.toString()
            val shopGoodsClickEvent = ShopGoodsClickEvent(function, 102, price, -1f, "")
            // Card position and slot start time go with the event so that its receiver knows which
            // card and slot were chosen.
            shopGoodsClickEvent.roomTopCardPosition = dataBean.cardPosition
            shopGoodsClickEvent.roomTopCardTimestamp = dataBean.timestampStart
            EventHelper.post(shopGoodsClickEvent)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFindViews() {
        // Two columns per row.
        recyclerview!!.layoutManager = GridLayoutManager(context, 2)
        mAdapter = RoomTopCardPicAdapter(context)
        recyclerview!!.adapter = mAdapter
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGetRoomTopCardsPics(beans: List<RoomTopCardPicBean>) {
        // Replaces the whole list, then clears the adapter's load-more state.
        mAdapter!!.setNewData(beans)
        mAdapter!!.loadMoreComplete()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onGetRoomTopCardsPicsFail(error: String?) {
        toast(error)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSetListener() {
        mAdapter!!.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (CheckIsTourstor.isTourstor(childFragmentManager)) return@OnItemChildClickListener
            val picBean = mAdapter!!.data[position] as RoomTopCardPicBean
            // component3 is the third primary-constructor property of the bean and is used here as
            // the picture URL.
            val picUrl = picBean.component3()
            if (view.id == R.id.line_play) {
                // An empty URL opens no preview.
                if (!TextUtils.isEmpty(picUrl)) {
                    RoomBgPreviewDialog(picUrl, true).show(childFragmentManager)
                }
            } else if (view.id == R.id.text_buy) {
                val intent = Intent(context, RoomTopCardTimeAct::class.java)
                // Card positions are 1-based: the item at adapter position 0 sends 1.
                intent.putExtra("extra_card_position", position + 1)
                startActivityForResult(intent, 11)
            } else if (view.id == R.id.text_give) {
                val intent = Intent(context, RoomTopCardTimeAct::class.java)
                intent.putExtra("extra_card_position", position + 1)
                startActivityForResult(intent, 12)
            }

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Forwards every visibility hint change to the page-change handler.
        notifyPageVisibleChangedEvent(isVisibleToUser)
    }
}
