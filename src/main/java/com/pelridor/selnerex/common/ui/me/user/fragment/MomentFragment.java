/*
 * Empty deprecated class with no members or behavior.
 */
package com.pelridor.selnerex.common.ui.me.user.fragment;

@Deprecated
public class MomentFragment {

}
