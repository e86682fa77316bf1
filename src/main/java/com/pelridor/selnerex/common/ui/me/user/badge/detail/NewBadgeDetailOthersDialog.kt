/*
 * Shows a centered dialog about a badge of another user. It reads a parcelable data bean from its
 * arguments, fills an overlapping avatar row with the badge's top users, loads the badge's large
 * picture with a placeholder and sets its description. The dialog is built through newInstance,
 * which stores the bean under the same "data" key that the lazy property reads back. When the bean
 * is missing, initViews logs and dismisses before touching any view.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.detail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.dialog.BaseDialogFragment
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeDetailDataBean
import com.pelridor.selnerex.common.ui.me.user.badge.view.AvatarListStackLayout
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.libcommon.utils.QMUI.QMUIDisplayHelper
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.gone
import com.pelridor.selnerex.common.viewext.show

//新版勋章，他人的列表勋章-点击勋章入口
class NewBadgeDetailOthersDialog : BaseDialogFragment() {
    companion object {
        private const val TAG = "badge-new"
        private const val ANCHOR = "NewBadgeDetailOthersDialog → "
        /**
         * The "data" key must match the one read in mNewBadgeDetailDataBean; a null bean is stored
         * as is and later makes initViews dismiss the dialog.
         */
        fun newInstance(data: NewBadgeDetailDataBean?) = NewBadgeDetailOthersDialog().apply {
            arguments = Bundle().apply {
                putParcelable("data", data)
            }
        }
    }

    /**
     * The bean is read from the arguments once, on first access, and cached after that.
     */
    private val mNewBadgeDetailDataBean by lazy {
        arguments?.getParcelable<NewBadgeDetailDataBean>("data")
    }
    /**
     * Each of these getters runs findViewById on every access, and requireView throws if it is
     * read before the view exists or after it is destroyed.
     */
    private val avatar_stack_layout: AvatarListStackLayout get() = requireView().findViewById(R.id.avatar_stack_layout)
    private val tv_badge_top_five: TextView get() = requireView().findViewById(R.id.tv_badge_top_five)
    private val iv_badge_detail: ImageView get() = requireView().findViewById(R.id.iv_badge_detail)
    private val tv_badge_desc: TextView get() = requireView().findViewById(R.id.tv_badge_desc)

    override fun getLayoutId() = R.layout.dialog_fragment_new_badge_detail_others

    override fun getGravity() = Gravity.CENTER

    /**
     * The width is about 76.7% of the screen; for example, 1080 px gives 828.36, which truncates
     * to 828 px.
     */
    override fun getWidthLayout() = (QMUIDisplayHelper.getScreenWidth(context) * 0.767).toInt()

    override fun getHeightLayout() = WindowManager.LayoutParams.WRAP_CONTENT

    override fun initViews(view: View?) {
        // The return after dismiss keeps the code below from binding views with missing data.
        if(mNewBadgeDetailDataBean == null){
            LogUtil.w(TAG, "${ANCHOR}initViews mNewBadgeDetailDataBean==null. dismiss")
            dismiss()
            return
        }
        // Inside this block `this` is still a nullable type, so every access keeps its safe call.
        with(mNewBadgeDetailDataBean) {
            //头像列表
            if (!this?.badgeTopUsers.isNullOrEmpty()) {
                avatar_stack_layout.show()
                // addAvatar clears any earlier avatars before adding these, and it turns each null
                // avatar URL into an empty string.
                avatar_stack_layout.addAvatar(this?.badgeTopUsers?.map { it.avatar })
            } else
                avatar_stack_layout.gone()
            // The top-five label is dimmed to 45% whether or not the avatar row is shown.
            tv_badge_top_five.alpha = .45f
            //勋章简介
            ImageLoadUtils.loadImage(
                context,
                this?.getBadgeBean()?.badgeBigPicUrl,
                iv_badge_detail,
                R.drawable.ic_badge_placeholder
            )
            tv_badge_desc.text = this?.getBadgeBean()?.desc
        }
    }

}
