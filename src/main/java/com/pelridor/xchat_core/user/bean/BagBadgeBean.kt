package com.pelridor.xchat_core.user.bean

//客户端展示的图标
data class BagBadgeBean(val resId: Int)
