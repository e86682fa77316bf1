/*
 * Inflates the prediction title bar layout into this ConstraintLayout and routes clicks on its
 * buttons to an OnTitleClickListener. setState switches between screen modes: each mode shows or
 * hides the gold, back, report, more, upgrade, initiate and red-dot views and sets the title text.
 * The owner and manager flags are read only inside setState, so the setIsRoomOwner and
 * setIsRoomManager calls must come before it. A tap on the more button opens a
 * PredictionTitleBarMore popup, created once and reused, whose item taps come back to the listener
 * as onMoreClick(tag). The public setters return this so calls can be chained.
 */
package com.pelridor.selnerex.common.prediction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelridor.selnerex.common.R

class PredictionTitleBar : ConstraintLayout, View.OnClickListener {

    private val titleView: TextView
    private val goldView: TextView
    private val backView: ImageView
    private val reportView: ImageView
    private val moreView: ImageView
    private val upgradeView: TextView // 升级按钮
    private val initiateView: TextView // 发起竞猜
    private val redDotView: View
    /**
     * Read only by setState when it picks the initiate and upgrade visibility; changing a flag
     * later has no visible effect until setState runs again.
     */
    private var isRoomOwner: Boolean = false
    private var isRoomManager: Boolean = false
    private var state: Int = State.MAIN
    /**
     * Stays null until the first tap on the more button, then the same popup instance is shown on
     * every later tap.
     */
    private var moreDialog: PredictionTitleBarMore? = null

    /**
     * While this is null, every forwarded click in onClick and every popup item tap is silently
     * dropped.
     */
    private var titleClickListener: OnTitleClickListener? = null

    fun setIsRoomOwner(isRoomOwner: Boolean): PredictionTitleBar {
        this.isRoomOwner = isRoomOwner
        return this
    }

    fun setIsRoomManager(isRoomManager: Boolean): PredictionTitleBar {
        this.isRoomManager = isRoomManager
        return this
    }

