/*
 * Declares an empty, deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.guide;

@Deprecated
public class GuideId {
}
