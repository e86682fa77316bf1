/*
 * Declares a deprecated view interface with no methods to implement.
 */
package com.pelridor.xchat_core.room.view;

@Deprecated
public interface IRoomBlackView {
}
