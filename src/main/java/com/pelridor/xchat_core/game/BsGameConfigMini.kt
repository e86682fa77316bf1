/*
 * Holds a Gson-mapped scene mode and currency icon, with defaults for absent keys.
 */
package com.pelridor.xchat_core.game

import com.google.gson.annotations.SerializedName

data class BsGameConfigMini(
    @SerializedName("sceneMode")
    var sceneMode: Int = 0,
    @SerializedName("currencyIcon")
    var currencyIcon: String = ""
)
