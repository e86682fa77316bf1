/*
 * Deprecated class with an empty body; it declares no fields or methods.
 */
package com.pelridor.selnerex.common.room.dialog;

@Deprecated //废弃类
public class BlackAndAdminDialog {
}
