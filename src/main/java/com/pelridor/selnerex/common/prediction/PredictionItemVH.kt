/*
 * Renders one prediction row: a state badge, a yes panel and a no panel, and a totals area that
 * shows either live totals or the final yes/no split bar. bind runs bindState, bindYesNoContainer
 * and bindTotal in that order, and each reads the same PredictionAndUser. Every branch sets the
 * visibility of each view it manages, so a reused row keeps nothing from the item it showed
 * before. While bets are open, bindState starts a countdown through PredictionCountDownTimer. The
 * countdown callback rewrites the badge text on each tick and calls bindState again once the time
 * runs out.
 */
package com.pelridor.selnerex.common.prediction

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.prediction.BasePrediction
import com.pelridor.xchat_core.prediction.PredictionAndUser

/**
 * View holder that looks up every child view once at construction, so binding only sets text,
 * visibility and drawables.
 */
class PredictionItemVH(view: View) : BaseViewHolder(view) {
    val tvState: TextView = view.findViewById(R.id.tv_state)
    val tvUpgrade: TextView = view.findViewById(R.id.tv_upgrade)
    val tvTitle: TextView = view.findViewById(R.id.title)
    val ivBgYes: ImageView = view.findViewById(R.id.bg_yes)
    val icYes: ImageView = view.findViewById(R.id.ic_yes)
    val tvYesGet: TextView = view.findViewById(R.id.tv_yes_get)
    val tvYesPut: TextView = view.findViewById(R.id.tv_yes_put)
    val tvYesUser: TextView = view.findViewById(R.id.tv_yes_user)
    val ivBgNo: ImageView = view.findViewById(R.id.bg_no)
    val icNo: ImageView = view.findViewById(R.id.ic_no)
    val tvNoGet: TextView = view.findViewById(R.id.tv_no_get)
    val tvNoPut: TextView = view.findViewById(R.id.tv_no_put)
    val tvNoUser: TextView = view.findViewById(R.id.tv_no_user)
    val tvTotalParticipant: TextView = view.findViewById(R.id.total_participant)
    val tvTotalAmount: TextView = view.findViewById(R.id.total_amount)
    val tvTotalLimit: TextView = view.findViewById(R.id.total_limit)
    val bgProgressBar: View = view.findViewById(R.id.bg_progress)
    val progressBar: ProgressBar = view.findViewById(R.id.progress)
    val tvProgressYesTotal: TextView = view.findViewById(R.id.tv_yes_total)
    val tvProgressNoTotal: TextView = view.findViewById(R.id.tv_no_total)
    /**
     * Transparent tint that leaves the option backgrounds as drawn; bindYesNoContainer uses it
     * while bets are still open.
     */
    val noColorFilter: Int = view.resources.getColor(R.color.transparent)
    /**
     * Translucent black tint that dims both option backgrounds once a prediction is settled or
     * drawn.
     */
    val alphaColorFilter: Int = view.resources.getColor(R.color.color_black_a35)

    /**
     * Shows the live amount, limit and participant totals while the prediction is not over; once
     * it is over, shows the yes/no split bar instead, and a draw hides that bar too.
     */
    private fun bindTotal(user: PredictionAndUser) {
        // A null pool counts as 0.
        val noPutGold = user.prediction.noPutGold?.toLong() ?: 0L
        val yesPutGold = user.prediction.yesPutGold?.toLong() ?: 0L
        if (user.prediction.isOver) {
            tvTotalAmount.setVisibility(View.GONE)
            tvTotalParticipant.setVisibility(View.GONE)
            tvTotalLimit.setVisibility(View.GONE)

            bgProgressBar.setVisibility(View.VISIBLE)
            progressBar.setVisibility(View.VISIBLE)
            tvProgressNoTotal.setVisibility(View.VISIBLE)
            tvProgressYesTotal.setVisibility(View.VISIBLE)
            tvProgressYesTotal.text = yesPutGold.toString()
            tvProgressNoTotal.text = noPutGold.toString()
            // The bar shows the yes share of the pool scaled to progressBar.max; for example, yes
            // 300 and no 100 with max 100 gives 300 / 400 * 100 = 75.
            val total = noPutGold + yesPutGold
            // With no bets on either side the bar is set to 50 instead of dividing by a zero
            // total.
            if (total == 0L) {
                progressBar.progress = 50
                progressBar.progressDrawable =
                    progressBar.resources.getDrawable(R.drawable.bg_prediction_progress_main)
            } else {
                val pro = (yesPutGold / total.toFloat() * progressBar.max.toFloat()).toInt()
                progressBar.progress = pro
                // This threshold is compared with the scaled progress, so its meaning depends on
                // progressBar.max.
                if (pro > 95) {
                    progressBar.progressDrawable =
                        progressBar.resources.getDrawable(R.drawable.bg_prediction_progress_main_2)
                } else {
                    progressBar.progressDrawable =
                        progressBar.resources.getDrawable(R.drawable.bg_prediction_progress_main)
                }
            }

            // This runs after the bar was filled in, so a drawn prediction that is over shows
            // neither the totals nor the bar.
            if (user.prediction.isDraw) {
                bgProgressBar.setVisibility(View.GONE)
                progressBar.setVisibility(View.GONE)
                tvProgressNoTotal.setVisibility(View.GONE)
                tvProgressYesTotal.setVisibility(View.GONE)
            }
        } else {
            tvTotalAmount.setVisibility(View.VISIBLE)
            tvTotalParticipant.setVisibility(View.VISIBLE)
            tvTotalLimit.setVisibility(View.VISIBLE)

            bgProgressBar.setVisibility(View.GONE)
            progressBar.setVisibility(View.GONE)
            tvProgressNoTotal.setVisibility(View.GONE)
            tvProgressYesTotal.setVisibility(View.GONE)

            // The raw totalPutGold, total and totalPutCount values are passed straight to the
            // format strings, so any formatting comes from the string resources.
            val resources = tvTotalAmount.context.resources
            tvTotalAmount.text = resources.getString(
                R.string.prediction_total_amount_fmt,
                user.prediction.totalPutGold
            )
            tvTotalLimit.text = resources.getString(
                R.string.prediction_total_limit_fmt,
                user.prediction.total
            )
            tvTotalParticipant.text = resources.getString(
                R.string.prediction_total_participation_fmt,
                user.prediction.totalPutCount
            )
        }
    }

