/*
 * Deprecated placeholder class with no members or behaviour.
 */
package com.pelridor.selnerex.common.utils;

@Deprecated
public class StarUtils
{
}
