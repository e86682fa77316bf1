/*
 * Declares an empty, deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

@Deprecated
public class HomeAttentionFragment {
}
