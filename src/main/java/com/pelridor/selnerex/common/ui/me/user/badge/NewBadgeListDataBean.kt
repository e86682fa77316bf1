/*
 * A serializable entry that pairs an integer type with an optional badge and text.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import java.io.Serializable

data class NewBadgeListDataBean(
    val type: Int = 3,
    val data: NewBadgeBean? = null,
    val content: String = ""
) : Serializable
