/*
 * Maps VIP (noble) levels, wealth, charm and activity levels and room role types to drawable,
 * colour and string resources, and applies them to views. The chat-bubble path starts at the
 * `Long` overload of `setChatBubble`, which looks the bubble up in the gift core's cache. It
 * passes the picture URL to the `String` overload, which loads a nine-patch through
 * `loadBubble9Png` or falls back to a drawable chosen by VIP level. For the personal-info medal,
 * `getMaxLevelTypeByEntry` picks the highest of the three levels. `setLevelTvUIToPersonalInfo`
 * then builds drawable names from the `getNewLevelNumber` and `getNewLevelBgNumber` buckets and
 * resolves them by name. No state is kept, so the calls can be made in any order.
 */
package com.pelridor.selnerex.common.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.core.content.ContextCompat

import com.selnerex.base_core.BasicConfig
import com.selnerex.base_core.coremanager.CoreManager
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dalvenix.core.util.Utils
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.dialog.user.UserLabelView
import com.pelridor.xchat_core.gift.IGiftCore
import com.pelridor.xchat_core.user.bean.NewMedal
import com.pelridor.xchat_core.utils.set9PngResourceByCopy
import com.ellevik.ybutils.utils.AppUtil
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.log.LogUtil

import com.pelridor.selnerex.common.viewext.hide
import com.pelridor.selnerex.common.viewext.show

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.JvmStatic

