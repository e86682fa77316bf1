package com.pelridor.selnerex.common.ui.me

/**
 * Role codes are 1, 5, 6 and 7, not ordinals. Look an entry up by comparing role.
 */
enum class UserRoleEm (val role:Int){
    //一般用户
    USER(1),

    //主播
    ANCHOR(5),

    //公会长
    UNION(6),

    //超级公会长
    SUPER(7),
}
