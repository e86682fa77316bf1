/*
 * Shows a bottom sheet for inviting another user to be a CP: it shows both users and a horizontal
 * row of gift choices, and sends the chosen gift to the other user. Page data comes from the
 * shared SharedCpInfoLiveData, either from its cached value or by observing it, and setData fills
 * the header and the gift list. The chosen gift is tracked both in selectedIndex and in each
 * GiftInfo's selected flag. Pressing submit either opens the gold recharge dialog or starts a gift
 * send through IGiftCore. The send result arrives later through the CoreEvent callbacks, which
 * this dialog receives because it registers with CoreManager in onCreate.
 */
package com.pelridor.selnerex.common.cp

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.coremanager.CoreManager
import com.selnerex.base_core.BasicConfig
import com.pelridor.xchat_framework.util.util.ToastUtil
import com.selnerex.ui.widget.StrokedTextView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.dialog.BaseBottomDialog
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView
import com.pelridor.selnerex.common.room.gift.RechargeGoldsDialog
import com.pelridor.selnerex.common.ui.common.widget.dialog.DialogManager
import com.pelridor.selnerex.common.ui.message.activity.P2PMessageCommActivity
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.cp.CpInvitePageInfo
import com.pelridor.xchat_core.cp.SharedCpInfoLiveData
import com.netease.nim.uikit.bean.GiftInfo
import com.netease.nim.uikit.bean.GiftReceiveInfo
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.gift.IGiftCoreClient
import com.pelridor.xchat_core.pay.IPayCore
import com.ellevik.ybcomponent.widget.SpaceItemDecoration
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.log.LogUtil

class CpInviteDialog : BaseBottomDialog() {

  /**
   * Stays null until setData runs, and submit clicks do nothing while it is null.
   */
  private var cpInfo: CpInvitePageInfo? = null

  private lateinit var meViewHolder: CpItemView.ViewHolder
  private lateinit var otherViewHolder: CpItemView.ViewHolder

  private lateinit var titleText: StrokedTextView

  private lateinit var recyclerView: RecyclerView
  private lateinit var submitView: TextView

  private lateinit var adapter: MyAdapter
  /**
   * Must agree with the isSelected flags of the adapter's items: the item click listener and
   * setData change both together.
   */
  private var selectedIndex = 0

  override fun getLayoutRes() = R.layout.dialog_cp_invite

  override fun bindView(view: View?) {
    if (view == null) {
      dismiss()
      return
    }
    recyclerView = view.findViewById(R.id.recyclerView)
    submitView = view.findViewById(R.id.submit)

    bindRecycler()

    meViewHolder = CpItemView.ViewHolder().apply {
      avatarView = view.findViewById(R.id.meAvatar)
      nickView = view.findViewById(R.id.meNick)
      headWearView = view.findViewById<HeadWearView>(R.id.meHeadWear)
    }
    otherViewHolder = CpItemView.ViewHolder().apply {
      avatarView = view.findViewById(R.id.otherAvatar)
      nickView = view.findViewById(R.id.otherNick)
      headWearView = view.findViewById<HeadWearView>(R.id.otherHeadWear)
    }
    titleText = view.findViewById(R.id.title)

    // Use the cached page info if present, otherwise wait for it to load
    SharedCpInfoLiveData.getInstance().data.value.takeIf {
      it?.isSuccess == true && it.data != null
    }?.data?.also {
      setData(it)
    } ?: SharedCpInfoLiveData.getInstance().data.observe(viewLifecycleOwner) {
      if (LogUtil.isDebug()) {
        LogUtil.d("CP", "获取CpPageInfo结果：$it")
      }
      if (it?.isSuccess == true && it.data != null) {
        setData(it.data)
      }
    }

    submitView.setOnClickListener {
      val otherInfo = cpInfo?.otherUserInfo ?: return@setOnClickListener
      val walletInfo = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
      if (LogUtil.isDebug()) {
        LogUtil.d("CP", "获取钱包结果为: $walletInfo")
      }
      // A missing wallet, no other user or no gift at selectedIndex ends the click silently, with
      // no message shown.
      walletInfo ?: return@setOnClickListener
      val info = adapter.getItem(selectedIndex) as? GiftInfo ?: return@setOnClickListener
      // For example, a wallet with 50 gold and a gift priced at 80 opens the recharge dialog
      // instead of sending.
      if (walletInfo.goldNum < info.goldPrice) {
        RechargeGoldsDialog.showDialog(submitView.context, 0, 0)
      } else {
        dialogManager?.showProgressDialog(submitView.context, getString(R.string.loading))
        // The progress dialog stays open until onSendGiftChatSuc or onSendGiftFail is delivered
        // through CoreManager.
        CoreManager.getCore(IGiftCore::class.java).sendGiftWithGoldOfChat(
          info.giftId,
          listOf(otherInfo.uid),
          1,
          info.goldPrice,
          4,
          4,
          "",
          info.vggUrl
        )
      }
    }
  }

