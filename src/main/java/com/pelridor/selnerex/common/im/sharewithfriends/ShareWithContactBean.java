/*
 * Declares an empty class, marked deprecated, holding no fields or behavior.
 */
package com.pelridor.selnerex.common.im.sharewithfriends;

@Deprecated
public class ShareWithContactBean {
}
