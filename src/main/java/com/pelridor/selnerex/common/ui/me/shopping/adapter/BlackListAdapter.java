/*
 * A deprecated placeholder class with no fields, methods or behaviour.
 */
package com.pelridor.selnerex.common.ui.me.shopping.adapter;

@Deprecated
public class BlackListAdapter {
}
