/*
 * Lets an implementer hide something; by default everything can be shown.
 */
package com.pelridor.selnerex.common.ui.me.user.badge.view

interface Filter {
    fun canShow(): Boolean = true
}
