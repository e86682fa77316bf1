/*
 * Declares an empty deprecated interface with no methods to implement.
 */
package com.pelridor.xchat_core.order;

@Deprecated
public interface IOrderCore {
}
