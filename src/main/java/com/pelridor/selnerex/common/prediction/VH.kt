/*
 * Shows one prediction and the current user's stakes in it on a list row. bind fills content,
 * nick, time and avatar, then calls bindLines and bindStatus. bindLines decides whether one or two
 * stake rows appear and returns that count. bindStatus uses the count to decide what each row's
 * third column shows. The companion's formatter and Date are shared by every instance, so bindTime
 * reuses one mutable Date instead of creating one per row.
 */
package com.pelridor.selnerex.common.prediction

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.chad.library.adapter.base.BaseViewHolder
import com.selnerex.base_core.util.ActivityUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.prediction.PredictionAndUser
import com.ellevik.ybcomponent.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VH(view: View) : BaseViewHolder(view) {

    companion object {
        const val IDX_YES_NO = 0    //yes no的索引
        const val IDX_PUT_IN = 1    //投入的索引
        const val IDX_GET = 2       //赢取的索引

        /**
         * SimpleDateFormat is not thread-safe, so this shared instance must only be used from one
         * thread, as RecyclerView binding on the main thread is.
         */
        val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        /**
         * bindTime overwrites its time before every format call.
         */
        val date = Date()
    }

    private val tvTime: TextView = view.findViewById(R.id.time)
    private val tvContent: TextView = view.findViewById(R.id.content)
    private val tvDraw: TextView = view.findViewById(R.id.draw)
    val vReport: View = view.findViewById(R.id.report)
    private val tvName: TextView = view.findViewById(R.id.name)
    private val avatarImage: ImageView = view.findViewById(R.id.avatar)

    /**
     * The first stake row, indexed by IDX_YES_NO, IDX_PUT_IN and IDX_GET.
     */
    private val line1Texts = listOf(
            view.findViewById<TextView>(R.id.tv_put_0),
            view.findViewById<TextView>(R.id.tv_put_1),
            view.findViewById<TextView>(R.id.tv_put_2)
    )

    private val line2Texts = listOf(
            view.findViewById<TextView>(R.id.tv_put_3),
            view.findViewById<TextView>(R.id.tv_put_4),
            view.findViewById<TextView>(R.id.tv_put_5)
    )

    /**
     * The containers of the second row; bindLines shows or hides these, while line2Texts only
     * receive text.
     */
    private val line2ViewGroup = listOf(
            view.findViewById<View>(R.id.vg_put_3),
            view.findViewById<View>(R.id.vg_put_4),
            view.findViewById<View>(R.id.vg_put_5)
    )


    /**
     * Each call builds a new 16dp square gold icon. setBounds is needed because
     * setCompoundDrawablesRelative draws with the drawable's current bounds, unlike the
     * WithIntrinsicBounds variant.
     */
    private fun getPaddingDrawable(): Drawable? =
            itemView.context.getDrawable(R.drawable.ic_game_setting_gold)?.apply {
                val size = Utils.dp2Px(itemView.context, 16)
                setBounds(0, 0, size, size)
            }

    /**
     * Only showGold == true adds the icon; null and false both clear any icon left from an earlier
     * bind.
     */
    private fun bindLine2StatusText(@ColorInt color: Int, text: String, showGold: Boolean? = false) {
        line2Texts[IDX_GET].text = text
        line2Texts[IDX_GET].setTextColor(color)
        line2Texts[IDX_GET].setCompoundDrawablesRelative(if (showGold == true) getPaddingDrawable() else null, null, null, null)
    }


    /**
     * Mirrors bindLine2StatusText for the first row.
     */
    private fun bindLine1StatusText(@ColorInt color: Int, text: String, showGold: Boolean? = false) {
        line1Texts[IDX_GET].text = text
        line1Texts[IDX_GET].setTextColor(color)
        line1Texts[IDX_GET].setCompoundDrawablesRelative(if (showGold == true) getPaddingDrawable() else null, null, null, null)
    }


    fun bind(item: PredictionAndUser) {
        tvContent.text = item.prediction.content
        tvName.text = item.prediction.nick
        bindTime(item)
        if (ActivityUtil.isContextAlive(avatarImage.context)) {
            ImageLoadUtils.loadAvatar(avatarImage.context, item.prediction.avatar, avatarImage)
        }

        // bindStatus needs the row count that bindLines returns, so bindLines must run first.
        val line = bindLines(item)
        bindStatus(item, line)
    }

    /**
     * Picks the state from the first true flag, in the order isCanPut, isWaitSettle, isSettled,
     * isDraw. If none is true, the status columns keep their earlier contents. Row two is written
     * only when line is 2.
     */
    fun bindStatus(item: PredictionAndUser, line: Int) {
        val context = itemView.context
        // Hidden first, so only the two settled-invalid and draw branches below show it.
        tvDraw.visibility = View.GONE
        when {
            item.prediction.isCanPut -> {
                bindLine1StatusText(color = context.getColor(R.color.prediction_yellow), text = context.getString(R.string.in_progress))
                if (line == 2) {
                    bindLine2StatusText(color = context.getColor(R.color.prediction_yellow), text = context.getString(R.string.in_progress))
                }
            }

            item.prediction.isWaitSettle -> {
                bindLine1StatusText(color = context.getColor(R.color.prediction_red), text = context.getString(R.string.waiting_2))
                if (line == 2) {
                    bindLine2StatusText(color = context.getColor(R.color.prediction_red), text = context.getString(R.string.waiting_2))
                }
            }
            item.prediction.isSettled -> {
                // With two rows, row one is Yes and row two is No. The invalid mark goes on the
                // side that isNotSatisfyWithSettleYes points to, and the other side shows 0 with
                // gold. With one row, that row is marked invalid in both cases.
                if (item.isNotSatisfyWithSettle) {
                    tvDraw.visibility = View.VISIBLE
                    tvDraw.setBackgroundResource(R.drawable.bg_prediction_draw_white)
                    tvDraw.text = context.getString(R.string.prediction_cannot_settle)
                    if (item.isNotSatisfyWithSettleYes) {
                        bindLine1StatusText(context.getColor(R.color.white), context.getString(R.string.invalid))
                        if (line == 2) {
                            bindLine2StatusText(context.getColor(R.color.prediction_yellow), "0", true)
                        }
                    } else {
                        if (line == 2) {
                            bindLine1StatusText(context.getColor(R.color.prediction_yellow), "0", true)
                            bindLine2StatusText(context.getColor(R.color.white), context.getString(R.string.invalid))
                        } else {
                            bindLine1StatusText(context.getColor(R.color.white), context.getString(R.string.invalid))
                        }
                    }
                } else {
                    // The winning side shows winGold, or "0" without user info, and the losing
                    // side shows 0. For example, two rows with result Yes give row one winGold and
                    // row two 0. A single row shows winGold whichever side it is.
                    if (line == 2) {
                        if (item.prediction.isResultTypeYes) {
                            bindLine1StatusText(context.getColor(R.color.prediction_yellow), item.predictionUserInfo?.winGold ?: "0", true)
                            bindLine2StatusText(context.getColor(R.color.prediction_yellow), "0", true)
                        } else {
                            bindLine1StatusText(context.getColor(R.color.prediction_yellow), "0", true)
                            bindLine2StatusText(context.getColor(R.color.prediction_yellow), item.predictionUserInfo?.winGold ?: "0", true)
                        }
                    } else {
                        bindLine1StatusText(context.getColor(R.color.prediction_yellow), item.predictionUserInfo?.winGold ?: "0", true)
                    }
                }
            }
            item.prediction.isDraw -> {
                tvDraw.visibility = View.VISIBLE
                tvDraw.text = context.getString(R.string.draw)
                tvDraw.setBackgroundResource(R.drawable.bg_prediction_draw)
                bindLine1StatusText(context.getColor(R.color.white), context.getString(R.string.invalid))
                if (line == 2) {
                    bindLine2StatusText(context.getColor(R.color.white), context.getString(R.string.invalid))
                }
            }
        }
    }

    /**
     * When predictionUserInfo is null, tvTime is left as it was. A null lastPutTime formats as
     * epoch 0 in the device's default time zone.
     */
    fun bindTime(item: PredictionAndUser) {
        item.predictionUserInfo?.let {
            date.time = it.lastPutTime ?: 0L
            val formatTime = dataFormat.format(date)
            tvTime.text = tvTime.context.getString(R.string.participation_time_fmt, formatTime)
        }
    }

    /**
     * Adds one row per side the user has put on, giving 0, 1 or 2. With 0, no branch below runs
     * and no views change.
     */
    fun bindLines(item: PredictionAndUser): Int {
        var line = 0
        if (item.predictionUserInfo?.hasPutYes() == true) {
            line += 1
        }
        if (item.predictionUserInfo?.hasPutNo() == true) {
            line += 1
        }
        when (line) {
            1 -> {
                // map is used only for its side effect: row two is hidden when a single side was
                // put on.
                line2ViewGroup.map {
                    it.visibility = View.GONE
                }

                if (item.predictionUserInfo?.hasPutYes() == true) {
                    line1Texts[IDX_YES_NO].text = "Yes"
                    // The !! throws NullPointerException if yesPutGold is null even though
                    // hasPutYes() is true.
                    line1Texts[IDX_PUT_IN].text = item.predictionUserInfo?.yesPutGold!!
                } else {
                    line1Texts[IDX_YES_NO].text = "No"
                    line1Texts[IDX_PUT_IN].text = item.predictionUserInfo?.noPutGold!!
                }
            }
            2 -> {
                line2ViewGroup.map {
                    it.visibility = View.VISIBLE
                }
                // With both sides staked, row one is always Yes and row two always No, and
                // bindStatus relies on that order.
                line1Texts[IDX_YES_NO].text = "Yes"
                line1Texts[IDX_PUT_IN].text = item.predictionUserInfo?.yesPutGold!!

                line2Texts[IDX_YES_NO].text = "No"
                line2Texts[IDX_PUT_IN].text = item.predictionUserInfo?.noPutGold!!
            }
        }
        return line
    }


}
