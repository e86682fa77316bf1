/*
 * A vertical list view that owns one MyAdapter, spaces its rows and replaces its contents
 * wholesale through setData.
 */
package com.pelridor.selnerex.common.ui.message.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellevik.ybutils.utils.Utils

class IntimacyLevelDescRecyclerView : RecyclerView {
    private var myAdapter: MyAdapter<Any>? = null

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    init {
        layoutManager = LinearLayoutManager(context)

        // Every row except the first gets a 3dp top gap and no other offset, through
        // Rect.set(left, top, right, bottom). For example, row 2 sits 3dp below row 1, while the
        // header row touches the top.
        val dp2Px = Utils.dp2Px(context, 3)
        addItemDecoration(object : ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                val p = view.layoutParams
                val position = (p as LayoutParams).viewLayoutPosition
                if (position != 0) outRect[0, dp2Px, 0] = 0
            }
        })

        myAdapter = MyAdapter()
        adapter = myAdapter
    }

    fun setData(list: List<Any>){
        // The adapter is created in init, so in practice this null-safe call reaches it.
        myAdapter?.setNewData(list)
    }
}
