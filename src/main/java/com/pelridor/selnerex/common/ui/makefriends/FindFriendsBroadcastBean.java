/*
 * Deprecated empty class with no fields, methods or behavior.
 */
package com.pelridor.selnerex.common.ui.makefriends;

@Deprecated
public class FindFriendsBroadcastBean {
}
