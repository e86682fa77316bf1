/*
 * Shows a pair of users side by side with a shared level panel and sends clicks on either user's
 * container or on the unbind control to an optional listener. init inflates the layout once, at
 * construction, and binds child views into two ViewHolder instances and one CpLevelViewHolder.
 * setData hands each user to its ViewHolder and the whole record to the level holder, which also
 * paints this view's own background. setMiniMode and setModifyMode only switch visibility and can
 * be called before or after setData. Click callbacks receive the last non-null record passed to
 * setData, or null if none has been set yet.
 */
package com.pelridor.selnerex.common.cp

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.selnerex.ui.widget.StrokedTextView
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.pelridor.xchat_core.cp.CpInfoDetail
import com.pelridor.xchat_core.event.BaseUser

class CpItemView : ConstraintLayout {
    private var cpInfo: CpInfoDetail? = null
    private var miniMode = false
    private var modifyMode = false
    private lateinit var meViewHolder: ViewHolder
    private lateinit var levelViewHolder: CpLevelViewHolder
    private lateinit var otherViewHolder: ViewHolder
    private lateinit var unbindView: View

    var actionListener: OnActionListener? = null

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface OnActionListener {
        fun onMeAvatar(view: CpItemView, cpInfo: CpInfoDetail?) {}
        fun onOtherAvatar(view: CpItemView, cpInfo: CpInfoDetail?) {}
        fun onUnbind(view: CpItemView, cpInfo: CpInfoDetail?) {}
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        LayoutInflater.from(this.context).inflate(R.layout.cp_item_view, this, true)
        levelViewHolder = CpLevelViewHolder().apply {
            // With no heart view, CpLevelViewHolder skips the heart drawable for this layout.
            heartBgView = null
            daysView = findViewById(R.id.cp_day)
            daysCountView = findViewById(R.id.cp_day_count)
            // The level background goes on this ConstraintLayout itself; since it is not an
            // ImageView, the holder applies it with setBackgroundResource.
            largeBgView = this@CpItemView
            progressBar = findViewById(R.id.progress_bar)
            progressBarText = findViewById(R.id.progress_text)
        }
        meViewHolder = ViewHolder().apply {
            nickView = findViewById(R.id.meNick)
            avatarView = findViewById(R.id.meAvatar)
            headWearView = findViewById(R.id.meHeadWear)
        }
        findViewById<View>(R.id.me_container).setOnClickListener {
            actionListener?.onMeAvatar(this, cpInfo)
        }
        otherViewHolder = ViewHolder().apply {
            nickView = findViewById(R.id.otherNick)
            avatarView = findViewById(R.id.otherAvatar)
            headWearView = findViewById(R.id.otherHeadWear)
        }
        findViewById<View>(R.id.other_container).setOnClickListener {
            actionListener?.onOtherAvatar(this, cpInfo)
        }
        unbindView = findViewById(R.id.unbind)
        unbindView.setOnClickListener {
            actionListener?.onUnbind(this, cpInfo)
        }
    }

    fun setData(cpInfo: CpInfoDetail?) {
        // A null record is ignored, so the views and the record passed to click callbacks keep the
        // previous data.
        if (cpInfo == null) return
        this.cpInfo = cpInfo
        meViewHolder.setData(cpInfo.meUserInfo)
        otherViewHolder.setData(cpInfo.otherUserInfo)
        levelViewHolder.setData(cpInfo)

    }

    fun setMiniMode(miniMode: Boolean) {
        this.miniMode = miniMode
        // The holder fields are nullable, so this list may hold nulls; both loops skip those
        // entries.
        val views = listOf(
            levelViewHolder.progressBar,
            levelViewHolder.progressBarText,
            meViewHolder.nickView,
            otherViewHolder.nickView
        )
        // Mini mode hides the progress bar, the progress text and both nicknames, and leaves the
        // avatars and day count visible.
        if (this.miniMode) {
            for (view in views) {
                if (view != null) view.visibility = View.GONE
            }
        } else {
            for (view in views) {
                if (view != null) view.visibility = View.VISIBLE
            }
        }
    }

    fun setModifyMode(modifyMode: Boolean) {
        this.modifyMode = modifyMode
        // The unbind control is visible only in modify mode; its click listener is attached in
        // init either way.
        if (this.modifyMode) {
            unbindView.visibility = View.VISIBLE
        } else {
            unbindView.visibility = View.GONE
        }
    }

    class ViewHolder {
        var nickView: TextView? = null
        var avatarView: ImageView? = null
        var headWearView: HeadWearView? = null
        fun setData(user: BaseUser?) {
            avatarView?.let {
                // Only an empty avatar string shows the placeholder; a null user or null avatar
                // gives false here and goes to loadAvatar with null.
                if (user?.avatar?.isEmpty() == true) {
                    it.setImageResource(R.drawable.ic_no_avatar)
                } else {
                    ImageLoadUtils.loadAvatar(it.context, user?.avatar, it)
                }
            }
            headWearView?.let {
                // If checkUrl returns false, the head wear is shown and started with the new URLs.
                // If it returns true and both URLs are empty, the view is hidden and released. If
                // it returns true and either URL is present, the view is left as it is.
                if (!it.checkUrl(user?.headwearUrl, user?.headwearSvgaUrl)) {
                    it.visibility = View.VISIBLE
                    it.setHeadWearUrl(user?.headwearUrl, user?.headwearSvgaUrl)
                    it.playAuto()
                } else if (TextUtils.isEmpty(user?.headwearUrl) && TextUtils.isEmpty(user?.headwearSvgaUrl)) {
                    it.visibility = View.GONE
                    it.release()
                }
            }
            nickView?.let {
                // A null user or name clears the text instead of keeping the old nickname.
                it.text = (user?.name ?: "")
            }
        }
    }

}
