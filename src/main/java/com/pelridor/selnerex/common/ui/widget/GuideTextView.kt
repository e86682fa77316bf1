/*
 * Builds a compound view that inflates a layout with two text lines, a content line and a "next"
 * line, into itself and fills them from XML attributes. The shorter constructors chain into the
 * three-argument one. It inflates, looks up both children, then reads the styled attributes. The
 * setters only work once that inflation and lookup have run.
 */
package com.pelridor.selnerex.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelridor.selnerex.common.R

class GuideTextView : ConstraintLayout {

    private lateinit var contentText: TextView

    private lateinit var nextText: TextView

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attaching to this layout must come before the findViewById calls, because the children
        // exist only after inflation.
        LayoutInflater.from(context).inflate(R.layout.layout_guide_text_view, this, true)

        contentText = findViewById(R.id.content)

        nextText = findViewById(R.id.tv_next)

        val array =
            context.theme.obtainStyledAttributes(attrs, R.styleable.GuideTextView, defStyleAttr, 0)
        try {
            // An attribute absent from XML is read as null, and setText leaves that line as the
            // layout defined it.
            setText(
                array.getString(R.styleable.GuideTextView_android_text)
                , array.getString(R.styleable.GuideTextView_guideTextView_next_text)
            )
        } catch (e: Throwable) {
        }

        array.recycle()
    }

    fun setContent(text:String) {
        contentText.text = text
    }

    fun setNext(text:String) {
        nextText.text = text
    }

    /**
     * A null argument leaves its line unchanged, so setText(null, "Skip") changes only the next
     * text.
     */
    fun setText(content: String?, next: String?) {
        if (content != null) {
            setContent(content)
        }
        if (next != null) {
            setNext(next)
        }
    }
}
