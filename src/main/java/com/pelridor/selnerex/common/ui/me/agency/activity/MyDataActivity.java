/*
 * Deprecated placeholder class with no fields or methods.
 */
package com.pelridor.selnerex.common.ui.me.agency.activity;

@Deprecated
public class MyDataActivity {
}
