package com.pelridor.xchat_core.level.bean

/**
 * 等级的特权实体
 */
data class LevelPrivilegeBean(val uri: String, val name: String)
