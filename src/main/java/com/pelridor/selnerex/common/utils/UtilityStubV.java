/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.pelridor.selnerex.common.utils;

public final class UtilityStubV {
}
