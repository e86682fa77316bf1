/*
 * Serializable, immutable banner record in which every field is required and non-null.
 */
package com.pelridor.xchat_core.activity.bean

import java.io.Serializable

data class ActivityBannerBean(
    val icon: String,
    val id: String,
    val link: String,
    val no: String,
    val skipType: Int
) : Serializable
