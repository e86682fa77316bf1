/*
 * Declares an empty final class with no members.
 */
package com.selnerex.base_core.util;

public final class SpareUtils {
}
