/*
 * Binds each game center entry. An entry with a bundled icon resource shows that icon, and the
 * entry whose id is -1 also shows a price or free tag. Any other entry loads its icon from a URL.
 * The four mutable fields are shared by every row and are read only inside convert, so the rows
 * must be rebound after those fields change. Taps on the whole item and on the setting button
 * reach the adapter's child click callbacks.
 */
package com.pelridor.selnerex.common.ui.home.adpater

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.user.bean.GamePanelBean
import com.pelridor.xchat_core.utils.SystemUtils
import com.pelridor.xchat_framework.util.GlideRequestManagers
import com.ellevik.ybcomponent.widget.shape.ShapeTextView
import com.ellevik.ybutils.utils.ObjUtils

/**
 * 游戏中心
 */
class GameCenterAdapter(data: MutableList<GamePanelBean.GamesDTO>) :
    BaseQuickAdapter<GamePanelBean.GamesDTO, BaseViewHolder>(
        R.layout.recycler_game_center_item,
        data
    ) {
    /**
     * Id of the entry whose loading progress is shown; because it starts at 0, an entry with id 0
     * matches until this is set.
     */
    var gameId = 0
    var price = ""
    var isAnchor = false
    var isFree = false

    override fun convert(holper: BaseViewHolder, item: GamePanelBean.GamesDTO) {
        if (item.localIcon != 0) {
            holper.setImageResource(R.id.iv_game_icon, item.localIcon)
            val stv = holper.getView<ShapeTextView>(R.id.game_center_stv_luck_gold)
            if (item.id == -1) {
                holper.setGone(R.id.game_center_tv_luck_setting_btn, isAnchor)
                holper.setGone(R.id.game_center_stv_luck_gold, true)
                stv.setCompoundDrawablesWithIntrinsicBounds(
                    if (isFree) 0 else R.drawable.ic_game_gold, 0, 0, 0
                )
                // When free, the tag shows the free string with no left drawable; otherwise the
                // price text follows the gold coin icon, and the text, border and background
                // colors switch along with it.
                stv.text = if (isFree) mContext.getString(R.string.free) else ObjUtils.parseString(price)
                stv.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (isFree) R.color.colorWhite else R.color.colorGold
                    )
                )
                stv.setBorderColor(
                    ContextCompat.getColor(
                        mContext,
                        if (isFree) R.color.colorWhite else R.color.colorGold
                    )
                )
                stv.setBackgroundColor(
                    if (isFree)
                        Color.parseColor("#9B43FF")
                    else
                        Color.WHITE
                )
            } else {
                // Both tags are turned off for every entry other than -1, both here and in the URL
                // branch, because a recycled row view may still hold the -1 entry's tag state.
                holper.setGone(R.id.game_center_tv_luck_setting_btn, false)
                holper.setGone(R.id.game_center_stv_luck_gold, false)
            }
        } else {
            holper.setGone(R.id.game_center_tv_luck_setting_btn, false)
            holper.setGone(R.id.game_center_stv_luck_gold, false)
            GlideRequestManagers.getRequestManager(mContext)
                ?.load(item.icon)
                ?.error(R.drawable.bg_default_room)
                ?.into(holper.getView<ImageView>(R.id.iv_game_icon))
        }

        // An RTL layout tries the Arabic name first and falls back to gameName when it is empty;
        // for example, RTL with an empty gameNameAr shows gameName.
        val gameNameAr = if (SystemUtils.isRtlLayout()) item.gameNameAr else item.gameName
        val gameName = if (TextUtils.isEmpty(gameNameAr)) item.gameName else gameNameAr
        holper.setText(
            R.id.tv_game_name,
            gameName
        )
        holper.addOnClickListener(R.id.layout_game_item)
        holper.addOnClickListener(R.id.game_center_tv_luck_setting_btn)
        holper.setGone(R.id.game_load_progress, gameId == item.id)
    }
}
