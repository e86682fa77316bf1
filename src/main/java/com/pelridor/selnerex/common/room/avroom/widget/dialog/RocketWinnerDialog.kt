/*
 * Winner popup shared as one instance, listing ranked users under a fixed tip text. It adds no
 * setup after the view is created and schedules no automatic dismiss.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog

import android.content.Context

import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.rocket.RocketWinnerPopView
import com.pelridor.xchat_core.rocket.bean.RocketRankUserBean

import kotlin.jvm.JvmStatic

class RocketWinnerDialog : BaseRocketPopDialog<RocketRankUserBean, RocketWinnerPopView>() {
    companion object {
        private val instance by lazy { RocketWinnerDialog() }

        @JvmStatic
        fun get(): RocketWinnerDialog = instance
    }

    override fun onCreateView(context: Context): RocketWinnerPopView { return RocketWinnerPopView(context) }

    /**
     * curLevel is ignored, so every level shows the same tip.
     */
    override fun getContent(context: Context, curLevel: Int): String = context.getString(R.string.rocket_get_winner_tips)

    override fun onViewCreated(context: Context, view: RocketWinnerPopView) { }
}
