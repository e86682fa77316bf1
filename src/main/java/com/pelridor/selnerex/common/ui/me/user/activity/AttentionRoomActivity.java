/*
 * Declares an empty class marked deprecated, with no fields or methods.
 */
package com.pelridor.selnerex.common.ui.me.user.activity;

@Deprecated
public class AttentionRoomActivity{
}
