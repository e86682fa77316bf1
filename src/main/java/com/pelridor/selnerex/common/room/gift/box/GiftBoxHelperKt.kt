/*
 * Top-level gift-box constants, exposed to Java as GiftBoxHelperKt. Rows and columns size the gift
 * grid.
 */
@file:JvmName("GiftBoxHelperKt")

package com.pelridor.selnerex.common.room.gift.box

const val KEY_SELECTED_GIFT_ID = "key_selected_gift_id"
const val GIFT_BOX_COLUMNS = 4
const val GIFT_BOX_ROWS = 2
const val GIFT_SAVED = -1
const val GIFT_DEFAULT = -2
const val INVALID_INDEX = -1
