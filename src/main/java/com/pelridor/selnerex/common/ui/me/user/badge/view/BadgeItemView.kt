/*
 * Wraps one badge entry in a clickable view. bind stores the item and forwards its big picture
 * URL, obtain time and ownership to the inner BadgeIconView. A click on the whole view then
 * reports that stored item to the registered listener.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.ui.me.user.badge.NewBadgeBean

class BadgeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * Last bound item, which onClick reports; it stays null until the first non-null bind.
     */
    private var mBadgeItem: NewBadgeBean? = null

    //点击回调
    private var mOnBadgeItemClickListener: OnBadgeItemClickListener? = null

    init {
        // 加载普通 Item 布局
        LayoutInflater.from(context)
            .inflate(R.layout.item_badge_normal, this, true)

        setOnClickListener(this)
    }

    fun bind(item: NewBadgeBean?) {
        // A null item leaves both the view and the stored item as they were.
        item ?: return
        mBadgeItem = item

        val url = item.badgeBigPicUrl
        findViewById<BadgeIconView>(R.id.iv_badge_item_normal)
            .setIconAndDate(
                url = url,
                timeMillis = item.obtainTimestamp,
                isOwn = item.isOwned()
            )

    }

    override fun onClick(v: View?) {
        val item = this.mBadgeItem ?: return

        // 无效勋章点击无响应
        if (item.isInValid()) {
            return
        }
        mOnBadgeItemClickListener?.onBadgeItemClick(this, item)
    }


    interface OnBadgeItemClickListener {
        fun onBadgeItemClick(view: BadgeItemView, item: NewBadgeBean)
    }

    fun setOnBadgeItemClick(listener: OnBadgeItemClickListener?) {
        this.mOnBadgeItemClickListener = listener
    }

}
