/*
 * Callback reporting which list position the user tapped.
 */
package com.pelridor.selnerex.common.prediction

interface ItemClickListener {

    fun onItemClick(position: Int)
}