class LevelUtil {
    companion object {

        /**
         * Returns a new empty list for any level.
         */
        @Deprecated("不知道在哪个版本就废弃了")
        @JvmStatic
        private fun getAllBadge(level: Int): List<Int> = ArrayList()

        /**
         * Only VIP levels 3, 4 and 5 have their own bubble; every other value, including 0, 1, 2
         * and negatives, gets the generic room talk background. Both `setChatBubble` overloads and
         * `loadBubble9Png` use this as their fallback.
         */
        @JvmStatic
        @DrawableRes
        fun getChatBubbleBackgroundResId(vipLevel: Int): Int =
            when (vipLevel) {
                3 -> R.drawable.ic_aristocracy_chat_bubble_3
                4 -> R.drawable.ic_aristocracy_chat_bubble_4
                5 -> R.drawable.ic_aristocracy_chat_bubble_5
                else -> R.drawable.bg_room_talk_noti
            }

        /**
         * 设置贵族消息气泡
         */
        @JvmStatic
        fun setChatBubble(view: View, vipLevel: Int, bubbleId: Long) {
            // A `bubbleId` of zero or below skips the cache lookup, so the URL is null and the
            // level drawable is used.
            LogUtil.d("TAG", "setChatBubble -> vipLevel:$vipLevel, bubbleId:$bubbleId")
            val url = if (bubbleId > 0){
                // The cache is keyed by the id's string form; a cache miss or an entry without
                // `picUrl` yields a null URL.
                val cache = CoreManager.getCore(IGiftCore::class.java).findBubbleInfoById(bubbleId.toString())
                LogUtil.d("TAG", "setChatBubble -> cacheBean:$cache")
                cache?.picUrl
            } else{
                null
            }

            // A null or empty URL returns right after setting the level-based drawable, so no
            // image loading starts.
            if (TextUtils.isEmpty(url)){
                return view.setBackgroundResource(getChatBubbleBackgroundResId(vipLevel))
            }
            // A non-empty URL goes to the `String` overload, which checks emptiness again before
            // loading the nine-patch.
            setChatBubble(view, vipLevel, url)
        }

        /**
         * A null URL sets the level drawable directly. Otherwise `set9PngResourceByCopy` gets the
         * URL, the level-3 bubble drawable (the same for every level) and the level-based
         * drawable.
         */
        private fun loadBubble9Png(view: View, url: String?, vipLevel: Int){
            LogUtil.d("TAG", "setChatBubble -> load9Png -> url:${url}, vipLevel:${vipLevel}")
            val res = getChatBubbleBackgroundResId(vipLevel)
            url?.let {
                view.set9PngResourceByCopy(url, R.drawable.ic_aristocracy_chat_bubble_3, res)
            }?:run { view.setBackgroundResource(res) }
        }


        /**
         * 设置贵族消息气泡
         *
         * @param backgroundId 气泡背景id
         */
        @JvmStatic
        fun setChatBubble(view: View, vipLevel: Int, backgroundId: String?) {
            // Here `backgroundId` is used as the bubble picture URL, not as a resource id.
            LogUtil.d("TAG", "setChatBubble -> vipLevel:$vipLevel, picUrl:$backgroundId")
            // An empty string counts as "no URL" and falls through to the level drawable below.
            if (!TextUtils.isEmpty(backgroundId)){
                return loadBubble9Png(view, backgroundId, vipLevel)
            }
            view.setBackgroundResource(getChatBubbleBackgroundResId(vipLevel))
        }

        /**
         * VIP levels of 2 and above get one fixed parsed colour. Levels 1, 0 and below get the
         * white colour resource resolved through the given context.
         */
        @JvmStatic
        fun getContentColor(context: Context, vipLevel: Int): Int {
            return if (vipLevel > 1) {
                Color.parseColor("#68FF25")
            } else ContextCompat.getColor(context, R.color.colorWhite)

        }

        /**
         * Returns an `R.color` id, not a resolved colour, so callers must pass it through
         * `getColor` or similar. Levels 4 and 5 have their own wave colours; all others use the
         * white resource.
         */
        @JvmStatic
        @ColorInt
        fun getMicWaveColorResId(vipLevel: Int): Int {
            return when (vipLevel) {
                4 -> R.color.colorAristocracyWave4
                5 -> R.color.colorAristocracyWave5
                else -> R.color.colorWhite
            }
        }

        /**
         * 语音按钮监听动画外圈颜色
         */
        @JvmStatic
        @ColorInt
        fun getMicWaveStrokeColorResId(vipLevel: Int) =
            if (vipLevel in 4..5) R.color.colorAristocracyWaveStroke else 0

        /**
         * Returns 0 for every level except 4 and 5. Callers must treat 0 as "no stroke" and not
         * resolve it as a resource.
         */
        @JvmStatic
        @ColorInt
        fun getCircleStrokeColorResId(vipLevel: Int): Int {
            return when (vipLevel) {
                4 -> R.color.colorAristocracyWave4
                5 -> R.color.colorAristocracyWave5
                else -> 0
            }
        }

        /**
         * 获取房间内送礼贵族等级背景
         */
        @JvmStatic
        public fun getRoomGiftBackgroundResId(vipLevel: Int): Int {
            // Levels 1 to 5 each have a gift ribbon background; any other value, including 0 and
            // levels above 5, uses the default ribbon.
            return when (vipLevel) {
                1 -> R.drawable.ic_room_ribbon_gift_bg_1
                2 -> R.drawable.ic_room_ribbon_gift_bg_2
                3 -> R.drawable.ic_room_ribbon_gift_bg_3
                4 -> R.drawable.ic_room_ribbon_gift_bg_4
                5 -> R.drawable.ic_room_ribbon_gift_bg_5
                else -> R.drawable.ic_room_ribbon_gift_bg
            }
        }



        /**
         * 获取房间内勋章分数等级的图标
         */
        @IntRange(from = 0, to = 12)
        @JvmStatic
        fun getNewLevelNumber(wealthLevel: Int): Int = when (wealthLevel) {
            in Int.MIN_VALUE..0 -> 0
            in 1..9 -> 1
            in 10..19 -> 2
            in 20..29 -> 3
            in 30..39 -> 4
            in 40..49 -> 5
            in 50..59 -> 6
            in 60..69 -> 7
            in 70..79 -> 8
            in 80..89 -> 9
            in 90..99 -> 10
            in 100..119 -> 11
            else -> 12
        }


        /**
         * 获取房间内勋章分数等级的背景样式
         */
        @IntRange(from = 0, to = 12)
        @JvmStatic
        fun getNewLevelBgNumber(wealthLevel: Int): Int = when (wealthLevel) {
            in Int.MIN_VALUE..0 -> 0
            in 1..9 -> 1
            in 10..19 -> 2
            in 20..29 -> 3
            in 30..39 -> 4
            in 40..49 -> 5
            in 50..59 -> 6
            in 60..79 -> 7
            in 80..99 -> 8
            in 100..119 -> 9
            else -> 10
        }

        /**
         * 获取房间内勋章静态背景资源id
         */
        @JvmStatic
        fun getNewMedalStaticBackgroundResId(wealthLevel: Int): Int {
            // Goes through the `getNewLevelNumber` bucket, not the raw level. Wealth 1–9 gives
            // bucket 1 (bg_2), 10–19 gives bg_3, and 20–29 gives bg_4. Zero, negatives and 30 or
            // above all use bg_1. Example: wealth 25 → bucket 3 → bg_4.
            return when (getNewLevelNumber(wealthLevel)) {
                1 -> R.drawable.ic_room_ribbon_new_medal_bg_2
                2 -> R.drawable.ic_room_ribbon_new_medal_bg_3
                3 -> R.drawable.ic_room_ribbon_new_medal_bg_4
                else -> R.drawable.ic_room_ribbon_new_medal_bg_1
            }
        }

        /**
         * Role types 1–4 map to fans, member, admin and owner icons; anything else returns 0,
         * which `setRoleRes` uses to hide the view.
         */
        @JvmStatic
        @DrawableRes
        fun getRoleResId(roleType: Int): Int {
            return when (roleType) {
                1 -> R.drawable.ic_room_role_fans
                2 -> R.drawable.ic_room_role_member
                3 -> R.drawable.ic_room_role_admin
                4 -> R.drawable.ic_room_role_owner
                else -> 0
            }
        }

        /**
         * 获取房间内贵族等级背景
         */
        @JvmStatic
        public fun getRoomMedalBackgroundResId(vipLevel: Int): Int {
            // Levels 1–5 get their own medal background; any other value uses the user medal
            // background.
            return when (vipLevel) {
                1 -> R.drawable.ic_room_ribbon_medal_bg_1
                2 -> R.drawable.ic_room_ribbon_medal_bg_2
                3 -> R.drawable.ic_room_ribbon_medal_bg_3
                4 -> R.drawable.ic_room_ribbon_medal_bg_4
                5 -> R.drawable.ic_room_ribbon_medal_bg_5
                else -> R.drawable.ic_room_ribbon_user_medal_bg_1
            }
        }

        /**
         * 2.1.6版本适配
         */
        @JvmStatic
        fun is216Version(context: Context?): Boolean = (context?.let {
            // A null context counts as version code 0, so the result is true. Otherwise it is true
            // when the installed version code is 93 or lower.
            AppUtil.getVerCode(
                context
            )
        } ?: 0) <= 93

        /**
         *
         * 等级字段UI显示的规则
         */
        @JvmStatic
        fun setLevelTvUI(tv: TextView?, level: Int?) {
            // The view is shown first so a recycled view hidden by an earlier call becomes visible
            // again.
            tv?.show()
            // A null level counts as 0. `getUserLevelNumber` puts 0–9 in bucket 1, then one bucket
            // per 10 levels up to 59, then one per 20 levels up to 119, and everything else in
            // bucket 10. Example: level 45 → bucket 5 → ic_small_level_bg_4; level 130 → bucket 10
            // → ic_small_level_bg_9.
            val bgResId = when (getUserLevelNumber(level ?: 0)) {
                0 -> {
                    tv?.hide()
                    0
                }
                1 -> {
                    // Only bucket 1 sets padding (6dp horizontal, 1dp vertical); the other buckets
                    // leave the view's current padding as it is.
                    tv?.setPadding(
                        ScreenUtil.dip2px(6f),
                        ScreenUtil.dip2px(1f),
                        ScreenUtil.dip2px(6f),
                        ScreenUtil.dip2px(1f)
                    )
                    R.drawable.ic_user_level_0_9_bg
                }
                2 -> R.drawable.ic_small_level_bg_1
                3 -> R.drawable.ic_small_level_bg_2
                4 -> R.drawable.ic_small_level_bg_3
                5 -> R.drawable.ic_small_level_bg_4
                6 -> R.drawable.ic_small_level_bg_5
                7 -> R.drawable.ic_small_level_bg_6
                8 -> R.drawable.ic_small_level_bg_7
                9 -> R.drawable.ic_small_level_bg_8
                else -> R.drawable.ic_small_level_bg_9
            }
            val levelStr = ObjUtils.parseString(level)
            // Levels under 10, and a null level, get the "LV." prefix. Example: 7 → "LV.7", while
            // 15 shows just "15".
            val text = if ((level
                    ?: 0) < 10
            )("LV.$levelStr")
            else levelStr
            tv?.text = text
            tv?.setBackgroundResource(bgResId)
        }


        /**
         * 用户等级图标：0-59级每10级一个图，60-119级每20级一个图，其余等级为一个图标
         */
        private fun getUserLevelNumber(level: Int) = when (level) {
            in 0..9-> 1
            in 10..19 -> 2
            in 20..29 -> 3
            in 30..39 -> 4
            in 40..49-> 5
            in 50..59 -> 6
            in 60..79-> 7
            in 80..99 -> 8
            in 100..119 -> 9
            else -> 10
        }

        /**
         * 根据贵族等级获取图标
         */
        @JvmStatic
        fun getNobleIconIdByVipLevel(vipLevel: Int) = when (vipLevel) {
            in Int.MIN_VALUE..0 -> 0
            // Zero and negative levels return 0 (no icon); levels 1–4 have their own icons, and 5
            // or above all share the level-5 icon. The two lookups below follow the same rule.
            1 -> R.drawable.ic_room_ribbon_medal_icon_1
            2 -> R.drawable.ic_room_ribbon_medal_icon_2
            3 -> R.drawable.ic_room_ribbon_medal_icon_3
            4 -> R.drawable.ic_room_ribbon_medal_icon_4
            else -> R.drawable.ic_room_ribbon_medal_icon_5
        }

        /**
         * 根据贵族等级获取贵族背景图标
         */
        @JvmStatic
        fun getNobleBgIconIdByVipLevel(vipLevel: Int) = when (vipLevel) {
            in Int.MIN_VALUE..0 -> 0
            1 -> R.drawable.ic_noble_bg_1
            2 -> R.drawable.ic_noble_bg_2
            3 -> R.drawable.ic_noble_bg_3
            4 -> R.drawable.ic_noble_bg_4
            else -> R.drawable.ic_noble_bg_5
        }


        /**
         * 根据贵族等级获取背景框
         */
        @JvmStatic
        fun getNobleBgIdByVipLevel(vipLevel: Int) = when (vipLevel) {
            in Int.MIN_VALUE..0 -> 0
            1 -> R.drawable.ic_user_aristo1_bg
            2 -> R.drawable.ic_user_aristo2_bg
            3 -> R.drawable.ic_user_aristo3_bg
            4 -> R.drawable.ic_user_aristo4_bg
            else -> R.drawable.ic_user_aristo5_bg
        }

        /**
         * 根据贵族等级获取标题
         */
        @JvmStatic
        fun getNobleTextByVipLevel(vipLevel: Int): String {
            // A level of 0 or below returns an empty title before any resource access.
            if (vipLevel <= 0) {
                return ""
            }

            // Capping at 5 keeps the array index `level - 1` within 0..4. Example: VIP 8 → index
            // 4, the same title as VIP 5.
            var level = vipLevel
            if (level <= 0) {
                level = 0
            } else if (level > 5) {
                level = 5
            }
            // Reads the `aristocracyTitles` array from the application context, so the array needs
            // at least five entries for the index above to stay in bounds.
            return BasicConfig.INSTANCE.context.resources?.let {
                it.getStringArray(R.array.aristocracyTitles)?.get(level - 1)
            } ?: ""
        }

        /**
         * 用户勋章显示UI规则
         */
        @JvmStatic
        fun setLevelTvUIToPersonalInfo(view: UserLabelView?, medal: NewMedal?) {
            // A missing view, medal or context returns without changing the view.
            view ?: return
            medal ?: return
            val context = view.context ?: return

            // Type 1 shows the wealth level, type 2 the charm level, and any other type the user
            // (activity) level, with the matching label string.
            val type = getMaxLevelType(medal)
            val level = when (type) {
                1 -> medal.wealthLevel
                2 -> medal.charismaLevel
                else -> medal.userLevel
            }
            val name = when (type) {
                1 -> context.getString(R.string.wealth_text)
                2 -> context.getString(R.string.charm_text)
                else -> context.getString(R.string.active_text)
            }
            // Builds a suffix such as "_7_icon" or "_7_bg" from the background bucket; the icon
            // uses `getNewLevelNumber` only when the level is exactly 1, where both buckets give
            // 1. Example: charm 65 → bucket 7 → "ic_medal_charm_7_icon" and "ic_medal_charm_7_bg".
            val getR = { txt: String ->
                val key = "_${
                    if (1 == level && "icon" == txt)
                        getNewLevelNumber(level)
                    else
                        getNewLevelBgNumber(level)
                }_${txt}"
                
                if (key.contains("_0_")) { //没有这个资源
                    0
                }else{
                    // Looks the drawable up by name at run time, so renaming a matching
                    // "ic_medal_…" drawable is not caught at compile time.
                    ResUtil.getDrawableId(
                        context,
                        when (type) {
                            1 -> "ic_medal_wealth$key"
                            2 -> "ic_medal_charm$key"
                            else -> "ic_medal_active$key"
                        }
                    )
                }
            }
            val icon = getR("icon")
            val bg = getR("bg")
            view.setIcon(icon)
            // Levels from 120 up all show "120+", matching the last background bucket, which also
            // starts at 120.
            view.setTitle(if(level >= 120) "120+" else level.toString())
            view.setDesc(name)
            // A `bg` of 0 removes the background, since `setBackgroundResource(0)` clears it.
            view.setBackgroundResource(bg)
            LogUtil.d("TAG", "setLevelTvUIToPersonalInfo -> level:$level, type:$type， icon:$icon, bg:$bg, NewMedal:$medal")
        }


