/*
 * Empty deprecated placeholder with no members.
 */
package com.pelridor.selnerex.common.ui.me.wallet.adapter;

@Deprecated
public class OnLineTimeAdapter {
}
