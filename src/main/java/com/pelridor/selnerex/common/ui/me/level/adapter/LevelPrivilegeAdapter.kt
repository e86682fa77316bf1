/*
 * Shows one level privilege per row, loading its icon from the item's uri with Glide into ivIcon
 * and putting its name in tvName.
 */
package com.pelridor.selnerex.common.ui.me.level.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.level.bean.LevelPrivilegeBean

class LevelPrivilegeAdapter(privilegeList: MutableList<LevelPrivilegeBean>) :
        BaseQuickAdapter<LevelPrivilegeBean, BaseViewHolder>(R.layout.adapter_item_level_privilege, privilegeList) {

    override fun convert(helper: BaseViewHolder?, item: LevelPrivilegeBean?) {

        // The `!!` makes a null holder throw here, before the null-safe setText below is reached.
        Glide.with(mContext).load(item?.uri).into(helper?.getView<ImageView>(R.id.ivIcon)!!)
        helper?.setText(R.id.tvName, item?.name)
    }
}