        /**
         * 获取要显示的勋章等级(数量最多的)
         */
        @JvmStatic
        fun getMaxLevelType(medal: NewMedal?): Int = medal?.let { getMaxLevelTypeByEntry(it)?.key } ?: 3

        /**
         * 获取要显示的勋章等级(返回值)
         */
        @JvmStatic
        fun getMaxLevelTypeByEntry(medal: NewMedal?): MutableMap.MutableEntry<Int, Int>? {
            // A null medal returns null, so `getMaxLevelType` falls back to type 3 (activity).
            medal ?: return null
            // Keys are the type codes used by `setLevelTvUIToPersonalInfo`: 1 wealth, 2 charm, 3
            // user level.
            val map = HashMap<Int, Int>()
            map[1] = medal.wealthLevel
            map[2] = medal.charismaLevel
            map[3] = medal.userLevel
            val kv = ArrayList(map.entries)
            if(kv.size > 1){
                // The sort is stable, and a HashMap with the Integer keys 1–3 iterates them in key
                // order. Ties therefore favour wealth, then charm, then activity. Example: wealth
                // 30, charm 30, user 10 → type 1.
                kv.sortByDescending {
                    it.value
                }
            }
            LogUtil.d("TAG", "getMaxLevelType -> kv:${kv.toTypedArray().contentToString()}, medal:${medal}")
            // The first entry holds the highest level; its key is the type and its value is the
            // level.
            return kv[0]
        }

