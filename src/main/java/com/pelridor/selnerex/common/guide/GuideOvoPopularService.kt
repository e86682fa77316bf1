/*
 * Guide overlay that spotlights the item at POS of an OvoPopularFragment passed in mData. It
 * copies that item's avatar, nick and gender/age into the overlay and lines up a white rounded
 * card, a finger and a tip text with the item's on-screen bounds. Tapping the root dismisses it.
 * When the fragment exists but has no view at POS, the guide dismisses at once; when mData is not
 * that fragment, nothing is filled or moved.
 */
package com.pelridor.selnerex.common.guide

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ovo.fragment.OvoPopularFragment
import com.pelridor.selnerex.common.room.dialog.user.UserGenderAgeView
import com.pelridor.selnerex.common.utils.AgeUtils
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.ellevik.ybcomponent.Utils
import com.ellevik.ybutils.utils.log.LogUtil

class GuideOvoPopularService : GuideBase(){
    companion object {
        /**
         * Index used for both the item view and its data.
         */
        const val POS = 0
    }

    override fun onInit(context: Context?) {
        val onClick = View.OnClickListener { dismiss() }
        findViewById<View?>(R.id.root)?.setOnClickListener(onClick)
    }

    override fun onLayoutResId(): Int = R.layout.dialog_guide_1v1_item_click

    override fun onGuideShow(guide: GuideBase?) {
        val fragment = when {
            mData is OvoPopularFragment -> mData as OvoPopularFragment?
            LogUtil.isDebug() -> {
                LogUtil.e("GuideOvoPopularService data is $mData")
                null
            }
            else -> null
        }

        fragment?.getItemView(POS)?.also { v ->
            fragment.getItemData(POS)?.also { data ->
                ImageLoadUtils.loadAvatar(context, data.avatar, findViewById<ImageView?>(R.id.iv_bg), false, false)
                findViewById<TextView?>(R.id.tv_name)?.also { tv ->
                    tv.text = data.nick
                }
                findViewById<UserGenderAgeView?>(R.id.user_gender_age_view)?.also { view ->
                    view.setGenderAndAge(
                        data.gender,
                        AgeUtils.getAgeFromBirthTime(data.birth)
                    )
                }
            }

            // Item's screen position and size; for example, an item at (40, 600) that is 300 by
            // 400 px gives vX 40, vY 600, vW 300 and vH 400.
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            val vX = location[0]
            val vY = location[1]
            val vW = v.right - v.left
            val vH = v.bottom - v.top

            findViewById<View?>(R.id.root)?.also { root ->
                root.post {
                    val rLocation = IntArray(2)
                    root.getLocationOnScreen(rLocation)
                    if (LogUtil.isDebug()) {
                        LogUtil.d("GuideOvoPopularService: content ${root.left}, ${root.top}, ${root.right}, ${root.bottom}, ${rLocation.joinToString()}，anchor: $vX,$vY,$vW, $vH ")
                    }
                    (root.layoutParams as? ViewGroup.MarginLayoutParams)?.also { lp ->
                        lp.topMargin = vY - rLocation[1]
                        root.layoutParams = lp
                    }
                }
            }
            // The card is given exactly the item's width and height.
            findViewById<View?>(R.id.content)?.also { content ->
                content.setBackgroundResource(R.drawable.shape_radius_white_12)
                (content.layoutParams as? ViewGroup.MarginLayoutParams)?.also { lp ->
                    lp.width = vW
                    lp.height = vH
                    lp.setMarginStart(
                        if (content.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            // In RTL the start margin counts from the right edge: screen width
                            // 1080, vX 40 and vW 300 give 740; in LTR it is vX, here 40.
                            content.resources.displayMetrics.widthPixels - vX - vW
                        } else {
                            vX
                        }
                    )
                    content.layoutParams = lp
                }
            }

            //-----------------------Finger-------------------------
            findViewById<View?>(R.id.finger)?.also { finger ->
                (finger.layoutParams as? ViewGroup.MarginLayoutParams)?.also { lp ->
                    lp.setMarginStart(vW - Utils.dp2Px(context,28))
                    // Places the finger 28 dp in from the item's width and 20 dp above its height,
                    // as offsets in the finger's parent.
                    lp.topMargin = vH - Utils.dp2Px(context,20)
                    finger.layoutParams = lp
                }
            }

            //-----------------------Text-------------------------
            findViewById<View?>(R.id.tip_text)?.also { tip ->
                when(val lp = tip.layoutParams){
                    is ViewGroup.MarginLayoutParams -> lp
                    else -> null
                }?.also { lp ->
                    lp.setMarginStart(vW - Utils.dp2Px(context,64))
                    // The tip starts 64 dp in from the item's width and sits 24 dp below its
                    // height.
                    lp.topMargin = vH + Utils.dp2Px(context,24)
                    tip.layoutParams = lp
                }
            }
        } ?: run { if (fragment != null) dismiss() }
    }

    override fun onAutoSaveData() = true
    override fun onCancelable() = true
    override fun onCanceledOnTouchOutside() = true

    override fun gravity() = Gravity.TOP
    override fun getGuideId() = 914235637

    /**
     * Nothing extra happens on dismiss or cancel.
     */
    override fun onGuideDismiss(guide: GuideBase?) {}
    override fun onGuideCancel(guide: GuideBase?) {}
}
