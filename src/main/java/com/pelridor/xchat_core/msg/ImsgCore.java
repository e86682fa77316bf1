/*
 * Deprecated interface with no members to implement.
 */
package com.pelridor.xchat_core.msg;

@Deprecated
public interface ImsgCore {
}
