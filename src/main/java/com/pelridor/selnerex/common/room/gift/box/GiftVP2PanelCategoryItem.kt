/*
 * Pairs a gift category with the page Fragment that shows it. equals and hashCode both use item
 * and fragment, and since item is a var, reassigning it changes the hash.
 */
package com.pelridor.selnerex.common.room.gift.box

import androidx.fragment.app.Fragment

import java.io.Serializable

data class GiftVP2PanelCategoryItem(
    var item: GiftCategoryItem,
    val fragment: Fragment
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftVP2PanelCategoryItem) return false
        if (item != other.item) return false
        if (fragment != other.fragment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + fragment.hashCode()
        return result
    }

    override fun toString() = "fragment=$fragment,item=$item"
}
