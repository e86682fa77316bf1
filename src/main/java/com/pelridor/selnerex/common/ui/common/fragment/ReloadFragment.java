/*
 * Declares an empty deprecated fragment class with no fields or methods.
 */
package com.pelridor.selnerex.common.ui.common.fragment;

@Deprecated
public class ReloadFragment {
}
