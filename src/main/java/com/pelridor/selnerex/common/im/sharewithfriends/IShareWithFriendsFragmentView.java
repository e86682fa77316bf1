/*
 * Declares an empty interface, marked deprecated, with no methods for implementers to provide.
 */
package com.pelridor.selnerex.common.im.sharewithfriends;

@Deprecated
public interface IShareWithFriendsFragmentView {
}
