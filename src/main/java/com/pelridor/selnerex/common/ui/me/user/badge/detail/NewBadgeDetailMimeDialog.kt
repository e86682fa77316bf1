/*
 * Shows a centred dialog with one user's badge details: the user's nick and avatar, a stack of the
 * top users' avatars, and a gallery of badges. The data bean and the isMe flag arrive through the
 * arguments bundle. initViews reads them, fills the header and binds the gallery, or dismisses the
 * dialog when the bean is missing. When the gallery layout manager reports a selection,
 * onItemSelected updates the description and status texts and marks that badge selected in the
 * adapter. The dress-up button asks the activity-scoped view model to toggle wearing the selected
 * badge, and its callback rewrites every item's dressed state and the button label.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.dialog.BaseDialogFragment
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeBean
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeDetailDataBean
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeDetailUser
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeViewModel
import com.pelridor.selnerex.common.ui.me.user.badge.view.AvatarListStackLayout
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.libcommon.utils.QMUI.QMUIDisplayHelper
import com.pelridor.xchat_core.auth.IAuthCore
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.ViewVisibility

/**
 * The dialog is its own listener for gallery selection, adapter item clicks and the dress-up
 * button click.
 */
class NewBadgeDetailMimeDialog : BaseDialogFragment()
    , GalleryLayoutManager.OnItemSelectedListener
    , BaseQuickAdapter.OnItemClickListener
    , View.OnClickListener {
    companion object {
        private const val ANCHOR = "NewBadgeDetailMimeDialog → "
        private const val TAG = "badge-new"
        /**
         * 新建实例
         * @param data NewBadgeDetailDataBean
         * @param isMe Boolean 是否是本人
         */
        fun newInstance(
            data: NewBadgeDetailDataBean?,
            isMe: Boolean
        ): NewBadgeDetailMimeDialog {
            // The keys "data" and "isMe" must match the ones the lazy readers below use, or those
            // readers get null or false.
            return NewBadgeDetailMimeDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("data", data)
                    putBoolean("isMe", isMe)
                }
            }
        }
    }

    // activityViewModels shares one NewBadgeViewModel instance with the host activity and its
    // other fragments.
    private val mNewBadgeViewModel by activityViewModels<NewBadgeViewModel>()
    // Read once, on first access; null when there are no arguments or no "data" entry.
    private val mNewBadgeDetailDataBean by lazy {
        arguments?.getParcelable<NewBadgeDetailDataBean>("data")
    }
    private val isMe by lazy {
        arguments?.getBoolean("isMe") ?: false
    }
    // Each getter runs requireView().findViewById on every access, so it throws
    // IllegalStateException before the view exists or after it is destroyed.
    private val tv_badge_user_name: TextView get() = requireView().findViewById(R.id.tv_badge_user_name)
    private val avatar: ImageView get() = requireView().findViewById(R.id.avatar)
    private val avatar_stack_layout: AvatarListStackLayout get() = requireView().findViewById(R.id.avatar_stack_layout)
    private val tv_badge_top_five: TextView get() = requireView().findViewById(R.id.tv_badge_top_five)
    private val tv_badge_dress_up: TextView get() = requireView().findViewById(R.id.tv_badge_dress_up)
    private val rv_badge_detail: RecyclerView get() = requireView().findViewById(R.id.rv_badge_detail)
    private val ll_new_badge_header_container: View get() = requireView().findViewById(R.id.ll_new_badge_header_container)
    private val iv_badge_next_goal: ImageView get() = requireView().findViewById(R.id.iv_badge_next_goal)
    private val tv_badge_desc: TextView get() = requireView().findViewById(R.id.tv_badge_desc)
    private val tv_badge_not_yet_available: TextView get() = requireView().findViewById(R.id.tv_badge_not_yet_available)

    override fun getLayoutId() = R.layout.dialog_fragment_new_badge_detail_mime
    // Width is 76.7% of the screen, truncated; for example, 1080 px gives 828.36, which becomes
    // 828.
    override fun getWidthLayout() = (QMUIDisplayHelper.getScreenWidth(context) * 0.767).toInt()
    override fun getHeightLayout() = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getGravity() = Gravity.CENTER

    override fun initViews(view: View?) {
        // Without data nothing is bound; the dialog dismisses itself and returns early.
        mNewBadgeDetailDataBean ?: run {
            LogUtil.w(TAG, "${ANCHOR}initViews mNewBadgeDetailDataBean==null. dismiss")
            dismiss()
            return
        }
        //初始化数据
        mNewBadgeDetailDataBean!!.let {
            tv_badge_user_name.text = it.nick
            ImageLoadUtils.loadImage(mContext, it.avatar, avatar)
            //top5
            if (it.badgeTopUsers.isNullOrEmpty()) {
                ViewVisibility.gone(avatar_stack_layout)
                tv_badge_top_five.text = resources.getString(R.string.badge_detail_be_the_first)
            } else {
                tv_badge_top_five.text = resources.getString(R.string.badge_detail_top_five)
                avatar_stack_layout.apply {
                    ViewVisibility.visible(this)
                    addAvatar(it.badgeTopUsers!!.map(NewBadgeDetailUser::avatar))
                }
            }
            //透明
            tv_badge_top_five.alpha = .45f
            //勋章列表初始化
            bindGallery(it.badges)
        }

        tv_badge_dress_up.setOnClickListener(this)
    }

    // A null list returns before any layout manager or adapter is set, so the recycler view stays
    // empty.
    private fun bindGallery(list:List<NewBadgeBean>?) {
        list ?: return
        val layoutManager = GalleryLayoutManager(0).let {
            // Registers this dialog before attach so selections reach onItemSelected.
            it.setOnItemSelectedListener(this)
            it.attach(rv_badge_detail, 0)
            it.setItemTransformer(ScaleTransformer())
            it
        }

        // toMutableList copies the list but keeps the same bean objects, so status changes made
        // through the adapter also change the beans held in mNewBadgeDetailDataBean.
        rv_badge_detail.adapter = NewBadgeDetailGalleryAdapter(list.toMutableList()).apply {
            setOnItemClickListener(this@NewBadgeDetailMimeDialog)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_badge_dress_up ->{
                val rv = rv_badge_detail ?: return
                //获取适配器
                val adapter = (rv.adapter as? NewBadgeDetailGalleryAdapter) ?: return
                //获取数据
                val data = adapter.getSelectedItem() ?: return
                val myUid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
                //切换当前勋章的佩戴状态
                val dressedUP = data.isDressedUP()
                mNewBadgeViewModel.dressUpBadge(
                    uid = myUid,
                    badgeMainId = data.badgeMainId,
                    badgeUserId = myUid,
                    isDressUp = !data.isDressedUP()
                ) {
                    //更新列表中各勋章的佩戴状态
                    when(dressedUP) {
                        // Taking a badge off clears every item; putting one on marks only the item
                        // with the same badgeId, so at most one item is worn. For example, with A,
                        // B and C and B worn, putting on C leaves C true and A and B false.
                        true -> adapter.data.forEach { item ->
                            item.updateDressUpStatus(false)
                        }
                        else -> adapter.data.forEach { item ->
                            if (item.badgeId == data.badgeId) item.updateDressUpStatus(true)
                            else item.updateDressUpStatus(false)
                        }
                    }

                    // A full refresh, because several items' dressed states may change at once.
                    ViewVisibility.post(rv) { adapter.notifyDataSetChanged() }
                    //更新本页勋章的佩戴状态
                    updateDressUpStatus(data.badgeId, !dressedUP)
                }
            }
        }

    }

    /**
     * 更新当前勋章的佩戴状态
     * @param badgeId 勋章id
     * @param isDressedUp true=佩戴 false=不佩戴
     */
    internal fun updateDressUpStatus(badgeId: String?, isDressedUp: Boolean) {
        // The method returns without changes when mContext is null.
        mContext ?: return
        // In the false case the button reads "equip" and the header container is made invisible,
        // which keeps its layout space. In the true case the button reads "unequip".
        when (isDressedUp) {
            //不佩戴状态
            false -> {
                tv_badge_dress_up.text = mContext.resources.getString(R.string.equip)
                ViewVisibility.invisible(ll_new_badge_header_container)
            }
            //佩戴状态
            true -> {
                tv_badge_dress_up.text = mContext.resources.getString(R.string.unequip)
                //下级勋章图标
                val nextBadgeLogoId = mNewBadgeDetailDataBean?.getDressedUpBadgePicUrl()
                if (!nextBadgeLogoId.isNullOrBlank()) {
                    ViewVisibility.visible(iv_badge_next_goal)
                    Glide.with(mContext).load(nextBadgeLogoId).into(iv_badge_next_goal)
                } else {
                    ViewVisibility.gone(iv_badge_next_goal)
                }

            }

        }
    }

    override fun onItemSelected(recyclerView: RecyclerView?, itemView: View?, position: Int) {
        //选中，并设置头部样式
        val adapter = (recyclerView?.adapter as? NewBadgeDetailGalleryAdapter) ?: return
        val item = adapter.getItem(position) ?: return
        //判断是否重复点击
        val oldPosition = adapter.curSelected
        // Re-selecting the current position only logs, so texts and flags stay as they are.
        if (oldPosition == position) {
            LogUtil.w(TAG, "${ANCHOR}onItemSelected, cur position selected. position=$position")
            return
        }
        //描述文本
        tv_badge_desc.text = item.desc
        //隐藏样式
        ViewVisibility.invisible(ll_new_badge_header_container)
        // Both branches hide the dress-up button; they differ only in the status text, which is
        // the item's notice or the "obtained" string.
        if (!item.isOwned()) {
            ViewVisibility.visible(tv_badge_not_yet_available)
            tv_badge_not_yet_available.alpha = .45f
            tv_badge_not_yet_available.text = item.notice
            ViewVisibility.gone(tv_badge_dress_up)
        } else {
            ViewVisibility.gone(tv_badge_dress_up)

            tv_badge_not_yet_available.let {
                ViewVisibility.visible(it)
                it.alpha = .45f
                it.text = resources.getString(R.string.badge_detail_obtained)
            }
        }



        //更新样式
        oldPosition.let { oldPos ->

            adapter.data.onEachIndexed { index, badge ->
                badge.isSelected = position == index
            }
            // Set after the flags are updated, so the duplicate check above compares against this
            // position next time.
            adapter.curSelected = position

            // Both the old and the new item change their isSelected flag, so the whole list is
            // refreshed.
            ViewVisibility.post(recyclerView) { adapter.notifyDataSetChanged() }
        }
        LogUtil.d(TAG, "${ANCHOR}onItemSelected, oldPosition=$oldPosition, position=$position" +
                ", notifyItemChanged, item=$item")
    }

    // A click changes no selection state here. It only scrolls smoothly to the position, and
    // onItemSelected is the only place curSelected is updated.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val galleryAdapter = (adapter as? NewBadgeDetailGalleryAdapter) ?: return
        // A position with no item is ignored, and no scroll happens.
        galleryAdapter.getItem(position) ?: return
        rv_badge_detail.smoothScrollToPosition(position)
    }
}
