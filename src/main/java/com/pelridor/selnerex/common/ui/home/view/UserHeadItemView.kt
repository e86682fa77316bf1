/*
 * A ConstraintLayout that inflates layout_top_banner_item_user into itself and shows one user's ID
 * text, avatar and headwear. Each of the three constructors inflates the same layout and looks up
 * the same three child views, so the setters behave the same whichever constructor was used. Every
 * setter returns this, which lets calls be chained, as the banner adapter does.
 */
package com.pelridor.selnerex.common.ui.home.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView
import com.pelridor.selnerex.common.utils.ImageLoadUtils

/**
 * @Description 用户头像列表Item
 */
class UserHeadItemView : ConstraintLayout {
    /**
     * Child views are looked up after inflation and kept nullable; the setters use safe calls, so
     * a view that isn't found is skipped silently.
     */
    private var avatarView: ImageView? = null
    private var headWearView: HeadWearView? = null
    private var uidView: TextView? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_top_banner_item_user, this, true)
        avatarView = findViewById(R.id.me_siv_avatar)
        headWearView = findViewById(R.id.user_headwear)
        uidView = findViewById(R.id.tv_uid)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_top_banner_item_user, this, true)
        avatarView = findViewById(R.id.me_siv_avatar)
        headWearView = findViewById(R.id.user_headwear)
        uidView = findViewById(R.id.tv_uid)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_top_banner_item_user, this, true)
        avatarView = findViewById(R.id.me_siv_avatar)
        headWearView = findViewById(R.id.user_headwear)
        uidView = findViewById(R.id.tv_uid)
    }

    fun setHearWear(staticUrl: String?, gifUrl: String?): UserHeadItemView {
        // Returns early while the headwear view is not visible, so URLs are ignored when it is
        // hidden; a null view also returns here, since null is not VISIBLE.
        if (headWearView?.visibility != View.VISIBLE) return this
        headWearView?.setHeadWearUrl(staticUrl, gifUrl)
        // Auto-play starts only when an animated URL is present; a null or empty gifUrl just sets
        // the URLs.
        if (!TextUtils.isEmpty(gifUrl)) {
            headWearView?.playAuto()
        }
        return this
    }

    fun setUid(id: String): UserHeadItemView {
        // Formats the id through the id_is string resource instead of showing it raw.
        uidView?.text = context.getString(R.string.id_is, id)
        return this
    }

    fun setUserAvatar(avatar: String?, level: Int? = 0): UserHeadItemView {
        // A null level, like an omitted one, becomes 0 before it reaches loadAvatar.
        ImageLoadUtils.loadAvatar(getContext(), avatar, avatarView, false, level ?: 0)
        return this
    }
}
