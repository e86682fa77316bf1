/*
 * Deprecated empty class with no members, fields or behavior.
 */
package com.pelridor.selnerex.common.ui.makefriends;

@Deprecated
public class FindFriendsBroadCastRoute {
}
