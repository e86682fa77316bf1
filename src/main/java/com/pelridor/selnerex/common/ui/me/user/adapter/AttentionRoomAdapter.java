/*
 * Declares an empty class marked deprecated, with no members or behaviour.
 */
package com.pelridor.selnerex.common.ui.me.user.adapter;

@Deprecated
public class AttentionRoomAdapter{}