  private fun bindRecycler() {
    adapter = MyAdapter()
    adapter.setOnItemClickListener { _, _, position ->
      if (selectedIndex == position) return@setOnItemClickListener
      adapter.data.forEachIndexed { index, giftInfo ->
        giftInfo.setIsSelected(position == index)
      }
      adapter.notifyDataSetChanged()
      selectedIndex = position
    }

    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    val dp20 = Utils.dp2Px(context, 20)
    // Full spacing on the outer edges of the first and last item, half spacing between items
    recyclerView.addItemDecoration(object : SpaceItemDecoration(0) {
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With dp20 as 60 px, the first item gets 60 left and 30 right, middle items get 30 and
        // 30, and the last item gets 30 left and 60 right, so neighbours end up 60 px apart. A
        // single item matches this last-item branch first.
        if (parent.adapter!!.itemCount - 1 == parent.getChildAdapterPosition(view)) {
          outRect.left = dp20 / 2
          outRect.right = dp20
        } else if (parent.getChildAdapterPosition(view) == 0) {
          outRect.left = dp20
          outRect.right = dp20 / 2
        } else {
          outRect.left = dp20 / 2
          outRect.right = dp20 / 2
        }
      }
    })
    recyclerView.adapter = adapter
  }

  /**
   * If the base dialog has no manager, the one from a hosting P2PMessageCommActivity is used. It
   * returns null for any other host.
   */
  override fun getDialogManager(): DialogManager? {
    val dialogManager = super.getDialogManager()
    if (dialogManager != null) return dialogManager
    return (activity as? P2PMessageCommActivity)?.dialogManager
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registration lets CoreManager deliver the @CoreEvent callbacks below. It is removed in
    // onDestroy.
    CoreManager.addClient(this)
  }

  override fun onDestroy() {
    super.onDestroy()
    CoreManager.removeClient(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  @CoreEvent(coreClientClass = IGiftCoreClient::class)
  fun onSendGiftChatSuc(info: GiftReceiveInfo?) {
    dialogManager?.dismissDialog()
    dismiss()
  }

  @CoreEvent(coreClientClass = IGiftCoreClient::class)
  fun onSendGiftFail(error: String?) {
    dialogManager?.dismissDialog()
    if (!TextUtils.isEmpty(error)) {
      ToastUtil.show(error)
    } else {
      ToastUtil.show(BasicConfig.INSTANCE.appContext.getString(R.string.load_failed))
    }
    dismiss()
  }

  /**
   * Can run more than once, from the cached value or from the observer. Each run resets the
   * selection to the first gift.
   */
  fun setData(pInfo: CpInvitePageInfo) {
    this.cpInfo = pInfo
    titleText.text = getString(R.string.cp_invite_to_be, pInfo.otherUserInfo.name)

    meViewHolder.setData(pInfo.meUserInfo)
    otherViewHolder.setData(pInfo.otherUserInfo)

    selectedIndex = 0
    pInfo.cpGifts.forEach { it.setIsSelected(false) }
    // Selects the first gift by default, so submit always has an item at selectedIndex once data
    // is shown.
    pInfo.cpGifts[selectedIndex].setIsSelected(true)
    adapter.setNewData(pInfo.cpGifts)
  }

  private class MyAdapter : BaseQuickAdapter<GiftInfo, MyAdapter.VH>(R.layout.item_cp_gift) {
    override fun convert(vh: VH, info: GiftInfo?) {
      // Null items are skipped, so that row keeps whatever the view holder showed before.
      info ?: return
      vh.setData(info)
    }

    class VH(view: View) : BaseViewHolder(view) {
      val containerView: View = view.findViewById(R.id.container)
      val imageView: ImageView = view.findViewById(R.id.gift_image)
      val goldView: TextView = view.findViewById(R.id.gift_gold)
      /**
       * The price text is white on the selected background and uses this colour on the normal one.
       */
      val normalColor = Color.parseColor("#FF34D2")
      val selectColor = Color.parseColor("#FFFFFF")

      fun setData(item: GiftInfo) {
        goldView.text = item.goldPrice.toString()
        if (item.isSelected) {
          containerView.setBackgroundResource(R.drawable.bg_cp_gift_item_select)
          goldView.setTextColor(selectColor)
        } else {
          containerView.setBackgroundResource(R.drawable.bg_cp_gift_item_normal)
          goldView.setTextColor(normalColor)
        }
        // The image is cleared when there is no URL, because recycled holders could otherwise
        // still show an earlier gift's picture.
        if (item.giftUrl.isNullOrEmpty()) {
          imageView.setImageDrawable(null)
        } else {
          ImageLoadUtils.loadImageAndDef(imageView.context, item.giftUrl, imageView)
        }
      }
    }
  }

  override fun getFragmentTag(): String = "CpInviteDialog"
}
