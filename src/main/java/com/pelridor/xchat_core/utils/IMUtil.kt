/*
 * Turns a UserInfo into the field map passed to the NIM user-info API, with entries for name,
 * avatar, birthday and mobile.
 */
package com.pelridor.xchat_core.utils

import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.pelridor.xchat_core.user.bean.UserInfo

class IMUtil {

    companion object {
        fun genUserInfoFieldMap(info: UserInfo): Map<UserInfoFieldEnum, Any> {
            // The capacity of 1 is only an initial size; the map grows to hold all four entries.
            return  HashMap<UserInfoFieldEnum, Any>(1).apply {
                // Each null or empty source value becomes an empty string, so the map never holds
                // a null value.
                put(UserInfoFieldEnum.Name, if (info.nick.isNullOrEmpty()) "" else info.nick)
                put(UserInfoFieldEnum.AVATAR, if (info.avatar.isNullOrEmpty()) "" else info.avatar)
                put(
                    UserInfoFieldEnum.BIRTHDAY,
                    if (info.birthStr.isNullOrEmpty()) "" else info.birthStr
                )
                put(
                    UserInfoFieldEnum.MOBILE,
                    if (info.phone.isNullOrEmpty()) "" else info.phone
                )
            }
        }
    }
}
