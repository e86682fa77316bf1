/*
 * Declares an empty class, marked deprecated, with no fields or methods.
 */
package com.pelridor.selnerex.common.im.sharewithfriends;

@Deprecated
public class ShareWithFriendsFragmentPresenter {
}
