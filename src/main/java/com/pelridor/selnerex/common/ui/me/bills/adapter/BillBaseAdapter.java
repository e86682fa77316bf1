/*
 * Empty class marked deprecated; it declares no fields or methods.
 */
package com.pelridor.selnerex.common.ui.me.bills.adapter;

@Deprecated
public abstract class BillBaseAdapter {
}
