/*
 * Empty deprecated placeholder kept only for its class name.
 */
package com.pelridor.selnerex.common.ui.me.wallet.activity;

@Deprecated
public class GoldAndOnLineActivity {
}
