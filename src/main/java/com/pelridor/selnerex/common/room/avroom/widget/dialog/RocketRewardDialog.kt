/*
 * Reward popup shared as one instance, filled with reward items and a tip text formatted with the
 * level. It closes itself five seconds after showing unless the user drags the list.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING

import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.rocket.RocketRewardPopView
import com.pelridor.xchat_core.rocket.bean.RocketRewardBean

import kotlin.jvm.JvmStatic

class RocketRewardDialog : BaseRocketPopDialog<RocketRewardBean, RocketRewardPopView>() {
    companion object {
        private val instance by lazy { RocketRewardDialog() }

        @JvmStatic
        fun get(): RocketRewardDialog = instance
    }

    override fun onCreateView(context: Context): RocketRewardPopView { return RocketRewardPopView(context) }

    override fun getContent(context: Context, curLevel: Int): String = context.getString(R.string.rocket_get_reward_tips, curLevel)

    override fun onViewCreated(context: Context, view: RocketRewardPopView) {
        // Refresh is enabled and load-more is not, so only refresh callbacks come from a listener
        // set through setOnRefreshLoadMoreListener.
        view.setEnableRefresh(true)
        view.setEnableLoadMore(false)
    }

    override fun onShow(dialog: DialogInterface?) {
        super.onShow(dialog)
        // Each show restarts the countdown, because dismissDelayed drops any earlier pending
        // dismiss.
        dismissDelayed(5000L)
    }

    override fun onScrollListNewState(newState: Int) {
        super.onScrollListNewState(newState)
        // Only the dragging state cancels the dismiss, and nothing schedules it again until the
        // next show.
        if (newState == SCROLL_STATE_DRAGGING) cancelDismissDelayed()
    }
}
