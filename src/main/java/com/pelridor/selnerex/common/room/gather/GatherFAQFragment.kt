/*
 * Shows the gather FAQ as a dialog fragment whose only content is the inflated layout_gather_faq
 * view, sized to a fixed 295 dp width.
 */
package com.pelridor.selnerex.common.room.gather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragmentV2
import com.ellevik.ybcomponent.Utils

class GatherFAQFragment : BaseDialogFragmentV2() {

    companion object {
        const val TAG = "GatherFAQFragment"
    }

    /**
     * Height wraps the layout, so the length of the FAQ content sets the dialog height.
     */
    override fun layoutHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun layoutWidth(): Int = Utils.dp2Px(context, 295)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.layout_gather_faq, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
