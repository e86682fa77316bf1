/*
 * Turns a list of gift-panel tags into what a gift panel needs: tab items through
 * buildGiftBoxTabItems, and pages through createGiftPanelCategoryItems, where each page pairs a
 * GiftCategoryItem with its own GiftBoxFragment. buildTabLayout then links a TabLayout to a
 * ViewPager2, using custom tab views whose text colour and divider follow selection. When both
 * lists come from the same tag list, tab i and page i describe the same tag.
 */
package com.pelridor.selnerex.common.room.gift.box

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.pelridor.selnerex.common.R
import com.pelridor.xchat_core.gift.GiftPanelTagInfo
import com.pelridor.selnerex.common.viewext.hide
import com.pelridor.selnerex.common.viewext.show

class GiftBoxHelper {

    companion object {

        const val TAG = "gift.box"

        /**
         * Makes one tab per tag, in input order. Only tagId and tagName are carried over, so every
         * tab keeps the GiftNormalTabItem default colour.
         */
        fun buildGiftBoxTabItems(giftPanelTagInfoList: List<GiftPanelTagInfo>): MutableList<GiftNormalTabItem> {
            val tabItems = mutableListOf<GiftNormalTabItem>()
            giftPanelTagInfoList.forEach {
                tabItems.add(GiftNormalTabItem.of(it.tagId, it.tagName))
            }
            return tabItems
        }

        /**
         * Returns null and does nothing when either view is null. Otherwise it returns the
         * mediator already attached. items needs at least as many entries as the pager has pages,
         * because each tab reads items[position].
         */
        fun buildTabLayout(context: Context, tabLayout: TabLayout?, viewPager2: ViewPager2?, items: MutableList<GiftNormalTabItem>): TabLayoutMediator? {
            return if (tabLayout != null && viewPager2 != null) {
                val onTabChangeListener = object : TabLayout.OnTabSelectedListener {

                    override fun onTabReselected(tab: TabLayout.Tab) {
                        // A tab that is no longer in a TabLayout reports position -1, so it is
                        // skipped.
                        if (tab.position == -1) return
                        textViewStyle(tab, true, tab.position)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab) {
                        if (tab.position == -1) return
                        textViewStyle(tab, true, tab.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                        if (tab.position == -1) return
                        textViewStyle(tab, false, tab.position)
                    }

                    // The safe calls leave a tab untouched when it has no custom view or lacks
                    // either id. A selected tab gets colorWhite text and shows its divider. An
                    // unselected tab gets colorWhite50 text and hides its divider.
                    fun textViewStyle(tab: TabLayout.Tab, selected: Boolean, position: Int) {
                        val customView = tab.customView
                        val tvDiv = customView?.findViewById<View>(R.id.v_table_div)
                        val tvContent: TextView? = customView?.findViewById(R.id.tv_table_content)
                        if (selected) {
                            tvContent?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
                            tvDiv?.show()
                        } else {
                            tvContent?.setTextColor(ContextCompat.getColor(context, R.color.colorWhite50))
                            tvDiv?.hide()
                        }
                    }
                }
                // autoRefresh is true, so this block runs again whenever the adapter's data
                // changes. smoothScroll is false, so tapping a tab jumps to its page.
                val tlMediator = TabLayoutMediator(tabLayout, viewPager2, true, false) { tab: TabLayout.Tab, position: Int ->
                    val titleItem = items[position]
                    val root = LayoutInflater.from(context).inflate(R.layout.gift_tab_view, null)
                    tab.customView = root

                    val tvTableContent: TextView? = root.findViewById(R.id.tv_table_content)
                    tvTableContent?.text = titleItem.title

                    onTabChangeListener.textViewStyle(tab, false, position)
                }
                // The listener is added before attach. This way the tab that attach selects while
                // filling the layout still gets the selected style.
                tabLayout.addOnTabSelectedListener(onTabChangeListener)
                tlMediator.attach()
                tlMediator
            }else{
                null
            }
        }


        /**
         * Builds one page per tag, in input order. Every fragment gets the same three listeners,
         * and any of them may be null. The same GiftCategoryItem instance goes to
         * GiftBoxFragment.of and into the page item.
         */
        fun createGiftPanelCategoryItems(
                panelInfoList: List<GiftPanelTagInfo>,
                onItemClickListener: GiftBoxFragment.OnGiftBoxItemClickListener?,
                onPageChangedListener: GiftBoxFragment.OnGiftBoxIndicatorChangedListener?,
                onScrollListener: GiftBoxFragment.OnGiftBoxScrollListener?
        ): MutableList<GiftVP2PanelCategoryItem> {
            val panelCategoryItems = mutableListOf<GiftVP2PanelCategoryItem>()
            for (i in 0 until panelInfoList.size) {
                val panelInfo = panelInfoList[i]
                val categoryId = panelInfo.tagId
                val title = panelInfo.tagName
                val gifts = panelInfo.gifts
                val categoryItem = GiftCategoryItem(categoryId, title, gifts)
                val giftBoxFragment = GiftBoxFragment.of(categoryItem)
                giftBoxFragment.setOnGiftBoxItemClickListener(onItemClickListener)
                giftBoxFragment.setOnGiftBoxPageChangedListener(onPageChangedListener)
                giftBoxFragment.setOnGiftBoxScrollListener(onScrollListener)
                panelCategoryItems.add(GiftVP2PanelCategoryItem(categoryItem, giftBoxFragment))
            }
            return panelCategoryItems
        }
    }
}
