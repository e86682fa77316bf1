/*
 * Reports the result of a follow request to the user as toasts and writes it to the log. It
 * implements the UserFollow callback, and the start callback does nothing.
 */
package com.pelridor.selnerex.common.room.avroom.manager

import android.text.TextUtils

import com.selnerex.base_core.util.ToastUtil
import com.pelridor.selnerex.common.R
import com.pelridor.selnerex.common.utils.UserFollow
import com.ellevik.ybutils.utils.log.LogUtil

internal class FollowCallback : UserFollow.OnFollowCall {

    override fun onStartPraise(uid: Long) {}

    override fun onPraiseSuccess(uid: Long) {
        // The text is looked up through ViewWorkManager.context, so a null context passes null to
        // the toast.
        ToastUtil.showLongDefault(ViewWorkManager.context?.getString(R.string.success))
        LogUtil.d("ViewWorkManager", "HomePartyRoom.UserFollow.onPraise.success -> uid:%s", uid)
    }

    override fun onPraiseFail(errorCode: Int, msg: String?) {
        // Error code 1800000 gets the fixed follow-error text. Other codes show the server
        // message, or the generic error text when that message is null or empty. The failure is
        // logged in every case.
        if (errorCode == 1800000) {
            ToastUtil.showLongDefault(ViewWorkManager.context?.getString(R.string.followError))
        } else {
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showLongDefault(ViewWorkManager.context?.getString(R.string.error))
            } else {
                ToastUtil.showLongDefault(msg)
            }
        }
        LogUtil.e("ViewWorkManager", "HomePartyRoom.UserFollow.onPraise.fail -> errorCode:%s", errorCode)
    }

}
