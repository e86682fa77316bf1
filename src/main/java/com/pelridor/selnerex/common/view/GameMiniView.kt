/*
 * Shows a small game card made of a background icon and two avatar images, one for the initiator
 * and one for the participant. Every constructor inflates the same layout into this view and then
 * looks up the three ImageViews, so the non-null fields are set before any setter can run. Callers
 * fill the card through the three setters, which pass image sources to ImageLoadUtils.loadAvatar
 * and return this so calls can be chained.
 */
package com.pelridor.selnerex.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils

class GameMiniView : ConstraintLayout {
    private var backgroundImageView: ImageView
    private var initiatorImageView: ImageView
    private var participantImageView: ImageView

    constructor(context: Context) : super(context) {
        // With attachToRoot true, the inflated children are added directly to this layout, which
        // is why findViewById on this view finds them on the next lines.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_game_mini_view, this, true)
        backgroundImageView = findViewById(R.id.background)
        initiatorImageView = findViewById(R.id.image1)
        participantImageView = findViewById(R.id.image2)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_game_mini_view, this, true)
        backgroundImageView = findViewById(R.id.background)
        initiatorImageView = findViewById(R.id.image1)
        participantImageView = findViewById(R.id.image2)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_game_mini_view, this, true)
        backgroundImageView = findViewById(R.id.background)
        initiatorImageView = findViewById(R.id.image1)
        participantImageView = findViewById(R.id.image2)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_game_mini_view, this, true)
        backgroundImageView = findViewById(R.id.background)
        initiatorImageView = findViewById(R.id.image1)
        participantImageView = findViewById(R.id.image2)
    }

    fun setGameIcon(icon: String?): GameMiniView {
        // A null or empty icon clears the background instead of starting a load, so a reused card
        // shows no stale icon.
        if (icon.isNullOrEmpty()) {
            backgroundImageView.setImageDrawable(null)
        } else {
            ImageLoadUtils.loadAvatar(context, icon, backgroundImageView)
        }
        return this
    }

    fun setInitiator(avatar: String, userId: String?): GameMiniView {
        ImageLoadUtils.loadAvatar(context, avatar, initiatorImageView)
        return this
    }

    fun setParticipant(avatar: String?, userId: String?): GameMiniView {
        // With no avatar, the participant slot shows the fixed no-user drawable rather than
        // staying empty.
        if (avatar.isNullOrEmpty()) {
            participantImageView.setImageResource(R.drawable.ic_game_mini_no_user)
        } else {
            ImageLoadUtils.loadAvatar(context, avatar, participantImageView)
        }
        return this
    }
}
