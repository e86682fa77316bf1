/*
 * Empty class annotated @Deprecated; it declares no members or behavior.
 */
package com.pelridor.selnerex.common.ui.me.wallet.fragment;

@Deprecated
public class DetailGoldFragment{
}
