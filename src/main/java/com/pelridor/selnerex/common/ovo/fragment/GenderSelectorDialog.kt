/*
 * Shows a bottom dialog with four gender choices as text views, one of them highlighted at a time.
 * selectedIndex is its only state. setSelected(gender) turns a gender into an index through
 * genderToIndex, onViewCreated wires clicks to selectOne and paints the starting choice, and the
 * submit view dismisses the dialog and passes indexToGender[selectedIndex] to the listener. The
 * listener and starting gender should be set before the dialog's view is created.
 */
package com.pelridor.selnerex.common.ovo.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.ArrayMap
import com.selnerex.base_core.util.ScreenUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragmentV2
import com.ellevik.ybcomponent.Utils

class GenderSelectorDialog : BaseDialogFragmentV2() {
    private var selectedIndex = 0
    private var views: List<TextView>? = null
    private lateinit var submitView: View
    private var listener: GenderSelectListener? = null

    /**
     * Stores the index and restyles all four views: the chosen one gets white text on the selected
     * background, and the others get grey text on the default background.
     */
    private fun selectOne(selectIndex: Int) {
        this.selectedIndex = selectIndex
        views?.forEachIndexed { index, textView ->
            if (index == selectIndex) {
                textView.setTextColor(Color.WHITE)
                textView.setBackgroundResource(R.drawable.bg_gender_normal)
            } else {
                textView.setTextColor(resources.getColor(R.color.color_999999))
                textView.setBackgroundResource(R.drawable.shape_edit_text_v2)
            }
        }
    }

    /**
     * When doUpdate is not true, only the index changes and the styling waits for onViewCreated.
     */
    private fun setSelected(selectedIndex: Int, doUpdate: Boolean? = false) {
        this.selectedIndex = selectedIndex
        if (doUpdate == true) selectOne(this.selectedIndex)
    }

    private fun submit() {
        dismiss()
        listener?.let {
            // The non-null assertion holds for indexes 0 to 3, the only ones the four views
            // produce. With no listener set, the choice is lost after dismiss.
            it.onGenderSelect(indexToGender[selectedIndex]!!)
        }
    }

    private fun updateSubmit() {
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView =
            inflater.inflate(R.layout.dialog_gender_selector, container, false)
        return contentView
    }

    override fun layoutWidth(): Int {
        // Screen width minus a 12dp margin on each side.
        return ScreenUtil.getScreenWidth(context!!) - Utils.dp2Px(context, 12) * 2
    }

    override fun layoutHeight(): Int {
        return Utils.dp2Px(context, 178)
    }

    companion object {
        const val TAG = "GenderSelectorDialog"
        const val GENDER_ALL = -2
        /**
         * Index 0 maps to GENDER_ALL. The two maps are inverses of each other: for example, gender
         * 2 maps to index 1 and index 1 maps back to gender 2.
         */
        val indexToGender = ArrayMap<Int, Int>().apply {
            put(0, -2)
            put(1, 2)
            put(2, 1)
            put(3, 0)
        }
        val genderToIndex = ArrayMap<Int, Int>().apply {
            put(-2, 0)
            put(2, 1)
            put(1, 2)
            put(0, 3)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views = listOf(
            view.findViewById(R.id.tv_gender_0),
            view.findViewById(R.id.tv_gender_1),
            view.findViewById(R.id.tv_gender_2),
            view.findViewById(R.id.tv_gender_3),
        )
        views?.forEachIndexed { index, textView ->
            textView.setOnClickListener { selectOne(index) }
        }
        submitView = view.findViewById(R.id.submit)
        submitView.setOnClickListener { submit() }
        selectOne(selectedIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setSelected(gender: Int) {
        // A gender missing from the map leaves the current selection unchanged.
        val index: Int? = genderToIndex[gender]
        index?.apply { setSelected(this, false) }
    }

    fun setListener(listener: GenderSelectListener) {
        this.listener = listener
    }

    interface GenderSelectListener {
        fun onGenderSelect(gender: Int)
    }
}
