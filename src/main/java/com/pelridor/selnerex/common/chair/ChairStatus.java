/*
 * Declares an empty deprecated class with no fields or behaviour.
 */
package com.pelridor.selnerex.common.chair;

@Deprecated
public class ChairStatus {
}
