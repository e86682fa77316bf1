/*
 * A serializable value pairing a head-wear picture URL with its equipped flag.
 */
package com.pelridor.selnerex.common.ui.me.bag.event

import java.io.Serializable

data class HeadWearEquipChangeEvent(val isEquip: Boolean,
                                    val picUrl: String) : Serializable
