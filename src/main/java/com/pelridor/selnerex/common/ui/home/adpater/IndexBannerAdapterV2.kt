/*
 * Feeds BannersBean items to a youth Banner carousel, inflating layout_top_banner_item for each
 * page holder. Each VH adds three UserHeadItemView children to its head container once, when it is
 * constructed. Every bind then loads the banner picture and shows, fills or hides those reused
 * children according to rankVOList. setRankVo depends on addChild having run first, because it
 * casts children 0 to 2 of the container to UserHeadItemView.
 */
package com.pelridor.selnerex.common.ui.home.adpater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.home.view.UserHeadItemView
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.home.bean.BannersBean
import com.ellevik.ybcomponent.Utils
import com.youth.banner.adapter.BannerAdapter

class IndexBannerAdapterV2(list: List<BannersBean>) :
    BannerAdapter<BannersBean, IndexBannerAdapterV2.VH>(list) {

    /**
     * A null holder or null data binds nothing, and position and size are not used.
     */
    override fun onBindView(holder: VH?, data: BannersBean?, position: Int, size: Int) {
        holder?.setData(data)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): VH =
        VH(
            LayoutInflater.from(parent?.context).inflate(R.layout.layout_top_banner_item, parent, false)
        )

    class VH(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            // Number of ranked user heads shown on a banner
            private const val MAX = 3
        }

        private val imageView = view.findViewById<ImageView>(R.id.image)
        private val headContainer = view.findViewById<LinearLayout>(R.id.user_head_container)

        init {
            addChild()
        }

        private fun addChild() {
            // Skips building when the container already has any child, so heads are added at most
            // once per container.
            if (headContainer.childCount > 0) return
            val context = headContainer.context
            val margin = Utils.dp2Px(context, 4)
            repeat(MAX) {
                val view = UserHeadItemView(context)
                // A freshly created view has no layoutParams, so this falls back to a 70dp square;
                // the cast below relies on these being MarginLayoutParams.
                val p =
                    view.layoutParams ?: ViewGroup.MarginLayoutParams(Utils.dp2Px(context, 70), Utils.dp2Px(context, 70))
                // Only the second and third heads get a 4dp start margin, which spaces each one
                // from the previous head.
                if (it != 0) {
                    val pMargin = p as ViewGroup.MarginLayoutParams
                    pMargin.marginStart = margin
                }
                view.layoutParams = p
                headContainer.addView(view)
            }
        }

        private fun setRankVo(data: BannersBean?) {
            // A missing or empty rank list hides the whole container; null data also lands here.
            if (data?.rankVOList.isNullOrEmpty()) {
                headContainer.visibility = View.GONE
                return
            }
            headContainer.visibility = View.VISIBLE
            // max is the rank count. For example, two entries fill heads 0 and 1 and hide head 2,
            // and entries beyond the third are never shown.
            val max = data?.rankVOList?.size ?: 0

            repeat(MAX) {
                val size = it
                val userHeadItemView = headContainer.getChildAt(size) as UserHeadItemView
                if (max <= size) {
                    //隐藏
                    userHeadItemView.visibility = View.GONE
                } else {
                    // A null entry leaves that head's visibility as it was from the holder's
                    // previous bind.
                    data?.rankVOList?.get(size)?.let {
                        userHeadItemView.visibility = View.VISIBLE
                        // selnerexNo is shown as the uid, and headwear gets no static URL, only
                        // headWear as the animated one.
                        userHeadItemView.setUid(it.selnerexNo)
                            .setUserAvatar(it.avatar, it.level)
                            .setHearWear(null, it.headWear)
                    }

                }
            }
        }

        fun setData(data: BannersBean?) {
            // Null data leaves the page showing whatever this reused holder last bound.
            data ?: return
            val context = imageView.context
            // The same default banner drawable is passed for both fallback slots.
            ImageLoadUtils.loadImage(
                context,
                data.bannerPic,
                imageView,
                R.drawable.ic_def_banner,
                R.drawable.ic_def_banner
            )
            setRankVo(data)
        }
    }
}
