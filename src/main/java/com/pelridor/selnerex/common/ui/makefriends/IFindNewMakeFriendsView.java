/*
 * Deprecated empty interface that declares no methods to implement.
 */
package com.pelridor.selnerex.common.ui.makefriends;

@Deprecated
public interface IFindNewMakeFriendsView {
}
