/*
 * Declares an empty, deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.im.actions;

@Deprecated
public class GiftAction {

}
