/*
 * Deprecated empty class that declares no members.
 */
package com.pelridor.selnerex.common.ui.me.bag.fragment;

@Deprecated
public class BagBadgeFragment {
}
