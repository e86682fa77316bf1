/*
 * Adds nothing to AgeLevelNobleBadgeLabelView2 apart from two nested enums and a click callback
 * interface that reports an EventEm value.
 */
package com.pelridor.selnerex.common.ui.widget.label

import android.content.Context
import android.util.AttributeSet

class AgeLevelNobleBadgeLabelView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null
) : AgeLevelNobleBadgeLabelView2(context, attrs) {

    enum class Mode { AGE_LINE, LINE, MINI, MINI_BADGE }
    enum class EventEm { LEVEL, NOBLE, BADGE, WEALTH, CHARM }
    interface ViewTouchEventListener { fun clickView(ev: EventEm) }
}
