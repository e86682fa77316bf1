/*
 * Deprecated class with an empty body; it carries no members at all.
 */
package com.pelridor.selnerex.common.room.dialog;

@Deprecated //废弃类
public class HouseToUserDialog {
}
