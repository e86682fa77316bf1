/*
 * Starts the email auth screens and tags each intent with a FROM code, so the target can tell
 * which flow opened it. register and findPassword both open EmailYActivity and differ only in that
 * code.
 */
package com.pelridor.selnerex.common.ui.login.activity

import android.content.Context
import android.content.Intent

class EmailLoginHelper {
    companion object {
        const val FROM_LOGIN: Int = 0

        const val FROM_BIND: Int = 1

        const val FROM_REGISTER: Int = 2

        const val FROM_FORGET_PASSWORD: Int = 3

        /**
         * Extra key under which one of the FROM_* codes is stored.
         */
        const val FROM: String = "_from_"

        fun bind(context: Context) {
            val intent = Intent(context, BindEmailActivity::class.java)
            intent.putExtra(FROM, FROM_BIND)
            context.startActivity(intent)
        }

        /**
         * currentText may be null, and is then put under "email" as a null string extra.
         */
        fun register(context: Context, currentText: String? = null) {
            val intent = Intent(context, EmailYActivity::class.java)
            intent.putExtra(FROM, FROM_REGISTER)
            intent.putExtra("email", currentText)
            context.startActivity(intent)
        }

        fun findPassword(context: Context, currentText: String? = null) {
            val intent = Intent(context, EmailYActivity::class.java)
            intent.putExtra(FROM, FROM_FORGET_PASSWORD)
            intent.putExtra("email", currentText)
            context.startActivity(intent)
        }

        fun login(context: Context) {
            val intent = Intent(context, BaseEmailLoginActivity::class.java)
            intent.putExtra(FROM, FROM_LOGIN)
            context.startActivity(intent)
        }
    }
}
