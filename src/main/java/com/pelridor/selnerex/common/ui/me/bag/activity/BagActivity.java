/*
 * Empty deprecated class declaring no fields, constructors or methods.
 */
package com.pelridor.selnerex.common.ui.me.bag.activity;

@Deprecated
public class BagActivity {
}
