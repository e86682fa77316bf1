/*
 * Declares an empty deprecated class with no members.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

@Deprecated
public class BagRoomLockFragment {
}
