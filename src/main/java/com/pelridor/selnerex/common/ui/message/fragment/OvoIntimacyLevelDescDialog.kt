/*
 * Shows a fixed-size dialog listing intimacy levels: a header row followed by the entries held in
 * Levels. On view creation it either draws the built-in defaults and asks IntimacyCache to load
 * the list, or first merges the cached list into Levels and then draws it. The IOvoCoreClient
 * event handler repeats that merge and redraw when a non-empty list arrives.
 */
package com.pelridor.selnerex.common.ui.message.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnerex.base_core.coremanager.CoreEvent
import com.selnerex.base_core.util.GlobalState
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragmentV2
import com.pelridor.selnerex.common.ui.message.view.IntimacyLevelDescRecyclerView
import com.pelridor.selnerex.common.ui.message.view.Levels
import com.pelridor.xchat_core.ovo.IOvoCoreClient
import com.pelridor.xchat_core.ovo.Intimacy
import com.pelridor.xchat_core.ovo.IntimacyCache
import com.ellevik.ybcomponent.Utils

class OvoIntimacyLevelDescDialog : BaseDialogFragmentV2() {
    private lateinit var titleView: TextView
    private lateinit var recyclerView: IntimacyLevelDescRecyclerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.title)
        titleView.typeface = GlobalState.getLatoItalicFont()
        recyclerView = view.findViewById(R.id.recyclerView)

        // With an empty cache the default ranges are drawn first, and updated values reach the
        // screen only through onGetIntimacyList.
        if (IntimacyCache.getInstance().all.isEmpty()){
            setData()
            IntimacyCache.getInstance().loadIntimacyList()
        }else {
            Levels.update(IntimacyCache.getInstance().all)
            setData()
        }
    }

    /**
     * The whole list is rebuilt on each call, so the placeholder always sits at position 0, where
     * MyAdapter draws it as the header.
     */
    private fun setData(){
        // The first item is a placeholder for the header row
        arrayListOf(Any()).apply {
            addAll(Levels.getAll())
            recyclerView.setData(this)
        }
    }

    override fun layoutWidth() = Utils.dp2Px(context, 330)

    override fun layoutHeight() = Utils.dp2Px(context, 370)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.layout_1v1_intimacy_desc, container, false)

    override fun onDestroyView(){
        super.onDestroyView()
    }

    companion object {
        const val TAG = "OvoIntimacyLevelDescDialog"
    }

    @CoreEvent(coreClientClass = IOvoCoreClient::class)
    fun onGetIntimacyList(list: List<Intimacy>?){
        if (list == null || list.isEmpty()){
            return
        }
        // This merges the cache contents rather than the passed list; the argument only decides
        // whether to redraw.
        Levels.update(IntimacyCache.getInstance().all)
        setData()
    }
}
