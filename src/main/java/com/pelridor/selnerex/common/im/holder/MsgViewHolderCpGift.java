/*
 * Declares an empty, deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.im.holder;

@Deprecated
public class MsgViewHolderCpGift {

}
