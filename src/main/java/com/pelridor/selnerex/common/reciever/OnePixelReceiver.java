/*
 * Declares a deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.reciever;

@Deprecated
public class OnePixelReceiver {
}
