/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ellevik.ybutils.utils;

public final class EmptyMarkerJ {
}
