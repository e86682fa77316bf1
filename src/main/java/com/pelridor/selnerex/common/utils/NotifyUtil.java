/*
 * Declares an empty class with no fields or methods.
 */
package com.pelridor.selnerex.common.utils;

public class NotifyUtil {
}
