/*
 * Binds OvoUserInfo rows showing a truncated nick, a label view with gender, age, levels and
 * optional badges, a description, the avatar and a chat button. The mode set by setMode, together
 * with the user's has-said-hi flag, picks the chat button's icon, and chat taps go to the
 * OnChatClickListener. Avatar taps go to that listener first and open the user-info screen unless
 * it returns true.
 */
package com.pelridor.selnerex.common.ovo.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView
import com.pelridor.selnerex.common.utils.AgeUtils
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.utils.UIHelper
import com.pelridor.xchat_core.ovo.OvoUserInfo

class OvoRecommendAdapter: BaseQuickAdapter<OvoUserInfo, BaseViewHolder>(R.layout.item_1v1_recommend) {

    /**
     * Read during convert, so a change affects only rows bound afterwards unless the list is
     * refreshed.
     */
    private var mode = MODE_RECOMMEND
    private var chatClickListener: OnChatClickListener? = null

    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun setOnChatClickListener(l: OnChatClickListener) {
        chatClickListener = l
    }

    private fun setAvatar(holder: BaseViewHolder, info: OvoUserInfo) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        ImageLoadUtils.loadAvatar(ivAvatar.context, info.avatar, ivAvatar)
        ivAvatar.setOnClickListener {
            val listener = chatClickListener
            // A null listener or a false result both fall through to the user-info screen.
            if (listener?.handleAvatarClick(holder, info) == true) {
                return@setOnClickListener
            }
            UIHelper.showUserInfoAct(ivAvatar.context, info.uid)
        }
    }

    private fun setChatImage(holder: BaseViewHolder, info: OvoUserInfo) {
        val ivChatStart = holder.getView<ImageView>(R.id.iv_chat_start)
        ivChatStart.setImageResource(
            if (mode == MODE_RECENT || info.isHasSayHi)
                R.drawable.ic_ovo_recent_chat
            else
                R.drawable.ic_ovo_recommend_hi
        )
        ivChatStart.setOnClickListener {
            chatClickListener?.onChatClick(holder, info)
        }
    }

    override fun convert(vh: BaseViewHolder, info: OvoUserInfo?) {
        info ?: return
        var nick = info.nick
        // Example: a 20-character nick becomes its first 13 characters plus "...", 16 characters
        // in all; nicks of 14 or fewer characters are kept whole.
        if (nick.length > MAX_LENGTH) {
            nick = nick.substring(0, MAX_LENGTH - 1) + "..."
        }
        vh.setText(R.id.tv_name, nick)
        val commonLayout = vh.getView<AgeLevelNobleBadgeLabelView>(R.id.common_label_view)
        commonLayout
            .setGenderAndAge(
                info.gender,
                AgeUtils.getAgeFromBirthTime(info.birth)
            )
            .setUserLevel(info.userLevel)
            .setUserVipLevel(info.vipLevel)
            .setWealthLevel(info.wealthLevel)
            .setCharismaLevel(info.charismaLevel)
        with(commonLayout) {
            // Cleared on every bind because rows are recycled; otherwise a previous user's
            // appended badges would remain on a user without a medal.
            removeAppendedItem()
            if (info.medalDto != null) {
                setUserBadge(info.medalDto.badgeId)
                setSingleLine(true)
                appendItem(info.medalDto.badgeIds)
            }
        }
        vh.setText(R.id.tv_user_desc, info.userDesc)
        setAvatar(vh, info)
        setChatImage(vh, info)
    }

    companion object {
        const val MAX_LENGTH =14
        const val MODE_RECOMMEND = 0
        const val MODE_RECENT = 1
    }
}
