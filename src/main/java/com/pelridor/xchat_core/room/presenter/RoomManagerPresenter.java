/*
 * Empty class marked deprecated; it has no members and no behaviour.
 */
package com.pelridor.xchat_core.room.presenter;

@Deprecated
public class RoomManagerPresenter {}
