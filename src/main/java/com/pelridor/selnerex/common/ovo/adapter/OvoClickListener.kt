/*
 * Receives the tapped view and that row's user, which may be null.
 */
package com.pelridor.selnerex.common.ovo.adapter

import android.view.View
import com.pelridor.xchat_core.user.bean.UserInfo

interface OvoClickListener {
    fun startOvo(view: View, info: UserInfo?)
}
