/*
 * Binds each level task row: an icon, the task name with an optional progress counter, an
 * experience line and a status button. Clicks on tvTaskStatus are registered through the adapter,
 * so the host receives them through its child-click listener, not a row click. The button's look
 * follows missionStatus.
 */
package com.pelridor.selnerex.common.ui.me.level.adapter

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.level.bean.LevelTaskBean

class LevelTaskAdapter(levelTaskList: MutableList<LevelTaskBean>) :
        BaseQuickAdapter<LevelTaskBean, BaseViewHolder>(R.layout.adapter_item_level_task, levelTaskList) {

    /**
     * mContext.getColor(int) exists only from API 23, which is why this method is annotated for M.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun convert(helper: BaseViewHolder, item: LevelTaskBean) {

        helper.addOnClickListener(R.id.tvTaskStatus)

        Glide.with(mContext)
            .load(if (item.missionUrl.isNullOrEmpty()) "" else item.missionUrl)
            .placeholder(R.drawable.icon_placeholder)
            .into(helper.getView<ImageView>(R.id.ivTaskIcon))
        // limitType 1 shows the plain name. Any other type appends progress; for example, name
        // "Share", missionNo 2 and countLimit 5 give "Share (2/5)".
        if (item.limitType == 1) {
            helper.setText(R.id.tvTaskName, item.missionName)
        } else {
            val builder = SpannableStringBuilder()
            builder.append(item.missionName + " (" + item.missionNo + "/" + item.countLimit + ")")
            // The span starts at missionName.length, so the grey colour covers " (2/5)", including
            // the leading space, and leaves the name in its default colour.
            builder.setSpan(
                ForegroundColorSpan(mContext.getColor(R.color.color_939393)),
                item.missionName.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.tvTaskName, builder)
        }
        // limitType 3 shows a gold-to-exp rate such as "1 Gold = 10 Exp". Every other type shows a
        // flat gain such as "Exp+10".
        if (item.limitType == 3) {
            helper.setText(R.id.tvTaskExp, "1 Gold = ${item.exp} Exp")
        } else {
            helper.setText(R.id.tvTaskExp, "Exp+${item.exp}")
        }
        // In this helper the flag means visible, so the button is shown only when androidScheme is
        // non-empty and is removed from layout otherwise.
        helper.setGone(R.id.tvTaskStatus, !item.androidScheme.isNullOrEmpty())
        val statusView = helper.getView<TextView>(R.id.tvTaskStatus)
        // Only 0 and 1 restyle the button. Any other value leaves the styling the view already
        // had.
        when (item.missionStatus) {
            //0：未完成，1：已完成
            0 -> {
                statusView?.setBackgroundResource(R.drawable.level_task_btn_status_go)
                statusView?.setTextColor(mContext.getColor(R.color.color_88DEDE))
                statusView?.setText("GO")
            }
            1 -> {
                statusView?.setBackgroundResource(R.drawable.level_task_btn_status_done)
                statusView?.setTextColor(mContext.getColor(R.color.white))
                statusView?.setText("Done")
            }
        }

    }
}
