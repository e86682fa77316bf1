/*
 * Wraps an inflated title-bar layout: it looks up the avatar, back, level and divider views once
 * and sends their clicks to one optional TitleBarClickListener. Callers set the listener, then
 * pass in avatar URLs and a level number. Level styling comes from Levels.levelMap, and unknown
 * levels fall back to Levels.level_1.
 */
package com.pelridor.selnerex.common.ui.message.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnerex.base_core.util.ActivityUtil
import com.selnerex.base_core.util.GlobalState
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.ImageLoadUtils
import com.ellevik.ybcomponent.widget.shape.ShapeImageView

class NimTitleBar(val view: View) : View.OnClickListener {

    private val imageSelf: ShapeImageView = view.findViewById(R.id.left)
    private val imageOther: ShapeImageView = view.findViewById(R.id.right)

    private val backView: View = view.findViewById(R.id.image_back)

    private val textLevel: TextView = view.findViewById(R.id.tv_level)
    private val imageLevel: ImageView = view.findViewById(R.id.image_level)

    private val lineView: View = view.findViewById(R.id.line)

    /**
     * Stays null until setClickListener is called, and clicks before then are dropped by onClick.
     */
    private var listener: TitleBarClickListener? = null

    init {
        imageSelf.setOnClickListener(this)
        imageOther.setOnClickListener(this)
        backView.setOnClickListener(this)
        textLevel.setOnClickListener(this)
        imageLevel.setOnClickListener(this)

        textLevel.typeface = GlobalState.getLatoItalicFont()
        // Default divider background, which setLine can later replace.
        lineView.setBackgroundResource(R.drawable.bg_1v1_line)
    }

    fun setClickListener(listener: TitleBarClickListener?) {
        this.listener = listener
    }

    fun loadOtherAvatar(url: String) {
        // Skips the image request when the view's context is no longer alive.
        if (ActivityUtil.isContextAlive(view.context)) {
            ImageLoadUtils.loadAvatar(view.context, url, imageOther, false, false)
        }
    }

    fun loadSelfAvatar(url: String) {
        if (ActivityUtil.isContextAlive(view.context)) {
            ImageLoadUtils.loadAvatar(view.context, url, imageSelf, false, false)
        }
    }

    override fun onClick(v: View?) {
        // With no listener nothing happens; a view matching none of the fields is also ignored.
        listener?.apply {
            when (v) {
                imageSelf -> onSelfAvatar(imageSelf)
                imageOther -> onOtherAvatar(imageOther)
                imageLevel -> onImageLevel(imageLevel)
                backView -> onBack(backView)
                textLevel -> onTextLevel(textLevel)
            }
        }
    }

    fun setLevel(level: Int) {
        // A level missing from the map shows level_1's entry, including its own level number in
        // the text, not the number passed in.
        Levels.levelMap.getOrDefault(
                level,
                Levels.level_1
        ).apply {
            //Level
            //标签
            imageLevel.setImageResource(imageSrc)
            // The bundled imageSrc is set first so something shows at once; a non-null imageUrl is
            // then loaded into the same view, with imageSrc passed along.
            imageUrl?.also {
                ImageLoadUtils.loadImage(imageLevel.context, it, imageLevel, imageSrc)
            }
            //Level文字标签
            textLevel.setBackgroundResource(textLabel)
            //Level 文字
            textLevel.text = textLevel.resources.getString(R.string.level_format, this.level)
            // A null textColor falls back to opaque white.
            textLevel.setTextColor(textColor ?: 0xFFFFFFFF.toInt())
        }
    }

    fun setLine(color: Int) {
        // The argument is used as a resource id for the background, not as an ARGB value.
        lineView.setBackgroundResource(color)
    }

    companion object {
        private const val TAG = "NimTitleBar"
    }
}
