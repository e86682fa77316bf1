/*
 * Declares an empty interface with no members or supertypes.
 */
package com.pelridor.xchat_core.linked;

public interface ILinkedCoreClient {
}
