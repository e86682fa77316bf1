/*
 * Declares an empty, deprecated class with no members or behaviour.
 */
package com.pelridor.selnerex.common.ui.personal

@Deprecated("")
class ChatMsgActivity
