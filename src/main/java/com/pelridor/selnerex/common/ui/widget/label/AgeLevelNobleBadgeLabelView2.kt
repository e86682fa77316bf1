/*
 * Shows a row of user labels (gender and age, activity level, wealth, charisma, noble, badge, role
 * icon, name) in a FlexboxLayout. Callers fill each label through setters, most of which return
 * this for chaining. A setter hides its view when the input is null, non-positive or blank, or
 * when its image fails to load. A mode read from XML attributes at construction decides whether
 * the mini or line variants of the noble and badge icons are shown, and setUserVipLevel reads that
 * stored mode. Extra badge icons can be appended as tagged flex items and later removed by that
 * tag, and clicks are forwarded as event enum values to one registered listener.
 */
package com.pelridor.selnerex.common.ui.widget.label

import android.content.Context
import android.content.res.TypedArray
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.dialog.user.UserGenderAgeView
import com.pelridor.selnerex.common.ui.me.user.badge.AllBadgeCache
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView.Mode
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.selnerex.common.utils.LevelUtil
import com.pelridor.xchat_core.manager.SysConfigManager
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.gone
import com.pelridor.selnerex.common.viewext.visible

/**
 * 等级标签View
 */
open class AgeLevelNobleBadgeLabelView2 @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    /**
     * Child views are looked up once in init; they are nullable and every use goes through ?., so
     * a missing id only disables that label.
     */
    private var activeView: ImageView? = null
    private var badgeLineView: ImageView? = null
    private var badgeMiniView: ImageView? = null
    private var charismaView: ImageView? = null
    private var flBadgeContainer: View? = null
    private var flNobleContainer: View? = null
    private var nobleLineView: ImageView? = null
    private var nobleMiniView: ImageView? = null
    private var userGenderAgeView: UserGenderAgeView? = null
    private var wealthView: ImageView? = null

    /**
     * Exposed read-only so callers can style the role icon and name directly.
     */
    var userIdentityView: ImageView? = null
        private set
    var nameView: TextView? = null
        private set

    /**
     * Holds one listener only; until it is set, clicks from enabled views are silently dropped by
     * the ?. call.
     */
    private var listener: AgeLevelNobleBadgeLabelView.ViewTouchEventListener? = null
    private var singleLine = false
    /**
     * Starts as LINE; init replaces it when the mode attribute's ordinal matches a Mode value.
     */
    private var mode: Mode = Mode.LINE

    /**
     * Shared by the badge line view and every appended badge item, so all of them report
     * EventEm.BADGE.
     */
    private var badgeClickListener: View.OnClickListener? = null

    init {
        // Inflating with attachToRoot true makes the layout's content children of this
        // FlexboxLayout, which is why findViewById on this works below.
        LayoutInflater.from(context).inflate(R.layout.view_age_level_noble_badge_label_2, this, true)
        // During construction the view usually has no layout params yet, so these ?. assignments
        // only apply if params already exist.
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

        activeView = findViewById(R.id.active_view)
        badgeLineView = findViewById(R.id.badge_line_view)
        badgeMiniView = findViewById(R.id.badge_mini_view)
        charismaView = findViewById(R.id.charisma_view)
        flBadgeContainer = findViewById(R.id.fl_badge_container)
        flNobleContainer = findViewById(R.id.fl_noble_container)
        nobleLineView = findViewById(R.id.noble_line_view)
        nobleMiniView = findViewById(R.id.noble_mini_view)
        userGenderAgeView = findViewById(R.id.user_gender_age_view)
        wealthView = findViewById(R.id.wealth_view)

        userIdentityView = findViewById(R.id.room_talk_iv_user_identity)
        nameView = findViewById(R.id.room_talk_tv_name)

        // Reads listener at click time, so a listener registered later through
        // onTouchEventListener still receives events.
        badgeClickListener = View.OnClickListener {
            listener?.clickView(AgeLevelNobleBadgeLabelView.EventEm.BADGE)
        }

        // The constructor accepts a null Context; in that case no attributes are read and the
        // defaults in the try block apply.
        var array: TypedArray? = null
        if (context != null) {
            array =
                context.obtainStyledAttributes(attrs, R.styleable.AgeLevelNobleBadgeLabelView)
        }
        try {
            // AGE_LINE's ordinal is the default both for a missing attribute and for a null array;
            // an ordinal matching no Mode leaves mode as LINE.
            switchMode(
                array?.getInt(
                    R.styleable.AgeLevelNobleBadgeLabelView_label_view_mode,
                    Mode.AGE_LINE.ordinal
                ) ?: Mode.AGE_LINE.ordinal
            )
            // A null from a missing array becomes false inside setSingleLine.
            setSingleLine(array?.getBoolean(R.styleable.AgeLevelNobleBadgeLabelView_singleLine, false))
        } finally {
            // Recycling in finally returns the TypedArray even if a mode or wrap call throws.
            array?.recycle()
        }

        alignItems = AlignItems.CENTER
        justifyContent = JustifyContent.FLEX_START
        // Re-applies the stored mode's visibility after alignment is set; when the attribute
        // matched nothing, this applies the LINE default.
        switchMode(mode)
    }

    @Suppress("unused")
    fun testAppendItem() {
    }

    @Suppress("SameParameterValue")
    protected open fun dp2px(dp: Float) = (resources.displayMetrics.density * dp + 0.5f).toInt()
    /**
     * Builds a square item whose side is 20dp in pixels; the labelled receiver supplies width,
     * height and both minimum sizes. It gets flexShrink 0 so single-line mode never squeezes it,
     * and TAG_APPEND marks it for removeAppendedItem.
     */
    private fun createFlexItemView(
        context: Context,
        badgeId: String
    ) = dp2px(20f).run img@{
        ImageView(context).apply {
            layoutParams = FlexboxLayout.LayoutParams(this@img, this@img).apply {
                flexShrink = 0f
                marginStart = dp2px(1f)
                marginEnd = dp2px(1f)
                minWidth = this@img
                minimumWidth = this@img
            }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            tag = TAG_APPEND

            //获取勋章显示的图标值
            val url = AllBadgeCache.getBadgeMiniPicUrlById(badgeId)
            // The placeholder shows while loading; a null drawable hides the item, but it stays in
            // the layout and is still counted by removeAppendedItem.
            ImageLoadUtils.loadImage(context, url, R.drawable.icon_level_placeholder) {
                if (it == null) {
                    gone()
                    return@loadImage
                }
                setImageDrawable(it)
            }
        }
    }

    @Deprecated(message = "勋章改版了，调用这里其实没有影响")
    fun setUserBadge(badgeId: Long?): AgeLevelNobleBadgeLabelView2 {
        // Null or non-positive ids hide the badge container; other ids go to the String overload,
        // which returns this without touching any view.
        if (badgeId == null || badgeId <= 0) {
            flBadgeContainer?.gone()
            return this
        }

        return setUserBadge(badgeId.toString())
    }

    @Deprecated(message = "勋章改版了，调用这里其实没有影响")
    fun setUserBadge(badgeId: String?) = this

    @Deprecated(message = "勋章改版了，这个函数留作纪念，免得要改回来")
    private fun setUserBadgeInner(badgeId: String?): AgeLevelNobleBadgeLabelView2 {
        try {
            if (badgeId.isNullOrBlank()) {
                flBadgeContainer?.gone()
                return this
            }
            flBadgeContainer?.visible()

            if (mode == Mode.MINI) {
                val url = AllBadgeCache.getBadgeMiniPicUrlById(badgeId)
                badgeMiniView?.run {
                    ImageLoadUtils.loadImage(this@AgeLevelNobleBadgeLabelView2.context, url, R.drawable.ic_badge_placeholder) {
                        if (it == null) {
                            gone()
                            return@loadImage
                        }
                        setImageDrawable(it)
                    }
                    visible()
                }
                badgeLineView?.gone()
                LogUtil.d("badge-new", "setUserBadge mini. badgeId=$badgeId, url=$url")
            } else {
                val url = AllBadgeCache.getBadgeLinePicUrlById(badgeId, context)
                badgeLineView?.run {
                    ImageLoadUtils.loadImage(this@AgeLevelNobleBadgeLabelView2.context, url, R.drawable.ic_badge_placeholder1) {
                        if (it == null) {
                            gone()
                            return@loadImage
                        }
                        setImageDrawable(it)
                    }
                    visible()
                }
                badgeMiniView?.gone()
                LogUtil.d("badge-new", "setUserBadge line. badgeId=$badgeId, url=$url")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return this
    }

    fun setUserLevel(level: Int?): AgeLevelNobleBadgeLabelView2 {
        setActiveLevel(level)
        return this
    }

    /**
     * A null level is sent to the lookup as 0. The view is hidden for a null or non-positive level
     * or an empty URL; otherwise it is shown at once with the placeholder and hidden again only if
     * the load yields null.
     */
    private fun setActiveLevel(activeLevel: Int?): AgeLevelNobleBadgeLabelView2 {
        val url = SysConfigManager.getInstance().getResultUrlMedal(
            SysConfigManager.LevelType.USER_LEVEL,
            activeLevel ?: 0
        )
        activeView?.run {
            if (activeLevel == null || activeLevel <= 0 || TextUtils.isEmpty(url)) {
                // return@run leaves only the run block; the method still returns this.
                gone();return@run
            }
            visible()
            ImageLoadUtils.loadImage(this@AgeLevelNobleBadgeLabelView2.context, url, R.drawable.icon_level_placeholder) {
                if (it == null) {
                    gone()
                    return@loadImage
                }
                setImageDrawable(it)
            }
            invalidate()
        }
        return this
    }

    /**
     * Null or non-positive levels hide the whole noble container. MINI uses the icon resource and
     * LINE or AGE_LINE the background resource. A resource id of 0 hides that icon. MINI_BADGE
     * hides both icons while the container stays visible.
     */
    fun setUserVipLevel(vipLevel: Int?): AgeLevelNobleBadgeLabelView2 {
        if (vipLevel == null || vipLevel <= 0) {
            flNobleContainer?.gone();return this
        }

        flNobleContainer?.visible()
        when (mode) {
            Mode.MINI -> {
                nobleMiniView?.run {
                    val resId = LevelUtil.getNobleIconIdByVipLevel(vipLevel)
                    setImageResource(resId)
                    if (resId == 0) gone() else visible()
                }
                nobleLineView?.gone()
            }
            Mode.MINI_BADGE -> {
                nobleMiniView?.gone()
                nobleLineView?.gone()
            }
            else -> {
                nobleLineView?.run {
                    val resId = LevelUtil.getNobleBgIconIdByVipLevel(vipLevel)
                    setImageResource(resId)
                    if (resId == 0) gone() else visible()
                }
                nobleMiniView?.gone()
            }
        }

        return this
    }

    fun setCharismaLevel(charmLevel: Int?): AgeLevelNobleBadgeLabelView2 {
        val url = SysConfigManager.getInstance().getResultUrlMedal(
            SysConfigManager.LevelType.CHARM,
            charmLevel ?: 0
        )
        charismaView?.run {
            // Unlike level and wealth, visible() is called only inside the load callback, so this
            // view appears only after a non-null drawable arrives.
            if (charmLevel == null || charmLevel <= 0 || TextUtils.isEmpty(url)) {
                gone();return@run
            }
            ImageLoadUtils.loadImage(this@AgeLevelNobleBadgeLabelView2.context, url, R.drawable.icon_level_placeholder) {
                if (it == null) {
                    gone()
                    return@loadImage
                }
                visible()
                setImageDrawable(it)
            }
            invalidate()
        }
        return this
    }

    fun setWealthLevel(wealthLevel: Int?): AgeLevelNobleBadgeLabelView2 {
        // Same flow as setActiveLevel: shown immediately with the placeholder, hidden if the
        // lookup level is non-positive, the URL is empty or the load returns null.
        val url = SysConfigManager.getInstance().getResultUrlMedal(
            SysConfigManager.LevelType.WEALTH,
            wealthLevel ?: 0
        )
        wealthView?.run {
            if (wealthLevel == null || wealthLevel <= 0 || TextUtils.isEmpty(url)) {
                gone();return@run
            }
            visible()
            ImageLoadUtils.loadImage(this@AgeLevelNobleBadgeLabelView2.context, url, R.drawable.icon_level_placeholder) {
                if (it == null) {
                    gone()
                    return@loadImage
                }
                setImageDrawable(it)
            }
            invalidate()
        }
        return this
    }

    //role为Int.MIN_VALUE时不显示用户角色
    //参考[LevelUtil.setRoleRes]
    fun setUserIdentity(role: Int) {
        if (role == Int.MIN_VALUE) {
            userIdentityView?.run { gone() }
        } else {
            // Every value except Int.MIN_VALUE, including 0 and negatives, shows the view and is
            // handed to LevelUtil.setRoleRes.
            userIdentityView?.run { visible() }
            userIdentityView?.run {
                LevelUtil.setRoleRes(this, role)
            }
        }
    }

    fun setName(name: String?, vipLevel: Int?) {
        // Null or empty names hide the view; unlike most setters this returns nothing and cannot
        // be chained.
        if (name.isNullOrEmpty()) {
            nameView?.run { gone() }
            return
        }
        nameView?.run { visible() }
        nameView?.run {
            text = name
            // A null vipLevel is passed as 0, the same as having no VIP level.
            LevelUtil.setColorName(this, vipLevel ?: 0, R.color.colorWhite)
        }
    }

    fun setGenderAndAge(gender: Int, age: Int): AgeLevelNobleBadgeLabelView2 {
        // Shows the view even though every switchMode branch hides it, so calling this overrides
        // the mode's choice for that view.
        userGenderAgeView?.visible()
        userGenderAgeView?.setGenderAndAge(gender, age)

        return this
    }

    /**
     * 点击事件
     */
    fun enableClick(): AgeLevelNobleBadgeLabelView2 {
        //贵族
        nobleLineView?.setOnClickListener { listener?.clickView(AgeLevelNobleBadgeLabelView.EventEm.NOBLE) }
        //勋章
        badgeLineView?.setOnClickListener(badgeClickListener)
        //财富
        wealthView?.setOnClickListener { listener?.clickView(AgeLevelNobleBadgeLabelView.EventEm.WEALTH) }
        //魅力
        charismaView?.setOnClickListener { listener?.clickView(AgeLevelNobleBadgeLabelView.EventEm.CHARM) }
        //等级
        activeView?.setOnClickListener { listener?.clickView(AgeLevelNobleBadgeLabelView.EventEm.LEVEL) }
        // Only line-mode noble and badge views get handlers; nobleMiniView and badgeMiniView stay
        // unclickable. Each handler reports through whatever listener is set at click time.
        return this
    }

    fun setSingleLine(single: Boolean?) {
        // Only true enables single line. Existing items get flexShrink 0 so NOWRAP does not
        // compress them; switching back to WRAP leaves those shrink values at 0.
        singleLine = single == true
        flexWrap = if (singleLine) FlexWrap.NOWRAP else FlexWrap.WRAP
        if (singleLine) {
            repeat(flexItemCount) {
                getFlexItemAt(it)
                    .layoutParams
                    ?.let { layoutParams -> layoutParams as? FlexboxLayout.LayoutParams }
                    ?.run { flexShrink = 0F }
            }
        }
    }

    /**
     * Does a linear search for the Mode with this ordinal; no match means no change.
     */
    private fun switchMode(i: Int) {
        for (value in Mode.values()) {
            if (i != value.ordinal) continue
            switchMode(value)
            break
        }
    }

    /**
     * Every listed branch hides the gender and age view and shows the noble container. LINE and
     * AGE_LINE set identical visibility, and MINI_BADGE hides both noble icons. The mode is stored
     * last, so later setters such as setUserVipLevel branch on it.
     */
    private fun switchMode(mode: Mode) {
        when (mode) {
            Mode.MINI -> {
                userGenderAgeView?.gone()
                flNobleContainer?.visible()
                nobleMiniView?.visible()
                nobleLineView?.gone()
                //勋章
                badgeMiniView?.visible()
                badgeLineView?.gone()
            }

            Mode.LINE -> {
                userGenderAgeView?.gone()
                flNobleContainer?.visible()
                nobleMiniView?.gone()
                nobleLineView?.visible()
                badgeMiniView?.gone()
                badgeLineView?.visible()
            }

            Mode.AGE_LINE -> {
                userGenderAgeView?.gone()
                flNobleContainer?.visible()
                nobleMiniView?.gone()
                nobleLineView?.visible()
                badgeMiniView?.gone()
                badgeLineView?.visible()
            }

            Mode.MINI_BADGE -> {
                userGenderAgeView?.gone()
                flNobleContainer?.visible()
                nobleMiniView?.gone()
                nobleLineView?.gone()
                badgeMiniView?.gone()
                badgeLineView?.visible()
            }

            else -> {
            }
        }
        this.mode = mode
    }

    /**
     * Adds one item per id at the end, in list order; duplicate ids give duplicate icons and an
     * empty list adds nothing.
     */
    fun appendItem(badgeIds: List<String>) {
        badgeIds.forEach {
            addView(createFlexItemView(context, it).apply { setOnClickListener(badgeClickListener) })
        }
    }

    /**
     * Walks from the last item to the first, so removing one does not shift items not yet visited.
     * With items [a, X, Y] where X and Y are tagged, i=2 removes Y, i=1 removes X, i=0 keeps a,
     * and it returns 2.
     */
    fun removeAppendedItem(): Int {
        var removeCount = 0
        var i = flexItemCount - 1
        while (i > -1) {
            getFlexItemAt(i).also {
                if (TAG_APPEND == it.tag) {
                    removeView(it)
                    removeCount++
                }
            }
            i--
        }
        return removeCount
    }

    /**
     * Replaces any previously registered listener.
     */
    fun onTouchEventListener(event: AgeLevelNobleBadgeLabelView.ViewTouchEventListener) {
        listener = event
    }

    companion object {
        /**
         * Compared with == (equals), so only views tagged with this exact string are removed.
         */
        private const val TAG_APPEND = "__append__"
    }
}
