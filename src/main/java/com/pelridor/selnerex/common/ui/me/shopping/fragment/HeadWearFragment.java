/*
 * Empty deprecated class with no members or behavior; nothing in it runs.
 */
package com.pelridor.selnerex.common.ui.me.shopping.fragment;

@Deprecated
public class HeadWearFragment {
}