    /**
     * Sets the yes and no panels for three cases: settled (counts, right/wrong icons, the user's
     * win or loss), draw (everything hidden), and open (only the user's own stakes). After those
     * branches, the highlighted background is chosen from the sides the user bet on.
     */
    private fun bindYesNoContainer(user: PredictionAndUser) {
        if (user.prediction.isSettled) {
            ivBgYes.setColorFilter(alphaColorFilter)
            ivBgNo.setColorFilter(alphaColorFilter)

            tvYesUser.visibility = View.VISIBLE
            tvNoUser.visibility = View.VISIBLE
            tvYesUser.text = user.prediction.yesPutCount.toString()
            tvNoUser.text = user.prediction.noPutCount.toString()

            tvYesPut.visibility = View.GONE
            tvNoPut.visibility = View.GONE

            if (user.prediction.isResultTypeYes) {
                icYes.visibility = View.VISIBLE
                icYes.setBackgroundResource(R.drawable.ic_prediction_right)
                icNo.visibility = View.VISIBLE
                icNo.setBackgroundResource(R.drawable.ic_prediction_wrong)

                // A settled winning side shows "+" and winGold, falling back to "0" when winGold
                // is null; the losing side shows "-" and the stake the user put on it.
                if (user.getPredictionUserInfo()?.hasPutYes() == true) {
                    tvYesGet.visibility = View.VISIBLE
                    tvYesGet.text = "+" + (user.getPredictionUserInfo()?.winGold ?: "0")
                } else {
                    tvYesGet.visibility = View.GONE
                }

                if (user.getPredictionUserInfo()?.hasPutNo() == true) {
                    tvNoGet.visibility = View.VISIBLE
                    tvNoGet.text = "-" + user.getPredictionUserInfo()?.noPutGold!!
                } else {
                    tvNoGet.visibility = View.GONE
                }
            } else if (user.prediction.isResultTypeNo) {
                icYes.visibility = View.VISIBLE
                icYes.setBackgroundResource(R.drawable.ic_prediction_wrong)
                icNo.visibility = View.VISIBLE
                icNo.setBackgroundResource(R.drawable.ic_prediction_right)

                if (user.getPredictionUserInfo()?.hasPutYes() == true) {
                    tvYesGet.visibility = View.VISIBLE
                    tvYesGet.text = "-" + user.getPredictionUserInfo()?.yesPutGold!!
                } else {
                    tvYesGet.visibility = View.GONE
                }

                if (user.getPredictionUserInfo()?.hasPutNo() == true) {
                    tvNoGet.visibility = View.VISIBLE
                    tvNoGet.text = "+" + (user.getPredictionUserInfo()?.winGold ?: "0")
                } else {
                    tvNoGet.visibility = View.GONE
                }

            } else {
                icYes.visibility = View.GONE
                icNo.visibility = View.GONE
                tvYesGet.visibility = View.GONE
                tvNoGet.visibility = View.GONE
            }
        } else if (user.prediction.isDraw) {
            ivBgYes.setColorFilter(alphaColorFilter)
            ivBgNo.setColorFilter(alphaColorFilter)

            icYes.visibility = View.GONE
            icNo.visibility = View.GONE
            tvYesGet.visibility = View.GONE
            tvNoGet.visibility = View.GONE

            tvYesUser.visibility = View.GONE
            tvNoUser.visibility = View.GONE

            tvYesPut.visibility = View.GONE
            tvNoPut.visibility = View.GONE
        } else {
            // Open predictions show no counts or results; each side shows only the user's own
            // stake, and only if they bet on that side.
            ivBgYes.setColorFilter(noColorFilter)
            ivBgNo.setColorFilter(noColorFilter)

            icYes.visibility = View.GONE
            icNo.visibility = View.GONE
            tvYesGet.visibility = View.GONE
            tvNoGet.visibility = View.GONE

            tvYesUser.visibility = View.GONE
            tvNoUser.visibility = View.GONE

            if (user.getPredictionUserInfo()?.hasPutYes() == true) {
                tvYesPut.visibility = View.VISIBLE
                tvYesPut.text = user.getPredictionUserInfo()?.yesPutGold.toString()
            } else {
                tvYesPut.visibility = View.GONE
            }

            if (user.getPredictionUserInfo()?.hasPutNo() == true) {
                tvNoPut.visibility = View.VISIBLE
                tvNoPut.text = user.getPredictionUserInfo()?.noPutGold.toString()
            } else {
                tvNoPut.visibility = View.GONE
            }
        }

        // This is set outside the state branches, so a side the user bet on is highlighted whether
        // open or settled; a draw never highlights either side.
        if (user.getPredictionUserInfo()?.hasPutYes() == true && !user.prediction.isDraw) {
            ivBgYes.setImageResource(R.drawable.bg_prediction_yes_selected)
        } else {
            ivBgYes.setImageResource(R.drawable.bg_prediction_yes)
        }

        if (user.getPredictionUserInfo()?.hasPutNo() == true && !user.prediction.isDraw) {
            ivBgNo.setImageResource(R.drawable.bg_prediction_no_selected)
        } else {
            ivBgNo.setImageResource(R.drawable.bg_prediction_no)
        }
    }

