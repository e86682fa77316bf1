/*
 * Marked deprecated; the class declares no fields, constructors or methods.
 */
package com.pelridor.selnerex.common.room.avroom.widget;

@Deprecated
public class UserListView {
}
