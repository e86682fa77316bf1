/*
 * Declares an empty class marked deprecated, with no fields, methods or behaviour.
 */
package com.pelridor.selnerex.common.ui.me.shopping.adapter;

@Deprecated
public class CarAdapter {

}