    /**
     * All four constructors inflate the layout and bind the same eight views. With no primary
     * constructor, each one must assign every val itself, so a new child view has to be added to
     * all four.
     */
    constructor(context: Context) : super(context) {
        // attachToRoot is true, so the layout's children become direct children of this view,
        // which lets this.findViewById find them on the next lines.
        LayoutInflater.from(context).inflate(R.layout.prediction_title_bar, this, true)
        titleView = this.findViewById(R.id.title)
        goldView = this.findViewById(R.id.gold)
        backView = this.findViewById(R.id.back)
        reportView = this.findViewById(R.id.report)
        moreView = this.findViewById(R.id.more)
        upgradeView = this.findViewById(R.id.tv_upgrade)
        initiateView = this.findViewById(R.id.tv_initial)
        redDotView = this.findViewById(R.id.red_dot_function)
        // titleView and redDotView get no listener; the six registered views all land in onClick,
        // which tells them apart by reference.
        goldView.setOnClickListener(this)
        backView.setOnClickListener(this)
        reportView.setOnClickListener(this)
        moreView.setOnClickListener(this)
        upgradeView.setOnClickListener(this)
        initiateView.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.prediction_title_bar, this, true)
        titleView = this.findViewById(R.id.title)
        goldView = this.findViewById(R.id.gold)
        backView = this.findViewById(R.id.back)
        reportView = this.findViewById(R.id.report)
        moreView = this.findViewById(R.id.more)
        upgradeView = this.findViewById(R.id.tv_upgrade)
        initiateView = this.findViewById(R.id.tv_initial)
        redDotView = this.findViewById(R.id.red_dot_function)
        goldView.setOnClickListener(this)
        backView.setOnClickListener(this)
        reportView.setOnClickListener(this)
        moreView.setOnClickListener(this)
        upgradeView.setOnClickListener(this)
        initiateView.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.prediction_title_bar, this, true)
        titleView = this.findViewById(R.id.title)
        goldView = this.findViewById(R.id.gold)
        backView = this.findViewById(R.id.back)
        reportView = this.findViewById(R.id.report)
        moreView = this.findViewById(R.id.more)
        upgradeView = this.findViewById(R.id.tv_upgrade)
        initiateView = this.findViewById(R.id.tv_initial)
        redDotView = this.findViewById(R.id.red_dot_function)
        goldView.setOnClickListener(this)
        backView.setOnClickListener(this)
        reportView.setOnClickListener(this)
        moreView.setOnClickListener(this)
        upgradeView.setOnClickListener(this)
        initiateView.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        LayoutInflater.from(context).inflate(R.layout.prediction_title_bar, this, true)
        titleView = this.findViewById(R.id.title)
        goldView = this.findViewById(R.id.gold)
        backView = this.findViewById(R.id.back)
        reportView = this.findViewById(R.id.report)
        moreView = this.findViewById(R.id.more)
        upgradeView = this.findViewById(R.id.tv_upgrade)
        initiateView = this.findViewById(R.id.tv_initial)
        redDotView = this.findViewById(R.id.red_dot_function)
        goldView.setOnClickListener(this)
        backView.setOnClickListener(this)
        reportView.setOnClickListener(this)
        moreView.setOnClickListener(this)
        upgradeView.setOnClickListener(this)
        initiateView.setOnClickListener(this)
    }

    /**
     * Leaves only the back button visible. RULE, MINE, RANKING and REPORT use it and differ only
     * in their title.
     */
    private fun commonState() {
        goldView.visibility = View.GONE
        backView.visibility = View.VISIBLE
        reportView.visibility = View.GONE
        moreView.visibility = View.GONE
        redDotView.visibility = View.GONE
        upgradeView.visibility = View.GONE
        initiateView.visibility = View.GONE
    }

    /**
     * Every branch sets the visibility of all seven controls, directly or through commonState or
     * mayShowRedDot, so no button from the previous mode stays visible after a switch.
     */
    fun setState(state: Int) {
        this.state = state
        when (state) {
            State.MAIN -> {
                goldView.visibility = View.VISIBLE
                backView.visibility = View.GONE
                reportView.visibility = View.GONE
                moreView.visibility = View.VISIBLE
                upgradeView.visibility = View.GONE
                mayShowRedDot()
                // Either role is enough here. For example, with manager true and owner false the
                // initiate button is shown.
                initiateView.visibility =
                    if (isRoomManager || isRoomOwner) View.VISIBLE else View.GONE
                // When Utils.getTotal() returns null, "0" is formatted instead, so the title
                // always has a value to fill R.string.prediction_fmt.
                setTitle(
                    context.getString(
                        R.string.prediction_fmt,
                        PredictionGoodListView.format(
                            context,
                            Utils.getTotal() ?: "0"
                        )
                    )
                )
            }

            State.RULE -> {
                commonState()
                setTitle(context.getString(R.string.how_to_play))
            }

            State.MINE -> {
                commonState()
                setTitle(
                    context.getString(R.string.my_prediction)
                )
            }

            State.RANKING -> {
                commonState()
                setTitle(context.getString(R.string.prediction_rank_title))
            }

            // Same as commonState, except that the report button is also shown.
            State.PUT -> {
                goldView.visibility = View.GONE
                backView.visibility = View.VISIBLE
                reportView.visibility = View.VISIBLE
                moreView.visibility = View.GONE
                upgradeView.visibility = View.GONE
                initiateView.visibility = View.GONE
                redDotView.visibility = View.GONE
                setTitle(context.getString(R.string.prediction))
            }

            State.REPORT -> {
                commonState()
                setTitle(context.getString(R.string.report))
            }

            State.INITIATE -> {
                goldView.visibility = View.GONE
                backView.visibility = View.VISIBLE
                reportView.visibility = View.GONE
                moreView.visibility = View.GONE
                redDotView.visibility = View.GONE
                // Unlike the initiate button in MAIN, only the owner flag counts here. With
                // manager true and owner false, upgrade stays hidden.
                upgradeView.visibility =
                    if (isRoomOwner) View.VISIBLE else View.GONE
                initiateView.visibility = View.GONE
                setTitle(
                    context.getString(
                        R.string.prediction_fmt,
                        PredictionGoodListView.format(
                            context,
                            Utils.getTotal() ?: "0"
                        )
                    )
                )
            }
        }
    }

    /**
     * Hides the dot first, so a false result from Utils.shouldShowRedDot also clears a dot left
     * over from an earlier call.
     */
    private fun mayShowRedDot() {
        redDotView.visibility = View.GONE
        context?.apply {
            if (Utils.shouldShowRedDot(this)) {
                redDotView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns early while the popup is already showing, so repeated taps do not re-show it.
     */
    private fun onMoreClick() {
        if (moreDialog?.isShowing == true) {
            return
        }
        if (moreDialog == null) {
            moreDialog = PredictionTitleBarMore(context).apply {
                // The callback reads titleClickListener at tap time, so a listener set after the
                // popup was created still receives the tag.
                setOnItemClickListener(object : ItemClickListener {
                    override fun onItemClick(tag: Int) {
                        titleClickListener?.onMoreClick(tag)
                    }
                })
            }
        }
        moreDialog?.show(moreView)
    }

    /**
     * Views are matched by identity. A null or unrelated view matches no branch and is ignored.
     */
    override fun onClick(v: View?) {
        if (v === backView) {
            titleClickListener?.onBackClick()
        } else if (v === reportView) {
            titleClickListener?.onReportClick()
        } else if (v === upgradeView) {
            titleClickListener?.onUpgradeClick()
        } else if (v === initiateView) {
            titleClickListener?.onInitiateClick()
        } else if (v === goldView) {
            titleClickListener?.onGoldViewClick()
        } else if (v === moreView) {
            onMoreClick()
        }
    }

    /**
     * setState also calls this, so a title set directly is replaced the next time setState runs.
     */
    fun setTitle(title: String): PredictionTitleBar {
        titleView.text = title
        return this
    }

    /**
     * setState never writes this text; MAIN only makes the gold view visible, so the amount shown
     * comes from this call alone.
     */
    fun setGold(gold: String): PredictionTitleBar {
        goldView.text = gold
        return this
    }

    fun setOnTitleClickListener(listener: OnTitleClickListener): PredictionTitleBar {
        titleClickListener = listener
        return this
    }


}