    /**
     * Turns the remaining milliseconds into whole seconds by integer division (65999 ms gives 65
     * s) for TimeUtil.secToTime. When no time is left, the badge text is not changed.
     */
    private fun tvStateTimeText(prediction: BasePrediction) {
        if (prediction.leftTimeMs() > 0) {
            val time =
                TimeUtil.secToTime(prediction.leftTimeMs().toInt() / 1000)
            tvState.text = tvState.context.getString(R.string.end_at_fmt, time)
        }
    }

    /**
     * The upgrade label appears only on the first row, and only when AvRoomDataManager reports the
     * current user as room owner.
     */
    fun bind(item: PredictionAndUser, position: Int) {
        if (position == 0 && AvRoomDataManager.get().isRoomOwner) {
            tvUpgrade.visibility = View.VISIBLE
        } else {
            tvUpgrade.visibility = View.GONE
        }
        tvTitle.text = item.prediction?.content
        bindState(item)
        bindYesNoContainer(item)
        bindTotal(item)
    }

    /**
     * Chooses the badge background, text and colour from the prediction's state; the branch order
     * sets priority, so draw wins over every other state. Any countdown for this prediction is
     * cancelled first, and only the bets-open branch starts a new one.
     */
    fun bindState(item: PredictionAndUser) {
        val context = tvState.context
        PredictionCountDownTimer.getInstance().cancel(item.prediction)
        if (item.prediction.isDraw) {
            tvState.setBackgroundResource(R.drawable.bg_prediction_item_draw)
            tvState.setText(R.string.draw)
            tvState.setTextColor(context.getColor(R.color.prediction_green))
        } else if (item.prediction.isWaitSettle) {
            if (item.isInitiator) { // 未结算，我是发起方
                tvState.setBackgroundResource(R.drawable.bg_prediction_item_settle)
                tvState.setText(R.string.settle)
                tvState.setTextColor(context.getColor(R.color.white))
            } else {
                tvState.setBackgroundResource(R.drawable.bg_prediction_item_wait)
                tvState.setText(R.string.waiting_2)
                tvState.setTextColor(context.getColor(R.color.prediction_red))
            }
        } else if (item.prediction.isCanPut) { // 可以投注
            // Each tick refreshes the remaining time. At expiry the callback sets status to 1 and
            // calls bindState again, which cancels this countdown and repaints the badge for the
            // new status.
            PredictionCountDownTimer.getInstance().start(item.prediction) {
                if (it.leftTimeMs() > 0) {
                    tvStateTimeText(it)
                } else { // Countdown 结束，更新状态
                    item.prediction.status = 1
                    bindState(item)
                }
            }
            // Fills in the time at once so the badge does not wait for the first tick.
            tvStateTimeText(item.prediction)
            tvState.setBackgroundResource(R.drawable.bg_prediction_item_countdown)
            tvState.setTextColor(context.getColor(R.color.prediction_yellow))
        } else if (item.prediction.isSettled || item.prediction.isOver) {
            tvState.setBackgroundResource(R.drawable.bg_prediction_item_over)
            tvState.setText(R.string.over)
            tvState.setTextColor(context.getColor(R.color.white))
        }
    }
}
