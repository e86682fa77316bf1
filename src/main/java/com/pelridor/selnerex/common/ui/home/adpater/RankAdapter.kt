/*
 * Binds a ranking list into a RecyclerView with four row layouts: top-three pairs, top-three
 * podium steps, paired rows and single-user rows, chosen from each RankListBean's rankType. The
 * adapter-wide mGeneralRankType, set from outside, changes names, avatars, gender icons, gold
 * icons, backgrounds and avatar shapes for every row. Binding goes through lifeCycle, which fills
 * the views through initBindRankType, styles the avatars and plays or pauses head-wear animations.
 * Binds, detaches and the pause/resume calls all drive lifeCycle. Pairing rows show the row's own
 * user on the "start" side and its targetUser on the "end" side, each side with its own click
 * listener.
 */
package com.pelridor.selnerex.common.ui.home.adpater

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.selnerex.base_core.coremanager.CoreManager
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.rank.RANK_TYPE_ITEM_DOUBLE
import com.pelridor.selnerex.common.rank.RANK_TYPE_ITEM_STEP
import com.pelridor.selnerex.common.rank.RANK_TYPE_TOP_THREE_DOUBLE
import com.pelridor.selnerex.common.rank.RANK_TYPE_TOP_THREE_STEP
import com.pelridor.selnerex.common.rank.RankListBean
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView
import com.pelridor.selnerex.common.ui.widget.label.AgeLevelNobleBadgeLabelView
import com.pelridor.selnerex.common.utils.AppUtils
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.home.bean.RankVoListBean
import com.pelridor.xchat_core.user.IUserCore
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder
import com.ellevik.ybcomponent.base.adapter.listener.OnItemClickListener
import com.ellevik.ybcomponent.widget.shape.ShapeImageView
import com.ellevik.ybutils.utils.DOM
import com.ellevik.ybutils.utils.ObjUtils
import com.ellevik.ybutils.utils.ResUtil
import com.ellevik.ybutils.utils.Utils
import com.ellevik.ybutils.utils.log.LogUtil
import com.pelridor.selnerex.common.viewext.ViewVisibility
import java.util.Locale

class RankAdapter : BaseRecyclerViewAdapter<RankListBean, RankAdapter.RankHolder>() {
    /**
     * Board variant set by setGeneralRankType; values 1..7 pick resource name suffixes, and 5
     * switches every row to room data.
     */
    private var mGeneralRankType = 0
    /**
     * Receives clicks on the row's own user and on every podium entry in top-three step rows.
     */
    private var mOnStartClickListener: OnItemClickListener<RankVoListBean, RankHolder>? = null
    /**
     * Receives clicks on the targetUser side of pairing rows.
     */
    private var mOnEndClickListener: OnItemClickListener<RankVoListBean, RankHolder>? = null

    /**
     * Read on each bind to decide whether head wear plays (false) or is paused (true); it does not
     * stop binding.
     */
    private var isPauseAdapter = false

    init {
        setEnableTouchStyle(false)
    }

    /**
     * Formats the Long amount through ObjUtils.toNumberSize, with Locale.US fixed instead of the
     * device locale.
     */
    private fun getGold(gold: Long): String =
        ObjUtils.toNumberSize(null, Locale.US, gold.toDouble(), 2, true)

    /**
     * Clamps the board type for resource names: 1..7 pass through and anything else becomes 0.
     * Callers add 1, so type 3 gives suffix 4 and type 9 gives suffix 1.
     */
    private fun getRankTypeIndex() = when (mGeneralRankType) {
        in 1..7 -> mGeneralRankType
        else -> 0
    }

    /**
     * Board type 5 never shows a gender icon; otherwise gender 1 or 2 maps to a drawable and any
     * other value, or null, gives 0 (no drawable).
     */
    @DrawableRes
    fun getGenderResId(item: RankVoListBean?): Int = if (mGeneralRankType == 5)
        0 else
        when (item?.gender) {
            1 -> R.drawable.ic_rank_male
            2 -> R.drawable.ic_rank_female
            else -> 0
        }

