/*
 * Declares an empty interface with no members, marked deprecated.
 */
package com.pelridor.xchat_core.linked;

@Deprecated
public interface ILinkedCore {
}
