/*
 * Declares a class with no members, so its instances carry no data.
 */
package com.pelridor.selnerex.common.ui.me.user.badge

class EmptyResponse
