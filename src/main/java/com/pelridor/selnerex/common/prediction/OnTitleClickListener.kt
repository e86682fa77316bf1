/*
 * Title bar button callbacks with empty defaults. onMoreClick carries the chosen menu position.
 */
package com.pelridor.selnerex.common.prediction

interface OnTitleClickListener {

    fun onBackClick() {}

    fun onInitiateClick() {}

    fun onMoreClick(position: Int) {}

    fun onUpgradeClick() {}

    fun onReportClick() {}

    fun onGoldViewClick() {}
}
