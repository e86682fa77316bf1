/*
 * Declares an empty class with no fields, methods or deprecation marker.
 */
package com.pelridor.selnerex.common.im.sharewithfriends;

public class ShareWithFriendsFragment {
}
