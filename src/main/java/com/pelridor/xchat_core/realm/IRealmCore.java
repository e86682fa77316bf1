/*
 * An empty, deprecated interface with no methods for implementers to provide.
 */
package com.pelridor.xchat_core.realm;

@Deprecated
public interface IRealmCore {
}
