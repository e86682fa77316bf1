/*
 * Empty class marked deprecated, with no members or behavior.
 */
package com.pelridor.selnerex.common.room.api;

@Deprecated
public class IRoomAction {
}
