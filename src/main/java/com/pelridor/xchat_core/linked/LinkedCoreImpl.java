/*
 * Declares an empty class with no members, marked deprecated.
 */
package com.pelridor.xchat_core.linked;

@Deprecated
public class LinkedCoreImpl{
}
