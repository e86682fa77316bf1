/*
 * A serializable badge total plus two nullable badge lists, all with default values.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class NewBadgeListBean(
    val badgeNum: Int = 0,
    val badges: List<NewBadgeBean>? = null,
    val unAvailableBadges: List<NewBadgeBean>? = null
) : Serializable
