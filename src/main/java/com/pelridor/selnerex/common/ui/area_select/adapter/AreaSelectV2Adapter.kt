/*
 * Binds area entries to rows of a selection list, each row showing a flag, a dialing code and a
 * name. onCreateViewHolder creates an AreaSelectViewHolder that looks its three views up once, and
 * onBindViewHolder fills them from the item at the bound position.
 */
package com.pelridor.selnerex.common.ui.area_select.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.login.bean.AreaItemBean
import com.pelridor.xchat_core.utils.SystemUtils
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder
import com.ellevik.ybcomponent.widget.shape.ShapeImageView
import com.ellevik.ybutils.utils.ResUtil

class AreaSelectV2Adapter
    : BaseRecyclerViewAdapter<AreaItemBean, AreaSelectV2Adapter.AreaSelectViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AreaSelectViewHolder {
        return AreaSelectViewHolder(parent, R.layout.adapter_area_selet_v2)
    }

    override fun onBindViewHolder(holder: AreaSelectViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)

        // When getItemData returns null the block is skipped, so a recycled row keeps the flag,
        // code and name it showed before.
        getItemData(i)?.run {
            holder.imageNation.apply {
                // 优先使用本地国旗资源，没有则按地址加载
                var drawableId = ResUtil.getDrawableId(holder.context, icon.orEmpty())
                if (drawableId > 0)
                    setImageResource(drawableId)
                else
                    ImageLoadUtils.loadImage(holder.context, icon, this)
            }
            // The code is prefixed with a plus sign, so an areaCode of 86 shows as "+86".
            holder.areaCode.text = "+$areaCode"
            // Right-to-left layouts show arName, all others areaName.
            holder.areaName.text = if (SystemUtils.isRtlLayout()) arName else areaName
        }
    }

    class AreaSelectViewHolder(parent: ViewGroup, itemRes: Int)
        : BaseViewHolder(parent, itemRes) {
        val areaCode: TextView = findViewById(R.id.code_area)
        val areaName: TextView = findViewById(R.id.name_area)
        val imageNation: ShapeImageView = findViewById(R.id.image_nation_flag)
    }

}
