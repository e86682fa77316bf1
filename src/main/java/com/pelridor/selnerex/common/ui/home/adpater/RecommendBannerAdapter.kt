/*
 * Supplies banner pages, each showing a recommended banner picture plus up to three ranked user
 * avatars from the same response. The view holder caches its avatar views lazily by index.
 * onBindView walks that index range against the response's rank list, so the size of the holder's
 * array caps how many avatars appear.
 */
package com.pelridor.selnerex.common.ui.home.adpater

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.home.bean.ActBannerResp
import com.ellevik.ybutils.utils.ResUtil
import com.youth.banner.adapter.BannerAdapter

class RecommendBannerAdapter(list: List<ActBannerResp>?) :
    BannerAdapter<ActBannerResp, RecommendBannerAdapter.BannerViewHolder>(list) {
    /**
     * Shared by all binds: decodes at full ARGB_8888 quality and at the source size rather than
     * the view size.
     */
    private val mReqOpts = RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).override(Target.SIZE_ORIGINAL)

    override fun onBindView(
        holder: BannerViewHolder,
        resp: ActBannerResp?,
        position: Int,
        size: Int
    ) {
        val context = holder.itemView.context

        resp?.apply { Glide.with(context).load(bannerPic).apply(mReqOpts).into(holder.img) }

        // A null resp or an empty rank list stops at once; with two ranked users, slots 0 and 1
        // load and slot 2 keeps its previous image, and null entries are skipped.
        for (i in 0 until holder.avatarCount) {
            val rankVOList = if (resp != null) resp.rankVOList else null
            if (rankVOList == null || rankVOList.size == 0 || i >= rankVOList.size)
                break
            val avatarResp = rankVOList[i] ?: continue
            holder.getAvatar(i)?.also {
                ImageLoadUtils.loadAvatar(context, avatarResp.avatar, it)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_recommend_banner, parent, false)
                .apply {
                    // Pages get MATCH_PARENT in both directions after inflation, so each fills the
                    // banner whatever the layout root declares.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
        )
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.iv_img)
        private val avatarViews = Array<ImageView?>(3) { null }

        fun getAvatar(index: Int): ImageView? {
            if (index < 0 || index >= avatarCount)
                return null
            // Ids here are 0-based (iv_user_avatar_0 to iv_user_avatar_2); a lookup that returns
            // null is stored as null and retried on the next call.
            return avatarViews[index] ?: itemView
                .findViewById<ImageView>(ResUtil.getViewId(itemView.context, "iv_user_avatar_$index"))
                .also { avatarViews[index] = it }
        }

        val avatarCount: Int
            get() = avatarViews.size
    }
}