        /**
         * Applies the `getContentColor` colour for the level to the TextView.
         */
        @JvmStatic
        @ColorInt
        fun setColorContent(tv: TextView, vipLevel: Int) {
            tv.setTextColor(
                getContentColor(
                    context = tv.context,
                    vipLevel = vipLevel
                )
            )
        }

        /**
         * Returns true when the gradient name style was applied and false when the plain default
         * colour was used.
         */
        @JvmStatic
        fun setColorName(tv: TextView, vipLevel: Int, @ColorRes defColor: Int): Boolean {
            tv.show()
            // For level 1 or below, the plain branch clears the paint shader, so a gradient left
            // by an earlier call on a reused view does not stay.
            if (vipLevel <= 1) {
                tv.typeface = Typeface.DEFAULT_BOLD
                tv.setTextColor(
                    ContextCompat.getColor(
                        tv.context,
                        defColor
                    )
                )
                tv.typeface = Typeface.DEFAULT
                tv.paint?.shader = null
                return false
            } else {
                // For level 2 and above, the text colour is set to white before
                // `Utils.setGradientColors` receives the seven parsed colours.
                tv.setTextColor(Color.WHITE)
                Utils.setGradientColors(
                    tv, intArrayOf(
                        Color.parseColor("#FF0000"),
                        Color.parseColor("#FF8C00"),
                        Color.parseColor("#FFD700"),
                        Color.parseColor("#00FF00"),
                        Color.parseColor("#1E90FF"),
                        Color.parseColor("#9400D3"),
                        Color.parseColor("#FF1493")
                    )
                )
            }
            return true
        }

