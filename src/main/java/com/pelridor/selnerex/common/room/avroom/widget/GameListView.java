/*
 * Empty class marked deprecated, with no fields or methods.
 */
package com.pelridor.selnerex.common.room.avroom.widget;

@Deprecated
public class GameListView {}
