/*
 * Maps a pair record's level to colours and drawables from CpLevels and applies them to whichever
 * optional views the owner has assigned. Each view reference starts null and is skipped while
 * unset. A single setData call updates the day labels, the heart and large backgrounds, and the
 * points progress.
 */
package com.pelridor.selnerex.common.cp

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.selnerex.ui.widget.StrokedTextView
import com.pelridor.selnerex.common.ui.message.view.CpLevels
import com.pelridor.xchat_core.cp.CpInfoDetail
import com.pelridor.xchat_core.utils.SystemUtils

class CpLevelViewHolder {
    // 心的背景
    var heartBgView: View? = null

    var progressBar: ProgressBar? = null
    var progressBarText: TextView? = null

    var daysView: StrokedTextView? = null
    var daysCountView: StrokedTextView? = null

    var largeBgView: View? = null

    fun setData(cpInfo: CpInfoDetail?) {
        if (cpInfo == null) return
        // A level missing from levelMap falls back to level_6.
        val level = CpLevels.levelMap.getOrDefault(cpInfo.cpLevel, CpLevels.level_6)
        daysView?.let {
            it.setStrokeColor(level.strokedColor)
            // The singular label is used for 0 or 1 days and the plural from 2 on, e.g. cpDay 5
            // gives "DAYS" with count "5".
            it.text = (if (cpInfo.cpDay <= 1) "DAY" else "DAYS")
        }
        daysCountView?.let {
            it.setStrokeColor(level.strokedColor)
            it.text = (cpInfo.cpDay.toString())
        }
        // ImageViews get the drawable as their image; any other view gets it as its background.
        when(heartBgView) {
            is ImageView -> (heartBgView as ImageView).setImageResource(level.heartSrc)
            null -> {}
            else -> heartBgView!!.setBackgroundResource(level.heartSrc)
        }
        when(largeBgView) {
            is ImageView -> (largeBgView as ImageView).setImageResource(level.bgSrc)
            null -> {}
            else -> largeBgView!!.setBackgroundResource(level.bgSrc)
        }
        // From level 6 up, the raw points are shown over a full bar, e.g. points 250 gives text
        // "250" and progress 100 of 100.
        if (cpInfo.cpLevel >= 6) {
            progressBarText?.text = cpInfo.points.toString()
            progressBar?.max = 100
            progressBar?.progress = 100
        } else {
            // Below level 6, points 30 and needPoints 100 give "30/100", or "100/ 30" in an RTL
            // layout, with the bar at 30 of max 100.
            progressBarText?.text = if (SystemUtils.isRtlLayout()) {
                "${cpInfo.needPoints}/ ${cpInfo.points}"
            } else {
                "${cpInfo.points}/${cpInfo.needPoints}"
            }
            progressBar?.max = cpInfo.needPoints
            progressBar?.progress = cpInfo.points
        }

    }
}