        /**
         * Kept for older callers; it does nothing and leaves the view unchanged.
         */
        @JvmStatic
        @Deprecated("New method of parameter passing (label: UserLabelView?, medal: NewMedal?)")
        fun setLevelTvUIToPersonalInfo(view: UserLabelView?, level: Int) {
        }

        /**
         * 根据贵族等级设置贵族标签
         */
        @JvmStatic
        fun setNobleUserLabelView(labelView: UserLabelView, vipLevel: Int) {
            // A level of 0 or below gives icon id 0, which hides the label below.
            val nobleIconIdByVipLevel = getNobleIconIdByVipLevel(vipLevel)
            // Any exception from the title lookup (resources or array index) is caught and
            // printed, leaving the label as it was.
            try {
                val nobleTextByVipLevel = getNobleTextByVipLevel(vipLevel)
                if (nobleIconIdByVipLevel != 0) {
                    labelView.setIcon(nobleIconIdByVipLevel)
                    labelView.setTitle(nobleTextByVipLevel)
                    labelView.show()
                    // The background is set only when a non-zero id exists, so for a positive
                    // level any earlier background is replaced.
                    val nobleBgIdByVipLevel = getNobleBgIdByVipLevel(vipLevel)
                    if (nobleBgIdByVipLevel != 0) {
                        labelView.setBackgroundResource(nobleBgIdByVipLevel)
                    }
                } else {
                    labelView.hide()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Does nothing for any input.
         */
        @Deprecated("没用了")
        @JvmStatic
        fun setUserNobleIcon(group: ViewGroup?, nobleLevel: Int) {
        }

        /**
         * 根据用户的身份设置身份图标
         */
        @JvmStatic
        @DrawableRes
        fun setRoleRes(view: ImageView?, level: Int) {
            // `setImageResource(0)` clears the image, and the view is then hidden; a known role
            // shows its icon.
            view?.show()
            view?.let {
                val roleResId = getRoleResId(level)
                it.setImageResource(roleResId)
                if (roleResId == 0) {
                    it.hide()
                } else {
                    it.show()
                }
            }
        }
    }
}
