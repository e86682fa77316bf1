/*
 * Binds each AttentionInfo to one row of recycler_follow_item_v2, filling in the avatar image, the
 * nickname, and a label view. The label view is set up through a chained series of setters for
 * gender and age, level values and badge, and then gets the item's badgeIds appended.
 */
package com.pelridor.selnerex.common.ui.me.follow

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView2
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.user.bean.AttentionInfo

class MineFollowAdapter(data: MutableList<AttentionInfo>) : BaseQuickAdapter<AttentionInfo, BaseViewHolder>(R.layout.recycler_follow_item_v2, data) {

    override fun convert(helper: BaseViewHolder, item: AttentionInfo) {
        ImageLoadUtils.loadAvatar(mContext, item.avatar,helper.getView<ImageView>(R.id.iv_avatar))
        helper.setText(R.id.tv_name,item.nick)

        val labelView = helper.getView<AgeLevelNobleBadgeLabelView2>(R.id.user_age_level_noble_badge_view)
        // userLevel is used when it is positive; otherwise experLevel is used. For example,
        // userLevel 0 with experLevel 5 shows 5.
        labelView.setGenderAndAge(item.gender, item.age).setUserLevel(if(item.userLevel>0) item.userLevel else item.experLevel)
                .setWealthLevel(item.wealthLevel)
                .setCharismaLevel(item.charismaLevel)
                .setUserVipLevel(item.vipLevel)
                .setUserBadge(item.badgeId)

        labelView.setSingleLine(true);
        // This runs before appendItem on every bind, because RecyclerView reuses the same label
        // view for other rows.
        labelView.removeAppendedItem()
        labelView.appendItem(item.badgeIds);
    }
}
