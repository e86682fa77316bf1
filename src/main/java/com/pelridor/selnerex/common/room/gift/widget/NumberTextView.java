/*
 * Declares an empty deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.room.gift.widget;

@Deprecated
public class NumberTextView {
}
