/*
 * An empty class marked @Deprecated, with no members or behavior.
 */
package com.pelridor.selnerex.common.ui.home.fragment

@Deprecated("") // 废弃
class NewRoomDwmRankFragment {
}