    /**
     * Board type 5 lists rooms, so the title replaces the nickname.
     */
    fun getName(item: RankVoListBean?): String? = if (mGeneralRankType == 5)
        item?.roomTitle else item?.nick

    /**
     * Under board type 5 the room avatar is used instead of the user avatar.
     */
    fun getAvatarUrl(item: RankVoListBean?): String? = if (mGeneralRankType == 5)
        item?.roomAvatar else item?.avatar

    /**
     * Returns 0 when the item or its medalDto is null.
     */
    fun getNobleLevel(item: RankVoListBean?): Int =
        if (item != null && item.medalDto != null) item.medalDto.nobleMedal.medalLevel else 0

    /**
     * Only board types 6 and 7 consult IUserCore with the noble level; every other board allows
     * GIF avatars.
     */
    fun hasUpdateGifPhoto(item: RankVoListBean?): Boolean {
        if (mGeneralRankType != 7 && mGeneralRankType != 6) return true
        return CoreManager.getCore(IUserCore::class.java).hasUpdateGifPhoto(getNobleLevel(item))
    }

    /**
     * 是否显示金币图标
     */
    private fun isShowGoldIcon(): Boolean = mGeneralRankType != 0 && mGeneralRankType != 3

    /**
     * Fills one side of a row. isStartWear picks the data (the item itself or its targetUser) and
     * the matching start/end view ids. isStartClick picks the click target: the side's avatar
     * layout when true, the whole user_item_layout when false. Views are looked up as nullable, so
     * a layout lacking one is skipped.
     */
    private fun updateUserInfo(
        holder: RankHolder, position: Int, rankBean: RankListBean,
        isStartWear: Boolean, isStartClick: Boolean,
    ) {
        val context = holder.context
        val itemBean = rankBean.bean
        val clickItem = if (isStartWear) itemBean else itemBean?.targetUser
        holder.findViewById<AgeLevelNobleBadgeLabelView?>(
            if (isStartWear) R.id.common_label_view else R.id.common_label_view_end
        )?.run {
            setUserLevel(clickItem?.userLevel)
            setUserVipLevel(clickItem?.vipLevel)
            setWealthLevel(clickItem?.wealthLevel)
            setCharismaLevel(clickItem?.charismaLevel)
            setUserBadge(clickItem?.medalDto?.badgeId)
            // Clears badges appended by an earlier bind, because recycled holders keep their old
            // label state.
            removeAppendedItem()
            clickItem?.medalDto?.badgeIds?.apply {
                // The start side of a single-user step row keeps every badge on one line with
                // justifyContent 0. Other cases are capped at five, so 7 badges show the first 5.
                if (isStartWear && rankBean.rankType == RANK_TYPE_ITEM_STEP) {
                    setSingleLine(true)
                    justifyContent = 0
                    appendItem(this)
                } else {
                    justifyContent = 2
                    appendItem(if (size > 5) subList(0, 5) else this)
                }
            }
        }
        holder.findViewById<TextView?>(
            if (isStartWear) R.id.rank_list_tv_name else R.id.rank_list_tv_name_end
        )?.run {
            text = getName(clickItem)
            //显示性别
            val drawableId: Int = if (rankBean.rankType == RANK_TYPE_TOP_THREE_STEP || rankBean.rankType == RANK_TYPE_ITEM_STEP) {
                getGenderResId(clickItem)
            } else 0
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0)
        }
        holder.findViewById<ShapeImageView?>(
            //头像
            if (isStartWear) R.id.rank_list_siv_avatar else R.id.rank_list_siv_avatar_end
        )?.apply {
            ImageLoadUtils.loadAvatar(
                context,
                getAvatarUrl(clickItem),
                this,
                false,
                hasUpdateGifPhoto(clickItem)
            )
        }
        // Both sides of a pairing row resolve to the same user_item_layout when isStartClick is
        // false, so a later call's listener replaces the earlier one.
        holder.findViewById<ViewGroup?>(
            if (isStartClick)
                if (isStartWear) R.id.avatar_layout_start else R.id.avatar_layout_end
            else R.id.user_item_layout
        )?.setOnClickListener {
            when (isStartWear) {
                true -> mOnStartClickListener
                else -> mOnEndClickListener
            }?.onItemClick(this@RankAdapter, it, clickItem, position)
        }
        holder.findViewById<ViewGroup?>(
            if (isStartWear) R.id.userinfo_layout_start else R.id.userinfo_layout_end
        )?.setOnClickListener {
            when (isStartWear) {
                true -> mOnStartClickListener
                else -> mOnEndClickListener
            }?.onItemClick(this@RankAdapter, it, clickItem, position)
        }
    }

    /**
     * Binds one podium slot of a top-three step row. Views are resolved by resource name with a
     * 1-based suffix, so subIndex 0 reads "rank_list_tv_name_1" and similar. The slot data is the
     * nested rankBean, not the outer row.
     */
    private fun setStepTop(
        holder: RankHolder, position: Int,
        subIndex: Int, rankBean: RankListBean,
    ) {
        val rankType: Int = rankBean.rankType
        val index = subIndex + 1
        val tvName = holder.findView<TextView>("rank_list_tv_name_$index")
        val tvWealth = holder.findView<TextView>("rank_list_tv_gold_count_$index")
        val tvContent = holder.findView<TextView>("item_content_des_tv_$index")
        val llStepAvatar = holder.findView<FrameLayout>("rank_list_fl_step_${index}_avatar")
        val llStepLayout = holder.findView<View>("rank_list_ll_step_${index}_layout")
        val ivAvatar = holder.findView<ShapeImageView>("rank_list_siv_avatar_$index")
        val itemBean = rankBean.bean
        val context = holder.context
        tvName.text = getName(itemBean)
        tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (rankType == RANK_TYPE_TOP_THREE_STEP || rankType == RANK_TYPE_ITEM_STEP) getGenderResId(rankBean.bean) else 0,
            0
        )
        ImageLoadUtils.loadAvatar(
            context,
            getAvatarUrl(itemBean),
            ivAvatar,
            false,
            hasUpdateGifPhoto(itemBean)
        )

        (tvWealth.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            Utils.dp2Px(context, if (mGeneralRankType == 3) 0 else 8)
        tvWealth.text = getGold(itemBean.totalNumOfLong)
        // No gold icon for board types 0 and 3 (see isShowGoldIcon).
        tvWealth.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isShowGoldIcon()) R.drawable.ic_rank_gold else 0, 0, 0, 0
        )
        if (mGeneralRankType == 3) {
            ViewVisibility.show(tvContent)
        } else {
            ViewVisibility.hide(tvContent)
        }

        holder.findView<AgeLevelNobleBadgeLabelView>("ll_image_list_$index").run {
            setUserLevel(itemBean.userLevel)
            setUserVipLevel(itemBean.vipLevel)
            setWealthLevel(itemBean.wealthLevel)
            setCharismaLevel(itemBean.charismaLevel)
            setUserBadge(itemBean.medalDto?.badgeId)
            removeAppendedItem()
            justifyContent = 2
            itemBean.medalDto?.badgeIds?.apply {
                // Caps appended badges at five, matching the pairing layout.
                if (size > 5) {
                    appendItem(subList(0, 5))
                } else {
                    appendItem(this)
                }
            }
        }
        // Podium taps always report to the start listener with the slot's own bean and the outer
        // row position.
        llStepAvatar.setOnClickListener {
            mOnStartClickListener?.onItemClick(this, it, itemBean, position)
        }
        llStepLayout.setOnClickListener {
            mOnStartClickListener?.onItemClick(this, it, itemBean, position)
        }
    }

    /**
     * Fills a holder from its row data, switching on the row's rankType, which also chose the
     * layout in onCreateViewHolder.
     */
    private fun initBindRankType(holder: RankHolder, rankBean: RankListBean, position: Int) {
        val context = holder.context
        when (rankBean.rankType) {
            // Pairing and single-user rows share this branch; only pairing rows bind the end user
            // and the type icon.
            RANK_TYPE_ITEM_DOUBLE, RANK_TYPE_ITEM_STEP -> {
                val isCpRank = rankBean.rankType == RANK_TYPE_ITEM_DOUBLE

                holder.findViewById<TextView>(R.id.rank_list_tv_serial_number).text =
                    ObjUtils.parseString(rankBean.bean.rank)

                // The start avatar layout is the click target only in pairing rows; single-user
                // rows make the whole row clickable.
                updateUserInfo(holder, position, rankBean, true, isCpRank)

                //CP用户信息
                if (isCpRank) {
                    updateUserInfo(holder, position, rankBean, false, true)

                    //Cp榜背后图标
                    holder.findViewById<ImageView?>(R.id.rank_list_iv_type)?.run {
                        // Icon name from the board type, e.g. board 2 gives
                        // "rank_list_item_bottom_3_icon".
                        val resName = "rank_list_item_bottom_${getRankTypeIndex() + 1}_icon"
                        setImageResource(ResUtil.getDrawableId(context, resName))
                    }
                }
                //财富值
                holder.findViewById<TextView>(R.id.rank_list_tv_gold_count).run {
                    text = getGold(rankBean.bean.totalNumOfLong)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (isShowGoldIcon()) R.drawable.ic_rank_gold else 0, 0, 0, 0
                    )
                }
                //背景设置
                holder.findViewById<ViewGroup>(R.id.user_item_layout)
                    .setBackgroundResource(
                        ResUtil.getDrawableId(
                            holder.context,
                            "rank_list_item_${getRankTypeIndex() + 1}_bg"
                        )
                    )
            }

            RANK_TYPE_TOP_THREE_DOUBLE -> {
                // Only board type 1 sets tag to 2; every other board leaves it 0 and skips the
                // amount, image and label below.
                var tag = 0
                when (mGeneralRankType) {
                    1 -> tag = 2
                    else -> {}
                }

                //分榜显示金额或标识
                if (tag != 0) {
                    // Each step has its own try so a missing view or resource skips only that
                    // step.
                    try {
                        holder.findViewById<TextView>(R.id.item_content_num_tv)
                            .text = getGold(rankBean.bean.totalNumOfLong)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        holder.findViewById<ImageView>(R.id.background_img)
                            .setImageResource(
                                ResUtil.getDrawableId(
                                    context,
                                    "rank_list_top_${position + 1}_${tag}_img"
                                )
                            )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        holder.findViewById<TextView>(R.id.item_content_des_tv)
                            .setText(
                                getResources(holder)!!
                                    .getStringArray(R.array.rankPointsArr)[tag - 1]
                            )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                //绑定数据
                updateUserInfo(holder, position, rankBean, true, true)
                updateUserInfo(holder, position, rankBean, false, true)
            }

            RANK_TYPE_TOP_THREE_STEP -> {
                // One row holds all podium entries in top3Bean; each entry is bound into its
                // numbered slot.
                rankBean.top3Bean?.forEachIndexed { subIndex, topBean ->
                    setStepTop(holder, position, subIndex, topBean)
                }
            }

            else -> Unit
        }
    }

    /**
     * Resolves a view id by name with ResUtil, for the numbered podium views that have no fixed
     * R.id.
     */
    private fun <T : View> RankHolder.findView(name: String): T {
        return findViewById(ResUtil.getViewId(context, name))
    }

    /*****************************
     ********* Override **********
     *****************************/
    override fun getItemViewType(position: Int): Int {
        // A position with no data falls back to the pairing-row type.
        return getItemData(position)?.rankType ?: RANK_TYPE_ITEM_DOUBLE
    }

    /**
     * Any type other than the three named ones gets the single-user step layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        RANK_TYPE_TOP_THREE_DOUBLE -> RankHolder(parent, R.layout.adapter_rank_new_top_cp)
        RANK_TYPE_TOP_THREE_STEP -> RankHolder(parent, R.layout.adapter_rank_new_top_step)
        RANK_TYPE_ITEM_DOUBLE -> RankHolder(parent, R.layout.adapter_rank_list_new_item_cp)
        else -> RankHolder(parent, R.layout.adapter_rank_list_new_item_step)
    }


    /**
     * ignoreVisible is true here, so views are always refilled on bind; the pause flag only makes
     * head wear pause instead of play.
     */
    override fun onBindViewHolder(holder: RankHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        lifeCycle(holder, !isPauseAdapter, true)
    }

    /**
     * Pauses head wear on detach without refilling views (visible and ignoreVisible both false).
     */
    override fun onViewDetachedFromWindow(holder: RankHolder) {
        super.onViewDetachedFromWindow(holder)
        lifeCycle(holder, false, false)
    }

    /*****************************
     ******** View Holder ********
     *****************************/
    open class RankHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder(parent, layoutId)

    /*****************************
     *********** Utils ***********
     *****************************/
    private fun headWear(
        view: HeadWearView?, item: RankVoListBean, visible: Boolean,
        ignoreVisible: Boolean, isStartWearBean: Boolean,
    ) {
        /**
         * Board type 5 hides head wear entirely because rows show rooms.
         */
        view ?: return
        if (mGeneralRankType == 5) {
            ViewVisibility.hide(view)
            return
        }
        /**
         * Same start/end choice as updateUserInfo: the item itself or its targetUser.
         */
        val bean = if (isStartWearBean) item else item.targetUser
        view.setHeadWearUrl(bean.headwearUrl, bean.headwearSvgaUrl)
        if (visible) {
            // Animation starts only when the view is not already playing and AppUtils counts the
            // device as high-end; every other visible case calls showImage.
            if (!view.isPlaying && AppUtils.isHighPhone(view.context)) {
                view.playAuto()
            } else {
                view.showImage()
            }
        } else {
            view.pause(true)
        }
    }

    private fun headWear(
        view: HeadWearView?,
        holder: RankHolder, visible: Boolean,
        ignoreVisible: Boolean, isStartWearBean: Boolean,
    ) {
        // Reads the bean at the holder's layoutPosition and returns when there is no item there.
        val item = getItemData(holder.layoutPosition)?.bean ?: return
        headWear(view, item, visible, ignoreVisible, isStartWearBean)
    }

    /**
     * Board type 5 draws avatars as shape 1 with rounded corners, a dark border and an opaque
     * white fill (-0x1 is 0xFFFFFFFF). Top-three step slots get 16dp radius and a 3dp border;
     * others get 12dp and 2dp. Every other board uses shape 2 with a translucent white 2dp border
     * on a transparent fill.
     */
    private fun initAvatar(view: ShapeImageView, rankType: Int) {
        val context = view.context
        if (mGeneralRankType == 5) {
            val isCircularCorner = rankType == RANK_TYPE_TOP_THREE_STEP
            view.setShape(1)
            view.setRadius(
                Utils.dp2Px(
                    context,
                    if (isCircularCorner) 16 else 12
                ).toFloat()
            )
            view.setBorderColor(
                ResUtil.getColorInt(
                    context,
                    if (isCircularCorner)
                        R.color.color_black_a15 else
                        R.color.color_black_a20
                )
            )
            view.setBorderSize(
                Utils.dp2Px(
                    context,
                    if (isCircularCorner) 3 else 2
                )
            )
            view.setBackgroundColor(-0x1)
        } else {
            view.setShape(2)
            view.setBorderColor(
                ResUtil.getColorInt(
                    context,
                    R.color.colorWhite45
                )
            )
            view.setBorderSize(
                Utils.dp2Px(
                    context,
                    2
                )
            )
            view.setBackgroundColor(0x0)
        }
    }

    /**
     * Shared entry for bind, detach and pause/resume rebinding. visible chooses head-wear play
     * versus pause, and ignoreVisible forces the view refill even when not visible.
     */
    private fun lifeCycle(holder: RankHolder?, visible: Boolean, ignoreVisible: Boolean) {
        holder ?: return
        val pos = holder.layoutPosition
        //索引越界检查
        val startItem = getItemData(pos) ?: return
        if (visible || ignoreVisible) {
            initBindRankType(holder, startItem, pos)
        }
        if (startItem.rankType == RANK_TYPE_TOP_THREE_STEP) {
            // Each podium slot is styled using the nested entry's rankType, not the row's.
            startItem.top3Bean?.forEachIndexed { subIndex, topItem ->
                val index = subIndex + 1
                if (visible || ignoreVisible) {
                    initAvatar(holder.findView<ShapeImageView>("rank_list_siv_avatar_$index"), topItem.rankType)
                }
                headWear(holder.findView<HeadWearView>("user_headwear_$index"), topItem.bean, visible, false, true)
            }

            if (visible || ignoreVisible) {
                // Hands DOM the podium background drawable for this board, e.g. board 4 gives
                // "rank_list_top_step_5_bg", under a fixed key.
                DOM
                    .getInstance()
                    .setResult(
                        133143245,
                        ResUtil.getDrawableId(
                            holder.context,
                            "rank_list_top_step_${getRankTypeIndex() + 1}_bg"
                        )
                    )
            }
        } else {
            //头像框
            if (visible || ignoreVisible) {
                initAvatar(holder.findViewById(R.id.rank_list_siv_avatar), startItem.rankType)
            }

            headWear(holder.findViewById(R.id.user_headwear), holder, visible, ignoreVisible, true)
            // Single-user rows have no end user, so only pairing layouts touch the end head wear.
            if (startItem.rankType != RANK_TYPE_ITEM_STEP) {
                //终点用户头像框
                headWear(holder.findViewById(R.id.user_headwear_end), holder, visible, ignoreVisible, false)
            }
        }
    }

    /**
     * Releases head-wear resources on every holder in holderList, pairing each holder with the
     * data item at the same index. A failure on one view is caught so the loop can go on.
     */
    fun release() {
        holderList.forEachIndexed { pos, holder ->
            val item = getItemData(pos) ?: return
            if (item.rankType == RANK_TYPE_TOP_THREE_STEP) {
                // Walks the podium slots by count of top3Bean entries, naming views
                // "user_headwear_1" onward.
                item.top3Bean?.forEachIndexed { index, _ ->
                    try {
                        holder.findView<HeadWearView>("user_headwear_${index + 1}").release()
                        LogUtil.d("TAG", "RankAdapter.release -> top3 headWear: " +
                                ": pos:$pos, index:$index")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    //起点用户头像框
                    holder.findViewById<HeadWearView?>(R.id.user_headwear)
                        ?.release()
                    LogUtil.d("TAG", "RankAdapter.release -> start headWear: pos:$pos")
                    //终点用户头像框
                    if (item.rankType != RANK_TYPE_ITEM_STEP) {
                        holder.findViewById<HeadWearView?>(R.id.user_headwear_end)
                            ?.release()
                        LogUtil.d("TAG", "RankAdapter.release -> end headWear: pos:$pos")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sets the flag and rebinds all rows, so each bound holder reruns lifeCycle with visible false
     * and its head wear pauses.
     */
    fun pauseLifeCycle() {
        isPauseAdapter = true
        notifyDataSetChanged()
        LogUtil.d("RankAdapterTAG", "LifeCycle.Pause" +
                " -> hash:${hashCode()}, size:${holderList?.size}")
    }

    /**
     * Clears the flag and rebinds all rows, so head wear can play again.
     */
    fun resumeLifeCycle() {
        isPauseAdapter = false
        notifyDataSetChanged()
        LogUtil.d("RankAdapterTAG", "LifeCycle.Resume" +
                " -> hash:${hashCode()}, size:${holderList?.size}")
    }

    /**
     * Rows pick up the new type only on their next bind; nothing is refreshed here.
     */
    fun setGeneralRankType(mGeneralRankType: Int) {
        this.mGeneralRankType = mGeneralRankType
    }

    fun setOnEndClickListener(listener: OnItemClickListener<RankVoListBean, RankHolder>) {
        mOnEndClickListener = listener
    }

    fun setOnStartClickListener(listener: OnItemClickListener<RankVoListBean, RankHolder>) {
        mOnStartClickListener = listener
    }

    /**
     * Unlike pauseLifeCycle and resumeLifeCycle, this only sets the flag; it takes effect on the
     * next bind.
     */
    fun setPauseAdapter(isPauseAdapter: Boolean) {
        this.isPauseAdapter = isPauseAdapter
    }
}
