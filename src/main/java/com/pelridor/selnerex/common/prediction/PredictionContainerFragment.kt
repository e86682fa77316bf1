/*
 * A bottom sheet that hosts the prediction screens as child fragments, all added at once and
 * switched by showing one and hiding the rest. The title bar's callbacks drive navTo, which
 * records a back stack of integer states in stateSet. onBackPress pops that stack, and setState
 * applies whichever state is chosen to both the title bar and the children. setState needs the
 * title bar to be initialised and the children to be added first, so onViewCreated runs
 * initTitleBar, then addFragments, then a posted setState.
 */
package com.pelridor.selnerex.common.prediction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsTracker
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.me.wallet.activity.RechargeActivity
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.log.LogUtil
import java.util.LinkedList

/**
 * # describe     预测视图容器框
 *
 */
class PredictionContainerFragment : BaseBottomFragment(), View.OnClickListener {

    companion object {
        const val TAG: String = "PredictionContainerFrag"

        /**
         * Reuses a fragment already registered under TAG, or creates a new one, and then shows it
         * under that tag.
         */
        fun show(fragmentManager: FragmentManager): PredictionContainerFragment {
            var fragment = fragmentManager.findFragmentByTag(TAG) as? PredictionContainerFragment
            if (fragment == null) fragment = PredictionContainerFragment()
            fragment.show(fragmentManager, TAG)
            return fragment
        }
    }

    private lateinit var titleBar: PredictionTitleBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.fragment_prediction_container, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitleBar()
        addFragments()
        // commitAllowingStateLoss in addFragments only schedules the transaction. Posting lets it
        // run before setState walks childFragmentManager.fragments.
        view.post { setState(currentState) }
    }

    /**
     * The sheet height is fixed at 535 dp, converted to pixels for this context.
     */
    override fun layoutHeight(): Int {
        return com.ellevik.ybcomponent.Utils.dp2Px(context, 535)
    }

    override fun onDestroyView() {
        LogUtil.d(TAG, "onDestroyView...")
        super.onDestroyView()
    }

    /**
     * The countdown timers live in a singleton, so they would outlive this sheet unless cancelled
     * here.
     */
    override fun onDestroy() {
        super.onDestroy()
        //关闭所有定时器
        PredictionCountDownTimer.getInstance().cancelAll()
    }

    override fun onClick(v: View?) {

    }

    private fun initTitleBar() {
        // view!! relies on this being called from onViewCreated, after onCreateView has returned a
        // view.
        titleBar = view!!.findViewById(R.id.title_bar)
        titleBar.setIsRoomManager(AvRoomDataManager.get().isRoomAdmin)
            .setIsRoomOwner(AvRoomDataManager.get().isRoomOwner)
        updateGold()
        titleBar.setOnTitleClickListener(object : OnTitleClickListener {
            override fun onBackClick() {
                onBackPress()
            }

            override fun onInitiateClick() {
                navTo(State.INITIATE)
                //发起按钮点击
                AnalyticsTracker.getInstance().logNameOnlyEvent(
                    "InitiateButton_PredictionList",
                    CoreManager.getCore<IAuthCore>(IAuthCore::class.java).currentUid
                )
            }

            // Position 0 opens RULE and position 1 opens MINE. Any other position is only logged.
            override fun onMoreClick(position: Int) {
                //更多按钮点击
                AnalyticsTracker.getInstance().logNameOnlyEvent(
                    "MoreButton_PredictionList",
                    CoreManager.getCore<IAuthCore>(IAuthCore::class.java).currentUid
                )
                when (position) {
                    0 -> navTo(State.RULE)
                    1 -> navTo(State.MINE)
                }
            }

            // The sheet dismisses itself and then opens the upgrade sheet on the activity's
            // fragment manager, not this fragment's own.
            override fun onUpgradeClick() {
                dismiss()
                PredictionGoodFragment.show(activity!!.supportFragmentManager)
                AnalyticsTracker.getInstance().logNameOnlyEvent(
                    "UpdateButton_PredictSetPage",
                    CoreManager.getCore<IAuthCore>(IAuthCore::class.java).currentUid
                )
            }

            override fun onReportClick() {
                // The current screen is the first child that is both resumed and visible. Its put
                // prediction is handed over only when that child is a PredictionPutFragment,
                // before switching to REPORT.
                val fragment = childFragmentManager.fragments.firstOrNull {
                    it.isResumed && it.isVisible
                }
                if (LogUtil.isDebug()) LogUtil.d(TAG, "$fragment is PredictionPutFragment?")
                if (fragment is PredictionPutFragment) {
                    DOM.instance.setResult(
                        30063434,
                        fragment.putPrediction
                    )
                }
                navTo(State.REPORT)
            }

            override fun onGoldViewClick() {
                RechargeActivity.start(context, "Prediction", 0)
            }
        })
    }

    /**
     * Each tag is the decimal string of a state, which setState compares against
     * currentState.toString(). A state with no matching tag would hide every child.
     */
    private fun addFragments() {
        val transition = childFragmentManager.beginTransaction()
        transition.add(R.id.container, PredictionInitialFragment(), "1")
        transition.add(R.id.container, PredictionPutFragment(), "5")
        transition.add(R.id.container, PredictionPutRuleFragment(), "2")
        transition.add(R.id.container, PredictionReportFragment(), "6")
        transition.add(R.id.container, PredictionRankFragment(), "4")
        transition.add(R.id.container, PredictionMineFragment(), "3")
        transition.add(R.id.container, PredictionMainFragment(), "0")
        transition.commitAllowingStateLoss()
    }

    private var currentState = State.MAIN
    /**
     * The back stack starts holding the initial MAIN state, so the first back press returns MAIN.
     */
    private var stateSet = LinkedList<Int>().apply { this.addLast(currentState) }

    /**
     * The parameter shadows the field, so the field is assigned through this before anything else.
     * Any VisibilityChanged child is told whether it was shown or hidden.
     */
    private fun setState(currentState: Int) {
        this.currentState = currentState
        titleBar.setState(this.currentState)
        val fragmentTrans = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.forEach {
            if (it.tag == currentState.toString()) {
                fragmentTrans.show(it)
                (it as? VisibilityChanged)?.postShow()
            } else {
                fragmentTrans.hide(it)
                (it as? VisibilityChanged)?.postHide()
            }
        }
        // The commit runs now rather than scheduled, so the visibility change is applied before
        // setState returns.
        fragmentTrans.commitNowAllowingStateLoss()
    }

    /**
     * Navigating to the current state does nothing. For example, starting at MAIN with stack
     * [MAIN], navTo(INITIATE) finds INITIATE absent, pushes MAIN to give [MAIN, MAIN], and shows
     * INITIATE.
     */
    fun navTo(state: Int) {
        if (currentState == state) return
        if (!stateSet.contains(state)) stateSet.addLast(currentState)
        setState(state)
    }

    fun onBackPress(): Boolean {
        // An empty stack falls back to MAIN. Continuing the navTo example, back pops MAIN and
        // leaves [MAIN].
        val state = if (stateSet.isEmpty()) State.MAIN else stateSet.removeLast()
        setState(state)
        // The result is true only when the state shown afterwards is not MAIN.
        return state != State.MAIN
    }

    fun updateGold() {
        // The gold label shows "0" when no gold value is available.
        titleBar.setGold(com.pelridor.selnerex.common.prediction.Utils.getGold() ?: "0")
    }

    fun updateTitleOnlyMain() {
        // The title bar is refreshed only while MAIN is showing. On any other screen the call is
        // ignored.
        if (currentState == State.MAIN) titleBar.setState(currentState)
    }
}
